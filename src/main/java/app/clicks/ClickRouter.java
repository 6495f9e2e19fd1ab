/*
 * Routes view clicks from many screens through one listener class. Each instance stores a host
 * object, a data object and an integer kind. onClick switches on the kind, casts both objects to
 * the types that branch expects, and then opens a dialog, starts an activity or page, shares an
 * image or forwards to another callback. Instances come from the general three-argument
 * constructor or from the event shortcut, which fixes the kind at 19. Callers must pair each kind
 * with matching object types, because every branch casts without checking and a mismatch throws
 * ClassCastException on click.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.ShengxiaoAgeBean;
import com.torlevo.five.model.ThemeBean;
import com.torlevo.five.model.Ziwei2;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityWeatherAqi;
import com.torlevo.five.ui.ActivityWnlSc;
import com.torlevo.five.ui.ActivityZiwei;
import com.torlevo.five.ui.ActivityZiwei2;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.SendCardViewHolder;
import com.torlevo.five.ui.EventViewHolder;
import com.torlevo.five.ui.EventListFragment;
import com.torlevo.five.ui.MultiTypeListAdapter;
import com.torlevo.five.ui.ZodiacFragment;
import com.torlevo.five.ui.EventFragment;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.ui.yiji.ActivityJiriDetailVip;
import com.torlevo.five.ui.CalendarHomeFragment;
import com.torlevo.five.ui.WeatherFragment2;
import com.torlevo.five.ui.zysm.online.ActivityXtmpResult;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.AdMsgRouter;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.FotoFestival;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.TaoFestival;

import app.divination.BaziResultFragment;
import app.divination.ResultYearFragment;

import app.home.MineFragment;
import app.home.ItemViewHolder;
import app.home.EventHomeFragment;

import app.adapter.CommonDialog;
import app.adapter.ListItemViewHolder;
import app.adapter.MultiTypeAdapter;
import app.adapter.ThemePickerDialog;

import app.ad.WishAdapter;
import app.ad.WishAdapter2;

import app.almanac.ui.VipDayHolder;
import app.almanac.ui.YiJiGridAdapter;

import app.ui2.ImagePreviewDialog;
import app.ui2.GreetingDialog;
import app.ui2.ZiweiDialog;
import app.ui2.ChoiceDialog;

import app.bazi2.FortuneForecast;
import app.bazi2.DayFortune;

import app.home.BaziInputFragment;

import app.bus.CallbackDispatcher;
import app.callback3.MultiCallback;
import app.calc.TaggedDispatcher;
import app.AppHelper;
import app.common.IndexedCallback;
import app.toast.ToastUtil;
import androidx.core.content.ContextCompat;
import com.nlf.calendar.eightchar.DaYun;
import data.ShichenUtils;
import app.user.UserSession;
import app.text.TextHelper;
import app.weather.CaiyunWeatherBean;
import ad.home.AdModuleFragment;

import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

// Shared click listener; kind selects which action runs for the given target and payload.
public final class ClickRouter implements View.OnClickListener {
    /**
     * Per-click data such as a bean, string, inflater, buffer or wrapped listener; its runtime
     * type depends on kind and is cast inside onClick.
     */
    public final Object payload;
    /**
     * Host object, usually a fragment, adapter, view holder or activity, that supplies the context
     * or performs the action for the chosen branch.
     */
    public final Object target;
    /**
     * Branch selector for onClick; values 0 through 28 have their own case, and any other value
     * falls through to the default birthday branch.
     */
    public final int kind;

    /**
     * Shortcut for opening an event detail screen: it fixes kind 19, which reads payload as the
     * Activity to launch from and target as the EventBean to pass.
     */
    public ClickRouter(Activity activity, EventBean eventBean) {
        this.kind = 19;
        this.payload = activity;
        this.target = eventBean;
    }

    /**
     * Note the argument order: the first object becomes target and the second becomes payload, the
     * reverse of the field declaration order.
     */
    public ClickRouter(Object o, Object o2, int i) {
        this.kind = i;
        this.target = o;
        this.payload = o2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts empty so that, in the hour-taboo branch, an hour branch that matches none of the
        // twelve entries appends nothing after the fixed prefix; other branches overwrite it.
        String str = "";
        final Object data = payload;
        final Object owner = target;
        String concat;

        switch (this.kind) {
            // Forwards the click to the wrapped listener first and then reports item 1 to the
            // owning callback, so the wrapped action runs before the owner reacts.
            case 0:
                ((View.OnClickListener) data).onClick(view);
                ((AuthorListCallback) owner).onItemClick(1);
                return;
            // Kinds 1 and 2 differ only in the adapter type the activity comes from; data is the
            // image address shown in the preview dialog.
            case 1:
                new ImagePreviewDialog(((WishAdapter) owner).activity, (String) data).show();
                return;
            case 2:
                new ImagePreviewDialog(((WishAdapter2) owner).activity, (String) data).show();
                return;
            case 3:
                ThemeBean themeBean = (ThemeBean) data;
                // A non-member who picks a VIP theme gets a toast and, unless the host activity is
                // already the generic fragment container, is sent to the membership page; the
                // theme is not changed.
                if (!MemberUtils.isActivated() && themeBean.isVip()) {
                    ToastUtil.show("会员专享");
                    if (!(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity((ThemePickerDialog) ((MultiTypeAdapter) ((ListItemViewHolder) owner).adapter3).source) instanceof ActivityNormalFragment)) {
                        AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity((ThemePickerDialog) ((MultiTypeAdapter) ((ListItemViewHolder) owner).adapter3).source), "我的会员");
                        return;
                    }
                    return;
                }
                ThemePickerDialog themePickerDialog = (ThemePickerDialog) ((MultiTypeAdapter) ((ListItemViewHolder) owner).adapter3).source;
                // The selection is stored on the picker before the comparison, so the picker keeps
                // the new id even when it equals the current theme and no dialog is shown.
                themePickerDialog.currentTheme = themeBean.getThemeId();
                // The confirmation dialog is built only when the stored theme code differs from
                // the chosen id; picking the active theme again does nothing more.
                if (android.support.v4.media.session.BaziThemeHelpers.getThemeCode(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themePickerDialog)) != themePickerDialog.currentTheme) {
                    final Activity themeActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(themePickerDialog);
                    String confirmText = "确认将主题替换为：" + themeBean.getColorStr();
                    String btnRight = "注：如切换不成功，请重启APP";
                    int color = themeBean.getColorId();
                    final CommonDialog cutDialog = new CommonDialog(themeActivity, 0);
                    cutDialog.setLayout(R.layout.dialog_normal);
                    cutDialog.setAnimation(R.style.IOSAnimStyle);
                    cutDialog.setGravity(Gravity.CENTER);
                    LinearLayout titleLayout = (LinearLayout) cutDialog.findView(R.id.llTitle);
                    TextView remarkView = (TextView) cutDialog.findView(R.id.remark);
                    TextView cancelView = (TextView) cutDialog.findView(R.id.cancel);
                    // Both buttons use the dialog itself as their listener, with firstView and
                    // secondView recording which view is cancel and which is confirm.
                    cutDialog.firstView = cancelView;
                    cancelView.setOnClickListener(cutDialog);
                    TextView contentView = (TextView) cutDialog.findView(R.id.content);
                    TextView sureView = (TextView) cutDialog.findView(R.id.sure);
                    cutDialog.secondView = sureView;
                    sureView.setOnClickListener(cutDialog);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) cutDialog.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                    // Dialog width is nine tenths of the screen width in integer pixels, e.g. 1080
                    // gives 972 and 1081 also gives 972 after truncation.
                    cutDialog.setWidth((displayMetrics.widthPixels * 9) / 10);
                    Context context = cutDialog.context;
                    // The title bar, message text and confirm button all take the chosen theme's
                    // colour resource, previewing it before the switch.
                    titleLayout.setBackgroundColor(ContextCompat.getColor(context, color));
                    contentView.setTextColor(ContextCompat.getColor(context, color));
                    sureView.setBackgroundColor(ContextCompat.getColor(context, color));
                    // An empty string here would leave the layout's default text in place instead
                    // of overwriting it.
                    if (!TextUtils.isEmpty(confirmText)) {
                        contentView.setText(confirmText);
                    }
                    if (!TextUtils.isEmpty(btnRight)) {
                        remarkView.setText(btnRight);
                    }
                    // The dialog's callback is a dispatcher built from the picker and the chosen
                    // theme with tag 3; it is set before the dialog is created and shown.
                    cutDialog.callback = new TaggedDispatcher(themePickerDialog, themeBean, 3);
                    cutDialog.create().show();
                    return;
                }
                return;
            case 4:
                // Captures the rounded layout passed as data into a bitmap and shares it with a
                // fixed promotional caption from the fragment's host activity.
                Bitmap bitmap = BitmapHelper.captureView((RoundLinearLayout) data, false);
                new WeChatShareTask(((AdModuleFragment) owner).hostActivity, bitmap, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://app-download.example/download.html").execute("");
                return;
            case 5:
                // Builds the birthday-page parameter from the note text plus month and day. An
                // edate of 2023-05-07 splits into three parts and yields note-05-07; a date with
                // fewer than three parts does nothing.
                String edate = ((EventBean) data).getEdate();
                String[] split = edate.split("-");
                if (split != null && split.length > 2) {
                    concat = ((EventBean) data).getNoteinfo() + "-" + split[1] + "-" + split[2];
                    AdMsgRouter.startNormalFragmentWithParam((ActivityEventDetail) owner, "生日密码", concat);
                    return;
                }
                return;
            case 6:
                // Builds the hour detail dialog for the LunarTime in data, hosted by the adapter's
                // activity, at nine tenths of the screen width.
                GreetingDialog timeDialog = new GreetingDialog((ActivityWnlSc) ((MultiTypeListAdapter) owner).host, 1);
                timeDialog.setLayout(R.layout.dialog_wnlsc);
                timeDialog.setAnimation(R.style.IOSAnimStyle);
                timeDialog.setGravity(Gravity.CENTER);
                timeDialog.setWidth((AppUtils.getScreenWidth(timeDialog.context) * 9) / 10);
                LunarTime lunarTime = (LunarTime) data;
                // The time is stored on the dialog before the views are filled, because the avoid
                // list and the taboo lookup below read it back from there.
                timeDialog.lunarTime = lunarTime;
                View closeView = (ImageView) timeDialog.findView(R.id.img_close);
                timeDialog.closeIcon = closeView;
                TextView titleView = (TextView) timeDialog.findView(R.id.tv_title);
                TextView xingStarView = (TextView) timeDialog.findView(R.id.tv_xingStar);
                TextView wuXingView = (TextView) timeDialog.findView(R.id.tv_wuXing);
                TextView shaView = (TextView) timeDialog.findView(R.id.tv_sha);
                timeDialog.yiText = (TextView) timeDialog.findView(R.id.tv_yi);
                timeDialog.jiText = (TextView) timeDialog.findView(R.id.tv_ji);
                timeDialog.pzbjText = (TextView) timeDialog.findView(R.id.tv_pzbj);
                closeView.setOnClickListener(timeDialog);
                // The title combines the hour's stem-branch with its tianshen luck; the following
                // lines show tianshen, nayin, clash and sha.
                titleView.setText(lunarTime.getGanZhi() + "\uff1a" + lunarTime.getTianShenLuck());
                xingStarView.setText("\u5929\u795e\uff1a" + lunarTime.getTianShen());
                wuXingView.setText("\u4e94\u884c\uff1a" + lunarTime.getNaYin());
                shaView.setText("\u51b2\u715e\uff1a \u51b2" + lunarTime.getChongDesc() + " \u715e" + lunarTime.getSha());
                List<String> yi = lunarTime.getYi();
                StringBuffer yiBuffer = new StringBuffer();
                // Each suitable activity is appended through TextHelper with a space separator; an
                // empty list leaves only the label.
                for (String item : yi) {
                    TextHelper.append(item, " ", yiBuffer);
                }
                timeDialog.yiText.setText("\u65f6\u5b9c\uff1a" + yiBuffer.toString());
                List<String> ji = ((LunarTime) timeDialog.lunarTime).getJi();
                StringBuffer jiBuffer = new StringBuffer();
                for (String item : ji) {
                    TextHelper.append(item, " ", jiBuffer);
                }
                timeDialog.jiText.setText("\u65f6\u5fcc\uff1a" + jiBuffer.toString());
                // Skips the taboo line when the stem-branch is empty, which also keeps
                // substring(1) from failing on an empty string.
                if (!TextUtils.isEmpty(((LunarTime) timeDialog.lunarTime).getGanZhi())) {
                    TextView pzbjView = timeDialog.pzbjText;
                    StringBuilder builder = new StringBuilder("\u5f6d\u7956\u767e\u5fcc\uff1a");
                    // Pengzu taboo text chosen by the earthly branch of the hour
                    String zhi = ((LunarTime) timeDialog.lunarTime).getGanZhi().substring(1);
                    // substring(1) drops the stem character and leaves the branch. Entries are
                    // tested in order with contains and the first match wins; indexes up to 11 of
                    // BRANCHES are read when nothing earlier matches.
                    String[] branches = ShichenUtils.BRANCHES;
                    if (zhi.contains(branches[0])) {
                        str = "\u5b50\u4e0d\u95ee\u535c\uff0c\u81ea\u60f9\u707e\u6b83\uff0823:00-00:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u5b50\u65f6\u4e0d\u8981\u535c\u5366\uff0c\u5426\u5219\u597d\u4e8b\u4e5f\u8981\u53d8\u6210\u574f\u4e8b\u3002";
                    } else if (zhi.contains(branches[1])) {
                        str = "\u4e11\u4e0d\u51a0\u5e26\uff0c\u4e3b\u4e0d\u8fd8\u4e61\uff0801:00-02:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u4e11\u65f6\u4e0d\u8981\u4e0a\u4efb\u51fa\u884c\uff0c\u5426\u5219\u96be\u56de\u6545\u4e61\u3002";
                    } else if (zhi.contains(branches[2])) {
                        str = "\u5bc5\u4e0d\u796d\u7940\uff0c\u9b3c\u795e\u4e0d\u507f\uff0803:00-04:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u5bc5\u65f6\u4e0d\u8981\u796d\u5960\u7956\u5148\u3001\u4ea1\u7075\uff0c\u8fd9\u5929\u796d\u62dc\uff0c\u9634\u95f4\u7684\u4ea1\u4eba\u662f\u6536\u4e0d\u5230\u7684\u3002";
                    } else if (zhi.contains(branches[3])) {
                        str = "\u536f\u4e0d\u7a7f\u4e95\uff0c\u6cc9\u6c34\u4e0d\u9999\uff0805:00-06:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u536f\u65f6\u4e0d\u8981\u6253\u4e95\uff0c\u6253\u51fa\u7684\u4e95\u6c34\u5473\u9053\u4e0d\u597d\u3002";
                    } else if (zhi.contains(branches[4])) {
                        str = "\u8fb0\u4e0d\u54ed\u6ce3\uff0c\u5fc5\u4e3b\u91cd\u4e27\uff0807:00-08:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u8fb0\u65f6\u4e0d\u53ef\u56e0\u4e3a\u4e8b\u60c5\u800c\u54ed\u6ce3\uff0c\u5426\u5219\u4f1a\u6709\u4e27\u4e8b\u518d\u6b21\u53d1\u751f\u3002";
                    } else if (zhi.contains(branches[5])) {
                        str = "\u5df3\u4e0d\u8fdc\u884c\uff0c\u8d22\u7269\u4f0f\u85cf\uff0809:00-10:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u5df3\u65f6\u4e0d\u8981\u5916\u51fa\u65c5\u6e38\uff0c\u8d70\u8f83\u8fdc\u7684\u4eb2\u621a\uff0c\u5426\u5219\u5bb6\u91cc\u4f1a\u906d\u8d3c\uff0c\u5bb6\u91cc\u7684\u94b1\u8d22\u8981\u85cf\u597d\u3002";
                    } else if (zhi.contains(branches[6])) {
                        str = "\u5348\u4e0d\u82eb\u76d6\uff0c\u5ba4\u4e3b\u66f4\u5f20\uff0811:00-12:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u5348\u65f6\u4e0d\u8981\u76d6\u5c4b\u9876\uff0c\u4e5f\u5c31\u662f\u5728\u8fd9\u65f6\u4e0d\u8981\u5efa\u7b51\u5c01\u9876\u3002\u81ea\u5df1\u76d6\u7684\u623f\u5b50\uff0c\u4f1a\u56e0\u7f3a\u94b1\u800c\u5356\u6389\u3002";
                    } else if (zhi.contains(branches[7])) {
                        str = "\u672a\u4e0d\u670d\u836f\uff0c\u6bd2\u6c14\u5165\u80a0\uff0813:00-14:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u672a\u65f6\u4e0d\u5b9c\u670d\u836f\uff0c\u662f\u836f\u4e09\u5206\u6bd2\uff0c\u8fd9\u4e2a\u6bd2\u6c14\u4f1a\u6e17\u5165\u4f53\u5185\u3002";
                    } else if (zhi.contains(branches[8])) {
                        str = "\u7533\u4e0d\u5b89\u5e8a\uff0c\u9b3c\u795f\u5165\u623f\uff0815:00-16:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u7533\u65f6\u4e0d\u8981\u5b89\u7f6e\u5e8a\u94fa\uff0c\u8fd9\u65f6\u5b89\u7f6e\u5e8a\u94fa\uff0c\u9b3c\u602a\u4f1a\u8ddf\u7740\u5165\u5ba4\u5185\u3002";
                    } else if (zhi.contains(branches[9])) {
                        str = "\u9149\u4e0d\u4f1a\u5ba2\uff0c\u5bbe\u4e3b\u6709\u4f24\uff0817:00-18:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u9149\u65f6\u4e0d\u8981\u56de\u89c1\u5ba2\u4eba\uff0c\u4e0d\u8981\u53bb\u62dc\u4f1a\u5ba2\u4eba\uff0c\u5426\u5219\u5bf9\u4e3b\u4eba\u548c\u5ba2\u4eba\u90fd\u4e0d\u597d\u3002\u5f15\u7533\u4e3a\u751f\u610f\u8c08\u4e0d\u6210\u3002";
                    } else if (zhi.contains(branches[10])) {
                        str = "\u620a\u4e0d\u5403\u72ac\uff0c\u4f5c\u602a\u4e0a\u5e8a\uff0819:00-20:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u620a\u65f6\u4e0d\u8981\u5403\u72d7\u8089\uff0c\u5426\u5219\u4f1a\u5f15\u6765\u602a\u4e8b\u60c5\u3002";
                    } else if (zhi.contains(branches[11])) {
                        str = "\u4ea5\u4e0d\u5ac1\u5a36\uff0c\u5fc5\u4e3b\u5206\u5f20\uff0821:00-22:59\uff09\u3002\u8fd9\u53e5\u8bdd\u7684\u610f\u601d\u662f\u8bf4\u5728\u4ea5\u65f6\u4e0d\u8981\u7ed3\u5a5a\uff0c\u5426\u5219\u4f1a\u5206\u79bb\u3002";
                    }
                    // Appends the selected text, which may be empty, to the fixed prefix and sets
                    // the result on the taboo view.
                    TextHelper.appendAndSet(builder, str, pzbjView);
                }
                // The dialog is created and shown only after every view has been filled.
                timeDialog.create().show();
                return;
            case 7:
                // Kinds 7 and 8 open the same star dialog and differ only in the host activity
                // type; every occurrence of one character is first removed from the palace text.
                ZiweiDialog cutDialogZiwei = new ZiweiDialog((ActivityZiwei) ((MultiTypeListAdapter) owner).host, ((Ziwei2) data).getXing(), ((Ziwei2) data).getGong().replace("在", ""));
                cutDialogZiwei.display();
                return;
            case 8:
                ZiweiDialog ziweiDialog = new ZiweiDialog((ActivityZiwei2) ((MultiTypeListAdapter) owner).host, ((Ziwei2) data).getXing(), ((Ziwei2) data).getGong().replace("在", ""));
                ziweiDialog.display();
                return;
            case 9:
                // Opens the zodiac detail page with the zodiac name taken directly from data,
                // using the fragment reached through the callback's target.
                AdMsgRouter.startNormalFragmentWithParam(((ZodiacFragment) ((MultiCallback) owner).target).hostActivity, "生肖详解", (String) data);
                return;
            case 10:
                // Opens the same page as kind 9, but the zodiac name comes from the age bean and
                // the fragment from the holder's adapter source.
                AdMsgRouter.startNormalFragmentWithParam(((ZodiacFragment) ((MultiTypeAdapter) ((ListItemViewHolder) owner).adapter3).source).hostActivity, "生肖详解", ((ShengxiaoAgeBean) data).getShengxiao());
                return;
            case 11:
                Intent eventIntent = new Intent();
                eventIntent.setClass(((EventFragment) owner).hostActivity, ActivityEventDetail.class);
                // The response's event URL is copied onto the bean before the bean is added as an
                // extra, so the detail screen receives it; the bean passed in is changed in place.
                EventFragment eventFragment = (EventFragment) owner;
                ((EventBean) data).setEventUrl(eventFragment.eventResp.getEventUrl());
                eventIntent.putExtra("mEventBean", (EventBean) data);
                eventFragment.startActivity(eventIntent);
                return;
            case 12:
                CalendarHomeFragment calendarHomeFragment = (CalendarHomeFragment) owner;
                TaoFestival calendarEntry = (TaoFestival) data;
                // Kinds 12, 13 and 28 open a web search page for a festival or solar-term name;
                // kinds 12 and 13 also pass the name as the page title.
                AdMsgRouter.openWebPage(calendarHomeFragment.getActivity(), "https://m.baidu.com/s?word=" + calendarEntry.getName(), calendarEntry.getName());
                return;
            case 13:
                com.torlevo.five.ui.HomeCalendarFragment2 homeCalendarFragment2 = (com.torlevo.five.ui.HomeCalendarFragment2) owner;
                FotoFestival dayEntry = (FotoFestival) data;
                AdMsgRouter.openWebPage(homeCalendarFragment2.getActivity(), "https://m.baidu.com/s?word=" + dayEntry.getName(), dayEntry.getName());
                return;
            case 14:
                final Context adapterContext = ((EventViewHolder) owner).adapter15.context;
                String imagePath = (String) data;
                // The preview address is the response's event URL followed by the relative path in
                // data; the dialog uses the adapter's context.
                ImagePreviewDialog imageDialog = new ImagePreviewDialog(adapterContext, ((EventListFragment) ((EventViewHolder) owner).adapter15.source).eventResp.getEventUrl() + imagePath);
                imageDialog.show();
                return;
            case 15:
                EventListFragment eventListFragment = (EventListFragment) ((EventViewHolder) owner).adapter15.source;
                ChoiceDialog deleteDialog = new ChoiceDialog(eventListFragment.hostActivity, "确认删除该条记录", "");
                // The dialog's callback is built with code 25 and this router, so the dispatcher
                // can reach the same holder and data when it runs.
                deleteDialog.callback = new CallbackDispatcher(25, this);
                deleteDialog.create().show();
                return;
            case 16:
                // Only a non-empty card string is members-only; a null or empty value skips the
                // check and shares straight away.
                if (!TextUtils.isEmpty((String) data) && !MemberUtils.isActivated()) {
                    ToastUtil.show("会员专享");
                    AdMsgRouter.startNormalFragment(((SendCardViewHolder) owner).adapter.owner.getActivity(), "我的会员");
                    return;
                }
                FragmentActivity requireActivity = ((SendCardViewHolder) owner).adapter.owner.hostActivity;
                ImageView imageView = ((SendCardViewHolder) owner).cardBg;
                // Shares the card background image view, with the integer argument 0, from the
                // owner fragment's host activity.
                new WeChatShareTask(requireActivity, imageView, 0).execute("");
                return;
            case 17:
                Intent weatherIntent = new Intent();
                // Passes the weather bean and the fragment's city name to the air-quality screen
                // under the keys caiyunBean and district.
                weatherIntent.putExtra("caiyunBean", (CaiyunWeatherBean) data);
                weatherIntent.putExtra("district", ((WeatherFragment2) owner).cityName);
                weatherIntent.setClass(((WeatherFragment2) owner).hostActivity, ActivityWeatherAqi.class);
                ((WeatherFragment2) owner).startActivity(weatherIntent);
                return;
            case 18:
                // Kinds 18 and 23 fill the luck-cycle rows using the inflater in data and the
                // array the panel or fragment already holds.
                BaziPanel baziPanel = (BaziPanel) owner;
                LayoutInflater layoutInflater = (LayoutInflater) data;
                DaYun[] panelItems = baziPanel.daYuns;
                baziPanel.fillDaYun(layoutInflater, panelItems);
                return;
            case 19:
                Intent detailIntent = new Intent();
                // Launches event details from the Activity in data with the bean from target,
                // which are the reverse roles of kind 11.
                detailIntent.setClass((Activity) data, ActivityEventDetail.class);
                detailIntent.putExtra("mEventBean", (EventBean) owner);
                ((Activity) data).startActivity(detailIntent);
                return;
            case 20:
                // Non-members get a toast and the membership page; members see the DayFortune text
                // in a detail dialog.
                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("会员可查看详细信息");
                    AdMsgRouter.startNormalFragment((ActivityJiriDetailVip) ((VipDayHolder) owner).adapter31.source, "我的会员");
                    return;
                }
                ActivityJiriDetailVip jiriActivity = (ActivityJiriDetailVip) ((VipDayHolder) owner).adapter31.source;
                str = ((DayFortune) data).toString();
                new ChoiceDialog(jiriActivity, "详细解读", "", str).create().show();
                return;
            case 21:
                Intent jiriIntent = new Intent();
                // One label is mapped to a different name before the detail screen opens; both
                // paths send the same type value.
                if (((String) data).equals("搬家")) {
                    jiriIntent.putExtra("name", "移徙");
                    jiriIntent.putExtra("type", "忌");
                    jiriIntent.setClass(((YiJiGridAdapter) owner).context, ActivityJiriDetail.class);
                    ((YiJiGridAdapter) owner).context.startActivity(jiriIntent);
                    return;
                } else {
                    jiriIntent.putExtra("name", (String) data);
                    jiriIntent.putExtra("type", "忌");
                    jiriIntent.setClass(((YiJiGridAdapter) owner).context, ActivityJiriDetail.class);
                    ((YiJiGridAdapter) owner).context.startActivity(jiriIntent);
                    return;
                }
            case 22:
                // Trims the text and then turns spaces into commas, e.g. " A B C " becomes
                // "A,B,C"; a double space inside, as in "A  B", gives "A,,B".
                str = ((StringBuffer) data).toString().trim().replace(" ", ",");
                new ChoiceDialog(((BaziResultFragment) owner).hostActivity, "神煞", str, "").create().show();
                return;
            case 23:
                BaziResultFragment baziResultFragment = (BaziResultFragment) owner;
                LayoutInflater resultInflater = (LayoutInflater) data;
                DaYun[] resultItems = baziResultFragment.daYunArray;
                baziResultFragment.fillDaYun(resultInflater, resultItems);
                return;
            case 24:
                str = ((StringBuffer) data).toString();
                ChoiceDialog yearDialog = new ChoiceDialog(((ResultYearFragment) ((UiTaskRunner) owner).target).getActivity(), str, "");
                // Shows the year text from data in a dialog whose callback is an indexed callback
                // built with 8.
                yearDialog.callback = new IndexedCallback(8);
                yearDialog.create().show();
                return;
            case 25:
                // Newlines in the forecast text become <br> tags before display.
                str = ((FortuneForecast) data).toString().replace("\n", "<br>");
                ChoiceDialog forecastDialog = new ChoiceDialog(((ResultYearFragment) ((UiTaskRunner) owner).target).getActivity(), str, "");
                forecastDialog.callback = new AppHelper();
                forecastDialog.create().show();
                return;
            case 26:
                // Two strings are built from the same text: concat keeps the pillar labels, while
                // str removes the four pillar prefixes; both turn spaces into commas.
                concat = ((String) data).replace(" ", ",");
                str = ((String) data).replace("年柱神煞：", "").replace("月柱神煞：", "").replace("日柱神煞：", "").replace("时柱神煞：", "").replace(" ", ",");
                new ChoiceDialog((ActivityXtmpResult) owner, concat, str, "").create().show();
                return;
            case 27:
                // A login state of 0 skips every action and opens the login screen instead.
                if (UserSession.instance.getLoginState() != 0) {
                    ((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).name = ((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).nameEdit.getText().toString();
                    // By this point the fragment's name has been refreshed from its edit text, so
                    // any analysis started below sees the latest input; data is the tapped label.
                    str = (String) data;
                    switch (str) {
                        case "专业起名":
                            String namePage = "好名精选";
                            AdMsgRouter.startNormalFragment(((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).hostActivity, namePage);
                            return;
                        // Both divination labels start the same combined analysis.
                        case "六爻排盘":
                        case "梅花排盘":
                            ((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).startAnalysis("六爻梅花");
                            return;
                        case "每日灵签":
                            String signPage = "每日一签";
                            AdMsgRouter.startNormalFragment(((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).hostActivity, signPage);
                            return;
                        case "持续完善":
                            ToastUtil.show("敬请期待，我们会持续完善！");
                            return;
                        // Any other label is passed to startAnalysis unchanged.
                        default:
                            ((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).startAnalysis(str);
                            return;
                    }
                }
                Intent loginIntent = new Intent();
                loginIntent.setClass(((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).hostActivity, ActivityLogin.class);
                ((BaziInputFragment) ((MultiTypeAdapter) ((ItemViewHolder) owner).source).source).hostActivity.startActivity(loginIntent);
                return;
            case 28:
                EventHomeFragment eventHomeFragment = (EventHomeFragment) owner;
                JieQi calendarItem = (JieQi) data;
                // The solar-term object is concatenated directly, so its toString supplies the
                // search word, and the page title is empty.
                AdMsgRouter.openWebPage(eventHomeFragment.getActivity(), "https://m.baidu.com/s?word=" + calendarItem, "");
                return;
            default:
                // Fallback for kinds outside 0 to 28: the second and third parts are parsed as
                // integers, so {"1990","05","07"} becomes 5-7. A non-numeric part throws
                // NumberFormatException, and fewer than three parts throws
                // ArrayIndexOutOfBoundsException.
                String[] parts = (String[]) data;
                concat = Integer.parseInt(parts[1]) + "-" + Integer.parseInt(parts[2]);
                AdMsgRouter.startNormalFragmentWithParam(((MineFragment) owner).hostActivity, "生日密码", concat);
                return;
        }
    }
}
