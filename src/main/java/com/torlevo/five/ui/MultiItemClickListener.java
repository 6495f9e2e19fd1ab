package com.torlevo.five.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.authors.AuthorListFragment;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import com.jaredrummler.materialspinner.MaterialSpinner;
import entity.DreamEntry;
import dropdown.DropdownPopup;
import app.notes.ThemeListFragment;
import app.ui2.StarPickerDialog;
import popup.DropdownDialog;

public final class MultiItemClickListener implements AdapterView.OnItemClickListener {
    public final Object target;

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
                mIntent.putExtra("key", (datas != null ? datas[position] : null).getTitle());
                mIntent.setClass(fragment.getActivity(), ActivityNormalFragment.class);
                fragment.startActivity(mIntent);
            }
            break;
            case 1: {
                DropdownPopup dropdown = (DropdownPopup) target;
                Object item = position < 0
                        ? (dropdown.dialog.popupWindow.isShowing() ? dropdown.dialog.listView.getSelectedItem() : null)
                        : dropdown.getAdapter().getItem(position);
                DropdownPopup.selectItem(dropdown, item);
                AdapterView.OnItemClickListener onItemClickListener = dropdown.getOnItemClickListener();
                if (onItemClickListener != null) {
                    View selectedView = null;
                    if (view == null || position < 0) {
                        view = dropdown.dialog.popupWindow.isShowing() ? dropdown.dialog.listView.getSelectedView():selectedView;
                        position = !dropdown.dialog.popupWindow.isShowing() ? -1:dropdown.dialog.listView.getSelectedItemPosition();
                        id = !dropdown.dialog.popupWindow.isShowing() ? Long.MIN_VALUE:dropdown.dialog.listView.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(dropdown.dialog.listView, view, position, id);
                }

                dropdown.dialog.dismiss();
            }
            break;
            case 2: {
                DropdownDialog dialog = (DropdownDialog) target;
                dialog.spinner.setSelection(position);
                AdapterView<?> spinnerView = dialog.spinner;
                if (spinnerView.getOnItemClickListener() != null) {
                    spinnerView.performItemClick(view, position, dialog.adapter.getItemId(position));
                }
                dialog.dismiss();
            }
            break;
            case 3:  {
                // search view clicks are never expected here
                throw null;
            }
            case 4:  {
                MaterialSpinner spinner = (MaterialSpinner) target;
                if (position >= spinner.j && position < spinner.b.getCount() &&
                        spinner.b.j.size() != 1 &&
                        TextUtils.isEmpty(spinner.u)) {
                    position += 1;
                }
                spinner.j = position;
                spinner.g = false;
                Object selectedItem = spinner.b.j.get(position);
                spinner.b.b = position;
                spinner.setTextColor(spinner.o);
                spinner.setText(selectedItem.toString());
                if (!spinner.f) {
                    spinner.a(false);
                }

                spinner.c.dismiss();
                if (spinner.a != null) {
                    spinner.a.onItemChosen(selectedItem);
                }
            }
            break;
            case 5:{
                StarPickerDialog star = (StarPickerDialog) target;
                if ( star.callback != null) {
                    star.callback.onPositionSelected(position);
                    star.closePicker();
                }
            }
            break;
            case 6:{
                Intent mIntent = new Intent();
                mIntent.putExtra("flag", "专家资讯");
                AuthorListFragment fragment = (AuthorListFragment) target;
                mIntent.putExtra("author", fragment.authorList.getDataList().get(position - 1));
                mIntent.setClass(fragment.getActivity(), ActivityNormalFragment.class);
                fragment.startActivity(mIntent);
            }
            break;
            default:
                ThemeListFragment fragment = (ThemeListFragment) target;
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
