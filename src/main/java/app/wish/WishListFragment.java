/*
 * Lazily loaded list of wishes whose query depends on searchType from the arguments. Type 0 builds
 * a paged JSON request itself. Types 1 and 2 go through ApiClient for a target user or the
 * signed-in user, and without either the fragment opens login with request code 1000.
 * onActivityResult, the refresh event and the retry button all return to loadPage, which restarts
 * at page 1. onCreate derives spacing from the screen size, and WishViewHolder uses it to size row
 * images.
 */
package app.wish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.LazyLoadFragment;
import app.base2.HintHost;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import androidx.recyclerview.widget.PagerSnapHelper;
import app.event.WishListRefreshEvent;
import app.http.HttpClient;
import app.api.ApiClient;
import network.RequestFactory;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.DispatchCallback;
import app.ui2.MultiCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.ActivityAddXyq;
import com.torlevo.five.widget.HintLayout;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint(value="NewApi")
public class WishListFragment extends LazyLoadFragment implements HintHost {
	/**
	 * 0 means no specific user was passed, so the list falls back to loginUid.
	 */
	public int targetUid=0;
	public int isHot=0;
	public int searchType=0;
	public int pageNum=1;
	/**
	 * Read from UserSession on each loadPage and after login returns; 0 is treated as not signed
	 * in everywhere in this class.
	 */
	public int loginUid;
	public LinearLayoutManager layoutManager;
	public WishAdapter adapter;
	public HintLayout hintLayout;
	public SmartRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public String keyword="";
	public int screenWidth;
	/**
	 * One sixth of the screen width, set in onCreate and passed by WishViewHolder as the size for
	 * type images.
	 */
	public int sideSpacing;
	/**
	 * One tenth of the screen height; WishViewHolder uses it as the big type image height and a
	 * third of it for the small one.
	 */
	public int topSpacing;
	public DispatchHolder refresher;

	public WishListFragment() {
		super();
	}

	public static WishListFragment newInstance(int searchtype, int ishot, int uuid) {
		WishListFragment fragment = new WishListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("searchType", searchtype);
		bundle.putInt("isHot", ishot);
		bundle.putInt("uid", uuid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public boolean usesEventBus() {
		return true;
	}

	@Override
	public void onLazyVisible(boolean visible) {
		// searchType is read from the arguments in initView, so this relies on initView having run
		// before the fragment becomes visible.
		if(visible) {
			if(this.searchType==1){
				recyclerView.setBackgroundResource(R.drawable.bg_wish_wodeyuanwang);
			}else{
				recyclerView.setBackgroundResource(R.drawable.touming);
			}
			this.loadPage(this.searchType, this.isHot);
		}
	}

	/**
	 * Shows the loading animation, then requests page pagenumber for user setuid on behalf of
	 * userid; the reply goes to WishLoadMoreCallback.
	 */
	public void loadMyWishes(int pagenumber,int setuid,int userid){
		com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this,R.raw.loading);
		ApiClient.getInstance().fetchXyqList(pagenumber,setuid,userid, new WishLoadMoreCallback(this));
	}
	/**
	 * Same as loadMyWishes but through getXyqByAnswerList, with the reply going to
	 * WishRetryCallback.
	 */
	public void loadHotWishes(int pagenumber,int setuid,int userid){
		com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this,R.raw.loading);
		ApiClient.getInstance().getXyqByAnswerList(pagenumber,setuid,userid, new WishRetryCallback(this));
	}

	public void loadPage(int searchType,int ishot) {
		this.loginUid = UserSession.instance.getUid();
		// Every path through here requests page 1, so a reload always starts the list over.
		this.pageNum =1;
		if(searchType==0){
			requestWishList(pageNum, this.loginUid, ishot);
		}else if(searchType==1) {
			// A target user from the arguments wins; only without one is the signed-in user's own
			// list loaded.
			if (this.targetUid != 0) {
				loadMyWishes(pageNum,this.targetUid,this.loginUid);
			}else {
				if(this.loginUid!=0) {
					loadMyWishes(pageNum, this.loginUid,this.loginUid);
				}else{
					// The early return skips any request; the list loads again only through a
					// later loadPage call, such as the refresh event or the retry button.
					startActivityForResult(new Intent().setClass(this.getActivity(), ActivityLogin.class), 1000);
					ToastUtil.show("请先登录");
					return;
				}
			}
		}else if(searchType==2){
			if (this.targetUid != 0) {
				loadHotWishes(pageNum,this.targetUid,this.loginUid);
			}else if(this.loginUid!=0) {
				loadHotWishes(pageNum, this.loginUid,this.loginUid);
			}else{
				startActivityForResult(new Intent().setClass(this.getActivity(), ActivityLogin.class), 1000);
				ToastUtil.show("请先登录");
				return;
			}
		}
	}

