/*
 * Immutable wrapper carrying one RespArea.ZyArea value, set once in the constructor.
 */
package app.event;

import com.torlevo.five.model.resp.RespArea;

public final class AreaHolder {
    public final RespArea.ZyArea area;

    public AreaHolder(RespArea.ZyArea area) {
        this.area = area;
    }
}
