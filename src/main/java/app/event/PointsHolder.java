/*
 * Immutable wrapper for one RespGetPoints.GetPoints value, assigned once in the constructor.
 */
package app.event;

import com.torlevo.five.model.resp.RespGetPoints;

public final class PointsHolder {
    public final RespGetPoints.GetPoints points;

    public PointsHolder(RespGetPoints.GetPoints points) {
        this.points = points;
    }
}
