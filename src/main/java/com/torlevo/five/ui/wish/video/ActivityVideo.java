/*
 * Shows one category of videos, read from the "videoType" intent extra, in a pull-to-refresh list,
 * and requests the first page of that category at creation. The adapter, the refresh and scroll
 * listeners and the request callback are each given this activity. They share its public fields,
 * such as pageNum, loadMode and videoAdapter. loadVideos enqueues a JSON query on the shared
 * HttpClient, so the reply arrives later through VideoRequestCallback, not as a return value.
 */
package com.torlevo.five.ui.wish.video;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.ui.LoadMode;
import app.ui.VideoAdapter;
import app.ui.VideoRefreshListener;
import app.ui.VideoRequestCallback;
import app.ui.VideoScrollListener;
import network.RequestFactory;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVideo;
import com.torlevo.five.model.resp.RespVideoType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVideo extends BaseActivity
{

	public RespVideo videoResponse;

	/**
	 * Page to request; the first load in onCreate uses the initial value 1.
	 */
	public int pageNum = 1;

	public int screenWidth;
	/**
	 * Half the screen width, by integer division: both 1080 and 1081 pixels give 540.
	 */
	public int columnWidth;

	public VideoAdapter videoAdapter;

	public RespVideoType.VideoType videoType;


	public PullToRefreshListView pullToRefreshListView;
	public ListView listView;
	/**
	 * Keeps the loading footer from being added to the list more than once per instance.
	 */
	public boolean footerAdded = false;

	public LoadMode loadMode = LoadMode.REFRESH;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_video;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		videoType = (RespVideoType.VideoType) getIntent().getSerializableExtra("videoType");
		setTitle(videoType.getTitle() + "");

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		columnWidth = screenWidth / 2;

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshGridView);
		listView = pullToRefreshListView.getRefreshableView();

		videoAdapter = new VideoAdapter(this,this);
		listView.setAdapter(videoAdapter);

		// Only a pull from the top of the list triggers the refresh listener.
		pullToRefreshListView.setMode(Mode.PULL_FROM_START);

		pullToRefreshListView.setOnRefreshListener(new VideoRefreshListener(this));
		if (!footerAdded) {
			listView.addFooterView(getLoadingHelper());
			footerAdded = true;
		}
		listView.setOnScrollListener(new VideoScrollListener(this));

		if (videoType != null)
			loadVideos(pageNum, videoType.getId());
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int i = item.getItemId();
		// Home closes the activity, and the item is still passed to the superclass.
		if (i == android.R.id.home) this.finish();
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Builds {serviceid, pageSize 15, pageNum page, dataList [{type}]} and returns at once after
	 * enqueueing. The Dispatcher receives RespVideo.class together with a fresh
	 * VideoRequestCallback bound to this activity.
	 */
	public final void loadVideos(int page, int type) {
		ApiClient.getInstance();
		VideoRequestCallback callback = new VideoRequestCallback(this);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "getVideo");
			request.put("pageSize", 15);
			request.put("pageNum", page);
			data.put("type", type);
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/News/getVideo.action?"),
				new DispatchHolder(new Dispatcher(13, callback, RespVideo.class, false)));
	}
}
