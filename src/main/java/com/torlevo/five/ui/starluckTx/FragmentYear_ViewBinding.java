/*
 * Looks up each view that FragmentYear annotates and writes it into the fragment's public field,
 * then nulls those fields on unbind. All lookups run in the constructor, so every id must exist in
 * the given root view with the declared type before the fragment reads any field.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.XLHRatingBar;

public class FragmentYear_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written. Setting it to null in unbind marks the binding as released.
   */
  public FragmentYear target;

  public FragmentYear_ViewBinding(FragmentYear target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field from the quoted description,
    // when the id is missing or the view has another type. Fields after the failing lookup stay
    // unassigned.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tv_health, "field 'tvHealth'", TextView.class);
    target.tvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tvKeyword'", TextView.class);
    target.titleHealth = Utils.findRequiredViewAsType(source, R.id.title_health, "field 'titleHealth'", TextView.class);
    target.titleKeyword = Utils.findRequiredViewAsType(source, R.id.title_keyword, "field 'titleKeyword'", TextView.class);
    target.titleTravel = Utils.findRequiredViewAsType(source, R.id.title_travel, "field 'titleTravel'", TextView.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", XLHRatingBar.class);
    target.rbLove = Utils.findRequiredViewAsType(source, R.id.rb_love, "field 'rbLove'", XLHRatingBar.class);
    target.rbWork = Utils.findRequiredViewAsType(source, R.id.rb_work, "field 'rbWork'", XLHRatingBar.class);
    target.rbMoney = Utils.findRequiredViewAsType(source, R.id.rb_money, "field 'rbMoney'", XLHRatingBar.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentYear target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor assigned, leaving the fragment with no view
    // references.
    target.tvAll = null;
    target.tvLove = null;
    target.tvWork = null;
    target.tvMoney = null;
    target.tvHealth = null;
    target.tvKeyword = null;
    target.titleHealth = null;
    target.titleKeyword = null;
    target.titleTravel = null;
    target.tvTravel = null;
    target.rbAll = null;
    target.rbLove = null;
    target.rbWork = null;
    target.rbMoney = null;
    target.swipeContainer = null;
  }
}
