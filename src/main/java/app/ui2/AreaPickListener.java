/*
 * Forwards an area picked in a CitySelectDialog to that dialog's listener, then dismisses the
 * dialog.
 */
package app.ui2;

import com.torlevo.five.model.resp.RespArea;

import callback.PairCallback;

public final class AreaPickListener implements PairCallback { // callback for CitySelectDialog area picks
    public final CitySelectDialog parent;

    public AreaPickListener(final CitySelectDialog citySelectDialog) {
        this.parent = citySelectDialog;
    }

    @Override
    public void dispatch(final int n, final Object o) {
        // The index argument is ignored, and the payload must be a ZyArea.
        final RespArea.ZyArea zyArea = (RespArea.ZyArea)o;
        // The listener receives parent.dialog together with the area, not the CitySelectDialog
        // itself.
        this.parent.listener.onAreaSelected(this.parent.dialog, zyArea);
        this.parent.dismiss();
    }
}
