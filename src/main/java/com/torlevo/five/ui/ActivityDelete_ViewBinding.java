/*
 * Looks up five views in the source hierarchy, stores them in ActivityDelete's fields and clears
 * those fields again in unbind.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintCheckBox;
import com.torlevo.five.R;

public class ActivityDelete_ViewBinding implements Unbinder {
  public ActivityDelete target;

  public ActivityDelete_ViewBinding(ActivityDelete target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type; the quoted description, which
    // need not match the field name, only appears in that error message.
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.agreeCheckBox1 = Utils.findRequiredViewAsType(source, R.id.cb_delete1, "field 'cbDelete1'", TintCheckBox.class);
    target.agreeCheckBox2 = Utils.findRequiredViewAsType(source, R.id.cb_delete2, "field 'cbDelete2'", TintCheckBox.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TintButton.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityDelete target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameText = null;
    target.agreeCheckBox1 = null;
    target.agreeCheckBox2 = null;
    target.submitButton = null;
    target.headImage = null;
  }
}
