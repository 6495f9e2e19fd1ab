/*
 * Routes many UI callbacks through one class: payment results, list refresh, chip selection,
 * login-button confirm and cancel, year paging, vote dates and network results. Each method casts
 * `target` to the one type it serves and updates that object's fields or views, so an instance
 * must be built with a target of the type expected by whichever callback will fire; any other type
 * throws ClassCastException. `kind` is read only by onPayResult, onResult3 and attachRequest to
 * pick a branch. onResult3 and attachRequest switch on the same values, so a request's success and
 * failure reach the same target. onPayError turns error codes into onPayResult calls on the
 * target.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespXyTypeBean;
import com.torlevo.five.model.resp.star.RespStarDayList;
import com.torlevo.five.ui.ActivityFamilyAdd;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.lorletro.ActivityStarFeature;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityRegister;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import app.adapter.MultiTypeAdapter;
import app.base.BottomDialog;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import app.bazi2.LocalTimeCorrector;
import app.calc.Delegate;
import app.calc.DispatchHolder;
import app.calc.TaggedDispatcher;
import app.calendar.CalendarCallback;
import app.callback2.ResultCallback;
import app.dispatch.ActionDispatcher;
import app.dispatch.ViewCompatCache;
import app.base2.TextFormatter;
import app.horoscope.DispatchRunnable;
import app.horoscope.StarDayDetailFragment;
import app.horoscope.StarDayFragment4;
import app.error.ErrorInfo;
import app.notes.NoteViewHolder;
import app.payment.PayCallback;
import app.refresh.RefreshListener;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.wish.AddXyqDiandengFragment;
import callback.PairCallback;
import chip.ChipSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * Both fields are final and set once in a constructor, so an instance keeps one target and one
 * branch choice for its whole life.
 */
public final class CallbackHandler implements PayCallback, RefreshListener, ChipSelectListener, ConfirmCallback, CalendarCallback, PositionListener, ConfirmCancelListener, ResultCallback, PairCallback, Runnable, SettingsChangeListener {
    /**
     * Branch selector: 0 or any other value for onPayResult; 13, 14, 19 or any other value for
     * onResult3 and attachRequest. The no-argument and EditText constructors set 9 and 15, which
     * no case matches, so those instances take the default branches.
     */
    public final int kind;
    /**
     * Object the callbacks act on; its runtime type must match the cast in whichever method is
     * invoked.
     */
    public final Object target;

    public CallbackHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void handleNothing(ErrorInfo errorInfo) {
    }

    /**
     * Turns the login button back on: it becomes focusable and gets the active background and the
     * primary theme text colour. onCancel undoes the focus and background but not the text colour.
     */
    @Override
    public void onConfirm() {
        ((ActivityRegister) this.target).btnLogin.setFocusable(true);
        TextView textView = ((ActivityRegister) this.target).btnLogin;
        textView.setBackgroundResource(R.drawable.setbtn01);
        ((ActivityRegister) this.target).btnLogin.setTextColorRes(R.color.theme_color_primary);
    }

    @Override
    public void onPicked(BottomDialog bottomDialog) {
    }

    /**
     * Writes a string through AdListBuilder with the target's activity and sets the session's
     * module-data flag. It then posts an ActionRunnable of kind 5 after 300 ms. The no-argument
     * Handler binds to the calling thread's Looper, so this must run on a thread that has one,
     * such as the main thread.
     */
    @Override
    public void onResult2(BottomDialog bottomDialog) {
        AdListBuilder.saveString(((VersionSwitchListener) this.target).fragmentActivity, "", "moduledata365");
        UserSession.INSTANCE.setModuleDataFlag(true);
        new Handler().postDelayed(new ActionRunnable(5, this), 300L);
    }

