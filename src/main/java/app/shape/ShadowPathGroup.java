/*
 * Replays a list of shadow operations as one, drawing each in list order with the matrix captured
 * at construction. The transform passed to draw is not used; the renderer, elevation and canvas
 * are passed through unchanged.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;

import drawing.ShadowRenderer;

import java.util.ArrayList;

public final class ShadowPathGroup extends ShadowOperation {
    public final ArrayList operations;
    public final Matrix matrix;

    public ShadowPathGroup(ArrayList operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }

    @Override
    public void draw(
            Matrix transform,
            ShadowRenderer shadowRenderer,
            int shadowElevation,
            Canvas canvas) {
        for (ShadowOperation shadowOperation : (ArrayList<ShadowOperation>) this.operations) {
            shadowOperation.draw(this.matrix, shadowRenderer, shadowElevation, canvas);
        }
    }
}
