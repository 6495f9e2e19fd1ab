/*
 * Binds the daily fragment's background image, title, content area and four date texts to the
 * fields of an EmuiFragmentEveryDay, and releases them in unbind. Each lookup uses
 * Utils.findRequiredViewAsType, so the layout must hold every id with a compatible class. unbind
 * throws if it runs a second time.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;

public class EmuiFragmentEveryDay_ViewBinding implements Unbinder {
  public EmuiFragmentEveryDay target;

  public EmuiFragmentEveryDay_ViewBinding(EmuiFragmentEveryDay target, View source) {
    this.target = target;

    // Ids here are camel case, such as imgBg, and match the @BindView ids in the fragment.
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvGongli = Utils.findRequiredViewAsType(source, R.id.tvGongli, "field 'tvGongli'", TextView.class);
    target.tvNongli = Utils.findRequiredViewAsType(source, R.id.tvNongli, "field 'tvNongli'", TextView.class);
  }

  @Override
  public void unbind() {
    EmuiFragmentEveryDay target = this.target;
    // A second unbind throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.tvTitle = null;
    target.llContent = null;

    target.tvWeek = null;
    target.tvDay = null;
    target.tvGongli = null;
    target.tvNongli = null;
  }
}
