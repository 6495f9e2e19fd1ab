/*
 * Finishes the wnljs request for a ChoiceDialog. On success it closes host.callback as an
 * AlertBuilder, and for a non-empty list it shows the entries in host.bodyView through a new
 * LifuListAdapter. On error it only closes that dialog.
 */
package app.ui2;

import android.widget.ListView;

import com.torlevo.five.model.resp.RespWnljs;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.alert.AlertBuilder;

/**
 * Receives the lifu/wnljs list for ChoiceDialog and fills its ListView.
 */
public final class WnljsResponseListener implements ResultCallback {
    public final ChoiceDialog host;

    public WnljsResponseListener(ChoiceDialog host) {
        this.host = host;
    }

    @Override
    public final void onResult3(Object result) {
        ChoiceDialog host = this.host;
        // Does nothing, not even dismissing the loading dialog, once the value from AppUtils.findActivity(host) is
        // null or finishing.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host) != null && !com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host).isFinishing()) {
            ((AlertBuilder) host.callback).dismiss();
            RespWnljs response = (RespWnljs) result;
            // A null or empty list leaves bodyView's current adapter unchanged.
            if (response.getDataList() != null && response.getDataList().size() > 0) {
                LifuListAdapter listAdapter = new LifuListAdapter(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(host));
                ((ListView) host.bodyView).setAdapter(listAdapter);
                // The items are assigned after the adapter is attached, so the
                // notifyDataSetChanged call is what makes them appear.
                listAdapter.items = response.getDataList();
                listAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Unlike onResult3, this closes the dialog without checking the activity first.
     */
    @Override
    public final void attachRequest(ErrorInfo error) {
        ((AlertBuilder) this.host.callback).dismiss();
    }
}
