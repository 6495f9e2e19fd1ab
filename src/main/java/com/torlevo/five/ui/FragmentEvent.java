/*
 * Shows the current user's events of one note type in a refreshable list. A pinned event is
 * promoted into a header card, and a placeholder appears when nothing is returned. Visibility
 * changes, pull-to-refresh, load-more and two EventBus events all call loadEvents. loadEvents
 * fetches from ApiClient, converts and sorts the beans through EventBeanUtils, and hands them to
 * showEvents, which fills the adapter and the header. Row binding reads eventResult's image base
 * URL, so a successful response must be stored before rows bind. Taps open a detail screen, long
 * presses offer share or delete, and the add button leads to login or the add screen, with a
 * ten-item cap for non-members.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import listener.DeleteEventListener;
import app.dialog.DialogCancelListener;
import listener.EmptyViewClickListener;
import listener.TopEventClickListener;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.csdn.roundview.RoundLinearLayout;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.EventBeanUtils;
import util.HtmlUtil;
import com.torlevo.five.util.ImageLoader;
import util.MemberUtil;
import util.ShareTask;
import helper.SmartRefreshHelper;
import util.ToastUtils;
import util.ViewUtil;

import e8.AppUserState;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import event.EventChangeEvent;
import event.EventUpdateEvent;

import status.StatusView;


import callback.ResponseCallback;

import java.util.ArrayList;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;

import app.toast.ToastUtil;
import app.api.ApiClient;

/**
 * Acts as its own row click and long-click listener, and as the StatusView whose hint layout comes
 * from getHintLayout. Its onClick handles both btnAdd and the empty-state image.
 */
