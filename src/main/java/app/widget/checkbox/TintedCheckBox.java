/*
 * AppCompat checkbox that, when attached to a window, can apply a tint list built from theme
 * colours. Colours are listed in the same order as checkedStates. The enabled and checked colour
 * combines surface with the activated colour at factor 1.0. The other three combine surface with
 * onSurface at 0.54 or 0.38. The list is built once, cached in tintList, and applied only while
 * tintApplied is set and no button tint list exists yet.
 */
package app.widget.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bumptech.glide.PermissionColorUtils;

import theme.ThemeAttrs;
import theme.StyleRes;

public final class TintedCheckBox extends AppCompatCheckBox {

    /**
     * The order must match the colour array in onAttachedToWindow: enabled and checked, enabled
     * and unchecked, disabled and checked, disabled and unchecked. A minus sign marks a state that
     * must be absent.
     */
    public static final int[][] checkedStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public static final int defStyle = StyleRes.Widget_MaterialComponents_CompoundButton_CheckBox;

    public boolean tintApplied;
    public ColorStateList tintList;

    public TintedCheckBox( final Context context, final AttributeSet attrs, final int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A button tint list that is already set is left untouched.
        if(tintApplied && getButtonTintList() == null) {
            tintApplied = true;

            // Built only on the first qualifying attach. Later attaches reuse the cached list
            // instead of reading the theme again.
            if(tintList == null) {
                final int[] color = new int[4];
                final int colorControlActivate = PermissionColorUtils.getColor(this, ThemeAttrs.colorControlActivated);
                final int colorControl = PermissionColorUtils.getColor(this, ThemeAttrs.colorSurface);
                final int colorControlNormal = PermissionColorUtils.getColor(this, ThemeAttrs.colorOnSurface);

                color[0] = PermissionColorUtils.layer(1.0f, colorControl, colorControlActivate);
                // Enabled but unchecked uses factor 0.54, while both disabled states share 0.38,
                // so disabled boxes look the same whether checked or not.
                color[1] = PermissionColorUtils.layer(0.54f, colorControl, colorControlNormal);
                color[2] = PermissionColorUtils.layer(0.38f, colorControl, colorControlNormal);
                color[3] = PermissionColorUtils.layer(0.38f, colorControl, colorControlNormal);
                tintList = new ColorStateList(checkedStates, color);
            }

            setButtonTintList(tintList);
        }
    }
}
