/*
 * Shows a user's note events in a refreshable list, with a hint layout covering the loading, empty
 * and failure states. The list loads on first lazy visibility and again whenever a
 * ConfigChangedEvent or LoginInfo arrives on the event bus. Each load goes through loadEvents with
 * the current user id and noteType, and the response goes to ConfirmListener 25. showEvents
 * switches between the list and the empty hint depending on the result list. Tapping a row opens
 * its detail, a long press offers share or delete in a popup, and the add button opens the add
 * screen for logged-in users, with non-members limited to five entries.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppContext;
import actions.ClickAction;
import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.base.ItemChildLongClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import listener.FindHomeCallback;
import listener.WnlFindCallback;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import app.event.ConfigChangedEvent;
import app.event.LoginInfo;
import app.base2.HintHost;
import listeners.ConfirmListener;
import app.toast.ToastUtil;
import com.lxj.xpopup.core.PopupInfo;
import refresh.RequestWrapper;

import java.util.ArrayList;

public class EventListFragment extends LazyLoadFragment implements HintHost, ItemClickListener,
        ItemChildLongClickListener {
    /**
     * Wraps refreshLayout; initView gives it a refresh callback of kind 22 and a load-more
     * callback of kind 23.
     */
    public RequestWrapper refreshHelper;
    public SmartRefreshLayout refreshLayout;
    public WrapRecyclerView recyclerView;
    /**
     * onItemClick copies its event URL onto the tapped bean, so it must be set before any row is
     * tapped.
     */
    public RespEventBean eventResp;
    public MultiTypeAdapter eventAdapter;
    public TintButton addButton;
    public HintLayout hintLayout;
    public ArrayList eventList;
    /**
     * Starts at 4; initView replaces it with the notetype argument, or with 0 when arguments exist
     * but lack that key.
     */
    public int noteType = 4;
    /**
     * Holds the user id read most recently, where 0 means not logged in, as onClick treats it.
     */
    public int loginState;

    /**
     * A null or empty list hides the RecyclerView and passes the empty drawable, message and
     * ClickAction 19 to AppUtils.showIconHint. Otherwise the adapter takes the list as given.
     */
    public static void showEvents(EventListFragment fragment, ArrayList list) {
        if (list != null && list.size() > 0) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            AppUtils.hideHint(fragment);
            fragment.eventAdapter.setItems(list);
            return;
        }
        fragment.recyclerView.setVisibility(View.GONE);
        AppUtils.showIconHint(fragment, R.drawable.bg_event_empty2, R.string.event_jishi_empty, new ClickAction(19, fragment));
    }

    @Override
    public final boolean usesEventBus() {
        return true;

    }

    @Override
    public final void onLazyVisible(boolean firstVisible) {
        // Only the first visibility triggers a load; later visibility changes leave the list as it
        // is.
        if (firstVisible) {
            loadEvents(AppContext.instance.getUserId(), noteType);
        }
    }

    /**
     * AppUtils.setAnimationHint runs before the request is sent. The response goes to ConfirmListener 25.
     */
    public final void loadEvents(int userid, int noteType) {
        AppUtils.setAnimationHint(this, R.raw.loading);
        ApiClient.getInstance().getEventList(userid, noteType, new ConfirmListener(25, this));
    }

    @Override
    public final void onItemClick(RecyclerView rv, int position) {
        // position indexes the adapter's items directly, so it must fall within the loaded list.
        EventBean eventBean = (EventBean) eventAdapter.items.get(position);
        Intent intent = new Intent();
        intent.setClass(hostActivity, ActivityEventDetail.class);
        // The response-wide event URL is set on the tapped bean before the bean is put in the
        // intent, so the detail screen receives both together.
        eventBean.setEventUrl(eventResp.getEventUrl());
        intent.putExtra("mEventBean", eventBean);
        startActivity(intent);
    }

    @Override
    public final boolean onItemChildLongClick(View childView, int position) {
        FragmentActivity activity = hostActivity;
        // The popup closes on back, on an outside touch or after a choice, is not anchored to a
        // view and does not move for the keyboard.
        PopupInfo popupOptions = new PopupInfo();
        Boolean enabled = Boolean.TRUE;
        popupOptions.dismissOnBackPressed = enabled;
        popupOptions.dismissOnTouchOutside = enabled;
        popupOptions.autoDismiss = enabled;
        popupOptions.atView = null;
        popupOptions.watchView = null;
        popupOptions.xPopupCallback = null;
        popupOptions.isMoveUpToKeyboard = false;
        String[] items = {"分享", "删除"};
        // MenuItemClickListener kind 3 gets the chosen row together with the long-pressed position
        // and view, so it knows which event to share or delete.
        MenuItemClickListener listener = new MenuItemClickListener(this, position, childView, 3);
        // centered list popup offering share / delete
        CenterListPopupView popupView = new CenterListPopupView(activity);
        // -1 leaves no row of the share and delete list marked as checked.
        popupView.checkedPosition = -1;
        popupView.addInnerContent();
        popupView.title = "";
        popupView.data = items;
        popupView.checkedPosition = -1;
        popupView.selectListener = listener;
        // popupOptions is attached after the fields above and just before show().
        popupView.popupInfo = popupOptions;
        popupView.show();
        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public final void setButtonListener(int messageId, View.OnClickListener listener) {
        // Failure hints pair the load-failure image with the given message and retry listener.
        AppUtils.showIconHint(this, R.drawable.img_loading_fail, messageId, listener);
    }

    @Override
    public final void showHint(Drawable icon, String msg, View.OnClickListener listener) {
        AppUtils.applyHint(this, icon, msg, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnAdd) {//添加记事，或者点击添加记事
            // The user id is read again at click time, so a login that happened after initView is
            // seen.
            loginState = AppContext.instance.getUserId();
            if (loginState != 0) {//登录了
                if (com.torlevo.five.util.MemberUtils.isActivated()) {//是会员，直接添加记事
                    Intent intent = new Intent();
                    // The add screen always receives noteType 4, whatever this fragment's own
                    // noteType is.
                    intent.putExtra("noteType", 4);
                    intent.setClass(getContext(), ActivityEventAdd.class);
                    getContext().startActivity(intent);
                } else {//非会员
                    // The cap counts adapter rows: with 5 or more rows a non-member gets a toast
                    // and the membership page, and with 4 rows the add screen still opens.
                    if (eventAdapter.getDataSize() >= 5) {
                        ToastUtil.show("非会员最多只能添加5条，请开通会员");
                        AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("noteType", 4);
                        intent.setClass(getContext(), ActivityEventAdd.class);
                        getContext().startActivity(intent);
                    }
                }
            } else {
                // Logged-out users go to the login screen instead of the add screen.
                openActivity(ActivityLogin.class);
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_jishi;
    }

    @Override
    public final void initView() {
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvJishi);
        addButton = (TintButton) getViewById(R.id.btnAdd);


        BaseBundle args = getArguments();
        if (args != null) {
            noteType = args.getInt("notetype", 0);
        }
        loginState = AppContext.instance.getUserId();
        //设置 RecyclerView 管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //设置 RecyclerView 适配器
        FragmentActivity activity = getActivity();
        eventAdapter = new MultiTypeAdapter(this, activity, 7);
        // Guards that the new adapter is not yet attached to a RecyclerView before its listeners
        // are set.
        if (eventAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        // Long presses on item children are routed to onItemChildLongClick.
        eventAdapter.itemLongClickListener = this;
        //设置 RecyclerView Item 点击监听
        eventAdapter.setItemClickListener(this);
        recyclerView.setAdapter(eventAdapter);

        addButton.setOnClickListener(this);
        //设置刷新控件
        refreshHelper = RequestWrapper.wrapLayout(refreshLayout);
        refreshHelper.setEnabledFlag(true);
        addButton.setOnClickListener(this);
        // Pull to refresh goes to FindHomeCallback 22 and load-more to WnlFindCallback 23, both
        // holding this fragment.
        refreshHelper.setRefreshListener(new FindHomeCallback(22, this));
        refreshHelper.setLoadMoreListener(new WnlFindCallback(23, this));
    }

    @Subscribe
    public void onEventMainThread(ConfigChangedEvent event) {
        loadEvents(AppContext.instance.getUserId(), noteType);
    }

    @Subscribe
    public void onEventMainThread(LoginInfo event) {
        loadEvents(AppContext.instance.getUserId(), noteType);
    }
}
