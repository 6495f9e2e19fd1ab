/*
 * Shows one wish, passed in as the serializable "WishBean" extra, as the header of a
 * pull-to-refresh comment list, and lets the logged-in user post comments or replies to it.
 * onCreate fills the header, builds the emoji grid, reads the user's id and nickname, and requests
 * page 1 of comments. loadComments and sendComment each build a JSON request whose dataList holds
 * a single object and queue it on HttpClient, with CommentLoadCallback and CommentPostCallback
 * receiving the results. The reply target lives in ToUid, replyToNickName and WishCommentId, where
 * ToUid 0 means a comment on the wish itself. The activity registers as DataManager's callback in
 * onCreate and unregisters in onDestroy.
 */
package com.torlevo.five.ui.wish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import emoji.EmojiCallback;
import app.adapter.RecordAdapter;
import app.emoji.EmojiItem;
import app.emoji.EmojiManager;
import app.http.HttpClient;
import app.keyboard.SoftKeyboardPanel;
import app.location.LocationHelper;
import network.RequestFactory;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import app.text.ImageSpanHelper;
import app.toast.ToastUtil;
import app.ui2.ImagePreviewDialog;
import app.ui2.MultiClickListener;
import app.wish.CommentHeaderUserClickListener;
import app.wish.CommentListAdapter;
import app.wish.CommentLoadCallback;
import app.wish.CommentPostCallback;
import app.wish.CommentRefreshListener;
import app.wish.LoadMode;
import app.wish.UpListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.PreferenceStore;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MyGridView;
import com.torlevo.five.widget.emoji.EmojiEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import net.csdn.roundview.RoundImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;

@SuppressLint("NewApi")
public class ActivityXyqComment extends BaseActivity implements LoadCallback,View.OnClickListener,EmojiCallback {

	public final Intent intent = new Intent();
	/**
	 * onCreate sets this to REFRESH, and pageIndex to 1, before the first request is sent.
	 */
	public LoadMode loadState = LoadMode.LOAD_MORE;

	public int pageIndex = 1;
	public String commContent = "";
	public String replyToNickName = "";
	public String nickName = "";
	public String pendingText = "";
	public String replyToText = "";
	public LayoutInflater layoutInflater;
	public View headerView;
	public ListView listView;
	public CommentListAdapter commentAdapter;
	public PullToRefreshListView refreshListView;
	public MyGridView up_gridView;
	public LinearLayout Bottompl;
	public TextView tv_time, tv_author, tv_content,levelText,nodataMsg;
	public ImageView smallpic_img, bigpic_img,headImage;
	public ArrayList<EmojiItem> arrayList;
	public int Screenwidth;
	public LinearLayout Typepl;
	public Button TypeBtn;
	
	public RelativeLayout Emojipl;
	public GridView Emojigv;
	public LinearLayout Deletepl;
	public RoundImageView picImage;
	
	/**
	 * Both sizes are derived from screen width in onCreate and applied to the header's type
	 * images.
	 */
	public int smallpicWidth, smallpicHeight; // 小图大小
	public int bigpicWidth, bigpicHeight; // 大图大小
	public RespWishComment wishcomment;
	public Wishwall.WishBean walllist;
	public String path;
	
	public int replyCount = 0;
	/**
	 * A nonzero value makes the send button post a reply to this user, using WishCommentId and
	 * replyToNickName; dispatchTouchEvent resets it to 0 when the input is empty.
	 */
	public int ToUid = 0;
	public int WishCommentId;
	public int loginId;

	public SoftKeyboardPanel keyboardHelper;
	/**
	 * Taken from the wish in onCreate and sent as "nid" with every comment.
	 */
	public int WishID = 0;
	
	public EmojiEditText contentEdt;
	
