/*
 * Binds the required tab layout and view pager of FragmentJzcs into its fields and nulls them on
 * unbind. findRequiredViewAsType throws if either id is missing or has another view type, and a
 * second unbind throws because target is already cleared.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;

public class FragmentJzcs_ViewBinding implements Unbinder {
	public FragmentJzcs target;

	public FragmentJzcs_ViewBinding(FragmentJzcs target, View source) {
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind() {
		FragmentJzcs target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabLayout = null;
		target.viewPager = null;
	}
}
