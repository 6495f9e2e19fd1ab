/*
 * Shows a paged vote list that reloads whenever the fragment becomes visible, picking the public
 * list or the GetMyVoteList service by the url it was created with. Each load sets pageNum and
 * loadMode before sending. VoteListCallback or VoteMyListCallback later reads those fields, the
 * adapter, the refresh layout and the placeholder views to update the screen. Tapping a row opens
 * its detail screen when signed in; otherwise it starts login, whose result reloads the list. A
 * RefreshEvent either bumps the opened vote's count or reloads everything.
 */
package app.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.event.RefreshEvent;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.ui2.DispatchCallback;
import app.ui2.MultiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteListFragment extends LazyLoadFragment implements ItemClickListener {
    public RespVoteList voteList;
    /**
     * Used both as the requested page size and as the threshold under which the callbacks stop
     * paging.
     */
    public final int pageSize = 10;
    public int pageNum = 1;
    /**
     * Callbacks read this to choose between replacing and appending rows. refresh and the login
     * result switch it to REFRESH before requesting.
     */
    public LoadMode loadMode = LoadMode.LOAD_MORE;
    public VoteListAdapter adapter;

    public View errorView;

    public TextView loadingView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public TintButton addButton,myButton;
    /**
     * Signed-in user id, read from UserSession at refresh and after login; 0 is treated as not
     * signed in.
     */
    public int currentUid;
    /**
     * Set when a row is opened; an "update" RefreshEvent increments its vote count.
     */
    public RespVoteList.Vote selectedVote;

    public String url;
    public boolean showButtons;
    public int targetUid;

    /**
     * Fields are assigned directly on the new instance. url picks the endpoint, uid becomes
     * targetUid (sent with every request), and showButtons controls the add and my buttons.
     */
    public static VoteListFragment newInstance(String url, int uid, boolean showButtons) {
        VoteListFragment fragment = new VoteListFragment();
        fragment.url = url;
        fragment.targetUid = uid;
        fragment.showButtons = showButtons;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.votelistfragment2;
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Each time the fragment becomes visible, the list reloads from page 1.
     */
    @Override
    public void onLazyVisible(boolean visible) {
        if (visible) {
            refresh();
        }
    }

    @Override
    public void initView() {
        FrameLayout swipeContainer = (FrameLayout) getViewById(R.id.swipe_container);
        loadingView = (TextView) getViewById(R.id.tv_loading);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        addButton = (TintButton) getViewById(R.id.btn_add);
        myButton = (TintButton) getViewById(R.id.btnMy);
        errorView = getViewById(R.id.netError);
        addButton.setOnClickListener(this);
        myButton.setOnClickListener(this);
        refreshLayout.setPrimaryColorsId(android.R.color.transparent);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager .setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new VoteListAdapter(this, getActivity());
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.refreshListener = new MultiCallback(20,this);
        refreshLayout.setOnLoadMoreListener(new DispatchCallback(19,this));
    }

    public void refresh() {
        currentUid = UserSession.instance.getUid();
        pageNum = 1;
        loadMode = LoadMode.REFRESH;
        // INVISIBLE rather than GONE keeps the buttons' space in the layout; the null checks let
        // refresh run before initView has assigned them.
        if (showButtons) {
            if (addButton != null) {
                addButton.setVisibility(View.VISIBLE);
            }
            if (myButton != null) {
                myButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (addButton != null) {
                addButton.setVisibility(View.INVISIBLE);
            }
            if (myButton != null) {
                myButton.setVisibility(View.INVISIBLE);
            }
        }
        // postDelayedLoad pairs with dismissLoading, which both callbacks call when a response or
        // failure arrives.
        postDelayedLoad("");
        loadVoteList(pageNum, currentUid, targetUid);
    }

    public void loadVoteList(int pageNum, int uid, int targetUid) {
        // TextUtils.isEmpty keeps endsWith from running on a null url. Callers name the public list
        // under several hosts, so only its path is compared.
        if (TextUtils.isEmpty(url) || !url.endsWith("/GetVoteList.action?")) {
            VoteMyListCallback callback = new VoteMyListCallback(this);
            // 查询我参与的投票
            JSONObject request = new JSONObject();
            // The request carries serviceid, pageSize, pageNum and a one-element dataList. Its
            // condition holds uid only when targetUid is non-zero, so targetUid 0 sends an empty
            // condition.
            JSONObject condition = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                request.put("serviceid", "GetMyVoteList");
                request.put("pageSize", pageSize);
                request.put("pageNum", pageNum);
                if (targetUid != 0) {
                    condition.put("uid", targetUid);
                }
                dataList.put(0, condition);
                request.put("dataList", dataList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Responses are parsed as RespVoteList and handed to VoteMyListCallback.
            HttpClient.getInstance().enqueue(
                    RequestFactory.buildGetRequestFromJson(request, "http://api.app.example/api/News/GetMyVoteList.action?"),
                    new DispatchHolder(new Dispatcher(13, callback, RespVoteList.class, false)));
        } else {
            // The public list goes through ApiClient with both the signed-in uid and targetUid.
            ApiClient.getInstance().getVoteList(pageNum, uid, targetUid, new VoteListCallback(this));
        }
    }

    public void startLogin() {
        Intent intent = new Intent().setClass(getActivity(), ActivityLogin.class);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onItemClick(RecyclerView parent, int position) {
        // Only signed-in users open details; the selected vote and targetUid travel in the intent.
        if (currentUid != 0) {
            selectedVote = (RespVoteList.Vote) adapter.items.get(position);
            Intent intent = new Intent();
            intent.putExtra("Vote", selectedVote);
            intent.putExtra("_uid",targetUid);
            intent.setClass(getActivity(), ActivityVoteDetail.class);
            startActivity(intent);
        } else {
            // When nested, login is started from the parent fragment, so the result goes to the
            // parent's onActivityResult rather than this one's.
            if (getParentFragment() != null) {
                getParentFragment().startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
            } else {
                startActivityForResult(new Intent().setClass(getActivity(), ActivityLogin.class), 1000);
            }
            ToastUtil.show("请先登录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login returns with request code 1000, a non-zero uid reloads page 1. loadMode is
        // set before the request so the callback replaces the rows.
        if (requestCode == 1000) {
            currentUid = UserSession.instance.getUid();
            if (currentUid != 0) {
                postDelayedLoad("");
                loadMode = LoadMode.REFRESH;
                pageNum = 1;
                loadVoteList(1, currentUid, targetUid);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            // Adding a vote needs a signed-in user and an activated membership. Non-members are
            // toasted and routed to the membership page; signed-out users go to login.
            if (currentUid != 0) {
                if(MemberUtils.isActivated()){
                    final Intent intent = new Intent(getActivity(), ActivityAddVote.class);
                    if (getParentFragment()!=null){
                        getParentFragment().startActivityForResult(intent, 100);
                    }else{
                        startActivityForResult(intent, 100);
                    }
                }else{
                    ToastUtil.show("会员才可以发布");
                    AdMsgRouter .startNormalFragment(getActivity(),"我的会员");
                }
            } else {
                startLogin();
            }

        } else if (id == R.id.btnMy) {

            AdMsgRouter.startNormalFragment(hostActivity,"他发布的投票");

        }

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent message) {
        String action = message.action;
        // An "update" action adds one to the opened vote's count (for example, 5 becomes 6) and
        // redraws without a request. Any other or empty action reloads page 1.
        if (!TextUtils.isEmpty(action) && action.equals("update")) {
            if (selectedVote != null) {
                selectedVote.setVotenum(selectedVote.getVotenum() + 1);
                adapter.notifyDataSetChanged();
            }
        } else {
            refresh();
        }
    }
}
