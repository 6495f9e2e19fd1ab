/*
 * Wires the twenty-one views of ActivityEventAdd's layout into the activity's fields when
 * constructed and nulls every one of them in unbind; a binding is single-use, so a second unbind
 * throws.
 */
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

import net.csdn.roundview.RoundImageView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;

public class ActivityEventAdd_ViewBinding implements Unbinder {
  public ActivityEventAdd target;

  /**
   * Each class argument must be assignable to the declared field type. For example, addButton and
   * recommendButton are looked up as TintButtons.
   */
  public ActivityEventAdd_ViewBinding(ActivityEventAdd target, View source) {
    this.target = target;

    // Lookups run in source order; if one throws, the fields assigned before it stay set and the
    // later ones keep their earlier values.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", RoundImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // The four type chips and their ChipGroup are bound separately, so the activity can reach each
    // chip directly as well as through the group.
    target.birthChip = Utils.findRequiredViewAsType(source, R.id.chip_birth, "field 'chipBirth'", Chip.class);
    target.commemorationChip = Utils.findRequiredViewAsType(source, R.id.chip_commemoration, "field 'chipCommemoration'", Chip.class);
    target.restChip = Utils.findRequiredViewAsType(source, R.id.chip_rest, "field 'chipRest'", Chip.class);
    // memoChip uses the id chip_jishi; its description text differs from both the id and the
    // field, which only affects the error message.
    target.memoChip = Utils.findRequiredViewAsType(source, R.id.chip_jishi, "field 'chipEvent'", Chip.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.cg_type, "field 'cgType'", ChipGroup.class);
    target.titleInput = Utils.findRequiredViewAsType(source, R.id.et_event, "field 'etEvent'", EditText.class);
    // dateInput is bound to tv_day as a plain TextView, not an EditText, even though its
    // neighbouring inputs are EditTexts.
    target.dateInput = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.favSwitch = Utils.findRequiredViewAsType(source, R.id.s_fav, "field 'sFav'", SwitchCompat.class);
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.ll_fav, "field 'llFav'", LinearLayout.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", TintButton.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tvEventTitle'", TextView.class);
    // stv_top must be a TintTextView in this layout, or the lookup throws.
    target.topText = Utils.findRequiredViewAsType(source, R.id.stv_top, "field 'stvTop'", TintTextView.class);
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    target.dateLabel = Utils.findRequiredViewAsType(source, R.id.tv_day_title, "field 'tvDayTitle'", TextView.class);
    target.recommendButton = Utils.findRequiredViewAsType(source, R.id.btnRecommend, "field 'btnRecommend'", TintButton.class);
  }

  @Override
  public void unbind() {
    ActivityEventAdd target = this.target;
    // Reading target into a local first lets the method null this.target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity holds no bound view
    // after unbind; a field added above needs a matching line here.
    target.photoView = null;
    target.contentText = null;
    target.countText = null;
    target.dateText = null;
    target.remarkText = null;
    target.birthChip = null;
    target.commemorationChip = null;
    target.restChip = null;
    target.memoChip = null;
    target.typeGroup = null;
    target.titleInput = null;
    target.dateInput = null;
    target.remarkInput = null;
    target.favSwitch = null;
    target.favLayout = null;
    target.addButton = null;
    target.titleLabel = null;
    target.topText = null;
    target.photoImage = null;
    target.dateLabel = null;
    target.recommendButton = null;
  }
}
