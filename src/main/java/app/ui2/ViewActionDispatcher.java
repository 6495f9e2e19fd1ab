package app.ui2;

import com.torlevo.five.widget.ClearEditText;

/**
 * Told when a search box's clear icon emptied it. Kind 3 is the saved-records dialog
 * (BaziUserDialog, the target): its list shows every record again.
 */
public final class ViewActionDispatcher implements ClearEditText.OnClearListener {
    public final int kind;
    public final Object target;

    public ViewActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClear() {
        BaziUserDialog dialog = (BaziUserDialog) this.target;
        // Nothing was loaded yet (or nobody is logged in): the list stays as it is.
        if (dialog.records != null) {
            dialog.listAdapter.setItems(dialog.records);
        }
    }
}
