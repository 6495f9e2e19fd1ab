/*
 * Hosts the main screen: a HomeViewPager with five pages, a bottom bar of five tabs and a
 * draggable floating button. onCreate binds the views, registers the activity as DataManager's
 * load callback (onSuccess shows the bar, onFailure hides it) and schedules HomeDelayedTask steps
 * through the shared handler. Ads either restyle a tab through bindAdTabs, chosen by remark, or
 * are opened by handleAdClick. currentTab plus the stored ad picture URLs decide how refreshTabs
 * styles each tab. onPause and onSaveInstanceState both store the clamped button position, and
 * onDestroy clears the handler, the callback and the EventBus registration.
 */
package com.torlevo.five.ui.slidingmenu;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.BackToExitCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.DanganFragment;
import com.torlevo.five.ui.HomeRemindFragment;
import com.torlevo.five.ui.ShiguangTabFragment;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.MingTabFragment;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppConfig2;
import com.torlevo.five.util.AppRouter;
import com.torlevo.five.util.DataManager;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.LoadCallback;
import com.torlevo.five.widget.HomeViewPager;
import com.torlevo.five.widget.pullextend.MoreHeadLayout;

import androidx.core.content.ContextCompat;

import app.event.ScrollStateEvent;
import app.event.ThemeChangedEvent;

import app.base.BaseActivity;

import app.divination.UiMessageHandler;

import app.home.AlmanacFragment;
import app.home.MineFragment;

import app.user.UserSession;

import app.toast.ToastUtil;

import home.DragTouchListener;
import home.HomeDelayedTask;

import app.ui2.AdDialog;
import app.ui2.ChoiceDialog;
import app.ui2.SettingsFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import theme.ColorUtils;

import app.calendar2.CalendarNotifier;

/**
 * Main Home
 */
public class ActivityHome extends BaseActivity implements LoadCallback {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The initial 30 is overwritten in onCreate before any tab is bound.
     */
    public int tabIconSize = 30; // 底部tab icon大小

    public AlmanacFragment homeFragment; // 日历
    public ShiguangTabFragment drawerFragment;
    public MingTabFragment sideMenu;
    public DanganFragment calendarFragment;
    public HomeRemindFragment remindFragment;
    public MineFragment menuFragment;

    public HomeViewPager viewPager;
    public ImageView floatButton;

    // 手机屏幕宽高（悬浮按钮拖动限制用）
    public int screenWidth;
    /**
     * Raw pixel size of the display, read once in onCreate and used only to clamp the saved button
     * position.
     */
    public int screenHeight;
    /**
     * 16 dp converted to pixels for the current density, e.g. 48 px at density 3.0.
     */
    public int margin16Px;

    // 底部导航栏
    public LinearLayout bottomLayout;
    public LinearLayout syLayout, sgLayout, reLayout, myLayout,mingLayout;
    public AppCompatImageView syIcon, sgIcon, reLabelIcon, myIcon,mingIcon;
    public AppCompatImageView syTopIcon;
    public TextView syDayText, syLabel, sgLabel, reLabel, myLabel,mingLabel;
    public int maxTabs = 5;

    /**
     * Compared by reference with the tab layouts in onClick and refreshTabs, so it must hold one
     * of those LinearLayout instances.
     */
    public View currentTab; // 当前选中tab
    /**
     * Set by bindAdTabs; while a value is a non-empty network URL, refreshTabs leaves that tab's
     * icon image and tint alone.
     */
    public String myPicUrl, reLabelPicUrl, sgPicUrl, mingPicUrl, syPicUrl; // 底部Tab图片
    public RespAd.AdMsg adMsg; // 广告

    // 悬浮按钮位置
    public boolean floatBtnLocked = false;
    /**
     * Drag state; DragTouchListener is constructed with this activity.
     */
    public float lastX;
    public float lastY;
    public boolean dragging;
    public float downX;
    public float downY;

    /**
     * Runs the delayed HomeDelayedTask steps and message 1001; all of them are dropped in
     * onDestroy.
     */
    public final UiMessageHandler handler = new UiMessageHandler(this);

