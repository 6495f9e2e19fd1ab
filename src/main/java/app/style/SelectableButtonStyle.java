/*
 * Replaces both state-list drawables of ButtonStyle with the theme's borderless selectable item
 * background. When the theme does not define that attribute, it falls back to the parent's state
 * list. All colors and the arrow icon are inherited unchanged.
 */
package app.style;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public final class SelectableButtonStyle extends ButtonStyle {

    public static Drawable getSelectableBackground(Context context) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, attribute references are followed to a final resource id; a false
        // return means the theme lacks the attribute, and the method returns null.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)) {
            return context.getResources().getDrawable(typedValue.resourceId, context.getTheme());
        }
        return null;
    }

    public SelectableButtonStyle(int i) {
        super(i);
    }

    @Override // app.style.ButtonStyle, app.bar.ToastUtil
    public final Drawable getBackgroundDrawable(Context context) {
        Drawable selectableBackground = getSelectableBackground(context);
        // A null from the lookup sends the call to ButtonStyle's state list for this variant.
        return selectableBackground != null ? selectableBackground : super.getBackgroundDrawable(context);
    }

    @Override // app.style.ButtonStyle, app.bar.ToastUtil
    public final Drawable getForegroundDrawable(Context context) {
        Drawable selectableBackground = getSelectableBackground(context);
        return selectableBackground != null ? selectableBackground : super.getForegroundDrawable(context);
    }
}
