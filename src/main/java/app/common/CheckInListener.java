package app.common;

import app.ui2.HabitSavedListener;

/**
 * Told when the add-habit dialog opened from the habit tab has saved. Kind 6 has nothing left to
 * do: the tab's lists reload on the HabitChangedEvent the dialog posts.
 */
public final class CheckInListener implements HabitSavedListener {
    public final int kind;

    public CheckInListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSaved() {
    }
}
