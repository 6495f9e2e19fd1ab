/*
 * Binds one row of the VIP good-day list from a DayFortune. The row shows the entry's solar date
 * as year, month and weekday, the day number, the lunar date, the sexagenary year, month and day,
 * the clash, the twelve officers and the day spirit, beside the total score and total description.
 * A click hands the DayFortune to ClickRouter with code 20.
 */
package app.almanac.ui;

import android.widget.TextView;

import com.torlevo.five.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import net.csdn.roundview.RoundLinearLayout;

import app.adapter.MultiTypeAdapter;
import app.base.BaseViewHolder;
import app.base2.TextFormatter;
import app.bazi2.DayFortune;
import app.clicks.ClickRouter;
import androidx.core.content.ContextCompat;

public final class VipDayHolder extends BaseViewHolder {
    /**
     * Its items must be DayFortune entries, and its context supplies every colour set in bind.
     */
    public final MultiTypeAdapter adapter31;

    /** 年月 */
    public final TextView monthText;
    /** 日期 */
    public final TextView dayText;
    /** 阴历 */
    public final TextView lunarText;
    /** 干支 */
    public final TextView ganzhiText;
    /** 冲煞 */
    public final TextView chongshaText;
    /** 建除 */
    public final TextView jianchuText;
    /** 黄黑道 */
    public final TextView huangheiText;
    /** 得分 */
    public final TextView scoreText;
    /** 点评 */
    public final TextView overallDescText;

    public final RoundLinearLayout itemLayout;

    public VipDayHolder(MultiTypeAdapter adapter) {
        super(adapter, R.layout.list_item_yi_vip);

        adapter31 = adapter;
        monthText = (TextView) itemView.findViewById(R.id.tv_month);
        dayText = (TextView) itemView.findViewById(R.id.tv_day);
        lunarText = (TextView) itemView.findViewById(R.id.tv_lunar);
        ganzhiText = (TextView) itemView.findViewById(R.id.tv_ganzhi);
        chongshaText = (TextView) itemView.findViewById(R.id.tv_chongsha);
        jianchuText = (TextView) itemView.findViewById(R.id.tv_jianchu);
        huangheiText = (TextView) itemView.findViewById(R.id.tv_huanghei);
        scoreText = (TextView) itemView.findViewById(R.id.tv_score);
        overallDescText = (TextView) itemView.findViewById(R.id.tv_overallDesc);
        itemLayout = (RoundLinearLayout) itemView.findViewById(R.id.llItem);
    }

    /**
     * The item at position must be a DayFortune with a non-null solar, or the cast or the getLunar
     * call throws.
     */
    @Override
    public void bind(int position) {
        TextView xiangshanyiText = monthText;
        TextView tvRiyunText = dayText;
        TextView xiangshanjiText = lunarText;
        MultiTypeAdapter adapter = adapter31;
        DayFortune entity = (DayFortune) adapter.items.get(position);
        Solar calendar = entity.solar;
        Lunar lunar = calendar.getLunar();
        // Year, month and the Chinese weekday share one line, and the month is not zero-padded.
        xiangshanyiText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月 星期" + calendar.getWeekInChinese());
        tvRiyunText.setText(calendar.getDay()+"");
        xiangshanjiText.setText("农历"+lunar.getMonthInChinese()+"月"+lunar.getDayInChinese());
        // Year stem, branch and zodiac come first, then month and day stem-branch, each group
        // followed by its unit and two spaces.
        ganzhiText.setText(lunar.getYearGan() + lunar.getYearZhi() + lunar.getYearShengXiao()
                + "年  " + lunar.getMonthGan() + lunar.getMonthZhi() + "月  "
                + lunar.getDayGan() + lunar.getDayZhi() + "日");

        // Shows the day's zodiac, then 日冲, then the zodiac it clashes with.
        chongshaText.setText(lunar.getDayShengXiao() + "日冲" + lunar.getDayChongShengXiao());
        jianchuText.setText("建除十二神：" + lunar.getZhiXing() + "日");
        huangheiText.setText("黄黑道：" + lunar.getDayTianShen());
        // %d formats the integer score with the default locale.
        scoreText.setText(String.format("%d", entity.totalScore));

        // Saturdays (6) and Sundays (0) turn red. All others are reset to the normal colour,
        // which recycled rows need.
        if (calendar.getWeek() == 6 || calendar.getWeek() == 0) {
            xiangshanyiText.setTextColor(ContextCompat.getColor(adapter.context, R.color.red));
            tvRiyunText.setTextColor(ContextCompat.getColor(adapter.context, R.color.red));
            xiangshanjiText.setTextColor(ContextCompat.getColor(adapter.context, R.color.red));
        }else {
            xiangshanyiText.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
            tvRiyunText.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
            xiangshanjiText.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
        }

        // Shows the entity's total description after the "点评：" label.
        TextFormatter.setSplitText(new StringBuilder("点评："), entity.totalDesc, overallDescText);

        // A new ClickRouter is set on each bind, so a recycled row always routes its current
        // entry.
        itemLayout.setOnClickListener(new ClickRouter(this, entity, 20));
    }
}
