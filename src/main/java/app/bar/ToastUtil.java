package app.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colours and drawables a title bar is drawn with; app.style.ButtonStyle gives its light,
 * night and transparent sets. kind is the number the subclass passes up.
 */
public abstract class ToastUtil {
    public final int kind;

    public ToastUtil(int kind) {
        this.kind = kind;
    }

    public abstract Drawable getBackgroundDrawable(Context context);

    public abstract Drawable getForegroundDrawable(Context context);

    public abstract ColorDrawable getBackgroundColor();

    public abstract ColorDrawable getWindowBackground();

    public abstract ColorStateList getTitleColors();

    public abstract ColorStateList getTextColors();

    public abstract ColorStateList getSecondaryTextColors();

    public abstract Drawable getArrowIcon(Context context);
}
