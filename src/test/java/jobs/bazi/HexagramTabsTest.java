package jobs.bazi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityQianResultGua;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/**
 * 六爻排盘 and 梅花排盘, the hexagram tabs of the chart that the 八字排盘 form opens: each way of
 * casting shows the main and the changed hexagram, and the main one opens its reading.
 */
public class HexagramTabsTest extends JobTestBase {

    /** A logged-in member (the form asks for a login, the dice for a membership). */
    @Before
    public void member() {
        UserSession.instance.setLoginId(1002);
        ((ConfigStore) UserSession.instance.store).putPreference("0", "activation");
    }

    /** Fills the 八字排盘 form as a user does, submits it and opens the chart tabs it starts. */
    private static ActivityZysmCoreTab chart(String name, String sex, int year, int month, int day, int hour, int minute) {
        Activity form = open("八字排盘");
        ((EditText) form.findViewById(R.id.mNameET)).setText(name);
        click(form.getWindow().getDecorView(), sex);
        form.findViewById(R.id.timell).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1600);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.findViewById(R.id.mins)).setCurrentItem(minute);
        picker.findViewById(R.id.sure).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        idle(2000);
        return start(ActivityZysmCoreTab.class, shadowOf(form).getNextStartedActivity());
    }

    private static View tab(ActivityZysmCoreTab tabs, String title) {
        assertTrue(click(tabs.tabLayout, title));
        idle(1000);
        return title.equals("六爻排盘") ? tabs.presenter.getView() : tabs.recordRepository.getView();
    }

    /** Taps the chip of a way of casting as a user does; the group then holds it. */
    private static void mode(View tab, String way) {
        ChipGroup modes = tab.findViewById(R.id.cgPai);
        click(modes, way);
        Chip picked = modes.findViewById(modes.getCheckedChipId());
        assertEquals(way, picked == null ? null : picked.getText().toString());
    }

    /** Picks a way of casting (null keeps the one picked) and presses 排盘. */
    private static void cast(View tab, String way) {
        if (way != null) {
            mode(tab, way);
        }
        tab.findViewById(R.id.btnPaipan).performClick();
        idle(1500);
    }

    /** Turns the wheel of the showing picker to the item and confirms it. */
    private static void pick(View line, String item) {
        line.performClick();
        // The sheet is laid out on the next frame, as on a phone.
        idle(100);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(sheet, com.github.gzuliyujiang.wheelview.widget.WheelView.class).setDefaultValue(item);
        assertTrue(click(sheet, "确定"));
    }

    /** Throws the dice of the member-only dialog and takes what they show. */
    private static void throwDice() {
        Dialog dice = ShadowDialog.getLatestDialog();
        dice.findViewById(R.id.llYao).performClick();
        idle(500);
        dice.findViewById(R.id.llYao).performClick();
        dice.findViewById(R.id.yes).performClick();
        idle(1500);
    }

    /** Taps the view that opens the main hexagram's reading and returns what the reading shows. */
    private static String reading(Activity tabs, View main) {
        main.performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ActivityQianResultGua.class.getName(), next.getComponent().getClassName());
        return texts(start(ActivityQianResultGua.class, next));
    }

    private static void assertShows(View tab, String... parts) {
        String shown = texts(tab);
        for (String part : parts) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
    }

    @Test
    public void liuyaoCastsEachWayAndOpensTheReading() {
        ActivityZysmCoreTab tabs = chart("王子涵", "男", 1990, 5, 3, 14, 30);
        View liuyao = tab(tabs, "六爻排盘");
        // No hexagram panel, with its 本卦 and 变卦 chips, before a cast.
        assertFalse(texts(liuyao).contains("本卦"));
        for (int coin : new int[] {R.id.imgTong01, R.id.imgTong02, R.id.imgTong03}) {
            assertTrue(liuyao.findViewById(coin).getHeight() > 0);
        }
        // Coins, where the tab opens: nothing thrown yet, then six throws.
        cast(liuyao, null);
        assertEquals("请先摇卦", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i <= 6; i++) {
            assertTrue(click(liuyao, "点击第" + i + "次"));
            assertTrue(click(liuyao, "停止"));
        }
        cast(liuyao, null);
        // The coins fall at random: a moving line, and with it a 变卦, may or may not come.
        assertShows(liuyao, "本卦\n六神  ");
        cast(liuyao, "电脑起卦");
        cast(liuyao, "指定卦象");
        throwDice();
        // By hand: an old yang line at the bottom under five young yin lines.
        mode(liuyao, "手工指定");
        pick(liuyao.findViewById(R.id.tvYao01), "老阳---0 (三正)");
        for (int line : new int[] {R.id.tvYao02, R.id.tvYao03, R.id.tvYao04, R.id.tvYao05, R.id.tvYao06}) {
            pick(liuyao.findViewById(line), "少阴- - (二正一反)");
        }
        cast(liuyao, null);
        assertShows(liuyao, "本卦\n六神  地雷复(坤宫)\n", "变卦\n坤为地(坤宫)\n");
        // All lines still: no 变卦, until a cast with a moving line.
        pick(liuyao.findViewById(R.id.tvYao01), "少阳--- (二反一正)");
        cast(liuyao, null);
        assertFalse(texts(liuyao).contains("变卦"));
        // By the time of the form: lunar 庚午 year, fourth month, ninth day, hour 未.
        cast(liuyao, "时间起卦");
        assertShows(liuyao, "本卦\n六神  震为雷(震宫)\n", "变卦\n地雷复(坤宫)\n", "卦名\n第51卦", "象曰\n", "决策\n");
        String shown = reading(tabs, tabs.presenter.benTitleText);
        assertTrue(shown, shown.contains("《震为雷》") && shown.contains("象曰") && shown.contains("决策"));
    }

    @Test
    public void meihuaCastsEachWayAndOpensTheReading() {
        ActivityZysmCoreTab tabs = chart("李小红", "女", 1985, 11, 20, 8, 10);
        View meihua = tab(tabs, "梅花排盘");
        assertFalse(texts(meihua).contains("互卦"));
        cast(meihua, "电脑起卦");
        assertShows(meihua, "本卦\n", "互卦\n", "变卦\n", "综卦\n", "错卦\n");
        // By hand: the form asks for the six lines, then for the moving one.
        cast(meihua, "手工指定");
        assertEquals("请选设置爻", ShadowToast.getTextOfLatestToast());
        for (int line : new int[] {R.id.tvYao01, R.id.tvYao02, R.id.tvYao03, R.id.tvYao04, R.id.tvYao05, R.id.tvYao06}) {
            pick(meihua.findViewById(line), "少阳---");
        }
        cast(meihua, null);
        assertEquals("请设置动爻", ShadowToast.getTextOfLatestToast());
        meihua.findViewById(R.id.cbYao01).performClick();
        idle(500);
        cast(meihua, null);
        assertShows(meihua, "本卦\n乾为天\n", "变卦\n天风姤\n", "体金\n用金\n");
        cast(meihua, "指定卦象");
        throwDice();
        // By the time of the form: lunar 乙丑 year, tenth month, ninth day, hour 辰.
        cast(meihua, "时间起卦");
        assertShows(meihua, "本卦\n风泽中孚\n", "变卦\n风雷益\n", "卦名\n第61卦", "象曰\n", "决策\n");
        String shown = reading(tabs, tabs.recordRepository.benLayout);
        assertTrue(shown, shown.contains("《风泽中孚》") && shown.contains("象曰") && shown.contains("决策"));
    }
}
