/*
 * Sends each button of the house-remedy screen to one of three actions, chosen by the action code
 * given at construction, and always works on the fragment's own search box and list.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

/**
 * Buttons of the 阳宅化煞 screen: 0 searches for the typed text, 1 clears the box and shows the
 * whole list, 2 opens the compass.
 */
public final class YzhsClickListener implements View.OnClickListener {
    public final YzhsFragment fragment;
    public final int action;

    public YzhsClickListener(YzhsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        YzhsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // Spaces around the text are trimmed before the search, so a box with only spaces
                // searches for "".
                YzhsFragment.search(fragment, fragment.searchEdit.getText().toString().trim());
                break;
            case 1:
                fragment.searchEdit.setText("");
                if (fragment.dataList != null) {
                    // If the full list was never loaded, the box is cleared but the adapter keeps
                    // whatever it showed before.
                    fragment.adapter.setItems(fragment.dataList);
                }
                break;
            // Any code other than 0 and 1 opens ActivityLuoPan.
            default:
                Intent intent = new Intent();
                intent.setClass(fragment.getActivity(), ActivityLuoPan.class);
                fragment.startActivity(intent);
                break;
        }
    }
}
