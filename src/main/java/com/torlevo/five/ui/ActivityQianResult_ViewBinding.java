/*
 * Binds seventeen views from an inflated layout onto the fields of an ActivityQianResult and later
 * releases them. The constructor looks up each view by id in source and assigns it to the matching
 * field. unbind clears this binding's own reference first and then nulls every bound field, so it
 * can run only once per binding.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintTextView;
import butterknife.internal.Utils;
import com.torlevo.five.R;

public class ActivityQianResult_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind sets it to null, and that null is what marks the
   * binding as cleared.
   */
  public ActivityQianResult target;

  public ActivityQianResult_ViewBinding(ActivityQianResult target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws with the quoted field
    // label if the id is absent from source or the view has another type. tvXiongji is the only
    // one expected as a TintTextView; the rest are plain TextView.
    target.tvXiongji = Utils.findRequiredViewAsType(source, R.id.tvXiongji, "field 'tvXiongji'", TintTextView.class);
    target.tvQianNum = Utils.findRequiredViewAsType(source, R.id.tvQianNum, "field 'tvQianNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvQianci = Utils.findRequiredViewAsType(source, R.id.tvQianci, "field 'tvQianci'", TextView.class);
    target.tvBeijing = Utils.findRequiredViewAsType(source, R.id.tvBeijing, "field 'tvBeijing'", TextView.class);
    target.tvLiunian = Utils.findRequiredViewAsType(source, R.id.tvLiunian, "field 'tvLiunian'", TextView.class);
    target.tvShiye = Utils.findRequiredViewAsType(source, R.id.tvShiye, "field 'tvShiye'", TextView.class);
    target.tvCaifu = Utils.findRequiredViewAsType(source, R.id.tvCaifu, "field 'tvCaifu'", TextView.class);
    target.tvZishen = Utils.findRequiredViewAsType(source, R.id.tvZishen, "field 'tvZishen'", TextView.class);
    target.tvJiating = Utils.findRequiredViewAsType(source, R.id.tvJiating, "field 'tvJiating'", TextView.class);
    target.tvYinyuan = Utils.findRequiredViewAsType(source, R.id.tvYinyuan, "field 'tvYinyuan'", TextView.class);
    target.tvYiju = Utils.findRequiredViewAsType(source, R.id.tvYiju, "field 'tvYiju'", TextView.class);
    target.tvMingyun = Utils.findRequiredViewAsType(source, R.id.tvMingyun, "field 'tvMingyun'", TextView.class);
    target.tvJiankang = Utils.findRequiredViewAsType(source, R.id.tvJiankang, "field 'tvJiankang'", TextView.class);
    target.tvYouyi = Utils.findRequiredViewAsType(source, R.id.tvYouyi, "field 'tvYouyi'", TextView.class);
    target.tvDiangu = Utils.findRequiredViewAsType(source, R.id.tvDiangu, "field 'tvDiangu'", TextView.class);
    target.tvDaxianshuo = Utils.findRequiredViewAsType(source, R.id.tvDaxianshuo, "field 'tvDaxianshuo'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityQianResult target = this.target;
    // A second call finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the layout being torn
    // down.
    target.tvXiongji = null;
    target.tvQianNum = null;
    target.tvTitle = null;
    target.tvQianci = null;
    target.tvBeijing = null;
    target.tvLiunian = null;
    target.tvShiye = null;
    target.tvCaifu = null;
    target.tvZishen = null;
    target.tvJiating = null;
    target.tvYinyuan = null;
    target.tvYiju = null;
    target.tvMingyun = null;
    target.tvJiankang = null;
    target.tvYouyi = null;
    target.tvDiangu = null;
    target.tvDaxianshuo = null;
  }
}
