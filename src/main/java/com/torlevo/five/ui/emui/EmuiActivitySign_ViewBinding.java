package com.torlevo.five.ui.emui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.MyGridView;

/**
 * Binds the views of EmuiActivitySign to its fields. Each view is requested as the class passed,
 * so a widget type change in the layout must be mirrored here.
 */
public class EmuiActivitySign_ViewBinding implements Unbinder {
  public EmuiActivitySign target;

  public EmuiActivitySign_ViewBinding(EmuiActivitySign target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", TintLinearLayout.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    // gvCalendar is the project's MyGridView, not the platform GridView.
    target.gvCalendar = Utils.findRequiredViewAsType(source, R.id.gv_calendar, "field 'gvCalendar'", MyGridView.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TintButton.class);
    target.tvSignCount = Utils.findRequiredViewAsType(source, R.id.tv_signCount, "field 'tvSignCount'", TintTextView.class);
    target.tvSignRank = Utils.findRequiredViewAsType(source, R.id.tv_signRank, "field 'tvSignRank'", TintTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnTask = Utils.findRequiredViewAsType(source, R.id.btnTask, "field 'btnTask'", TintTextView.class);
  }

  @Override
  public void unbind() {
    EmuiActivitySign target = this.target;
    // This guard makes unbind one-shot; calling it twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so adding a binding means adding a line
    // in both places.
    target.tvNum = null;
    target.tvPoint = null;
    target.llTop = null;
    target.tvAlert = null;
    target.gvCalendar = null;
    target.btnSign = null;
    target.tvSignCount = null;
    target.tvSignRank = null;
    target.recyclerView = null;
    target.btnTask = null;
  }
}
