/*
 * Draws the shadow of an arc as a radial gradient, using the paths, paints and arrays of the given
 * ShadowRenderer. A zero or positive sweep draws the shadow outward: the arc's wedge is cut out of
 * the clip and the bounds grow by the elevation. A negative sweep draws it inside the arc, with
 * the fade colours in reverse order. The gradient stops place the fade in the outer
 * shadowElevation of the radius.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import drawing.ShadowRenderer;

/** A ShadowOperation that draws a shadow for an arc. */
public final class ShadowArcOperation extends ShadowOperation {

  public final ShapeArcPath shadowArc;

  public ShadowArcOperation(ShapeArcPath shadowArc) {
    this.shadowArc = shadowArc;
  }

  @Override
  public void draw(
      Matrix matrix,
      ShadowRenderer shadowRenderer,
      int shadowElevation,
      Canvas canvas) {
    final float sweepAngle = shadowArc.sweepAngle;
    final float startAngle = shadowArc.startAngle;
    final RectF bounds =
        new RectF(shadowArc.left, shadowArc.top, shadowArc.right, shadowArc.bottom);

    boolean drawShadowInsideClip = sweepAngle < 0;
    Path shadowPath =  shadowRenderer.shapePath;

    // ambientColors and ambientStops are static arrays on ShadowRenderer. Each draw overwrites
    // their entries before it builds its gradient.
    int[] shadowColors = ShadowRenderer.ambientColors;
    if (drawShadowInsideClip) {
      shadowColors[0] = Color.TRANSPARENT;
      shadowColors[1] = shadowRenderer.fadeEndColor;
      shadowColors[2] = shadowRenderer.fadeMidColor;
      shadowColors[3] = shadowRenderer.fadeStartColor;
    } else {
      // Build the arc wedge used as clip, then grow the bounds by the shadow elevation.
      shadowPath.rewind();
      shadowPath.moveTo(bounds.centerX(), bounds.centerY());
      shadowPath.arcTo(bounds, startAngle, sweepAngle);
      shadowPath.close();
      float inset = -shadowElevation;
      bounds.inset(inset, inset);

      shadowColors[0] = Color.TRANSPARENT;
      shadowColors[1] = shadowRenderer.fadeStartColor;
      shadowColors[2] = shadowRenderer.fadeMidColor;
      shadowColors[3] = shadowRenderer.fadeEndColor;
    }

    // The radius comes from the width alone; the height is matched by the canvas scale below.
    final float radius = bounds.width() / 2f;
    if (radius <= 0) {
      // Nothing to draw without a positive radius.
      return;
    }

    // Example: radius 50 and elevation 10 give start 0.8 and mid 0.9, so colours 1 and 2 sit at
    // 80% and 90% of the radius.
    float start = 1f - (float) shadowElevation / radius;
    float mid =
        start
            + ((1f - start) / 2f);

    float[] ambientStops = ShadowRenderer.ambientStops;
    ambientStops[1] = start;
    ambientStops[2] = mid;

    Paint shadowPaint = shadowRenderer.fillPaint;
    shadowPaint.setShader(
        new RadialGradient(
            bounds.centerX(),
            bounds.centerY(),
            radius,
            shadowColors,
            ambientStops,
            Shader.TileMode.CLAMP));

    canvas.save();
    canvas.concat(matrix);

    // Scaling y by height/width stretches the circular gradient into the arc's oval. Bounds 100
    // wide and 50 high scale y by 0.5.
    canvas.scale(1f, bounds.height() / bounds.width());

    // Draw shadow using clip.
    if (!drawShadowInsideClip) {
      // Clipping out the wedge and clearing it with clearPaint keeps the outward shadow off the
      // arc's own area.
      canvas.clipPath(shadowPath, Region.Op.DIFFERENCE);
      canvas.drawPath(shadowPath, shadowRenderer.clearPaint);
    }
    canvas.drawArc(bounds, startAngle, sweepAngle, true, shadowPaint);

    canvas.restore();
  }
}
