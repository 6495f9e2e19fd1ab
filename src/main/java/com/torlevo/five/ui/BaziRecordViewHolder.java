/*
 * Binds one saved birth-record row in a sectioned list. The holder looks up its child views once,
 * and bind(int) fills them from the adapter's item at that position. A birthday that splits into
 * at least four numeric parts switches the row from the plain avatar layout to a four-pillar chart
 * built with the lunar calendar library. The chart's stems, branches and extra texts are coloured
 * through ZodiacUtils and the owning screen's colour map. The adapter supplies the shared state:
 * its items, its context, and the owning screen's side bar and colour map.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.calc.ZodiacUtils;
import androidx.core.content.ContextCompat;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import net.csdn.roundview.RoundLinearLayout;

public final class BaziRecordViewHolder extends BaseViewHolder {
    public final BaziAdapter adapter;
    public final TextView birthdayView;
    public final TextView createTimeView;
    public final TextView dayGanView;
    public final TextView dayZhiView;
    public final ImageView deleteImage;
    public final LinearLayout ganZhiLayout;
    public final ImageView headImage;
    public final LinearLayout itemLayout;
    public final RoundLinearLayout itemLayout2;
    public final TextView letterView;
    public final TextView mingGeView;
    public final TextView monthGanView;
    public final TextView monthZhiView;
    public final TextView nameView;
    public final TextView nianNayinView;
    public final ImageView sexImage;
    public final TextView suiView;
    public final TextView timeGanView;
    public final TextView timeZhiView;
    public final TextView xiYongView;
    public final TextView yearGanView;
    public final TextView yearZhiView;

    /**
     * The super call inflates list_item_baziname for this adapter. Each field is resolved once
     * here, so every later bind of a recycled row reuses the same views.
     */
    public BaziRecordViewHolder(BaziAdapter sectionIndexAdapter) {
        super(sectionIndexAdapter, R.layout.list_item_baziname);
        this.adapter = sectionIndexAdapter;
        this.letterView = (TextView) this.itemView.findViewById(R.id.letter);
        View view = this.itemView;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlItem);
        this.itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
        this.headImage = (ImageView) view.findViewById(R.id.img_head);
        this.createTimeView = (TextView) view.findViewById(R.id.tv_createTime);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.sexImage = (ImageView) view.findViewById(R.id.img_sex);
        this.suiView = (TextView) view.findViewById(R.id.tvSui);
        this.birthdayView = (TextView) view.findViewById(R.id.tv_birthday);
        TextView textView = (TextView) view.findViewById(R.id.tv_beizhu);
        this.ganZhiLayout = (LinearLayout) view.findViewById(R.id.llGanZhi);
        this.yearGanView = (TextView) view.findViewById(R.id.tvYearGan);
        this.yearZhiView = (TextView) view.findViewById(R.id.tvYearZhi);
        this.monthGanView = (TextView) view.findViewById(R.id.tvMonthGan);
        this.monthZhiView = (TextView) view.findViewById(R.id.tvMonthZhi);
        this.dayGanView = (TextView) view.findViewById(R.id.tvDayGan);
        this.dayZhiView = (TextView) view.findViewById(R.id.tvDayZhi);
        this.timeGanView = (TextView) view.findViewById(R.id.tvTimeGan);
        this.timeZhiView = (TextView) view.findViewById(R.id.tvTimeZhi);
        this.deleteImage = (ImageView) view.findViewById(R.id.img_delete);
        this.itemLayout2 = (RoundLinearLayout) view.findViewById(R.id.llItem2);
        this.nianNayinView = (TextView) view.findViewById(R.id.tvNianNayin);
        this.mingGeView = (TextView) view.findViewById(R.id.tvMingge);
        this.xiYongView = (TextView) view.findViewById(R.id.tvXiyong);
    }

    @Override
    public final void bind(int i) {
        BaziAdapter sectionIndexAdapter = this.adapter;
        // The record is read by position from the adapter's shared items list, so the position
        // must be inside that list or get throws.
        RespSmRecode.SmRecode item = (RespSmRecode.SmRecode) sectionIndexAdapter.items.get(i);
        // The letter header appears only while the letter index is visible, and only on the first row
        // of its section.
        if (sectionIndexAdapter.user.sideBar.getVisibility() == View.VISIBLE) {
            if (i == sectionIndexAdapter.getPositionForSection(sectionIndexAdapter.getSectionForPosition(i))) {
                this.letterView.setVisibility(View.VISIBLE);
                this.letterView.setText(item.getSortLetters());
            } else {
                this.letterView.setVisibility(View.GONE);
            }
        } else {
            this.letterView.setVisibility(View.GONE);
        }
        // Rows are recycled, so each bind first resets to the plain layout: pillars and the second
        // panel hidden, avatar shown, age cleared. Without this reset, a row whose birthday does
        // not parse would keep the previous record's chart.
        this.ganZhiLayout.setVisibility(View.GONE);
        this.itemLayout2.setVisibility(View.GONE);
        this.headImage.setVisibility(View.VISIBLE);
        this.suiView.setText("");
        String birthday = item.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            // The birthday is brought to exactly five parts. Five or more parts keep the first
            // five, exactly four get "0" appended as the fifth, and fewer leave dateParts null so
            // the row stays plain. For example, four parts [1990, 5, 12, 8] become [1990, 5, 12,
            // 8, 0].
            String[] splitBirthday = AppUtils.splitBirthday(birthday);
            String[] dateParts = splitBirthday.length > 4 ? new String[]{splitBirthday[0], splitBirthday[1], splitBirthday[2], splitBirthday[3], splitBirthday[4]} : splitBirthday.length > 3 ? new String[]{splitBirthday[0], splitBirthday[1], splitBirthday[2], splitBirthday[3], "0"} : null;
            if (dateParts != null) {
                this.ganZhiLayout.setVisibility(View.VISIBLE);
                this.itemLayout2.setVisibility(View.VISIBLE);
                this.headImage.setVisibility(View.GONE);
                // Only the first four parts reach Solar, with minute and second fixed at 0; the
                // fifth part is read only by getFieldTexts below. A non-numeric part makes
                // Integer.parseInt throw NumberFormatException out of bind.
                Solar solar = new Solar(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]), Integer.parseInt(dateParts[2]), Integer.parseInt(dateParts[3]), 0, 0);
                Lunar lunar = solar.getLunar();
                EightChar eightChar = lunar.getEightChar();
                this.nianNayinView.setText(solar.getYear() + "年生 " + eightChar.getYearNaYin() + "，");
                String ymd = solar.toYmd();
                String yearShengXiaoExact = lunar.getYearShengXiaoExact();
                // The age compares the solar year-month-day string with today's date, and the
                // zodiac animal uses the library's exact-year variant.
                String suiAge = AppUtils.calcAge(ymd, AppUtils.getToday());
                this.suiView.setText(suiAge + "，属" + yearShengXiaoExact);
                String dayGan = eightChar.getDayGan();
                // The day stem plus its element forms the mingge text, and the element alone is
                // the key into the shared colour map. When the map has no entry, the text colour
                // is left unchanged from before.
                String dayElement = ZodiacUtils.elementOf(dayGan);
                this.mingGeView.setText(dayGan.concat(dayElement));
                TextView mingGeText = this.mingGeView;
                Integer mingGeColor = (Integer) sectionIndexAdapter.user.colorMap.get(dayElement);
                if (mingGeColor != null) {
                    mingGeText.setTextColor(ContextCompat.getColor(sectionIndexAdapter.context, mingGeColor.intValue()));
                }
                // Each of the four pillars goes through bindLunarPair, which skips any pillar
                // whose stem or branch is empty.
                bindLunarPair(this.yearGanView, this.yearZhiView, eightChar.getYearGan(), eightChar.getYearZhi());
                bindLunarPair(this.monthGanView, this.monthZhiView, eightChar.getMonthGan(), eightChar.getMonthZhi());
                bindLunarPair(this.dayGanView, this.dayZhiView, eightChar.getDayGan(), eightChar.getDayZhi());
                bindLunarPair(this.timeGanView, this.timeZhiView, eightChar.getTimeGan(), eightChar.getTimeZhi());
                // Only the first string returned for the five date parts is shown. That same
                // string is the colour-map key, so it is coloured only when it matches a key
                // exactly.
                String xiYong = ZodiacUtils.getFieldTexts(dateParts[0], dateParts[1], dateParts[2], dateParts[3], dateParts[4])[0];
                this.xiYongView.setText(xiYong);
                TextView xiYongText = this.xiYongView;
                Integer xiYongColor = (Integer) sectionIndexAdapter.user.colorMap.get(xiYong);
                if (xiYongColor != null) {
                    xiYongText.setTextColor(ContextCompat.getColor(sectionIndexAdapter.context, xiYongColor.intValue()));
                }
            }
        }
        // A null or empty name shows the fixed placeholder. The birthday line shows the raw stored
        // string whether or not it parsed above.
        this.nameView.setText(TextUtils.isEmpty(item.getName()) ? "未命名" : item.getName());
        this.birthdayView.setText("公历：" + item.getBirthday());
        this.createTimeView.setText("测算时间：" + item.getOperateTime());
        // Only the exact value "男" selects the male icon pair; any other value, null included,
        // gets the female pair.
        int sexIcon = "男".equals(item.getSex()) ? R.drawable.icon_sexman : R.drawable.icon_sexwomen;
        int headIcon = "男".equals(item.getSex()) ? R.drawable.icon_sm_boy : R.drawable.icon_sm_gril;
        this.sexImage.setBackgroundResource(sexIcon);
        this.headImage.setBackgroundResource(headIcon);
        // New listeners are attached on every bind so a click acts on the record bound now, not
        // one from an earlier position. The trailing 0 and 1 tell the shared listener class which
        // control fired.
        this.deleteImage.setOnClickListener(new RecordItemClickListener(this, item, 0));
        this.itemLayout.setOnClickListener(new RecordItemClickListener(this, item, 1));
    }

    /**
     * Sets one pillar's stem and branch text and colours both with ZodiacUtils.getGanColor against
     * the owning activity. If either string is empty it returns before touching the views, so they
     * keep whatever they showed before.
     */
    public final void bindLunarPair(TextView textView, TextView textView2, String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return;
        }
        textView.setText(str);
        textView2.setText(str2);
        BaziAdapter sectionIndexAdapter = this.adapter;
        textView.setTextColor(ZodiacUtils.getGanColor(sectionIndexAdapter.user.getActivity(), str));
        textView2.setTextColor(ZodiacUtils.getGanColor(sectionIndexAdapter.user.getActivity(), str2));
    }
}
