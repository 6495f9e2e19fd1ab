package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.nlf.calendar.Lunar;

//选择今日的运势
public final class FirstTimeClickListener implements View.OnClickListener {
    public final TodayFortuneDialog holder;
    public final Lunar calendar;

    public FirstTimeClickListener(TodayFortuneDialog holder, Lunar cal) {
        this.holder = holder;
        calendar = cal;
    }

    /**
     * Marks the first time label as selected and shows the fortune for the bound day itself.
     */
    @Override
    public final void onClick(View v) {
        holder.timeText1.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        holder.timeText2.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        holder.timeText3.setBackgroundResource(R.drawable.shape_zysm_edittext_bg);
        holder.showDailyFortune(calendar);
    }
}
