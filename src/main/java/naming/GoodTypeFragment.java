/*
 * Shows a one-column grid of ads under a title, hidden until ads arrive. initView builds the list
 * and its adapter. onActivityCreated requests the "jieming2_emui" adverts, and AdListCallback then
 * sets the title, fills the adapter and reveals the layout. A tapped row's ad is handed to
 * AdMsgRouter together with the host activity.
 */
package naming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.ItemClickListener;
import decoration.GridSpacingDecoration;

@SuppressLint("NewApi")
public class GoodTypeFragment extends BaseFragment implements ItemClickListener {
    public AdAdapter adapter;
    public TextView titleView;
    public LinearLayout contentLayout;
    public RecyclerView typeList;

    @Override
    public final void onItemClick(RecyclerView recyclerView, int n) {
        // n is the adapter position, used directly as an index into the adapter's items.
        RespAd.AdMsg msg = (RespAd.AdMsg) this.adapter.items.get(n);
        AdMsgRouter.handleAdClick(this.hostActivity, msg);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // AdListCallback uses titleView, adapter and contentLayout, so initView must already have
        // set them when the response arrives.
        ApiClient.getInstance().getAdverts("jieming2_emui", new AdListCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_goodtype;
    }

    @Override
    public final void initView() {
        this.titleView = (TextView) this.getViewById(R.id.tv_title);
        this.titleView.setSelected(true);
        this.contentLayout = (LinearLayout) this.getViewById(R.id.ll_content);
        // Nothing shows until ads arrive.
        this.contentLayout.setVisibility(View.GONE);
        this.typeList = (RecyclerView) this.getViewById(R.id.rcv_type);
        this.typeList.setFocusable(false);
        // A span count of 1 makes the grid a single column; the decoration adds 5 dp of spacing,
        // converted to pixels.
        this.typeList.setLayoutManager(new GridLayoutManager(this.getContext(), 1));
        this.typeList.addItemDecoration(new GridSpacingDecoration(AppUtils.dip2px(this.getContext(), 5), 0));
        // The adapter starts empty and gets its items only from AdListCallback.
        this.adapter = new AdAdapter(this.getActivity());
        this.adapter.setItemClickListener(this);
        this.typeList.setAdapter(this.adapter);
    }
}
