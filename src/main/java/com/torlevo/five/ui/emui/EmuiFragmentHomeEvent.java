/*
 * Shows at most three events on a home screen list and reloads them from ApiClient each time the
 * fragment becomes visible or an EventChangeEvent or EventUpdateEvent arrives. loadEvents converts
 * and sorts the returned beans and passes them to showEvents, which either swaps the adapter's
 * items or shows the empty image instead. The view holders and the item click handler both read
 * the shared eventResult for the photo URL prefix. Taps on the add button, the empty image and the
 * more label are routed by login state, where state 0 leads to the login screen. initViews must
 * run before any load, because showEvents uses the adapter and empty image that it sets up.
 */
package com.torlevo.five.ui.emui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.csdn.roundview.RoundLinearLayout;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.widget.layout.WrapRecyclerView;

import util.EventBeanUtils;
import com.torlevo.five.util.ImageLoader;
import d8.ToastUtils;
import d8.UiUtils;

import e8.AppUserState;

import app.base.BaseFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import event.EventChangeEvent;
import event.EventUpdateEvent;

import h8.DividerItemDecoration;


import callback.ResponseCallback;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import com.torlevo.five.model.resp.EventBean;
import com.torlevo.five.model.resp.RespEventBean;
import app.api.ApiClient;

/**
 * 纪念日（emui主题）
 */
public class EmuiFragmentHomeEvent extends BaseFragment implements BaseRecyclerAdapterHelper.OnItemClickListener {

    @BindView(R.id.tvMore)
    public TintTextView tvMore;
    @BindView(R.id.img_events_empty)
    public ImageView imgEventsEmpty;
    @BindView(R.id.rv_events)
    public WrapRecyclerView rvEvents;
    @BindView(R.id.btnAdd)
    public TintButton btnAdd;

    /**
     * Holds the raw list from the latest successful response, before conversion.
     */
    public ArrayList<EventBean> events;//纪念日列表

    /**
     * Latest response, or null if the last success callback got no object; onFailure leaves it as
     * it was.
     */
    public RespEventBean eventResult;
    public LinearLayoutManager layoutManager;
    /**
     * Converted copies of events; the sorted result of these is what the adapter shows.
     */
    public ArrayList<EventBean> eventBeans;
    public EventAdapter adapter;
    /**
     * Read once in initViews from the "notetype" argument, default 0, and passed as the type
     * argument on every load.
     */
    public int noteType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_home;
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    @Override
    public void initViews() {
        if (args != null) {
            noteType = args.getInt("notetype", 0);
        }
        AppUserState.Account.LoginState.getState();

        // 空白图按 945x450 的比例铺满屏宽
        int screenWidth = UiUtils.getWidth(activity);
        // Width is multiplied before dividing so integer division keeps precision, e.g. 1080 * 450
        // / 945 = 514.
        LinearLayout.LayoutParams emptyparam = new LinearLayout.LayoutParams(screenWidth, screenWidth * 450 / 945);
        imgEventsEmpty.setLayoutParams(emptyparam);

        //纪念日
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEvents.setLayoutManager(layoutManager);

        DividerItemDecoration mDecorationBottom = new DividerItemDecoration(getAppContext(), 1, 0, 1);
        mDecorationBottom.setColorAndSize(R.color.list_line, 2);

        rvEvents.addItemDecoration(mDecorationBottom);
        adapter = new EventAdapter(activity);
        adapter.init();
        // The fragment itself handles row clicks through onItemClick below.
        adapter.onItemClickListener = this;
        rvEvents.setAdapter(adapter);

        tvMore.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        imgEventsEmpty.setOnClickListener(this);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // Reloads every time the fragment becomes visible, using the login state at that moment.
        if (isVisibleToUser) {
            int state = AppUserState.Account.LoginState.getState();
            loadEvents(state, noteType);
        }
    }

