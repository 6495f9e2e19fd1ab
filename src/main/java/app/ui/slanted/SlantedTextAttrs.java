package app.ui.slanted;

/**
 * Each index constant is the position of its attribute in the SlantedTextView array, so both must
 * keep the same order.
 */
public abstract class SlantedTextAttrs {
    public static final int SlantedTextView_slantedBackgroundColor = 0;
    public static final int SlantedTextView_slantedLength = 1;
    public static final int SlantedTextView_slantedMode = 2;
    public static final int SlantedTextView_slantedText = 3;
    public static final int SlantedTextView_slantedTextColor = 4;
    public static final int SlantedTextView_slantedTextSize = 5;
    public static final int[] SlantedTextView = new int[]{0x7f040450, 0x7f040451, 0x7f040452, 0x7f040453, 0x7f040454, 0x7f040455};
}
