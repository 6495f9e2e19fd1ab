/*
 * Shows a four-column grid of adverts fetched under the key zysmresult2. initView builds the grid
 * and its VipAdAdapter, and onActivityCreated sends the request. AdResultCallback later fills ad,
 * adList, the title view and the adapter, or hides the container.
 */
package ad.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.BaseFragment;
import decoration.GridSpacingDecoration;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.NoshadowTextView;

import java.util.ArrayList;

public class ResultAdFragment extends BaseFragment {

    public LinearLayout container;
    public ArrayList adList;
    public RespAd ad;
    public NoshadowTextView titleView;
    public RecyclerView recyclerView;
    public VipAdAdapter adapter;
    @Override
    public final int getLayoutId() {
        return R.layout.adzysmresultfragment;
    }

    @Override
    public void initView() {
        container = getViewById(R.id.rl_adhome);
        titleView = getViewById(R.id.tv_wnlad);
        recyclerView = getViewById(R.id.rcv_wnlad);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The 5 dp spacing is converted to pixels for the current screen density before it reaches
        // the decoration.
        recyclerView.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(getContext(), 5), 0));
        adapter = new VipAdAdapter(this, hostActivity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The request is sent only after super.onActivityCreated has run, once per call of this
        // method.
        ApiClient.getInstance().getAdverts("zysmresult2", new AdResultCallback(this));
    }
}
