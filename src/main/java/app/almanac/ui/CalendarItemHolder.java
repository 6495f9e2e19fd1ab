/*
 * Binds one row of either of two lists through a single holder type. With a MultiTypeAdapter of
 * Solar dates, it shows an almanac day: date, weekday, lunar date, favourable and unfavourable
 * activities, clash, day spirit, twelve officers and lunar mansion. With a ResultAdapter of
 * PaipanCell items, it fills one grid cell. viewType is fixed by whichever constructor ran, and
 * bind uses it to decide how to cast the shared adapter field and its items. The same fields hold
 * unrelated views in the two layouts, so their names only describe the date layout.
 */
package app.almanac.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ui.yiji.ActivityJiriDetail;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.ad.ClickHandler;
import app.adapter.MultiTypeAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import app.base2.TextFormatter;
import app.bazi.ResultAdapter;
import almanac.ToggleClickListener;
import androidx.core.content.ContextCompat;
import paipan.PaipanCell;

import java.util.List;

public final class CalendarItemHolder extends BaseViewHolder {
    /**
     * Set to 0 by the MultiTypeAdapter constructor and to 1 by the ResultAdapter constructor. bind
     * treats every value other than 0 as the grid case.
     */
    public final int viewType;

    /**
     * Stored as the common base type and cast back in bind according to viewType.
     */
    public final BaseListAdapter adapter30;

    /** 阴历 */
    public final TextView lunarText;
    /** 日期 */
    public final TextView dayText;
    /** 周几 */
    public final TextView weekText;

    /** 宜 */
    public final TextView yiText;
    /** 忌 */
    public final TextView xiongText;
    /** 冲 */
    public final View chongLayout;
    public final TextView chongText;
    public final TextView chongDetailText;
    /**
     * These fields point at different view ids in each constructor. Check the constructor before
     * assuming what a field shows.
     */
    public final TextView daysText;
    public final TextView huangheidaoText;
    public final TextView shiersMetaText;
    public final TextView xinsuText;
    public final LinearLayout containerLayout;
    public final TextView dateText;
    public final View bottomLayout;

