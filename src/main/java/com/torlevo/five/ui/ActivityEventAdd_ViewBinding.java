package com.torlevo.five.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;

/**
 * Assigns ActivityEventAdd's view fields from the layout passed as source. It must be constructed
 * before the activity reads any of these fields, and each field stays set until unbind.
 */
public class ActivityEventAdd_ViewBinding implements Unbinder {
  public ActivityEventAdd target;

  /**
   * Each class argument must be assignable to the declared field type. For example, btnAdd is
   * looked up as a plain Button, while btnRecommend is looked up as a TintButton.
   */
  public ActivityEventAdd_ViewBinding(ActivityEventAdd target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.chipBirth = Utils.findRequiredViewAsType(source, R.id.chip_birth, "field 'chipBirth'", Chip.class);
    target.chipCommemoration = Utils.findRequiredViewAsType(source, R.id.chip_commemoration, "field 'chipCommemoration'", Chip.class);
    target.chipRest = Utils.findRequiredViewAsType(source, R.id.chip_rest, "field 'chipRest'", Chip.class);
    target.chipEvent = Utils.findRequiredViewAsType(source, R.id.chip_event, "field 'chipEvent'", Chip.class);
    target.cgType = Utils.findRequiredViewAsType(source, R.id.cg_type, "field 'cgType'", ChipGroup.class);
    target.etEvent = Utils.findRequiredViewAsType(source, R.id.et_event, "field 'etEvent'", EditText.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.sFav = Utils.findRequiredViewAsType(source, R.id.s_fav, "field 'sFav'", SwitchCompat.class);
    target.llFav = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'llFav'", LinearLayout.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.tvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    target.stvTop = Utils.findRequiredViewAsType(source, R.id.stv_top, "field 'stvTop'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.tvDayTitle = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    target.btnRecommend = Utils.findRequiredViewAsType(source, R.id.btnRecommend, "field 'btnRecommend'", TintButton.class);
  }

  @Override
  public void unbind() {
    // Only the first call does the work. target is read into a local and cleared first, so a
    // repeated call finds null and throws.
    ActivityEventAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer holds its
    // views after unbinding. A field added to the constructor needs a matching line here.
    target.ivPic = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvRemark = null;
    target.chipBirth = null;
    target.chipCommemoration = null;
    target.chipRest = null;
    target.chipEvent = null;
    target.cgType = null;
    target.etEvent = null;
    target.tvDay = null;
    target.llDate = null;
    target.etRemark = null;
    target.sFav = null;
    target.llFav = null;
    target.btnAdd = null;
    target.tvEventTitle = null;
    target.stvTop = null;
    target.imgPhoto = null;
    target.tvDayTitle = null;
    target.btnRecommend = null;
  }
}
