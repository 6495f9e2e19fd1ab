/*
 * Shows, for a chosen day, the directions of five gods (财神, 喜神, 福神, 阳神, 阴神) looked up from that
 * day's stem, and lets the user pick one to read its description. showDate turns the date into a
 * lunar date and takes the stem from getEightChar().getDayGan(). It then fills the five text views
 * from ZodiacUtils.getGodDirections, selects 财神 and installs a DirectionClickListener on each icon
 * and on the point layout. Rendering runs on lazy visibility and on each TextHolder event, with
 * the hour and minute refreshed from the clock first. The dayStem it stores is what
 * DirectionClickListener later passes to ActivityLuoPan.
 */
package almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.ZodiacUtils;
import app.event.TextHolder;

import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.LinkedHashMap;

public class WealthDirectionFragment extends LazyLoadFragment {
    public int birthHour;
    public int birthMinute;
    public String date;
    /**
     * Stem from the latest showDate. It is kept in a field rather than a local because
     * DirectionClickListener reads it when opening ActivityLuoPan.
     */
    public String dayStem;
    public ImageView caiImage;
    public ImageView fuImage;
    public ImageView imgLuopan;
    public ImageView xiImage;
    public ImageView yangImage;
    public ImageView yinImage;
    public LinearLayout pointLayout;
    public TextView caiText;
    public TextView fuText;
    public TextView xiText;
    public TextView yangText;
    public TextView yinText;
    public TextView pointTitle;
    public TextView remarkText;
    public TintTextView tvMoreCxfw;
    /**
     * Raw map from god label to direction text. It starts empty and is replaced, not merged, by
     * each showDate.
     */
    public LinkedHashMap godMap;

    public WealthDirectionFragment() {
        date = AppUtils.getCurrentDate();
        godMap = new LinkedHashMap();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            birthHour = AppUtils.getCurrentHour();
            birthMinute = AppUtils.getCurrentMinute();
            showDate(date);
        }
    }

    public final void showDate(String date) {
        try {
            if (TextUtils.isEmpty(date)) {
                date = AppUtils.getCurrentDate();
            }
            String[] s = date.split("-");
            if (s != null && s.length > 2) {
                // The Solar carries the refreshed hour and minute as its time of day, unlike
                // ShuJiuFragment's date-only Solar.
                Solar solarDate = new Solar(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), birthHour, birthMinute, 0);
                Lunar lunarDate = solarDate.getLunar();
                String string = AppUtils.formatDate(date);
                this.pointTitle.setText(string + "(农历：" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + ")");
                this.dayStem = lunarDate.getEightChar().getDayGan();
                this.godMap = ZodiacUtils.getGodDirections(dayStem);
                // Values are cast to CharSequence. A value of another type throws
                // ClassCastException, which the catch below prints, and the rest of the redraw is
                // skipped.
                this.caiText.setText((CharSequence) this.godMap.get("财神"));
                this.xiText.setText((CharSequence) this.godMap.get("喜神"));
                this.fuText.setText((CharSequence) this.godMap.get("福神"));
                this.yangText.setText((CharSequence) this.godMap.get("阳神"));
                this.yinText.setText((CharSequence) this.godMap.get("阴神"));
                // Resetting and then selecting 财神 returns the panel to its default state on every
                // date change, whichever icon was chosen before.
                resetImages();
                // 默认选中财神
                this.caiImage.setBackgroundResource(R.drawable.img_round_small_cai_selected);
                // This is the same text that DirectionClickListener's case 1 shows when the 财神
                // icon is tapped again.
                this.remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                // Types 1 to 5 map to the icons in the order 财, 喜, 福, 阳, 阴. Type 6 on the point
                // layout reaches the listener's default branch and its access checks.
                this.caiImage.setOnClickListener(new DirectionClickListener(this, 1));
                this.xiImage.setOnClickListener(new DirectionClickListener(this, 2));
                this.fuImage.setOnClickListener(new DirectionClickListener(this, 3));
                this.yangImage.setOnClickListener(new DirectionClickListener(this, 4));
                this.yinImage.setOnClickListener(new DirectionClickListener(this, 5));
                this.pointLayout.setOnClickListener(new DirectionClickListener(this, 6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts all five icons on their normal drawable. Both showDate and DirectionClickListener call
     * it before setting one selected drawable.
     */
    public final void resetImages() {
        this.caiImage.setBackgroundResource(R.drawable.img_round_small_cai_normal);
        this.xiImage.setBackgroundResource(R.drawable.img_round_small_xi_normal);
        this.fuImage.setBackgroundResource(R.drawable.img_round_small_fu_normal);
        this.yangImage.setBackgroundResource(R.drawable.img_round_small_yang_normal);
        this.yinImage.setBackgroundResource(R.drawable.img_round_small_yin_normal);
    }

    @Subscribe
    public void onEventMainThread(TextHolder event) {
        date = event.text;
        birthHour = AppUtils.getCurrentHour();
        birthMinute = AppUtils.getCurrentMinute();
        showDate(date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_wnl_caixifangwei;
    }

    @Override
    public final void initView() {
        this.pointLayout = (LinearLayout) getViewById(R.id.llPoint);
        this.pointTitle = (TextView) getViewById(R.id.tvTitlePoint);
        this.caiText = (TextView) getViewById(R.id.tvCai);
        this.xiText = (TextView) getViewById(R.id.tvXi);
        this.fuText = (TextView) getViewById(R.id.tvFu);
        this.yangText = (TextView) getViewById(R.id.tvYang);
        this.yinText = (TextView) getViewById(R.id.tvYin);

        this.caiImage = (ImageView) getViewById(R.id.img_cai);
        this.xiImage = (ImageView) getViewById(R.id.img_xi);
        this.fuImage = (ImageView) getViewById(R.id.img_fu);
        this.yangImage = (ImageView) getViewById(R.id.img_yang);
        this.yinImage = (ImageView) getViewById(R.id.img_yin);
        this.remarkText = (TextView) getViewById(R.id.tv_remark);

        this.imgLuopan = (ImageView) getViewById(R.id.imgLuopan);
        this.tvMoreCxfw = (TintTextView) getViewById(R.id.tvMoreCxfw);
        // This check runs once, when views are bound. When it is false, the more-link and
        // imgLuopan are hidden and the more-link gets no listener, though the point layout's type
        // 6 listener still opens the screen if checkAccess() passes.
        if (MemberUtils.canAccessZysm()) {
            this.tvMoreCxfw.setVisibility(View.VISIBLE);
            this.imgLuopan.setVisibility(View.VISIBLE);
            this.tvMoreCxfw.setOnClickListener(new DirectionClickListener(this, 0));
        } else {
            this.tvMoreCxfw.setVisibility(View.GONE);
            this.imgLuopan.setVisibility(View.GONE);
        }
    }
}
