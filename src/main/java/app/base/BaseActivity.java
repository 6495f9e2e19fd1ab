/*
 * Abstract base screen: onCreate restarts the app and stops when ZFiveApplication.initState is -1.
 * Otherwise it sets the layout from getLayoutId, binds views, registers event-detail screens on
 * EventBus, runs Initializer, routes title bar clicks back here and sets up ImmersionBar.
 * getTitleBar finds the first TitleBar in the content view and caches it in titleBar for later
 * calls. pendingRequests ties showLoadingDelayed to hideLoading, so loadingDialog closes only
 * after the last counted request. Starting and finishing screens add slide animations, and
 * postDelayed2 tags callbacks so onDestroy can drop them.
 */
package app.base;

import android.content.Context;
import butterknife.ButterKnife;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.work.MiscUtils;

import com.torlevo.five.R;
import com.torlevo.five.ZFiveApplication;
import com.torlevo.five.ui.ActivityEventDetail;
import com.torlevo.five.util.AppUtils;
import com.hjq.bar.TitleBar;
import com.zhpan.bannerview.BannerViewPager;

import app.base2.ClickHandler;
import app.base2.MainThreadPoster;
import app.base2.TitleBarHost;

import java.util.ArrayList;

public abstract class BaseActivity extends FragmentActivity
    implements MainThreadPoster, ClickHandler, TitleBarHost {

  public TitleBar titleBar;

  public BottomDialog loadingDialog;
  public final int delayMillis = 500;

  public com.gyf.immersionbar.ImmersionBar immersionBar;

  public widget.LoadingState loadingHelper;

  // Number of loading requests still in progress
  public int pendingRequests = 0;

  @Override
  public void onClick(View v) {
  }

  public void onReady() {}

  @Override
  public final void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After the restart call the method returns, so none of the setup below runs; if onDestroy
    // runs later, its EventBus step still checks isRegistered first.
    if (ZFiveApplication.initState==-1) {
        AppUtils.restartApp(this);
        return;
    }
    // A layout id of zero or below skips setContentView and the ButterKnife binding, leaving
    // subclasses to build their own views.
    if (getLayoutId() > 0) {
      setContentView(getLayoutId());
      ButterKnife.bind(this);
    }
    if (this.isEventDetail() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    app.init.Initializer.init();
    if (getTitleBar() != null) {
      TitleBar bar = getTitleBar();
      bar.setOnTitleBarListener(this);
      bar.getTitleView().setOnClickListener(bar);
      bar.getLeftView().setOnClickListener(bar);
      bar.getRightView().setOnClickListener(bar);
    }

    // Immersive status and navigation bar setup
    com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
    // Alpha 0 leaves the status bar fully transparent; none of these settings take effect until
    // init runs below.
    immersionBar.statusBarAlpha(0.0f);
    immersionBar.autoStatusBarDarkModeEnable(true);
    int c = androidx.core.content.ContextCompat.getColor(this, R.color.navigationBarColor);
    immersionBar.navigationBarColorInt(c);
    immersionBar.init();
    this.immersionBar = immersionBar;
    TitleBar titleBar = this.titleBar;
    if (titleBar != null) {
      // Passing the bar with the status bar height keeps it from being drawn under the transparent
      // status bar.
      View[] viewArr = {titleBar};
      com.gyf.immersionbar.ImmersionBar.setTitleBar(this, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), viewArr);
    }
  }

  @Override
  public void onDestroy() {
    // Removes only callbacks posted with this activity as token, which is how postDelayed2 posts
    // them, so none of them runs after the screen is gone.
    MAIN_HANDLER.removeCallbacksAndMessages(this);
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    loadingDialog = null;
    super.onDestroy();
    // Mirrors the check in onCreate, so unregistering happens only where isEventDetail is true and
    // registration actually took place.
    if (this.isEventDetail() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
      org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public final void finish() {
    super.finish();
    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
  }

  @Override
  public final boolean postDelayed2(Runnable runnable, long uptimeMillis) {
    // uptimeMillis is an absolute time on the uptime clock, not a delay: to run in 500 ms, pass
    // SystemClock.uptimeMillis() + 500. The result is false when the handler cannot queue the
    // runnable.
    return MAIN_HANDLER.postAtTime(runnable, this, uptimeMillis);
  }

  @Override
  public final void setTitle(int titleId) {
    setTitle(getString(titleId));
  }

  @Override
  public final void setTitle(CharSequence title) {
    super.setTitle(title);
    if (this.titleBar != null) {
      this.titleBar.getTitleView().setText(title);
    }
  }

  /**
   * Every setting is applied before create(data), which hands the list to the banner; data must
   * not be null because its size is read.
   */
  public final void setupBanner(BannerViewPager bannerViewPager, ArrayList data) {
    bannerViewPager.setVisibility(View.VISIBLE);
    bannerViewPager.setIndicatorStyleRoundRect();
    bannerViewPager.setIndicatorSliderColor(
        theme.ColorUtils.getThemeColor(this, R.color.red_normal_color), theme.ColorUtils.getThemeColor(this, R.color.theme_color_primary));
    bannerViewPager.setIndicatorSliderWidth(
        getResources().getDimensionPixelOffset(R.dimen.dimen5),
        getResources().getDimensionPixelOffset(R.dimen.dimen5));
    LifecycleRegistry lifecycle = (LifecycleRegistry) getLifecycle();
    lifecycle.addObserver(bannerViewPager);
    bannerViewPager.setLifecycleRegistry(lifecycle);
    bannerViewPager.setAdapter(new banner.AdBannerAdapter());
    bannerViewPager.setOnPageClickListener(new BannerPageListener(this, bannerViewPager));
    bannerViewPager.setInterval(5000);
    // With two or more items the margin and reveal width use dimen10; a single item, or an empty
    // list, uses dimen3.
    if (data.size() > 1) {
      bannerViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
      bannerViewPager.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen10));
    } else {
      bannerViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen3));
      bannerViewPager.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen3));
    }
    bannerViewPager.create(data);
  }

  public abstract int getLayoutId();

  @Override
  public final void startActivity(Intent intent) {
    super.startActivity(intent);
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
  }

  @Override
  public final void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
  }

  @Override
  public void setTitleBar(TitleBar titleBar) {}

  /** A tap on the title; nothing by default. */
  @Override
  public void onLeftAction() {}

  /** The bar's back button goes back, as the Back key does. */
  @Override
  public void onRightAction() {
    onBackPressed();
  }

  /** Whether the title bar offers a back button. */
  public boolean hasBackButton() {
    return true;
  }

  /**
   * Depth-first search in child order that returns the first TitleBar found, or null if there is
   * none. For content > LinearLayout > [ImageView, TitleBar], it recurses into the LinearLayout
   * and returns that layout's second child.
   */
  public final TitleBar findTitleBar(ViewGroup group) {
    TitleBar result = null;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      if (child instanceof TitleBar) {
        result = (TitleBar) child;
        break;
      } else if (child instanceof ViewGroup) {
        result = findTitleBar((ViewGroup) child);
        if (result != null) {
          break;
        }
      }
    }
    return result;
  }

  /** Counts a pending request and shows the loading dialog after a short delay. */
  public final void showLoadingDelayed(String message) {
    // The counter rises at once, but the task carrying message is posted to run only 200 ms later.
    pendingRequests++;
    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, message, 28), 200L);
  }


  public final void hideLoading() {
    // The count never drops below zero, and the dialog is dismissed only at zero: after two
    // showLoadingDelayed calls, the first hideLoading leaves 1, and the second reaches 0 and
    // dismisses.
    if (pendingRequests > 0) {
      pendingRequests--;
    }
    if (pendingRequests == 0) {
      if (loadingDialog != null && loadingDialog.isShowing()) {
        loadingDialog.dismiss();
      }
    }
  }

  /** Same as hideLoading: one finished request of those showLoadingDelayed counted. */
  public final void dismissLoading() {
    hideLoading();
  }

  /**
   * Loads resId as a drawable, tints and sizes it with the bar's right-icon settings, and places
   * it on the right view at the right-icon gravity; does nothing when no TitleBar exists.
   */
  public final void setTitleBarBackground(int resId) {
    if (getTitleBar() != null) {
      TitleBar bar = getTitleBar();
      Context context = bar.getContext();
      Drawable drawable =
          context.getResources().getDrawable(resId, context.getTheme());
      MiscUtils.applyTintColor(bar.getRightIconTint(), drawable);
      MiscUtils.setDrawableSize(drawable, bar.getRightIconWidth(), bar.getRightIconHeight());
      MiscUtils.setDrawableByGravity(bar.getRightView(), drawable, bar.getRightIconGravity());
    }
  }

  public final void setTitleBarText(String string2) {
    if (getTitleBar() != null) {
      getTitleBar().getRightView().setText(string2);
    }
  }

  public final void navigateTo(Class c) {
    startActivity(new Intent(this, c));
  }

  public boolean isEventDetail() {
    // Only ActivityEventDetail instances take the EventBus register and unregister path in onCreate
    // and onDestroy.
    return this instanceof ActivityEventDetail;
  }

  public final TitleBar getTitleBar() {
    // While no TitleBar has been found the field stays null, so each call searches the content
    // view again.
    if (titleBar == null) {
      titleBar = findTitleBar((ViewGroup) findViewById(android.R.id.content));
    }
    return titleBar;
  }

  public final widget.LoadingState getLoadingHelper() {
      if (loadingHelper == null) {
          loadingHelper = new widget.LoadingState(this);
      }
      return loadingHelper;
  }

    public final View createLineTab(int i, String title) {
        View view = getLayoutInflater().inflate(R.layout.view_tablayout_line, null, false);
        ((TextView) view.findViewById(R.id.tv_tab_item)).setText(title);
        return view;
    }

    public final View createNoLineTab(String title) {
        View view = getLayoutInflater().inflate(R.layout.view_tablayout_noline, null, false);
        ((TextView) view.findViewById(R.id.tv_tab_item)).setText(title);
        return view;
    }

}
