package com.torlevo.five.ui.wish.userdetail;

import app.ad.LoadMode;
import app.ad.UserAnswerListCallback;
import app.ad.WishAdapter2;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.bus.CallbackDispatcher;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import app.user.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;

/**
 * Uses the same layout as ActivityUserXyq, but lists the wishes this user answered, through
 * getXyqByAnswerList and WishAdapter2.
 */
public class ActivityUserXyqByAnswer extends BaseActivity {
	public LinearLayout netErrorLayout;
	public int screenWidth;
	public int imageWidth;
	public int imageHeight;
	public int itemWidth;
	public int itemHeight;
	public PullToRefreshListView pullRefreshList;
	public ListView listView;
	public WishAdapter2 adapter;
	public LoadMode loadState = LoadMode.LOAD_MORE;
	public TextView loadingText;
	
	public int uid;
	public int currentUid;
	
	public Wishwall wishwall;
	
	public int page = 1;
	public String keyword = "";
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_userxyq;
	}
	
	@Override
	public final void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// 小图尺寸
		DisplayMetrics localDisplayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(localDisplayMetrics);
		screenWidth = localDisplayMetrics.widthPixels;
		// Integer math, truncated. Example: width 720 gives itemWidth 135, itemHeight 52 and
		// imageHeight 135*194/151 = 173.
		itemWidth = screenWidth * 3 / 16;
		itemHeight = itemWidth * 70 / 179;
		// 大图尺寸
		imageWidth = screenWidth * 3 / 16;
		imageHeight = imageWidth * 194 / 151;
		
		// findById
		this.loadingText = (TextView) this.findViewById(R.id.tv_loading);
		this.netErrorLayout = (LinearLayout) this.findViewById(R.id.netError);
		
		this.netErrorLayout.setOnClickListener(this);
		// init views
		this.pullRefreshList = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_list);
		listView = this.pullRefreshList.getRefreshableView();
		adapter = new WishAdapter2(this, this);
		listView.setAdapter(adapter);
		
		// 上下拉动刷新设置
		this.pullRefreshList.setMode(Mode.BOTH);
		this.pullRefreshList.setOnRefreshListener(new CallbackDispatcher(2, this));
		this.setTitle("评论的许愿");
		
		currentUid = UserSession.instance.getUserId();
		// A missing extra falls back to uid 1, not 0.
		uid = getIntent().getIntExtra("uid", 1);
		
		page = 1;
		// Set to REFRESH before the first page. The field default is LOAD_MORE.
		loadState = LoadMode.REFRESH;
		
		loadAnswers(page, uid, currentUid);
		
	}
	
	/*
* 加载许愿墙信息
*/
	public final void loadAnswers(int page, int uid, int currentUid) {
		showLoadingDelayed("");
		ApiClient.getInstance().getXyqByAnswerList(page, uid, currentUid,
				new UserAnswerListCallback(this));
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the viewer id is refreshed after result 1000. The list is not reloaded.
		if (requestCode == 1000) {
			currentUid = UserSession.instance.getUserId();
		}
		
	}
	
	@Override
	public void onClick(View paramView) {
		// The error band (shown with the list hidden) reloads page 1.
		if (paramView.getId() == R.id.netError) {
			page = 1;
			loadState = LoadMode.REFRESH;
			loadAnswers(page, uid, currentUid);
		}
	}
	
	/**
	 * Called after onCreateOptionsMenu(Menu) when a options menu option
	 * is selected. This is called right before the selected item's {@link MenuItem.OnMenuItemClickListener}
	 * is invoked, unless the item does not have one or the listener returns
	 * true.
	 * <p/>
	 * <p/>
	 * The default implementation simply returns false to have the normal
	 * processing happen (calling the item's Runnable or sending a message to
	 * its Handler as appropriate). You can use this method for any items
	 * for which you would like to do processing without those other
	 * facilities.
	 * <p/>
	 * <p/>
	 * Derived classes should call through to the base class for it to
	 * perform the default menu handling.
	 *
	 * @param item The menu item that was selected.
	 * @return boolean Return false to allow normal menu processing to
	 * proceed, true to consume it here.
	 * @see #onCreateOptionsMenu
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the screen and then still falls through to the base handling.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
}
