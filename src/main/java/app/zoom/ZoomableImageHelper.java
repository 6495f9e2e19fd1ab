package app.zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Zoom state of an ImageView drawn through its image matrix: the zoom matrix, the largest scale
 * allowed, and the view the matrix is applied to.
 */
public class ZoomableImageHelper {
    public final ImageView imageView;
    public final Matrix matrix = new Matrix();
    public float maxScale = 3.0f;
    private final float[] values = new float[9];

    public ZoomableImageHelper(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The current scale: the length of the matrix's scaled x axis (rotation does not change it). */
    public float getScale() {
        matrix.getValues(values);
        float scaleX = values[Matrix.MSCALE_X];
        float skewY = values[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Shows the view with the current matrix. */
    public void applyMatrix() {
        imageView.setImageMatrix(matrix);
    }

    /** Same as applyMatrix: shows the view with the current matrix. */
    public void update() {
        applyMatrix();
    }
}
