/*
 * Replaces BannerViewPager 3.x (com.zhpan.bannerview), written for this project: a ViewPager2 of
 * the adapter's pages with an IndicatorView below them; it moves to the next page every interval
 * while its lifecycle is resumed, and reports taps on a page.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public int currentPosition;
    private final ViewPager2 viewPager;
    private final IndicatorView indicatorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private int interval = 3000;
    private int pageMargin;
    private int revealWidth;
    private boolean looping;
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int size = adapter == null ? 0 : adapter.getItemCount();
            if (size > 1) {
                // After the last page this scrolls smoothly back across every page to the first.
                // BannerViewPager, whose looping is on by default, instead keeps scrolling forward
                // through an endless item count.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % size, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(-1, -1));
        indicatorView = new IndicatorView(context);
        LayoutParams params = new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorView, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                indicatorView.setCurrentPosition(position);
            }
        });
    }

    public BannerViewPager<T> setIndicatorStyleRoundRect() {
        indicatorView.getIndicatorOptions().roundRect = true;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorView.getIndicatorOptions().normalSliderColor = normalColor;
        indicatorView.getIndicatorOptions().checkedSliderColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorView.getIndicatorOptions().normalSliderWidth = normalWidth;
        indicatorView.getIndicatorOptions().checkedSliderWidth = checkedWidth;
        indicatorView.notifyDataChanged();
        return this;
    }

    /** Starts and stops the loop with the lifecycle's resume and pause. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> bannerAdapter) {
        adapter = bannerAdapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    public BannerViewPager<T> setInterval(int millis) {
        interval = millis;
        return this;
    }

    /** Gap between neighbouring pages. */
    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    /** How much of the neighbouring pages shows at each side. */
    public BannerViewPager<T> setRevealWidth(int width) {
        revealWidth = width;
        return this;
    }

    /** Shows the pages of this data and starts the loop. */
    public void create(List<? extends T> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter must come before create");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        int side = revealWidth + pageMargin;
        pages.setPadding(side, 0, side, 0);
        pages.setClipToPadding(false);
        indicatorView.setPageSize(adapter.getItemCount());
        indicatorView.setVisibility(adapter.getItemCount() > 1 ? VISIBLE : GONE);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new java.util.ArrayList<>() : adapter.getData();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    public void startLoop() {
        stopLoop();
        looping = true;
        handler.postDelayed(loopRunnable, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (adapter != null && !looping) {
            startLoop();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
