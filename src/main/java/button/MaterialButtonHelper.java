/*
 * Keeps a button's styling values and its ripple drawable, and reaches into that drawable's layers
 * to apply a shape appearance. Layer 0 of the ripple is expected to be an InsetDrawable wrapping a
 * LayerDrawable of shape drawables, with one more shape at layer 1 or 2. updateShapeAppearance
 * stores the model and pushes it into each of those layers it finds. Until rippleDrawable is
 * assigned, both lookups return null and only the stored model changes.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class MaterialButtonHelper {
    public final MaterialButton button;

    public int cornerRadius;

    public int insetEnd;
    public int insetStart;
    public int insetBottom;
    public int insetTop;

    public MaterialShapeDrawable shapeDrawable;

    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;

    public ColorStateList rippleColor;

    public ColorStateList strokeColor;

    public int strokeWidth;

    /**
     * Null until assigned; every layer lookup below starts from this drawable.
     */
    public RippleDrawable rippleDrawable;

    public boolean checkable;

    public ShapeAppearanceModel shapeAppearance;

    public boolean checkedState = false;

    public boolean pressedState = false;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel appearance) {
        this.button = button;
        this.shapeAppearance = appearance;
    }

    /**
     * With three or more layers the shape comes from layer 2, and with exactly two from layer 1.
     * No ripple, or fewer than two layers, yields null. A layer that is not Shapeable throws
     * ClassCastException.
     */
    public final Shapeable getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                return (Shapeable) this.rippleDrawable.getDrawable(2);
            } else {
                return (Shapeable) this.rippleDrawable.getDrawable(1);
            }
        }
        return null;
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean z) {
        LayerDrawable layerDrawable = this.rippleDrawable;
        // Any ripple with at least one layer is assumed to hold the inset layer list at index 0;
        // the casts throw if it does not.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            // z picks layer 0 of the inset layer list, otherwise layer 1
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!z ? 1 : 0);
        }
        return null;
    }

    public final void updateShapeAppearance(ShapeAppearanceModel appearance) {
        // The model is stored first, so it is kept even when no drawable exists yet to receive it.
        this.shapeAppearance = appearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(appearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(appearance);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(appearance);
        }
    }
}
