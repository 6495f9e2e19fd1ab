/*
 * Connects the views in the daily-view screen's layout to the matching fields of an
 * EmuiActivityEveryDay and later clears them. The constructor finds each id under the root view
 * with Butter Knife's Utils.findRequiredViewAsType, which fails at once if a view is absent or of
 * another type. unbind sets the same fields to null and can run only once per binding.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

public class EmuiActivityEveryDay_ViewBinding implements Unbinder {
  public EmuiActivityEveryDay target;

  public EmuiActivityEveryDay_ViewBinding(EmuiActivityEveryDay target, View source) {
    this.target = target;

    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", TintImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", TintImageView.class);
    target.tvNongliNian = Utils.findRequiredViewAsType(source, R.id.tv_nongli_nian, "field 'tvNongliNian'", TintTextView.class);
    target.tvNongliDay = Utils.findRequiredViewAsType(source, R.id.tv_nongli_day, "field 'tvNongliDay'", TextView.class);
    target.tvGongli = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'tvGongli'", TextView.class);
    target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", RoundImageView.class);
    // The layout id is ll_Content, with a capital C, while the field is llContent; a rename in the
    // layout must keep this lookup in step.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_Content, "field 'llContent'", LinearLayout.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNongliYue = Utils.findRequiredViewAsType(source, R.id.tv_nongli_yue, "field 'tvNongliYue'", TextView.class);
  }

  @Override
  public void unbind() {
    EmuiActivityEveryDay target = this.target;
    // A second unbind call throws, so each binding object must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the views, so a later unbind call fails the
    // null check above.
    this.target = null;

    target.imgShare = null;
    target.imgBack = null;
    target.tvNongliNian = null;
    target.tvNongliDay = null;
    target.tvGongli = null;
    target.imgDay = null;
    target.llContent = null;
    target.tvTitle = null;
    target.tvNongliYue = null;
  }
}
