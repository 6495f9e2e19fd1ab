package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import drawing.ShadowRenderer;

/**
 * Draws the shadow of one piece of a shape's outline with the renderer's paints.
 */
public abstract class ShadowOperation {
    public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
}
