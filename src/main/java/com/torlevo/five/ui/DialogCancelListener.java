/*
 * Shared dialog button handler. Whatever id it was built with, 0 to 15 or any other value, a click
 * cancels the dialog it is attached to.
 */
package com.torlevo.five.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    public final int id;

    public DialogCancelListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The id only selects a branch, and every branch ends in dialog.cancel(). The value passed
        // at construction therefore does not change what a click does.
        switch (this.id) {
            case 0:
                // Branches 0 to 3 read a default constant from another activity into a local
                // before cancelling. Only the cancel has an effect on the dialog.
                int i = ActivityAbout.DEFAULT;
                dialog.cancel();
                return;
            case 1:
                int i3 = ActivityDelete.DEFAULT;
                dialog.cancel();
                return;
            case 2:
                int i4 = ActivityEventAdd.DEFAULT_INDEX;
                dialog.cancel();
                return;
            case 3:
                int i5 = ActivityEventAdd.DEFAULT_INDEX;
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.cancel();
                return;
            case 6:
                dialog.cancel();
                return;
            case 7:
                dialog.cancel();
                return;
            case 8:
                dialog.cancel();
                return;
            case 9:
                dialog.cancel();
                return;
            case 10:
                dialog.cancel();
                return;
            case 11:
                dialog.cancel();
                return;
            case 12:
                dialog.cancel();
                return;
            case 13:
                dialog.cancel();
                return;
            case 14:
                dialog.cancel();
                return;
            case 15:
                dialog.cancel();
                return;
            // Ids outside 0 to 15 land here and also cancel, so no id value is rejected.
            default:
                dialog.cancel();
        }
    }
}