    @Override
    @SingleClick  //快速点击拦截
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Rows exist only after showEvents got a non-empty list, which happens only on the path
        // where eventResult was non-null.
        EventBean eventBean = (EventBean) adapter.items.get(position);
        Intent it = new Intent();
        it.setClass(activity, ActivityEventDetail.class);
        // The URL prefix lives on the response rather than on each bean, so it is copied onto the
        // bean before it goes to the detail screen.
        eventBean.setEventUrl(eventResult.getEventUrl());
        it.putExtra("mEventBean", eventBean);
        openIntent(it);
    }

    @SingleClick  //快速点击拦截
    @Override
    public void onClick(View view) {
        int state = AppUserState.Account.LoginState.getState();
        Class<?> cls;
        switch (view.getId()) {
            case R.id.btnAdd:
            case R.id.img_events_empty:
                // The add button and the empty image do the same thing: state 0 opens login, any
                // other state opens the add screen.
                cls = (state==0)?ActivityLogin.class:ActivityEventAdd.class;
                break;
            case R.id.tvMore:
                // When logged in, the more label only shows a toast and opens nothing.
                if (state != 0) {
                    ToastUtils.show(activity, "我的备忘");
                    return;
                }
                cls = ActivityLogin.class;
                break;
            // Any other clicked id is ignored.
            default:
                return;
        }
        openActivity(cls);
    }

    @Subscribe
    public void onEventMainThread(EventChangeEvent event) {
        int state = AppUserState.Account.LoginState.getState();
        loadEvents(state, noteType);
    }

    @Subscribe
    public void onEventMainThread(EventUpdateEvent event) {
        int state = AppUserState.Account.LoginState.getState();
        loadEvents(state, noteType);
    }

    /**
     * 请求数据
     */
    public final void loadEvents(int state, int type) {
        ApiClient.getEventList(state, type, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // Skips the update when the hosting activity is gone or finishing, since the views
                // may no longer be usable.
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                eventResult = (RespEventBean) object;
                if (null != eventResult) {
                    if (eventResult.isResult()) {//获取数据成功
                        events = eventResult.getDataList();
                        if (null != events) {
                            eventBeans = new ArrayList<>();
                            for (EventBean eventBean : events) {
                                // Each bean is converted before sorting, so the adapter never
                                // holds the server's own bean objects.
                                eventBeans.add(EventBeanUtils.getNewEventBean(eventBean));
                            }
                            // The sorted list from getCountSort, not eventBeans itself, becomes
                            // the adapter's items.
                            showEvents(EmuiFragmentHomeEvent.this, EventBeanUtils.getCountSort(eventBeans,0));
                        } else {
                            // A null response, a failed result, a null data list and onFailure all
                            // end the same way, with the empty image shown.
                            showEvents(EmuiFragmentHomeEvent.this, null);
                        }
                    } else {
                        showEvents(EmuiFragmentHomeEvent.this, null);
                    }
                } else {
                    showEvents(EmuiFragmentHomeEvent.this, null);
                }
            }

            @Override
            public void onFailure(Object object) {
                showEvents(EmuiFragmentHomeEvent.this, null);
            }
        }, RespEventBean.class);

    }

    /**
     * 更新界面显示列表
     *
     * @param fragment   要更新的界面
     * @param eventBeans 列表
     */
    public static void showEvents(EmuiFragmentHomeEvent fragment, ArrayList<EventBean> eventBeans) {
        // On null or empty, the adapter is emptied and only the empty image is shown.
        if (null != eventBeans && eventBeans.size() > 0) {
            EventAdapter adapter = fragment.adapter;
            adapter.items = eventBeans;
            adapter.notifyDataSetChanged();
            fragment.imgEventsEmpty.setVisibility(View.GONE);
        } else {
            // A fresh empty list is assigned instead of null, so getItemCount and bind never work
            // on a null items list.
            fragment.adapter.items = new ArrayList<EventBean>();
            fragment.adapter.notifyDataSetChanged();
            fragment.imgEventsEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inner, not static, so its view holders can read the fragment's eventResult for the photo URL
     * prefix.
     */
    public class EventAdapter extends BaseRecyclerAdapter {

        public EventAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EventViewHolder(parent);
        }

        // 首页最多显示 3 条
        @Override
        public int getItemCount() {
            // Caps the visible rows at three: with 5 items it returns 3, and with 2 items it
            // returns getSize().
            return (null != items && items.size() > 3) ? 3 : getSize();
        }

        public final class EventViewHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public RoundImageView picView;
            public TextView contentView;
            public TextView dateView;
            public TextView remarkView;
            public TintTextView topView;
            public RoundLinearLayout birthLayout;
            public TextView birthText;
            public TextView countView;

            public EventViewHolder(ViewGroup parent) {
                super(R.layout.view_event_item);
                // Child views are looked up once when the holder is created and then reused on
                // each bind.
                picView = (RoundImageView) findView(R.id.iv_pic);
                contentView = (TextView) findView(R.id.tv_content);
                dateView = (TextView) findView(R.id.tv_date);
                remarkView = (TextView) findView(R.id.tv_remark);
                topView = (TintTextView) findView(R.id.stv_top);

                birthLayout = (RoundLinearLayout) findView(R.id.llBirthtxt);
                birthText = (TextView) findView(R.id.tvBirthtxt);
                countView = (TextView) findView(R.id.tv_count);
            }

            @Override
            public void bind(int position) {
                EventBean eventBean = (EventBean) EventAdapter.this.items.get(position);
                // Holders are recycled, so every visibility here is set in both branches and none
                // carries over from an earlier row.
                if (!TextUtils.isEmpty(eventBean.getRemark())) {
                    remarkView.setVisibility(View.VISIBLE);
                    remarkView.setText(eventBean.getRemark());
                } else {
                    remarkView.setVisibility(View.GONE);
                }
                String path = eventBean.getPhoto();
                if (!TextUtils.isEmpty(path) && path.contains(",")) {
                    // Only the first of several comma-separated photos is shown, e.g.
                    // "a.jpg,b.jpg" becomes "a.jpg".
                    path = path.split(",")[0];
                }

                // Reset to hidden first because only note type 1 shows the badge and a recycled
                // holder may still have it visible.
                birthLayout.setVisibility(View.GONE);
                switch (eventBean.getNotetype()) {
                    case 1:
                        birthLayout.setVisibility(View.VISIBLE);
                        ImageLoader.display(eventResult.getEventUrl() + path, picView, R.drawable.icon_event_birth);
                        // An isLunar value of 1 gives a black "农历" badge and the lunar birthday
                        // text; any other value gives a red "公历" badge.
                        if (eventBean.getIsLunar() == 1) {
                            birthLayout.setBackgroundColor(EventAdapter.this.getContext().getColor(R.color.black));
                            birthText.setText("农历");
                            int day = eventBean.getCount();
                            contentView.setText((TextUtils.isEmpty(eventBean.getNoteinfo())?"":eventBean.getNoteinfo())+"的 " + eventBean.getAge() + " 岁农历生日");
                            countView.setText(UiUtils.fromHtml("还有 <font color=\"red\">" + day + "</font> 天"));
                            dateView.setText(eventBean.getCurBirthDay()+"(" + eventBean.getEdateLunar() + ")");
                        } else {
                            birthLayout.setBackgroundColor(EventAdapter.this.getContext().getColor(R.color.red));
                            birthText.setText("公历");
                            int day = eventBean.getCount();
                            contentView.setText((TextUtils.isEmpty(eventBean.getNoteinfo())?"":eventBean.getNoteinfo())+"的 " + eventBean.getAge() + " 岁生日");
                            countView.setText(UiUtils.fromHtml("还有 <font color=\"red\">" + day + "</font> 天"));
                            dateView.setText(eventBean.getCurBirthDay()+"(" + eventBean.getEdateLunar() + ")");
                        }
                        break;
                    // Type 2 counts the days elapsed since the date, shown as "第 N 天".
                    case 2:
                        ImageLoader.display(eventResult.getEventUrl() + path, picView, R.drawable.icon_event_jlr);
                        contentView.setText(!TextUtils.isEmpty(eventBean.getNoteinfo()) ? ("「 " + eventBean.getNoteinfo() + " 」") : "「  」");
                        countView.setText(UiUtils.fromHtml("第 <font color=\"red\">" + eventBean.getCount() + "</font> 天"));
                        dateView.setText(eventBean.getEdate() + "(" + eventBean.getEdateLunar() + ")");
                        break;
                    case 3:
                        ImageLoader.display(eventResult.getEventUrl() + path, picView, R.drawable.icon_event_dsr);
                        int day = eventBean.getCount();
                        // For type 3 a positive count means the date has passed; otherwise the
                        // count is negated for the days remaining, e.g. -5 shows "还有 5 天" and 0
                        // shows "还有 0 天".
                        if (day > 0) {
                            contentView.setText(TextUtils.isEmpty(eventBean.getNoteinfo()) ? "" : (eventBean.getNoteinfo()));
                            countView.setText(UiUtils.fromHtml(" 已过去 <font color=\"red\">" + day + "</font> 天"));
                        } else {
                            contentView.setText(TextUtils.isEmpty(eventBean.getNoteinfo()) ? "" : (eventBean.getNoteinfo()));
                            countView.setText(UiUtils.fromHtml(" 还有 <font color=\"red\">" + (-day) + "</font> 天"));
                        }
                        dateView.setText(eventBean.getEdate()+"(" + eventBean.getEdateLunar() + ")");
                        break;
                }
                // Only an istop value of 1 shows the top marker.
                if (eventBean.getIstop() == 1) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            }
        }
    }

}
