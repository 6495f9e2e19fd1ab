package com.torlevo.five.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;

import org.junit.Test;

/** 精准测算 / 精品测算: the tabs of the fortune-telling screens. */
public class FortuneTabFragmentTest extends JobTestBase {

    @Test
    public void tabsOpenTheirScreens() {
        Activity screen = open("精准测算");
        String shown = texts(screen);
        assertTrue(shown, shown.contains("周易算命\n"));
        assertTrue(shown, shown.contains("周公解梦\n"));
        assertTrue(shown, shown.contains("更多测算\n"));
        // The tabs hold the birth-data form of 周易算命 and the dream categories of 周公解梦.
        assertNotNull(screen.findViewById(R.id.mNameET));
        assertTrue(shown, shown.contains("人物篇\n动物篇\n"));
    }
}
