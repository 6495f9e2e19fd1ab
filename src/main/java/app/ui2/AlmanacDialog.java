/*
 * Builds a centered dialog that shows one day's almanac data computed with the lunar calendar
 * library: solar and lunar dates, the ganzhi of the year, month and day, lucky directions,
 * suitable and avoided activities, zodiac luck and clash details. All the work happens in the
 * constructor. It finds the views, shows or hides the member-only views, parses the date string as
 * year-month-day and lets the resulting Lunar object fill most text fields. Clicks on three views
 * go to PanelClickListener with codes 0 to 2. The confirm button is handled here: it starts a
 * share of a capture of the content layout, and then the dialog is dismissed.
 */
package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.CircleImageView;

import app.calc.ZodiacUtils;
import app.base.BaseDialog;
import app.base2.TextFormatter;
import app.user.UserSession;

public final class AlmanacDialog extends BaseDialog implements View.OnClickListener {
    public final CircleImageView headImage;
    public final TextView nickName;
    public final TextView signCount;
    public final TextView solarDate;
    public final TextView luckZodiac1;
    public final TextView luckZodiac2;
    public final TextView unluckZodiac1;
    public final TextView wealthDirection;
    public final TextView joyDirection;
    public final TextView happinessDirection;
    public final TextView suitableText;
    public final TextView avoidText;
    public final LinearLayout zodiacLayout;
    public final TextView evilSpiritText;
    public final TintTextView clashText;
    public final TintTextView restrainText;
    public final TextView zodiacLuckText;
    public final TintButton confirmButton;
    public final TintButton vipButton;
    public final TextView yearGanZhiText;
    public final TextView monthGanZhiText;
    public final TextView dayGanZhiText;
    public final TextView zodiacText;
    public final LinearLayout contentLayout;
    public final RelativeLayout zodiacContainer;
    /**
     * True as declared, so onClick dismisses the dialog after each click it handles.
     */
    public final boolean dismissable = true;

