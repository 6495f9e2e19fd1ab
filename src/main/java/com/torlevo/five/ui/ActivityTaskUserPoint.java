/*
 * Shows a user's points records in a pull-to-refresh list that can be pulled from both ends.
 * onCreate marks the load as a refresh, sets page 1 and calls loadPoints for the AppContext uid.
 * Pull events go to a FindHomeCallback and the UserPoints reply goes to a WnlFindCallback. Both
 * are given this activity, so they can reach its public page, mode, response and adapter fields.
 * loadPoints sends the page size and page number at the top level of the JSON and the uid inside a
 * one-element dataList.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import app.api.ApiClient;
import app.AppContext;
import app.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespUserpoint;
import app.http.HttpClient;
import listener.FindHomeCallback;
import listener.WnlFindCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

/**
 * 积分记录
 */
public class ActivityTaskUserPoint extends BaseActivity {
	public RespUserpoint pointsResp;
	public ListView listView;
	public UserPointAdapter adapter;
	/**
	 * Starts as LOAD_MORE, but onCreate sets REFRESH before the first request.
	 */
	public LoadMode loadState = LoadMode.LOAD_MORE;
	/**
	 * loadPoints reads its own pageNum parameter, not this field, so callers must keep the two in
	 * step; onCreate sets the field to 1 and also passes a literal 1.
	 */
	public int pageNum = 1;
	public PullToRefreshListView refreshList;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_userpoint;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("积分记录");

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView = refreshList.getRefreshableView();
		adapter = new UserPointAdapter(this);
		listView.setAdapter(adapter);

		// BOTH turns on both pull-down and pull-up gestures on the list.
		refreshList.setMode(Mode.BOTH);
		refreshList.setOnRefreshListener(new FindHomeCallback(15, this));

		loadState = LoadMode.REFRESH;
		pageNum = 1;
		loadPoints(1, AppContext.instance.getUid());
	}

	@Override
	public void onClick(View view) {
	    switch (view.getId()) {
	    }
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar home item closes the screen, and super still receives the event.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 按页加载积分记录
	 */
	public final void loadPoints(int pageNum, int uid) {
		showLoadingDelayed("");

		ApiClient.getInstance();
		WnlFindCallback callback = new WnlFindCallback(14, this);
		JSONObject params = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			// pageSize and pageNum sit beside serviceid at the top level, while uid goes inside
			// the dataList entry.
			params.put("serviceid", "UserPoints");
			// Every page asks for 15 records, whatever the page number.
			params.put("pageSize", 15);
			params.put("pageNum", pageNum);
			data.put("uid", uid);
			dataList.put(0, data);
			params.put("dataList", dataList);
		} catch (JSONException e) {
			// Only printed; the request is still sent with the fields added so far.
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(params, "http://api.app.example/YQKJ/reportsCatacory/UserPoints.action?"),
				new DispatchHolder(new Dispatcher(13, callback, RespUserpoint.class, false)));
	}
}