    /** 切换选中的底部Tab并刷新样式 */
    public static void switchTab(ActivityHome activity, LinearLayout tab) {
        // Restyles only on a real change; unlike onClick it does not move the pager.
        if (activity.currentTab != tab) {
            activity.currentTab = tab;
            activity.refreshTabs(tab);
        }
    }

    @Override
    public final boolean isEventDetail() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 屏幕宽高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 16dp 单位
        margin16Px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()
        );

        // 初始化 View
        viewPager = (HomeViewPager) findViewById(R.id.vpHomePager);
        floatButton = (ImageView) findViewById(R.id.fBtn);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bb);

        // 日历Tab
        syLayout = (LinearLayout) findViewById(R.id.ll_bb_sy);
        syIcon = (AppCompatImageView) findViewById(R.id.iv_bb_sy);
        syDayText = (TextView) findViewById(R.id.tv_bb_sy_day);
        syLabel = (TextView) findViewById(R.id.tv_bb_sy);

        // sg Tab
        sgLayout = (LinearLayout) findViewById(R.id.ll_bb_sg);
        sgIcon = (AppCompatImageView) findViewById(R.id.iv_bb_sg);
        sgLabel = (TextView) findViewById(R.id.tv_bb_sg);

        // re Tab
        reLayout = (LinearLayout) findViewById(R.id.ll_bb_re);
        reLabelIcon = (AppCompatImageView) findViewById(R.id.iv_bb_re);
        reLabel = (TextView) findViewById(R.id.tv_bb_re);

        // 我的Tab
        myLayout = (LinearLayout) findViewById(R.id.ll_bb_my);
        myIcon = (AppCompatImageView) findViewById(R.id.iv_bb_my);
        myLabel = (TextView) findViewById(R.id.tv_bb_my);

        syTopIcon = (AppCompatImageView) findViewById(R.id.iv_bb_sy_top);

        // ming Tab
        mingLayout = (LinearLayout) findViewById(R.id.ll_bb_ming);
        mingIcon = (AppCompatImageView) findViewById(R.id.iv_bb_ming);
        mingLabel = (TextView) findViewById(R.id.tv_bb_ming);

        // 计算 tab icon 大小
        tabIconSize = AppRouter.dp2px(this, 10 * 4);

        // 注册加载回调
        DataManager.getInstance(this).callback = this;

        // 默认首页选中
        currentTab = syLayout;

        // 悬浮按钮拖动
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        floatButton.setOnTouchListener(new DragTouchListener(this, touchSlop));

        // 布局完成后执行
        floatButton.post(new HomeDelayedTask(this, 1));

        handler.postDelayed(new HomeDelayedTask(this, 2), 2000);

        handler.sendEmptyMessage(1001);

        // 从小部件带入的广告
        if (getIntent() != null) {
            // An ad forwarded through the intent; only one with a non-empty code shows the toast
            // and schedules task 0 one second later.
            adMsg = (RespAd.AdMsg) getIntent().getSerializableExtra("wnl_appwidgetad");
            if (adMsg != null && !TextUtils.isEmpty(adMsg.getCode())) {
                ToastUtil.show("正在进入： " + adMsg.getCode());
                handler.postDelayed(new HomeDelayedTask(this, 0), 1000);
            }
        }

        AppRouter.init();

        CalendarNotifier.registerTimeReceiver(this);
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message, so no delayed task runs against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (DataManager.getInstance(this).callback == this) {
            DataManager.getInstance(this).callback = null;
        }
        // Checked first because EventBus complains when unregistering an object it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent event) {
        // Restyling the current tab afterwards makes its active color follow the new theme color.
        ColorUtils.applyTheme(this, null);
        // 刷新底部tab
        if (currentTab != null) {
            refreshTabs(currentTab);
        }
    }

    // 显示底部导航栏
    @Override
    public final void onSuccess() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    // 隐藏底部导航栏
    @Override
    public final void onFailure() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 按remark绑定底部Tab广告：有picUrl时加载图片，有title时显示文字
     * remark: 1=sy, 2=sg, 3=ming, 4=re, 5=my
     */
    public static void bindAdTabs(ActivityHome activity, RespAd.AdMsg adMsg) {
        // Without an ad nothing changes; a remark outside "1".."5" is likewise ignored.
        if (adMsg == null) {
            return;
        }

        adMsg.getSort();
        final String title = adMsg.getTitle();
        final String picUrl = adMsg.getPicUrl();
        final String remark = adMsg.getRemark();
        // A picture is used only when the URL is non-empty and passes isNetworkUrl; otherwise
        // bindTab leaves the icon as it is.
        final boolean hasPic = !TextUtils.isEmpty(picUrl) && AppRouter.isNetworkUrl(picUrl);

        // 按remark匹配对应Tab，忽略sort
        if (!TextUtils.isEmpty(remark)) {
            // Remark n targets pager index n - 1: "1" sy, "2" sg, "3" ming, "4" re, "5" my. The
            // raw URL is stored even when hasPic is false, and refreshTabs checks it again.
            switch (remark) {
                case "1":
                    activity.syPicUrl = picUrl;
                    activity.bindTab(activity.syLabel, activity.syIcon, title, picUrl, hasPic, R.drawable.icon_tab_sy, activity.syDayText, activity.syTopIcon);
                    break;
                case "2":
                    activity.sgPicUrl = picUrl;
                    activity.bindTab(activity.sgLabel, activity.sgIcon, title, picUrl, hasPic, R.drawable.icon_tab_sg, null, null);
                    break;
                case "3":
                    activity.mingPicUrl = picUrl;
                    activity.bindTab(activity.mingLabel, activity.mingIcon, title, picUrl, hasPic, R.drawable.icon_tab_ming, null, null);
                    break;
                case "4":
                    activity.reLabelPicUrl = picUrl;
                    activity.bindTab(activity.reLabel, activity.reLabelIcon, title, picUrl, hasPic, R.drawable.icon_tab_re, null, null);
                    break;
                case "5":
                    activity.myPicUrl = picUrl;
                    activity.bindTab(activity.myLabel, activity.myIcon, title, picUrl, hasPic, R.drawable.icon_tab_my, null, null);
                    break;
            }
        }
    }

    /** 点击广告：强制跳转 / 我的会员 / 常规弹窗 */
    public final void handleAdClick(RespAd.AdMsg adMsg) {
        // Checks run in order: a code containing "强制跳转" opens the ad URL; "我的会员" opens
        // SettingsFragment only when not activated and the login state is non-zero; everything
        // else, including an empty code, shows AdDialog.
        String code = adMsg.getCode();
        if (!TextUtils.isEmpty(code)) {
            if (code.contains("强制跳转")) {
                AdMsgRouter.openWebPage(this, adMsg.getUrl(), adMsg.getTitle());
            } else if (code.contains("我的会员") && !AppConfig2.isActivated() && UserSession.config.getLoginState() != 0) {
                new SettingsFragment(this).create().show();
            } else {
                // 其他广告 弹窗
                new AdDialog(this, adMsg).create().show();
            }
        } else {
            new AdDialog(this, adMsg).create().show();
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the tab layout to its pager index; a view that is none of the five returns at once.
        int tab = -1;
        int id = v.getId();
        if (id == R.id.ll_bb_sy) {
            tab = 0;
        }else if (id == R.id.ll_bb_sg) {
            tab = 1;
        }else if (id == R.id.ll_bb_ming) {
            tab = 2;
        }else if (id == R.id.ll_bb_re) {
            tab = 3;
        }else if (id == R.id.ll_bb_my) {
            tab = 4;
        }
        if (tab == -1) return;
        // A repeat tap never changes the page; only the calendar tab reacts, by moving its
        // pull-down header.
        if (currentTab == v) {
            // 重复点击首页：展开或收起头部
            if (tab == 0 && homeFragment!= null && homeFragment.pullHeadLayout != null) {
                // Scrolled content with a positive top animates back to 0 over 100 ms; otherwise
                // the header opens over 300 ms to its measured height and ChoiceDialog may open.
                if (homeFragment.pullHeadLayout.isContentScrolled()) {
                    MoreHeadLayout head = homeFragment.pullHeadLayout;
                    if (head.contentScrollView.getTop() > 0) {
                        head.animateContentTop(100L, head.contentScrollView.getTop(), 0);
                    }
                } else {
                    MoreHeadLayout head = homeFragment.pullHeadLayout;
                    if (head.headLayout != null) {
                        head.animateContentTop(300L, 0, head.headLayout.getMeasuredHeight());
                    }
                    if (AppConfig2.canAccessZysm()) {
                        new ChoiceDialog(this).open();
                    }
                }
            }
            return;
        }
        // The page is switched before restyling, and ScrollStateEvent then tells subscribers that
        // the visible content changed.
        currentTab = v;
        viewPager.selectPage(tab);
        refreshTabs(currentTab);
        EventBus.getDefault().post(new ScrollStateEvent());
        //点击标签如果已经选择中日历，它会返回日历。
        if(tab==0) {
            if (homeFragment != null && homeFragment.backToCalendarText != null) {
                // Scrolls back only while the button shows exactly "回到日历", i.e. the calendar has
                // been moved away from its start.
                if ("回到日历".equals(homeFragment.backToCalendarText.getText())) {
                    homeFragment.scrollToTop();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saved on every pause so the position survives even when no instance state is saved.
        saveFloatButtonPosition();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveFloatButtonPosition();
    }

    /** 保存悬浮按钮位置（防屏外） */
    public final void saveFloatButtonPosition() {
        if (floatBtnLocked) { return; }
        // Clamps the button inside the screen; e.g. width 1080, button 150 and x 1000 give
        // min(1000, 930) = 930, and x -20 gives 0.
        float x = Math.max(0, Math.min(floatButton.getX(), screenWidth - floatButton.getWidth()));
        float y = Math.max(0, Math.min(floatButton.getY(), screenHeight - floatButton.getHeight()));
        CallbackAdapter2 config = UserSession.config;
        ((ConfigStore) config.store).put(x, "float_btn_x");
        ((ConfigStore) config.store).put(y, "float_btn_y");
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        HomeStarter.start(this, new BackToExitCallback(2, this));
    }

    // 刷新底部导航样式：先全部设为未选中，再设置选中项
    public final void refreshTabs(View selectedView) {
        // Every tab is reset first so the previous selection loses its highlight; the boolean is
        // true only when the tab has no usable ad picture.
        styleTabInactive(syIcon, syLabel, syTopIcon, syDayText, TextUtils.isEmpty(syPicUrl) || !AppRouter.isNetworkUrl(syPicUrl), R.drawable.icon_tab_sy);
        styleTabInactive(sgIcon, sgLabel, null, null, TextUtils.isEmpty(sgPicUrl) || !AppRouter.isNetworkUrl(sgPicUrl), R.drawable.icon_tab_sg);
        styleTabInactive(reLabelIcon, reLabel, null, null, TextUtils.isEmpty(reLabelPicUrl) || !AppRouter.isNetworkUrl(reLabelPicUrl), R.drawable.icon_tab_re);
        styleTabInactive(myIcon, myLabel, null, null, TextUtils.isEmpty(myPicUrl) || !AppRouter.isNetworkUrl(myPicUrl), R.drawable.icon_tab_my);
        styleTabInactive(mingIcon, mingLabel, null, null, TextUtils.isEmpty(mingPicUrl) || !AppRouter.isNetworkUrl(mingPicUrl), R.drawable.icon_tab_ming);

        // Reference match on the layout; any other view leaves all five tabs inactive.
        if (selectedView == syLayout) {
            styleTabActive(syIcon, syLabel, syTopIcon, syDayText, TextUtils.isEmpty(syPicUrl) || !AppRouter.isNetworkUrl(syPicUrl), R.drawable.icon_tab_sy_s);
        } else if (selectedView == sgLayout) {
            styleTabActive(sgIcon, sgLabel, null, null, TextUtils.isEmpty(sgPicUrl) || !AppRouter.isNetworkUrl(sgPicUrl), R.drawable.icon_tab_sg_s);
        } else if (selectedView == reLayout) {
            styleTabActive(reLabelIcon, reLabel, null, null, TextUtils.isEmpty(reLabelPicUrl) || !AppRouter.isNetworkUrl(reLabelPicUrl), R.drawable.icon_tab_re_s);
        } else if (selectedView == myLayout) {
            styleTabActive(myIcon, myLabel, null, null, TextUtils.isEmpty(myPicUrl) || !AppRouter.isNetworkUrl(myPicUrl), R.drawable.icon_tab_my_s);
        } else if (selectedView == mingLayout) {
            styleTabActive(mingIcon, mingLabel, null, null, TextUtils.isEmpty(mingPicUrl) || !AppRouter.isNetworkUrl(mingPicUrl), R.drawable.icon_tab_ming_s);
        }
    }

    // 选中效果：主题色、加粗
    public final void styleTabActive(@NonNull AppCompatImageView icon, @Nullable TextView label, @Nullable AppCompatImageView topIcon, @Nullable TextView dayText, boolean showNativeIcon, int defaultResId) {
        // An ad picture keeps its own image and tint; only the label, top icon and day text
        // change.
        if (showNativeIcon) {
            icon.setImageResource(defaultResId);
            icon.setColorFilter(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
            if (topIcon != null) {
                topIcon.setColorFilter(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
            }
        }
        if (label != null) {
            label.setTextColor(ColorUtils.getThemeColor(this, R.color.theme_color_primary));
            // Selected labels use 11 dip with fake bold, against 10 dip in styleTabInactive, so
            // the active tab is larger.
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            label.getPaint().setFakeBoldText(true);
        }
        if (topIcon != null) {
            topIcon.setVisibility(View.VISIBLE);
        }
        if (dayText != null) {
            dayText.setTextColor(ContextCompat.getColor(this,R.color.write));
        }
    }

    /** 未选中样式 */
    public final void styleTabInactive(@NonNull AppCompatImageView icon, @Nullable TextView label, @Nullable AppCompatImageView topIcon, @Nullable TextView dayText, boolean showNativeIcon, int defaultResId) {
        if (showNativeIcon) {
            icon.setImageResource(defaultResId);
            icon.setColorFilter(ContextCompat.getColor(this,R.color.tabcolor_bottom));
            if (topIcon != null) {
                topIcon.setColorFilter(ContextCompat.getColor(this,R.color.tabcolor_bottom));
            }
        }
        if (label != null) {
            label.setTextColor(ContextCompat.getColor(this,R.color.tabcolor_bottom));
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // Both the typeface and fake bold are reset, so no bold style left from earlier stays.
            label.setTypeface(null, Typeface.NORMAL);
            label.getPaint().setFakeBoldText(false);
        }
        if (topIcon != null) {
            topIcon.setVisibility(View.GONE);
        }
        if (dayText != null) {
            dayText.setTextColor(ContextCompat.getColor(this,R.color.tabcolor_bottom));
        }
    }

    /** 绑定广告Tab：有标题时显示标题，否则放大图标；有图片时加载图片 */
    public final void bindTab(
            @NonNull TextView label,
            @NonNull AppCompatImageView icon,
            String title,
            String picUrl,
            boolean hasPic,
            @DrawableRes int defaultResId,
            @Nullable TextView dayText,
            @Nullable AppCompatImageView topIcon
    ) {
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            label.setText(title);
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
            icon.setLayoutParams(new LinearLayout.LayoutParams(tabIconSize, tabIconSize));
        }
        // 设置图标：加载广告图片并去掉着色
        if (hasPic) {
            // The default drawable is the placeholder, and a transparent color filter replaces the
            // theme tint so the picture keeps its own colors.
            ImageLoader.loadImageWithPlaceholder(picUrl, icon, defaultResId);
            icon.setColorFilter(ContextCompat.getColor(this,android.R.color.transparent));
            if (topIcon != null) {
                topIcon.setColorFilter(ContextCompat.getColor(this,android.R.color.transparent));
            }
            // 隐藏 dayText
            if (dayText != null) {
                // The day text is hidden only for a picture, since the ad image replaces the
                // calendar icon it sits on.
                dayText.setVisibility(View.GONE);
            }
        }
    }
}
