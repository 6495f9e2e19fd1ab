package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Keeps the zoom and pan of an ImageView as a matrix (suppMatrix) applied on top of the image's
 * base fit; checkAndDisplayMatrix shows the combined matrix on the view. A fling (app.gesture.BackgroundTask
 * type 1) moves suppMatrix step by step.
 */
public class ZoomableImageHelper {
    public final ImageView imageView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();

    public ZoomableImageHelper(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public void checkAndDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
