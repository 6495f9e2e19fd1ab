/*
 * Renders the ten-gods reply into the result fragment. While the activity is alive and the reply
 * has entries, it caches the list in shiShengList and adds one view per entry to
 * shiShengContainer. An error only ends the loading state.
 */
package app.divination;

import android.view.View;
import android.widget.TextView;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;
import com.torlevo.five.util.AppUtils;

public final class ShishenCallback implements ResultCallback {
    public final ResultShujiFragment fragment;

    public ShishenCallback(ResultShujiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object call) {
        final ResultShujiFragment fragment = this.fragment;
        // Once the activity is gone or finishing, the reply is dropped without touching views or
        // the cache.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // The reply is cast to RespWnljs. An empty list leaves shiShengList null, so the next tap
        // requests again.
        RespWnljs mData = (RespWnljs) call;
        if (null != mData.getDataList() && mData.getDataList().size() > 0) {
            fragment.shiShengList = mData.getDataList();
            if (null != fragment.shiShengList && fragment.shiShengList.size() > 0) {
                for (Object obje : fragment.shiShengList) {
                    RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) obje;
                    View iew = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRight, false);
                    TextView tvCondition = iew.findViewById(R.id.condition);
                    TextView tvContent = iew.findViewById(R.id.tvContent);
                    tvCondition.setText(wnljs.getName());
                    // The annotation passes through formatText, unlike the yearly rows, which show
                    // it as is.
                    tvContent.setText(AppUtils.formatText(wnljs.getAnnotation()));
                    fragment.shiShengContainer.addView(iew);
                }
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo arg1) {
        fragment.dismissLoading();
    }
}
