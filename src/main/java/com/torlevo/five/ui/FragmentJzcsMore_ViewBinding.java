/*
 * Binds the required ll_content container of FragmentJzcsMore to llContent and nulls it on unbind.
 * A second unbind throws, because target is already cleared.
 */
package com.torlevo.five.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.torlevo.five.R;

public class FragmentJzcsMore_ViewBinding implements Unbinder {
	public FragmentJzcsMore target;

	public FragmentJzcsMore_ViewBinding(FragmentJzcsMore target, View source) {
		this.target = target;

		target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", TintLinearLayout.class);
	}

	@Override
	public void unbind() {
		FragmentJzcsMore target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llContent = null;
	}
}