	/**
	 * Builds the JSON query for searchType 0 and sends it through HttpClient, with the reply
	 * parsed as Wishwall and passed to WishRefreshCallback.
	 */
	public void requestWishList(int pagenum,int userid,int ashot) {
		com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this,R.raw.loading);
		ApiClient.getInstance();
		WishRefreshCallback listener = new WishRefreshCallback(this);
		// Request body: paging info plus a filter entry in "dataList".
		JSONObject object = new JSONObject();
		JSONObject filter = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("serviceid", "getXyqList");
			object.put("pageSize", 15);
			object.put("pageNum", pagenum);
			filter.put("c_code", "xyq");
			// Filters with value 0 are left out. For example, pagenum 1, userid 0 and ashot 2 give
			// pageNum 1, pageSize 15 and dataList [{"c_code":"xyq","type":2}].
			if (userid != 0) {
				filter.put("upUid", userid);
			}
			if (ashot != 0) {
				filter.put("type", ashot);
			}
			array.put(0, filter);
			object.put("dataList", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance()
				.enqueue(RequestFactory.buildGetRequestFromJson(object, "https://api.wishwall.example/api/reportsCatacory/getXyqList.action?"),
				new DispatchHolder(new Dispatcher(13, listener, Wishwall.class, false)));
	}

	@Override
	public void setButtonListener(int textRes, View.OnClickListener listener) {
		com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this,R.drawable.img_loading_fail,textRes,listener);
	}

	@Override
	public void showHint(Drawable drawable, String text, View.OnClickListener listener) {
		com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this,drawable,text,listener);
	}

	@Override
	public HintLayout getHintLayout() {
		return this.hintLayout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code used by every login launch in this class and
		// WishViewHolder.bless; the uid is re-read so later taps and loads see the new login.
		if(requestCode == 1000) {
			this.loginUid = UserSession.instance.getUid();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.btn_wish: {
				// Only signed-in users reach the add screen; others are sent to login with the
				// same request code 1000.
				if(this.loginUid!=0) {
					this.startActivity(new Intent().setClass(this.getActivity(), ActivityAddXyq.class));
				}else{
					this.startActivityForResult(new Intent().setClass(this.getActivity(), ActivityLogin.class), 1000);
					ToastUtil.show("请先登录");
				}
				break;
			}
			case R.id.netError: {
				this.loadPage(this.searchType,this.isHot);
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = new DisplayMetrics();
		// Uses getActivity() in onCreate, so the fragment must already be attached. For example,
		// 1080x1920 pixels give sideSpacing 180 and topSpacing 192.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth= metrics.widthPixels;
		int screenHeight= metrics.heightPixels;
		sideSpacing=screenWidth/6;
		topSpacing=screenHeight/10;
	}
	@Subscribe
	public void onEventMainThread(WishListRefreshEvent event) {
		this.loadPage(this.searchType,this.isHot);
	}
	@Override
	public int getLayoutId() {
		return R.layout.fragment_xyq;
	}

	@Override
	public void initView() {
		// Without arguments the field defaults stay: searchType 0, isHot 0, targetUid 0.
		BaseBundle localBundle = this.getArguments();
		if(localBundle != null) {
			this.searchType=localBundle.getInt("searchType");
			this.isHot=localBundle.getInt("isHot");
			this.targetUid= localBundle.getInt("uid");
		}
		RelativeLayout relativeLayout=(RelativeLayout)this.getViewById(R.id.swipe_container);
		this.hintLayout=(HintLayout)this.getViewById(R.id.hl_status_hint);
		refreshLayout=(SmartRefreshLayout)this.getViewById(R.id.refreshLayout);
		recyclerView=(RecyclerView)this.getViewById(R.id.recyclerView);
		((TintButton)this.getViewById(R.id.btn_wish)).setOnClickListener(this);
		layoutManager = new LinearLayoutManager(this.hostActivity);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new WishAdapter(this, this.hostActivity);
		recyclerView.setAdapter(adapter);
		this.refresher = DispatchHolder.forRefreshLayout(refreshLayout);
		refresher.setEnabledFlag(true);
		// Snaps the vertical list so scrolling settles with one item aligned at a time.
		new PagerSnapHelper().attachToRecyclerView(recyclerView);
		// The numbers 19 and 18 are passed as given to the callback classes along with this
		// fragment.
		refresher.setRefreshListener(new MultiCallback(19, this));
		refresher.setLoadMoreListener(new DispatchCallback(18, this));
	}

}
