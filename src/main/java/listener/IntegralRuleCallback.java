package listener;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.FragmentIntegralMy;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Shows the points rules (the first message of the "alert6_emui" adverts) in the records tab,
 * folded to two lines. A failed or empty reply leaves the rule layout as it was.
 */
public final class IntegralRuleCallback implements ResultCallback {
    public final FragmentIntegralMy fragment;

    public IntegralRuleCallback(FragmentIntegralMy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object result) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd ad = (RespAd) result;
        if (ad == null || !ad.isResult()) {
            return;
        }
        ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
        if (dataList != null && dataList.size() > 0) {
            fragment.llRule.setVisibility(View.VISIBLE);
            fragment.tvRule.contentText.setText("" + dataList.get(0).getRemark(), TextView.BufferType.NORMAL);
            fragment.tvRule.collapsedLines = 2;
            fragment.tvRule.requestLayout();
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
    }
}
