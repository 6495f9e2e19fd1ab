/*
 * Serves many screens and helpers from one class: the int kind picks the role and target holds the
 * object each method casts to. Calendar pickers write a chosen date into a date-range screen, a
 * naming page, a name fragment or a zodiac fragment, turning lunar dates into solar ones through
 * LocalTimeCorrector. Network results fill a book fragment, a result activity or an ad list. One
 * kind reads big-endian unsigned values from a ByteBuffer. The no-target constructor builds a
 * preference store, and many getters and setters map setting names onto its keys. Methods without
 * a switch assume their own kind, so calling one on an adapter of another kind fails its cast.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlevo.five.R;
import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.ui.emui.EmuiFragmentWish;
import com.torlevo.five.ui.nameTx.ActivityGoodName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.ui.zysm.online.ActivityRglmResult;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.Dismissable;
import com.nlf.calendar.Solar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;
import app.base.BottomDialog;
import app.bazi.PaipanFragment;
import app.bazi2.ChangeRecord;
import app.bazi2.DataEntry;
import app.bazi2.DataSet;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.EventBus;
import app.calc.DispatchHolder;
import app.calendar.CalendarCallback;
import app.callback2.ResultCallback;
import androidx.core.content.ContextCompat;
import app.divination.GuaRevealTask;
import app.divination.LiuyaoResultFragment;
import app.divination.ResultShujiFragment;
import app.error.ErrorInfo;
import app.event.BirthEvent;
import app.home.MultiClickListener;
import app.model.MusicItem;
import app.namegrid.GoodNameLoadState;
import naming.JiemingFragment;
import naming.ZodiacFragment;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;
import app.ui2.OnSelectListener;
import app.ui2.PayDialog;
import app.ui2.ResultCallback3;
import app.ui2.SettingsChangeListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// kind selects which behaviour applies and what type target holds
public final class CallbackAdapter2 implements CalendarCallback, SettingsChangeListener, ResultCallback3, ResultCallback,
        androidx.core.view.OnApplyWindowInsetsListener, Dismissable, OnSelectListener, ActivityResultCallback,
        ConfirmCallback, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Fixed at construction. The switches test 1, 2, 3, 4, 8, 20, 24 and 26, and the dedicated
     * constructors set 2, 7, 26, 27 and 28.
     */
    public final int kind;
    /**
     * Final, so an adapter never changes the object it serves. Kind 2 holds a WeakReference, kind
     * 7 a ByteBuffer, kind 26 a ContentInfo, kind 27 an ArrayList and kind 28 a
     * CollectionItemInfo.
     */
    public final Object target;

    /**
     * For the session kind, the setting store under the other names the screens read it by; each
     * holds the same object as target.
     */
    public Object store, backend, configStore, callback, preferences, prefs, settings;

    /**
     * A calendarType of 0 means the picked date is Gregorian; any other value means lunar, and
     * leap then marks a leap month. Kinds 20, 24 and the default store calendarType and leap in
     * fields with other names, then read them back as the calendar mode and the leap flag.
     */
    @Override public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean leap){
        switch (kind){
            case 2: {
                // The activity is held weakly, so the picker does not keep it alive. Once it has
                // been collected or is finishing, the pick is dropped.
                final ActivityJiriDetailVip ActivityJiriDetailVip = ((WeakReference<ActivityJiriDetailVip>) target).get();
                if(ActivityJiriDetailVip == null || ActivityJiriDetailVip.isFinishing()) return;
                // timeMode decides which end of the range is filled. Any other value updates
                // neither end, but the empty-field prompts below still run.
                if("start".equals(ActivityJiriDetailVip.timeMode)){
                    if(calendarType==0){//公历
                        ActivityJiriDetailVip.startYear = year;
                        ActivityJiriDetailVip.startMonth = month;
                        ActivityJiriDetailVip.startDay = day;
                        ActivityJiriDetailVip.startTimeText.setText(String.format("公历%d年%d月%d日", year, month, day));
                        ActivityJiriDetailVip.startDate = ActivityJiriDetailVip.formatDate(year, month, day);
                    }else{//农历
                        if(leap){
                            ActivityJiriDetailVip.startTimeText.setText(String.format("农历%d年%d闰月%d日", year, month, day));
                        }else{
                            ActivityJiriDetailVip.startTimeText.setText(String.format("农历%d年%d月%d日", year, month, day));
                        }

                        // lunarToSolar returns a Calendar whose MONTH is zero-based, hence the +1;
                        // a result in February reads MONTH 1 and is stored as 2. If the conversion
                        // throws, the label already shows the lunar text while the stored start
                        // fields keep their earlier values.
                        try{
                            Calendar yangCalendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                            ActivityJiriDetailVip.startYear = yangCalendar.get(Calendar.YEAR);
                            ActivityJiriDetailVip.startMonth = yangCalendar.get(Calendar.MONTH) + 1;
                            ActivityJiriDetailVip.startDay = yangCalendar.get(Calendar.DAY_OF_MONTH);
                            ActivityJiriDetailVip.startDate = ActivityJiriDetailVip.formatDate(ActivityJiriDetailVip.startYear, ActivityJiriDetailVip.startMonth, ActivityJiriDetailVip.startDay);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }else if("end".equals(ActivityJiriDetailVip.timeMode)){
                    if(calendarType==0){//公历
                        ActivityJiriDetailVip.endYear = year;
                        ActivityJiriDetailVip.endMonth = month;
                        ActivityJiriDetailVip.endDay = day;
                        ActivityJiriDetailVip.endTimeText.setText(String.format("公历%d年%d月%d日", year, month, day));
                        ActivityJiriDetailVip.endDate = ActivityJiriDetailVip.formatDate(year, month, day);
                    }else{//农历  转  公历
                        // Same steps as the start branch, with the leap marker chosen inside the
                        // format string rather than by an if.
                        ActivityJiriDetailVip.endTimeText.setText(String.format(leap ? "农历%d年%d闰月%d日" : "农历%d年%d月%d日", year, month, day));

                        try{
                            Calendar yangCalendar = LocalTimeCorrector.lunarToSolar(year, month, day, leap);
                            ActivityJiriDetailVip.endYear = yangCalendar.get(Calendar.YEAR);
                            ActivityJiriDetailVip.endMonth = yangCalendar.get(Calendar.MONTH) + 1;
                            ActivityJiriDetailVip.endDay = yangCalendar.get(Calendar.DAY_OF_MONTH);
                            ActivityJiriDetailVip.endDate = ActivityJiriDetailVip.formatDate(ActivityJiriDetailVip.endYear, ActivityJiriDetailVip.endMonth, ActivityJiriDetailVip.endDay);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Runs after either branch and prompts for the first bound still empty, start
                // before end. Picking an end date first therefore shows the start-time prompt.
                if(TextUtils.isEmpty(ActivityJiriDetailVip.startDate)){
                    ToastUtil.show("请输入开始时间");
                }else if(TextUtils.isEmpty(ActivityJiriDetailVip.endDate)){
                    ToastUtil.show("请输入结束时间");
                }
                return;
            }
            // The picker's target is a click listener whose own target is the naming result
            // activity. leap is stored in isLoaded and reused below as the leap flag of the
            // conversion.
            case 20: {
                final MultiClickListener MultiClickListener = (MultiClickListener) target;
                final ActivityMakeNameResult ActivityMakeNameResult = (ActivityMakeNameResult) MultiClickListener.target;
                ActivityMakeNameResult.isLoaded = leap;
                ActivityMakeNameResult.position = calendarType;
                ActivityMakeNameResult.birthYear = TextFormatter.toText(year, "");
                ActivityMakeNameResult.birthMonth = TextFormatter.toText(month, "");
                ActivityMakeNameResult.birthDay = TextFormatter.toText(day, "");
                ActivityMakeNameResult.birthHour = TextFormatter.toText(hour, "");
                // The picker supplies no minute, so a fixed "30" is stored each time.
                ActivityMakeNameResult.birthMinute = "30";

                // A Gregorian pick keeps the text as given. A lunar pick parses the stored text
                // back into ints and converts it to solar.
                if(calendarType==0){//公历
                }else{//农历  转  公历
                    java.util.Calendar yangCalendar;
                    try{
                        yangCalendar = LocalTimeCorrector.lunarToSolar(
                                Integer.parseInt(ActivityMakeNameResult.birthYear),
                                Integer.parseInt(ActivityMakeNameResult.birthMonth),
                                Integer.parseInt(ActivityMakeNameResult.birthDay),
                                ActivityMakeNameResult.isLoaded);
                    }catch(Exception e){
                        // On a failed conversion the method returns before the label is written,
                        // so the fields keep the lunar text stored above.
                        return;
                    }
                    ActivityMakeNameResult.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    // The month goes through appendOffsetField with offset 1, matching the +1 that
                    // kind 2 applies to the zero-based Calendar.MONTH.
                    ActivityMakeNameResult.birthMonth = TextFormatter.appendOffsetField(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    ActivityMakeNameResult.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                // The label always shows the solar date, since a lunar pick has been converted by
                // this point. The hour and its unit are then appended and shown in timeView.
                StringBuilder sb = new StringBuilder("公历生日：");
                sb.append(ActivityMakeNameResult.birthYear).append("年").append(ActivityMakeNameResult.birthMonth).append("月").append(ActivityMakeNameResult.birthDay).append("日");
                TextFormatter.appendAndShow(sb, ActivityMakeNameResult.birthHour, "时", ActivityMakeNameResult.timeView);
                return;
            }
            // Unlike kind 20, the label is written from the date as picked, with its lunar marker,
            // and only afterwards are the stored fields converted to solar. The text shown and the
            // fields kept can therefore differ.
            case 24: {
                JiemingFragment JiemingFragment = (JiemingFragment) target;
                JiemingFragment.isSexSet = leap;
                JiemingFragment.pickerMode = calendarType;
                JiemingFragment.birthYear = TextFormatter.toText(year, "");
                JiemingFragment.birthMonth = TextFormatter.toText(month, "");
                JiemingFragment.birthDay = TextFormatter.toText(day, "");
                JiemingFragment.birthHour = TextFormatter.toText(hour, "");
                JiemingFragment.birthMinute = "30";

                if(calendarType==0){//公历
                    StringBuilder sb = new StringBuilder();
                    sb.append("公历").append(JiemingFragment.birthYear).append("年").append(JiemingFragment.birthMonth).append("月").append(JiemingFragment.birthDay).append("日");
                    TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                }else{//农历
                    // isSexSet holds the leap flag here. It decides whether the month is written
                    // with the leap-month marker.
                    if(JiemingFragment.isSexSet){
                        StringBuilder sb = new StringBuilder();
                        sb.append("农历").append(JiemingFragment.birthYear).append("年").append(JiemingFragment.birthMonth).append("闰月").append(JiemingFragment.birthDay).append("日");
                        TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                    }else{
                        StringBuilder sb = new StringBuilder();
                        sb.append("农历").append(JiemingFragment.birthYear).append("年").append(JiemingFragment.birthMonth).append("月").append(JiemingFragment.birthDay).append("日");
                        TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                    }
                }
                // The conversion comes after the label on purpose, so the label keeps the lunar
                // text while the fields become solar.
                if(calendarType!=0){//农历  转  公历
                    java.util.Calendar yangCalendar;
                    try{
                        yangCalendar = LocalTimeCorrector.lunarToSolar(
                                Integer.parseInt(JiemingFragment.birthYear),
                                Integer.parseInt(JiemingFragment.birthMonth),
                                Integer.parseInt(JiemingFragment.birthDay),
                                JiemingFragment.isSexSet);
                    }catch(Exception e){
                        // A failed conversion leaves the fields holding the lunar text.
                        return;
                    }
                    JiemingFragment.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    JiemingFragment.birthMonth = TextFormatter.appendOffsetField(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    JiemingFragment.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                return;
            }
            // Every kind not listed above lands here and is treated as the zodiac fragment. After
            // any conversion it posts the birth data and reloads the page.
            default: {
                ZodiacFragment ZodiacFragment = (ZodiacFragment) target;
                ZodiacFragment.loaded = leap;
                ZodiacFragment.zodiacIndex = calendarType;
                ZodiacFragment.birthYear = TextFormatter.toText(year, "");
                ZodiacFragment.birthMonth = TextFormatter.toText(month, "");
                ZodiacFragment.birthDay = TextFormatter.toText(day, "");
                ZodiacFragment.birthHour = TextFormatter.toText(hour, "");
                ZodiacFragment.birthMinute = "30";

                if(calendarType==0){//公历
                }else{//农历
                    java.util.Calendar yangCalendar;
                    try{
                        yangCalendar = LocalTimeCorrector.lunarToSolar(
                                Integer.parseInt(ZodiacFragment.birthYear),
                                Integer.parseInt(ZodiacFragment.birthMonth),
                                Integer.parseInt(ZodiacFragment.birthDay),
                                ZodiacFragment.loaded);
                    }catch(Exception e){
                        // Returning here also skips the event and the page reload, so a failed
                        // conversion changes only the fields.
                        return;
                    }
                    ZodiacFragment.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    ZodiacFragment.birthMonth = TextFormatter.appendOffsetField(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    ZodiacFragment.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                // The event carries the solar date text and the fixed minute, and is sent through
                // EventBus's default bus.
                EventBus.getDefault().post(new BirthEvent(
                        ZodiacFragment.birthYear, ZodiacFragment.birthMonth, ZodiacFragment.birthDay, ZodiacFragment.birthHour, ZodiacFragment.birthMinute));
                ZodiacFragment.loadZodiacPage();
                return;
            }
        }
    }

    /**
     * Kind 1 closes the refresh header of SmartRefreshLayout after a 5000 ms delay, marked as not
     * successful. It then tells the holder's extra Dismissable that the work is done.
     */
    @Override
    public void onRefresh(final com.scwang.smartrefresh.layout.api.RefreshLayout rl){
        switch (kind){
            case 1:
                ((SmartRefreshLayout) rl).finishRefresh(5000, false, Boolean.FALSE);
                ((Dismissable) ((DispatchHolder) target).extra).onDone();
                break;
            // Every other kind is the name list. The load mode and page number are reset before
            // page 1 is requested with the current type code and keyword, so the request starts
            // from that state.
            default:
                ((ActivityGoodName) target).loadMode = GoodNameLoadState.REFRESH;
                ((ActivityGoodName) target).pageNum = 1;
                ActivityGoodName.requestGoodNames((ActivityGoodName) target, 1, ((ActivityGoodName) target).typeCode, ((ActivityGoodName) target).keyword);
                break;
        }
    }

    /**
     * The flag stored here is the one onDismiss reads to choose which way the month view slides.
     */
    @Override
    public void onCheckedChanged(final boolean isChecked){
        ((com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld) target).isRefresh = isChecked;
    }

    /**
     * Returns the insets untouched, so views further down still receive all of them.
     */
    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(final View v, final androidx.core.view.WindowInsetsCompat insets){
        return insets;
    }

    /**
     * Has no effect.
     */
    public void onIndicesChanged(final Object indices){
    }

    /**
     * Only kind 3 closes the dialog on a pick. All other kinds ignore it.
     */
    @Override public void onPicked(final BottomDialog dialog){
        switch (kind){
            case 3:
                dialog.dismiss();
                break;
        }
    }

    /**
     * A first argument of 0 stores the values as given. Any other value treats the date as lunar
     * and converts it with AppUtils.lunarToSolar, passing the final flag through unchanged.
     */
    @Override public void onSelected(final int isBirth, final int year, final int month, final int day, final int hour, final int minute, final boolean isBirth2){
        final PaipanFragment bazi_input = (PaipanFragment) target;

        if(isBirth==0){
            bazi_input.birthYear = TextFormatter.toText(year, "");
            bazi_input.birthMonth = TextFormatter.toText(month, "");
            bazi_input.birthDay = TextFormatter.toText(day, "");
            bazi_input.birthHour = TextFormatter.toText(hour, "");
            bazi_input.birthMinute = TextFormatter.toText(minute, "");
        }else{
            try{
                // The date is sent as "y-m-d" text, and the reply is split on "-". Parsing each
                // part drops leading zeros, so a reply of "1990-02-05" stores "1990", "2" and "5".
                String result = AppUtils.lunarToSolar(year + "-" + month + "-" + day, isBirth2);
                String[] dates = result.split("-");
                bazi_input.birthYear = "" + Integer.parseInt(dates[0]);
                bazi_input.birthMonth = "" + Integer.parseInt(dates[1]);
                bazi_input.birthDay = "" + Integer.parseInt(dates[2]);
                // Hour and minute are not converted; the round trip through parseInt only yields
                // their decimal text.
                bazi_input.birthHour = "" + Integer.parseInt("" + hour);
                bazi_input.birthMinute = "" + Integer.parseInt("" + minute);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // Builds the calendar library's Solar from the stored fields with seconds fixed at 0, and
        // shows it as year-month-day hour-minute-second text. The lunar path reaches this with
        // whatever the fields hold after the try.
        bazi_input.solarTime = new Solar(
                Integer.parseInt(bazi_input.birthYear), Integer.parseInt(bazi_input.birthMonth), Integer.parseInt(bazi_input.birthDay),
                Integer.parseInt(bazi_input.birthHour),
                Integer.parseInt(bazi_input.birthMinute),
                0);
        bazi_input.dateSelectView.setText(bazi_input.solarTime.toYmdHms());
    }

    /**
     * Opens the membership page from the widget settings activity. The dialog argument is not
     * used.
     */
    @Override public void onResult2(final BottomDialog dialog){
        AdMsgRouter.startNormalFragment((ActivityWidgetSet) target, "我的会员");
    }

    /**
     * payCount counts payments still waiting for a result and never drops below zero here. A
     * responseCode of 0 counts as success and is forwarded to payCallback together with the pay
     * dialog. Any other code shows descriptions as a toast.
     */
    public void onResult(final int responseCode, final String descriptions){
        PayDialog awePay = (PayDialog) target;
        if(awePay.payCount>0) awePay.payCount--;

        if(awePay.progressDialog!=null && awePay.progressDialog.isShowing()) awePay.progressDialog.dismiss();
        if(responseCode==0){
            ToastUtil.show("支付成功");
            if(awePay.payCallback!=null) awePay.payCallback.onResult2(awePay.dialog);
        }else{
            ToastUtil.show(descriptions);
        }
    }

    // trigram and line names are mapped to their numbers before the reveal task runs
    @Override
    public void onConfirm(final String upper, final String lower, final String line){
        // The handler's adapter target is the result fragment. Its label is set from upper and
        // lower joined by commas, followed by the line.
        final app.divination.MultiClickListener handler = (app.divination.MultiClickListener) target;
        final TextView guaText = ((LiuyaoResultFragment) handler.adapter.target).selectText3;
        TextFormatter.setSplitText(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("", upper, ",", lower, ","), line, guaText);
        final LiuyaoResultFragment fragment = (LiuyaoResultFragment) handler.adapter.target;
        // Trigram names map to fixed numbers: 乾 1, 兑 2, 离 3, 震 4, 巽 5, 坎 6, 艮 7, 坤 8. So 坎 over 离
        // gives 6 and 3. A name not in the list leaves the earlier value in place.
        switch (upper){
            case "乾":
                fragment.upperTrigram = 1;
                break;
            case "兑":
                fragment.upperTrigram = 2;
                break;
            case "坎":
                fragment.upperTrigram = 6;
                break;
            case "坤":
                fragment.upperTrigram = 8;
                break;
            case "巽":
                fragment.upperTrigram = 5;
                break;
            case "离":
                fragment.upperTrigram = 3;
                break;
            case "艮":
                fragment.upperTrigram = 7;
                break;
            case "震":
                fragment.upperTrigram = 4;
                break;
            default:
                break;
        }
        // Uses the same name-to-number table as the upper trigram.
        switch (lower){
            case "乾":
                fragment.lowerTrigram = 1;
                break;
            case "兑":
                fragment.lowerTrigram = 2;
                break;
            case "坎":
                fragment.lowerTrigram = 6;
                break;
            case "坤":
                fragment.lowerTrigram = 8;
                break;
            case "巽":
                fragment.lowerTrigram = 5;
                break;
            case "离":
                fragment.lowerTrigram = 3;
                break;
            case "艮":
                fragment.lowerTrigram = 7;
                break;
            case "震":
                fragment.lowerTrigram = 4;
                break;
            default:
                break;
        }
        switch (line){
            case "伍":
                fragment.movingLine = 5;
                break;
            case "叁":
                fragment.movingLine = 3;
                break;
            case "壹":
                fragment.movingLine = 1;
                break;
            case "肆":
                fragment.movingLine = 4;
                break;
            case "贰":
                fragment.movingLine = 2;
                break;
            case "陆":
                fragment.movingLine = 6;
                break;
            default:
                break;
        }
        // Posted only after all three numbers are set, so the reveal task reads the new values.
        // requireActivity throws if the fragment is no longer attached.
        fragment.requireActivity().runOnUiThread(new GuaRevealTask(fragment));
    }

    /**
     * Resets the page counter before reloading, so the wish list is fetched again from page 1 for
     * the fragment's user.
     */
    @Override
    public void onDone(){
        final EmuiFragmentWish fragment = (EmuiFragmentWish) target;
        fragment.pageNum = 1;
        fragment.loadWishes(1, fragment.userId);
    }

    /**
     * Delivers a loaded result. Kind 4 expects a DataSet, kind 8 a ReturnUserInfo, and every other
     * kind a RespAd.
     */
    @Override
    public void onResult3(final Object o){
        switch (kind){
            case 4: {
                final ResultShujiFragment ResultShujiFragment = (ResultShujiFragment) target;
                // Loading is dismissed before the activity check, so the spinner closes even when
                // the screen is leaving.
                ResultShujiFragment.dismissLoading();
                if(ResultShujiFragment.getActivity()==null || ResultShujiFragment.getActivity().isFinishing()){
                    return;
                }
                final DataSet dataSet = (DataSet) o;
                if(dataSet!=null){
                    // The view is inflated without attaching to contentRight, and is added only
                    // once its texts are filled. It is added even when no entry matches, and then
                    // shows just the data name.
                    final View view = ResultShujiFragment.inflater.inflate(R.layout.view_shuji, ResultShujiFragment.contentRight, false);
                    final TextView keyView = (TextView) view.findViewById(R.id.condition);
                    final TextView contentView = (TextView) view.findViewById(R.id.key);
                    final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                    keyView.setText(dataSet.getDataName() + "：");
                    for(final DataEntry dataEntry : dataSet.getData()){
                        String name = dataEntry.getName();
                        // An entry matches when its name equals the day stem followed by the first
                        // character of the day's element text. Inside it, the first record whose
                        // month equals the absolute lunar month wins, so a negative month still
                        // matches its month number. Both loops stop at their first match.
                        if(!TextUtils.isEmpty((CharSequence) name) && name.equals(ResultShujiFragment.bazi.getDayGan() + ResultShujiFragment.bazi.getDayWuXing().substring(0, 1))){
                            final ArrayList<ChangeRecord> wxDatas = dataEntry.getWxData();
                            contentView.setText(name + "");
                            for(final ChangeRecord changeRecord : wxDatas){
                                if(changeRecord.getMonth()==Math.abs(ResultShujiFragment.lunar.getMonth())){
                                    tvContent.setText(changeRecord.getOldData() + "\n\n" + changeRecord.getNewData());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    ResultShujiFragment.contentRight.addView(view);
                }
                break;
            }
            // Stores the returned user info on the activity and shows its result section from it.
            case 8: {
                final ActivityRglmResult ActivityRglmResult = (ActivityRglmResult) target;
                ActivityRglmResult.hideLoading();
                if(ActivityRglmResult==null || ActivityRglmResult.isFinishing()){
                    return;
                }
                ActivityRglmResult.userInfo = (ReturnUserInfo) o;
                ActivityRglmResult.showRglmResult(ActivityRglmResult.userInfo.getRglm());
                break;
            }
            // Only a response whose result flag is set and whose list is non-empty reaches
            // showAds. Any exception raised in this block is caught and printed.
            default: {
                final EmuiActivityEveryDay everyDayActivity = (EmuiActivityEveryDay) target;
                if(everyDayActivity==null || everyDayActivity.isFinishing()){
                }else{
                    everyDayActivity.respAd = (RespAd) o;
                    if(everyDayActivity.respAd!=null){
                        try{
                            if(everyDayActivity.respAd.isResult()){
                                everyDayActivity.items = everyDayActivity.respAd.getDataList();
                                ArrayList list = everyDayActivity.items;
                                if(list!=null && list.size()>0){
                                    everyDayActivity.showAds(null, everyDayActivity.items);
                                    throw null;
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Failure path of the same requests as onResult3. Kind 4 only closes its loading view; kind 8
     * also shows a network-lost toast. Other kinds ignore the error.
     */
    @Override public void attachRequest(final ErrorInfo errorInfo){
        switch (kind){
            case 4:
                ((ResultShujiFragment) target).dismissLoading();
                break;
            case 8: {
                final BaseActivity baseActivity = (ActivityRglmResult) target;
                ToastUtil.show("施主，您的网没了");
                baseActivity.hideLoading();
                break;
            }
        }
    }

    /**
     * isRefresh, set by onCheckedChanged, picks the direction. When true, baseRowId is raised by
     * one and passed with the first GridView of threeGroup and 2; otherwise it is lowered by one
     * and passed with the last GridView and 0. The pre-increment means the new id is the one
     * passed.
     */
    @Override public void onDismiss(){
        final FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) target;
        // isLoaded3 chooses slideToMonth over slideToMonthInstant. It is cleared below, so only
        // the first dismissal after it is set takes that path.
        if(fragmentHomeOld.isLoaded3){
            if(fragmentHomeOld.isRefresh){
                fragmentHomeOld.slideToMonth(++fragmentHomeOld.baseRowId, 2, (GridView) fragmentHomeOld.threeGroup.getChildAt(0));
            }else{
                fragmentHomeOld.slideToMonth(--fragmentHomeOld.baseRowId, 0, (GridView) fragmentHomeOld.threeGroup.getChildAt(2));
            }
        }else{
            if(fragmentHomeOld.isRefresh){
                fragmentHomeOld.slideToMonthInstant(++fragmentHomeOld.baseRowId, 2, (GridView) fragmentHomeOld.threeGroup.getChildAt(0));
            }else{
                fragmentHomeOld.slideToMonthInstant(--fragmentHomeOld.baseRowId, 0, (GridView) fragmentHomeOld.threeGroup.getChildAt(2));
            }
        }
        // After either slide, the height is adjusted and the selection returns to position 0.
        fragmentHomeOld.adjustCalendarHeight();
        fragmentHomeOld.isLoaded3 = false;
        fragmentHomeOld.selectedPos = 0;
    }

    /**
     * Copies at most pos bytes into source, starting at index 0, and moves the buffer forward by
     * the same amount. With 3 bytes left and pos 10 it copies 3 and returns 3, and the next call
     * returns -1. It also returns -1 when pos is 0. source must hold at least the copied count.
     */
    public int read(final int pos, final byte[] source){
        final ByteBuffer byteBuffer = (ByteBuffer) target;
        final int min = Math.min(pos, byteBuffer.remaining());
        if(min==0){
            return -1;
        }
        byteBuffer.get(source, 0, min);
        return min;
    }

    /**
     * Clamps the skip to what remains, so skipping 10 with 4 left moves ahead 4 and returns 4.
     */
    public long skip(final long pos){
        final ByteBuffer byteBuffer = (ByteBuffer) target;
        final int min = (int) Math.min(byteBuffer.remaining(), pos);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    public short readUnsignedByte() throws java.io.EOFException{
        {
            final ByteBuffer byteBuffer = (ByteBuffer) target;
            if(byteBuffer.remaining()<1){
                throw new java.io.EOFException();
            }
            // Masking turns the signed byte into 0 to 255, so a stored byte of -1 reads as 255.
            return (short) (byteBuffer.get() & 0xFF);
        }
    }

    // big-endian: high byte first
    public int readUnsignedShort() throws java.io.EOFException{
        // The first byte read becomes the high byte, so this call order matters: bytes 0x12 then
        // 0x34 give 0x1234, which is 4660. Either read throws EOFException when fewer than two
        // bytes remain.
        final int readUnsignedByte = this.readUnsignedByte();
        final int readUnsignedByte2 = this.readUnsignedByte();
        return readUnsignedByte << 8 | readUnsignedByte2;
    }

    /**
     * Used by callers that pick the kind and pass a ready target, including the static factory
     * below.
     */
    public CallbackAdapter2(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 27 starts with an empty list. Every other kind gets the preference store (a ConfigStore,
     * which is also a MultiActionCallback) that the accessors below cast target to.
     */
    public CallbackAdapter2(int kind){
        this.kind = kind;
        switch (kind){
            // Kind 27 gets only its list. The alias fields stay null for it.
            case 27: target = new ArrayList<>(); break;
            default:
                target = new ConfigStore(14);
                store = backend = configStore = callback = preferences = prefs = settings = target;
                break;
        }
    }

    /**
     * Kind 2 holds the activity weakly; onSettingsChanged unwraps it and checks for null.
     */
    public CallbackAdapter2(final ActivityJiriDetailVip ActivityJiriDetailVip){
        this.kind = 2;
        target = new WeakReference<>(ActivityJiriDetailVip);
    }

    /**
     * Setting the order here changes the caller's buffer too, for anyone else who reads from it.
     * readUnsignedShort assembles its bytes by hand and does not depend on this order.
     */
    public CallbackAdapter2(final ByteBuffer byteBuffer){
        this.kind = 7;
        target = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public CallbackAdapter2(final ContentInfo contentInfo){
        this.kind = 26;
        // Calling getClass makes a null argument throw NullPointerException here rather than on a
        // later call.
        contentInfo.getClass();
        target = contentInfo;
    }

    /**
     * getPreference takes the default first and the key second; "" is returned when Birthday was
     * never stored. Each getter casts the stored value, so a value saved under the same key with
     * another type fails the cast.
     */
    public String getBirthday(){
        return (String) ((MultiActionCallback) target).getPreference("", "Birthday");
    }

    public String getStar(){
        return (String) ((MultiActionCallback) target).getPreference("", "Star");
    }

    public void setStar(String data){
        ((MultiActionCallback) target).putPreference(data, "Star");
    }

    public String getSex(){
        return (String) ((MultiActionCallback) target).getPreference("", "Sex");
    }

    public void setSex(String data){
        ((MultiActionCallback) target).putPreference(data, "Sex");
    }

    /**
     * Reads 1.0 when no size has been saved.
     */
    public float getFontsize(){
        return (float) ((MultiActionCallback) target).getPreference(1.0f, "fontsize");
    }

    public int getHomepos(){
        return (int) ((MultiActionCallback) target).getPreference(0, "homepos");
    }

    public String getProvince(){
        return (String) ((MultiActionCallback) target).getPreference("", "Province");
    }

    public void setProvince(String data){
        ((MultiActionCallback) target).putPreference(data, "Province");
    }

    public String getCityName(){
        return (String) ((MultiActionCallback) target).getPreference("", "CityName");
    }

    public void setCityName(String data){
        ((MultiActionCallback) target).putPreference(data, "CityName");
    }

    public String getDistrict(){
        return (String) ((MultiActionCallback) target).getPreference("", "District");
    }

    public void setDistrict(String data){
        ((MultiActionCallback) target).putPreference(data, "District");
    }

    public String getHeadUrl(){
        return (String) ((MultiActionCallback) target).getPreference("", "headUrl");
    }

    public void setHeadUrl(String data){
        ((MultiActionCallback) target).putPreference(data, "headUrl");
    }

    public String getRealName(){
        return (String) ((MultiActionCallback) target).getPreference("", "RealName");
    }

    public void setRealName(String data){
        ((MultiActionCallback) target).putPreference(data, "RealName");
    }

    public void setNickName(String data){
        ((MultiActionCallback) target).putPreference(data, "NickName");
    }

    /**
     * Reads 0 when no login id has been saved. Many aliases below return this same value.
     */
    public int getLoginId(){
        return (int) ((MultiActionCallback) target).getPreference(0, "loginId");
    }

    public void setLoginId(int data){
        ((MultiActionCallback) target).putPreference(data, "loginId");
    }

    /**
     * Coordinates are kept as text, and fixed default strings are returned until a location is
     * saved.
     */
    public String getLat(){
        return (String) ((MultiActionCallback) target).getPreference("39.959912", "lat");
    }

    public void setLat(String data){
        ((MultiActionCallback) target).putPreference(data, "lat");
    }

    public String getLon(){
        return (String) ((MultiActionCallback) target).getPreference("116.298056", "lon");
    }

    public void setLon(String data){
        ((MultiActionCallback) target).putPreference(data, "lon");
    }

    public int getPoint(){
        return (int) ((MultiActionCallback) target).getPreference(0, "Point");
    }

    public void setPoint(int data){
        ((MultiActionCallback) target).putPreference(data, "Point");
    }

    public int getAuth(){
        return (int) ((MultiActionCallback) target).getPreference(0, "auth");
    }

    public void setAuth(int data){
        ((MultiActionCallback) target).putPreference(data, "auth");
    }

    /**
     * Reads true until set.
     */
    public boolean isShow365(){
        return (boolean) ((MultiActionCallback) target).getPreference(true, "isShow365");
    }

    public void setIsShow365(boolean data){
        ((MultiActionCallback) target).putPreference(data, "isShow365");
    }

    /**
     * Reads 100 until set.
     */
    public int getLifeTotalAge(){
        return (int) ((MultiActionCallback) target).getPreference(100, "LifeTotalAge");
    }

    public int isShowGanzhi(){
        return (int) ((MultiActionCallback) target).getPreference(0, "isShowGanzhi");
    }

    /**
     * Reads 1 until set.
     */
    public int getWnlFirstDay(){
        return (int) ((MultiActionCallback) target).getPreference(1, "wnlFirstDay");
    }

    public int isShowJieRiFo(){
        return (int) ((MultiActionCallback) target).getPreference(0, "isShowJieRiFo");
    }

    public int isShowJieRiDao(){
        return (int) ((MultiActionCallback) target).getPreference(0, "isShowJieRiDao");
    }

    public void setActivation(String data){
        ((MultiActionCallback) target).putPreference(data, "activation");
    }

    public void setGoldCoin(int data){
        ((MultiActionCallback) target).putPreference(data, "GoldCoin");
    }

    public void setPermissionLocation(boolean data){
        ((MultiActionCallback) target).putPreference(data, "PermissionLocation");
    }

    public void setPermissionNotify(boolean data){
        ((MultiActionCallback) target).putPreference(data, "PermissionNotify");
    }

    public void setPermissionStorage(boolean data){
        ((MultiActionCallback) target).putPreference(data, "PermissionStorage");
    }

    /**
     * Reads 1 until set.
     */
    public int isShowNotify(){
        return (int) ((MultiActionCallback) target).getPreference(1, "isShowNotify");
    }

    public void setIsShowNotify(int data){
        ((MultiActionCallback) target).putPreference(data, "isShowNotify");
    }

    /**
     * Reads any boolean key and returns true for a key never written. The two-argument setFlag
     * writes the same key.
     */
    public boolean getFlag(final String s){
        return (boolean) ((MultiActionCallback) target).getPreference(true, s);
    }

    public void setFlag(final String s, final boolean b){
        ((MultiActionCallback) target).putPreference(b, s);
    }

    // The names below are the ones the screens use for the settings above.

    public int getUserId(){
        return getLoginId();
    }

    public int getUid(){
        return getLoginId();
    }

    public int getSelectedUserId(){
        return getLoginId();
    }

    public int getSelectId(){
        return getLoginId();
    }

    /**
     * 0 while nobody is signed in, else the signed-in user's id.
     */
    public int getLoginState(){
        return getLoginId();
    }

    public int getLoginStatus(){
        return getLoginId();
    }

    /**
     * Returns the id itself, not 0 or 1; as noted for getLoginState, 0 means nobody is signed in.
     */
    public int isLogin(){
        return getLoginId();
    }

    public int checkLogin(){
        return getLoginId();
    }

    public int getLoginInfo(){
        return getLoginId();
    }

    public String getHeadPath(){
        return getHeadUrl();
    }

    public void setHeadPath(String data){
        setHeadUrl(data);
    }

    public void setNickname(String data){
        setNickName(data);
    }

    public String getCity(){
        return getCityName();
    }

    public String getCounty(){
        return getDistrict();
    }

    /**
     * Latitude and longitude come back as the same text strings as getLat and getLon, defaults
     * included.
     */
    public String getLatitude(){
        return getLat();
    }

    public String getLongitude(){
        return getLon();
    }

    public String getSign(){
        return getStar();
    }

    public String getSignName(){
        return getStar();
    }

    public String getStarSign(){
        return getStar();
    }

    public String getZodiacSign(){
        return getStar();
    }

    public String getConstellation(){
        return getStar();
    }

    public int getPoints(){
        return getPoint();
    }

    public void setPoints(int data){
        setPoint(data);
    }

    public boolean isShow(){
        return isShow365();
    }

    public float getFontSize(){
        return getFontsize();
    }

    /**
     * getScale and the two density getters return the stored font size, not a value read from the
     * display.
     */
    public float getScale(){
        return getFontsize();
    }

    public float getDisplayDensity(){
        return getFontsize();
    }

    public float getDensity(){
        return getFontsize();
    }

    public int getWeekStart(){
        return getWnlFirstDay();
    }

    public int getFirstDayMode(){
        return getWnlFirstDay();
    }

    public int getFirstDayOfWeek(){
        return getWnlFirstDay();
    }

    /**
     * Boxes the int value, so the result is never null.
     */
    public Integer getExpectedAge(){
        return getLifeTotalAge();
    }

    public int getLifeExpectancy(){
        return getLifeTotalAge();
    }

    /**
     * The home page the app opens on.
     */
    public int getStartupSetting(){
        return getHomepos();
    }

    public int getNotifyFlag(){
        return isShowNotify();
    }

    public int getCalendarReminder(){
        return isShowNotify();
    }

    public void setCalendarReminder(int data){
        setIsShowNotify(data);
    }

    public void setReminderState(int data){
        setIsShowNotify(data);
    }

    /**
     * "0" marks an active member (see MemberUtils.isActivated); the screens write it under these
     * names after a login or payment.
     */
    public void setVipExpired(String data){
        // Every VIP and member setter below writes the same "activation" key, so the last write
        // wins whatever name was used.
        setActivation(data);
    }

    public void setVipStatus(String data){
        setActivation(data);
    }

    public void setVipFlag(String data){
        setActivation(data);
    }

    public void saveVipState(String data){
        setActivation(data);
    }

    public void saveMemberState(String data){
        setActivation(data);
    }

    /**
     * Unlike setFlag(String, boolean), this one-argument overload ignores any key and writes the
     * activation value.
     */
    public void setFlag(String data){
        setActivation(data);
    }

    /**
     * Whether the stored activation marks a member (see MemberUtils.isActivated).
     */
    public boolean isVip(){
        // An unset value reads as "1", which is not "0", so a fresh install counts as not a
        // member. equals is called on the literal, so a stored null also gives false.
        return "0".equals(((MultiActionCallback) target).getPreference("1", "activation"));
    }

    /**
     * setToken and setState(String) both write the activation key, while setState(int) writes
     * "state".
     */
    public void setToken(String data){
        setActivation(data);
    }

    public void setState(String data){
        setActivation(data);
    }

    /**
     * The widgets' state setting.
     */
    public void setState(int data){
        ((MultiActionCallback) target).putPreference(data, "state");
    }

    /**
     * setCanLocate, setLocationFlag and setCancelled all write the location permission key.
     */
    public void setCanLocate(boolean data){
        setPermissionLocation(data);
    }

    public void setLocationFlag(boolean data){
        setPermissionLocation(data);
    }

    public void setCancelled(boolean data){
        setPermissionLocation(data);
    }

    /**
     * setPermissionDeclined, setPromptCancelled, setPending and setAutoLogin all write the storage
     * permission key.
     */
    public void setPermissionDeclined(boolean data){
        setPermissionStorage(data);
    }

    public void setPromptCancelled(boolean data){
        setPermissionStorage(data);
    }

    public void setPending(boolean data){
        setPermissionStorage(data);
    }

    public void setAutoLogin(boolean data){
        setPermissionStorage(data);
    }

    /**
     * A code never written reads as expanded, because getFlag defaults to true.
     */
    public boolean isCodeExpanded(String code){
        return getFlag(code);
    }

    public void setCodeExpanded(String code, boolean expanded){
        setFlag(code, expanded);
    }

    public void setExpanded(String code, boolean expanded){
        setFlag(code, expanded);
    }

    /**
     * Whether the home module list was loaded since its saved data was cleared.
     */
    public void setModuleLoaded(boolean data){
        ((MultiActionCallback) target).putPreference(data, "moduleLoaded");
    }

    /**
     * Raised when the saved module data is cleared, so the home page rebuilds it.
     */
    public void setModuleDataFlag(boolean data){
        ((MultiActionCallback) target).putPreference(data, "moduleDataReset");
    }

    /**
     * 1 for a manager, who may remove anyone's notes; 0 (an ordinary user) unless stored.
     */
    public int getRole(){
        return (int) ((MultiActionCallback) target).getPreference(0, "role");
    }

    /**
     * The kind of purchase a payment under way is for; 0 when none.
     */
    public int getPayType(){
        return (int) ((MultiActionCallback) target).getPreference(0, "payType");
    }

    /**
     * Reads the payType key, not vipLevel.
     */
    public int getVipType(){
        return getPayType();
    }

    public int getVipLevel(){
        return (int) ((MultiActionCallback) target).getPreference(0, "vipLevel");
    }

    /**
     * Free months granted by a promotion; 0 when none.
     */
    public int getFreeMonths(){
        return (int) ((MultiActionCallback) target).getPreference(0, "freeMonths");
    }

    /**
     * Every read goes to the preferences, so there is nothing held here to reload.
     */
    public void reload(){
    }

    /**
     * Private and empty, so it has no effect.
     */
    private final void onEvent(final ErrorInfo funcEventInfo){
    }

    /**
     * Private and empty, so it has no effect.
     */
    private final void onDialog(final BottomDialog funcDialogCallback){
    }

    /**
     * The accessors from here on serve kind 26 only and read straight from the wrapped
     * ContentInfo.
     */
    public int getFlags2(){
        return ((ContentInfo) target).getFlags();
    }

    public ContentInfo getContentInfo(){
        return (ContentInfo) target;
    }

    public ClipData getClip2(){
        return ((ContentInfo) target).getClip();
    }

    public int getSource2(){
        return ((ContentInfo) target).getSource();
    }

    /**
     * Activity results are ignored.
     */
    @Override
    public void onActivityResult(final Object o){
    }

    /**
     * Creates kind 28 around CollectionItemInfo.obtain: the four ints are row index, row span,
     * column index and column span. heading is fixed at false, and b sets selected.
     */
    public static CallbackAdapter2 obtainCollectionItem(final int n, final int n2, final int n3, final int n4, final boolean b){
        return new CallbackAdapter2(28, AccessibilityNodeInfo.CollectionItemInfo.obtain(n, n2, n3, n4, false, b));
    }

    @Override
    public String toString(){
        // Kind 26 wraps the target's own text in "ContentInfoCompat{...}"; every other kind uses
        // Object's default text.
        switch (kind){
            case 26:
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }
    }

}
