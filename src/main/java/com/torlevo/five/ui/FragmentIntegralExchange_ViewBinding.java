/*
 * Binds the three required views of FragmentIntegralExchange from the source view into its fields
 * and clears them again on unbind. Utils.findRequiredViewAsType checks each id and view type, and
 * the quoted field name is used in the error it throws when a view is missing.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;

public class FragmentIntegralExchange_ViewBinding implements Unbinder {
	public FragmentIntegralExchange target;

	public FragmentIntegralExchange_ViewBinding(FragmentIntegralExchange target, View source) {
		this.target = target;

		target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
		target.swResresh = Utils.findRequiredViewAsType(source, R.id.swResresh, "field 'swResresh'", SwipeRefreshLayout.class);
		target.rcvThemes = Utils.findRequiredViewAsType(source, R.id.rcv_themes, "field 'rcvThemes'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		FragmentIntegralExchange target = this.target;
		// target is nulled on the first call, so a second unbind throws. After unbind the
		// fragment's bound view fields are null and must not be used.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvLoading = null;
		target.swResresh = null;
		target.rcvThemes = null;
	}
}
