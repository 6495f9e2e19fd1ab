/*
 * Builds the outline of a rectangle whose corners and edges come from a ShapeAppearanceModel. It
 * can also store per-corner and per-edge shadow operations on a ShadowShapeDrawable. buildPath
 * first computes, for each corner index (0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left),
 * the corner shape and two matrices that place it at its rectangle corner rotated by (index + 1) ×
 * 90 degrees. It then walks the corners in order, adding each corner and then the straight edge to
 * the next corner. Edges that overlap a corner shape are collected in edgePath and unioned in at
 * the end. The scratch paths, points and matrices are fields that each call overwrites.
 */
package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerTreatment;
import app.ui2.CallbackHandler;
import p2.ShapePath;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    /**
     * Set to true in the constructor; it enables the overlap test in appendShadowPath.
     */
    public final boolean operationsEnabled;

    /**
     * One corner shape and two placement matrices per index, refilled by setCornerPathAndTransform
     * on every build.
     */
    public final ShapePath[] cornerPaths;

    public final Matrix[] cornerMatrices;

    public final Matrix[] edgeMatrices;

    public final PointF tempPoint;

    /**
     * Collects edges that overlap a corner; it is closed and unioned into the result after the
     * loop.
     */
    public final Path edgePath;

    /**
     * The bounds as a clockwise rectangle, rebuilt on each build.
     */
    public final Path rectPath;

    /**
     * Scratch shape rebuilt for each edge as one straight line.
     */
    public final ShapePath shadowPath;

    public final float[] tempPoints;
    public final float[] tempPoints2;

    /**
     * Holds the current edge in canvas coordinates for the overlap test.
     */
    public final Path cornerPath;

    public final Path tempPath;

    public ShapePathBuilder() {
        this.operationsEnabled = true;
        this.cornerPaths = new ShapePath[4];
        this.cornerMatrices = new Matrix[4];
        this.edgeMatrices = new Matrix[4];
        this.tempPoint = new PointF();
        this.edgePath = new Path();
        this.rectPath = new Path();
        this.shadowPath = new ShapePath();
        this.tempPoints = new float[2];
        this.tempPoints2 = new float[2];
        this.cornerPath = new Path();
        this.tempPath = new Path();
        for (int i = 0; i < 4; ++i) {
            cornerPaths[i] = new ShapePath();
            cornerMatrices[i] = new Matrix();
            edgeMatrices[i] = new Matrix();
        }
    }

    public final void buildPath(
            ShapeAppearanceModel shapeAppearanceModel,
            float pathInterpolation,
            RectF bounds,
            CallbackHandler target,
            Path pathCallback) {
        // Both the output and edgePath start empty, so nothing from an earlier build carries over.
        pathCallback.rewind();
        edgePath.rewind();

        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);

        // All four corners are placed before any is added, because each edge reads the next
        // corner's shape and matrix, and edge 3 reads corner 0.
        for (int index = 0; index < 4; index++) {
            setCornerPathAndTransform(
                    shapeAppearanceModel, pathInterpolation, bounds, index);
        }

        // Corner, then edge, for indices 0 to 3 traces the outline clockwise on screen from the
        // top-right corner.
        for (int index = 0; index < 4; index++) {
            appendCornerPath(index, pathCallback, target);
            appendShadowPath(index, bounds, pathCallback, target);
        }

        pathCallback.close();
        edgePath.close();

        // edgePath is non-empty only when some edge was sent there by appendShadowPath.
        if (!edgePath.isEmpty()) {
            pathCallback.op(edgePath, Path.Op.UNION);
        }
    }

    private void setCornerPathAndTransform(
            ShapeAppearanceModel shapeAppearanceModel,
            float pathInterpolation,
            RectF bounds,
            int index) {

        EdgeTreatment edgeTreatment;
        CornerTreatment cornerTreatment;
        switch (index) {
            case 1:
                cornerTreatment = shapeAppearanceModel.bottomRightCornerTreatment;
                edgeTreatment = shapeAppearanceModel.rightEdgeTreatment;
                break;
            case 2:
                cornerTreatment = shapeAppearanceModel.bottomLeftCornerTreatment;
                edgeTreatment = shapeAppearanceModel.bottomEdgeTreatment;
                break;
            case 3:
                cornerTreatment = shapeAppearanceModel.topLeftCornerTreatment;
                edgeTreatment = shapeAppearanceModel.leftEdgeTreatment;
                break;
            default:
                cornerTreatment = shapeAppearanceModel.topRightCornerTreatment;
                edgeTreatment = shapeAppearanceModel.topEdgeTreatment;
                break;
        }

        ShapePath cornerPath = cornerPaths[index];
        cornerTreatment.w(
                cornerPath, pathInterpolation, edgeTreatment.getEdgeSize(bounds));
        // Index 0 gets 90 degrees, 1 gets 180, 2 gets 270 and 3 gets 360, turning the corner's
        // local frame to face each rectangle corner.
        float edgeAngle = (float) ((index + 1) * 90);
        cornerMatrices[index].reset();

        PointF pointF = tempPoint;
        switch (index) {
            case 1:
                pointF.set(bounds.right, bounds.bottom);
                break;
            case 2:
                pointF.set(bounds.left, bounds.bottom);
                break;
            case 3:
                pointF.set(bounds.left, bounds.top);
                break;
            default:
                pointF.set(bounds.right, bounds.top);
                break;
        }

        // Translate to the rectangle corner, then rotate. For index 1 with bounds (0, 0, 100, 50),
        // the origin moves to (100, 50) and turns 180 degrees.
        cornerMatrices[index].setTranslate(pointF.x, pointF.y);
        cornerMatrices[index].preRotate(edgeAngle);
        // The point (cornerPath.x, cornerPath.y), mapped through the corner matrix, becomes the
        // edge matrix's origin. The edge matrix uses the same rotation.
        tempPoints[0] = cornerPath.x;
        tempPoints[1] = cornerPath.y;
        cornerMatrices[index].mapPoints(tempPoints);
        edgeMatrices[index].reset();
        edgeMatrices[index].setTranslate(tempPoints[0], tempPoints[1]);
        edgeMatrices[index].preRotate(edgeAngle);
    }

    private void appendShadowPath(
            int index,
            RectF bounds,
            Path pathCallback,
            CallbackHandler target) {

        // The edge runs from this corner to the next; index2 wraps 3 to 0 so the outline closes.
        int index2 = (index + 1) % 4;
        float[] point = tempPoints;
        ShapePath cornerShapePath = cornerPaths[index];

        point[0] = cornerShapePath.x;
        point[1] = cornerShapePath.y;
        cornerMatrices[index].mapPoints(point);
        point = tempPoints2;
        cornerShapePath = cornerPaths[index2];
        // (0, endY) in the next corner's frame is the point appendCornerPath moves or lines to
        // before that corner's shape, mapped here to canvas space.
        point[0] = 0;
        point[1] = cornerShapePath.endY;
        cornerMatrices[index2].mapPoints(point);

        // edgeAngle holds the distance between the two points minus 0.001, clamped at zero. Points
        // 80 apart give 79.999, and touching points give 0.
        float edgeAngle = Math.max((float) Math.hypot(tempPoints[0] - tempPoints2[0], tempPoints[1] - tempPoints2[1]) - 0.001f, 0);
        float[] point3 = tempPoints;
        cornerShapePath = cornerPaths[index];
        point3[0] = cornerShapePath.x;
        point3[1] = cornerShapePath.y;
        cornerMatrices[index].mapPoints(point3);
        if (index == 1 || index == 3) {
            Math.abs(bounds.centerX() - tempPoints[0]);
        } else {
            Math.abs(bounds.centerY() - tempPoints[1]);
        }
        // The edge is a straight line along x in the edge matrix's frame, of length edgeAngle.
        shadowPath.reset(0, 270, 0);
        shadowPath.lineTo(edgeAngle, 0);
        cornerPath.reset();
        shadowPath.applyToPath(edgeMatrices[index], cornerPath);
        // If the edge overlaps either neighbouring corner shape, the line goes to edgePath after a
        // moveTo to its start point; otherwise it is added straight to the output. intersectsShape
        // changes the path it is given in place.
        if (operationsEnabled && (intersectsShape(cornerPath, index) || intersectsShape(cornerPath, index2))) {
            cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
            point = tempPoints;
            cornerShapePath = shadowPath;
            point[0] = 0;
            point[1] = cornerShapePath.endY;
            edgeMatrices[index].mapPoints(point);
            edgePath.moveTo(tempPoints[0], tempPoints[1]);
            shadowPath.applyToPath(edgeMatrices[index], edgePath);
        } else {
            shadowPath.applyToPath(edgeMatrices[index], pathCallback);
        }

        // With a target, shadow flag index + 4 is cleared and the edge's shadow operations are
        // stored in edgeShadowOperations with a copy of the edge matrix. The copies are needed
        // because the matrix and shadowPath are reused for the next edge and build.
        if (target != null) {
            Matrix matrix = edgeMatrices[index];
            ShadowShapeDrawable drawable = (ShadowShapeDrawable) target.owner;
            drawable.shadowFlags.set(index + 4, false);
            shadowPath.addConnectingShadow(shadowPath.endShadowAngle);
            Matrix matrixCopy = new Matrix(matrix);
            ArrayList operations = new ArrayList<>(shadowPath.shadowOperations);
            drawable.edgeShadowOperations[index] = new ShadowPathGroup(operations, matrixCopy);
        }
    }

    /**
     * Places the corner shape in canvas space, intersects it into the given path, and returns true
     * exactly when the bounds of what remains are not empty.
     */
    public final boolean intersectsShape(Path shadowPath, int cornerIndex) {
        tempPath.reset();
        cornerPaths[cornerIndex].applyToPath(cornerMatrices[cornerIndex], tempPath);
        RectF approximateBounds = new RectF();
        shadowPath.computeBounds(approximateBounds, true);
        tempPath.computeBounds(approximateBounds, true);
        shadowPath.op(tempPath, Path.Op.INTERSECT);
        shadowPath.computeBounds(approximateBounds, true);
        return !approximateBounds.isEmpty() || (approximateBounds.width() > 1 && approximateBounds.height() > 1);
    }

        private void appendCornerPath(
            int index,
            Path pathCallback,
            CallbackHandler target) {

        // Index 0 starts the contour at corner 0's start point. Later corners line to theirs,
        // which draws the straight run from the end of the previous edge. The corner shape is then
        // added in canvas space.
        float[] point = tempPoints;
        ShapePath cornerShapePath = cornerPaths[index];

        point[0] = 0;
        point[1] = cornerShapePath.endY;
        cornerMatrices[index].mapPoints(point);

        if (index == 0) {
            pathCallback.moveTo(point[0], point[1]);
        } else {
            pathCallback.lineTo(point[0], point[1]);
        }

        cornerPaths[index].applyToPath(cornerMatrices[index], pathCallback);

        // Corner shadows go into cornerShadowOperations[index] with shadow flag index cleared,
        // next to the edge flags at index + 4.
        if (target != null) {
            ShapePath shapePath = cornerPaths[index];
            Matrix matrix = cornerMatrices[index];
            ShadowShapeDrawable drawable = (ShadowShapeDrawable) target.owner;
            BitSet flags = drawable.shadowFlags;
            flags.set(index, false);
            shapePath.addConnectingShadow(shapePath.endShadowAngle);
            Matrix matrixCopy = new Matrix(matrix);
            ArrayList operations = new ArrayList<>(shapePath.shadowOperations);
            drawable.cornerShadowOperations[index] = new ShadowPathGroup(operations, matrixCopy);
        }
    }
}
