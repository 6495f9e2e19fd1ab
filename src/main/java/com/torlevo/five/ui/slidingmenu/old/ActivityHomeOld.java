/*
 * Runs the five-page home screen: a HomeViewPager filled through FragmentTabAdapter, a bottom bar
 * of five tab layouts kept in step with the pager, and a draggable floating button. onCreate sets
 * the session, then initData computes touch and margin metrics and calls initView. initView binds
 * views and wires the pager, tab clicks and floating-button listener. It also queues HomeHandler
 * messages that load adverts after two seconds and route an advert from the intent after one
 * second. The public fields are state that FloatTouchListener, FloatButtonTask and the advert
 * callbacks read and write directly. The button position is stored in the session's ConfigStore on
 * pause, on state save and when a drag ends.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.BackToExitCallback;

import app.base.BaseActivity;
import app.base.FragmentTabAdapter;
import app.calendar2.CalendarNotifier;
import app.ui2.ChoiceDialog;
import app.event.ScrollStateEvent;
import app.event.ThemeChangedEvent;
import app.home.MineFragment;
import app.user.UserSession;
import theme.ColorUtils;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.HomeRemindFragment;
import com.torlevo.five.ui.PageCallback;
import com.torlevo.five.ui.ShiguangTabFragment;
import com.torlevo.five.ui.SwitchClickListener;
import com.torlevo.five.util.AppRouter;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.widget.HomeViewPager;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Random;

/**
 * 首页
 */
public class ActivityHomeOld extends BaseActivity implements LoadCallback {
    public static final int DEFAULT_INDEX = 0;
    public ImageView fBtn;
    public LinearLayout ll_bb;
    public LinearLayout ll_bb_sy, ll_bb_sg, ll_bb_ming, ll_bb_re, ll_bb_my;

    public AppCompatImageView iv_bb_sy, iv_bb_sg, iv_bb_my, iv_bb_re, iv_bb_ming, iv_bb_sy_top;
    public TextView tv_bb_sy_day, tv_bb_sy, tv_bb_sg, tv_bb_re, tv_bb_my;
    /**
     * Bound to the main looper, so advert loading and routing run on the UI thread; onDestroy
     * drops any messages still pending.
     */
    public final HomeHandler mHandler = new HomeHandler(this, Looper.getMainLooper());

    public HomeViewPager vpHomePager;

    // 控制是否正在定位悬浮按钮
    public boolean isPositioningFloatButton = false;

    /**
     * Assigned in onCreate before initView runs. It supplies the restored tab index, the login id
     * checked by PopupAdCallback, and the ConfigStore that holds the floating button coordinates.
     */
    public CallbackAdapter2 code;
    // 边缘间距和触屏滑动距离阈值
    public int EDGE_MARGIN;
    /**
     * Pixels a finger must travel from the down point before FloatTouchListener treats the gesture
     * as a drag rather than a tap.
     */
    public int touchSlop;
    /**
     * Read once in initView; both the drag clamping and the default button position are computed
     * against these pixel sizes.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Button and raw touch coordinates captured on ACTION_DOWN. Each move sets the position from
     * these starting values plus the total finger delta, not from the previous move.
     */
    public float lastFloatBtnX;
    public float lastFloatBtnY;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Set once a move passes touchSlop; on up or cancel it decides whether the event is consumed
     * and the position saved.
     */
    public boolean isDragging = false;

