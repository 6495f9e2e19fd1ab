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

import appcompat.CompatDelegate;
import appcompat.ToolbarMenuHost;
import app.base.BaseActivity;
import app.base.BottomDialog;
import app.bazi.PaipanFragment;
import app.bazi2.ChangeRecord;
import app.bazi2.DataEntry;
import app.bazi2.DataSet;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.EventBus;
import bytes.ByteSource;
import bytes.EndOfStreamException;
import app.calc.DispatchHolder;
import app.calendar.CalendarCallback;
import app.callback2.ResultCallback;
import clip.ClipSource;
import compat.DispatchListener;
import compat.InsetsCompat;
import compat.InsetsSupport21;
import compat.InsetsSupport23;
import compat.RefreshHandler;
import app.dispatch.ViewCompatCache;
import compat.ViewSupport;
import androidx.core.content.ContextCompat;
import divination.GuaPickHandler;
import app.divination.GuaRevealTask;
import app.divination.LiuyaoResultFragment;
import app.divination.ResultShujiFragment;
import app.error.ErrorInfo;
import app.event.BirthEvent;
import gesture.DismissCallback;
import handler.ResultHandler;
import home.MultiClickListener;
import layout.RefreshLayout;
import listener.ActionListener;
import media.MediaPicker;
import menu.MenuCallback;
import menu.MenuModel;
import app.model.MusicItem;
import app.namegrid.GoodNameLoadState;
import naming.JiemingFragment;
import naming.ZodiacFragment;
import photo.PhotoLoader;
import photo.PhotoState;
import photo.Task;
import res.Colors;
import score.WuXingScoreTable;
import task.TaskHolder;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import app.ui2.ConfirmCallback;
import app.ui2.OnSelectListener;
import app.ui2.PayDialog;
import app.ui2.ResultCallback3;
import app.ui2.SettingsChangeListener;
import widget.AppCompatUtils;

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
public final class CallbackAdapter2 implements CalendarCallback, ActionListener, SettingsChangeListener, ResultCallback3, ResultCallback,
        DispatchListener, MenuCallback, ByteSource, Dismissable, OnSelectListener, ClipSource, ActivityResultCallback,
        DismissCallback, ConfirmCallback, RefreshHandler, ResultHandler {

    /**
     * kind chooses the branch in each callback and fixes the type stored in target: 2 weak
     * activity reference, 7 ByteBuffer, 26 ContentInfo, 27 ArrayList, 28 collection item info. A
     * mismatched pairing ends in a ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    /**
     * For the session kind, the setting store under the other names the screens read it by; each
     * holds the same object as target.
     */
    public Object store, backend, configStore, callback, preferences, prefs, settings;

    @Override public void onSettingsChanged(int calendarType, int year, int month, int day, int hour, boolean leap){
        switch (kind){
            case 2: {
                // The activity is held weakly. The pick is dropped once it has been collected or
                // is finishing.
                final ActivityJiriDetailVip ActivityJiriDetailVip = ((WeakReference<ActivityJiriDetailVip>) target).get();
                if(ActivityJiriDetailVip == null || ActivityJiriDetailVip.isFinishing()) return;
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

                        try{
                            // On a failed conversion the start fields keep their earlier values,
                            // while the label already shows the new lunar date.
                            Calendar yangCalendar = LocalTimeCorrector.toCalendar(year, month, day, leap);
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
                        ActivityJiriDetailVip.endTimeText.setText(String.format("农历%d年%d月%d日", year, month, day));

                        try{
                            Calendar yangCalendar = LocalTimeCorrector.toCalendar(year, month, day, false);
                            ActivityJiriDetailVip.endYear = yangCalendar.get(Calendar.YEAR);
                            ActivityJiriDetailVip.endMonth = yangCalendar.get(Calendar.MONTH) + 1;
                            ActivityJiriDetailVip.endDay = yangCalendar.get(Calendar.DAY_OF_MONTH);
                            ActivityJiriDetailVip.endDate = ActivityJiriDetailVip.formatDate(ActivityJiriDetailVip.endYear, ActivityJiriDetailVip.endMonth, ActivityJiriDetailVip.endDay);
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // Both dates are checked after every pick, so choosing one date prompts for
                // whichever is still empty.
                if(TextUtils.isEmpty(ActivityJiriDetailVip.startDate)){
                    ToastUtil.show("请输入开始时间");
                }else if(TextUtils.isEmpty(ActivityJiriDetailVip.endDate)){
                    ToastUtil.show("请输入结束时间");
                }
                return;
            }
            case 20: {
                final MultiClickListener MultiClickListener = (MultiClickListener) target;
                final ActivityMakeNameResult ActivityMakeNameResult = (ActivityMakeNameResult) MultiClickListener.target;
                // The leap flag is stored in isLoaded and the calendar type in position, because
                // the lunar conversion below reads them back from there.
                ActivityMakeNameResult.isLoaded = leap;
                ActivityMakeNameResult.position = calendarType;
                ActivityMakeNameResult.birthYear = TextFormatter.toText(year, "");
                ActivityMakeNameResult.birthMonth = TextFormatter.toText(month, "");
                ActivityMakeNameResult.birthDay = TextFormatter.toText(day, "");
                ActivityMakeNameResult.birthHour = TextFormatter.toText(hour, "");
                // The picker gives no minute, so a fixed 30 is stored.
                ActivityMakeNameResult.birthMinute = "30";

                // Gregorian input is already in the wanted form and needs no conversion.
                if(calendarType==0){//公历
                }else{//农历  转  公历
                    java.util.Calendar yangCalendar;
                    try{
                        yangCalendar = LocalTimeCorrector.toCalendar(
                                Integer.parseInt(ActivityMakeNameResult.birthYear),
                                Integer.parseInt(ActivityMakeNameResult.birthMonth),
                                Integer.parseInt(ActivityMakeNameResult.birthDay),
                                ActivityMakeNameResult.isLoaded);
                    }catch(Exception e){
                        // When conversion fails, the method returns before the birthday text is
                        // shown, so the view keeps its old text while the fields hold lunar
                        // values.
                        return;
                    }
                    ActivityMakeNameResult.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    // Calendar.MONTH is zero-based, so 1 is added. For example, MONTH 0 is stored
                    // as "1".
                    ActivityMakeNameResult.birthMonth = TextFormatter.formatFieldOffset(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    ActivityMakeNameResult.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                StringBuilder sb = new StringBuilder("公历生日：");
                sb.append(ActivityMakeNameResult.birthYear).append("年").append(ActivityMakeNameResult.birthMonth).append("月").append(ActivityMakeNameResult.birthDay).append("日");
                TextFormatter.appendAndShow(sb, ActivityMakeNameResult.birthHour, "时", ActivityMakeNameResult.timeView);
                return;
            }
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
                    // The label is shown before conversion, so it keeps the lunar form even after
                    // the fields are replaced by Gregorian values below.
                    TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                }else{//农历
                    if(JiemingFragment.isSexSet){
                        StringBuilder sb = new StringBuilder();
                        // A set leap flag shows the month as a leap month.
                        sb.append("农历").append(JiemingFragment.birthYear).append("年").append(JiemingFragment.birthMonth).append("闰月").append(JiemingFragment.birthDay).append("日");
                        TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                    }else{
                        StringBuilder sb = new StringBuilder();
                        sb.append("农历").append(JiemingFragment.birthYear).append("年").append(JiemingFragment.birthMonth).append("月").append(JiemingFragment.birthDay).append("日");
                        TextFormatter.appendAndShow(sb, JiemingFragment.birthHour, "时", JiemingFragment.timeView);
                    }
                }
                if(calendarType!=0){//农历  转  公历
                    java.util.Calendar yangCalendar;
                    try{
                        yangCalendar = LocalTimeCorrector.toCalendar(
                                Integer.parseInt(JiemingFragment.birthYear),
                                Integer.parseInt(JiemingFragment.birthMonth),
                                Integer.parseInt(JiemingFragment.birthDay),
                                JiemingFragment.isSexSet);
                    }catch(Exception e){
                        return;
                    }
                    JiemingFragment.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    JiemingFragment.birthMonth = TextFormatter.formatFieldOffset(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    JiemingFragment.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                return;
            }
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
                        yangCalendar = LocalTimeCorrector.toCalendar(
                                Integer.parseInt(ZodiacFragment.birthYear),
                                Integer.parseInt(ZodiacFragment.birthMonth),
                                Integer.parseInt(ZodiacFragment.birthDay),
                                ZodiacFragment.loaded);
                    }catch(Exception e){
                        return;
                    }
                    ZodiacFragment.birthYear = TextFormatter.formatField(yangCalendar, java.util.Calendar.YEAR, new StringBuilder(), "");
                    ZodiacFragment.birthMonth = TextFormatter.formatFieldOffset(yangCalendar, java.util.Calendar.MONTH, 1, new StringBuilder(), "");
                    ZodiacFragment.birthDay = TextFormatter.formatField(yangCalendar, java.util.Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                }
                // Listeners receive Gregorian values only. If conversion fails, neither the event
                // nor the page load happens.
                EventBus.getDefault().post(new BirthEvent(
                        ZodiacFragment.birthYear, ZodiacFragment.birthMonth, ZodiacFragment.birthDay, ZodiacFragment.birthHour, ZodiacFragment.birthMinute));
                ZodiacFragment.loadZodiacPage();
                return;
            }
        }
    }

    @Override
    public void onRefresh(final RefreshLayout rl){
        switch (kind){
            case 1:
                ((SmartRefreshLayout) rl).finishRefresh(5000, false, Boolean.FALSE);
                ((Dismissable) ((DispatchHolder) target).extra).onDone();
                break;
            default:
                ((ActivityGoodName) target).loadMode = GoodNameLoadState.REFRESH;
                ((ActivityGoodName) target).pageNum = 1;
                ActivityGoodName.requestGoodNames((ActivityGoodName) target, 1, ((ActivityGoodName) target).typeCode, ((ActivityGoodName) target).keyword);
                break;
        }
    }

    @Override
    public void onCheckedChanged(final boolean isChecked){
        ((com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld) target).isRefresh = isChecked;
    }

    @Override
    public InsetsCompat onApplyWindowInsets(final View v, final InsetsCompat insets){
        switch (kind){
            case 5: {
                // The incoming top is kept so it can be compared with top2 at the end.
                final int top = insets.getTop();
                final CompatDelegate delegate = (CompatDelegate) target;
                // getClass() makes a null target fail at this point.
                delegate.getClass();
                int top2 = insets.getTop();
                boolean hasStatusGuard;
                if(delegate.actionModeView!=null && (delegate.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)){
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean changed;
                    if(delegate.actionModeView.isShown()){
                        if(delegate.tempRect1==null){delegate.tempRect1 = new Rect(); delegate.tempRect2 = new Rect();}
                        final Rect rect = delegate.tempRect1;
                        final Rect rect2 = delegate.tempRect2;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        final ViewGroup subDecor = delegate.subDecor;
                        final Method computeFitSystemWindows = AppCompatUtils.computeFitSystemWindows;
                        // If the reflective method is absent or its call fails, rect keeps the raw
                        // insets and is used as is.
                        if(computeFitSystemWindows!=null){
                            try{
                                computeFitSystemWindows.invoke(subDecor, rect, rect2);
                            }catch(Exception ex){
                                Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", ex);
                            }
                        }
                        final int newTop = rect.top;
                        final int left = rect.left;
                        final int right = rect.right;
                        final ViewGroup subDecor2 = delegate.subDecor;
                        final WeakHashMap cache = ViewCompatCache.cache;
                        InsetsCompat rootInsets;
                        if(Build.VERSION.SDK_INT>=23){
                            rootInsets = InsetsSupport23.getRootWindowInsets(subDecor2);
                        }else{
                            rootInsets = InsetsSupport21.getRootWindowInsets(subDecor2);
                        }
                        int leftInset;
                        if(rootInsets==null){
                            leftInset = 0;
                        }else{
                            leftInset = rootInsets.getLeft();
                        }
                        int rightInset;
                        if(rootInsets==null){
                            rightInset = 0;
                        }else{
                            rightInset = rootInsets.getRight();
                        }
                        if(marginLayoutParams.topMargin!=newTop || marginLayoutParams.leftMargin!=left || marginLayoutParams.rightMargin!=right){
                            marginLayoutParams.topMargin = newTop;
                            marginLayoutParams.leftMargin = left;
                            marginLayoutParams.rightMargin = right;
                            changed = true;
                        }else{
                            changed = false;
                        }
                        final Context context = delegate.context;
                        // The guard is created only once, hidden, as a full-width view pinned
                        // top-left (gravity 51) whose height equals the action mode view's new top
                        // margin. Later passes only resize it.
                        if(newTop>0 && delegate.statusGuard==null){
                            (delegate.statusGuard = new View(context)).setVisibility(8);
                            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = leftInset;
                            layoutParams.rightMargin = rightInset;
                            delegate.subDecor.addView(delegate.statusGuard, -1, (ViewGroup.LayoutParams) layoutParams);
                        }else{
                            final View guard = delegate.statusGuard;
                            if(guard!=null){
                                final ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                                // The layout is re-set only when height or side margins differ, to
                                // avoid a needless layout pass.
                                if(marginLayoutParams2.height!=marginLayoutParams.topMargin || marginLayoutParams2.leftMargin!=leftInset || marginLayoutParams2.rightMargin!=rightInset){
                                    marginLayoutParams2.height = marginLayoutParams.topMargin;
                                    marginLayoutParams2.leftMargin = leftInset;
                                    marginLayoutParams2.rightMargin = rightInset;
                                    delegate.statusGuard.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams2);
                                }
                            }
                        }
                        View guard2 = delegate.statusGuard;
                        hasStatusGuard = false;
                        if(guard2!=null){
                            hasStatusGuard = true;
                        }
                        // The guard's colour is picked only while it is still hidden; the
                        // visibility pass further down then shows it. Flag 0x2000 is the light
                        // status bar bit, which selects the light guard colour.
                        if(hasStatusGuard && guard2.getVisibility()!=0){
                            final View guard3 = delegate.statusGuard;
                            final int uiVisibility = ViewSupport.getSystemUiVisibility(guard3);
                            int color;
                            if((uiVisibility&0x2000)!=0x0){
                                color = ContextCompat.getColor(context, Colors.abc_decor_view_status_guard_light);
                            }else{
                                color = ContextCompat.getColor(context, Colors.abc_decor_view_status_guard);
                            }
                            guard3.setBackgroundColor(color);
                        }
                        if(!delegate.overlayActionMode && hasStatusGuard){
                            // When a guard is drawn and action mode is not overlaid, the top inset
                            // is zeroed, so the guard's height is not also applied as top padding
                            // further down.
                            top2 = 0;
                        }
                    }else if(marginLayoutParams.topMargin!=0){
                        marginLayoutParams.topMargin = 0;
                        hasStatusGuard = false;
                        changed = true;
                    }else{
                        hasStatusGuard = false;
                        changed = false;
                    }
                    if(changed){
                        delegate.actionModeView.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
                    }
                }else{
                    hasStatusGuard = false;
                }
                // This runs even when the action mode view is missing or hidden, so a guard left
                // from an earlier pass is always hidden in those cases.
                final View guard4 = delegate.statusGuard;
                if(guard4!=null){
                    int visibility;
                    if(hasStatusGuard){
                        visibility = 0;
                    }else{
                        visibility = 8;
                    }
                    guard4.setVisibility(visibility);
                }
                final View view2 = v;
                InsetsCompat result;
                // New insets are built only when the top value changed. For example, a top of 63
                // with a guard present becomes 0, and left, right and bottom are passed on
                // unchanged.
                if(top!=top2){
                    result = insets.replaceSystemWindowInsets(insets.getLeft(), top2, insets.getRight(), insets.getBottom());
                }else{
                    result = insets;
                }
                return ViewCompatCache.applyInsets(view2, result);
            }
            default: {
                final CollapsingToolbarLayout layout = (CollapsingToolbarLayout) target;
                // getClass() makes a null target fail at this point.
                layout.getClass();
                final WeakHashMap cache = ViewCompatCache.cache;
                InsetsCompat newInsets = insets;
                // Insets are stored only when the layout fits system windows. Otherwise null is
                // stored, so a change of that setting also counts as a change below.
                if(!ViewSupport.getFitsSystemWindows(layout)){
                    newInsets = null;
                }
                if(!Objects.equals(layout.x, newInsets)){
                    layout.x = newInsets;
                    layout.requestLayout();
                }
                // The insets are consumed, so children of this layout do not receive them as well.
                return insets.impl.consumeSystemWindowInsets();
            }
        }
    }

    @Override
    public void onIndicesChanged(final Object indices){
        PhotoState.setIndices((PhotoState) target, (int[]) indices);
    }

    @Override public void onPicked(final BottomDialog dialog){
        switch (kind){
            // Only kind 3 closes the dialog. Other kinds ignore the pick.
            case 3:
                dialog.dismiss();
                break;
        }
    }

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
                // The date is passed as "year-month-day" and split back on "-". On any failure the
                // fields keep their earlier values.
                String result = AppUtils.convertDate(year + "-" + month + "-" + day, isBirth2);
                String[] dates = result.split("-");
                bazi_input.birthYear = "" + Integer.parseInt(dates[0]);
                bazi_input.birthMonth = "" + Integer.parseInt(dates[1]);
                bazi_input.birthDay = "" + Integer.parseInt(dates[2]);
                bazi_input.birthHour = "" + Integer.parseInt("" + hour);
                bazi_input.birthMinute = "" + Integer.parseInt("" + minute);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        // The date is rebuilt from the text fields with seconds fixed at 0, so every field must
        // hold integer text by now.
        bazi_input.lunarCalendar = new Solar(
                Integer.parseInt(bazi_input.birthYear), Integer.parseInt(bazi_input.birthMonth), Integer.parseInt(bazi_input.birthDay),
                Integer.parseInt(bazi_input.birthHour),
                Integer.parseInt(bazi_input.birthMinute),
                0);
        bazi_input.dateSelectView.setText(bazi_input.lunarCalendar.toYmdHms());
    }

    @Override public void onConfirm(final BottomDialog dialog){
        AdMsgRouter.startNormalFragment((ActivityWidgetSet) target, "我的会员");
    }

    @Override public void onResult(final int responseCode, final String descriptions){
        PayDialog awePay = (PayDialog) target;
        // The count only goes down to zero, never below.
        if(awePay.payType>0) awePay.payType--;

        // The progress dialog is closed before either toast is shown.
        if(awePay.presenter!=null && awePay.presenter.isShowing()) awePay.presenter.dismiss();
        if(responseCode==0){
            ToastUtil.show("支付成功");
            // A code of 0 means success, and only then is the stored pay data handed to the
            // callback.
            if(awePay.payCallback!=null) awePay.payCallback.onResult(awePay.payData);
        }else{
            ToastUtil.show(descriptions);
        }
    }

    // trigram and line names are mapped to their numbers before the reveal task runs
    @Override
    public void onGuaPicked(final String upper, final String lower, final String line){
        final GuaPickHandler handler = (GuaPickHandler) target;
        final TextView guaText = ((LiuyaoResultFragment) handler.owner.target).guaText;
        // The display text, "upper,lower," followed by the line, is set before the numbers are
        // mapped.
        TextFormatter.showConcat(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("", upper, ",", lower, ","), line, guaText);
        final LiuyaoResultFragment fragment = (LiuyaoResultFragment) handler.owner.target;
        // Trigrams map to 乾1 兑2 离3 震4 巽5 坎6 艮7 坤8. An unknown name leaves the earlier value in
        // place.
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
        // Line names 壹 to 陆 map to 1 to 6. An unknown name leaves the earlier value in place.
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
        // The reveal task starts only after all three fields are set, since it reads them.
        fragment.startTask(new GuaRevealTask(fragment));
    }

    @Override
    public void onDone(){
        final EmuiFragmentWish fragment = (EmuiFragmentWish) target;
        // The wish list restarts from page 1 with the current list type.
        fragment.pageIndex = 1;
        fragment.loadWishes(1, fragment.listType);
    }

    @Override
    public void onResult3(final Object o){
        switch (kind){
            case 4: {
                final ResultShujiFragment ResultShujiFragment = (ResultShujiFragment) target;
                // Views are reset before the finishing check, so they are cleared even when
                // nothing is shown afterwards.
                ResultShujiFragment.resetViews();
                if(ResultShujiFragment.getActivity()==null || ResultShujiFragment.getActivity().isFinishing()){
                    return;
                }
                final DataSet dataSet = (DataSet) o;
                if(dataSet!=null){
                    final View view = ResultShujiFragment.inflater.inflate(R.layout.view_shuji, ResultShujiFragment.contentRight, false);
                    final TextView keyView = (TextView) view.findViewById(R.id.condition);
                    final TextView contentView = (TextView) view.findViewById(R.id.key);
                    final TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
                    keyView.setText(dataSet.getDataName() + "：");
                    for(final DataEntry dataEntry : dataSet.getData()){
                        String name = dataEntry.getName();
                        // An entry matches when its name equals the day stem followed by the first
                        // character of the day's five-element name.
                        if(!TextUtils.isEmpty((CharSequence) name) && name.equals(ResultShujiFragment.bazi.getDayGan() + ResultShujiFragment.bazi.getDayWuXing().substring(0, 1))){
                            final ArrayList<ChangeRecord> wxDatas = dataEntry.getWxData();
                            contentView.setText(name + "");
                            for(final ChangeRecord changeRecord : wxDatas){
                                // Math.abs lets a negative month value match the same month
                                // number. Only the first matching record is shown.
                                if(changeRecord.getMonth()==Math.abs(ResultShujiFragment.lunar.getMonth())){
                                    tvContent.setText(changeRecord.getOldData() + "\n\n" + changeRecord.getNewData());
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    // The view is added whenever a data set arrives, even if no entry or month
                    // matched. In that case only the key label is filled.
                    ResultShujiFragment.contentRight.addView(view);
                }
                break;
            }
            case 8: {
                final ActivityRglmResult ActivityRglmResult = (ActivityRglmResult) target;
                // Loading is hidden before the finishing check, so the spinner never stays up on
                // an early return.
                ActivityRglmResult.hideLoading();
                if(ActivityRglmResult==null || ActivityRglmResult.isFinishing()){
                    return;
                }
                ActivityRglmResult.userInfo = (ReturnUserInfo) o;
                ActivityRglmResult.showRglmResult(ActivityRglmResult.userInfo.getRglm());
                break;
            }
            default: {
                final EmuiActivityEveryDay everyDayActivity = (EmuiActivityEveryDay) target;
                if(everyDayActivity==null || everyDayActivity.isFinishing()){
                }else{
                    everyDayActivity.adData = (RespAd) o;
                    if(everyDayActivity.adData!=null){
                        try{
                            if(everyDayActivity.adData.isResult()){
                                everyDayActivity.items = everyDayActivity.adData.getDataList();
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

    @Override public void attachRequest(final ErrorInfo errorInfo){
        switch (kind){
            case 4:
                ((ResultShujiFragment) target).resetViews();
                break;
            case 8: {
                final BaseActivity baseActivity = (ActivityRglmResult) target;
                // A network error shows a toast and hides loading. Kind 4 only resets its views.
                ToastUtil.show("施主，您的网没了");
                baseActivity.hideLoading();
                break;
            }
        }
    }

    @Override public void onDismiss(){
        final FragmentHomeOld fragmentHomeOld = (FragmentHomeOld) target;
        // isLoaded2 picks the animated slide over the instant one. It is cleared afterwards, so
        // only one slide per set is animated.
        if(fragmentHomeOld.isLoaded3){
            if(fragmentHomeOld.isRefresh){
                // The months move forward when isRefreshing is set, reusing grid 0, and back
                // otherwise, reusing grid 2. The offset changes before the call reads it.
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
        fragmentHomeOld.adjustCalendarHeight();
        fragmentHomeOld.isLoaded3 = false;
        // The selection is reset to the first cell after every slide.
        fragmentHomeOld.selectedPos = 0;
    }

    @Override public boolean onMenuItemClick(final MenuModel menu, final MenuItem item){
        switch (kind){
            case 6:
                return false;
            default: {
                final CallbackAdapter menuListener = ((ActionMenuView) target).A;
                boolean handled = false;
                if(menuListener!=null){
                    final Toolbar toolbar = (Toolbar) menuListener.target;
                    final Iterator iterator = ((CopyOnWriteArrayList) toolbar.G.b).iterator();
                    if(iterator.hasNext()){
                        iterator.next().getClass();
                        throw new ClassCastException();
                    }
                    // The item is handled only when the wrapped window callback accepts it with
                    // feature id 0.
                    final MultiActionCallback mMenuHostHelper = toolbar.I;
                    if(mMenuHostHelper!=null && ((ToolbarMenuHost) mMenuHostHelper.target).windowCallback.wrapped.onMenuItemSelected(0, item)){
                        handled = true;
                    }
                    return handled;
                }
                return false;
            }
        }
    }

    @Override public void onMenuChanged(final MenuModel menu){
        switch (kind){
            case 6: {
                final ToolbarMenuHost mToolbarMenuHost = (ToolbarMenuHost) target;
                // An open overflow menu is closed. Otherwise the menu is reported open only if
                // preparing the panel succeeds. Both calls use panel id 108.
                if(mToolbarMenuHost.decorToolbar.toolbar.isOverflowMenuShowing()){
                    mToolbarMenuHost.windowCallback.onPanelClosed(108, menu);
                }else if(mToolbarMenuHost.windowCallback.onPreparePanel(0, null, menu)){
                    mToolbarMenuHost.windowCallback.onMenuOpened(108, menu);
                }
                break;
            }
            default: {
                final CallbackAdapter2 mMenuPresenterCallback = ((ActionMenuView) target).v;
                if(mMenuPresenterCallback!=null){
                    mMenuPresenterCallback.onMenuChanged(menu);
                }
                break;
            }
        }
    }

    @Override
    public int read(final int pos, final byte[] source){
        final ByteBuffer byteBuffer = (ByteBuffer) target;
        // pos is the largest count to copy, and the bytes always land at index 0 of source. For
        // example, with 3 bytes left and pos 8, 3 bytes are copied and 3 is returned.
        final int min = Math.min(pos, byteBuffer.remaining());
        // Returns -1 when the buffer is drained, and also when pos is 0.
        if(min==0){
            return -1;
        }
        byteBuffer.get(source, 0, min);
        return min;
    }

    @Override
    public long skip(final long pos){
        final ByteBuffer byteBuffer = (ByteBuffer) target;
        // The skip is capped at what remains. For example, with 10 left and pos 50, the position
        // moves by 10 and 10 is returned.
        final int min = (int) Math.min(byteBuffer.remaining(), pos);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    @Override
    public short readUnsignedByte() throws EndOfStreamException{
        {
            final ByteBuffer byteBuffer = (ByteBuffer) target;
            // Throws instead of returning a sentinel, so every value from 0 to 255 stays a valid
            // result.
            if(byteBuffer.remaining()<1){
                throw new EndOfStreamException();
            }
            // Masking gives the unsigned value. For example, byte -1 becomes 255.
            return (short) (byteBuffer.get() & 0xFF);
        }
    }

    // big-endian: high byte first
    @Override
    public int readUnsignedShort() throws EndOfStreamException{
        final int readUnsignedByte = this.readUnsignedByte();
        final int readUnsignedByte2 = this.readUnsignedByte();
        // Bytes 0x12 then 0x34 give 0x1234, which is 4660.
        return readUnsignedByte << 8 | readUnsignedByte2;
    }

    @Override public void cancel(){
        final Task task = ((TaskHolder) target).task;
        // A holder with no task is left as is.
        if(task!=null){
            task.finish();
        }
    }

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
            case 27: target = new ArrayList<>(); break;
            default:
                target = new ConfigStore(14);
                store = backend = configStore = callback = preferences = prefs = settings = target;
                break;
        }
    }

    public CallbackAdapter2(final ActivityJiriDetailVip ActivityJiriDetailVip){
        this.kind = 2;
        target = new WeakReference<>(ActivityJiriDetailVip);
    }

    public CallbackAdapter2(final ByteBuffer byteBuffer){
        this.kind = 7;
        target = byteBuffer;
        // The order is set on the caller's buffer itself, not on a copy, so it stays in effect for
        // any other user of the buffer.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public CallbackAdapter2(final ContentInfo contentInfo){
        this.kind = 26;
        // getClass() makes a null argument fail here rather than later.
        contentInfo.getClass();
        target = contentInfo;
    }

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
     * Defaults to 1.0 while unset.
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

    public int getLoginId(){
        return (int) ((MultiActionCallback) target).getPreference(0, "loginId");
    }

    public void setLoginId(int data){
        ((MultiActionCallback) target).putPreference(data, "loginId");
    }

    /**
     * This coordinate is returned only while no latitude is stored.
     */
    public String getLat(){
        return (String) ((MultiActionCallback) target).getPreference("39.959912", "lat");
    }

    public void setLat(String data){
        ((MultiActionCallback) target).putPreference(data, "lat");
    }

    /**
     * This coordinate is returned only while no longitude is stored.
     */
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

    public boolean isShow365(){
        return (boolean) ((MultiActionCallback) target).getPreference(true, "isShow365");
    }

    public void setIsShow365(boolean data){
        ((MultiActionCallback) target).putPreference(data, "isShow365");
    }

    public int getLifeTotalAge(){
        // Defaults to 100 while unset.
        return (int) ((MultiActionCallback) target).getPreference(100, "LifeTotalAge");
    }

    public int isShowGanzhi(){
        return (int) ((MultiActionCallback) target).getPreference(0, "isShowGanzhi");
    }

    public int getWnlFirstDay(){
        // Defaults to 1 while unset.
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

    public int isShowNotify(){
        // Defaults to 1 while unset, unlike the other isShow settings here, which default to 0.
        return (int) ((MultiActionCallback) target).getPreference(1, "isShowNotify");
    }

    public void setIsShowNotify(int data){
        ((MultiActionCallback) target).putPreference(data, "isShowNotify");
    }

    public boolean getFlag(final String s){
        // An unset flag reads as true.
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

    public void setFlag(String data){
        setActivation(data);
    }

    /**
     * Whether the stored activation marks a member (see MemberUtils.isActivated).
     */
    public boolean isVip(){
        return "0".equals(((MultiActionCallback) target).getPreference("1", "activation"));
    }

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

    public void setCanLocate(boolean data){
        setPermissionLocation(data);
    }

    public void setLocationFlag(boolean data){
        setPermissionLocation(data);
    }

    public void setCancelled(boolean data){
        setPermissionLocation(data);
    }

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

    private final void onEvent(final ErrorInfo funcEventInfo){
    }

    private final void onDialog(final BottomDialog funcDialogCallback){
    }

    @Override
    public int getFlags2(){
        return ((ContentInfo) target).getFlags();
    }

    @Override
    public ContentInfo getContentInfo(){
        return (ContentInfo) target;
    }

    @Override
    public ClipData getClip2(){
        return ((ContentInfo) target).getClip();
    }

    @Override
    public int getSource2(){
        return ((ContentInfo) target).getSource();
    }

    @Override
    public void onActivityResult(final Object o){
        final MediaPicker photoLoader = (PhotoLoader) target;
        // A null result means nothing was picked, which counts as a failed load.
        if(o==null){
            photoLoader.onLoadFailed();
            return;
        }
        final MusicItem item = photoLoader.createItem(((Uri) o).toString());
        // When the table is disabled, the subtitle is used as the title.
        if(!WuXingScoreTable.isEnabled()){
            item.title = item.subtitle;
        }

        // saveItem returning 0 is the only success case.
        if(photoLoader.saveItem(item, false)==0) photoLoader.onLoadSucceeded();
        else photoLoader.onLoadFailed();
    }

    public static CallbackAdapter2 obtainCollectionItem(final int n, final int n2, final int n3, final int n4, final boolean b){
        // The heading flag is always false. b marks the item as selected.
        return new CallbackAdapter2(28, AccessibilityNodeInfo.CollectionItemInfo.obtain(n, n2, n3, n4, false, b));
    }

    @Override
    public String toString(){
        switch (kind){
            case 26:
                // Only kind 26 has its own text. Other kinds use the default.
                return "ContentInfoCompat{" + target + "}";
            default:
                return super.toString();
        }
    }

}
