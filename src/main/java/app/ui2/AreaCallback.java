/*
 * Handles the result of an area lookup for a CitySelectDialog: an error becomes a toast, and a
 * successful RespArea with a non-empty list opens the dialog's area picker.
 */
package app.ui2;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespArea;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.ArrayList;

public final class AreaCallback implements ResultCallback {
    public final CitySelectDialog owner;

    public AreaCallback(CitySelectDialog areaActivity) {
        owner = areaActivity;
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        ToastUtil.show(errorInfo.toString());
    }

    @Override
    public final void onResult3(Object o) {
        CitySelectDialog owner = this.owner;
        // Nothing is done when the dialog's activity is gone or finishing, so no picker or toast
        // is shown on a closed screen.
        if (AppUtils.findActivity(owner) != null && !AppUtils.findActivity(owner).isFinishing()) {
            try {
                RespArea zyAreaBean = (RespArea) o;
                // The response is stored on the dialog even when it reports failure or an empty
                // list; both of those cases show the no-matching-city toast instead of the picker.
                owner.selectedArea = zyAreaBean;
                if (zyAreaBean.isResult()) {
                    ArrayList<RespArea.ZyArea> dataList = owner.selectedArea.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        CitySelectDialog.showAreaPicker(owner, owner.selectedArea.getDataList());
                        return;
                    }
                    ToastUtil.show("未查找到对应城市");
                    return;
                }
                ToastUtil.show("未查找到对应城市");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
