/*
 * Bottom sheet that shows the four pillars of an EightChar chart and lists the stem and branch
 * relations among them. The constructor binds every view from R.layout.dialog_bazi_guanxi and
 * paints the eight characters once. It wires the four tab buttons and the close text to
 * TabClickListener with indexes 0 to 4, then draws the default tab through showRelations.
 * showRelations reads the chart again on each call, clears and refills the stem and branch lists,
 * and hides the panels used by the other tabs, so repeated calls do not stack rows.
 */
package app.ui2;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import app.calc.ZodiacUtils;
import app.relation.HeTongUtil;
import app.widget.RelationItemView;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.EightChar;

/**
 * 八字干支关系弹窗
 */
public final class BaziRelationDialog extends BaseDialog implements View.OnClickListener {


    /**
     * Chart supplied at construction; the eight labels and both relation lists are read from it.
     */
    public final EightChar calendar;
    /**
     * The qinShu, shiSheng and sheHui panels come in top and bottom pairs; showRelations sets all
     * six to GONE, so they stay hidden while stem and branch relations are shown.
     */
    public final LinearLayout qinShuTopPanel;
    public final TextView qinShuNianTopText;
    public final TextView qinShuYueTopText;
    public final TextView qinShuRiTopText;
    public final TextView qinShuTimeTopText;
    public final LinearLayout shiShengTopPanel;
    public final TextView shiShengNianTopText;
    public final TextView shiShengYueTopText;
    public final TextView shiShengRiTopText;
    public final TextView shiShengTimeTopText;
    public final LinearLayout sheHuiTopPanel;
    public final TextView sheHuiNianTopText;
    public final TextView sheHuiYueTopText;
    public final TextView sheHuiRiTopText;
    public final TextView sheHuiTimeTopText;
    /**
     * ganZhiPanel holds the two scrolling lists; tianGanPanel gets one row per stem relation and
     * diZhiPanel one per branch relation.
     */
    public final LinearLayout ganZhiPanel;
    public final NestedScrollView tianGanScroll;
    public final NestedScrollView diZhiScroll;
    public final LinearLayout tianGanPanel;
    public final LinearLayout diZhiPanel;
    public final TextView closeText;

    /**
     * The gongWei scroll and top panel are hidden by showRelations along with the pillar panels.
     */
    public final NestedScrollView gongWeiScroll;
    public final LinearLayout qinShuBottomPanel;
    public final TextView qinShuNianBottomText;
    public final TextView qinShuYueBottomText;
    public final TextView qinShuRiBottomText;
    public final TextView qinShuTimeBottomText;
    public final LinearLayout shiShengBottomPanel;
    public final TextView shiShengNianBottomText;
    public final TextView shiShengYueBottomText;
    public final TextView shiShengRiBottomText;
    public final TextView shiShengTimeBottomText;
    public final LinearLayout sheHuiBottomPanel;
    public final TextView sheHuiNianBottomText;
    public final TextView sheHuiYueBottomText;
    public final TextView sheHuiRiBottomText;
    public final TextView sheHuiTimeBottomText;
    /**
     * Labels for the year, month, day and time stems and branches, written once in the constructor
     * and not refreshed by showRelations.
     */
    public final TextView dayGanText;
    public final TextView nianGanText;
    public final TextView yueGanText;
    public final TextView timeGanText;
    public final TextView dayZhiText;
    public final TextView nianZhiText;
    public final TextView yueZhiText;
    public final TextView timeZhiText;
    public final LinearLayout gongWeiTopPanel;
    public final ImageView gongWeiImage;

    /**
     * Tab buttons; ganZhiTab starts selected, matching the content showRelations draws at
     * construction.
     */
    public final TintButton ganZhiTab;
    public final TintButton gongWeiTab;
    public final TintButton liuQinTab;
    public final TintButton sheHuiTab;
    /**
     * Starts as "男" but the constructor always overwrites it with the sex argument, null included.
     */
    public String gender = "男";

