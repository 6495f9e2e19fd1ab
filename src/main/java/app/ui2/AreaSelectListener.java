/*
 * Callback that reports the area chosen in a BottomDialog, together with that dialog.
 */
package app.ui2;

import app.base.BottomDialog;

import com.torlevo.five.model.resp.RespArea;

public interface AreaSelectListener {

    void onAreaSelected(BottomDialog dialog, RespArea.ZyArea select);

}
