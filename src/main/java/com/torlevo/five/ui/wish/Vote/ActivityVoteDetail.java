/*
 * Shows one vote and its comments in a single scrolling list: a header view holding the vote's
 * title, text, author and options sits above a paged comment list in a WrapRecyclerView. The vote
 * arrives as the serializable "Vote" intent extra, and its vcode keys both server requests. Vote
 * info is fetched only for a logged-in user; otherwise the login screen is started with request
 * code 1000 and onActivityResult tries again. Both requests are JSON with a serviceid and a
 * one-element dataList, enqueued on HttpClient through a Dispatcher that names the response class
 * and a callback holding this activity.
 */
package com.torlevo.five.ui.wish.Vote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteComment;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MyListView;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base.BaseActivity;

import app.http.HttpClient;

import java.util.ArrayList;

import app.ui2.MultiClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.user.UserSession;

import app.vote.VoteAuthorClickListener;
import app.vote.VoteShareClickListener;
import app.vote.VoteCommentSubmitListener;
import app.vote.VoteRefreshListener;
import app.vote.VoteReloadListener;
import app.vote.VoteDetailCallback;
import app.vote.VoteOptionAdapter;
import app.vote.VoteCommentAdapter;
import app.vote.VoteCommentListCallback;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import app.api.ApiClient;
import network.RequestFactory;

@SuppressLint({"NewApi"})
public class ActivityVoteDetail extends BaseActivity {
    public MyListView commentList;
    public VoteOptionAdapter adapter;
    // Session user id; 0 is treated as not logged in and blocks loadVoteInfo.
    public int currentUserId;
    public EmojiEditText commentEdit;
    public LinearLayout emptyLayout;
    public View headerView;
    // Taken from the intent and possibly null, in which case onCreate makes neither request.
    public RespVoteList.Vote vote;
    public TextView voteCountView;
    public TextView contentView;
    public TextView submitView;
    public TextView titleView;
    public TextView timeView;
    public TextView authorView;
    public TextView levelView;
    public Button dsButton;
    public ImageView headImage;
    public TextView stateText;
    public TintButton commentButton;
    // From the _uid intent extra, defaulting to 0; it is sent to GetVoteInfo as vid.
    public int userId;
    // Comment page to request; reset to 1 before the first load.
    public int pageNum = 1;
    public DispatchHolder refreshHelper;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;
    public VoteCommentAdapter commentAdapter;
    public float offset;
    public ArrayList items;

    @Override
    public final int getLayoutId() {
        return R.layout.votedetail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout topsView1 = (TintLinearLayout) this.findViewById(R.id.ll_toolbar);
        this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.rlStatusRefresh);
        this.recyclerView = (WrapRecyclerView) this.findViewById(R.id.rvVoteList);
        LinearLayout bottomlayout = (LinearLayout) this.findViewById(R.id.llButtom);
        this.commentEdit = (EmojiEditText) this.findViewById(R.id.content);
        this.commentButton = (TintButton) this.findViewById(R.id.btnComment);
        this.setTitle("投票详情");
        this.vote = (RespVoteList.Vote) this.getIntent().getSerializableExtra("Vote");
        this.userId = this.getIntent().getIntExtra("_uid", 0);
        // The header is inflated without a parent and added to recyclerView later, so its views
        // are looked up on headerView rather than on the activity.
        this.headerView = this.getLayoutInflater().inflate(R.layout.view_votedetail_header, null, false);
        this.voteCountView = (TextView) this.headerView.findViewById(R.id.tv_v_vote);
        this.submitView = (TextView) this.headerView.findViewById(R.id.tvSubmit);
        this.titleView = (TextView) this.headerView.findViewById(R.id.title1);
        this.contentView = (TextView) this.headerView.findViewById(R.id.content1);
        this.timeView = (TextView) this.headerView.findViewById(R.id.time);
        this.authorView = (TextView) this.headerView.findViewById(R.id.tv_author);
        this.levelView = (TextView) this.headerView.findViewById(R.id.tv_level);
        this.dsButton = (Button) this.headerView.findViewById(R.id.btnDs);
        this.headImage = (ImageView) this.headerView.findViewById(R.id.img_head);
        this.commentList = (MyListView) this.headerView.findViewById(R.id.listView);
        this.stateText = (TextView) this.headerView.findViewById(R.id.state);
        this.emptyLayout = (LinearLayout) this.headerView.findViewById(R.id.llEmpty);
        // Options live in a list view inside the header, with their own adapter separate from the
        // comment adapter on the recycler.
        this.adapter = new VoteOptionAdapter(this, this);
        this.commentList.setAdapter(this.adapter);
        this.currentUserId = UserSession.INSTANCE.getUserId();
        // Both a vote and a logged-in user are needed; a missing vote also leads to login, after
        // which onActivityResult still loads nothing.
        if (this.vote != null && this.currentUserId != 0) {
            this.loadVoteInfo(this.currentUserId, this.vote.getVcode(), this.userId);
        } else {
            // Not logged in: the vote is loaded once login returns (request code 1000)
            this.startActivityForResult((new Intent()).setClass(this, ActivityLogin.class), 1000);
        }

