/*
 * Binds four LinearLayouts and an image view from source onto an ActivityZY_Gua by id. unbind
 * nulls those five fields and throws if the binding was already cleared.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.torlevo.five.R;

public class ActivityZY_Gua_ViewBinding implements Unbinder {
  public ActivityZY_Gua target;

  public ActivityZY_Gua_ViewBinding(ActivityZY_Gua target, View source) {
    this.target = target;

    // Each id must be present in source as the stated type, or the lookup throws with the quoted
    // field label, so the layout and these ids have to change together.
    target.baziLayout = Utils.findRequiredViewAsType(source, R.id.ll_bazi, "field 'llBazi'", LinearLayout.class);
    target.guaImage = Utils.findRequiredViewAsType(source, R.id.img_gua, "field 'imgGua'", ImageView.class);
    target.jiLayout = Utils.findRequiredViewAsType(source, R.id.ll_ji, "field 'llJi'", LinearLayout.class);
    target.xiongLayout = Utils.findRequiredViewAsType(source, R.id.ll_xiong, "field 'llXiong'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityZY_Gua target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baziLayout = null;
    target.guaImage = null;
    target.jiLayout = null;
    target.xiongLayout = null;
    target.baseLayout = null;
  }
}