    public BaziRelationDialog(FragmentActivity activity, EightChar eightChar, String sex) {
        super(activity);
        // Every id looked up below comes from this layout, so it is set before the findView calls.
        setContentView(R.layout.dialog_bazi_guanxi);

        setAnimationStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        setWidth(AppUtils.getScreenWidth(activity));
        // Height is six sevenths of the screen height in whole pixels, e.g. 2100 * 6 / 7 = 1800;
        // multiplying before dividing keeps the integer result from losing more than the final
        // remainder.
        setHeight(AppUtils.getDisplayMetrics(activity).heightPixels * 6 / 7);

        ganZhiTab = (TintButton) findView(R.id.btnGanzhi);
        gongWeiTab = (TintButton) findView(R.id.btnGongwei);
        liuQinTab = (TintButton) findView(R.id.btnLiuqin);
        sheHuiTab = (TintButton) findView(R.id.btnShehui);
        closeText = (TextView) findView(R.id.tv_close);

        ganZhiPanel = (LinearLayout) findView(R.id.llGanzhi);
        tianGanScroll = (NestedScrollView) findView(R.id.svTianGan);
        tianGanPanel = (LinearLayout) findView(R.id.llTianGan);
        LinearLayout sizhuPanel = (LinearLayout) findView(R.id.llSizhu);
        qinShuTopPanel = (LinearLayout) findView(R.id.llSizhuQinshuTop);
        qinShuNianTopText = (TextView) findView(R.id.tvQinshuNianTop);
        qinShuYueTopText = (TextView) findView(R.id.tvQinshuYueTop);
        qinShuRiTopText = (TextView) findView(R.id.tvQinshuRiTop);
        qinShuTimeTopText = (TextView) findView(R.id.tvQinshuTimeTop);
        sheHuiTopPanel = (LinearLayout) findView(R.id.llSizhuShehuiTop);
        sheHuiNianTopText = (TextView) findView(R.id.tvShehuiNianTop);
        sheHuiYueTopText = (TextView) findView(R.id.tvShehuiYueTop);
        sheHuiRiTopText = (TextView) findView(R.id.tvShehuiRiTop);
        sheHuiTimeTopText = (TextView) findView(R.id.tvShehuiTimeTop);
        shiShengTopPanel = (LinearLayout) findView(R.id.llSizhuShishengTop);
        shiShengNianTopText = (TextView) findView(R.id.tvShishengNianTop);
        shiShengYueTopText = (TextView) findView(R.id.tvShishengYueTop);
        shiShengRiTopText = (TextView) findView(R.id.tvShishengRiTop);
        shiShengTimeTopText = (TextView) findView(R.id.tvShishengTimeTop);

        nianGanText = (TextView) findView(R.id.tvNianGan);
        yueGanText = (TextView) findView(R.id.tvYueGan);
        dayGanText = (TextView) findView(R.id.tvDayGan);
        timeGanText = (TextView) findView(R.id.tvTimeGan);
        nianZhiText = (TextView) findView(R.id.tvNianZhi);
        yueZhiText = (TextView) findView(R.id.tvYueZhi);
        dayZhiText = (TextView) findView(R.id.tvDayZhi);
        timeZhiText = (TextView) findView(R.id.tvTimeZhi);

        shiShengBottomPanel = (LinearLayout) findView(R.id.llSizhuShishengBottom);
        shiShengNianBottomText = (TextView) findView(R.id.tvShishengNianBottom);
        shiShengYueBottomText = (TextView) findView(R.id.tvShishengYueBottom);
        shiShengRiBottomText = (TextView) findView(R.id.tvShishengRiBottom);
        shiShengTimeBottomText = (TextView) findView(R.id.tvShishengTimeBottom);
        sheHuiBottomPanel = (LinearLayout) findView(R.id.llSizhuShehuiBottom);
        sheHuiNianBottomText = (TextView) findView(R.id.tvShehuiNianBottom);
        sheHuiYueBottomText = (TextView) findView(R.id.tvShehuiYueBottom);
        sheHuiRiBottomText = (TextView) findView(R.id.tvShehuiRiBottom);
        sheHuiTimeBottomText = (TextView) findView(R.id.tvShehuiTimeBottom);
        qinShuBottomPanel = (LinearLayout) findView(R.id.llSizhuQinshuBottom);
        qinShuNianBottomText = (TextView) findView(R.id.tvQinshuNianBottom);
        qinShuYueBottomText = (TextView) findView(R.id.tvQinshuYueBottom);
        qinShuRiBottomText = (TextView) findView(R.id.tvQinshuRiBottom);
        qinShuTimeBottomText = (TextView) findView(R.id.tvQinshuTimeBottom);
        diZhiScroll = (NestedScrollView) findView(R.id.svDiZhi);
        diZhiPanel = (LinearLayout) findView(R.id.llDiZhi);

        // Index 4 marks the close action, apart from the tab indexes 0 to 3 set at the end of the
        // constructor.
        closeText.setOnClickListener(new TabClickListener(this, 4));

        gongWeiScroll = (NestedScrollView) findView(R.id.svGongwei);
        gongWeiTopPanel = (LinearLayout) findView(R.id.llSizhuGongweiTop);
        gongWeiImage = (ImageView) findView(R.id.imgGongwei);


        // calendar is assigned before the label calls below and before showRelations, since both
        // read it.
        calendar = eightChar;
        gender = sex;
        // Each stem label takes its character from the chart and a colour from
        // ZodiacUtils.getGanColor for that same character.
        nianGanText.setText(calendar.getYearGan());
        nianGanText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getYearGan()));
        yueGanText.setText(calendar.getMonthGan());
        yueGanText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getMonthGan()));
        dayGanText.setText(calendar.getDayGan());
        dayGanText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getDayGan()));
        timeGanText.setText(calendar.getTimeGan());
        timeGanText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getTimeGan()));

        // Branch labels follow the same pattern, passing each branch character to
        // ZodiacUtils.getGanColor.
        nianZhiText.setText(calendar.getYearZhi());
        nianZhiText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getYearZhi()));
        yueZhiText.setText(calendar.getMonthZhi());
        yueZhiText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getMonthZhi()));
        dayZhiText.setText(calendar.getDayZhi());
        dayZhiText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getDayZhi()));
        timeZhiText.setText(calendar.getTimeZhi());
        timeZhiText.setTextColor(ZodiacUtils.getGanColor(activity, calendar.getTimeZhi()));
        // Only the first tab is marked selected because showRelations, called next, renders that
        // tab's content.
        ganZhiTab.setSelected(true);
        gongWeiTab.setSelected(false);
        liuQinTab.setSelected(false);
        sheHuiTab.setSelected(false);
        showRelations();

        // Each tab passes its own index, 0 to 3, to a TabClickListener bound to this dialog.
        ganZhiTab.setOnClickListener(new TabClickListener(this, 0));
        gongWeiTab.setOnClickListener(new TabClickListener(this, 1));
        liuQinTab.setOnClickListener(new TabClickListener(this, 2));
        sheHuiTab.setOnClickListener(new TabClickListener(this, 3));
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Shows the two relation lists, hides the gongWei and pillar panels, then rebuilds both lists
     * from calendar.
     */
    public final void showRelations() {
        tianGanScroll.setVisibility(View.VISIBLE);
        diZhiScroll.setVisibility(View.VISIBLE);
        ganZhiPanel.setVisibility(View.VISIBLE);
        // Clearing first keeps a second call from appending rows beneath the old ones.
        tianGanPanel.removeAllViews();
        diZhiPanel.removeAllViews();
        gongWeiScroll.setVisibility(View.GONE);
        gongWeiTopPanel.setVisibility(View.GONE);
        qinShuTopPanel.setVisibility(View.GONE);
        qinShuBottomPanel.setVisibility(View.GONE);
        sheHuiTopPanel.setVisibility(View.GONE);
        sheHuiBottomPanel.setVisibility(View.GONE);
        shiShengTopPanel.setVisibility(View.GONE);
        shiShengBottomPanel.setVisibility(View.GONE);
        // The year, month, day and time stems are joined in pillar order, e.g. 甲乙丙丁, and sent with
        // mode "tg" to HeTongUtil.getRelations.
        String tg = calendar.getYearGan() + calendar.getMonthGan() + calendar.getDayGan() + calendar.getTimeGan();
        for (String item :
                HeTongUtil.getRelations(tg, "tg")) {
            // Each relation string must contain a full-width colon "："; the part before it is the
            // title naming pillars and the part after is the content. A string without one makes
            // s[1] throw ArrayIndexOutOfBoundsException, and anything after a second colon is
            // dropped.
            String[] s = item.split("：");

            String title = s[0];
            String content = s[1];
            // A new RelationItemView is added to the panel for each relation and bound afterwards.
            RelationItemView itemView = new RelationItemView(activity);
            tianGanPanel.addView(itemView);
            String[] tianGan = new String[]{calendar.getYearGan(), calendar.getMonthGan(), calendar.getDayGan(), calendar.getTimeGan()};
            // Slots line up with tianGan: a pillar keeps its stem only if the title names it,
            // otherwise the slot is empty. A title containing 年柱 and 日柱 gives {yearGan, "",
            // dayGan, ""}.
            String[] tianGanHighlights = new String[]{
                    title.contains("年柱") ? calendar.getYearGan() : "",
                    title.contains("月柱") ? calendar.getMonthGan() : "",
                    title.contains("日柱") ? calendar.getDayGan() : "",
                    title.contains("时柱") ? calendar.getTimeGan() : ""
            };
            itemView.bind(content, tianGan, tianGanHighlights);

        }

        // The branch pass repeats the stem pass with mode "dz", the four branch characters and the
        // same title-based highlighting, filling diZhiPanel.
        String dz = calendar.getYearZhi() + calendar.getMonthZhi() + calendar.getDayZhi() + calendar.getTimeZhi();
        for (String item : HeTongUtil.getRelations(dz, "dz")) {
            String[] s = item.split("：");
            String title = s[0];
            String content = s[1];
            RelationItemView itemView = new RelationItemView(activity);
            diZhiPanel.addView(itemView);
            String[] diZhiArr = new String[]{calendar.getYearZhi(), calendar.getMonthZhi(), calendar.getDayZhi(), calendar.getTimeZhi()};
            String[] diZhiHighlights = new String[]{
                    title.contains("年柱") ? calendar.getYearZhi() : "",
                    title.contains("月柱") ? calendar.getMonthZhi() : "",
                    title.contains("日柱") ? calendar.getDayZhi() : "",
                    title.contains("时柱") ? calendar.getTimeZhi() : ""
            };
            itemView.bind(content, diZhiArr, diZhiHighlights);

        }
    }
}
