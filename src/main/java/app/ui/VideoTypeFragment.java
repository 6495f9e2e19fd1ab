/*
 * Shows video types in a two-column pull-to-refresh grid. initView binds the views, wires the
 * adapter and pull listener, and fixes the cell size. onLazyVisible triggers the first fetch.
 * loadVideoTypes queues a GET and gives the reply's handling to a Dispatcher built with
 * RespVideoType.class and a callback bound to this fragment. showNoData hides the grid and shows
 * the error layout with a no-data message.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVideoType;
import com.torlevo.five.util.AppUtils;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bus.CallbackDispatcher;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import network.RequestFactory;

public class VideoTypeFragment extends LazyLoadFragment {
	public VideoTypeAdapter adapter;
	public int itemWidth;
	public int itemHeight;
	public PullToRefreshGridView gridView;
	public RespVideoType videoTypeResp;
	public LinearLayout errorLayout;// 错误提示界面
	public TextView loadingText;
	 

	@Override
    public final int getLayoutId() {
	    return R.layout.videotype;
    }
	
	@Override
    public final void initView() {
        gridView = (PullToRefreshGridView) getViewById(R.id.pullToRefreshGridView);
        errorLayout = (LinearLayout) getViewById(R.id.netError);
        loadingText = (TextView) getViewById(R.id.tv_loading);
        adapter = new VideoTypeAdapter(this,getActivity());
        ((AdapterView) gridView.getRefreshableView()).setAdapter(adapter);
        // Only pulling down from the top is enabled, so the grid has no load-more gesture.
        gridView.setMode(Mode.PULL_FROM_START);
        gridView.setOnRefreshListener(new CallbackDispatcher(6, this));
        // Each cell takes half the screen width after 15 is taken off for the gap. For example, a
        // width of 1080 gives (1080 − 15) / 2 = 532 by integer division. The height is then 532 ×
        // 2 / 3 = 354.
        itemWidth = (AppUtils.getScreenWidth(getContext()) - 15) / 2;
        itemHeight = itemWidth * 2 / 3;
    }

	@Override
	public final void onLazyVisible(boolean firstLoad) {
		// The types load when the page first shows; pull-to-refresh reloads them.
		if (firstLoad) {
			loadVideoTypes();
		}
	}

	public final void loadVideoTypes() {
		ApiClient.getInstance();
		callbacks.CallbackDispatcher callback = new callbacks.CallbackDispatcher(6, this);
		// The request is queued, not run inline. The Dispatcher is handed the callback and
		// RespVideoType.class for the reply.
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(null, "http://api.almanac.example/api/News/getVideoType.action?"),
				new DispatchHolder(new Dispatcher(13, callback, RespVideoType.class, false)));
	}

	public final void showNoData() {
		// gridView is null until initView runs, so this guard covers calls made before then.
		// errorLayout and loadingText have no such guard and must already be bound.
		if (gridView != null) {
			gridView.setVisibility(View.GONE);
			// This stops any pull-to-refresh indicator still spinning on the grid that is being
			// hidden.
			gridView.onRefreshComplete();
		}

		errorLayout.setVisibility(View.VISIBLE);
		loadingText.setText("暂无数据");
	}
}
