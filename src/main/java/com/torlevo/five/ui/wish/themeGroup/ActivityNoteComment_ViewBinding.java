/*
 * Wires twelve views of a note comment screen, found by id under the given root view, into fields
 * of an ActivityNoteComment, and unbind later sets every one of those fields back to null. The
 * constructor needs a layout that holds all twelve ids, because each lookup is required:
 * Butterknife's Utils throws IllegalStateException naming the field when an id is missing or the
 * view has another type.
 */
package com.torlevo.five.ui.wish.themeGroup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.torlevo.five.R;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityNoteComment_ViewBinding implements Unbinder {
  public ActivityNoteComment target;

  public ActivityNoteComment_ViewBinding(ActivityNoteComment target, View source) {
    this.target = target;

    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rvNoteList, "field 'rvNoteList'", WrapRecyclerView.class);
    target.rlStatusRefresh = Utils.findRequiredViewAsType(source, R.id.rlStatusRefresh, "field 'rlStatusRefresh'", SmartRefreshLayout.class);
    target.tvShowBazi = Utils.findRequiredViewAsType(source, R.id.tvShowBazi, "field 'tvShowBazi'", TintTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EmojiEditText.class);
    target.btnType = Utils.findRequiredViewAsType(source, R.id.btnType, "field 'btnType'", TintButton.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btnComment, "field 'btnComment'", TintButton.class);
    target.gvEmoji = Utils.findRequiredViewAsType(source, R.id.gvEmoji, "field 'gvEmoji'", GridView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llEmoji = Utils.findRequiredViewAsType(source, R.id.llEmoji, "field 'llEmoji'", LinearLayout.class);
    target.llButtom = Utils.findRequiredViewAsType(source, R.id.llButtom, "field 'llButtom'", LinearLayout.class);
    // swipeContainer comes from the resource id swipe_container and is typed as a plain
    // LinearLayout, so the field name and the id differ only in spelling style.
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActivityNoteComment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing fields, so a later unbind sees null and
    // throws rather than touching the activity again.
    this.target = null;

    target.rvNoteList = null;
    target.rlStatusRefresh = null;
    target.tvShowBazi = null;
    target.flContent = null;
    target.content = null;
    target.btnType = null;
    target.btnComment = null;
    target.gvEmoji = null;
    target.llDelete = null;
    target.llEmoji = null;
    target.llButtom = null;
    // From here on the activity's view fields are null, so any code that dereferences them after
    // unbind gets a NullPointerException.
    target.swipeContainer = null;
  }
}
