/*
 * Shows one pull-to-refresh list of tests for a single category id. loadCategory stores the id.
 * While no response is recorded, it switches to REFRESH at page 1 and schedules a TestPageRequest.
 * TestListCallback later fills the adapter, records the response on this fragment and updates the
 * footer. Depending on the outcome, either the list or the network error view is shown, and the
 * footer loading view reports the state. Thumbnail sizes for small rows are computed once in
 * onCreate and shared with the adapter.
 */
package test;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespTestList;
import com.torlevo.five.util.AppUtils;

import app.base.BaseFragment;
import app.dispatch.ActionDispatcher;
import androidx.core.content.ContextCompat;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import scroll.ScrollDispatcher;
import widget.LoadingState;
import widget.LoadingTask;

public class TestCategoryFragment extends BaseFragment {
    public TestListAdapter adapter;
    public RespTestList response;
    public RelativeLayout.LayoutParams itemParams;
    /**
     * Keeps the footer from being added a second time if initView runs again.
     */
    public boolean footerAdded;
    /**
     * When true, initView loads the stored category as soon as the views and adapter exist.
     */
    public boolean pendingLoad;
    public String category;
    public int page;
    public PullToRefreshListView listView;
    public ListView list;
    public LinearLayout errorView;
    public LoadMode loadMode;
    public int itemWidth;

    public TestCategoryFragment() {
        this.loadMode = LoadMode.LOAD_MORE;
        this.page = 1;
        this.category = "";
    }

    public final void loadCategory(String category) {
        this.category = category;
        // Once a non-null response is stored by TestListCallback, later calls only change the id
        // and send no request. A null response leaves this field null, so the next call loads
        // again.
        if(this.response == null) {
            this.loadMode = LoadMode.REFRESH;
            this.page = 1;
            this.postDelayedLoad("");
            String category1 = this.category;
            this.requestPage(this.page,category1);
        }
    }

    // Schedules the request for the given page of this category.
    public final void requestPage(int page, String category) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new TestPageRequest(this, category, page), this.delayMillis);
    }

    /**
     * Called for failed or empty refreshes. It hides the list, shows the error view, ends the pull
     * gesture, marks the footer loaded and posts its update to the footer's handler.
     */
    public final void showError() {
        this.dismissLoading();
        this.listView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.listView.onRefreshComplete();
        LoadingState state = this.getLoadingDialog();
        state.loaded = true;
        LoadingState.handler.post(new LoadingTask(state, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Small thumbnails are a third of the screen wide with a 3:2 ratio. For example, a
        // 1080-pixel screen gives 360 by 240. TestListAdapter applies these params to each small
        // picture.
        this.itemWidth = AppUtils.getScreenWidth(this.getContext()) / 3;
        this.itemParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemWidth * 2 / 3);
        this.itemParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        this.itemParams.addRule(RelativeLayout.CENTER_VERTICAL);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_test_child;
    }

    @Override
    public final void initView() {
        this.errorView = (LinearLayout) this.getViewById(R.id.netError);
        this.listView = (PullToRefreshListView) this.getViewById(R.id.pull_refresh_list);
        this.errorView.setVisibility(View.GONE);
        // The divider and adapter go on the inner ListView returned by getRefreshableView, not on
        // the pull-to-refresh wrapper.
        this.list = this.listView.getRefreshableView();
        this.list.setDivider(new ColorDrawable(ContextCompat.getColor(this.hostActivity, R.color.list_line)));
        this.list.setDividerHeight(1);
        this.adapter = new TestListAdapter(this, this.getActivity());
        this.list.setAdapter(this.adapter);
        // Only the pull-down-from-top gesture is enabled for refreshing.
        this.listView.setMode(Mode.PULL_FROM_START);

      	this.listView.setOnRefreshListener(new ActionDispatcher(24, this));
        if(!this.footerAdded) {
            this.list.addFooterView(this.getLoadingDialog());
            this.footerAdded = true;
        }

        this.list.setOnScrollListener(new ScrollDispatcher(1, this));
        // Loading waits until here because the result callback writes to the list, the error view
        // and the adapter created above.
        if(this.pendingLoad) {
            this.loadCategory(this.category);
        }

    }

}
