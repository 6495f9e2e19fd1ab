/*
 * One listener per tab of BaziRelationDialog, fixed by its index. A click marks only its own tab
 * as selected and shows only that tab's panels, while index 4 dismisses the dialog without
 * touching the tabs. For tabs 2 and 3 it reads the four pillars' ten gods from the dialog's
 * EightChar. It writes each god, and the role looked up for it in tables built once per class,
 * into the pillar text views.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import com.nlf.calendar.EightChar;

import java.util.HashMap;
import java.util.List;

/**
 * The tabs of the bazi relations dialog: 0 干支 (stem and branch relations), 1 宫位, 2 六亲,
 * 3 社会 (the last two with each pillar's ten god and the relative or social role it stands for),
 * 4 closes the dialog.
 */
public final class TabClickListener implements View.OnClickListener {
    /** Ten god → 六亲 for a man, for a woman, and the social role; the day stem is 日主 (oneself). */
    private static final HashMap<String, String> MALE_KIN = new HashMap<>();
    private static final HashMap<String, String> FEMALE_KIN = new HashMap<>();
    private static final HashMap<String, String> SOCIAL = new HashMap<>();

    static {
        // The arrays run in parallel: entry i of male, female and social is the role of gods[i],
        // so all four must keep the same length and order. For example 正财 at index 5 becomes 妻子
        // for a man, 婆婆 for a woman and 财物 socially.
        String[] gods = {"比肩", "劫财", "食神", "伤官", "偏财", "正财", "七杀", "正官", "偏印", "正印", "日主"};
        String[] male = {"兄弟", "姐妹", "女婿", "祖母", "父亲", "妻子", "儿子", "女儿", "祖父", "母亲", "自己"};
        String[] female = {"姐妹", "兄弟", "女儿", "儿子", "父亲", "婆婆", "偏夫", "丈夫", "祖父", "母亲", "自己"};
        String[] social = {"朋友", "对手", "晚辈", "下属", "客户", "财物", "权威", "上司", "师长", "贵人", "自己"};
        for (int i = 0; i < gods.length; i++) {
            MALE_KIN.put(gods[i], male[i]);
            FEMALE_KIN.put(gods[i], female[i]);
            SOCIAL.put(gods[i], social[i]);
        }
    }

    public final BaziRelationDialog dialog;
    public final int index;

    public TabClickListener(BaziRelationDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        BaziRelationDialog d = this.dialog;
        // Closing returns before any tab state changes, so the selection stays as it was.
        if (this.index == 4) {
            d.dismiss();
            return;
        }
        d.ganZhiTab.setSelected(this.index == 0);
        d.gongWeiTab.setSelected(this.index == 1);
        d.liuQinTab.setSelected(this.index == 2);
        d.sheHuiTab.setSelected(this.index == 3);
        int relations = this.index == 0 ? View.VISIBLE : View.GONE;
        d.tianGanScroll.setVisibility(relations);
        d.diZhiScroll.setVisibility(relations);
        int palaces = this.index == 1 ? View.VISIBLE : View.GONE;
        d.gongWeiScroll.setVisibility(palaces);
        d.gongWeiTopPanel.setVisibility(palaces);
        // Tabs 2 and 3 share the ten-god panels; only the role panels under them differ.
        int gods = this.index >= 2 ? View.VISIBLE : View.GONE;
        d.shiShengTopPanel.setVisibility(gods);
        d.shiShengBottomPanel.setVisibility(gods);
        int kin = this.index == 2 ? View.VISIBLE : View.GONE;
        d.qinShuTopPanel.setVisibility(kin);
        d.qinShuBottomPanel.setVisibility(kin);
        int social = this.index == 3 ? View.VISIBLE : View.GONE;
        d.sheHuiTopPanel.setVisibility(social);
        d.sheHuiBottomPanel.setVisibility(social);
        // Tabs 0 and 1 show fixed panels and need no chart values.
        if (this.index < 2) {
            return;
        }
        EightChar chart = d.calendar;
        // Year, month, day, time order matches every TextView array below, so index i is the same
        // pillar everywhere.
        String[] stemGods = {chart.getYearShiShenGan(), chart.getMonthShiShenGan(), chart.getDayShiShenGan(), chart.getTimeShiShenGan()};
        String[] branchGods = {first(chart.getYearShiShenZhi()), first(chart.getMonthShiShenZhi()),
                first(chart.getDayShiShenZhi()), first(chart.getTimeShiShenZhi())};
        TextView[] topGods = {d.shiShengNianTopText, d.shiShengYueTopText, d.shiShengRiTopText, d.shiShengTimeTopText};
        TextView[] bottomGods = {d.shiShengNianBottomText, d.shiShengYueBottomText, d.shiShengRiBottomText, d.shiShengTimeBottomText};
        // Any gender other than exactly "女", null included, uses the male table.
        HashMap<String, String> roles = this.index == 2 ? ("女".equals(d.gender) ? FEMALE_KIN : MALE_KIN) : SOCIAL;
        TextView[] topRoles = this.index == 2
                ? new TextView[]{d.qinShuNianTopText, d.qinShuYueTopText, d.qinShuRiTopText, d.qinShuTimeTopText}
                : new TextView[]{d.sheHuiNianTopText, d.sheHuiYueTopText, d.sheHuiRiTopText, d.sheHuiTimeTopText};
        TextView[] bottomRoles = this.index == 2
                ? new TextView[]{d.qinShuNianBottomText, d.qinShuYueBottomText, d.qinShuRiBottomText, d.qinShuTimeBottomText}
                : new TextView[]{d.sheHuiNianBottomText, d.sheHuiYueBottomText, d.sheHuiRiBottomText, d.sheHuiTimeBottomText};
        for (int i = 0; i < 4; i++) {
            topGods[i].setText(stemGods[i]);
            bottomGods[i].setText(branchGods[i]);
            // A god missing from the table, such as "" from an empty branch list, shows as an
            // empty role rather than the text "null".
            topRoles[i].setText(role(roles, stemGods[i]));
            bottomRoles[i].setText(role(roles, branchGods[i]));
        }
    }

    /** The main qi (first hidden stem) of a branch decides its ten god. */
    private static String first(List<String> gods) {
        return gods == null || gods.isEmpty() ? "" : gods.get(0);
    }

    private static String role(HashMap<String, String> roles, String god) {
        String role = roles.get(god);
        return role == null ? "" : role;
    }
}
