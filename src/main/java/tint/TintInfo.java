package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * The tint an image view asks for: a colour list and a blending mode, each with a flag telling
 * whether it is set.
 */
public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean hasTintList;
    public boolean hasTintMode;
}
