/*
 * Runs one UI action on its target object, picked by the integer kind fixed at construction. run()
 * casts the target to the type that kind needs, so the caller must pair kind and target correctly.
 * The actions cover binding cached weather or fetching it, building the event home, restoring
 * popup views, toggling collapsible texts, reading a name form and opening the result screen,
 * showing a progress dialog while a count is positive, and starting a location request. Several
 * branches read static state, the application weather cache and the user session. They hand the
 * remaining work to callback objects that are also built with a kind number and a target.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.model.TianQiBeanSeven;
import com.torlevo.five.model.resp.RespScwg;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.slidingmenu.old.ActivityHomeOld;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import app.user.UserSession;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.CollapsibleTextView;
import com.torlevo.five.widget.CollapsibleTextView2;
import com.torlevo.five.widget.DragFloatActionButton;
import com.torlevo.five.widget.HorizontalListView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.suke.widget.SwitchButton;

import app.api.ApiClient;
import app.calc.Dispatcher;
import app.calc.MultiCallback;
import app.calc.DispatchHolder;
import app.clicks.ClickRouter;
import app.http.HttpClient;
import network.RequestFactory;
import app.location.LocationHelper;
import naming.AnalyzeClickListener;
import naming.NameAnalysisFragment;
import naming.NameTestFragment;
import app.ui2.AddCodeDialog;
import app.ui2.AlertDialogBuilder;
import app.ui2.LoadingDialog2;
import app.ui2.LocationAddressHandler;
import app.ui2.LocationPickerDialog;
import app.ui2.PayDialog;
import app.ui2.SettingsFragment;
import app.toast.ToastUtil;
import app.weather.CaiyunWeatherBean;

import net.csdn.roundview.RoundTextView;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several UI actions on its target, chosen by {@code kind}.
 */
public final class ActionTask implements Runnable {
    /**
     * Picks the branch in run(). Only the listed values have their own branch, and any other value
     * falls to the default.
     */
    public final int kind;
    /**
     * The default branch takes every kind not listed, so for any such kind this must be a
     * LocationPickerDialog.
     */
    public final Object target;

