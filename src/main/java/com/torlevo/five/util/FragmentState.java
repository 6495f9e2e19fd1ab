/*
 * Mutable holder grouping an item list, an index, a BaseFragment callback and an
 * ActivityNormalFragment.
 */
package com.torlevo.five.util;

import com.torlevo.five.ui.ActivityNormalFragment;

import app.base.BaseFragment;

import java.util.ArrayList;

public final class FragmentState {
    public ArrayList items;
    public BaseFragment callback;
    public int index;
    public ActivityNormalFragment fragment;
}