    /**
     * dateStr is read as three hyphen-separated integers for year, month and day. A null or empty
     * value is replaced by AppUtils.getToday().
     */
    public AlmanacDialog(FragmentActivity fm, String dateStr) {
        super(fm);
        setContentLayout(R.layout.dialog_signsucess);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        this.contentLayout = (LinearLayout) findView(R.id.ll_content);
        TintLinearLayout userInfoLayout = (TintLinearLayout) findView(R.id.llUser);
        this.headImage = (CircleImageView) findView(R.id.imgHead);
        this.nickName = (TextView) findView(R.id.tvNickName);
        TextView curdaysText = (TextView) findView(R.id.tvCurdaysDes);
        this.signCount = (TextView) findView(R.id.tvSignCount);
        FrameLayout titleLayout = (FrameLayout) findView(R.id.title);
        this.solarDate = (TextView) findView(R.id.tv_gongli_day);
        this.luckZodiac1 = (TextView) findView(R.id.tvLuckShengxiao);
        LinearLayout luckZodiac2Layout = (LinearLayout) findView(R.id.llLuckShengxiao2);
        this.luckZodiac2 = (TextView) findView(R.id.tvLuckShengxiao2);
        LinearLayout unluckZodiacLayout = (LinearLayout) findView(R.id.llNoLuckShengxiao);
        this.unluckZodiac1 = (TextView) findView(R.id.tvNoLuckShengxiao);
        this.wealthDirection = (TextView) findView(R.id.tvCai);
        this.joyDirection = (TextView) findView(R.id.tvFu);
        this.happinessDirection = (TextView) findView(R.id.tvXi);
        LinearLayout suitableLayout = (LinearLayout) findView(R.id.ll41);
        this.suitableText = (TextView) findView(R.id.tv_yi);
        LinearLayout avoidLayout = (LinearLayout) findView(R.id.ll43);
        this.avoidText = (TextView) findView(R.id.tv_ji);
        this.zodiacLayout = (LinearLayout) findView(R.id.llShengxiao);
        this.evilSpiritText = (TextView) findView(R.id.tvSha);
        this.clashText = (TintTextView) findView(R.id.tvChong);
        this.restrainText = (TintTextView) findView(R.id.tvKe);
        this.zodiacLuckText = (TextView) findView(R.id.tvShengxiaoLuck);
        this.confirmButton = (TintButton) findView(R.id.btnYes);
        this.vipButton = (TintButton) findView(R.id.btnVip);
        this.yearGanZhiText = (TextView) findView(R.id.tvBaziNian);
        this.monthGanZhiText = (TextView) findView(R.id.tvBaziYue);
        this.dayGanZhiText = (TextView) findView(R.id.tvBaziRi);
        this.zodiacContainer = (RelativeLayout) findView(R.id.rlShengxiao);
        this.zodiacText = (TextView) findView(R.id.tvShengxiao);

        // The zodiac container and the three ganzhi labels are visible only when
        // MemberUtils.canAccessZysm() returns true. Their text is still set further down in either
        // case.
        if (MemberUtils.canAccessZysm()) {
            this.zodiacContainer.setVisibility(View.VISIBLE);
            this.yearGanZhiText.setVisibility(View.VISIBLE);
            this.monthGanZhiText.setVisibility(View.VISIBLE);
            this.dayGanZhiText.setVisibility(View.VISIBLE);
        } else {
            this.zodiacContainer.setVisibility(View.GONE);
            this.yearGanZhiText.setVisibility(View.GONE);
            this.monthGanZhiText.setVisibility(View.GONE);
            this.dayGanZhiText.setVisibility(View.GONE);
        }

        // The width is 90% of the screen width in pixels. For example, a 1080-pixel-wide display
        // gives (1080 * 9) / 10 = 972.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        setWidth((metrics.widthPixels * 9) / 10);

        if (TextUtils.isEmpty(dateStr)) {
            dateStr = AppUtils.getToday();
        }

        if (!TextUtils.isEmpty(dateStr)) {
            String[] parts = dateStr.split("-");
            if (parts != null && parts.length > 2) {
                String yearPart = parts[0];
                String monthPart = parts[1];
                String dayPart = parts[2];
            }
        }

        // The date is split again here. Fewer than three parts throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException, and
        // both propagate out of the constructor.
        String[] dateParts = dateStr.split("-");
        // The conversion to the lunar date uses 12:00:00 as the time of day.
        Solar lunarCalendar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), 12, 0, 0);
        Lunar lunarDate = lunarCalendar.getLunar();

        // Concatenating with an empty string turns each direction description into a String for
        // setText.
        this.wealthDirection.setText(("") + lunarDate.getDayPositionCaiDesc());
        this.happinessDirection.setText(("") + lunarDate.getDayPositionXiDesc());
        this.joyDirection.setText(("") + lunarDate.getDayPositionFuDesc());

        List<String> dayYiList = lunarDate.getDayYi();
        // TextFormatter.append adds each item with a space separator. An empty result shows a
        // fixed text instead.
        StringBuffer dayYiBuffer = new StringBuffer();
        for (String yiItem : dayYiList) {
            TextFormatter.append(yiItem, " ", dayYiBuffer);
        }
        this.suitableText.setText(!TextUtils.isEmpty(dayYiBuffer.toString()) ? dayYiBuffer.toString() : "诸事不宜");

        List<String> dayJiList = lunarDate.getDayJi();
        StringBuffer dayJiBuffer = new StringBuffer();
        for (String jiItem : dayJiList) {
            TextFormatter.append(jiItem, " ", dayJiBuffer);
        }
        String avoidContent = !TextUtils.isEmpty(dayJiBuffer.toString()) ? dayJiBuffer.toString() : "诸事有忌";
        // When lunarDate.getFoto().isDayYangGong() is true, a fixed suffix is appended to the
        // avoid text through concat.
        this.avoidText.setText(lunarDate.getFoto().isDayYangGong() ? com.tencent.mm.opensdk.modelbiz.AppUtils.concat(avoidContent, " 杨公忌") : avoidContent);

        // ZodiacUtils.getLuckList takes the day's zodiac. Entries 0 and 1 fill the two lucky views
        // and entry 2 fills the unlucky one.
        ArrayList<String> daySx = ZodiacUtils.getLuckList(lunarDate.getDayShengXiao());
        if (daySx.size() > 1) {
            this.luckZodiac1.setText(daySx.get(0));
            this.luckZodiac2.setText(daySx.get(1));
            this.unluckZodiac1.setText(daySx.get(2));
        }

        // The first line holds the solar year, month and day with the Chinese weekday, and a
        // second line holds the lunar month and day.
        this.solarDate.setText("公元 " + lunarCalendar.getYear() + "年" + lunarCalendar.getMonth() + "月" + lunarCalendar.getDay() + "日 星期" + lunarCalendar.getWeekInChinese() + "\n农历 " + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese());
        // The year ganzhi is taken by Li Chun, so it changes at that solar term rather than at the
        // lunar new year.
        this.yearGanZhiText.setText(lunarDate.getYearInGanZhiByLiChun() + "年");
        this.monthGanZhiText.setText(lunarDate.getMonthInGanZhi() + "月");
        this.dayGanZhiText.setText(lunarDate.getDayInGanZhi() + "日");

        // getDayClashInfo returns a list. Its first three entries are label and text pairs split
        // on the full-width colon, and the entries from index 3 on are joined as HTML lines. The
        // block runs only when there are more than three entries.
        ArrayList<String> daySxInfo = ZodiacUtils.getDayClashInfo(lunarDate.getDayInGanZhi());
        if (daySxInfo.size() > 3) {
            String[] conflictInfo = daySxInfo.get(0).split("：");
            String[] yearInfo = daySxInfo.get(1).split("：");
            String[] chongInfo = daySxInfo.get(2).split("：");

            // Each pair is shown only if the split yields at least two parts. The label is wrapped
            // in bold, colored brackets through HTML.
            if (conflictInfo != null && conflictInfo.length > 1) {
                this.evilSpiritText.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + conflictInfo[0] + "】：</font></b>" + conflictInfo[1]));
            }
            if (yearInfo != null && yearInfo.length > 1) {
                this.clashText.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + yearInfo[0] + "】：</font></b>" + yearInfo[1]));
            }
            if (chongInfo != null && chongInfo.length > 1) {
                // The restrain line also gets an underlined prompt, which matches the click
                // listener set on restrainText below.
                this.restrainText.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + chongInfo[0] + "】：</font></b>" + chongInfo[1] + "<u><font  color=#4276c5>点击查看您的八字!</font></u>"));
            }
            StringBuffer sxLuck = new StringBuffer();
            // Each entry ends with a br tag so fromHtml renders one entry per line. trim strips
            // only whitespace, so the last br tag stays.
            for (int j = 3; j < daySxInfo.size(); j++) {
                sxLuck.append(daySxInfo.get(j) + "<br>");
            }
            this.zodiacLuckText.setText(AppUtils.fromHtml(sxLuck.toString().trim()));
        }

        // PanelClickListener receives this dialog and a code for the clicked view: 0 for the
        // restrain text, 1 for the zodiac text, 2 for the VIP button.
        this.restrainText.setOnClickListener(new PanelClickListener(this, 0));
        this.zodiacText.setOnClickListener(new PanelClickListener(this, 1));
        this.vipButton.setOnClickListener(new PanelClickListener(this, 2));
        this.confirmButton.setOnClickListener(this);

        UserSession.instance.getUserId();
        // The nickname and avatar are hidden here, and the sign count view shows a fixed text
        // instead of a count.
        this.nickName.setVisibility(View.GONE);
        this.headImage.setVisibility(View.GONE);
        this.signCount.setText("365小时光APP等您体验");
    }

    /**
     * Only the confirm button triggers work. It captures contentLayout as a bitmap and passes it
     * with a fixed message to WeChatShareTask, which is executed with a single empty-string
     * argument. The dialog is then dismissed.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnYes) {
            new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), BitmapHelper.captureView(this.contentLayout, false),
                    "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html")
                    .execute(new String[]{""});
        }
        if (this.dismissable) {
            dismiss();
        }
    }
}
