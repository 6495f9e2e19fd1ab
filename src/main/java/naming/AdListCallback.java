/*
 * Handles the ad-list response for GoodTypeFragment. Once the host activity is gone it does
 * nothing; on a successful, non-empty result it fills the fragment's title, adapter and content
 * layout. Any exception while doing so is printed and swallowed, and attachRequest dismisses the
 * fragment's loading indicator.
 */
package naming;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class AdListCallback implements ResultCallback {
    public final GoodTypeFragment fragment;

    public AdListCallback(GoodTypeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResult3(Object object) {
        GoodTypeFragment goodTypeFragment = this.fragment;
        // Checked first so that views of a detached or finishing screen are never touched.
        if (goodTypeFragment.getActivity() == null || goodTypeFragment.getActivity().isFinishing()) {
            return;
        }
        RespAd respAd = (RespAd) object;
        if (respAd != null) {
            try {
                if (respAd.isResult()) {
                    ArrayList<RespAd.AdMsg> dataList = respAd.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        RespAd.AdMsg msg = dataList.get(0);
                        // The title comes from the first ad's remark; the string concatenation
                        // turns a null remark into the text "null".
                        goodTypeFragment.titleView.setText("" + msg.getRemark());
                        // The whole list, including the first entry, becomes the grid's rows.
                        goodTypeFragment.adapter.setItems(dataList);
                        // initView leaves this layout hidden until now.
                        goodTypeFragment.contentLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        this.fragment.dismissLoading();
    }
}
