/*
 * Click handler that shows the text gathered in a StringBuffer in a ChoiceDialog over the activity
 * of the BaziRenderer's fragment. Index 0 uses the stems-notice heading and any other index uses
 * the branches-notice heading.
 */
package app.divination;

import android.view.View;

import app.ui2.ChoiceDialog;

public final class NoteClickListener implements View.OnClickListener {
    public final int index;
    public final BaziRenderer holder;
    public final StringBuffer buffer;

    public NoteClickListener(BaziRenderer holder, StringBuffer buffer, int index) {
        super();
        this.index = index;
        this.holder = holder;
        this.buffer = buffer;
    }

    @Override
    public final void onClick(View v) {
        ChoiceDialog cd;
        switch (index) {
            case 0:
                // The buffer is read at click time, so text appended after the listener was
                // created still appears.
                cd = new ChoiceDialog(holder.fragment.getActivity(), "天干留意", "", buffer.toString());
                cd.build().show();
                break;
            default:
                cd = new ChoiceDialog(holder.fragment.getActivity(), "地支留意", "", buffer.toString());
                cd.build().show();
        }
    }
}
