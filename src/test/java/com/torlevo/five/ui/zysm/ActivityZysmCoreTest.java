/*
 * Opens the 周易算命 menu with birth-data extras and tries two of its readings. 生辰八字 under 分类精批 starts
 * ActivityScbzResult carrying the same extras. A tap on 周易论命's cell starts nothing and shows a
 * dialog instead. The cell helper searches the view tree depth first for a TextView whose whole
 * text equals the name, then climbs to the nearest view that listens for clicks.
 */
package com.torlevo.five.ui.zysm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.ui.zysm.online.ActivityScbzResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.user.UserSession;

/** 周易算命's reading menu: free readings open with the birth data, member ones are gated. */
public class ActivityZysmCoreTest extends JobTestBase {

    @Test
    public void freeReadingOpensWithTheBirthDataAndMemberReadingIsRefused() {
        UserSession.instance.setActivation("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityZysmCore.class);
        intent.putExtra("syear", "1990");
        intent.putExtra("smonth", "5");
        intent.putExtra("sday", "3");
        intent.putExtra("shour", "14");
        intent.putExtra("sminute", "30");
        intent.putExtra("mName", "张三丰");
        intent.putExtra("mSex", "男");
        Activity menu = start(ActivityZysmCore.class, intent);
        assertTrue(texts(menu).contains("五行喜水"));

        // The readings are under the 分类精批 tab.
        assertTrue(click(menu.getWindow().getDecorView(), "分类精批"));
        // The short idle lets the tab switch settle before the next text is looked up.
        idle(100);
        assertTrue(click(menu.getWindow().getDecorView(), "生辰八字"));
        Intent next = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityScbzResult.class.getName(), next.getComponent().getClassName());
        assertEquals("1990", next.getStringExtra("syear"));
        assertEquals("张三丰", next.getStringExtra("mName"));

        cell(menu.getWindow().getDecorView(), "周易论命").performClick();
        // getNextStartedActivity removes the intent it returns, so the 生辰八字 intent is already gone
        // and null here means the tap started nothing.
        assertNull(Shadows.shadowOf(menu).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The clickable menu cell holding the given name. */
    private static View cell(View view, String name) {
        // contentEquals compares the whole text, so a label that only contains the name is passed
        // over.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            View cell = view;
            // The climb starts at the TextView itself, so a clickable label is returned as is; it
            // needs some ancestor with a click listener.
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            return cell;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null tells the caller's loop to go on with the next sibling.
        return null;
    }
}