	@Override
	public final void onBackPressed() {
		// Back first closes an open emoji panel and only leaves the screen when the panel is
		// already hidden.
		if (keyboardHelper.emojiPanel.isShown()){
			keyboardHelper.hidePanel();
	    }else{
	    	super.onBackPressed();
	    }
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				break;
			// A drag that starts above the input box hides both the emoji panel and the soft
			// keyboard.
			case MotionEvent.ACTION_MOVE:
				int[] location = new int[2];
				if (contentEdt != null) {
					// 获取自定义View在屏幕中的坐标值。
					contentEdt.getLocationOnScreen(location);
					if (ev.getRawY() < location[1]) {
						keyboardHelper.hidePanel();
						IBinder windowToken = keyboardHelper.editText.getWindowToken();
						keyboardHelper.inputManager.hideSoftInputFromWindow(windowToken, 0);
						// With nothing typed, the reply target is cleared, so the next send goes
						// to the wish owner again.
						if (TextUtils.isEmpty(contentEdt.getText().toString())){
							ToUid = 0;
							replyToNickName = "";
							contentEdt.setHint("回复楼主");
						}
					}
				}
				break;
		}
		// The event is always passed on, so list scrolling still works after the panel is hidden.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.wishcomment;
	}

	@Override
	public final void onDelete() {
		// Called for the delete control in the emoji panel; it removes one character or emoji
		// before the cursor.
		contentEdt.backspace();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		DataManager dataProvider = DataManager.getInstance(this);
		// The callback is cleared only if it still points at this activity, so a newer
		// registration by another screen is left in place.
		if (dataProvider.callback == this) {
			dataProvider.callback = null;
		}
		setContentView(R.layout.view_null);
		headerView = null;
        commentAdapter = null;
        arrayList = null;
	}

	@Override
	public final void onEmojiClick(EmojiItem emojiItem) {
		contentEdt.insertEmoji(emojiItem);
	}

	@Override
	public final void onSuccess() {
		
	}

	@Override
	public final void onFailure() {
		// On failure the type button goes back to the chat icon and the emoji panel is closed.
		TypeBtn.setBackgroundResource(R.drawable.icon_chat);
        Emojipl.setVisibility(View.GONE);
	}
	    
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTitle("许愿评论");
		Intent it = getIntent();
		// The wish extra is read without a check here, and its id is needed at once for WishID.
		walllist = (Wishwall.WishBean) it.getSerializableExtra("WishBean");
		WishID = walllist.getId();

		layoutInflater = LayoutInflater.from(this);
		// 个人信息部分，固定写法
		headerView = layoutInflater.inflate(R.layout.wishcommentheader, null,
				false);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Screenwidth = dm.widthPixels;
		// At a 1080-pixel screen width, w = 1080*3/16 = 202, giving a small picture of 202x78
		// (202*70/179) and a big picture of 202x259 (202*194/151).
		int w = Screenwidth * 3 / 16;
		smallpicWidth = w;
		smallpicHeight = w * 70 / 179;

		bigpicWidth = w;
		bigpicHeight = w * 194 / 151;

		tv_content = (TextView) headerView.findViewById(R.id.tv_content);
		tv_author = (TextView) headerView.findViewById(R.id.tv_author);
		tv_time = (TextView) headerView.findViewById(R.id.tv_time);

		headImage = (ImageView) headerView.findViewById(R.id.img_head);
		headImage.setOnClickListener(this);
		smallpic_img = (ImageView) headerView
				.findViewById(R.id.img_type_smallpic);
		bigpic_img = (ImageView) headerView
				.findViewById(R.id.img_type_bigpic);
		Typepl = (LinearLayout) headerView.findViewById(R.id.ll_type);

		up_gridView = (MyGridView) headerView.findViewById(R.id.gv_up);

		levelText = (TextView) headerView.findViewById(R.id.tv_level);
		nodataMsg = (TextView) headerView.findViewById(R.id.commentNodataMsg);
		
		picImage = (RoundImageView) headerView.findViewById(R.id.img);
		// The wish picture is a square one third of the screen wide, for example 360x360 at 1080
		// pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Screenwidth/3,Screenwidth/3);
		picImage.setLayoutParams(params);
		picImage.setOnClickListener(this);
		
		contentEdt = (EmojiEditText) findViewById(R.id.content);
		Button sendBtn = (Button) findViewById(R.id.btn_comment);
		
		sendBtn.setOnClickListener(this);
		TypeBtn = (Button) findViewById(R.id.btn_type);
		Bottompl = (LinearLayout) findViewById(R.id.ll_buttom);
		Emojipl = (RelativeLayout) findViewById(R.id.rl_emoji);
		Emojigv = (GridView) findViewById(R.id.gv_emoji);
		Deletepl = (LinearLayout) findViewById(R.id.ll_delete);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		
		Deletepl.setOnClickListener(new MultiClickListener(10,this));
		
		DataManager dataProvider = DataManager.getInstance(this);
		dataProvider.callback = ActivityXyqComment.this;

		listView = refreshListView.getRefreshableView();
		commentAdapter = new CommentListAdapter(this,this);
		// The header is added before the adapter is set, which older ListView versions require.
		listView.addHeaderView(headerView);
		listView.setAdapter(commentAdapter);
		listView.setScrollContainer(true);
		refreshListView.setOnRefreshListener(new CommentRefreshListener(
				ActivityXyqComment.this));

		if (walllist != null) {

			// Line breaks become <br/> so that the HTML conversion below keeps them.
			String sb = walllist
					.getContent().replace(
							"\n", "<br/>").replace("\r\n", "<br/>");
			Spanned spanned = AppUtils.fromHtml(sb);
			tv_content.setText(spanned);
			ImageSpanHelper.applyImageSpans(tv_content, spanned);
			tv_author.setText(walllist.getNickName());

			String headPath = walllist.getHeadPath();
			String bigPath = walllist.getPath();
			
			path = bigPath;
			
			// With no head-image path, a default drawable is shown instead.
			if (!TextUtils.isEmpty(headPath)) {
				ImageLoader.loadHeadImage(headPath, headImage);
			} else {
				headImage.setBackgroundResource(R.drawable.default_head_head);
			}
			
			// The big picture view is shown only when the wish has an image path; the same path is
			// used by the full-size preview in onClick.
			if (!TextUtils.isEmpty(bigPath)) {
				picImage.setVisibility(View.VISIBLE);
				ImageLoader.loadImageDefault(bigPath, picImage);
			} else {
				picImage.setVisibility(View.GONE);
				picImage.setBackgroundResource(R.drawable.loading_img2);
			}
			
			// 小图
			String smallpicPath = walllist.getType_smallpic();
			// The small type picture needs a non-null, non-empty path, otherwise its view is
			// removed from the layout.
			if (smallpicPath != null && !smallpicPath.equals("")) {
				smallpic_img.setVisibility(View.VISIBLE);
				smallpic_img.setLayoutParams(new LinearLayout.LayoutParams(
						smallpicWidth, smallpicHeight));
				ImageLoader.loadImageDefault(smallpicPath, smallpic_img);
			} else {
				smallpic_img.setVisibility(View.GONE);
			}

			// 大图
			String bigpicPath = walllist.getType_bigpic();
			if (bigpicPath != null && !bigpicPath.equals("")) {
				bigpic_img.setVisibility(View.VISIBLE);
				bigpic_img.setLayoutParams(new LinearLayout.LayoutParams(
						bigpicWidth, bigpicHeight));
				ImageLoader.loadImageDefault(bigpicPath, bigpic_img);
				// The type row is shown only when a big type picture exists.
				Typepl.setVisibility(View.VISIBLE);

			} else {
				bigpic_img.setVisibility(View.GONE);
				Typepl.setVisibility(View.GONE);
			}

			setTitle(walllist.getNickName()+"");
			int gold = walllist.getGoldCoin();
			int points = walllist.getPoints();
			
			// The displayed level comes from the sum of gold coins and points, for example 30 + 70
			// = 100.
			AppUtils.showLevel(gold + points, this.levelText);
			headImage.setOnClickListener(new CommentHeaderUserClickListener(this));
			
			ArrayList<Wishwall.Up> upList = walllist.getUpList();
			// The grid of users who liked the wish gets an adapter only when that list is
			// non-empty.
			if(upList!=null && upList.size()>0){
				UpListAdapter upAdapter = new UpListAdapter(this,this,upList);
				up_gridView.setAdapter(upAdapter);
			}
		}

		// 根据表情文件夹列表，加载每个表情文件夹里面的表情
		EmojiManager.init();
		// The map is a LinkedHashMap, so the emoji grid follows its insertion order.
		LinkedHashMap<String, EmojiItem> m_currentEmojiMap = EmojiManager.emojiMap;
		arrayList = new ArrayList<EmojiItem>();
		Iterator<?> iterator = m_currentEmojiMap.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			EmojiItem emoji = m_currentEmojiMap.get(key);
			arrayList.add(emoji);
		}

		RecordAdapter adapter = new RecordAdapter(arrayList, this);
		Emojigv.setAdapter(adapter);
		
		
		Emojipl.setVisibility(View.GONE);

		CallbackAdapter2 userInfo = UserSession.current;
		loginId = userInfo.getLoginId();
		// The nickname is read from the session preferences under the "NickName" key and sent as
		// the sender name.
		nickName = (String) ((PreferenceStore) userInfo.prefs).get("", "NickName");
		
		// The first load is a refresh of page 1 for this wish, shown behind a loading indicator.
		showLoadingDelayed("");
		loadState = LoadMode.REFRESH;
		pageIndex = 1;
		loadComments(1, walllist.getId());
		
		// The helper carries the list, emoji panel, input box, type button and input method
		// manager into SoftKeyboardPanel, which switches between keyboard and emoji panel.
		LocationHelper lh = new LocationHelper(this);
		lh.context = refreshListView;
		lh.callback = Emojipl;
		lh.location = contentEdt;
		lh.handlerThread = TypeBtn;
		lh.locationListener = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// The keyboard starts hidden, and the window resizes when it opens so that the input bar
		// stays visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		keyboardHelper = new SoftKeyboardPanel(lh);
		
	}

	/**
	 * Requests one page of 15 comments for the wish whose id is passed as love_id. The reply is
	 * parsed as RespWishComment and handed to CommentLoadCallback.
	 */
	public final void loadComments(int page, int love_id){
		ApiClient.getInstance();
		CommentLoadCallback callback = new CommentLoadCallback(ActivityXyqComment.this);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		// A JSONException is only printed, and the request is still sent with whatever fields were
		// set.
		try {
			request.put("serviceid", "AnswerXyqList_qq");
			request.put("pageSize", 15);
			request.put("pageNum", page);
			data.put("qid", love_id);
			// The service expects dataList to be an array, here holding a single object at index
			// 0.
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(request, "http://api.fortune-app.example/svc/reportsCatacory/AnswerXyqList_qq.action?"),
				new DispatchHolder(new Dispatcher(13, callback, RespWishComment.class, false)));
	}

	/**
	 * Posts a comment or reply. For a comment on the wish itself, onClick passes 0 for
	 * love_comment_id and to_uid and an empty target name.
	 */
	public final void sendComment(int love_comment_id, int love_id,
			int from_uid, String from_uname, int to_uid, String to_uname,
			String commentContent) {
		ApiClient.getInstance();
		// The callback is given the sender, target and text along with the activity.
		CommentPostCallback callback = new CommentPostCallback(ActivityXyqComment.this,to_uid,from_uid,from_uname,to_uname,commentContent);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "AnswerXyq_qq");
			data.put("rid", love_comment_id);
			data.put("nid", love_id);
			data.put("fuid", from_uid);
			data.put("fnickname", from_uname);
			data.put("tuid", to_uid);
			data.put("tnickname", to_uname);
			data.put("content", commentContent);
			data.put("tid", "0");
			data.put("picUrl", "");
			data.put("area", "");
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is parsed only as a BaseRespBean; no comment data is expected back.
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(request, "http://api.fortune-app.example/svc/reportsCatacory/AnswerXyq_qq.action?"),
				new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_head:
			// The shared intent field is reused for each tap, so the "uid" extra is overwritten on
			// every tap.
			intent.putExtra("uid", walllist.getUid());
			intent.setClass(ActivityXyqComment.this, ActivityUserDetail.class);
			startActivity(intent);
			break;
		case R.id.btn_comment:
			commContent = contentEdt.getText().toString();
			// Only an exactly empty string is rejected; input made only of spaces is still sent.
			if (commContent.equals("")) {
				ToastUtil.show("请输入评论内容");
				break;
			}
			
			showLoadingDelayed("");
			// A nonzero ToUid makes this a reply to that user on comment WishCommentId; otherwise
			// it is a new comment on the wish.
			if(ToUid!=0){
				sendComment(WishCommentId, WishID, loginId, nickName,
						ToUid, replyToNickName, commContent);
				break;
			}
			sendComment(0, WishID, loginId, nickName,0,"",commContent);
			break;
		case R.id.img:
			// Previews the wish picture from the path saved in onCreate.
			ImagePreviewDialog div = new ImagePreviewDialog(this,path);
			div.show();
			break;
		default:
			break;
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
			// 设置要分享的内容。
			String shareContent ="传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/download.html";
			// 执行分享任务。
			new WeChatShareTask(ActivityXyqComment.this,shareContent).execute("");
			break;
		default:
			break;
		}
		// Both handled items still go on to the superclass, and its return value is used.
		return super.onOptionsItemSelected(item);
	}
}
