/*
 * Looks up each view that FragmentTomorrow annotates and writes it into the fragment's public
 * field, then nulls those fields again on unbind. All lookups happen in the constructor, so every
 * listed id must exist in the given root view with the declared type before the fragment uses any
 * field.
 */
package com.torlevo.five.ui.starluckTx;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlevo.five.R;
import com.torlevo.five.widget.XLHRatingBar;

public class FragmentTomorrow_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are written. Setting it to null in unbind marks the binding as released.
   */
  public FragmentTomorrow target;

  public FragmentTomorrow_ViewBinding(FragmentTomorrow target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field from the quoted description,
    // if the id is missing or the view is of another type. A layout that drops any of these ids
    // therefore fails at the first missing one, and later fields stay unassigned.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", XLHRatingBar.class);
    target.rbLove = Utils.findRequiredViewAsType(source, R.id.rb_love, "field 'rbLove'", XLHRatingBar.class);
    target.rbCareer = Utils.findRequiredViewAsType(source, R.id.rb_career, "field 'rbCareer'", XLHRatingBar.class);
    target.rbFortune = Utils.findRequiredViewAsType(source, R.id.rb_fortune, "field 'rbFortune'", XLHRatingBar.class);
    target.tvFriends = Utils.findRequiredViewAsType(source, R.id.tv_friends, "field 'tvFriends'", TextView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.tvLucklyColor = Utils.findRequiredViewAsType(source, R.id.tv_luckly_color, "field 'tvLucklyColor'", TextView.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.tvLucklyTime = Utils.findRequiredViewAsType(source, R.id.tv_luckly_time, "field 'tvLucklyTime'", TextView.class);
    target.tvShorts = Utils.findRequiredViewAsType(source, R.id.tv_shorts, "field 'tvShorts'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvFortune = Utils.findRequiredViewAsType(source, R.id.tv_fortune, "field 'tvFortune'", TextView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTomorrow target = this.target;
    // A second unbind throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor set, so the fragment holds no view references
    // afterwards.
    target.rbAll = null;
    target.rbLove = null;
    target.rbCareer = null;
    target.rbFortune = null;
    target.tvFriends = null;
    target.tvNumbers = null;
    target.tvLucklyColor = null;
    target.tvDirection = null;
    target.tvLucklyTime = null;
    target.tvShorts = null;
    target.tvAll = null;
    target.tvLove = null;
    target.tvCareer = null;
    target.tvFortune = null;
    target.swipeContainer = null;
  }
}
