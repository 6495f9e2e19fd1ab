/*
 * Holds the styleable array for SlantedTextView and each attribute's index in it, used to read
 * values from a TypedArray obtained with that array.
 */
package app.ui.slanted;

import com.torlevo.five.R;

public abstract class SlantedTextAttrs {
    public static final int SlantedTextView_slantedBackgroundColor = 0;
    public static final int SlantedTextView_slantedLength = 1;
    public static final int SlantedTextView_slantedMode = 2;
    public static final int SlantedTextView_slantedText = 3;
    public static final int SlantedTextView_slantedTextColor = 4;
    public static final int SlantedTextView_slantedTextSize = 5;
    /**
     * Order must match the index constants above: slantedBackgroundColor is at 0, through
     * slantedTextSize at 5.
     */
    public static final int[] SlantedTextView = new int[]{R.attr.slantedBackgroundColor, R.attr.slantedLength, R.attr.slantedMode, R.attr.slantedText, R.attr.slantedTextColor, R.attr.slantedTextSize};
}
