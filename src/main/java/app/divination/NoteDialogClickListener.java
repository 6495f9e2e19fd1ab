/*
 * Shows a note dialog when tapped. Mode 0 titles the dialog 天干留意; every other mode titles it 地支留意.
 * Both show the shared StringBuffer's text.
 */
package app.divination;

import android.view.View;

import app.ui2.ChoiceDialog;

public final class NoteDialogClickListener implements View.OnClickListener{
    public final int mode;
    public final androidx.fragment.app.FragmentActivity activity;
    public final StringBuffer text;

    public NoteDialogClickListener(androidx.fragment.app.FragmentActivity activity, StringBuffer text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{
                // The buffer is read on each click, not at construction, so text appended to it
                // later still appears in the dialog.
                String message = this.text.toString();
                androidx.fragment.app.FragmentActivity host = this.activity;
                (new ChoiceDialog(host, "天干留意", "", message)).create().show();

                break;
            }
            default:{
                String message = this.text.toString();
                androidx.fragment.app.FragmentActivity host = this.activity;
                (new ChoiceDialog(host, "地支留意", "", message)).create().show();
            }
        }
    }
}
