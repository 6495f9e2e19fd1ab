/*
 * Binds the phone and code inputs, the get-code and submit buttons and the phone label of an
 * ActivitySms. Each view must exist in source with the given type, and unbind releases them once.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import butterknife.internal.Utils;
import com.torlevo.five.R;

public class ActivitySms_ViewBinding implements Unbinder {
  public ActivitySms target;

  public ActivitySms_ViewBinding(ActivitySms target, View source) {
    this.target = target;

    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Both buttons are expected as TintButton, so a view of any other type at these ids fails the
    // typed lookup.
    target.codeButton = Utils.findRequiredViewAsType(source, R.id.btn_getCode, "field 'btnGetCode'", TintButton.class);
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TintButton.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySms target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null here, a repeat unbind throws at the check above rather than touching the
    // activity again.
    this.target = null;

    target.phoneInput = null;
    target.codeButton = null;
    target.codeInput = null;
    target.submitButton = null;
    target.phoneLabel = null;
  }
}
