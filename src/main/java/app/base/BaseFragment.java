/*
 * Base for the app's fragments: it inflates the layout named by getLayoutId, binds it with
 * ButterKnife and keeps it through a weak reference, so a later onCreateView reuses the same view
 * and initView runs only after a fresh inflate. onAttach stores the host activity, which the
 * activity launches and dialogs use, and onDetach clears it. onDetach also removes every Runnable
 * posted to the shared main handler with this fragment as token. postDelayedLoad raises
 * pendingCount, and dismissLoading lowers it and closes the dialog only once it reaches zero.
 * Instances of BaziUserFragment register with the default EventBus in onCreate and unregister in
 * onDetach.
 */
package app.base;

import android.annotation.SuppressLint;
import butterknife.ButterKnife;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.base2.ClickHandler;
import app.base2.ContextProvider;
import app.base2.MainThreadPoster;
import androidx.core.content.ContextCompat;
import app.init.Initializer;
import widget.LoadingState;

import com.torlevo.five.R;
import com.torlevo.five.ui.BaziUserFragment;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment implements MainThreadPoster, ContextProvider, ClickHandler {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside attachment, yet startActivity
     * and startActivityForResult dereference it.
     */
    public FragmentActivity hostActivity;
    public LoadingState loadingDialog;
    public BottomDialog dialog;
    /**
     * Holds the inflated root view; while it still holds one, onCreateView hands it back instead
     * of inflating again.
     */
    public WeakReference viewRef;
    /**
     * True from the first onCreateView until onDetach; LazyLoadFragment ignores visibility hints
     * while it is false.
     */
    public boolean viewReady = false;
    /**
     * True only when the latest onCreateView inflated a new view rather than reusing the cached
     * one.
     */
    public boolean viewJustCreated = false;
    public boolean flag;
    public LayoutInflater inflater;
    /**
     * Loads started by postDelayedLoad and not yet matched by dismissLoading; dismissLoading never
     * lowers it below zero.
     */
    public int pendingCount = 0;
    public final int delayMillis = 300;

    /**
     * Only instances of BaziUserFragment register with the default EventBus.
     */
    public boolean usesEventBus() {
        return this instanceof BaziUserFragment;
    }

    /**
     * Hands the runnable to AppUtils.postDelayed together with this fragment and a delay of zero.
     */
    public final boolean post(Runnable invalid) {
        return com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, invalid, 0L);
    }

    /**
     * Banner 初始化模板
     *
     * @param banner  BannerViewPager 实例
     * @param imgList 轮播数据列表
     */
    public final void setupBanner(BannerViewPager banner, ArrayList imgList) {
        banner.setVisibility(View.VISIBLE);
        banner.setIndicatorStyleRoundRect();
        // The indicator takes a normal and a checked color resource, and its slider is dimen5 wide
        // in both states.
        banner.setIndicatorSliderColor(
                getColorById(R.color.red_normal_color),
                getColorById(R.color.red_checked_color)
        );
        banner.setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dimen5),
                getResources().getDimensionPixelOffset(R.dimen.dimen5));

        // Registering the banner as an observer lets it receive this fragment's lifecycle events.
        Lifecycle lifecycle = getLifecycle();
        lifecycle.addObserver(banner);
        banner.setLifecycleRegistry(lifecycle);
        banner.setAdapter(new banner.AdBannerAdapter());
        banner.setOnPageClickListener(new BannerClickListener(this, banner));
        // Pages change every 8000 ms.
        banner.setInterval(8000);

        // Page margin and reveal width are applied only when there are at least two images, so a
        // single image gets neither.
        if (imgList.size() > 1) {
            banner.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen10));
            banner.setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dimen10));
        }

        // create comes after every option is set and receives the image list as the pages.
        banner.create(imgList);
    }

    /**
     * Counts one pending load and posts a PostedHostTask carrying the string and 29 after
     * delayMillis, which is 300 ms. Each call is meant to be matched by one dismissLoading.
     */
    public final void postDelayedLoad(String clientUser1) {
        pendingCount++;
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new androidx.recyclerview.widget.PostedHostTask(this, clientUser1, 29)
                , delayMillis);
    }

    public final void openActivity(Class cls) {
        startActivity(new Intent(hostActivity, cls));
    }

    public BaseFragment() {
        super();
    }

    @Override
    public final boolean postDelayed2(Runnable caseRunnable, long id) {
        // Posting with this fragment as the token is what lets onDetach remove the runnable; the
        // long is the uptime at which it runs, not a delay.
        return MainThreadPoster.MAIN_HANDLER.postAtTime(caseRunnable, this, id);

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The activity is captured here for later calls; requireActivity throws if the fragment
        // has no activity.
        hostActivity = requireActivity();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if (usesEventBus() && !org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Initializer.init runs on every onCreate of every subclass.
        Initializer.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflates only when nothing is cached or the cached view has been garbage collected.
        if (viewRef == null || viewRef.get() == null) {
            View view = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, view);
            viewRef = new WeakReference<>(view);
            viewJustCreated = true;
        } else {
            // A cached view can still sit in its old container, and a view that already has a
            // parent cannot be added again, so it is detached first.
            ViewGroup parent = (ViewGroup) ((View) viewRef.get()).getParent();
            if (parent != null) {
                parent.removeView((View) viewRef.get());
            }
            viewJustCreated = false;
        }

        // initView runs only for a newly inflated view, so subclass setup happens once per inflate
        // and not on reuse.
        if (viewJustCreated) {
            initView();
        }
        viewReady = true;
        return ((View) viewRef.get());
    }

    @Override
    public final void onDetach() {
        // Removes every callback posted with this fragment as the token, so none of them runs
        // after detach while hostActivity is null.
        MainThreadPoster.MAIN_HANDLER.removeCallbacksAndMessages(this);
        this.hostActivity = null;
        super.onDetach();
        if (usesEventBus() && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        viewReady = false;
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    public abstract int getLayoutId();

    public final View getViewOrNull() {
        if (viewRef != null && viewRef.get() != null) {
            return ((View) viewRef.get());
        } else {
            return null;
        }
    }

    /** A view of the fragment's layout, of whatever view type the caller takes it as. */
    @SuppressWarnings("unchecked")
    public final <T extends View> T getViewById(int viewId) {
        if (viewRef != null && viewRef.get() != null) {
            // Returns null when no view is cached. The cast is unchecked, so asking for the wrong
            // view type fails with a ClassCastException at the caller's assignment.
            return (T) ((View) viewRef.get()).findViewById(viewId);
        }
        return null;
    }

    /** The same as {@link #getViewById(int)}, under the name many screens call. */
    public final <T extends View> T findView(int viewId) {
        return getViewById(viewId);
    }

    public final FragmentActivity getHostActivity() {
        return hostActivity;
    }

    public final int getColorById(int resId) {
        // Resolves the color through the fragment's current context, so it needs an attached
        // fragment.
        return ContextCompat.getColor(getContext(), resId);
    }

    protected abstract void initView();

    @Override
    public final void startActivity(Intent intent) {
        // Every launch from these fragments uses the right-in and right-out animations, which are
        // set right after the start call.
        super.startActivity(intent);
        hostActivity.overridePendingTransition(R.anim.activity_right_in,
                R.anim.activity_right_out);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        hostActivity.overridePendingTransition(R.anim.activity_right_in,
                R.anim.activity_right_out);
    }

    public final LoadingState getLoadingDialog() {
        // Created on the first call and reused after that.
        if (loadingDialog == null) {
            loadingDialog = new LoadingState(getContext());
        }
        return loadingDialog;
    }

    public final FragmentManager getFragmentManagerSafe() {
        if (getChildFragmentManager() != null) {
            return getChildFragmentManager();
        } else {
            return getFragmentManager();
        }
    }

    public View createTabView(int position, String tabName) {
        // Uses the inflater saved in onCreateView, so it works only after the view has been
        // created; the tab view is inflated without a parent.
        View view = inflater.inflate(R.layout.view_tablayout_line, null, false);
        ((TextView) view.findViewById(R.id.tv_tab_item)).setText(tabName);
        return view;
    }

    public final void dismissLoading() {
        // Example: after two postDelayedLoad calls, the first dismissLoading takes the count from
        // 2 to 1 and leaves the dialog open, and the second takes it to 0 and closes it. At 0 the
        // count stays 0.
        if (pendingCount > 0) {
            pendingCount--;
        }

        //这个检测非常有必要的，不然多次loading，一次dismissLoading也会直接关掉dialog
        if (pendingCount == 0) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

}
