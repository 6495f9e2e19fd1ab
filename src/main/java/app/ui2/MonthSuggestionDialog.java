/*
 * Shows lunar-month advice for one birth record. The constructor reads the favourable element and
 * the strength from BirthdayShareDialog.readChart. It then labels the three tabs from today's
 * lunar month and shows that month. showMonth takes the pillar of the month's first day and splits
 * it into stem and branch. It passes them, with favourable and strong, to
 * BirthdayShareDialog.advice and writes the result into contentText. The share button renders
 * contentLayout through a share task.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.util.LunarUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;

import app.base.BaseDialog;

/**
 * 本月建议: the month's advice for a birth record. The three tabs are this lunar month and the
 * next two, read as BirthdayShareDialog reads a year, by the month pillar.
 */
public final class MonthSuggestionDialog extends BaseDialog implements View.OnClickListener {

    public final ImageView closeButton;
    public final ImageView shareButton;
    public final TextView contentText;
    public final LinearLayout contentLayout;
    /** The three tabs: this month, next month, the month after. */
    public final TextView firstTab, secondTab, thirdTab;
    /** The same three tabs, under the names the first tab's listener uses. */
    public final TextView suggestTab1, suggestTab2, suggestTab3;
    /**
     * Stay empty and false when readChart returns null, so advice still gets valid arguments.
     */
    public String favourable = "";
    public boolean strong;

    public MonthSuggestionDialog(Activity activity, RespSmRecode.SmRecode data) {
        super(activity);
        setContentLayout(R.layout.dialog_today);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        this.closeButton = (ImageView) findView(R.id.img_close);
        this.shareButton = (ImageView) findView(R.id.img_share);
        this.contentText = (TextView) findView(R.id.tv_content);
        this.contentLayout = (LinearLayout) findView(R.id.rl_content);
        // Each tab is stored under two field names; both refer to the same view.
        this.firstTab = this.suggestTab1 = (TextView) findView(R.id.tvTime1);
        this.secondTab = this.suggestTab2 = (TextView) findView(R.id.tvTime2);
        this.thirdTab = this.suggestTab3 = (TextView) findView(R.id.tvTime3);
        ((TextView) findView(R.id.tv_title)).setText("本月建议");
        this.closeButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        String[] parts = BirthdayShareDialog.readChart(data);
        if (parts != null) {
            this.favourable = parts[0];
            // A sixth-index value containing 强 sets strong; a null or empty value leaves it false.
            this.strong = !TextUtils.isEmpty(parts[6]) && parts[6].contains("强");
        }
        Lunar today = new Lunar();
        // new Lunar() is today's lunar date, so the first tab is always the current lunar month.
        LunarMonth month = LunarMonth.fromYm(today.getYear(), today.getMonth());
        this.firstTab.setText(name(month));
        this.secondTab.setText(name(month.next(1)));
        this.thirdTab.setText(name(month.next(2)));
        // All three listeners receive this month; which month a tab shows when tapped is decided
        // inside its listener.
        this.firstTab.setOnClickListener(new DateTypeClickListener(this, month));
        this.secondTab.setOnClickListener(new CalendarTabClickListener(this, month));
        this.thirdTab.setOnClickListener(new CalendarTabClickListener2(this, month));
        // Showing the current month here fills the content before any tab is tapped.
        selectDate(month);
    }

    private static String name(LunarMonth month) {
        int m = month.getMonth();
        // Leap months have negative numbers: -4 gives 闰 plus MONTH[4] plus 月, and 4 gives the same
        // name without 闰.
        return (m < 0 ? "闰" : "") + LunarUtil.MONTH[Math.abs(m)] + "月";
    }

    /** The first tab's month. */
    public final void selectDate(LunarMonth month) {
        showMonth(month);
    }

    public final void showMonth(LunarMonth month) {
        // The month pillar is that of the month's first day.
        Lunar first = Lunar.fromYmd(month.getYear(), month.getMonth(), 1);
        String ganZhi = first.getMonthInGanZhi();
        // The pillar is two characters: the first is the stem and the second the branch, so 甲子
        // gives 甲 and 子.
        contentText.setText(BirthdayShareDialog.advice(month.getYear() + "年" + name(month) + "（" + ganZhi + "月）",
                ganZhi.substring(0, 1), ganZhi.substring(1, 2), favourable, strong));
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        } else if (view == this.shareButton) {
            // The task gets the host activity and contentLayout, so the share shows the advice
            // block only.
            new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), this.contentLayout).execute("");
        }
    }
}
