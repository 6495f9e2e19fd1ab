/*
 * Shares one class across many listener interfaces for unrelated screens. Each instance pairs a
 * kind code with a target object. Every method casts target to the type it expects, and several
 * methods switch on kind to choose which screen type to cast to. The code that builds an instance
 * therefore has to pass the kind and target that match the interface the instance is registered
 * for, or the cast throws ClassCastException. Results are written straight into the target's
 * public fields and views.
 */
package app.ui2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.action.ActionListener;
import app.api.ApiClient;
import app.authors.CollectLoadMode;
import app.authors.CollectNewsFragment;
import app.bazi2.LocalTimeCorrector;
import app.calc.Delegate;
import app.calc.Dispatcher;
import app.callback2.ResultCallback;
import app.dispatch.ActionDispatcher;
import app.horoscope.DispatchRunnable;
import app.horoscope.StarDayFragment2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.error.ErrorInfo;
import app.notes.LoadMode;
import app.notes.ThemeListFragment;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;
import spinner.OnItemChosenListener;
import refresh.PullRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.listener.PermissionDialogListener;
import app.payment.PayCallback;
import app.user.UserSession;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import app.user.profile.MessageListFragment;
import app.vote.VoteListFragment;
import app.wish.WishListFragment;
import callback.PairCallback;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.model.resp.star.RespStarDayList;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.ThemeImageHelper;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail2;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.Dismissable;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public final class MultiCallback implements PermissionDialogListener, PayCallback, ResultCallback, OnPermissionCallback, OnItemChosenListener, OnRefreshListener, SettingsChangeListener, Dismissable, Runnable, PullRefreshListener, ActionListener, PairCallback {
    /**
     * Chooses the branch in onDone, onItemChosen, onResult3, onResult, onLoadMore, onRefresh() and
     * attachRequest. The other methods ignore it.
     */
    public final int kind;
    /**
     * Cast per method to a dialog, fragment, activity, Delegate or DispatchCallback. Its type must
     * match the kind and the interface in use.
     */
    public final Object target;

    private final void handleError(ErrorInfo error) {
    }

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm() {
        // Asks for fine location for the activity behind a LocationPickerDialog. The outcome goes
        // to an ActionDispatcher with code 4 that wraps this instance.
        LocationPickerDialog locationPickerDialog = (LocationPickerDialog) this.target;
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(locationPickerDialog);
        XXPermissions.with(activity)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new ActionDispatcher(4, this));
    }

    @Override
    public void onDone() {
        switch (this.kind) {
            case 18:
                // Setting pageNum back to 1 keeps later paging consistent with the first page that
                // is being loaded.
                MessageListFragment fragment = (MessageListFragment) this.target;
                fragment.pageNum = 1;
                fragment.loadMessages(1);
                break;
            default:
                // Any kind other than 18 reloads the wish list with the fragment's current
                // searchType and isHot, with no page reset done here.
                WishListFragment fragment2 = (WishListFragment) this.target;
                fragment2.loadPage(fragment2.searchType, fragment2.isHot);
        }
    }

    @Override
    public void onPayResult(int resultCode, String message) {
        PayDialog dialog = (PayDialog) this.target;
        // payCount counts down but never below 0.
        if (dialog.payCount > 0) {
            --dialog.payCount;
        }
        // The progress sheet is closed before any toast, whatever the result code.
        if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
            dialog.progressDialog.dismiss();
        }
        // Only result code 9000 is treated as success and passes the dialog to payCallback. Any
        // other code shows the message exactly as received.
        if (resultCode == 9000) {
            ToastUtil.show("支付成功");
            if (dialog.payCallback != null) {
                dialog.payCallback.onResult2(dialog.dialog);
            }
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onItemChosen(Object v) {
        switch (this.kind) {
            // Kind 10 stores the chosen text on ActivityShengxiao. Every other kind stores it as
            // the blood type on ActivityXuexing.
            case 10:
                String text = (String) v;
                ActivityShengxiao shengxiao = (ActivityShengxiao) this.target;
                shengxiao.secondSign = text;
                return;
            default:
                String bloodType = (String) v;
                ActivityXuexing xuexing = (ActivityXuexing) this.target;
                xuexing.girlBloodValue = bloodType;
        }
    }

    @Override
    public void setTitle(String title) {
        ((AddHabitDialog) this.target).titleEdit.setText(title);
    }

    @Override
    public void onResult3(Object result) {
        switch (this.kind) {
            case 3:
                // Kind 3 fetches the records with the dialog's loginState only after a successful
                // response, passing an ActionDispatcher with code 5. A failed response shows its
                // message as a toast.
                BaziUserDialog bazi = (BaziUserDialog) this.target;
                if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(bazi) != null
                        && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(bazi).isFinishing()) {
                    BaseRespBean response = (BaseRespBean) result;
                    if (response.isResult()) {
                        ApiClient.getInstance().getSmRecords(bazi.loginState,
                                new ActionDispatcher(5, bazi));
                    } else {
                        ToastUtil.show(response.getMsg());
                    }
                }
                break;
            case 4:
                LifuListFragment listFragment = (LifuListFragment) this.target;
                // setRefreshing(false) runs before the check below, so it happens even when the check
                // fails.
                listFragment.refreshLayout.setRefreshing(false);
                if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(listFragment) != null
                        && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(listFragment).isFinishing()) {
                    RespLifuList lifuList = (RespLifuList) result;
                    // The result is stored even when null. The list is shown only when there is at
                    // least one item, and hidden for a null result or an empty list.
                    listFragment.lifuList = lifuList;
                    if (listFragment.lifuList != null && listFragment.lifuList.getDataList() != null && listFragment.lifuList.getDataList().size() > 0) {
                        listFragment.recyclerView.setVisibility(View.VISIBLE);
                        listFragment.listener.setItems(listFragment.lifuList.getDataList());
                    } else {
                        listFragment.recyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                BaziSearchFragment baziSearchFragment = (BaziSearchFragment) this.target;
                if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(baziSearchFragment) != null
                        && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(baziSearchFragment).isFinishing()) {
                    // Unlike kind 4, setRefreshing(false) runs here only after the check passes.
                    baziSearchFragment.refreshLayout.setRefreshing(false);
                    String result2 = (String) result;
                    // Empty text, or text containing "404 Not Found", hides the list.
                    if (!TextUtils.isEmpty(result2) && !result2.contains("404 Not Found")) {
                        baziSearchFragment.recyclerView.setVisibility(View.VISIBLE);
                        // Each line becomes one item. For example, "a\nb\nc" gives the list [a, b,
                        // c].
                        String[] lines = result2.split("\\n");
                        baziSearchFragment.list = new ArrayList<>(Arrays.asList(lines));
                        baziSearchFragment.adapter.setItems(baziSearchFragment.list);
                    } else {
                        baziSearchFragment.recyclerView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // The default branch checks getActivity directly instead of using
                // AppUtils.findActivity.
                StarDayFragment2 starFragment = (StarDayFragment2) this.target;
                if (starFragment.getActivity() != null && !starFragment.getActivity().isFinishing()) {
                    RespStarDayList response2 = (RespStarDayList) result;
                    if (response2 != null && response2.getData() != null && response2.getData().size() > 0) {
                        // Picks one entry uniformly at random. With five entries the index is 0 to
                        // 4, so repeated refreshes can show different entries.
                        int randomIndex = (new Random()).nextInt(response2.getData().size());
                        starFragment.dayResponse = response2.getData().get(randomIndex);
                        if (starFragment.dayResponse != null) {
                            StarDayFragment2.bindDay(starFragment, starFragment.dayResponse);
                        }
                    }
                }
        }
    }

    @Override
    public void onCancel() {
        // Ignores kind and target and only marks the session as pending.
        UserSession.instance.setPending(true);
    }

    @Override
    public void onResult(List permissions, List deniedList) {
        // Success is judged only from deniedList. The granted list in permissions is not read.
        boolean allGranted = deniedList.isEmpty();
        switch (this.kind) {
            case 5:
                // Kind 5 expects a Delegate whose secondary is the Activity, whose tertiary is the
                // SwitchButton, and whose primary is a DispatchCallback wrapping the
                // SettingsDialog.
                Delegate delegate = (Delegate) this.target;
                if (!allGranted) {
                    boolean quickDenied = XXPermissions.isDoNotAskAgainPermissions((Activity) delegate.secondary, deniedList);
                    ((SwitchButton) delegate.tertiary).setChecked(false);
                    if (quickDenied) {
                        SettingsDialog settingsDialog = (SettingsDialog) ((DispatchCallback) delegate.primary).target;
                        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(settingsDialog);
                        // A finishing or destroyed activity cannot host the new dialog, so the
                        // prompt is skipped and the switch stays off.
                        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "缺少权限", "您已永久拒绝通知权限，请前往系统设置手动开启");
                        choiceDialog.callback = new Dispatcher(settingsDialog, activity, 18);
                        choiceDialog.build().show();
                    }
                } else {
                    // On full grant the settings are reset first, and the switch is then turned
                    // on.
                    SettingsDialog.restartWithReset((SettingsDialog) ((DispatchCallback) delegate.primary).target);
                    ((SwitchButton) delegate.tertiary).setChecked(true);
                }
                break;
            default:
                // The default branch expects a DispatchCallback whose target is an
                // ActivityMyDetail. After a permanent denial it opens the system page for the
                // manage-external-storage permission. A plain denial does nothing.
                if (!deniedList.isEmpty()) {
                    DispatchCallback callback = (DispatchCallback) this.target;
                    if (XXPermissions.isDoNotAskAgainPermissions((ActivityMyDetail) callback.target, deniedList)) {
                        XXPermissions.startPermissionActivity((ActivityMyDetail) callback.target,
                                new IPermission[]{PermissionLists.getManageExternalStoragePermission()});
                    }
                } else {
                    // On grant, auto-login is cleared and a DispatchRunnable with code 1 runs on
                    // the main thread after 500 ms.
                    UserSession.instance.setAutoLogin(false);
                    (new Handler(Looper.getMainLooper())).postDelayed(new DispatchRunnable(1, this), 500L);
                }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        app.vote.LoadMode loadMode = app.vote.LoadMode.REFRESH;
        VoteListFragment fragment = (VoteListFragment) this.target;
        // Switches the vote list to refresh mode at page 1 before loading.
        fragment.loadMode = loadMode;
        fragment.pageNum = 1;
        fragment.currentUid = UserSession.instance.getUid();
        int uid = fragment.currentUid;
        // A uid of 0 starts login instead of loading, and no request is made.
        if (uid != 0) {
            fragment.loadVoteList(fragment.pageNum, uid, fragment.targetUid);
        } else {
            fragment.startLogin();
        }
    }

    @Override
    public void onLoadMore() {
        switch (this.kind) {
            case 21:
                CollectLoadMode collectLoadMode = CollectLoadMode.LOAD_MORE;
                CollectNewsFragment collectNewsFragment = (CollectNewsFragment) this.target;
                collectNewsFragment.loadMode = collectLoadMode;
                // Kind 21 advances pageNum before the request, so from page 1 the next request
                // asks for page 2.
                ++collectNewsFragment.pageNum;
                collectNewsFragment.loadCollectNews(collectNewsFragment.userId, collectNewsFragment.pageNum);
                break;
            default:
                LoadMode listLoadMode = LoadMode.LOAD_MORE;
                ThemeListFragment themeListFragment = (ThemeListFragment) this.target;
                themeListFragment.loadState = listLoadMode;
                // The pre-increment means page 1 becomes 2 and that new value is loaded.
                themeListFragment.loadThemeList(++themeListFragment.page);
        }
    }

    @Override
    public void run() {
        Delegate delegate = (Delegate) this.target;
        // ActivityFamilyAdd is finished only when the Delegate reports a family activity.
        // Otherwise nothing happens.
        if (delegate.hasFamilyActivity()) {
            ((ActivityFamilyAdd) delegate.tertiary).finishWithResult();
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 21:
                CollectNewsFragment collectNewsFragment = (CollectNewsFragment) this.target;
                // Kind 21 allows both pull directions and hands the reload to AppUtils.postDelayed with
                // delayMillis. The other branch reloads page 1 immediately.
                collectNewsFragment.pullRefreshList.setMode(Mode.BOTH);
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(collectNewsFragment, new DispatchRunnable(8, collectNewsFragment), collectNewsFragment.delayMillis);
                break;
            default:
                ThemeListFragment themeListFragment = (ThemeListFragment) this.target;
                // Only pull-from-start is allowed while a refresh runs.
                themeListFragment.pullRefreshList.setMode(Mode.PULL_FROM_START);
                themeListFragment.loadState = LoadMode.REFRESH;
                themeListFragment.page = 1;
                themeListFragment.loadThemeList(1);
                // The user id is refreshed after the list request starts. Points load only for a
                // non-zero id, and a 0 id skips them.
                themeListFragment.userId = UserSession.instance.getUid();
                if (themeListFragment.userId != 0) {
                    themeListFragment.loadPoints(themeListFragment.getActivity(), themeListFragment.userId);
                }
        }
    }

    @Override
    public void dispatch(int action, Object data) {
        // The action code is ignored. The string is both stored as areaName and shown in areaText.
        String area = (String) data;
        ActivityAddNote addNote = (ActivityAddNote) this.target;
        addNote.areaName = area;
        addNote.areaText.setText(area);
    }

    @Override
    public void onSettingsChanged(int type, int y, int m, int d, int h, boolean leap) {
        ActivityMyDetail2 settings = (ActivityMyDetail2) this.target;
        // Stores the raw picker values first. Both the solar branch and the lunar branch build
        // their text from these formatted fields.
        settings.isLeapMonth = leap;
        settings.calendarType = type;
        settings.birthYear = TextFormatter.format(y, "");
        settings.birthMonth = TextFormatter.format(m, "");
        settings.birthDay = TextFormatter.format(d, "");
        settings.birthHour = TextFormatter.format(h, "");
        // Type 0 is treated as a solar date and any other type as lunar. For a solar date the star
        // sign is taken straight from the entered month and day.
        if (type == 0) {
            StringBuilder builder = new StringBuilder("公历").append(settings.birthYear).append("年").append(settings.birthMonth).append("月").append(settings.birthDay).append("日");
            TextFormatter.appendAndSet(builder, settings.birthHour, "时", settings.tvBirthday);
            settings.tempText = AppUtils.getConstellation(Integer.parseInt(settings.birthMonth), Integer.parseInt(settings.birthDay));
            settings.lunarBirthdayText = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo((new StringBuilder()).append(settings.birthYear).append("年").append(settings.birthMonth).append("月").append(settings.birthDay).append("日"), settings.birthHour, "时");
        } else {
            StringBuilder builder;
            String hour;
            // A leap lunar month is written with "闰月" in place of "月".
            if (settings.isLeapMonth) {
                builder = (new StringBuilder("农历")).append(settings.birthYear).append("年").append(settings.birthMonth).append("闰月").append(settings.birthDay).append("日");
                hour = settings.birthHour;
            } else {
                builder = (new StringBuilder("农历")).append(settings.birthYear).append("年").append(settings.birthMonth).append("月").append(settings.birthDay).append("日");
                hour = settings.birthHour;
            }

            TextFormatter.appendAndSet(builder, hour, "时", settings.tvBirthday);
            Calendar solarCalendar;
            try {
                // If conversion to a solar date throws, the method returns here. The birthday text
                // has already been set, but tempText, lunarBirthdayText and the profile update are
                // skipped.
                solarCalendar = LocalTimeCorrector.correct(Integer.parseInt(settings.birthYear), Integer.parseInt(settings.birthMonth), Integer.parseInt(settings.birthDay), settings.isLeapMonth);
            } catch (Exception e) {
                return;
            }

            // solar date of the lunar birthday; the month field is shifted by one
            String year = TextFormatter.appendField(solarCalendar, 1, new StringBuilder(), "");
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, so
            // March is stored as 2, which is why field 2 is read with an offset of 1.
            String month = TextFormatter.appendOffsetField(solarCalendar, 2, 1, new StringBuilder(), "");
            String day = TextFormatter.appendField(solarCalendar, 5, new StringBuilder(), "");
            // For a lunar date the star sign uses the converted solar month and day.
            settings.tempText = AppUtils.getConstellation(Integer.parseInt(month), Integer.parseInt(day));

            settings.lunarBirthdayText = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo((new StringBuilder()).append(year).append("年").append(month).append("月").append(day).append("日"), settings.birthHour, "时");
        }

        // Sends the displayed birthday text to the profile update, whichever calendar type was
        // chosen.
        ActivityMyDetail2.updateProfile(settings, "", settings.tvBirthday.getText().toString());
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        switch (this.kind) {
            case 3:
                // Kind 3 only shows a network-error toast. Kinds 4 and 6 only stop the refresh
                // spinner. Any other kind does nothing on failure.
                ToastUtil.show("网络异常");
                break;
            case 4:
                LifuListFragment listFragment = (LifuListFragment) this.target;
                listFragment.refreshLayout.setRefreshing(false);
                break;
            case 6:
                BaziSearchFragment baziSearchFragment = (BaziSearchFragment) this.target;
                baziSearchFragment.refreshLayout.setRefreshing(false);
        }
    }

    public MultiCallback() {
        // This constructor fixes kind at 9 and uses a 60-entry string array as target.
        this.kind = 9;
        this.target = new String[]{
                "甲子", "乙丑", "丙寅", "丁卯", "戊辰", "己巳", "庚午", "辛未", "壬申", "癸酉",  // 0-9: 甲-癸, 子-酉
                "甲戌", "乙亥", "丙子", "丁丑", "戊寅", "己卯", "庚辰", "辛巳", "壬午", "癸未",  // 10-19: 甲-癸, 戌-未
                "甲申", "乙酉", "丙戌", "丁亥", "戊子", "己丑", "庚寅", "辛卯", "壬辰", "癸巳",  // 20-29: 甲-癸, 申-巳
                "甲午", "乙未", "丙申", "丁酉", "戊戌", "己亥", "庚子", "辛丑", "壬寅", "癸卯",  // 30-39: 甲-癸, 午-卯
                "甲辰", "乙巳", "丙午", "丁未", "戊申", "己酉", "庚戌", "辛亥", "壬子", "癸丑",  // 40-49: 甲-癸, 辰-丑
                "甲寅", "乙卯", "丙辰", "丁巳", "戊午", "己未", "庚申", "辛酉", "壬戌", "癸亥"   // 50-59: 甲-癸, 寅-亥
        };
    }
}
