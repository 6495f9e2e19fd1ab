/*
 * Shows a user's events of one type in a list with a pinned-event header. The type is stored in
 * the argument bundle by newInstance and read back in initView. The first load runs on the first
 * lazy visibility and is repeated whenever a profile, login or config event arrives on the event
 * bus. Results come back through a CallbackRouter and are drawn by updateEventList, which either
 * fills the adapter and header or shows an empty-state hint chosen by type. A tap opens the event
 * detail, a long press opens a share/delete menu, and the add button limits non-members to 10
 * items.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.EventDescriptionUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.ViewClickListener;
import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.base.BaseListAdapter;
import app.base.ItemChildLongClickListener;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.clicks.ClickRouter;
import refresh.RequestWrapper;
import app.event.ConfigChangedEvent;
import app.event.LoginInfo;
import app.event.ProfileChangedEvent;
import app.base2.HintHost;
import app.callback3.MultiCallback;
import com.lxj.xpopup.core.PopupInfo;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class EventFragment extends LazyLoadFragment implements HintHost,
        ItemClickListener, ItemChildLongClickListener {

    /**
     * Returned by getHintLayout, so the hint helpers can show loading, empty and error states
     * inside this fragment.
     */
    public HintLayout hintLayout;
    public WrapRecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int userId;
    public LinearLayout topEventLayout;//置顶事件
    public TextView headerTopTextView;
    public View headerView;
    public TextView daysView;
    public TintImageView headerBgView;

    public TextView startTimeView;

    public TintButton addButton;
    public SmartRefreshLayout refreshLayout;

    public ArrayList eventList;
    public ArrayList pendingEvents;

    /**
     * Wraps refreshLayout; its refresh and load-more listeners are set at the end of initView.
     */
    public RequestWrapper refreshHelper;


    /**
     * The latest event-list response. Its event URL is prefixed to photo names in the header and
     * copied onto a bean before the detail screen opens. It is read without a null check in both
     * places.
     */
    public RespEventBean eventResp;

    /**
     * The event type filter from the arguments, 0 when absent. It also picks the empty-state text:
     * 0 to 3 have their own strings, and other values keep the general text.
     */
    public int noteType;

    /**
     * Stores the type under "notetype", the same key initView reads back.
     */
    public static EventFragment newInstance(int notetype) {
        EventFragment fragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("notetype", notetype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void initView() {
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rv_events);
        addButton = (TintButton) getViewById(R.id.btnAdd);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0; null arguments leave noteType at its field default of 0.
            noteType = bundle.getInt("notetype", 0);
        }
        // The header is inflated without a parent and is added to the list only by
        // updateEventList, when a pinned event exists.
        headerView = getLayoutInflater().inflate(R.layout.view_event_header, null, false);
        headerBgView = headerView.findViewById(R.id.iv_fav_bg);
        headerTopTextView = headerView.findViewById(R.id.tv_event_top);
        daysView = headerView.findViewById(R.id.tv_days);
        topEventLayout = headerView.findViewById(R.id.ll_event);
        startTimeView = headerView.findViewById(R.id.tv_start_time);
        userId = UserSession.instance.getUserId();
        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(this, hostActivity, 2);
        adapter.setItemClickListener(this);
        BaseListAdapter baseAdapter = adapter;
        // the long-click listener may only be set before the adapter is attached
        if (baseAdapter.recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        baseAdapter.itemLongClickListener = this;
        recyclerView.setAdapter(baseAdapter);
        addButton.setOnClickListener(this);
        refreshHelper = RequestWrapper.wrapLayout(refreshLayout);
        refreshHelper.setEnabledFlag(true);
        addButton.setOnClickListener(this);
        refreshHelper.setRefreshListener((com.torlevo.five.util.Dismissable) new MultiCallback(20, this));
        refreshHelper.setLoadMoreListener(new CallbackDispatcher(18, this));
    }

    @Override
    public final void onLazyVisible(boolean firstVisible) {
        // Only the first visibility loads; later data changes arrive through the refresh listeners
        // and the event-bus reloads.
        if (firstVisible) {
            loadEvents(UserSession.instance.getUserId(), noteType);
        }
    }


    /**
     * Reloads the list for the given user and type; the result arrives asynchronously through
     * CallbackRouter.
     */
    public final void loadEvents(int userId, int type) {
        // The loading hint is shown before the request, so the list area shows progress until the
        // callback replaces it.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this, R.raw.loading);
        ApiClient.getInstance().getEventList(userId, type, new CallbackRouter(19, this));
    }

    /**
     * Draws a loaded list. The header text is reset first, so a previous pinned event's title does
     * not linger when the new list has no pinned event or its title is empty.
     */
    public static void updateEventList(EventFragment host, ArrayList list) {
        host.headerTopTextView.setText("置顶事件：你最想\n把什么放在这里");
        if (list != null && list.size() > 0) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(host);
            host.adapter.setItems(list);
            host.recyclerView.setVisibility(View.VISIBLE);
            host.topEventLayout.setVisibility(View.GONE);
            EventBean bean = null;

            // Beans are scanned in list order. A bean with istop == 1 adds the header view, shows
            // the pinned area and fills it from that bean.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                bean = (EventBean) iterator.next();
                if (bean.getIstop() == 1) {
                    host.recyclerView.addHeaderView(host.headerView);
                    host.topEventLayout.setVisibility(View.VISIBLE);
                    host.topEventLayout.setOnClickListener(new ClickRouter(host, bean, 11));
                    // The helper's result is indexed up to [2] as title, day count and start time;
                    // an empty title keeps the default header text.
                    String[] strings = EventDescriptionUtils.getDescriptionWithDaysHome(bean);
                    if (!TextUtils.isEmpty(strings[0]))
                        host.headerTopTextView.setText(strings[0]);
                    host.daysView.setText(strings[1]);
                    host.startTimeView.setText(strings[2]);
                    EventDescriptionUtils.getDescriptionWithDays(bean);
                    String photo = bean.getPhoto();
                    // Photo may be a comma-separated list and only the first name is used; for
                    // example, "a.jpg,b.jpg" loads the event URL plus "a.jpg".
                    if (!TextUtils.isEmpty(photo) && photo.contains(",")) {
                        photo = photo.split(",")[0];
                    }
                    // The note type picks the placeholder drawable; type 3 and every unlisted type
                    // share the same one.
                    switch (bean.getNotetype()) {
                        case 1: // 生日
                            ImageLoader.loadImageWithPlaceholder(host.eventResp.getEventUrl() + photo, host.headerBgView, R.drawable.icon_event_birth);
                            break;
                        case 2: // 纪念日
                            ImageLoader.loadImageWithPlaceholder(host.eventResp.getEventUrl() + photo, host.headerBgView, R.drawable.icon_event_jlr);
                            break;
                        case 3: // 倒数日
                            ImageLoader.loadImageWithPlaceholder(host.eventResp.getEventUrl() + photo, host.headerBgView, R.drawable.icon_event_dsr);
                            break;
                        default: // 默认
                            ImageLoader.loadImageWithPlaceholder(host.eventResp.getEventUrl() + photo, host.headerBgView, R.drawable.icon_event_dsr);
                            break;
                    }
                    // only the first pinned event fills the header
                    break;
                }
            }
        } else {
            // For a null or empty list, the list and the pinned area are hidden and an icon hint
            // is shown whose text depends on noteType; values outside 0 to 3 fall back to the
            // general empty text.
            host.recyclerView.setVisibility(View.GONE);
            host.topEventLayout.setVisibility(View.GONE);
            int strRes = R.string.event_empty;
            switch (host.noteType) {
                case 0:
                    strRes = R.string.event_empty;
                    break;
                case 1:
                    strRes = R.string.event_brith_empty;
                    break;
                case 2:
                    strRes = R.string.event_jlr_empty;
                    break;
                case 3:
                    strRes = R.string.event_dsr_empty;
                    break;
            }
            com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(host, R.drawable.bg_event_empty2,
                    strRes, new ViewClickListener(14, host));
        }
    }

    @Override
    public final void onItemClick(RecyclerView parent, int position) {
        // The position indexes adapter.items directly. The event URL is copied onto the bean
        // before the bean is sent as the "mEventBean" extra.
        EventBean eventBean = (EventBean) adapter.items.get(position);
        Intent intent = new Intent();
        intent.setClass(hostActivity, ActivityEventDetail.class);
        eventBean.setEventUrl(eventResp.getEventUrl());
        intent.putExtra("mEventBean", eventBean);
        startActivity(intent);
    }

    @Override
    public final void setButtonListener(int buttonMessage, View.OnClickListener buttonListener) {
        // Shows the load-failure image with the given message resource and button action.
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, buttonMessage, buttonListener);
    }

    @Override
    public final void showHint(Drawable drawable, String msg, View.OnClickListener listener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, drawable, msg, listener);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnAdd) {
            // The user id is read again on each tap because the login may have changed since
            // initView; a value of 0 sends the user to login.
            userId = UserSession.instance.getUserId();
            if (userId != 0) {
                if (MemberUtils.isActivated()) {
                    openActivity(ActivityEventAdd.class);
                } else {
                    // Non-members may add while the adapter holds fewer than 10 items; at 10 or
                    // more, a toast is shown and the membership page opens instead.
                    if (adapter.getDataSize() >= 10) {
                        ToastUtil.show("非会员最多只能添加10条，请开通会员");
                        AdMsgRouter.startNormalFragment(hostActivity, "我的会员");
                    } else {
                        openActivity(ActivityEventAdd.class);
                    }
                }
            } else {
                openActivity(ActivityLogin.class);
            }
        }
    }

    @Override
    public final boolean onItemChildLongClick(View view, int position) {
        FragmentActivity activity = this.hostActivity;
        PopupInfo options = new PopupInfo();
        // A single Boolean.TRUE enables back-press, outside-touch and auto dismissal.
        Boolean enabled = Boolean.TRUE;
        options.dismissOnBackPressed = enabled;
        options.dismissOnTouchOutside = enabled;
        options.autoDismiss = enabled;
        options.atView = null;
        options.watchView = null;
        options.popupAnimation = null;
        options.hasBlurBg = false;
        String[] list = new String[]{"分享", "删除"};
        // The select listener receives this fragment, the pressed position and the pressed view,
        // so a chosen entry knows which item it applies to.
        ThemeImageHelper listener = new ThemeImageHelper(this, position, view, 0);
        CenterListPopupView popupView = new CenterListPopupView(activity);
        // checkedPosition is set to -1 both before and after addInnerContent, so no entry appears
        // checked.
        popupView.checkedPosition = -1;
        popupView.addInnerContent();
        popupView.title = "";
        popupView.data = list;
        popupView.checkedPosition = -1;
        popupView.selectListener = listener;
        popupView.popupInfo = options;
        popupView.show();
        // Returning true consumes the long press.
        return true;
    }

    @Subscribe
    public void onEventMainThread(ProfileChangedEvent event) {
        loadEvents(UserSession.instance.getUserId(), noteType);
    }

    @Subscribe
    public void onEventMainThread(LoginInfo event) {
        loadEvents(UserSession.instance.getUserId(), noteType);
    }

    @Subscribe
    public void onEventMainThread(ConfigChangedEvent event) {
        loadEvents(UserSession.instance.getUserId(), noteType);
    }

}
