/*
 * Binds ActivityAddVote's title, content, options button, time text, twelve option inputs and the
 * options container from a root view, and nulls every one of them in unbind. The binding holds the
 * activity in target until unbind runs, and unbind can succeed only once. Every lookup is
 * required, so a missing id or a view of the wrong class throws during construction.
 */
package com.torlevo.five.ui.wish.Vote;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jolky.magicasakurax.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.emoji.EmojiEditText;

public class ActivityAddVote_ViewBinding implements Unbinder {
  public ActivityAddVote target;

  public ActivityAddVote_ViewBinding(ActivityAddVote target, View source) {
    this.target = target;

    // The quoted descriptions use names such as etTitle, while the fields are named et_title. The
    // descriptions appear only in the error thrown when a view is missing or has the wrong class.
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The content view must be an EmojiEditText, not a plain EditText, or the type check fails.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EmojiEditText.class);
    target.btnOptions = Utils.findRequiredViewAsType(source, R.id.btnOptions, "field 'btnOptions'", TintButton.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // et_vote1..et_vote12 map one-to-one to option_et1..option_et12. Adding or removing an option input
    // means changing the layout, the activity fields, this constructor and unbind together.
    target.option_et1 = Utils.findRequiredViewAsType(source, R.id.et_vote1, "field 'etVote1'", EditText.class);
    target.option_et2 = Utils.findRequiredViewAsType(source, R.id.et_vote2, "field 'etVote2'", EditText.class);
    target.option_et3 = Utils.findRequiredViewAsType(source, R.id.et_vote3, "field 'etVote3'", EditText.class);
    target.option_et4 = Utils.findRequiredViewAsType(source, R.id.et_vote4, "field 'etVote4'", EditText.class);
    target.option_et5 = Utils.findRequiredViewAsType(source, R.id.et_vote5, "field 'etVote5'", EditText.class);
    target.option_et6 = Utils.findRequiredViewAsType(source, R.id.et_vote6, "field 'etVote6'", EditText.class);
    target.option_et7 = Utils.findRequiredViewAsType(source, R.id.et_vote7, "field 'etVote7'", EditText.class);
    target.option_et8 = Utils.findRequiredViewAsType(source, R.id.et_vote8, "field 'etVote8'", EditText.class);
    target.option_et9 = Utils.findRequiredViewAsType(source, R.id.et_vote9, "field 'etVote9'", EditText.class);
    target.option_et10 = Utils.findRequiredViewAsType(source, R.id.et_vote10, "field 'etVote10'", EditText.class);
    target.option_et11 = Utils.findRequiredViewAsType(source, R.id.et_vote11, "field 'etVote11'", EditText.class);
    target.option_et12 = Utils.findRequiredViewAsType(source, R.id.et_vote12, "field 'etVote12'", EditText.class);
    // The options container is bound after the twelve inputs, and unbind clears it last.
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a repeated unbind throw
    // IllegalStateException.
    ActivityAddVote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_content = null;
    target.btnOptions = null;
    target.tv_time = null;
    // The twelve option fields are cleared in the order they were bound; a field left out here
    // would keep its reference to the view after unbind.
    target.option_et1 = null;
    target.option_et2 = null;
    target.option_et3 = null;
    target.option_et4 = null;
    target.option_et5 = null;
    target.option_et6 = null;
    target.option_et7 = null;
    target.option_et8 = null;
    target.option_et9 = null;
    target.option_et10 = null;
    target.option_et11 = null;
    target.option_et12 = null;
    target.llOptions = null;
  }
}