    /**
     * Date-row constructor: inflates list_item_yi and sets viewType 0.
     */
    public CalendarItemHolder(MultiTypeAdapter adapter) {
        super(adapter, R.layout.list_item_yi);
        this.viewType = 0;

        adapter30 = adapter;
        containerLayout = (LinearLayout) itemView.findViewById(R.id.rl_content);
        dateText = (TextView) itemView.findViewById(R.id.tv_riqi);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.ll_riqi_bottom);
        dayText = (TextView) itemView.findViewById(R.id.tv_day);
        weekText = (TextView) itemView.findViewById(R.id.tv_week);
        itemView.findViewById(R.id.line3);
        lunarText = (TintTextView) itemView.findViewById(R.id.tv_nongli);
        LinearLayout yiLayout = (LinearLayout) itemView.findViewById(R.id.ll_yi);
        yiText = (TextView) itemView.findViewById(R.id.tv_ji);
        LinearLayout xiongLayout = (LinearLayout) itemView.findViewById(R.id.ll_xiong);
        xiongText = (TextView) itemView.findViewById(R.id.tv_xiong);
        // In this layout chongLayout is the clash row, which bind shows or hides depending on the
        // list mode.
        chongLayout = (LinearLayout) itemView.findViewById(R.id.ll_chong);
        chongText = (TextView) itemView.findViewById(R.id.tv_chong);
        chongDetailText = (TextView) itemView.findViewById(R.id.tv_chongdetail);
        daysText = (TextView) itemView.findViewById(R.id.tv_days);
        huangheidaoText = (TextView) itemView.findViewById(R.id.tvHuangheidao);
        shiersMetaText = (TextView) itemView.findViewById(R.id.tvShiersheng);
        xinsuText = (TextView) itemView.findViewById(R.id.tvXinsu);
    }

    /**
     * Grid-cell constructor: inflates item_paipan and sets viewType 1. Here bottomLayout,
     * chongLayout and lunarText are bound to text views, which is why the grid branch of bind can
     * cast them to TextView.
     */
    public CalendarItemHolder(ResultAdapter adapter) {
        super(adapter, R.layout.item_paipan);
        this.viewType = 1;

        adapter30 = adapter;
        containerLayout = (LinearLayout) itemView.findViewById(R.id.ll_container);
        dateText = itemView.findViewById(R.id.tv_gongwei);
        dayText = itemView.findViewById(R.id.tv_shenpan);
        weekText = itemView.findViewById(R.id.tv_makong);
        yiText = itemView.findViewById(R.id.tv_menke);
        xiongText = itemView.findViewById(R.id.tv_xingke);
        chongText = itemView.findViewById(R.id.tv_changsheng);
        chongDetailText = itemView.findViewById(R.id.tv_tiangan1);
        daysText = itemView.findViewById(R.id.tv_tianpan);
        huangheidaoText = itemView.findViewById(R.id.tv_tianpangan);
        shiersMetaText = itemView.findViewById(R.id.tv_jiuxing1);
        xinsuText = itemView.findViewById(R.id.tv_renpan);
        bottomLayout = (TextView) itemView.findViewById(R.id.tv_dipangan);
        chongLayout = (TextView) itemView.findViewById(R.id.tvJiuXingWangShuai);
        lunarText = (TextView) itemView.findViewById(R.id.tvBaMenWangShuai);
    }

    /**
     * The item at position must be a Solar for viewType 0 and a PaipanCell otherwise, or the cast
     * fails.
     */
    @Override
    public void bind(int position) {
        switch (this.viewType){
            case 0:
                MultiTypeAdapter adapter = (MultiTypeAdapter) adapter30;
                Solar calendar = (Solar) adapter.items.get(position);
                Lunar lunar = calendar.getLunar();
                String week = "" + calendar.getWeekInChinese();

                // The month is not zero-padded, so month 7 shows as a single digit after the dot.
                dateText.setText(calendar.getYear() + "." + calendar.getMonth());
                dayText.setText(calendar.getDay() + "日");
                weekText.setText("星期" + week);

                ((TintTextView) lunarText).setText(lunar.toString());


                // Favourable activities are joined with a space separator through
                // TextFormatter.append. If nothing results, the placeholder 诸事不宜 is shown so the
                // line is never blank.
                List<String> yis = lunar.getDayYi();
                StringBuffer strYi = new StringBuffer();
                for (String y : yis) {
                    TextFormatter.append(y, " ", strYi);
                }
                if (TextUtils.isEmpty(strYi.toString())) {
                    strYi.append("诸事不宜");
                }
                yiText.setText(strYi.toString());


                // Unfavourable activities are joined the same way, with 诸事有忌 as the fallback when
                // the list yields nothing.
                List<String> jis = lunar.getDayJi();
                StringBuffer strJi = new StringBuffer();
                for (String y : jis) {
                    TextFormatter.append(y, " ", strJi);
                }
                if (TextUtils.isEmpty(strJi.toString())) {
                    strJi.append("诸事有忌");
                }
                xiongText.setText(strJi.toString());


                // The relative-day label is computed from today and this date in ymd form, and its
                // colour is reset on every bind.
                daysText.setText(AppUtils.getRelativeDayLabel(AppUtils.today(), calendar.toYmd()));
                daysText.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtscolor));
                // getWeek gives 0 for Sunday and 6 for Saturday. Both branches set every colour,
                // so a recycled row never keeps the previous date's weekend colour. dateText is
                // white either way.
                if (calendar.getWeek() == 0 || calendar.getWeek() == 6) {
                    weekText.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtscolor));
                    dayText.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtscolor));
                    dateText.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                } else {
                    weekText.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtcolor));
                    dayText.setTextColor(ContextCompat.getColor(adapter.context, R.color.txtcolor));
                    dateText.setTextColor(ContextCompat.getColor(adapter.context, R.color.white));
                }


                // The source activity's typeName picks the mode. Only 宜 shows the clash row and
                // uses the primary theme colour with the yi bottom shape. Any other value uses the
                // appwidget title colour and the ji shape, and hides the clash row. The adapter's
                // source must be an ActivityJiriDetail.
                if (((ActivityJiriDetail) adapter.source).typeName.equals("宜")) {
                    dateText.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.theme_color_primary));
                    bottomLayout.setBackgroundResource(R.drawable.shape_yi_bottom);

                    // The day's clash zodiac feeds both the short summary and the detail sentence.
                    String chongShengxiao = lunar.getDayChongShengXiao();
                    chongLayout.setVisibility(View.VISIBLE);
                    chongText.setText("属" + chongShengxiao + "回避");

                    // The item 嫁娶 gets a fixed sentence naming the clash zodiac. Every other item
                    // builds its sentence from the clash zodiac and passes itemName to
                    // TextFormatter.setSplitText together with the target view.
                    if (((ActivityJiriDetail) adapter.source).itemName.equals("嫁娶")) {
                        chongDetailText.setText(
                                "选此日结婚在新娘入门时避开生肖" + chongShengxiao + "之人更有利新人");
                    } else {
                        TextFormatter.setSplitText(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("此日冲",
                                chongShengxiao, ",属", chongShengxiao, "之人不宜在此日参加"),
                                ((ActivityJiriDetail) adapter.source).itemName, chongDetailText);
                    }
                } else {
                    dateText.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.appwidget_title_color));
                    bottomLayout.setBackgroundResource(R.drawable.shape_ji_bottom);
                    chongLayout.setVisibility(View.GONE);
                }

                // Each bind replaces the container's listener with a ClickHandler carrying this
                // row's date and code 10, so a recycled row always acts on its current date.
                final Solar finalCalendar = calendar;
                containerLayout.setOnClickListener(new ClickHandler(this, finalCalendar, 10));

                // A day-spirit type of 黄道 picks one font colour and any other type picks the
                // other. Both strings read: type, 日：, spirit name, then the spirit's luck in
                // parentheses, rendered as HTML.
                String tianshen = lunar.getDayTianShen();
                String tiansheng_type = lunar.getDayTianShenType();
                if (tiansheng_type.equals("黄道")) {
                    huangheidaoText.setText(AppUtils.toHtml(
                            com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("<font color=\"0x417505\">",
                                    tiansheng_type, "日：", tianshen, "(")
                                    .append(lunar.getDayTianShenLuck()).append(")</font>").toString()));

                } else {
                    huangheidaoText.setText(AppUtils.toHtml(
                            com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("<font color=\"0xd04040\">",
                                    tiansheng_type, "日：", tianshen, "(")
                                    .append(lunar.getDayTianShenLuck()).append(")</font>").toString()));
                }

                // Shows the day's twelve-officer value between the 十二神： label and 日.
                String dizhi = lunar.getZhiXing();
                shiersMetaText.setText("十二神：" + dizhi + "日");

                // The mansion line joins getGong, the suffix 方, getXiu, getZheng and getAnimal,
                // followed by the mansion's luck in parentheses.
                String xiu = lunar.getGong() + "方" + lunar.getXiu()
                        + lunar.getZheng() + lunar.getAnimal() + "(" + lunar.getXiuLuck() + ")";
                xinsuText.setText("星宿：" + xiu);
                break;
            // Grid branch: reached by every viewType other than 0, with the adapter cast to
            // ResultAdapter.
            default:
                ResultAdapter adapter31 = (ResultAdapter) adapter30;
                PaipanCell cell = (PaipanCell) adapter31.items.get(position);
                // The item at position 4 takes the bg_center backgrounds and shows only its
                // dipanGan text. All other texts are cleared, because the holder may have been
                // used for another cell.
                if (position == 4) {
                    containerLayout.setBackgroundResource(R.drawable.bg_border_gray_0);
                    dateText.setBackgroundResource(R.mipmap.bg_center);
                    weekText.setBackgroundResource(R.mipmap.bg_center);
                    xinsuText.setText("");
                    dayText.setText("");
                    chongDetailText.setText("");
                    huangheidaoText.setText("");
                    ((TextView) bottomLayout).setText(cell.dipanGan);
                    shiersMetaText.setText("");
                    daysText.setText("");
                    yiText.setText("");
                    xiongText.setText("");
                    chongText.setText("");
                    lunarText.setText("");
                    ((TextView) chongLayout).setText("");
                } else {
                    // Every other cell takes its background resources and texts directly from the
                    // PaipanCell fields.
                    dateText.setBackgroundResource(cell.gongweiBackground);
                    dayText.setText(cell.shenpan);
                    // The fixed background colour on the shenpan view is applied only when renpan
                    // is 值符.
                    if (cell.renpan.equals("值符")) {
                        dayText.setBackgroundColor(0xFF000000 | 3604659);
                    }

                    daysText.setText(cell.tianpan);
                    huangheidaoText.setText(cell.tianpanGan);
                    xinsuText.setText(cell.renpan);
                    // A cell whose renpan equals the adapter's category gets a fixed highlight
                    // background colour.
                    if (cell.renpan.equals(adapter31.category)) {
                        containerLayout.setBackgroundColor(-84225384);
                    }
                    ((TextView) bottomLayout).setText(cell.dipanGan);
                    weekText.setBackgroundResource(cell.makongBackground);
                    chongDetailText.setText(cell.tiangan);
                    shiersMetaText.setText(cell.jiuxing);
                    // These three views carry no text in grid cells.
                    yiText.setText(null);
                    xiongText.setText(null);
                    chongText.setText(null);
                }

                // The wsChip state is read at bind time, so the cells show the other pair of
                // wang-shuai texts only after they are bound again.
                if (adapter31.fragment.wsChip.isChecked()) {
                    lunarText.setText(cell.baMenWangShuaiChecked);
                    ((TextView) chongLayout).setText(cell.jiuXingWangShuaiChecked);
                } else {
                    lunarText.setText(cell.baMenWangShuaiUnchecked);
                    ((TextView) chongLayout).setText(cell.jiuXingWangShuaiUnchecked);
                }
                // Every cell, including position 4, gets a ToggleClickListener with code 17.
                containerLayout.setOnClickListener(new ToggleClickListener(17));
                break;
        }
    }
}
