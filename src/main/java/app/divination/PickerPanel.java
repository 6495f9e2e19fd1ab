package app.divination;

import android.widget.TextView;

/**
 * A panel that opens a value picker for one of its text fields and is told what was picked
 * (LiuyaoResultFragment's line picker).
 */
public interface PickerPanel {

    /**
     * Called after the picked text is shown in the field.
     */
    void onPicked(TextView field, String text);

    static void applyPicked(PickerPanel panel, TextView field, String text) {
        panel.onPicked(field, text);
    }
}
