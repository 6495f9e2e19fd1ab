package theme;

import com.google.android.material.R;

/**
 * Default styles of the tinted widgets.
 */
public final class StyleRes {
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    private StyleRes() {
    }
}