public class FragmentEvent extends BaseFragment implements BaseRecyclerAdapterHelper.OnItemClickListener, BaseRecyclerAdapterHelper.OnItemLongClickListener, StatusView {
    @BindView(R.id.rv_events)
    public WrapRecyclerView rvEvents;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.btnAdd)
    public TintButton btnAdd;
    @BindView(R.id.hl_status_hint)
    public HintLayout hlStatusHint;
    /**
     * Its items list is replaced wholesale by showEvents. getDataCount on it drives the non-member
     * limit in onClick.
     */
    public EventAdapter adapter;

    public LinearLayoutManager layoutManager;
    public SmartRefreshHelper refreshHelper;

    /**
     * Read from the "notetype" argument in initView, defaulting to 0. It is passed to every
     * loadEvents call and picks the empty-state message.
     */
    public int noteType;
    /**
     * Last successful response. Its event URL is prefixed to photo names in the header and in
     * rows, and is copied onto a bean before opening its detail screen.
     */
    public RespEventBean eventResult;
    /**
     * Raw server list; sortedList holds converted copies and is rebuilt on every non-empty
     * successful load.
     */
    public ArrayList<EventBean> dataList;
    public ArrayList<EventBean> sortedList;

    //是否已登录，如果登录，才可进入编辑页面
    public int loginState;

    /**
     * The key "notetype" must match the one initView reads, or the type silently falls back to 0.
     */
    public static FragmentEvent newInstance(int i) {
        FragmentEvent fragment = new FragmentEvent();
        Bundle bundle = new Bundle();
        bundle.putInt("notetype", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Views of the pinned-event header, inflated once in initView and refilled by showEvents on
     * every load.
     */
    public TextView headerText;
    public TextView daysText;
    public TextView startTimeText;
    public TintImageView headerImage;
    public LinearLayout eventLayout;
    public View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public void onUserVisible(boolean z) {
        // Reloads every time the fragment becomes visible, using the user id read at that moment,
        // so a login made elsewhere is picked up.
        if (z) {
            loadEvents(AppUserState.Account.LoginState.getUserId(), noteType);
        }
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.noteType = arguments.getInt("notetype", 0);
        }
        // Inflated without a parent because showEvents later attaches it to rvEvents as a header
        // view.
        headerView = getLayoutInflater().inflate(R.layout.view_event_header, null, false);
        headerImage = headerView.findViewById(R.id.iv_fav_bg);
        headerText = headerView.findViewById(R.id.tv_event_top);
        daysText = headerView.findViewById(R.id.tv_days);
        eventLayout = headerView.findViewById(R.id.ll_event);
        startTimeText = headerView.findViewById(R.id.tv_start_time);

        // Only a snapshot; onClick reads the user id again before deciding where to navigate.
        loginState = AppUserState.Account.LoginState.getUserId();

        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvEvents.setLayoutManager(layoutManager);
        adapter = new EventAdapter(mActivity);
        adapter.ensureNotAttached();
        adapter.onItemClickListener = this;
        adapter.ensureNotAttached();
        adapter.onItemLongClickListener = this;
        rvEvents.setAdapter(adapter);

        btnAdd.setOnClickListener(this);

        // Refresh and load-more both re-run the same full request with identical arguments, so
        // load-more fetches the whole list again rather than a further page.
        refreshHelper = new SmartRefreshHelper(refreshLayout);
        refreshHelper.setEnableLoadMore(true);
        btnAdd.setOnClickListener(this);
        refreshHelper.setOnRefreshListener(new SmartRefreshHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEvents(AppUserState.Account.LoginState.getUserId(), noteType);
            }
        });
        refreshHelper.setOnLoadMoreListener(new SmartRefreshHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadEvents(AppUserState.Account.LoginState.getUserId(), noteType);
            }
        });
    }

    @Override
    public boolean isAutoLoad() {
        return true;
    }

    /**
     * Shows the loading state, then requests the list. On success, and only while the activity is
     * alive, it ends the refresh and passes the sorted list to showEvents. A null response, a
     * false result flag or an empty list all end in showEvents with null. On failure the empty
     * state is shown and the refresh ends with an error, without the activity check.
     */
    public final void loadEvents(int userId, final int noteType) {
        showLoading();
        ApiClient.getEventList(userId, noteType, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    refreshHelper.finish();
                    hideLoading();
                    // Stored before showEvents runs because the header and row binding both read
                    // its event URL.
                    eventResult = (RespEventBean) object;
                    if (eventResult != null) {
                        if (eventResult.isResult()) {
                            dataList = eventResult.getDataList();
                            if (dataList != null && dataList.size() > 0) {
                                // Each bean goes through getNewEventBean before sorting; for
                                // example, three server beans give three converted beans, which
                                // getCountSort orders and showEvents displays.
                                sortedList = new ArrayList<>();
                                for (EventBean bean :
                                        dataList) {
                                    sortedList.add(EventBeanUtils.getNewEventBean(bean));
                                }
                                showEvents(FragmentEvent.this, EventBeanUtils.getCountSort(sortedList, 0));
                            } else {
                                showEvents(FragmentEvent.this, null);
                            }
                        } else {
                            showEvents(FragmentEvent.this, null);
                        }
                    } else {
                        showEvents(FragmentEvent.this, null);
                    }
                }
            }

            @Override
            public void onFailure(Object o) {
                showEvents(FragmentEvent.this, null);
                refreshHelper.finishWithError();
            }
        }, RespEventBean.class);
    }

    /**
     * Static and given the fragment explicitly, so every view access goes through that reference.
     * The header title is reset to its default prompt on each call and replaced only if a pinned
     * event supplies its own text.
     */
    public static void showEvents(final FragmentEvent fragment, ArrayList<EventBean> data) {
        fragment.headerText.setText("置顶事件：你最想\n把什么放在这里");
        if (data != null && data.size() > 0) {

            // The list is shown and the header card hidden; the card reappears only if a pinned
            // event is found below.
            fragment.hideLoading();
            fragment.adapter.items = data;
            fragment.adapter.notifyDataSetChanged();
            fragment.rvEvents.setVisibility(View.VISIBLE);
            fragment.eventLayout.setVisibility(View.GONE);

            // Stops at the first bean with istop equal to 1, so only that one fills the header;
            // later pinned beans just show the top tag in their rows.
            for (final EventBean eventBean : data) {
                if (eventBean.getIstop() == 1) {
                    fragment.rvEvents.addHeaderView(fragment.headerView);
                    fragment.eventLayout.setVisibility(View.VISIBLE);
                    fragment.eventLayout.setOnClickListener(new TopEventClickListener(fragment, eventBean));

                    // Index 0 is the header title, used only when non-empty; index 1 fills the
                    // days text and index 2 the start time.
                    String[] strings = EventBeanUtils.getDescriptionWithDaysHome(eventBean);
                    if (!TextUtils.isEmpty(strings[0])) {
                        fragment.headerText.setText(strings[0]);
                    }
                    fragment.daysText.setText(strings[1]);
                    fragment.startTimeText.setText(strings[2]);
                    EventBeanUtils.getDescriptionWithDays(eventBean);

                    // The photo field may list several names separated by commas, and only the
                    // first is used; "a.jpg,b.jpg" becomes "a.jpg", while "a.jpg" stays unchanged.
                    String photo = eventBean.getPhoto();
                    if (!TextUtils.isEmpty(photo) && photo.contains(",")) {
                        String[] urlStrings = photo.split(",");
                        photo = urlStrings[0];
                    }

                    // The note type only chooses the placeholder drawable. Default falls through
                    // to case 3, so any unknown type gets the same placeholder as type 3.
                    switch (eventBean.getNotetype()) {
                        case 1:
                            // eventResult is non-null here because data reaches this branch only
                            // from a successful response in loadEvents.
                            photo = fragment.eventResult.getEventUrl() + photo;
                            ImageLoader.load(photo, fragment.headerImage,
                                    R.drawable.icon_event_birth);
                            break;

                        case 2:
                            photo = fragment.eventResult.getEventUrl() + photo;
                            ImageLoader.load(photo, fragment.headerImage,
                                    R.drawable.icon_event_jlr);
                            break;

                        default:
                        case 3:
                            photo = fragment.eventResult.getEventUrl() + photo;
                            ImageLoader.load(photo, fragment.headerImage,
                                    R.drawable.icon_event_dsr);
                            break;
                    }

                    break;
                }
            }
        } else {
            // Empty or null data hides both the list and the header card before the placeholder is
            // shown.
            fragment.rvEvents.setVisibility(View.GONE);
            fragment.eventLayout.setVisibility(View.GONE);
            int noteType = fragment.noteType;
            int escapeTip = R.string.event_empty;
            // Types 1, 2 and 3 select their own empty message; 0 and any other value keep the
            // general event_empty text.
            switch (noteType) {
                case 3:
                    escapeTip = R.string.event_dsr_empty;
                    break;

                case 2:
                    escapeTip = R.string.event_jlr_empty;
                    break;

                case 1:
                    escapeTip = R.string.event_brith_empty;
                    break;

                case 0:
                    escapeTip = R.string.event_empty;
                    break;

                default:
                    break;
            }
            fragment.showEmptyView(R.drawable.bg_event_empty2, escapeTip, new EmptyViewClickListener(fragment));
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, final View view, final int position) {
        // The position indexes adapter.items directly. The event URL is written onto the bean
        // itself, so the detail screen can build image addresses from the extra alone.
        EventBean mEventBean = adapter.items.get(position);
        Intent intent = new Intent();
        intent.setClass(mActivity, ActivityEventDetail.class);
        mEventBean.setEventUrl(eventResult.getEventUrl());
        intent.putExtra("mEventBean", mEventBean);
        startActivity(intent);
    }


    /**
     * long click list view
     */
    @Override
    public boolean onItemLongClick(RecyclerView rv, final View view, final int position) {
        PopupInfo popupInfo = new PopupInfo();
        // The option labels are also the switch keys in onSelect, so changing one label requires
        // changing its case too.
        String[] items = new String[]{"分享", "删除"};
        OnSelectListener listener = new OnSelectListener() {
            @Override
            public void onSelect(int i, String s) {
                // The bean is looked up when an option is picked, not when the popup opens.
                EventBean mEventBean = (EventBean) adapter.getItem(position);
                switch (s) {
                    case "分享":
                        // Shares a bitmap captured from the long-pressed row view together with a
                        // fixed promotional text.
                        new ShareTask(mActivity,
                                "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.download.example/app.html"
                                , ViewUtil.capture(view, false)).execute("");
                        break;
                    case "删除":
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        builder.setTitle("温馨提示");
                        builder.setMessage("确定删除该条数据?");
                        builder.setCancelable(true);
                        // Inside the anonymous class, this is the OnSelectListener, not the
                        // fragment, so that is what DeleteEventListener receives.
                        builder.setPositiveButton("确认", new DeleteEventListener(this, mEventBean));
                        builder.setNegativeButton("取消", DialogCancelListener.INSTANCE);
                        builder.create().show();
                        break;
                    default:
                        break;
                }
            }
        };

        CenterListPopupView popupView = new CenterListPopupView(mActivity, 0, 0);
        popupView.setStringData("", items, null);
        // -1 leaves no option marked as checked.
        popupView.setCheckedPosition(-1);
        popupView.setOnSelectListener(listener);
        popupView.popupInfo = popupInfo;
        popupView.show();
        // Returning true consumes the long press so it does not also count as a click.
        return true;
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Stays null for any other view id, in which case nothing is opened.
        Class<?> mClass = null;
        switch (view.getId()) {
            case R.id.img_events_empty:
                loginState = AppUserState.Account.LoginState.getUserId();
                // A user id of 0 is treated as logged out, and the user is sent to the login
                // screen instead of the add screen.
                if (loginState == 0) {
                    mClass = ActivityLogin.class;
                } else {
                    mClass = ActivityEventAdd.class;
                }
                break;
            case R.id.btnAdd:
                loginState = AppUserState.Account.LoginState.getUserId();
                if (loginState == 0) {
                    mClass = ActivityLogin.class;
                } else {
                    //非会员数量限制
                    if (!MemberUtil.isMember() && adapter.getDataCount() >= 10) {
                        ToastUtil.show("非会员最多只能添加10条，请开通会员");
                        ToastUtils.show(mActivity, "我的会员");
                        return;
                    }
                    mClass = ActivityEventAdd.class;
                }
                break;
        }
        if (mClass != null) {
            openActivity(mClass);
        }
    }

    /**
     * Both subscribed event types trigger the same full reload on the main thread, so the list
     * reflects changes made on other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChangeEvent event) {
        loadEvents(AppUserState.Account.LoginState.getUserId(), noteType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventUpdateEvent event) {
        loadEvents(AppUserState.Account.LoginState.getUserId(), noteType);
    }

    /**
     * Inner, non-static adapter, because bindData reads the fragment's eventResult for the image
     * base URL.
     */
    public class EventAdapter extends BaseRecyclerAdapter {

        public EventAdapter(Context context) {
            super(context);
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            return new EventViewHolder(parent);
        }

        @Override
        public int getItemCount() {
            // Counts only data rows; the pinned header is added through WrapRecyclerView and is
            // not part of this count.
            return getDataCount();
        }

        public final class EventViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundImageView ivPic;
            public TextView contentText;
            public TextView countText;
            public TextView dateText;
            public TextView remarkText;
            public TintTextView topTag;
            public RoundLinearLayout birthLayout;
            public TextView birthText;


            public EventViewHolder(ViewGroup viewGroup) {
                // Inflates view_event_item through the base holder and caches every child view
                // once per holder.
                super(R.layout.view_event_item);
                ivPic = (RoundImageView) findView(R.id.iv_pic);
                contentText = (TextView) findView(R.id.tv_content);
                dateText = (TextView) findView(R.id.tv_date);
                remarkText = (TextView) findView(R.id.tv_remark);
                topTag = (TintTextView) findView(R.id.stv_top);
                countText = (TextView) findView(R.id.tv_count);

                birthLayout = (RoundLinearLayout) findView(R.id.llBirthtxt);
                birthText = (TextView) findView(R.id.tvBirthtxt);
            }

            @Override
            public void bindData(int position) {
                EventBean eventBean = EventAdapter.this.items.get(position);
                // Remarks are shown only when non-empty, and the view is hidden otherwise, so a
                // recycled holder never keeps an old remark.
                if (!TextUtils.isEmpty(eventBean.getRemark())) {
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText(eventBean.getRemark());
                } else {
                    remarkText.setVisibility(View.GONE);
                }
                String photo = eventBean.getPhoto();
                if (!TextUtils.isEmpty(photo) && photo.contains(",")) {
                    String[] urlStrings = photo.split(",");
                    photo = urlStrings[0];
                }
                // Hidden first because holders are reused; only type 1 shows the calendar badge
                // again.
                birthLayout.setVisibility(View.GONE);
                switch (eventBean.getNotetype()) {
                    case 1:
                        birthLayout.setVisibility(View.VISIBLE);
                        photo = eventResult.getEventUrl() + photo;
                        ImageLoader.load(photo, ivPic,
                                R.drawable.icon_event_birth);
                        // An isLunar value of 1 gives a black lunar badge and lunar wording; any
                        // other value gives a red solar badge. Both show the remaining day count
                        // in red.
                        if (eventBean.getIsLunar() == 1) { //user lunar
                            birthLayout.setBackgroundColor(EventAdapter.this.getContext().getColor(R.color.black));
                            birthText.setText("农历");
                            int count = eventBean.getCount();
                            // When noteinfo is empty, the text starts directly with the age phrase
                            // and no name.
                            contentText.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ?
                                    eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁农历生日" :
                                    "的 " + eventBean.getAge() + " 岁农历生日");
                            countText.setText(HtmlUtil.fromHtml("还有 <font color=\"red\">" + count + "</font> 天"));
                            dateText.setText(eventBean.getCurBirthDay() + "(" + eventBean.getEdateLunar() + ")");
                        } else {
                            birthLayout.setBackgroundColor(EventAdapter.this.getContext().getColor(R.color.red)); //user solar
                            birthText.setText("公历");
                            int count = eventBean.getCount();
                            contentText.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ?
                                    eventBean.getNoteinfo() + "的 " + eventBean.getAge() + " 岁生日" : "" + "的 " + eventBean.getAge() + " 岁生日");
                            countText.setText(HtmlUtil.fromHtml("还有 <font color=\"red\">" + count + "</font> 天"));
                            dateText.setText(eventBean.getCurBirthDay() + "(" + eventBean.getEdateLunar() + ")");
                        }
                        break;

                    case 2:
                        photo = eventResult.getEventUrl() + photo;
                        ImageLoader.load(photo, ivPic,
                                R.drawable.icon_event_jlr);

                        contentText.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ?
                                "「 " + eventBean.getNoteinfo() + " 」" : "「  」");
                        // For type 2 the count is shown as a running day number, for example "day
                        // 120".
                        String countStr = "第 <font color=\"red\">" + eventBean.getCount() + "</font> 天";
                        countText.setText(HtmlUtil.fromHtml(countStr));
                        dateText.setText(eventBean.getEdate() + "(" + eventBean.getEdateLunar() + ")");
                        break;

                    case 3:
                        photo = eventResult.getEventUrl() + photo;
                        ImageLoader.load(photo, ivPic,
                                R.drawable.icon_event_dsr);
                        // A positive count is shown as days already passed. Zero or negative
                        // counts are shown as days remaining, negated so that -5 appears as 5 and
                        // 0 as 0.
                        if (eventBean.getCount() > 0) {
                            contentText.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ?
                                    "" + eventBean.getNoteinfo() : "" + "");
                            countText.setText(HtmlUtil.fromHtml(" 已过去 <font color=\"red\">" + eventBean.getCount() + "</font> 天"));
                        } else {
                            contentText.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ?
                                    "" + eventBean.getNoteinfo() : "" + "");
                            countText.setText(HtmlUtil.fromHtml(" 还有 <font color=\"red\">" + -eventBean.getCount() + "</font> 天"));
                        }
                        dateText.setText(eventBean.getEdate() + "(" + eventBean.getEdateLunar() + ")");
                        break;

                    // No image or text is set here for other note types.
                    default:
                        break;
                }
                // Set on every bind so that recycled holders do not keep a stale pinned tag.
                if (eventBean.getIstop() == 1) {
                    topTag.setVisibility(View.VISIBLE);
                } else {
                    topTag.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public HintLayout getHintLayout() {
        // Hands the bound hint layout to the StatusView side of this fragment.
        return hlStatusHint;
    }
}
