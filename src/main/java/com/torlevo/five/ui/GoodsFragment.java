/*
 * Fragment that shows two vertical lists filled by goods list requests, with pull-to-refresh.
 * initView must run before onActivityCreated, which attaches the refresh listener and both
 * adapters to the views found there. Each time the fragment becomes visible it rereads the user id
 * from UserSession and requests that user's info and the type 2 goods list. A pull-to-refresh
 * requests currentType and type 2 again. Replies go to callback objects holding this fragment, and
 * LoginInfo events either record the phone number or request user info again.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.LoginInfo;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;
import app.user.UserSession;

public class GoodsFragment extends LazyLoadFragment implements OnRefreshListener, ItemClickListener {
    public NestedRecyclerAdapter cesuanAdapter;
    public LinearLayout netErrorLayout;
    public RespLogin.LoginBean loginBean;
    /**
     * Goods type reloaded on each refresh; as an int field it starts at 0.
     */
    public int currentType;
    public ListAdapter themeAdapter;
    public RecyclerView themesList;
    public RecyclerView cesuanList;
    public RespLogin loginResp;
    public TextView loadingText;
    public SwipeRefreshLayout swipeRefresh;
    public String phone = "";
    /**
     * Read in onCreate and again on each lazy visit, so a login made after creation is used the
     * next time the fragment becomes visible.
     */
    public int userId;

    @Override
    public final int getLayoutId() {
        return R.layout.integralex;
    }

    @Override
    public final void initView() {
        this.netErrorLayout = (LinearLayout) this.findView(R.id.netError);
        RelativeLayout swipeContainer = (RelativeLayout) findView(R.id.swipe_container);
        this.loadingText = (TextView) this.findView(R.id.tv_loading);
        this.swipeRefresh = (SwipeRefreshLayout) this.findView(R.id.swResresh);
        this.themesList = (RecyclerView) this.findView(R.id.rcv_themes);
        this.cesuanList = (RecyclerView) this.findView(R.id.rcvCesuan);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on the views found in initView; if they are null these calls throw.
        this.swipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        themesList.setLayoutManager(manager);
        themeAdapter = new ListAdapter(this, this.getActivity());
        // Only the theme list reports clicks to this fragment, and onItemClick ignores them.
        themeAdapter.setItemClickListener(this);
        themesList.setAdapter(themeAdapter);
        LinearLayoutManager managerCes = new LinearLayoutManager(this.getActivity());
        managerCes.setOrientation(LinearLayoutManager.VERTICAL);
        cesuanList.setLayoutManager(managerCes);
        cesuanAdapter = new NestedRecyclerAdapter(this, this.getActivity());
        cesuanList.setAdapter(cesuanAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = UserSession.instance.getUserId();
    }

    public final Intent intent = new Intent();

    @Override
    public final void onItemClick(RecyclerView parent, int position) {
    }

    @Override
    public final void onRefresh() {
        // A refresh sends two requests: currentType through GoodsCallback and type 2 through
        // GoodsListCallback.
        this.loadType(this.currentType);
        ApiClient.getInstance().getGoodsList(2, new GoodsListCallback(this));
    }


    public final void loadType(int type) {
        // Starts the loading display before the request goes out.
        this.postDelayedLoad("");
        ApiClient.getInstance().getGoodsList(type, new GoodsCallback(this));
    }

    @Override
    public final void onLazyVisible(boolean first) {
        userId = UserSession.instance.getUserId();
        // The same user id is passed as both arguments.
        ApiClient.getInstance().getUserInfo(this.userId, this.userId, new LoginResponseCallback(this));
        ApiClient.getInstance().getGoodsList(2, new GoodsListCallback(this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(LoginInfo event) {
        // An event carrying a user copies its phone, and any exception from getPhone is swallowed
        // so phone keeps its old value. An event without a user requests user info only when a
        // non-zero userId was read.
        if (event.loginBean != null) {
            RespLogin.LoginBean user = event.loginBean;
            try {
                this.phone = user.getPhone();
            } catch (Exception e) {
            }
        } else {
            if (this.userId != 0) {
                ApiClient.getInstance().getUserInfo(this.userId, this.userId, new LoginResponseCallback(this));
            }
        }

    }
}
