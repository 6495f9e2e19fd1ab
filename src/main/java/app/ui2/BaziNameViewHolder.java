/*
 * Binds one saved chart record to a list row. bind reads the record at the given position from the
 * adapter's items, and from the stored birthday it derives the four stem and branch pairs, the
 * year NaYin, the day stem's element, the first field text from ZodiacUtils and the two ages,
 * colouring each. It then fills the name, dates, sex icons and four click listeners. A record
 * without a birthday shows only the avatar in place of the chart.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.ClickHandler;
import app.base.BaseViewHolder;
import app.calc.ZodiacUtils;
import androidx.core.content.ContextCompat;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import net.csdn.roundview.RoundLinearLayout;

public final class BaziNameViewHolder extends BaseViewHolder {
    public final RelativeLayout rlItem;
    public final ImageView imgHead;
    public final TextView tvCreateTime;
    public final TextView tvName;
    public final ImageView imgSex;
    public final TextView tvSui;
    public final TextView tvBirthday;
    public final LinearLayout llGanZhi;
    public final TextView tvYearGan;
    public final TextView tvYearZhi;
    public final TextView tvMonthGan;
    public final TextView tvMonthZhi;
    public final TextView tvDayGan;
    public final TextView tvDayZhi;
    public final TextView tvTimeGan;
    public final TextView tvTimeZhi;
    public final RoundLinearLayout llItem2;
    public final TextView tvNianNayin;
    public final TextView tvMingge;
    public final TextView tvXiyong;
    public final ImageView imgDelete;
    public final LinearLayout llItem;
    /**
     * Source of the row data and of the context used for colours; its fragment supplies the
     * activity passed to ZodiacUtils.getGanColor.
     */
    public final BaziNameAdapter adapter;

    /**
     * Inflates list_item_baziname through the base holder and caches each child view, so bind only
     * sets content.
     */
    public BaziNameViewHolder(BaziNameAdapter adapter) {
        super(adapter, R.layout.list_item_baziname);
        this.adapter = adapter;
        TextView letter = this.itemView.findViewById(R.id.letter);
        this.rlItem = this.itemView.findViewById(R.id.rlItem);
        this.imgHead = this.itemView.findViewById(R.id.img_head);
        this.tvCreateTime = this.itemView.findViewById(R.id.tv_createTime);
        this.tvName = this.itemView.findViewById(R.id.tv_name);
        this.imgSex = this.itemView.findViewById(R.id.img_sex);
        this.tvSui = this.itemView.findViewById(R.id.tvSui);
        this.tvBirthday = this.itemView.findViewById(R.id.tv_birthday);
        TextView beizhu = this.itemView.findViewById(R.id.tv_beizhu);
        this.llGanZhi = this.itemView.findViewById(R.id.llGanZhi);
        this.tvYearGan = this.itemView.findViewById(R.id.tvYearGan);
        this.tvYearZhi = this.itemView.findViewById(R.id.tvYearZhi);
        this.tvMonthGan = this.itemView.findViewById(R.id.tvMonthGan);
        this.tvMonthZhi = this.itemView.findViewById(R.id.tvMonthZhi);
        this.tvDayGan = this.itemView.findViewById(R.id.tvDayGan);
        this.tvDayZhi = this.itemView.findViewById(R.id.tvDayZhi);
        this.tvTimeGan = this.itemView.findViewById(R.id.tvTimeGan);
        this.tvTimeZhi = this.itemView.findViewById(R.id.tvTimeZhi);
        this.imgDelete = this.itemView.findViewById(R.id.img_delete);
        this.llItem2 = this.itemView.findViewById(R.id.llItem2);
        this.tvNianNayin = this.itemView.findViewById(R.id.tvNianNayin);
        this.tvMingge = this.itemView.findViewById(R.id.tvMingge);
        this.tvXiyong = this.itemView.findViewById(R.id.tvXiyong);
        this.llItem = this.itemView.findViewById(R.id.llItem);
    }

    @Override
    public final void bind(int position) {
        // The cast holds only while the adapter receives SmRecode items; any other type throws
        // ClassCastException here.
        final RespSmRecode.SmRecode recode = (RespSmRecode.SmRecode) this.adapter.items.get(position);
        String birthday = recode.getBirthday();
        int liuPai;
        int liuPaiColor;
        // An empty or null birthday skips the whole chart block. The chart views are hidden, the age
        // is cleared and the avatar shown, then the name, date, time and sex below are set.
        if (!TextUtils.isEmpty(birthday)) {
            // splitBirthday breaks the stored string into parts. With five or more parts the first
            // five become year, month, day, hour and minute; with exactly four the minute becomes
            // 0; with three or fewer the fixed defaults 2017, 10, 18, 12, 18 are charted instead.
            String[] sb = AppUtils.splitBirthday(birthday);
            int lens = sb.length;
            String year = "2017";
            String month = "10";
            String day = "18";
            String hour = "12";
            String minute = "18";
            if (lens > 4) {
                year = sb[0];
                month = sb[1];
                day = sb[2];
                hour = sb[3];
                minute = sb[4];
            } else if (lens > 3) {
                year = sb[0];
                month = sb[1];
                day = sb[2];
                hour = sb[3];
                minute = "0";
            }
            this.llGanZhi.setVisibility(View.VISIBLE);
            this.llItem2.setVisibility(View.VISIBLE);
            this.imgHead.setVisibility(View.GONE);
            // Each part must be a decimal integer, since a non-numeric part makes Integer.parseInt
            // throw NumberFormatException out of bind; the minute is not parsed.
            int yearInt = Integer.parseInt(year);
            int monthInt = Integer.parseInt(month);
            int dayInt = Integer.parseInt(day);
            int hourInt = Integer.parseInt(hour);
            // The chart is built from the hour alone, with minute and second fixed at 0, so
            // 1990-05-12 14:45 gets the time pillar of 14:00; the minute only reaches
            // getFieldTexts below.
            Solar solarUtil = new Solar(yearInt, monthInt, dayInt, hourInt, 0, 0);
            EightChar eightChar = solarUtil.getLunar().getEightChar();
            String yearGan = eightChar.getYearGan();
            String yearZhi = eightChar.getYearZhi();
            String monthGan = eightChar.getMonthGan();
            String monthZhi = eightChar.getMonthZhi();
            String dayGan = eightChar.getDayGan();
            String dayZhi = eightChar.getDayZhi();
            String timeGan = eightChar.getTimeGan();
            String timeZhi = eightChar.getTimeZhi();
            String yearNaYin = eightChar.getYearNaYin();
            // getYear returns the year passed in, so a 1990 birthday gives text starting 1990年生,
            // followed by the year's NaYin and a full-width comma.
            int solarUtilYear = solarUtil.getYear();
            this.tvNianNayin.setText(solarUtilYear + "年生" + yearNaYin + "，");
            // elementOf maps the day stem to an element character, and the label is the stem plus
            // that element; any value outside the five cases leaves the label's current colour
            // unchanged.
            String ganWuXing = ZodiacUtils.elementOf(dayGan);
            this.tvMingge.setText(dayGan + ganWuXing);
            switch (ganWuXing) {
                case "金":
                    this.tvMingge.setTextColor(ContextCompat.getColor(adapter.context, R.color.jin));
                    break;
                case "水":
                    this.tvMingge.setTextColor(ContextCompat.getColor(adapter.context, R.color.shui));
                    break;
                case "木":
                    this.tvMingge.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
                    break;
                case "火":
                    this.tvMingge.setTextColor(ContextCompat.getColor(adapter.context, R.color.huo));
                    break;
                case "土":
                    this.tvMingge.setTextColor(ContextCompat.getColor(adapter.context, R.color.tu));
                    break;
            }
            // Each pillar is written only when both its stem and branch are non-empty; otherwise
            // the two views keep whatever text and colour they already had. Stem and branch are
            // coloured separately through getGanColor.
            if (!TextUtils.isEmpty(yearGan) && !TextUtils.isEmpty(yearZhi)) {
                this.tvYearGan.setText(yearGan);
                this.tvYearZhi.setText(yearZhi);
                liuPai = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), yearGan);
                liuPaiColor = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), yearZhi);
                this.tvYearGan.setTextColor(liuPai);
                this.tvYearZhi.setTextColor(liuPaiColor);
            }
            if (!TextUtils.isEmpty(monthGan) && !TextUtils.isEmpty(monthZhi)) {
                this.tvMonthGan.setText(monthGan);
                this.tvMonthZhi.setText(monthZhi);
                liuPai = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), monthGan);
                liuPaiColor = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), monthZhi);
                this.tvMonthGan.setTextColor(liuPai);
                this.tvMonthZhi.setTextColor(liuPaiColor);
            }
            if (!TextUtils.isEmpty(dayGan) && !TextUtils.isEmpty(dayZhi)) {
                this.tvDayGan.setText(dayGan);
                this.tvDayZhi.setText(dayZhi);
                liuPai = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), dayGan);
                liuPaiColor = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), dayZhi);
                this.tvDayGan.setTextColor(liuPai);
                this.tvDayZhi.setTextColor(liuPaiColor);
            }
            if (!TextUtils.isEmpty(timeGan) && !TextUtils.isEmpty(timeZhi)) {
                this.tvTimeGan.setText(timeGan);
                this.tvTimeZhi.setText(timeZhi);
                liuPai = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), timeGan);
                liuPaiColor = ZodiacUtils.getGanColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this.adapter.fragment), timeZhi);
                this.tvTimeGan.setTextColor(liuPai);
                this.tvTimeZhi.setTextColor(liuPaiColor);
            }
            // The five date parts go to getFieldTexts as strings, including the minute; only
            // arr[0] is read, and it is shown in tvXiyong.
            String[] arr = ZodiacUtils.getFieldTexts(com.tencent.mm.opensdk.modelbiz.AppUtils.concat(year, ""),
                    com.tencent.mm.opensdk.modelbiz.AppUtils.concat(month, ""), com.tencent.mm.opensdk.modelbiz.AppUtils.concat(day, ""),
                    com.tencent.mm.opensdk.modelbiz.AppUtils.concat(hour, ""), com.tencent.mm.opensdk.modelbiz.AppUtils.concat(minute, ""));
            // The date key is the split parts joined with hyphens, e.g. 1990, 05, 12 gives
            // 1990-05-12; both ages are counted against AppUtils.getToday().
            String birthdayToAgeStr = year + "-" + month + "-" + day;
            int Age = AppUtils.getFullAge(birthdayToAgeStr, AppUtils.getToday());//获取周岁
            int age2 = AppUtils.getNominalAge(birthdayToAgeStr, AppUtils.getToday());//获取虚岁
            // A full age of 0 shows the under-one-year text instead of both ages; otherwise the
            // nominal age comes first, e.g. age2 36 and Age 35 give 36虚岁，35周岁.
            if (Age != 0) {
                this.tvSui.setText(age2 + "虚岁，" + Age + "周岁");
            } else {
                this.tvSui.setText("未满1周岁");
            }
            String yongshen = arr[0];
            this.tvXiyong.setText(yongshen + "");
            // The same five-way colour choice as the day-stem label; a value outside the five
            // leaves the colour as it was.
            switch (yongshen) {
                case "金":
                    this.tvXiyong.setTextColor(ContextCompat.getColor(adapter.context, R.color.jin));
                    break;
                case "水":
                    this.tvXiyong.setTextColor(ContextCompat.getColor(adapter.context, R.color.shui));
                    break;
                case "木":
                    this.tvXiyong.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
                    break;
                case "火":
                    this.tvXiyong.setTextColor(ContextCompat.getColor(adapter.context, R.color.huo));
                    break;
                case "土":
                    this.tvXiyong.setTextColor(ContextCompat.getColor(adapter.context, R.color.tu));
                    break;
            }
        } else {
            this.llGanZhi.setVisibility(View.GONE);
            this.llItem2.setVisibility(View.GONE);
            this.imgHead.setVisibility(View.VISIBLE);
            this.tvSui.setText("");
        }

        String xingming = recode.getName();

        // An empty or null name is shown as 未命名.
        xingming = TextUtils.isEmpty(xingming) ? "未命名" : xingming;
        this.tvName.setText(xingming + "");
        // The birthday string is shown as stored, not as the parsed or default parts, so a short
        // birthday charted with the defaults still displays its own text.
        this.tvBirthday.setText("公历：" + birthday);
        this.tvCreateTime.setText("测算时间：" + recode.getOperateTime());
        // Only the exact value 男 selects the boy avatar and male icon; every other sex value gets
        // the girl avatar and female icon.
        if (recode.getSex().equals("男")) {
            this.imgHead.setBackgroundResource(R.drawable.icon_sm_boy);
            this.imgSex.setBackgroundResource(R.drawable.icon_sexman);
        } else {
            this.imgHead.setBackgroundResource(R.drawable.icon_sm_gril);
            this.imgSex.setBackgroundResource(R.drawable.icon_sexwomen);
        }
        // Listeners are replaced on every bind, so each one carries the record now in this row.
        // The delete icon's ClickHandler gets the code 22, and the three row areas each get their
        // own listener type.
        this.imgDelete.setOnClickListener(new ClickHandler(this, recode, 22));
        this.llItem.setOnClickListener(new RecordDetailClickListener(this, recode));
        this.llItem2.setOnClickListener(new RecordActionClickListener(this, recode));
        this.rlItem.setOnClickListener(new RecodeClickListener(this, recode));
    }
}
