/*
 * Shows the videos under one entry, read from the "video" intent extra, in a pull-to-refresh grid,
 * and requests the first page for that entry's vid at creation. The adapter, the refresh listener
 * and the CallbackRouter that receives the reply are all given this activity. They share its
 * public fields, such as pageNum, loadMode and videoListResponse. loadVideoList enqueues the query
 * and returns at once. showEmpty replaces the grid with the error layout and a no-data message.
 */
package com.torlevo.five.ui.wish.video;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.callback.CallbackRouter;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.ui.VideoListAdapter;
import app.ui.VideoListLoadMode;
import app.ui.VideoListRefreshListener;
import network.RequestFactory;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVideo;
import com.torlevo.five.model.resp.RespVideoList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVideoList extends BaseActivity
{

	public RespVideo.Video video;
	public RespVideoList videoListResponse;

	/**
	 * Page to request; the first load in onCreate uses the initial value 1.
	 */
	public int pageNum = 1;

	public int itemWidth;
	public int itemHeight;

	public VideoListAdapter videoListAdapter;


	public PullToRefreshGridView pullToRefreshGridView;
	public TextView loadingText;
	public LinearLayout netErrorLayout;

	public VideoListLoadMode loadMode = VideoListLoadMode.REFRESH;

	@Override
	public final int getLayoutId() {
		return R.layout.videolist;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		netErrorLayout = (LinearLayout) findViewById(R.id.netError);
		loadingText = (TextView) findViewById(R.id.tv_loading);


		video = (RespVideo.Video) getIntent().getSerializableExtra("video");
		setTitle(video.getTitle() + "");

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Takes 15 pixels off the screen width before halving, then sets the height to two thirds
		// of the width, both by integer division. A 1080-pixel screen gives (1080 - 15) / 2 = 532
		// wide and 532 * 2 / 3 = 354 high.
		itemWidth = (displayMetrics.widthPixels - 15) / 2;
		itemHeight = itemWidth * 2 / 3;

		pullToRefreshGridView = (PullToRefreshGridView) findViewById(R.id.pullToRefreshGridView);

		videoListAdapter = new VideoListAdapter(this, this);
		((AdapterView) pullToRefreshGridView.getRefreshableView()).setAdapter(videoListAdapter);

		// Uses Mode.BOTH, where ActivityVideo uses PULL_FROM_START.
		pullToRefreshGridView.setMode(Mode.BOTH);
		pullToRefreshGridView.setOnRefreshListener(new VideoListRefreshListener(this));
		loadVideoList(pageNum, video.getVid());
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		if (i == android.R.id.home) this.finish();
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Sends the same request shape as ActivityVideo.loadVideos, but with serviceid getVideoList
	 * and the vid in the single dataList entry. The reply is dispatched with RespVideoList.class
	 * to a CallbackRouter bound to this activity.
	 */
	public final void loadVideoList(int page, int vid) {
		ApiClient.getInstance();
		CallbackRouter callback = new CallbackRouter(5, this);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "getVideoList");
			request.put("pageSize", 15);
			request.put("pageNum", page);
			data.put("vid", vid);
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/News/getVideoList.action?"),
				new DispatchHolder(new Dispatcher(13, callback, RespVideoList.class, false)));
	}

	/**
	 * Hides the grid and ends any refresh still shown on it. It then shows the error layout and
	 * sets the loading text to a no-data message. The null check lets the grid part be skipped
	 * before onCreate has found it.
	 */
	public final void showEmpty() {
		if(pullToRefreshGridView!=null){
			pullToRefreshGridView.setVisibility(View.GONE);
			pullToRefreshGridView.onRefreshComplete();
		}
		netErrorLayout.setVisibility(View.VISIBLE);
		loadingText.setText("暂无数据");
	}

}
