/*
 * Binds the five required views of FragmentIntegralMy into its fields and clears them on unbind:
 * the list, the refresh layout, the loading text, the collapsible rule text and the rule
 * container. netErrorLayout is not among them, because FragmentIntegralMy looks it up itself in
 * initView. A missing id or wrong view type makes findRequiredViewAsType throw, naming the quoted
 * field.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.CollapsibleTextView2;

public class FragmentIntegralMy_ViewBinding implements Unbinder {
	public FragmentIntegralMy target;

	public FragmentIntegralMy_ViewBinding(FragmentIntegralMy target, View source) {
		this.target = target;

		target.rcvThemes = Utils.findRequiredViewAsType(source, R.id.rcv_themes, "field 'rcvThemes'", RecyclerView.class);
		target.swResresh = Utils.findRequiredViewAsType(source, R.id.swResresh, "field 'swResresh'", SwipeRefreshLayout.class);
		target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
		target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", CollapsibleTextView2.class);
		target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);

	}

	@Override
	public void unbind() {
		FragmentIntegralMy target = this.target;
		// target is cleared on the first call, so a second unbind throws instead of nulling the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rcvThemes = null;
		target.swResresh = null;
		target.tvLoading = null;
		target.tvRule = null;
		target.llRule = null;

	}
}