    /**
     * Shared by FloatAdCallback and PopupAdCallback to pick one entry from an advert list.
     */
    public Random random;
    public RespAd.AdMsg adMsgData;
    /**
     * The tab layout treated as selected. onTabSelected compares views by identity against it to
     * tell a switch from a repeated tap.
     */
    public View lastTab;
    /**
     * Page count, also used as the offscreen page limit and as the upper bound for the restored
     * index.
     */
    public final int TAB_COU = 5;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home_old;
    }

    @Override
    public final boolean isEventDetail() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initData, because initView reads getHomepos and FloatButtonTask reads
        // configStore from this object.
        code = UserSession.instance;
        initData();
    }

    @Override
    public final void onSuccess() {
        ll_bb.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFailure() {
        ll_bb.setVisibility(View.GONE);
    }

    private void initData() {
        random = new Random();
        // 获取系统最小滑动距离，用于区分点击和滑动
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // 计算16dp的像素值（边缘间距）
        EDGE_MARGIN = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()
        );
        // Runs after the metrics are set, because the FloatButtonTask posted from initView reads
        // EDGE_MARGIN and touchSlop.
        initView();
    }

    private void initView() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        vpHomePager = (HomeViewPager) findViewById(R.id.vpHomePager);
        fBtn = (ImageView) findViewById(R.id.fBtn);
        ll_bb = (LinearLayout) findViewById(R.id.ll_bb);
        ll_bb_sy = (LinearLayout) findViewById(R.id.ll_bb_sy);
        iv_bb_sy = (AppCompatImageView) findViewById(R.id.iv_bb_sy);
        tv_bb_sy_day = (TextView) findViewById(R.id.tv_bb_sy_day);
        tv_bb_sy = (TextView) findViewById(R.id.tv_bb_sy);

        ll_bb_sg = (LinearLayout) findViewById(R.id.ll_bb_sg);
        iv_bb_sg = (AppCompatImageView) findViewById(R.id.iv_bb_sg);
        tv_bb_sg = (TextView) findViewById(R.id.tv_bb_sg);

        ll_bb_re = (LinearLayout) findViewById(R.id.ll_bb_re);
        iv_bb_re = (AppCompatImageView) findViewById(R.id.iv_bb_re);
        tv_bb_re = (TextView) findViewById(R.id.tv_bb_re);

        ll_bb_my = (LinearLayout) findViewById(R.id.ll_bb_my);
        iv_bb_my = (AppCompatImageView) findViewById(R.id.iv_bb_my);
        tv_bb_my = (TextView) findViewById(R.id.tv_bb_my);

        ll_bb_ming = (LinearLayout) findViewById(R.id.ll_bb_ming);
        iv_bb_ming = (AppCompatImageView) findViewById(R.id.iv_bb_ming);
        TextView tv_bb_ming = (TextView) findViewById(R.id.tv_bb_ming);

        iv_bb_sy_top = (AppCompatImageView) findViewById(R.id.iv_bb_sy_top);
        // 注册加载回调
        DataManager.getInstance(this).callback = this;

        // 设置触摸监听
        fBtn.setOnTouchListener(new FloatTouchListener(0, this));

        // 延迟设置具体位置
        fBtn.post(new FloatButtonTask(this, 0));

        // The adapter order fixes each tab's page index: 0 FragmentHomeOld, 1 ShiguangTabFragment,
        // 2 MingTabFragment, 3 HomeRemindFragment, 4 MineFragment. The restore switch below and
        // the tab click handling depend on this order.
        FragmentTabAdapter tabAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        vpHomePager.setAdapter(tabAdapter);

        FragmentHomeOld homePageFragment = new FragmentHomeOld();
        ShiguangTabFragment juliResetFragment = new ShiguangTabFragment();
        Bundle juliArgs = new Bundle();
        juliArgs.putString("url", "jzcs1_zysm");
        juliResetFragment.setArguments(juliArgs);

        MingTabFragment mingFragment = new MingTabFragment();
        HomeRemindFragment homeRemindFragment = new HomeRemindFragment();
        Bundle remindArgs = new Bundle();
        remindArgs.putString("url", "find_zysm");
        homeRemindFragment.setArguments(remindArgs);

        MineFragment profileFragment = new MineFragment();
        tabAdapter.setFragments(homePageFragment, juliResetFragment, mingFragment, homeRemindFragment, profileFragment);
        // 设置 ViewPager 预加载页面数量为总页数
        vpHomePager.setOffscreenPageLimit(TAB_COU);

        vpHomePager.addOnPageChangeListener(new PageCallback(2, this));
        // 添加切换事件
        SwitchClickListener tv = new SwitchClickListener(6, this);
        // One shared SwitchClickListener instance handles all five tab layouts.
        ll_bb_sy.setOnClickListener(tv);
        ll_bb_sg.setOnClickListener(tv);
        ll_bb_ming.setOnClickListener(tv);
        ll_bb_re.setOnClickListener(tv);
        ll_bb_my.setOnClickListener(tv);

        // A Solar built with no arguments from the lunar-calendar library is today's date. The
        // first tab shows the day of the month and the lunar day's stem-branch with 日 appended.
        Solar ld = new Solar();
        //设置日期
        Lunar lunar = ld.getLunar();
        tv_bb_sy_day.setText(ld.getDay() + "");
        tv_bb_sy.setText(lunar.getDayInGanZhi() + "日");
        // Message 0 makes HomeHandler request the three advert slots two seconds after start.
        mHandler.sendEmptyMessageDelayed(0, 2000);
        // The first tab is highlighted by default before any restored index is applied below.
        lastTab = ll_bb_sy;
        updateTabHighlight(lastTab);

        if (getIntent() != null) {
            // An advert passed in the intent with a non-empty code is announced by a toast, then
            // sent to HomeHandler as message 1. One second later the handler routes it through
            // AdMsgRouter.
            adMsgData = (RespAd.AdMsg) getIntent().getSerializableExtra("wnl_appwidgetad");
            if (adMsgData != null && !TextUtils.isEmpty(adMsgData.getCode())) {
                ToastUtil.show("正在进入： " + adMsgData.getCode());
                Message msgB = mHandler.obtainMessage(1, adMsgData);
                mHandler.sendMessageDelayed(msgB, 1000);
            }
        }
        AppRouter.init();
        // 设置页面初始位置
        int index = code.getHomepos();
        // Only indexes below TAB_COU are applied. For example, 3 shows page 3 and highlights
        // ll_bb_re, while 5 leaves page 0 and the first tab selected.
        if (index < TAB_COU) {
            vpHomePager.setCurrentItem(index);
            switch (index) {
                case 0: {
                    lastTab = ll_bb_sy;
                }
                break;
                case 1: {
                    lastTab = ll_bb_sg;
                }
                break;
                case 2: {
                    lastTab = ll_bb_ming;
                }
                break;
                case 3: {
                    lastTab = ll_bb_re;
                }
                break;
                case 4: {
                    lastTab = ll_bb_my;
                }
                break;
            }
            updateTabHighlight(lastTab);
        }
        // 更新日历通知
        CalendarNotifier.refreshCalendarNotification(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(ThemeChangedEvent event) {
        // Skipped while finishing or destroyed. Otherwise the theme is re-applied first, because
        // updateTabHighlight reads the new theme color for the selected tab.
        if (isActivityAlive()) {
            ColorUtils.applyTheme(this, null);
            updateTabHighlight(lastTab);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 检查当前Activity是否存活
     */
    public final boolean isActivityAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 清除所有 Handler 消息,避免内存泄漏
        mHandler.removeCallbacksAndMessages(null);
        // The DataManager callback is cleared only if it still points at this activity, so a newer
        // registrant keeps its callback.
        if (DataManager.getInstance(this).callback == this) {
            DataManager.getInstance(this).callback = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 保存悬浮按钮位置
        saveFloatButtonPosition();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存悬浮按钮位置
        saveFloatButtonPosition();
    }

    /**
     * 安全保存悬浮按钮位置（避免Activity销毁后访问View）
     */
    public final void saveFloatButtonPosition() {
        // Does nothing once destroyed or while FloatButtonTask is placing the button. Coordinates
        // are clamped to non-negative and stored as floats under the two keys FloatButtonTask
        // reads back.
        if (isDestroyed() || isPositioningFloatButton) {
            return;
        }
        float safeX = Math.max(0, fBtn.getX());
        float safeY = Math.max(0, fBtn.getY());
        ((ConfigStore) code.configStore).putPreference(safeX, "float_btn_x");
        ((ConfigStore) code.configStore).putPreference(safeY, "float_btn_y");
    }

    /**
     * Resets four tabs to the inactive style in the bottom tab color and hides the top marker,
     * then restyles only the selected tab in the theme's primary color. ll_bb_ming is never
     * restyled, so its icon stays as BottomAdCallback loaded it.
     */
    public final void updateTabHighlight(View selectedTab) {
        int color = androidx.core.content.ContextCompat.getColor(this, R.color.tabcolor_bottom);
        styleTab(iv_bb_sy, tv_bb_sy, R.drawable.icon_tab_sy, color);
        styleTab(iv_bb_sg, tv_bb_sg, R.drawable.icon_tab_sg, color);
        styleTab(iv_bb_re, tv_bb_re, R.drawable.icon_tab_re, color);
        styleTab(iv_bb_my, tv_bb_my, R.drawable.icon_tab_my, color);
        tv_bb_sy_day.setTextColor(color);
        // The first tab's top image is visible only while that tab is selected.
        iv_bb_sy_top.setVisibility(View.GONE);
        iv_bb_sy_top.setColorFilter(color);
        if (selectedTab == ll_bb_sy) {
            styleActiveTab(iv_bb_sy, tv_bb_sy, R.drawable.icon_tab_sy_s);
            iv_bb_sy_top.setVisibility(View.VISIBLE);
            iv_bb_sy_top.setColorFilter(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
            tv_bb_sy_day.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        } else if (selectedTab == ll_bb_sg) {
            styleActiveTab(iv_bb_sg, tv_bb_sg, R.drawable.icon_tab_sg_s);
        } else if (selectedTab == ll_bb_ming) {
            // 该页签不切换选中样式
        } else if (selectedTab == ll_bb_re) {
            styleActiveTab(iv_bb_re, tv_bb_re, R.drawable.icon_tab_re_s);
        } else if (selectedTab == ll_bb_my) {
            styleActiveTab(iv_bb_my, tv_bb_my, R.drawable.icon_tab_my_s);
        }
    }

    /**
     * Inactive look is 10dp text, normal typeface and no fake bold. styleActiveTab uses 11dp with
     * fake bold.
     */
    public static void styleTab(AppCompatImageView iv_bb, TextView tv_bb, int res, int color) {
        iv_bb.setImageResource(res);
        iv_bb.setColorFilter(color);
        tv_bb.setTextColor(color);
        tv_bb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tv_bb.setTypeface(null, Typeface.NORMAL);
        tv_bb.getPaint().setFakeBoldText(false);
    }

    public final void styleActiveTab(AppCompatImageView iv_bb, TextView tv_bb, int res) {
        int color = ColorUtils.getThemeColor(this, R.color.theme_color_primary);
        iv_bb.setImageResource(res);
        iv_bb.setColorFilter(color);
        tv_bb.setTextColor(color);
        tv_bb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tv_bb.getPaint().setFakeBoldText(true);
    }

    /**
     * 切换底部页签；重复点击第一个页签时弹出窗口
     */
    public final void onTabSelected(View currentTab, int index, boolean fromState) {
        // Tabs are compared by view identity. A repeated tap on any tab other than index 0 changes
        // nothing except posting the event below.
        if (lastTab != currentTab) {
            lastTab = currentTab;
            vpHomePager.setCurrentItem(index);
            updateTabHighlight(lastTab);
        } else if (index == 0) {
            ChoiceDialog tv = new ChoiceDialog(this);
            tv.show();
        }
        // Posted on every call, whether or not the tab changed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScrollStateEvent());
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        BackToExitCallback task = new BackToExitCallback(1, this);
        com.torlevo.five.ui.slidingmenu.HomeStarter.start(this, task);
    }
}
