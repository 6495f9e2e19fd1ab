package app.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Swings a view like a pendulum: in each cycle it turns from fromDegrees to toDegrees and back,
 * about a pivot given as in RotateAnimation (type and value per axis).
 */
public class SwingAnimation extends Animation {
    public float fromDegrees;
    public float toDegrees;
    public int pivotXType = ABSOLUTE;
    public float pivotXValue;
    public int pivotYType = ABSOLUTE;
    public float pivotYValue;

    private float pivotX;
    private float pivotY;

    public SwingAnimation() {
        super();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = resolveSize(pivotXType, pivotXValue, width, parentWidth);
        pivotY = resolveSize(pivotYType, pivotYValue, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // First half of the cycle goes out, second half comes back.
        float swing = interpolatedTime < 0.5f ? interpolatedTime * 2f : 2f - interpolatedTime * 2f;
        float degrees = fromDegrees + (toDegrees - fromDegrees) * swing;
        t.getMatrix().setRotate(degrees, pivotX, pivotY);
    }
}
