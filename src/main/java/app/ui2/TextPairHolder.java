package app.ui2;

import android.widget.TextView;

/**
 * Views of a list row with a title and a content line, kept as the row's tag.
 */
public final class TextPairHolder {
    public TextView titleView;
    public TextView contentView;
}
