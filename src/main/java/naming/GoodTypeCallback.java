/*
 * Handles the category list response requested by NamingFragment.loadGoodTypes: it stores the
 * response on the fragment and, when it succeeded with a non-empty list, hands that list to the
 * fragment's adapter.
 */
package naming;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import com.torlevo.five.model.resp.RespGoodType;

import java.util.ArrayList;

public final class GoodTypeCallback implements ResultCallback {
    public final NamingFragment fragment;
    public GoodTypeCallback(NamingFragment  fragment){
        this.fragment=fragment;
    }
    @Override
    public final void onResult3(Object resp) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.goodTypeResp = (RespGoodType) resp;
        if (fragment.goodTypeResp != null && fragment.goodTypeResp.isResult()) {
            final ArrayList<RespGoodType.GoodType> list = fragment.goodTypeResp.getDataList();
            // A null or empty list leaves the adapter's current items in place; goodTypeAdapter
            // must already exist by this point.
            if (list != null && list.size() > 0) {
                fragment.goodTypeAdapter.setItems(list);
            }
        }
    }

    @Override
    public final void attachRequest( ErrorInfo err) {
        this.fragment.dismissLoading();
    }
}
