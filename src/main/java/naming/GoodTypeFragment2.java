/*
 * Shows a titled list of ads in a single-column grid and opens an ad when a row is tapped.
 * initView builds the views and an AdAdapter2 with this fragment as its click listener.
 * onActivityCreated then requests the ads with an AdBannerCallback, which writes the title and
 * items back into this fragment's fields and reveals the content. The content layout stays hidden
 * until that callback gets at least one ad.
 */
package naming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.ItemClickListener;
import decoration.GridSpacingDecoration;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

@SuppressLint("NewApi")
public class GoodTypeFragment2 extends BaseFragment implements ItemClickListener {

    public RecyclerView typeList;
    public AdAdapter2 adAdapter;

    public LinearLayout contentLayout;
    public TextView titleView;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_goodtype;
    }

    @Override
    public final void initView() {
        titleView = (TextView) getViewById(R.id.tv_title);
        titleView.setSelected(true);
        contentLayout = (LinearLayout) getViewById(R.id.ll_content);
        // Hidden at first, so an empty block does not show before any ads arrive.
        contentLayout.setVisibility(View.GONE);

        typeList = (RecyclerView) getViewById(R.id.rcv_type);
        typeList.setFocusable(false);
        typeList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        int dpVal = 5;
        // Converts 5 dp of spacing to pixels for the current screen density.
        dpVal = AppUtils.dpToPx(getContext(), dpVal);
        typeList.addItemDecoration(new GridSpacingDecoration(dpVal, 0));

        adAdapter = new AdAdapter2(getActivity());
        adAdapter.setItemClickListener(this);
        typeList.setAdapter(adAdapter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApiClient.getInstance().getAdverts("qiming2_emui", new AdBannerCallback(this));
    }

    @Override
    public final void onItemClick(RecyclerView itemView, int position) {
        // Items hold RespAd.AdMsg values, as placed in the adapter by AdBannerCallback.
        final RespAd.AdMsg curItem = (RespAd.AdMsg) adAdapter.items.get(position);

        AdMsgRouter.handleAdClick(hostActivity, curItem);

    }

}
