package app.divination;

import android.widget.TextView;

/**
 * A panel that opens a value picker for one of its text fields and is told what was picked.
 */
public abstract class PickerPanel {

    /**
     * Called after the picked text is shown in the field.
     */
    public abstract void onPicked(TextView field, String text);

    public static void applyPicked(PickerPanel panel, TextView field, String text) {
        panel.onPicked(field, text);
    }
}
