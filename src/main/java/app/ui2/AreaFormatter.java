/*
 * Formats a RespArea.ZyArea wheel item as its province, city and county, joined by a fixed
 * separator character.
 */
package app.ui2;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.torlevo.five.model.resp.RespArea;

public final class AreaFormatter implements WheelFormatter {
    @Override
    public String formatItem(final Object o) {
        // The item must be a ZyArea; any other type throws ClassCastException here.
        final RespArea.ZyArea area = (RespArea.ZyArea)o;
        final StringBuilder sb = new StringBuilder();
        sb.append(area.getProvince());
        sb.append("\uff0c");
        sb.append(area.getCity());
        sb.append("\uff0c");
        sb.append(area.getCounty());
        return sb.toString();
    }
}
