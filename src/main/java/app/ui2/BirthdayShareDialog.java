package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.LunarYear;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;

import java.util.ArrayList;
import java.util.StringTokenizer;

import app.base.BaseDialog;
import app.calc.ZodiacUtils;

/**
 * 今年建议: the year's advice for a birth record. The three tabs are this lunar year and the next
 * two; each is read by how its stem and branch stand to the chart's favourable element (喜用神)
 * and to the strength of the day master.
 */
public final class BirthdayShareDialog extends BaseDialog implements View.OnClickListener {

    private static final String ELEMENTS = "木火土金水";

    public final ImageView closeButton;
    public final ImageView shareButton;
    public final TextView contentText;
    public final LinearLayout contentLayout;
    /** The three tabs: this year, next year, the year after. */
    public final TextView tabFirst, tabSecond, tabThird;
    /** The same three tabs, under the names the first tab's listener uses. */
    public final TextView yearView, monthView, dayView;
    /** The chart's favourable element, "" when the record has no readable birthday. */
    public String favourable = "";
    public boolean strong;

    public BirthdayShareDialog(Activity activity, RespSmRecode.SmRecode data) {
        super(activity);
        setContentLayout(R.layout.dialog_today);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));
        this.closeButton = (ImageView) findView(R.id.img_close);
        this.shareButton = (ImageView) findView(R.id.img_share);
        this.contentText = (TextView) findView(R.id.tv_content);
        this.contentLayout = (LinearLayout) findView(R.id.rl_content);
        this.tabFirst = this.yearView = (TextView) findView(R.id.tvTime1);
        this.tabSecond = this.monthView = (TextView) findView(R.id.tvTime2);
        this.tabThird = this.dayView = (TextView) findView(R.id.tvTime3);
        ((TextView) findView(R.id.tv_title)).setText("今年建议");
        this.closeButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        String[] parts = readChart(data);
        if (parts != null) {
            this.favourable = parts[0];
            this.strong = !TextUtils.isEmpty(parts[6]) && parts[6].contains("强");
        }
        LunarYear year = LunarYear.fromYear(new com.nlf.calendar.Lunar().getYear());
        this.tabFirst.setText(year.getGanZhi() + "年");
        this.tabSecond.setText(year.next(1).getGanZhi() + "年");
        this.tabThird.setText(year.next(2).getGanZhi() + "年");
        this.tabFirst.setOnClickListener(new DateClickListener(this, year));
        this.tabSecond.setOnClickListener(new PageNextClickListener(this, year));
        this.tabThird.setOnClickListener(new TabNextClickListener(this, year));
        selectDay(year);
    }

    /** The first tab's year. */
    public final void selectDay(LunarYear year) {
        showPeriod(year);
    }

    public final void showPeriod(LunarYear year) {
        String ganZhi = year.getGanZhi();
        contentText.setText(advice(year.getYear() + "年（" + ganZhi + "年）", ganZhi.substring(0, 1), ganZhi.substring(1, 2),
                favourable, strong));
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            dismiss();
        } else if (view == this.shareButton) {
            new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), this.contentLayout).execute("");
        }
    }

    /**
     * The chart of a record whose birthday reads "1990年1月2日3时4分" (the minute may be missing):
     * ZodiacUtils' parts, favourable element first and the strength verdict at index 6; null when
     * the birthday cannot be read.
     */
    public static String[] readChart(RespSmRecode.SmRecode data) {
        String birthday = data == null ? null : data.getBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return null;
        }
        StringTokenizer tokenizer = new StringTokenizer(birthday.replace("公历", "").replace("农历", ""), "年月日点时分");
        ArrayList<String> tokens = new ArrayList<>(5);
        while (tokenizer.hasMoreTokens()) {
            tokens.add(tokenizer.nextToken().trim());
        }
        if (tokens.size() < 4) {
            return null;
        }
        for (String token : tokens) {
            if (!token.matches("\\d+")) {
                return null;
            }
        }
        return ZodiacUtils.getFieldTexts(tokens.get(0), tokens.get(1), tokens.get(2), tokens.get(3),
                tokens.size() > 4 ? tokens.get(4) : "0");
    }

    /**
     * The advice for a period whose pillar is stem and branch: each of the two is the favourable
     * element (喜用神当值), gives birth to it (得生扶), is controlled by it, or controls it (忌神),
     * and a strong or weak day master reads the rest.
     */
    public static String advice(String period, String stem, String branch, String favourable, boolean strong) {
        StringBuilder text = new StringBuilder(period).append("\n");
        if (TextUtils.isEmpty(favourable) || ELEMENTS.indexOf(favourable) < 0) {
            return text.append("请先完善出生时间，以便分析喜用神。").toString();
        }
        int good = 0;
        for (String part : new String[]{stem, branch}) {
            String element = ZodiacUtils.elementOf(part);
            text.append(part).append("属").append(element).append("：");
            int relation = (ELEMENTS.indexOf(element) - ELEMENTS.indexOf(favourable) + 5) % 5;
            switch (relation) {
                case 0:
                    text.append("喜用神当值，做事顺利，贵人运强。\n");
                    good += 2;
                    break;
                case 4:
                    text.append("生扶喜用神，得助力，宜积极进取。\n");
                    good += 1;
                    break;
                case 3:
                    text.append("克制喜用神，忌神当道，宜谨慎行事。\n");
                    good -= 2;
                    break;
                default:
                    text.append(strong ? "泄耗日主，宜量力而行。\n" : "日主偏弱，宜稳中求进。\n");
                    break;
            }
        }
        if (good >= 2) {
            text.append("总体：运势亨通，宜把握机会，开拓进取。");
        } else if (good >= 0) {
            text.append("总体：运势平稳，宜按部就班，稳扎稳打。");
        } else {
            text.append("总体：阻碍较多，宜守不宜攻，多听取他人意见。");
        }
        return text.toString();
    }
}
