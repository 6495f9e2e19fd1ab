package app.ui2;

import android.widget.ListView;

import com.torlevo.five.model.resp.RespWnljs;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.alert.AlertBuilder;

/**
 * Receives the lifu/wnljs list for GongliClickListener and fills its ListView.
 */
public final class WnljsResponseListener implements ResultCallback {
    public final GongliClickListener host;

    public WnljsResponseListener(GongliClickListener host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        GongliClickListener host = this.host;
        // Does nothing, not even dismissing the loading dialog, once the value from AppUtils.findActivity(host) is
        // null or finishing.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host).isFinishing()) {
            ((AlertBuilder) host.loadingDialog).dismiss();
            RespWnljs response = (RespWnljs) result;
            host.response = response;
            // A null or empty list leaves the ListView's existing adapter untouched.
            if (response.getDataList() != null && ((RespWnljs) host.response).getDataList().size() > 0) {
                LifuListAdapter listAdapter = new LifuListAdapter(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host));
                ((ListView) host.listView).setAdapter(listAdapter);
                listAdapter.items = ((RespWnljs) host.response).getDataList();
                listAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Failure only closes the loading dialog. The list keeps whatever it showed before.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        ((AlertBuilder) this.host.loadingDialog).dismiss();
    }
}