    /**
     * Stores the pair without checks. A kind paired with the wrong target type fails only later,
     * with a ClassCastException when run() casts it.
     */
    public ActionTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 10 and 15 act after a delay, and that delayed part runs on the main thread.
     */
    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            // Kind 0 binds the application-wide forecast if it is already cached. On a cache miss
            // it requests weather by location and hands the reply to a CallbackDispatcher of kind
            // 15 on the same fragment, so nothing is bound in this call.
            case 0: {
                TianQiBeanSeven bean = ZFiveApplication.weatherCache.weather;
                WeatherFragment fragment0 = (WeatherFragment) target;
                if (bean != null) {
                    WeatherFragment.bindForecast(fragment0, bean);
                } else {
                    ApiClient.getInstance().getWeatherByLocation(new CallbackDispatcher(15, fragment0));
                }
                return;
            }
            case 1: {
                // The session is reloaded first, so the getters below read the values it holds
                // after reload().
                com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2 session = UserSession.session;
                session.reload();
                WeatherCardFragment fragment0 = (WeatherCardFragment) target;
                fragment0.province = session.getProvince();
                fragment0.city = session.getCityName();
                fragment0.district = session.getDistrict();
                fragment0.countyName = session.getLon();
                // The label shows the most specific non-empty place: the city, else the province,
                // else a fixed prompt. For example, an empty city with a set province shows the
                // province. When addressText is null, no label is set but the fields above are
                // still copied.
                if (fragment0.addressText != null) {
                    if (!TextUtils.isEmpty(fragment0.city)) {
                        fragment0.addressText.setText(fragment0.city);
                    } else if (!TextUtils.isEmpty(fragment0.province)) {
                        fragment0.addressText.setText(fragment0.province);
                    } else {
                        fragment0.addressText.setText("选择城市");
                    }
                }
                // Uses the same cache-or-fetch pattern as kind 0, but with the coordinate-based
                // weather. On a miss, the session's getLon and getLat strings are sent, and a
                // ConfigStore of kind 11 on this fragment gets the reply.
                CaiyunWeatherBean bean = ZFiveApplication.weatherCache.caiyunWeather;
                if (bean != null) {
                    WeatherCardFragment.bindWeather(fragment0, bean);
                } else {
                    String district = session.getLon();
                    String latitude = session.getLat();
                    ApiClient.getInstance().getWeatherByCoords(district, latitude,
                            new com.torlevo.five.ui.ConfigStore(11, fragment0));
                }
                return;
            }
            case 2: {
                // Kind 2 scrolls the fragment's rvContent back to position 0.
                WishCallback checker = (WishCallback) target;
                checker.fragment.rvContent.scrollToPosition(0);
                return;
            }
            case 3: {
                // Kind 3 issues the event-list request for the logged-in user first, with 0 as the
                // second argument and a CallbackDispatcher of kind 16 as the receiver. The local
                // setup and rendering below follow it.
                int userId = UserSession.session.getLoginId();
                EventHomeFragment fragment1 = (EventHomeFragment) target;
                ApiClient.getInstance().getEventList(userId, 0, new CallbackDispatcher(16, fragment1));
                MyDataBase db = MyDataBase.getInstance(fragment1.getContext());
                fragment1.database = db;
                fragment1.todoDao = db.getRecordDao();
                fragment1.habitDao = fragment1.database.getEntryDao();
                fragment1.renderTodos(fragment1.todayDate);
                fragment1.renderHabits(fragment1.todayDate);
                String restName = "";
                String restDate = "";
                if (!TextUtils.isEmpty(restName)) {
                    View restView = fragment1.getLayoutInflater().inflate(R.layout.view_event_item_home, null);
                    LinearLayout llItem = restView.findViewById(R.id.llItem);
                    RoundTextView tvType = restView.findViewById(R.id.tvTitle);
                    TextView tvTime = restView.findViewById(R.id.tvTime);
                    TextView tvContent = restView.findViewById(R.id.tvContent);
                    tvType.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment1.getContext(), R.color.eventColor6));
                    tvType.setText("假日");
                    tvTime.setText(restDate);
                    tvContent.setText(AppUtils.formatText(restName));
                    llItem.setOnClickListener(new HomeActionClickListener(fragment1, 3));
                    fragment1.restDayContainer.addView(restView);
                }
                // todayDate is split on '-' into year, month and day, which must all be integers.
                // A missing part throws ArrayIndexOutOfBoundsException, and a non-numeric part
                // throws NumberFormatException. The time of day is fixed at 0:00:00.
                String termDate = fragment1.todayDate;
                String[] termParts = termDate.split("-");
                Solar calendar = new Solar(Integer.parseInt(termParts[0]), Integer.parseInt(termParts[1]), Integer.parseInt(termParts[2]), 0, 0, 0);
                Lunar lunarDate = calendar.getLunar();
                // getJieQi gives a non-empty name only when the date itself is a solar term. The
                // next and previous terms are looked up with true passed to the library calls.
                String jieQi = lunarDate.getJieQi();
                JieQi nextJieQi = lunarDate.getNextJieQi(true);
                JieQi prevJieQi = lunarDate.getPrevJieQi(true);
                String termName = "";
                // On a term day the label is a prefix plus that term. On any other day it joins
                // the previous term, the text AppUtils.formatDate builds from today and the next
                // term's date, and the next term.
                if (!TextUtils.isEmpty(jieQi)) {
                    termName = com.tencent.mm.opensdk.modelbiz.AppUtils.concat("今天：", jieQi);
                } else {
                    String day = AppUtils.formatDate(fragment1.todayDate, nextJieQi.getSolar().toYmd());
                    termName = prevJieQi + "节气，" + day + nextJieQi;
                }
                String termDate2 = "";
                if (!TextUtils.isEmpty(termName)) {
                    // Builds one row from the shared event item layout, colored eventColor7. Its
                    // click goes to a ClickRouter carrying the next term and route 28.
                    View termView = fragment1.getLayoutInflater().inflate(R.layout.view_event_item_home, null);
                    LinearLayout llItem = termView.findViewById(R.id.llItem);
                    RoundTextView tvType = termView.findViewById(R.id.tvTitle);
                    TextView tvTime = termView.findViewById(R.id.tvTime);
                    TextView tvContent = termView.findViewById(R.id.tvContent);
                    tvType.setBackgroundColor(androidx.core.content.ContextCompat.getColor(fragment1.getContext(), R.color.eventColor7));
                    tvType.setText("节气");
                    tvTime.setText(termDate2);
                    tvContent.setText(AppUtils.formatText(termName));
                    llItem.setOnClickListener(new ClickRouter(fragment1, nextJieQi, 28));
                    fragment1.solarTermContainer.addView(termView);
                }
                return;
            }
            case 4: {
                // Kind 4 only asks the pull-to-refresh view for a new layout pass.
                com.handmark.pulltorefresh.library.PullToRefreshBase base = (com.handmark.pulltorefresh.library.PullToRefreshBase) target;
                base.requestLayout();
                return;
            }
            case 5: {
                CallbackAdapter adapter = (CallbackAdapter) target;
                // Kind 5 expects a CallbackAdapter that wraps a popup. Position, attach and
                // bubble-attach popups are left alone, and so is a full-screen popup whose first
                // child has transient state. Any other popup's first child slides back to
                // translationY 0, linearly, over 100 ms. Because of short-circuit evaluation,
                // getChildAt(0) is only read in the full-screen check for full-screen popups.
                BasePopupView pop = (BasePopupView) adapter.target;
                if (pop instanceof PositionPopupView
                        || pop instanceof AttachPopupView
                        || pop instanceof BubbleAttachPopupView
                        || (pop instanceof FullScreenPopupView
                        && pop.getChildAt(0).hasTransientState())) {
                    return;
                }
                pop.getChildAt(0).animate().translationY(0)
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(100)
                        .start();
                return;
            }
            case 6: {
                // Kind 6 requests a relayout only when popupInfo is set. Otherwise the popup is
                // left untouched.
                PositionPopupView pv = (PositionPopupView) target;
                if (pv.popupInfo != null) {
                    pv.requestLayout();
                }
                return;
            }
            case 10: {
                // Waits 1.5 s, then reads the form on the main thread.
                final MultiClickListener listener = (MultiClickListener) target;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                ActivityMakeName form = (ActivityMakeName) listener.target;
                form.name = form.surnameEdit.getText().toString();
                // minuteFlag is "1" when danRadio is checked and "2" otherwise, and it is sent as
                // strDanShuang.
                if (form.danRadio.isChecked()) {
                    form.minuteFlag = "1";
                } else {
                    form.minuteFlag = "2";
                }
                // danFlag is "0" for a one-character surname and "1" for a longer one. A null or
                // empty surname leaves the previous value in place.
                if (!TextUtils.isEmpty(form.surname)) {
                    if (form.surname.length() == 1) {
                        form.danFlag = "0";
                    } else {
                        form.danFlag = "1";
                    }
                }
                form.dismissLoading();
                // Every form value goes to ActivityMakeNameResult as a string-keyed extra.
                // form.surname is sent under both strXing and mName, and the form itself is the
                // Context for setClass.
                Intent intent = new Intent();
                intent.putExtra("strXing", form.surname);
                intent.putExtra("strSelect", form.name);
                intent.putExtra("strDanShuang", form.minuteFlag);
                intent.putExtra("strFive", form.timeFlag);
                intent.putExtra("syear", form.birthYear);
                intent.putExtra("sday", form.birthDay);
                intent.putExtra("smonth", form.birthMonth);
                intent.putExtra("shour", form.birthHour);
                intent.putExtra("sminute", form.birthMinute);
                intent.putExtra("mName", form.surname);
                intent.putExtra("mSex", form.dayFlag);
                intent.putExtra("danfu", form.danFlag);
                intent.setClass(form, ActivityMakeNameResult.class);
                form.startActivity(intent);
                    }
                }, 1500L);
                return;
            }
            case 11: {
                ActvityNameDetail detail = (ActvityNameDetail) target;
                NameTestFragment frag = detail.nameTestFragment;
                if (frag != null) {
                    frag.queryNameInfo();
                }
                return;
            }
            case 15: {
                // Same flow as kind 10 with a 0.5 s wait.
                final AnalyzeClickListener l = (AnalyzeClickListener) target;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                l.runnable.fragment.fullName = l.runnable.fragment.surnameEdit.getText().toString();
                if (l.runnable.fragment.singleRadio.isChecked()) {
                    // birthMonthText carries the single/double choice: "1" when singleRadio is
                    // checked, else "2". It is sent as strDanShuang, in the same slot kind 10
                    // fills with minuteFlag.
                    l.runnable.fragment.birthMonthText = "1";
                } else {
                    l.runnable.fragment.birthMonthText = "2";
                }
                // isSingleChar follows the same surname-length rule as danFlag in kind 10, and an
                // empty surname also keeps the previous value.
                if (!TextUtils.isEmpty(l.runnable.fragment.surname)) {
                    if (l.runnable.fragment.surname.length() == 1) {
                        l.runnable.fragment.isSingleChar = "0";
                    } else {
                        l.runnable.fragment.isSingleChar = "1";
                    }
                }
                l.runnable.fragment.dismissLoading();
                Intent pi = new Intent();
                // Uses the same extra keys as kind 10. Here selectedWuxing, minute and sexCode
                // fill the strFive, sminute and mSex slots that timeFlag, birthMinute and dayFlag
                // fill in kind 10.
                pi.putExtra("strXing", l.runnable.fragment.surname);
                pi.putExtra("strSelect", l.runnable.fragment.fullName);
                pi.putExtra("strDanShuang", l.runnable.fragment.birthMonthText);
                pi.putExtra("strFive", l.runnable.fragment.selectedWuxing);
                pi.putExtra("syear", l.runnable.fragment.birthYear);
                pi.putExtra("sday", l.runnable.fragment.birthDay);
                pi.putExtra("smonth", l.runnable.fragment.birthMonth);
                pi.putExtra("shour", l.runnable.fragment.birthHour);
                pi.putExtra("sminute", l.runnable.fragment.minute);
                pi.putExtra("mName", l.runnable.fragment.surname);
                pi.putExtra("mSex", l.runnable.fragment.sexCode);
                pi.putExtra("danfu", l.runnable.fragment.isSingleChar);
                pi.setClass(l.runnable.fragment.getActivity(), ActivityMakeNameResult.class);
                l.runnable.fragment.startActivity(pi);
                    }
                }, 500L);
                return;
            }
            case 16: {
                // Kind 16 reads surname and name from the fragment, calls postDelayedLoad with an
                // empty string, and then requests extra name info for that pair.
                NameAnalysisFragment frag2 = (NameAnalysisFragment) target;
                String surname = frag2.surname;
                String name = frag2.name;
                frag2.postDelayedLoad("");
                ApiClient.getInstance();
                // The reply reaches a ConfigStore of kind 26 on this fragment, through a
                // Dispatcher of kind 13 that is given the RespScwg class.
                MultiActionCallback callback = new com.torlevo.five.ui.ConfigStore(26, frag2);
                // The request JSON is a serviceid plus a dataList that holds one object with
                // surname and name at index 0. A JSONException is only printed, and the request is
                // still built from whatever was put before it.
                JSONObject object = new JSONObject();
                JSONObject item = new JSONObject();
                JSONArray array = new JSONArray();
                try {
                    object.put("serviceid", "QmOtherInfo");
                    item.put("surname", surname);
                    item.put("name", name);
                    array.put(0, item);
                    object.put("dataList", array);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient client = HttpClient.getInstance();
                // RequestFactory turns the JSON into a GET request against a fixed endpoint, which
                // is then enqueued on the shared HttpClient.
                Request request = RequestFactory.buildGetRequestFromJson(object, "http://api.backend.example/YQKJ/Sm/QmOtherInfo.action?");
                Dispatcher jsonCallback = new Dispatcher(13, callback, RespScwg.class, false);
                client.enqueue(request, new DispatchHolder(jsonCallback));
                return;
            }
            case 17: {
                CollapsibleTextView textView = (CollapsibleTextView) target;
                // Each run flips the state. From 2 it limits the text to 4 lines, shows
                // expandLabel and sets the state to 1. From 1 it removes the line limit, shows
                // collapseLabel and sets the state to 2. Any other state value, such as 0, changes
                // nothing.
                int s = textView.state;
                TextView tvTagAndName = textView.contentText;
                TextView showAll2 = textView.toggleText;
                if (s == 2) {
                    tvTagAndName.setMaxLines(4);
                    showAll2.setVisibility(View.VISIBLE);
                    showAll2.setText(textView.expandLabel);
                    textView.state = 1;
                } else if (s == 1) {
                    tvTagAndName.setMaxLines(Integer.MAX_VALUE);
                    showAll2.setVisibility(View.VISIBLE);
                    showAll2.setText(textView.collapseLabel);
                    textView.state = 2;
                }
                return;
            }
            case 18: {
                CollapsibleTextView2 textView2 = (CollapsibleTextView2) target;
                // Uses the same two-state flip as kind 17, but collapses to 1 line and swaps the
                // arrow drawable instead of the label text: arrow_down1 when collapsed, arrow_up1
                // when expanded.
                int s2 = textView2.state;
                TextView tvTagAndName2 = textView2.contentText;
                ImageView showAll3 = textView2.arrowView;
                if (s2 == 2) {
                    tvTagAndName2.setMaxLines(1);
                    showAll3.setVisibility(View.VISIBLE);
                    showAll3.setBackgroundResource(R.drawable.arrow_down1);
                    textView2.state = 1;
                } else if (s2 == 1) {
                    tvTagAndName2.setMaxLines(Integer.MAX_VALUE);
                    showAll3.setVisibility(View.VISIBLE);
                    showAll3.setBackgroundResource(R.drawable.arrow_up1);
                    textView2.state = 2;
                }
                return;
            }
            case 19: {
                DragFloatActionButton button = (DragFloatActionButton) target;
                // Kind 19 sets the floating button to 90% opacity.
                button.setAlpha(0.9f);
                return;
            }
            case 20: {
                // Kind 20 only requests a new layout pass on the horizontal list.
                HorizontalListView listView = (HorizontalListView) target;
                listView.requestLayout();
                return;
            }
            case 23: {
                AlertDialogBuilder dialog2 = (AlertDialogBuilder) target;
                // Shows progress only while payCount is positive and the Activity from AppUtils.findActivity
                // exists and is not finishing. The dialog is created once and reused, and show()
                // is skipped while it is visible so it does not stack.
                if (dialog2.pendingCount > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2).isFinishing()) {
                    if (dialog2.loadingDialog == null) {
                        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2);
                        dialog2.loadingDialog = new LoadingDialog2(activity, "安全支付进行中...").create();
                    }
                    if (!dialog2.loadingDialog.isShowing()) {
                        dialog2.loadingDialog.show();
                    }
                }
                return;
            }
            case 24: {
                // Kinds 24, 25 and 26 repeat kind 23's rule on other targets: PayDialog.payCount,
                // SettingsFragment.pendingCount and AddCodeDialog.count. Each keeps its own lazily
                // built progress dialog, and kind 26 builds its dialog with an empty message.
                PayDialog dialog = (PayDialog) target;
                if (dialog.payCount > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
                    if (dialog.progressDialog == null) {
                        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                        dialog.progressDialog = new LoadingDialog2(activity, "安全支付进行中...").create();
                    }
                    if (!dialog.progressDialog.isShowing()) {
                        dialog.progressDialog.show();
                    }
                }
                return;
            }
            case 25: {
                SettingsFragment fragment = (SettingsFragment) target;
                if (fragment.pendingCount > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(fragment) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(fragment).isFinishing()) {
                    if (fragment.loadingDialog == null) {
                        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(fragment);
                        fragment.loadingDialog = new LoadingDialog2(activity, "安全支付进行中...").create();
                    }
                    if (!fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.show();
                    }
                }
                return;
            }
            case 26: {
                AddCodeDialog dialog2 = (AddCodeDialog) target;
                if (dialog2.count > 0 && com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2).isFinishing()) {
                    if (dialog2.progressDialog == null) {
                        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog2);
                        dialog2.progressDialog = new LoadingDialog2(activity, "").create();
                    }
                    if (!dialog2.progressDialog.isShowing()) {
                        dialog2.progressDialog.show();
                    }
                }
                return;
            }
            case 27: {
                // Kind 27 shows the toast first, then finds the Activity behind the AddCodeDialog
                // wrapped by the MultiCallback and starts ActivityHomeOld from it.
                ToastUtil.show("正在切换到测算版");
                MultiCallback adapter2 = (MultiCallback) target;
                AddCodeDialog dialog = (AddCodeDialog) adapter2.target;
                Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                Activity activity2 = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity((AddCodeDialog) adapter2.target);
                activity.startActivity(new Intent(activity2, ActivityHomeOld.class));
                return;
            }
            case 28: {
                // Kind 28 expects a LocationAddressHandler whose owner.target is a
                // LocationPickerDialog, and reloads that dialog.
                LocationAddressHandler addrHandler = (LocationAddressHandler) target;
                ((LocationPickerDialog) addrHandler.owner.target).reload();
                return;
            }
            default: {
                // The LocationHelper instance is obtained with the dialog's Activity. A new
                // LocationAddressHandler holding this task is assigned as its callback before
                // requestLocation(), replacing any callback set earlier.
                LocationPickerDialog dialog = (LocationPickerDialog) target;
                LocationHelper locationHelper = LocationHelper.getInstance(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog));
                LocationAddressHandler addrHandler2 = new LocationAddressHandler(this);
                locationHelper.callback = addrHandler2;
                locationHelper.requestLocation();
                return;
            }
        }
    }
}
