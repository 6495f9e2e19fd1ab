package jobs.naminghoroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiao;
import com.torlevo.five.ui.lorletro.shengxiao.ActivityShengxiaoResult;
import com.torlevo.five.ui.lorletro.star.ActivityLorletro;
import com.torlevo.five.ui.lorletro.star.ActivityLorletroResult;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexing;
import com.torlevo.five.ui.lorletro.xuexing.ActivityXuexingResult;
import com.torlevo.five.ui.nameTx.ActivityGoodName;
import com.torlevo.five.ui.shengxiao.ActivityShengxiaoHe;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;

/** Jobs of the naming-horoscope part, opened as the app opens them. */
public class NamingHoroscopeJobsTest extends JobTestBase {
    /** One of the stand-in's day readings (which one follows the sign and the date). */
    private static final String DAY_READING = "(?s).*今天(整体运势平稳|灵感充沛|宜静不宜动).*";

    @Before
    public void guest() {
        ((ConfigStore) UserSession.instance.store).putPreference("1", "activation");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Picks an item from the spinner's drop-down as a user would; the shown item is left out of
     * the drop-down, so a user first picks another to reach it.
     */
    private static void pick(MaterialSpinner spinner, String item) {
        spinner.expand();
        ListView list = spinner.getListView();
        int at = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                at = i;
            }
        }
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        idle(100);
        if (!item.equals(spinner.getText().toString())) {
            pick(spinner, item);
        }
    }

    /** Picks the two sides on a pairing screen, submits, and opens the result it starts. */
    private static String pair(Class<? extends Activity> screen, Class<? extends Activity> result,
            String boy, String girl) {
        Activity picker = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
        pick(picker.findViewById(R.id.boyspinner), boy);
        pick(picker.findViewById(R.id.grilspinner), girl);
        picker.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(result.getName(), next.getComponent().getClassName());
        return texts(start(result, next));
    }

    private static String pairAnimals(String boy, String girl) {
        return pair(ActivityShengxiao.class, ActivityShengxiaoResult.class, boy, girl);
    }

    @Test
    public void starPairingReadsTheServerTable() {
        String result = pair(ActivityLorletro.class, ActivityLorletroResult.class, "狮子座", "白羊座");
        assertTrue(result, result.contains("同为火象星座，热情相投"));
    }

    @Test
    public void bloodPairingReadsTheServerTable() {
        String result = pair(ActivityXuexing.class, ActivityXuexingResult.class, "O型血", "A型血");
        assertTrue(result, result.contains("O型的大度包容能安抚A型的细腻敏感。"));
    }

    @Test
    public void zodiacPairingReadsTheServerTable() {
        String result = pairAnimals("寅虎", "申猴");
        assertTrue(result, result.contains("寅申相冲，需要磨合。"));
    }

    @Test
    public void zodiacPairingIgnoresOrderAndReportsMissingPairs() {
        String swapped = pairAnimals("丑牛", "子鼠");
        assertTrue(swapped, swapped.contains("子丑六合，天作之合。"));
        String missing = pairAnimals("午马", "未羊");
        assertTrue(missing, missing.contains("属马 与 属羊"));
        assertEquals("暂无该配对的结果", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zodiacHarmoniesOfOneAnimal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShengxiaoHe.class);
        intent.putExtra("shengxiao", "鼠");
        String shown = texts(start(ActivityShengxiaoHe.class, intent));
        assertTrue(shown, shown.contains("羊相害,羊为自动，鼠处被逼"));
    }

    @Test
    public void horoscopeShowsTodaysFortune() {
        Activity activity = open("星座运势");
        String shown = texts(activity);
        assertTrue(shown, shown.matches(DAY_READING));
    }

    @Test
    public void dailyHoroscopeOfTheGivenSign() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", "星座每日运势");
        intent.putExtra("param", "白羊座");
        String shown = texts(start(ActivityNormalFragment.class, intent));
        assertTrue(shown, shown.contains("白羊座运势") && shown.matches(DAY_READING));
    }

    private static Activity askNameReading(String surname, String name) {
        Activity activity = open("易解名");
        ((EditText) activity.findViewById(R.id.et_surname)).setText(surname);
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.mcircle).performClick();
        idle(300);
        return activity;
    }

    @Test
    public void nameReadingOpensDetailForAMember() {
        ((ConfigStore) UserSession.instance.store).putPreference("0", "activation");
        Activity activity = askNameReading("李", "明");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActvityNameDetail.class.getName(), next.getComponent().getClassName());
        String detail = texts(start(ActvityNameDetail.class, next));
        assertTrue(detail, detail.contains("lĭ\n李") && detail.contains("míng\n明"));
    }

    @Test
    public void nameReadingChecksInputAndMembership() {
        askNameReading("", "明");
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        askNameReading("李", "");
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        Activity guest = askNameReading("李", "明");
        assertTrue(dialogs().contains("立即解锁"));
        assertNull(shadowOf(guest).getNextStartedActivity());
    }

    private static Activity chooseNameType(String surname) {
        Activity activity = open("易起名");
        ((EditText) activity.findViewById(R.id.et_name)).setText(surname);
        ViewGroup types = activity.findViewById(R.id.rcv_type);
        types.getChildAt(0).performClick();
        idle(300);
        return activity;
    }

    @Test
    public void namingListsGoodNamesOfTheChosenType() {
        Activity activity = chooseNameType("王");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodName.class.getName(), next.getComponent().getClassName());
        assertEquals("王", next.getStringExtra("surname"));
        String names = texts(start(ActivityGoodName.class, next));
        assertTrue(names, names.contains("王思齐") && !names.contains("王若英"));
    }

    @Test
    public void namingWantsASurname() {
        Activity activity = chooseNameType("");
        assertEquals("请输入姓氏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