    @Override
    public void onPayResult(int status, String msg) {
        // Kind 0 serves an AlertDialogBuilder and any other kind a SettingsFragment. Both branches
        // take the same steps but accept a different success code: 9000 for kind 0, and 0
        // otherwise.
        switch (this.kind) {
            case 0:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                // The pending count drops by one but never below zero, so extra results cannot
                // make it negative.
                int count = builder.pendingCount;
                if (count > 0) {
                    builder.pendingCount = count - 1;
                }
                // The dialog is dismissed only if it exists and is still showing.
                Dialog dialog = builder.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((AlertDialogBuilder) this.target).loadingDialog.dismiss();
                }
                if (status == 9000) {
                    ToastUtil.show("支付成功");
                    // On success, a pay type of 0 only shows the toast. A non-zero type is passed
                    // to onPaySuccess together with the builder's payItem.
                    int payType = UserSession.INSTANCE.getPayType();
                    if (payType != 0) {
                        AlertDialogBuilder paidBuilder = (AlertDialogBuilder) this.target;
                        paidBuilder.onPaySuccess(payType, paidBuilder.payItem);
                        return;
                    }
                    return;
                }
                // Any other status shows the message supplied by the caller, such as the texts
                // built in onPayError.
                ToastUtil.show(msg);
                return;
            default:
                SettingsFragment fragment = (SettingsFragment) this.target;
                int count2 = fragment.pendingCount;
                if (count2 > 0) {
                    fragment.pendingCount = count2 - 1;
                }
                Dialog dialog2 = fragment.loadingDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    ((SettingsFragment) this.target).loadingDialog.dismiss();
                }
                // Success here is status 0, not 9000. The codes 1 to 3 sent by onPayError
                // therefore count as failures in both branches.
                if (status == 0) {
                    ToastUtil.show("支付成功");
                    int payType2 = UserSession.INSTANCE.getPayType();
                    if (payType2 != 0) {
                        SettingsFragment paidFragment = (SettingsFragment) this.target;
                        paidFragment.onPaySuccess(payType2, paidFragment.payItem);
                        return;
                    }
                    return;
                }
                ToastUtil.show(msg);
                return;
        }
    }

    /**
     * Converts an error code into a failure message and forwards it to the target's onPayResult.
     * Code 1 means WeChat is missing or too old, 2 means the method is not enabled, and 3 is a
     * generic failure. Any other code is dropped without a message. The target must itself
     * implement PayCallback.
     */
    public void onPayError(int status) {
        PayCallback listener = (PayCallback) this.target;
        if (status != 1) {
            if (status != 2) {
                if (status == 3) {
                    listener.onPayResult(3, "支付失败");
                    return;
                }
                return;
            }
            listener.onPayResult(2, "暂未开通，联系客服或选择其他支付方式");
            return;
        }
        listener.onPayResult(1, "未安装微信或微信版本过低");
    }

    /**
     * Returns four stem lookups in pillar order: the year, month, day and hour pillars of the time
     * (lunar-java's eight characters), each looked up in the holder's table.
     */
    public String[] splitParts(int year, int month, int day, int hour, int minute) {
        // Each slot is pre-filled with an empty string before the lookups replace it.
        String[] strArr = {"", "", "", ""};
        // Seconds are fixed at 0. The month goes to lunar-java's Solar unchanged, so callers must
        // pass months numbered 1 to 12.
        EightChar chart = Solar.fromYmdHms(year, month, day, hour, minute, 0).getLunar().getEightChar();
        String[] split = {chart.getYear(), chart.getMonth(), chart.getDay(), chart.getTime()};
        String str = split[0];
        String str2 = split[1];
        String str3 = split[2];
        String str4 = split[3];
        // The no-argument constructor supplies a suitable DispatchHolder; other instances fail
        // this cast.
        DispatchHolder holder = (DispatchHolder) this.target;
        strArr[0] = holder.lookupStem(str);
        strArr[1] = holder.lookupStem(str2);
        strArr[2] = holder.lookupStem(str3);
        strArr[3] = holder.lookupStem(str4);
        return strArr;
    }

    @Override
    public void onRefresh() {
        // Records are pushed to the adapter only when the list is non-null and non-empty. A null
        // or empty list leaves the adapter's current items on screen.
        BaziUserDialog dialog = (BaziUserDialog) this.target;
        ArrayList arrayList = dialog.records;
        if (arrayList != null && arrayList.size() > 0) {
            ((BaziUserDialog) this.target).listAdapter.setItems(dialog.records);
        }
    }

    @Override
    public void onChipSelected(int chipId) {
        // Each themed chip replaces the adapter's items with a fixed set of sentences: five added
        // directly, four handed to addFour, then one more. The adapter is the dialog's closeIcon
        // field cast to MultiTypeAdapter. chipZao uses GreetingDialog.getGreetings() instead, and
        // an unknown id changes nothing.
        GreetingDialog greetingDialog = (GreetingDialog) this.target;
        switch (chipId) {
            case R.id.chipAiqing:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) greetingDialog.closeIcon;
                ArrayList arrayList = new ArrayList();
                arrayList.add("曾经以为，拥有是不容易的；后来才知道，舍弃更难。");
                arrayList.add("没有谁对不起谁，只有谁不懂得珍惜谁。！");
                arrayList.add("当你真正爱一样东西的时候你就会发现语言多么的脆弱和无力。文字与感觉永远有隔阂。");
                arrayList.add("我真的爱你，闭上眼，以为我能忘记，但流下的眼泪，却没有骗到自己。");
                arrayList.add("很多时候，我们宁愿伤害自己，也不愿伤害别人。");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(
                        arrayList,
                        "你笑一次，我就可以高兴好几天；可看你哭一次，我就难过了好几年。",
                        "一些事，只配当回忆；一些人，只能做过客。",
                        "人生就像一场舞会，教会你最初舞步的人却未必能陪你走到散场。",
                        "我真的喜欢你，闭上眼，以为我能忘记，但流下的眼泪，却没有骗到自己。"
                );
                arrayList.add("不要轻易说爱，许下的诺言就是欠下的债。");
                multiTypeAdapter.setItems(arrayList);
                return;
            case R.id.chipLizhi:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) greetingDialog.closeIcon;
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add("一点一点去靠近梦想，不抱侥幸的奢望，用踏实浇灌，用努力证明，你可以！");
                arrayList2.add("你要明白，世上最牢靠的肩膀与双手，长在你自己身上，越努力越幸运！");
                arrayList2.add("就算没有天分，只要你愿意每天花一点时间，做同样一件事情，不知不觉间，你就会走得很远。");
                arrayList2.add("生活像一只蝴蝶，没有破茧的勇气，哪来飞舞的美丽。生活像一只蜜蜂，没有勤劳和努力，怎能尝到花粉的甜蜜，越努力越幸运！");
                arrayList2.add("千万别说直到永远，因为你压根不知道永远有多远。");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(
                        arrayList2,
                        "心清如水即是佛，了无牵挂佛无边。",
                        "相信是成功的起点，坚持是成功的终点。",
                        "剩者为王的时代，能活下来的都成为行业的翘楚。",
                        "机会远比安稳重要，事业远比金钱重要，未来远比今天重要。"
                );
                arrayList2.add("当一个人知道自己想要什么时，整个世界将为之让路。");
                multiTypeAdapter2.setItems(arrayList2);
                return;
            case R.id.chipQinqing:
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) greetingDialog.closeIcon;
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add("小时候，离天空最近的地方是父亲的肩膀。");
                arrayList3.add("家是温暖的港湾，请把最好的情绪，留给最亲的人。");
                arrayList3.add("是自己太脆弱还是社会太社会。偶尔心烦我就回家。感觉家是温暖的港湾。");
                arrayList3.add("家是最温暖的港湾，无论何时，无论何地，家是最好的归宿。");
                arrayList3.add("亲情，就像迷茫中的一块指路牌，为你指引前方的道路;亲情，就像一盏灯，照亮你应走的人生;亲情，就像一杯茶，可以温暖你的心灵。");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(
                        arrayList3,
                        "亲情是雨，带走烦燥，留下轻凉;亲情是风，吹走忧愁，留下愉快;亲情是太阳，带走黑暗，留下光明。",
                        "亲情是一面帆，让我们破海渡洋;亲情是一座楼，为我们挡住寒光;亲情是不灭的焰火，我们的人生被它照亮！",
                        "亲情是多么平凡，渗透在生活中的点点滴滴，萦绕在我的周围。",
                        "时间可以让人丢失一切，可是亲情是割舍不去的。即使有一天，亲人离去，但他们的爱却永远留在子女灵魂的最深处。"
                );
                arrayList3.add("亲情，就像一颗闪烁的明星，在漆黑的夜空里，它能给迷途的心指引方向。");
                multiTypeAdapter3.setItems(arrayList3);
                return;
            case R.id.chipWan:
                MultiTypeAdapter multiTypeAdapter4 = (MultiTypeAdapter) greetingDialog.closeIcon;
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add("总得熬过无人问津的日子，才能拥抱你的诗和远方。晚安！");
                arrayList4.add("不要沉溺于过去，不要往回看。明天又是崭新的一天，过去的只是经历，未来才是期待！晚安！");
                arrayList4.add("终会有人把你捧在心尖上，喜欢你喜欢的像个傻子，终会有人保护好你的少女心，让你再次相信爱情。晚安！");
                arrayList4.add("今天过得挺好的，有失落也有希望，过得也算是充实，明天呢，我相信也会是个美好的一天。晚安！");
                arrayList4.add("过自己不想要的生活需要勇气，过自己想要的生活，不但需要勇气，你还得有能力。晚安！");
                com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(
                        arrayList4,
                        "努力经营自己生活中的点滴美好，并且借由着这些美好，告诉自己不要低头，即使人生多艰，世事无常。晚安！",
                        "大多数时候，消耗你能量的都不是工作，而是工作中遇到的人。干活本身是不累的，平衡情绪最累。晚安！",
                        "不管你经历多疼的事情，到最后都会渐渐遗忘。因为，没有什么能敌得过时光。晚安！",
                        "能笑的时候就开心大笑，感觉累了痛了就尽情地哭。每个人在这世上都是唯一，做就做最真实的自己。晚安！"
                );
                arrayList4.add("没必要刻意遇见谁，也不急于拥有谁，更不勉强留住谁。一切顺其自然，最好的自己留给最后的人。晚安！");
                multiTypeAdapter4.setItems(arrayList4);
                return;
            case R.id.chipZao:
                ((MultiTypeAdapter) greetingDialog.closeIcon).setItems(GreetingDialog.getGreetings());
                return;
            default:
                return;
        }
    }

    @Override
    public void onPositionSelected(int position) {
        // position indexes STAR_NAMES directly, so a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        String str = AppUtils.STAR_NAMES[position];
        ActivityStarFeature activity = (ActivityStarFeature) this.target;
        // starSign is set first because showStarDetail is then given the value read back from that
        // field.
        activity.starSign = str;
        activity.setTitle(str);
        ((ActivityStarFeature) this.target).showStarDetail(((ActivityStarFeature) this.target).starSign);
    }

    @Override
    public void onResult3(Object obj) {
        // Kinds 13 and 14 each pick one random day entry. For a list of 3, nextInt(3) yields index
        // 0, 1 or 2. The size check matters because nextInt(0) would throw
        // IllegalArgumentException.
        switch (this.kind) {
            case 13:
                StarDayDetailFragment detailFragment = (StarDayDetailFragment) this.target;
                // A result that arrives after the host activity is gone or finishing is ignored.
                if (detailFragment.getActivity() != null && !detailFragment.getActivity().isFinishing()) {
                    RespStarDayList resp = (RespStarDayList) obj;
                    if (resp != null && resp.getData() != null && resp.getData().size() > 0) {
                        int num = new Random().nextInt(resp.getData().size());
                        detailFragment.dayResponse = resp.getData().get(num);
                        if (detailFragment.dayResponse != null) {
                            StarDayDetailFragment.bindDay(detailFragment, detailFragment.dayResponse);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Kind 14 also dismisses the fragment's loading indicator, but only while the activity
            // is alive.
            case 14:
                StarDayFragment4 dayFragment = (StarDayFragment4) this.target;
                if (dayFragment.getActivity() != null && !dayFragment.getActivity().isFinishing()) {
                    dayFragment.dismissLoading();
                    RespStarDayList response = (RespStarDayList) obj;
                    if (response != null && response.getData() != null && response.getData().size() > 0) {
                        int num = new Random().nextInt(response.getData().size());
                        dayFragment.dayData = response.getData().get(num);
                        if (dayFragment.dayData != null) {
                            StarDayFragment4.showDay(dayFragment, dayFragment.dayData);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Kind 19's target is a DispatchRunnable whose own target is the
            // AddXyqDiandengFragment being filled.
            case 19:
                DispatchRunnable runnable = (DispatchRunnable) this.target;
                if (((AddXyqDiandengFragment) runnable.target).getActivity() != null && !((AddXyqDiandengFragment) runnable.target).getActivity().isFinishing()) {
                    ((AddXyqDiandengFragment) runnable.target).dismissLoading();
                    ((AddXyqDiandengFragment) runnable.target).typeBean = (RespXyTypeBean) obj;
                    if (((AddXyqDiandengFragment) runnable.target).typeBean != null) {
                        if (((AddXyqDiandengFragment) runnable.target).typeBean.isResult()) {
                            // A successful bean with a null data list is accepted silently, and
                            // the adapter is left untouched.
                            if (((AddXyqDiandengFragment) runnable.target).typeBean.getDataList() != null) {
                                AddXyqDiandengFragment fragment = (AddXyqDiandengFragment) runnable.target;
                                fragment.items = fragment.typeBean.getDataList();
                                ((AddXyqDiandengFragment) runnable.target).adapter.addItems(((AddXyqDiandengFragment) runnable.target).items);
                                return;
                            }
                            return;
                        }
                        // A failed result shows the message carried in the bean.
                        AddXyqDiandengFragment fragment2 = (AddXyqDiandengFragment) runnable.target;
                        String msg = fragment2.typeBean.getMsg();
                        ToastUtil.show(msg);
                        return;
                    }
                    // A null bean shows a parse-error toast instead.
                    ToastUtil.show("数据解析错误");
                    return;
                }
                return;
            default:
                // Default branch: the activity is reached through the holder's adapter, its
                // fragment, then hostActivity.
                NoteViewHolder holder = (NoteViewHolder) this.target;
                Activity activity = holder.adapter.fragment.hostActivity;
                if (activity != null && !activity.isFinishing()) {
                    // A result of an unexpected type throws ClassCastException, which is caught
                    // here and only printed, so the callback does not crash.
                    try {
                        BaseRespBean baseRespBean = (BaseRespBean) obj;
                        if (baseRespBean != null) {
                            if (baseRespBean.isResult()) {
                                ToastUtil.show("收藏");
                                return;
                            }
                            String msg = baseRespBean.getMsg();
                            ToastUtil.show(msg);
                            return;
                        }
                        ToastUtil.show("数据解析错误");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Counterpart of onConfirm: removes focusability and restores the inactive background.
     */
    @Override
    public void onCancel() {
        ((ActivityRegister) this.target).btnLogin.setFocusable(false);
        TextView textView = ((ActivityRegister) this.target).btnLogin;
        textView.setBackgroundResource(R.drawable.setbtn);
    }

    /**
     * Sets the direction used by the next onDismiss: true steps forward one year, false steps
     * back.
     */
    @Override
    public void onCheckedChanged(boolean checked) {
        ((YearCalendarDialog) this.target).initialized = checked;
    }

    /**
     * Finishes the family-add activity with its result only when hasFamilyActivity reports true.
     * Otherwise the run does nothing.
     */
    @Override
    public void run() {
        Delegate delegate = (Delegate) this.target;
        if (delegate.hasFamilyActivity()) {
            ((ActivityFamilyAdd) delegate.tertiary).finishWithResult();
        }
    }

    @Override
    public void dispatch(int position, Object obj) {
        // The value must be a String or the cast throws. It is passed as the last argument, with
        // an empty middle argument.
        String str = (String) obj;
        ActivityMyDetail.modifyWorkAndMarry((ActivityMyDetail) this.target, "", str);
    }

    @Override
    public void onDismiss() {
        YearCalendarDialog dialog = (YearCalendarDialog) this.target;
        // Step one year forward or back and rotate the three year pages accordingly
        if (dialog.initialized) {
            // Forward step: for example 2023 becomes 2024, and the title becomes 2024, a space,
            // the lunar year's GanZhi, then 年.
            int nextYear = dialog.selectedYear + 1;
            dialog.selectedYear = nextYear;
            com.nlf.calendar.LunarYear lunarYear = new com.nlf.calendar.LunarYear(nextYear);
            TextView textView = dialog.titleText;
            textView.setText(dialog.selectedYear + " " + lunarYear.getGanZhi() + "年");
            // The today icon is hidden only while the shown year equals currentYear.
            if (dialog.selectedYear == dialog.currentYear) {
                dialog.todayImage.setVisibility(View.GONE);
            } else {
                dialog.todayImage.setVisibility(View.VISIBLE);
            }
            // The three pages form a ring. Removing child 0 leaves two children, so re-adding at
            // index 2 appends it. The old previous page becomes the new next page and is scrolled
            // with flag 0.
            WrapRecyclerView wrapRecyclerView = (WrapRecyclerView) dialog.threeGroupView.getChildAt(0);
            dialog.threeGroupView.removeViewAt(0);
            dialog.threeGroupView.addView(wrapRecyclerView, 2);
            dialog.postScroll(new ScrollRunnable(this, wrapRecyclerView, 0));
            return;
        }
        // Backward step mirrors the forward one: for example 2024 becomes 2023.
        int previousYear = dialog.selectedYear - 1;
        dialog.selectedYear = previousYear;
        com.nlf.calendar.LunarYear lunarYear2 = new com.nlf.calendar.LunarYear(previousYear);
        TextView textView2 = dialog.titleText;
        textView2.setText(dialog.selectedYear + " " + lunarYear2.getGanZhi() + "年");
        if (dialog.selectedYear == dialog.currentYear) {
            dialog.todayImage.setVisibility(View.GONE);
        } else {
            dialog.todayImage.setVisibility(View.VISIBLE);
        }
        // The last page moves to the front, becomes the new previous page and is scrolled with
        // flag 1.
        WrapRecyclerView wrapRecyclerView2 = (WrapRecyclerView) dialog.threeGroupView.getChildAt(2);
        dialog.threeGroupView.removeViewAt(2);
        dialog.threeGroupView.addView(wrapRecyclerView2, 0);
        dialog.postScroll(new ScrollRunnable(this, wrapRecyclerView2, 1));
    }

    /**
     * Builds the vote end time as year-month-day hours:00 and rejects it if it is not after now.
     * dateType 0 uses the numbers as given. Any other dateType converts them through
     * LocalTimeCorrector and reads the fields back from the resulting Calendar.
     */
    @Override
    public void onSettingsChanged(int dateType, int year, int month, int day, int hours, boolean contains) {
        String yearText = TextFormatter.concat(year, "");
        String monthText = TextFormatter.concat(month, "");
        String dayText = TextFormatter.concat(day, "");
        if (dateType != 0) {
            Calendar calendar;
            try {
                // If conversion throws, the selection is dropped and the previous endTime stays.
                calendar = LocalTimeCorrector.toCalendar(year, month, day, contains);
            } catch (Exception e) {
                return;
            }
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month is read with
            // an offset of 1 because Calendar counts months from 0.
            yearText = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
            monthText = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
            dayText = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
        }
        // hours is appended as a bare integer followed by :00.
        String endTime = yearText + "-" + monthText + "-" + dayText + " " + hours + ":00";
        ActivityAddVote vote = (ActivityAddVote) this.target;
        // endTime is assigned before validation and reset to empty if the time is past, so a
        // rejected choice does not persist.
        vote.endTime = endTime;
        if (AppUtils.isPastTime(endTime)) {
            ((ActivityAddVote) this.target).endTime = "";
            ToastUtil.show("投票结束时间必须在当前时间之后");
            return;
        }
        // Only a time that passed the check reaches tv_time, shown after the deadline label.
        TextView textView = ((ActivityAddVote) this.target).tv_time;
        TextFormatter.setSplitText(new StringBuilder("截止时间："), ((ActivityAddVote) this.target).endTime, textView);
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        // Failure path for the same kinds as onResult3. Kind 13 does nothing, while 14, 19 and the
        // default dismiss the loading indicator on their target. No check is made here on whether
        // the activity is finishing.
        switch (this.kind) {
            case 13:
                return;
            case 14:
                ((StarDayFragment4) this.target).dismissLoading();
                return;
            case 19:
                ((AddXyqDiandengFragment) ((DispatchRunnable) this.target).target).dismissLoading();
                return;
            default:
                ((NoteViewHolder) this.target).adapter.fragment.dismissLoading();
                return;
        }
    }

    /**
     * Kind 9 matches no case. The DispatchHolder target is the type that splitParts casts to.
     */
    public CallbackHandler() {
        this.kind = 9;
        this.target = new DispatchHolder(14);
    }

    /**
     * Kind 15 matches no case. The target wraps the given EditText in a TaggedDispatcher, so
     * methods that cast target to another type fail on this instance.
     */
    public CallbackHandler(EditText editText) {
        this.kind = 15;
        this.target = new TaggedDispatcher(editText);
    }
}
