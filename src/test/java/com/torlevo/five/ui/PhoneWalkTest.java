package com.torlevo.five.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.slidingmenu.ActivityHome;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app on a phone of 360 by 740 dp, drawn with native graphics: from the first screen behind
 * Welcome's signature check, a user touches each bottom tab, then the entries of the pages, and
 * every control the code listens to has a size and lies on the window or in a view that scrolls.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest extends JobTestBase {

    @Test
    public void eachTabAndWhatItsEntriesOpenFitAPhone() throws Exception {
        ActivityHome home = start(ActivityHome.class, new Intent(RuntimeEnvironment.getApplication(), ActivityHome.class));
        int[] tabs = {R.id.ll_bb_sy, R.id.ll_bb_sg, R.id.ll_bb_ming, R.id.ll_bb_re, R.id.ll_bb_my};
        for (int page = 0; page < tabs.length; page++) {
            touch(home.findViewById(tabs[page]));
            idle(300);
            assertEquals(page, home.viewPager.getCurrentItem());
            assertReachable(currentPage(home.viewPager));
            assertReachable(home.bottomLayout);
        }

        View mine = currentPage(home.viewPager);
        dialogReachable(mine, "日历设置");
        dialogReachable(mine, "主题");
        assertReachable(next(home, mine, "点击登录").getWindow().getDecorView());

        touch(home.findViewById(R.id.ll_bb_sy));
        idle(300);
        View today = currentPage(home.viewPager);
        dialogReachable(today, "穿衣指南");
        Activity day = next(home, today, "嫁娶");
        assertReachable(day.getWindow().getDecorView());
        touch(day.findViewById(R.id.starttimell));
        idle(300);
        assertReachable(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Touches the given word, checks the controls of the dialog it shows, and closes that dialog. */
    private static void dialogReachable(View page, String word) {
        assertTrue(word, click(page, word));
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(word, dialog != null && dialog.isShowing());
        assertReachable(dialog.getWindow().getDecorView());
        dialog.dismiss();
    }

    /** The screen a touch on the given word starts. */
    private static Activity next(Activity from, View page, String word) throws Exception {
        assertTrue(word, click(page, word));
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle(800);
        return shown;
    }

    /** Touches a control as a user does: it must show and lie on the window. */
    private static void touch(View control) {
        assertReachable(control);
        assertTrue(control.performClick());
    }

    /** The page the pager shows: the child that lies where it has scrolled to. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void assertReachable(View root) {
        List<String> faults = new ArrayList<>();
        unreachable(root, false, faults);
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** Lists the shown controls a user can't touch: 0 px, or off the window with nothing to scroll them in. */
    private static void unreachable(View view, boolean scrolled, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            faults.add(name(view) + " is 0 px");
        } else if (view.hasOnClickListeners() && !scrolled && !view.getGlobalVisibleRect(new Rect())) {
            faults.add(name(view) + " is off the window");
        }
        boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof AdapterView || view instanceof RecyclerView || view instanceof ViewPager;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            unreachable(((ViewGroup) view).getChildAt(i), scrolls, faults);
        }
    }

    private static String name(View view) {
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
    }
}
