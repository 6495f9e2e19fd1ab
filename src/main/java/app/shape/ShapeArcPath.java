/*
 * Describes an arc in a fixed oval (left, top, right, bottom) with changeable start and sweep
 * angles, and adds it to a path held in transformed space.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public final class ShapeArcPath extends PathOperation {

  public static final RectF tempRect = new RectF();

  public final float left;
  public final float top;
  public final float right;
  public final float bottom;

  public float startAngle;
  public float sweepAngle;

  public ShapeArcPath(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public void applyTransform(Matrix transformToApply, Path path) {
    // The path is mapped back by the inverse, the arc is added in untransformed coordinates, and
    // then the transform is applied again, so the oval bounds are read before the transform.
    // tempRect is static and shared.
    Matrix inverse = tempMatrix;
    transformToApply.invert(inverse);
    path.transform(inverse);
    tempRect.set(left, top, right, bottom);
    path.arcTo(tempRect, startAngle, sweepAngle, false);
    path.transform(transformToApply);
  }
}
