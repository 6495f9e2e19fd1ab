package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * One step of a shape's outline, added to a path under a transform. tempMatrix is scratch space
 * the steps share, so paths are built on one thread.
 */
public abstract class PathOperation {
    public static final Matrix tempMatrix = new Matrix();

    public abstract void applyTransform(Matrix transformToApply, Path path);
}
