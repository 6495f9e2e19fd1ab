/*
 * Shows the zodiac clash panel for one date. renderZodiac splits a year-month-day string on "-",
 * builds a lunar date from it plus the stored hour and minute, then fills the title, the clash and
 * sha texts, two icons and the luck texts. It runs on first visibility and again on each
 * TextHolder event from EventBus, which carries a new date. It also stores shengxiao, which both
 * ZodiacClickListener instances read when opening the detail screen.
 */
package almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.ZodiacUtils;
import app.event.TextHolder;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;

/**
 * 生肖沖煞
 */
public class ZodiacClashFragment extends LazyLoadFragment {
    /**
     * Starts as today's date; each TextHolder event replaces it, and it is then passed to
     * renderZodiac.
     */
    public String date = AppUtils.getCurrentDate();
    public LinearLayout zodiacLayout;
    public TextView titleText;
    public ImageView zodiacIcon1;
    public ImageView zodiacIcon2;
    public TextView clashText;
    public TextView shaText;
    public TextView luckText1;
    public TintTextView moreButton;
    public TextView luckText2;
    public TextView noLuckText;
    public LinearLayout luckLayout;
    public LinearLayout noLuckLayout;
    /**
     * Time of day fed into the Solar conversion; it is refreshed to the current time only on first
     * visibility and on each event, not on later visibility.
     */
    public int hour;
    public int minute;
    /**
     * Day zodiac from the last render that got this far; null before it, and read at click time by
     * ZodiacClickListener.
     */
    public String shengxiao;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl_shengxiaochongsha;
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        // Only the first visibility renders; later returns to the page keep what the last render
        // or event showed.
        if(isFirstVisible){//第一次可见
            hour = AppUtils.getCurrentHour();
            minute = AppUtils.getCurrentMinute();
            renderZodiac(date);
        }
    }

    @Override
    public final void initView() {
        zodiacLayout = (LinearLayout) getViewById(R.id.llShengxiao);
        titleText = (TextView) getViewById(R.id.tvTitleShengxiao);
        zodiacIcon1 = (ImageView) getViewById(R.id.imgShengxiao1);
        zodiacIcon2 = (ImageView) getViewById(R.id.imgShengxiao2);
        clashText = (TextView) getViewById(R.id.tvChong);
        shaText = (TextView) getViewById(R.id.tvSha);
        luckText1 = (TextView) getViewById(R.id.tvLuckShengxiao);
        moreButton = (TintTextView) getViewById(R.id.tvMoreSxcs);
        luckText2 = (TextView) getViewById(R.id.tvLuckShengxiao2);
        noLuckText = (TextView) getViewById(R.id.tvNoLuckShengxiao);
        luckLayout = (LinearLayout) getViewById(R.id.llLuckShengxiao2);
        noLuckLayout = (LinearLayout) getViewById(R.id.llNoLuckShengxiao);
        // Membership is checked only here, so a change in
        // access shows after the view is rebuilt.
        if(MemberUtils.canAccessZysm()){
            luckLayout.setVisibility(View.VISIBLE);
            noLuckLayout.setVisibility(View.VISIBLE);
        }else{
            luckLayout.setVisibility(View.GONE);
            noLuckLayout.setVisibility(View.GONE);
        }
        // The listener reads shengxiao only when clicked, so a click before any render passes
        // null.
        moreButton.setOnClickListener(new ZodiacClickListener(this, 0));
    }

    public final void renderZodiac(String date) {
        try {
            // Null or empty input falls back to today, but only this parameter changes, not the
            // date field.
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.getCurrentDate();
            }
            String[] split = date.split("-");
            // A string with fewer than two dashes skips rendering silently and leaves the views as
            // they were.
            if (split != null && split.length > 2) {
                // Parts are read as year, month and day, with seconds fixed at 0; a non-numeric
                // part throws and lands in the catch below.
                Lunar solar = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), hour, minute, 0).getLunar();
                String uppword = AppUtils.formatDate(date);
                StringBuilder sb2 = new StringBuilder();
                // The title is the formatted date followed by the lunar month and day in
                // full-width brackets.
                sb2.append(uppword).append("（农历：").append(solar.getMonthInChinese()).append("月").append(solar.getDayInChinese()).append("）");
                titleText.setText(sb2.toString());
                shengxiao = solar.getDayShengXiao();
                String show = ZodiacUtils.getClashText(shengxiao);
                // Keeps only the first character of the clash text, e.g. a two-character "ab"
                // gives "a"; a text of one character or none gives an empty string, which is also
                // what getIconRes receives for the second icon.
                String sha = !TextUtils.isEmpty(show) && show.length() > 1 ?  show.substring(0, 1) : "";
                shaText.setText("日煞：" + solar.getDaySha());
                zodiacIcon1.setBackgroundResource(ZodiacUtils.getIconRes(shengxiao));
                zodiacIcon2.setBackgroundResource(ZodiacUtils.getIconRes(sha));
                StringBuilder sb = new StringBuilder();
                sb.append(shengxiao);
                sb.append("日冲（");
                sb.append(solar.getDayChongGan());
                sb.append(solar.getDayChong());
                sb.append("）");
                sb.append(sha);
                clashText.setText(sb);
                ArrayList<String> n = ZodiacUtils.getLuckList(shengxiao);
                if(n.size() > 1){
                    // The first two list entries fill the luck texts and the third fills the
                    // no-luck text.
                    luckText1.setText(n.get(0));
                    luckText2.setText(n.get(1));
                    noLuckText.setText(n.get(2));
                }
                // A new mode-1 listener is set on each render, replacing the previous one.
                zodiacLayout.setOnClickListener(new ZodiacClickListener(this, 1));
            }
        } catch (Exception e) {
            // Any exception stops rendering partway, so views set before the failing step keep
            // their new values and the rest keep their old ones.
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(TextHolder res) {
        // Empty text is stored as is; renderZodiac then shows today without updating this field.
        this.date = res.text;
        hour = AppUtils.getCurrentHour();
        minute = AppUtils.getCurrentMinute();
        renderZodiac(date);
    }

}
