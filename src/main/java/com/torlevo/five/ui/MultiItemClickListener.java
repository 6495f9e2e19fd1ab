/*
 * A single list item-click listener shared by several screens: kind picks the behaviour and target
 * is the screen or dialog it works on, cast to the type that kind needs. Kind 0 opens
 * ActivityNormalFragment with the tapped DreamEntry's title, kind 5 passes the position to a
 * StarPickerDialog callback and closes it, and kind 6 opens ActivityNormalFragment with the tapped
 * author. Every other kind opens ActvityNoteTab for the tapped theme. A target whose type does not
 * match its kind fails with a ClassCastException when an item is clicked.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.authors.AuthorListFragment;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import entity.DreamEntry;
import app.notes.ThemeListFragment;
import app.ui2.StarPickerDialog;

public final class MultiItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;

    /**
     * kind chooses the branch in onItemClick, and background becomes target, so the two must be
     * passed as a matching pair.
     */
    public MultiItemClickListener(int kind, Object background) {
        this.kind = kind;
        target = background;
    }

    public final int kind;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                Intent mIntent = new Intent();
                mIntent.putExtra("flag", "解梦详情");
                DreamSearchFragment fragment = (DreamSearchFragment) target;
                DreamEntry[] datas = (DreamEntry[]) fragment.resultAdapter.items;
                // The click position indexes the adapter's items array directly, with no header
                // offset.
                mIntent.putExtra("key", (datas != null ? datas[position] : null).getTitle());
                mIntent.setClass(fragment.getActivity(), ActivityNormalFragment.class);
                fragment.startActivity(mIntent);
            }
            break;
            case 5:{
                StarPickerDialog star = (StarPickerDialog) target;
                // Without a callback the click is ignored and the dialog stays open.
                if ( star.callback != null) {
                    star.callback.onPositionSelected(position);
                    star.dismiss();
                }
            }
            break;
            case 6:{
                Intent mIntent = new Intent();
                mIntent.putExtra("flag", "专家资讯");
                AuthorListFragment fragment = (AuthorListFragment) target;
                // The author entry is read at position - 1, one less than the list position: a tap
                // on position 3 sends the author at index 2.
                mIntent.putExtra("author", fragment.authorList.getDataList().get(position - 1));
                mIntent.setClass(fragment.getActivity(), ActivityNormalFragment.class);
                fragment.startActivity(mIntent);
            }
            break;
            default:
                ThemeListFragment fragment = (ThemeListFragment) target;
                // A null or empty theme list makes the click do nothing. Otherwise the same
                // minus-one offset as for authors picks the theme.
                if (fragment.themeList.getDataList() != null
                        && fragment.themeList.getDataList().size() > 0) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("flag", "主题下面的帖子列表");
                    mIntent.putExtra("theme", fragment.themeList.getDataList().get(position - 1));
                    mIntent.setClass(fragment.getActivity(), ActvityNoteTab.class);
                    fragment.startActivity(mIntent);
                }
        }
    }
}
