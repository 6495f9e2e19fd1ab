/*
 * Connects the check-in screen's header, calendar grid, sign button, stats and list views to the
 * fields of an EmuiActivitySign, and nulls them on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails during
 * construction. unbind clears the same ten fields in the order they were bound.
 */
package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.MyGridView;

public class EmuiActivitySign_ViewBinding implements Unbinder {
  public EmuiActivitySign target;

  public EmuiActivitySign_ViewBinding(EmuiActivitySign target, View source) {
    this.target = target;

    // The quoted field names are camel case, such as tvNum, while the real fields are snake case,
    // such as tv_num. Only error messages use these strings.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", TintLinearLayout.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // gv_calendar is the project's MyGridView, not the platform GridView.
    target.gv_calendar = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", MyGridView.class);
    // The btn_sign view goes to mBtnSign, whose name follows neither the id nor the quoted
    // 'btnSign'.
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TintButton.class);
    target.tv_signCount = Utils.findRequiredViewAsType(source, R.id.tv_signCount, "field 'tvSignCount'", TintTextView.class);
    target.tv_signRank = Utils.findRequiredViewAsType(source, R.id.tv_signRank, "field 'tvSignRank'", TintTextView.class);
    // recyclerView is the AndroidX RecyclerView, so the layout must declare that class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btnTask, "field 'btnTask'", TintTextView.class);
  }

  @Override
  public void unbind() {
    EmuiActivitySign target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.tv_point = null;
    target.ll_top = null;
    target.tv_alert = null;
    target.gv_calendar = null;
    target.mBtnSign = null;
    target.tv_signCount = null;
    target.tv_signRank = null;
    target.recyclerView = null;
    target.btnTask = null;
  }
}
