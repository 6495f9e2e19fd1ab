/*
 * Replaces SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project, on
 * top of SwipeRefreshLayout: pulling the content down refreshes (OnRefreshListener), scrolling it
 * to its end loads more (OnLoadMoreListener); finishRefresh/finishLoadMore end them. While a
 * refresh or a load runs, the header (top) or footer (bottom) view is shown over the content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Unlike SmartRefreshLayout, which moves the content with the finger and draws its own header and
 * footer in the gap this opens, this stub leaves the pull to SwipeRefreshLayout's spinner. It only
 * shows or hides the header and footer views over the content. It has no pull-up either: loading
 * more starts only when a scroll change leaves the content at its end.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    public boolean enableRefresh = true;
    public boolean enableLoadMore;
    /** Set once load-more was switched on or off by hand; else a load-more listener switches it on. */
    public boolean manualLoadMore;
    /** Take part in nested scrolling with the content (a RecyclerView). */
    public boolean enableNestedScroll = true;
    /** Load more as soon as the content is scrolled to its end. */
    public boolean enableAutoLoadMore = true;
    /** Let the content show its over-scroll effect at its ends. */
    public boolean enableOverScrollDrag = true;
    // Named in full: SwipeRefreshLayout has its own OnRefreshListener.
    public com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    public com.scwang.smartrefresh.layout.listener.OnLoadMoreListener loadMoreListener;

    private View header;
    private View footer;
    private boolean loading;
    private boolean noMoreData;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::checkContentEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                showPart(header, true);
                refreshListener.onRefresh(this);
            } else {
                finishRefresh(3000, true, null);
            }
        });
        footer = defaultFooterCreator != null ? defaultFooterCreator.createRefreshFooter(context, this)
                : textPart("正在加载...");
        if (defaultHeaderCreator != null) {
            header = defaultHeaderCreator.createRefreshHeader(context, this);
        }
    }

    /** Adds the header and footer after the content, which the base takes as its first child. */
    private void attachParts() {
        for (View part : new View[]{header, footer}) {
            if (part != null && part.getParent() == null) {
                addView(part);
            }
        }
        showPart(header, isRefreshing());
        showPart(footer, loading);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachParts();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    private TextView textPart(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(text);
        return view;
    }

    private void showPart(View part, boolean show) {
        if (part != null) {
            part.setVisibility(show ? VISIBLE : GONE);
            part.bringToFront();
        }
    }

    public SmartRefreshLayout setRefreshHeader(View newHeader) {
        removeView(header);
        header = newHeader;
        if (footer.getParent() != null) {
            attachParts();
        }
        return this;
    }

    /** Colours of the spinner background and the footer: background, then text and spinner. */
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            setProgressBackgroundColorSchemeResource(colorIds[0]);
            footer.setBackgroundResource(colorIds[0]);
        }
        if (colorIds.length > 1) {
            setColorSchemeResources(colorIds[1]);
            if (footer instanceof TextView) {
                ((TextView) footer).setTextColor(getContext().getColor(colorIds[1]));
            }
        }
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // SmartRefreshLayout switches load-more on only for a non-null listener that was not
        // overruled by hand. This stub switches it on for a null listener too, unless
        // manualLoadMore is set.
        enableLoadMore = enableLoadMore || !manualLoadMore;
        return this;
    }

    /** The content: the child that is none of the header, the footer and the base's spinner. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer
                    && !child.getClass().getName().startsWith("androidx.swiperefreshlayout")) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        return !enableRefresh || loading || super.canChildScrollUp();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return enableNestedScroll && super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        for (View part : new View[]{header, footer}) {
            if (part != null) {
                part.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        if (header != null) {
            header.layout(0, 0, right - left, header.getMeasuredHeight());
        }
        footer.layout(0, height - footer.getMeasuredHeight(), right - left, height);
        View content = content();
        if (content != null) {
            // In SmartRefreshLayout, enableOverScrollDrag lets the content be dragged past its
            // ends. This stub only switches the content's own over-scroll effect on or off.
            content.setOverScrollMode(enableOverScrollDrag ? OVER_SCROLL_IF_CONTENT_SCROLLS : OVER_SCROLL_NEVER);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachParts();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    private void checkContentEnd() {
        View content = content();
        if (enableAutoLoadMore && enableLoadMore && !noMoreData && !loading && !isRefreshing() && content != null
                && !content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            loading = true;
            showPart(footer, true);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore(2000, true, false);
            }
        }
    }

    /** Starts a refresh as if the user had pulled. */
    public boolean autoRefresh() {
        if (!enableRefresh || isRefreshing() || loading) {
            return false;
        }
        setRefreshing(true);
        showPart(header, true);
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /**
     * success is ignored here. SmartRefreshLayout's header shows a failed state when it is false.
     */
    public SmartRefreshLayout finishRefresh(int delayed, boolean success, Boolean noMore) {
        postDelayed(() -> {
            setRefreshing(false);
            showPart(header, false);
            if (noMore != null) {
                setNoMoreData(noMore);
            }
        }, delayed);
        return this;
    }

    /**
     * success is ignored here. SmartRefreshLayout's footer shows a failed state when it is false.
     */
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        postDelayed(() -> {
            loading = false;
            showPart(footer, false);
            setNoMoreData(noMore);
        }, delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true, null);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }
}
