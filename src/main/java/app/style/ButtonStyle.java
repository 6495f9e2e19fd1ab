/*
 * Supplies the colors and drawables for a bar-like UI in three schemes picked by variant: 0, 1, or
 * any other value. Each getter builds a fresh object per call. Background and foreground are state
 * lists in which pressed and focused share one tint and every other state is transparent. Text,
 * secondary text and title colors are single colors for every state. The arrow icon is a black
 * left arrow for variant 0 and a white one otherwise, and SelectableButtonStyle overrides the two
 * state-list getters.
 */
package app.style;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.bar.ToastUtil;
import app.res.DrawableRes;
import app.res.StateDrawable;

public class ButtonStyle extends ToastUtil {
    /**
     * Scheme selector; 0 and 1 have their own values, and every other value, negatives included,
     * takes the default branch.
     */
    public final int variant;

    public ButtonStyle(int i) {
        // variant is assigned after super returns, so any override the superclass constructor
        // calls would see variant as 0.
        super(3);
        this.variant = i;
    }

    @Override // app.bar.ToastUtil
    public Drawable getBackgroundDrawable(Context context) {
        // A fresh StateListDrawable is built on each call, so no two views share one stateful
        // drawable.
        switch (variant) {
            case 0:
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                ColorDrawable colorDrawable2 = new ColorDrawable(201326592);
                ColorDrawable colorDrawable3 = new ColorDrawable(201326592);
                StateListDrawable stateListDrawable = new StateDrawable();
                // StateListDrawable uses the first entry whose state set matches, so the empty set
                // must stay last as the fallback; moved first, it would match every state and hide
                // the press tint.
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable3);
                // Pressed and focused get equal colors but separate ColorDrawable instances.
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, colorDrawable2);
                stateListDrawable.addState(new int[0], colorDrawable);
                return stateListDrawable;
            case 1:
                ColorDrawable colorDrawable4 = new ColorDrawable(Color.TRANSPARENT);
                // Variant 1 uses its own pressed and focused tint, given as a packed ARGB int.
                ColorDrawable colorDrawable5 = new ColorDrawable(1728053247);
                ColorDrawable colorDrawable6 = new ColorDrawable(1728053247);
                StateListDrawable stateListDrawable2 = new StateDrawable();
                stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, colorDrawable6);
                stateListDrawable2.addState(new int[]{android.R.attr.state_focused}, colorDrawable5);
                stateListDrawable2.addState(new int[0], colorDrawable4);
                return stateListDrawable2;
            default:
                ColorDrawable colorDrawable7 = new ColorDrawable(Color.TRANSPARENT);
                // The default branch mirrors the other two with a third tint.
                ColorDrawable colorDrawable8 = new ColorDrawable(570425344);
                ColorDrawable colorDrawable9 = new ColorDrawable(570425344);
                StateListDrawable stateListDrawable3 = new StateDrawable();
                stateListDrawable3.addState(new int[]{android.R.attr.state_pressed}, colorDrawable9);
                stateListDrawable3.addState(new int[]{android.R.attr.state_focused}, colorDrawable8);
                stateListDrawable3.addState(new int[0], colorDrawable7);
                return stateListDrawable3;
        }
    }

    @Override // app.bar.ToastUtil
    public final ColorStateList getTextColors() {
        switch (variant) {
            case 0:
                // ColorStateList.valueOf gives one color for every state, so the text color does
                // not change when pressed.
                return ColorStateList.valueOf(-10066330);
            case 1:
                return ColorStateList.valueOf(-855638017);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    @Override // app.bar.ToastUtil
    public final ColorDrawable getBackgroundColor() {
        switch (variant) {
            case 0:
                // A new ColorDrawable is created per call, so no instance is shared between
                // callers.
                return new ColorDrawable(-1250068);
            case 1:
                return new ColorDrawable(Color.WHITE);
            default:
                return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    @Override // app.bar.ToastUtil
    public Drawable getForegroundDrawable(Context context) {
        // Builds the same state lists as getBackgroundDrawable for each variant, as separate
        // instances.
        switch (variant) {
            case 0:
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                ColorDrawable colorDrawable2 = new ColorDrawable(201326592);
                ColorDrawable colorDrawable3 = new ColorDrawable(201326592);
                StateListDrawable stateListDrawable = new StateDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorDrawable3);
                stateListDrawable.addState(new int[]{android.R.attr.state_focused}, colorDrawable2);
                stateListDrawable.addState(new int[0], colorDrawable);
                return stateListDrawable;
            case 1:
                ColorDrawable colorDrawable4 = new ColorDrawable(Color.TRANSPARENT);
                ColorDrawable colorDrawable5 = new ColorDrawable(1728053247);
                ColorDrawable colorDrawable6 = new ColorDrawable(1728053247);
                StateListDrawable stateListDrawable2 = new StateDrawable();
                stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, colorDrawable6);
                stateListDrawable2.addState(new int[]{android.R.attr.state_focused}, colorDrawable5);
                stateListDrawable2.addState(new int[0], colorDrawable4);
                return stateListDrawable2;
            default:
                ColorDrawable colorDrawable7 = new ColorDrawable(Color.TRANSPARENT);
                ColorDrawable colorDrawable8 = new ColorDrawable(570425344);
                ColorDrawable colorDrawable9 = new ColorDrawable(570425344);
                StateListDrawable stateListDrawable3 = new StateDrawable();
                stateListDrawable3.addState(new int[]{android.R.attr.state_pressed}, colorDrawable9);
                stateListDrawable3.addState(new int[]{android.R.attr.state_focused}, colorDrawable8);
                stateListDrawable3.addState(new int[0], colorDrawable7);
                return stateListDrawable3;
        }
    }

    @Override // app.bar.ToastUtil
    public final ColorStateList getSecondaryTextColors() {
        switch (variant) {
            case 0:
                // Only variant 0 differs from getTextColors; variant 1 and the default return the
                // same values as there.
                return ColorStateList.valueOf(-5987164);
            case 1:
                return ColorStateList.valueOf(-855638017);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    @Override // app.bar.ToastUtil
    public final ColorDrawable getWindowBackground() {
        switch (variant) {
            case 0:
                return new ColorDrawable(Color.WHITE);
            case 1:
                return new ColorDrawable(-16777216);
            default:
                return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    @Override // app.bar.ToastUtil
    public final ColorStateList getTitleColors() {
        switch (variant) {
            case 0:
                return ColorStateList.valueOf(-14540254);
            case 1:
                return ColorStateList.valueOf(-285212673);
            default:
                return ColorStateList.valueOf(-1);
        }
    }

    @Override // app.bar.ToastUtil
    public final Drawable getArrowIcon(Context context) {
        switch (this.variant) {
            case 0:
                // getDrawable with a theme argument needs API level 21 or later and resolves theme
                // attributes inside the drawable.
                return context.getResources().getDrawable(DrawableRes.bar_arrows_left_black, context.getTheme());
            case 1:
                return context.getResources().getDrawable(DrawableRes.bar_arrows_left_white, context.getTheme());
            default:
                // The default branch repeats variant 1, so every variant except 0 gets the white
                // arrow.
                return context.getResources().getDrawable(DrawableRes.bar_arrows_left_white, context.getTheme());
        }
    }
}
