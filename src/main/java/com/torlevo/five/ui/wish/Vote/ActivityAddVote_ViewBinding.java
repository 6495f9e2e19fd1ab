package com.torlevo.five.ui.wish.Vote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bilibili.magicasakura.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.emoji.EmojiEditText;

/**
 * Binds ActivityAddVote's title and content inputs, options button, time label, twelve vote inputs
 * and options container. Every lookup is required, so a missing id or a view of a different type
 * in the layout throws here.
 */
public class ActivityAddVote_ViewBinding implements Unbinder {
  public ActivityAddVote target;

  public ActivityAddVote_ViewBinding(ActivityAddVote target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EmojiEditText.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", TintButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // et_vote1..et_vote12 map one-to-one to etVote1..etVote12. Adding or removing an option input
    // means changing the layout, the activity fields, this constructor and unbind together.
    target.etVote1 = Utils.findRequiredViewAsType(source, R.id.et_vote1, "field 'etVote1'", EditText.class);
    target.etVote2 = Utils.findRequiredViewAsType(source, R.id.et_vote2, "field 'etVote2'", EditText.class);
    target.etVote3 = Utils.findRequiredViewAsType(source, R.id.et_vote3, "field 'etVote3'", EditText.class);
    target.etVote4 = Utils.findRequiredViewAsType(source, R.id.et_vote4, "field 'etVote4'", EditText.class);
    target.etVote5 = Utils.findRequiredViewAsType(source, R.id.et_vote5, "field 'etVote5'", EditText.class);
    target.etVote6 = Utils.findRequiredViewAsType(source, R.id.et_vote6, "field 'etVote6'", EditText.class);
    target.etVote7 = Utils.findRequiredViewAsType(source, R.id.et_vote7, "field 'etVote7'", EditText.class);
    target.etVote8 = Utils.findRequiredViewAsType(source, R.id.et_vote8, "field 'etVote8'", EditText.class);
    target.etVote9 = Utils.findRequiredViewAsType(source, R.id.et_vote9, "field 'etVote9'", EditText.class);
    target.etVote10 = Utils.findRequiredViewAsType(source, R.id.et_vote10, "field 'etVote10'", EditText.class);
    target.etVote11 = Utils.findRequiredViewAsType(source, R.id.et_vote11, "field 'etVote11'", EditText.class);
    target.etVote12 = Utils.findRequiredViewAsType(source, R.id.et_vote12, "field 'etVote12'", EditText.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
  }

  /**
   * Single use: target is cleared before the fields are nulled, so a repeated call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ActivityAddVote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.btnOptions = null;
    target.tvTime = null;
    target.etVote1 = null;
    target.etVote2 = null;
    target.etVote3 = null;
    target.etVote4 = null;
    target.etVote5 = null;
    target.etVote6 = null;
    target.etVote7 = null;
    target.etVote8 = null;
    target.etVote9 = null;
    target.etVote10 = null;
    target.etVote11 = null;
    target.etVote12 = null;
    target.llOptions = null;
  }
}
