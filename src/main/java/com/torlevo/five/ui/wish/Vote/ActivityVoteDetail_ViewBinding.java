/*
 * Copies four view lookups into ActivityVoteDetail's fields when constructed and nulls those
 * fields again in unbind.
 */
package com.torlevo.five.ui.wish.Vote;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jolky.magicasakurax.widgets.TintButton;
import com.torlevo.five.R;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ActivityVoteDetail's vote list, its refresh layout, and the comment input and button.
 * Each is required, so a missing id or mismatched type throws while binding.
 */
public class ActivityVoteDetail_ViewBinding implements Unbinder {
  public ActivityVoteDetail target;

  public ActivityVoteDetail_ViewBinding(ActivityVoteDetail target, View source) {
    this.target = target;

    // Field names differ from the ids: rvVoteList goes to recyclerView, rlStatusRefresh to
    // refreshLayout, content to commentEdit and btnComment to commentButton. The quoted strings
    // name the ids, not the fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvVoteList, "field 'rvVoteList'", WrapRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.rlStatusRefresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiEditText.class);
    target.commentButton = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", TintButton.class);
  }

  @Override
  public void unbind() {
    // unbind can run once: it clears target before the fields, so a second call throws
    // IllegalStateException.
    ActivityVoteDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.commentButton = null;
  }
}
