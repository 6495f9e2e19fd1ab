/*
 * Finds the RecyclerView with id rcv_zeri in a FragmentZeri's view and stores it in rcvZeri;
 * unbind clears the field and clears target first, so a second call throws.
 */
package com.torlevo.five.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.torlevo.five.R;

import butterknife.internal.Utils;

public class FragmentZeri_ViewBinding implements Unbinder {
  public FragmentZeri target;

  public FragmentZeri_ViewBinding(FragmentZeri target, View source) {
    this.target = target;

    target.rcvZeri = Utils.findRequiredView(source, R.id.rcv_zeri, "field 'rcvZeri'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentZeri target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvZeri = null;
  }
}
