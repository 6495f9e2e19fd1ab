/*
 * Callback that receives a chosen record together with the dialog it came from.
 */
package app.ui2;

import app.base.BottomDialog;
import com.torlevo.five.model.resp.RespSmRecode;

public interface SmRecodeCallback {
   void onRecodeSelected(BottomDialog dialog, RespSmRecode.SmRecode recode);
}
