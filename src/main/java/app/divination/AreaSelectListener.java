/*
 * Receives an area picked in a bottom dialog and writes it into the ActivityZysmCore held by its
 * ViewClickListener owner: the name as province, city and county joined by dots, then longitude
 * and latitude. It then calls loadResult with that activity and its new longitude.
 */
package app.divination;

import app.base.BottomDialog;
import app.ui.ViewClickListener;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.zysm.ActivityZysmCore;

public final class AreaSelectListener implements app.ui2.AreaSelectListener {
    public final ViewClickListener owner;

    public AreaSelectListener(ViewClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAreaSelected(BottomDialog dialog, RespArea.ZyArea area) {
        ViewClickListener owner = this.owner;
        ((ActivityZysmCore) owner.owner).areaName = area.getProvince() + "." + area.getCity() + "." + area.getCounty();
        ((ActivityZysmCore) owner.owner).longitude = area.getLon();
        ((ActivityZysmCore) owner.owner).latitude = area.getLat();
        ActivityZysmCore activity = (ActivityZysmCore) owner.owner;
        ActivityZysmCore.loadResult(activity, activity.longitude);
    }
}