        // Author photo and name each get their own instance of the same listener type.
        this.headImage.setOnClickListener(new VoteAuthorClickListener(this));
        this.authorView.setOnClickListener(new VoteAuthorClickListener(this));
        this.dsButton.setOnClickListener(new VoteShareClickListener(this));
        this.commentButton.setOnClickListener(new VoteCommentSubmitListener(this));
        this.submitView.setOnClickListener(new MultiClickListener(15, this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        // The header is added before the adapter is set, so it sits above every comment.
        this.recyclerView.addHeaderView(this.headerView);
        this.commentAdapter = new VoteCommentAdapter(this, this);
        this.recyclerView.setAdapter(this.commentAdapter);
        // Pull-to-refresh and load-more are routed through DispatchHolder to listener objects that
        // hold this activity.
        this.refreshHelper = DispatchHolder.forRefreshLayout(this.refreshLayout);
        this.refreshHelper.setEnabledFlag(true);
        this.refreshHelper.setRefreshListener(new VoteRefreshListener(this));
        this.refreshHelper.setLoadMoreListener(new VoteReloadListener(this));
        // Comments load from page 1 whether or not the user is logged in, as long as a vote was
        // passed.
        this.pageNum = 1;
        if (this.vote != null) {
            this.loadComments(this.pageNum, this.vote.getVcode());
        }
    }

    // Shows the empty-state layout up front when there is no adapter or it holds nothing yet, then
    // asks GetVoteComment for one page of ten comments for vcode. The reply is parsed as
    // RespVoteComment and passed to VoteCommentListCallback; nothing in this method hides
    // emptyLayout again.
    public final void loadComments(int page, String vcode) {
        if (this.commentAdapter == null || this.commentAdapter.getDataSize() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }

        ApiClient.getInstance();
        VoteCommentListCallback callback = new VoteCommentListCallback(this);
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();

        // A JSONException is only printed; the request is still enqueued with whatever keys were
        // set before the failure.
        try {
            params.put("serviceid", "GetVoteComment");
            params.put("pageSize", 10);
            params.put("pageNum", page);
            data.put("vcode", vcode);
            // Per-vote arguments go in element 0 of dataList, while the paging fields sit at the
            // top level of params.
            dataList.put(0, data);
            params.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // enqueue returns at once and results reach the callback later, so the only view this
        // method changes is emptyLayout.
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(params, "https://api.fortune-app.example/app/News/GetVoteComment.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespVoteComment.class, false)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the base teardown the content view is swapped for the view_null layout.
        setContentView(R.layout.view_null);
    }

    @Override
    public void onClick(View view) {
    }

    // Shows a delayed loading indicator, then requests GetVoteInfo with uid, vid and vcode in the
    // single dataList entry; the reply is parsed as RespVoteList and passed to VoteDetailCallback.
    // Both callers pass currentUserId as uid and the _uid extra as vid.
    public final void loadVoteInfo(int uid, String vcode, int vid) {
        this.showLoadingDelayed("");
        ApiClient.getInstance();
        VoteDetailCallback callback = new VoteDetailCallback(this);
        JSONObject params = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();

        try {
            params.put("serviceid", "GetVoteInfo");
            data.put("uid", uid);
            data.put("vid", vid);
            data.put("vcode", vcode);
            dataList.put(0, data);
            params.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(params, "https://api.fortune-app.example/app/News/GetVoteInfo.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespVoteList.class, false)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates R.menu.main; onOptionsItemSelected handles the home and share ids from it.
        this.getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Home finishes the activity; share starts a WeChatShareTask with a fixed text and one
        // empty-string argument. Either way the item is also passed on to the base class.
        if (itemId == android.R.id.home) {
            this.finish();
        } else if (itemId == R.id.share) {
            (new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune-app.example/download.html")).execute(new String[]{""});
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request is handled, and the result code is not checked; the session is
        // read again instead, so a cancelled login leaves currentUserId at 0 and no vote info is
        // loaded.
        if (requestCode == 1000) {
            this.currentUserId = UserSession.INSTANCE.getUserId();
            if (this.currentUserId != 0 && this.vote != null) {
                this.loadVoteInfo(this.currentUserId, this.vote.getVcode(), this.userId);
            }
        }

    }

}
