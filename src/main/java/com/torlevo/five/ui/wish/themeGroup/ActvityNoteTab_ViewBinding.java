/*
 * Finds thirteen views of a collapsing-toolbar tab screen under the given root view and assigns
 * them to fields of an ActvityNoteTab; unbind nulls the same thirteen fields in the same order.
 * Every lookup is required, so the layout passed in must contain every listed id, or Butterknife's
 * Utils throws IllegalStateException naming the missing field, and construction stops part way
 * with the earlier fields already set.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.widget.CollapsibleTextView2;
import com.torlevo.five.widget.layout.XCollapsingToolbarLayout;

public class ActvityNoteTab_ViewBinding implements Unbinder {
  public ActvityNoteTab target;

  public ActvityNoteTab_ViewBinding(ActvityNoteTab target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.llToolbar, "field 'llToolbar'", TintLinearLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", XCollapsingToolbarLayout.class);
    // Several ids here use underscores (tv_title, tv_rule, btn_AddNote) while the fields use camel
    // case; the string argument carries the field name only for the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.ivBlur, "field 'ivBlur'", ImageView.class);
    // vTopTab is looked up without a type check, so any view class under that id is accepted, and
    // the lookup fails only when the id is absent.
    target.vTopTab = Utils.findRequiredView(source, R.id.vTopTab, "field 'vTopTab'");
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", CollapsibleTextView2.class);
    target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
    target.btnAddNote = Utils.findRequiredViewAsType(source, R.id.btn_AddNote, "field 'btnAddNote'", Button.class);
  }

  @Override
  public void unbind() {
    ActvityNoteTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's reference first makes a repeated unbind throw instead of silently
    // running again.
    this.target = null;

    target.mToolbar = null;
    target.llToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.tvTitle = null;
    target.tvRemark = null;
    target.tvCount = null;
    target.tabs = null;
    target.pager = null;
    target.ivBlur = null;
    target.vTopTab = null;
    target.tvRule = null;
    target.llRule = null;
    target.btnAddNote = null;
  }
}
