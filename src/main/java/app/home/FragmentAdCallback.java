/*
 * Puts the ads from a successful, non-empty response into MineFragment's left ad list and makes
 * that list visible. The list stays as it was when the response fails, is empty, or throws while
 * being read. It also stays unchanged when the fragment is detached or its activity is finishing.
 * Request errors are ignored.
 */
package app.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class FragmentAdCallback implements ResultCallback {
    public final MineFragment fragment;

    public FragmentAdCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object response) {
        MineFragment frag = fragment;
        // getActivity() returns null once the fragment is detached, so this guard stops UI updates
        // after that point.
        if (frag.getActivity() != null && !frag.getActivity().isFinishing()) {
            RespAd resp = (RespAd) response;
            if (resp != null) {
                try {
                    if (resp.isResult()) {
                        ArrayList<RespAd.AdMsg> adList = resp.getDataList();
                        if (adList != null && adList.size() > 0) {
                            int size = adList.size();
                            if (size > 0) {
                                frag.leftAdList.setVisibility(View.VISIBLE);
                                frag.leftAdAdapter.setItems(adList);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed, so the list keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }
}
