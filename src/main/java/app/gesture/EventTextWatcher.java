package app.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Keeps the zoom and pan of an ImageView as a matrix (suppMatrix) applied on top of the image's
 * base fit; checkAndDisplayMatrix shows the combined matrix on the view. A fling (BackgroundTask
 * type 0) moves suppMatrix step by step, a double tap (MultiTapListener) steps the scale through
 * minimumScale, mediumScale and maximumScale with a ZoomRunnable.
 */
public class EventTextWatcher {
    public final ImageView imageView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix suppMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    public float minimumScale = 1.0f;
    public float mediumScale = 1.75f;
    public float maximumScale = 3.0f;
    public int zoomDuration = 200;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;
    public CancelClickListener tapListener;

    /** Scales suppMatrix by a factor around a focal point, then moves it by (dx, dy). */
    public final ScaleListener scaleListener = new ScaleListener() {
        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            onScale(scaleFactor, focusX, focusY, 0.0f, 0.0f);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
            float scale = getScale();
            if ((scale < maximumScale || scaleFactor < 1.0f) && (scale > minimumScale || scaleFactor > 1.0f)) {
                suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                suppMatrix.postTranslate(dx, dy);
                checkAndDisplayMatrix();
            }
        }
    };

    public interface ScaleListener {
        void onScale(float scaleFactor, float focusX, float focusY);

        void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
    }

    public EventTextWatcher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
    }

    /** The zoom of suppMatrix: the length of its scaled x axis. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float skewY = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(scaleX * scaleX + skewY * skewY);
    }

    /** Animates the zoom from the current scale to scale around (focalX, focalY). */
    public void setScale(float scale, float focalX, float focalY) {
        imageView.post(new ZoomRunnable(this, getScale(), scale, focalX, focalY));
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Moves suppMatrix so that the image leaves no gap at the view's edges: an image smaller than
     * the view is centred on that axis. Returns false when the view has no image.
     */
    public boolean checkMatrixBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        RectF rect = displayRect;
        rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx = offsetInto(rect.left, rect.right, viewWidth);
        float dy = offsetInto(rect.top, rect.bottom, viewHeight);
        suppMatrix.postTranslate(dx, dy);
        return true;
    }

    private static float offsetInto(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2.0f - start;
        }
        if (start > 0.0f) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0.0f;
    }

    public void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }
}
