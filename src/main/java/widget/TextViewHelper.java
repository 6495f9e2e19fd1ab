package widget;

import android.widget.TextView;

/**
 * Keeps the TextView a text helper works on.
 */
public final class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
