/*
 * Stand-in for the Android-PullToRefresh library's PullToRefreshBase, written for this project: a
 * vertical layout around a scrolling view. Pulling down at its top (or up at its bottom, as the
 * mode allows) opens a header (footer) line; letting go past the threshold calls the refresh
 * listener and keeps the line open until onRefreshComplete.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told of any pull, from either end. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Told of pulls from the start and from the end separately. */
    public interface OnRefreshListener2 {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;
    private OnRefreshListener2 onRefreshListener2;
    private boolean refreshing;
    private TextView pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (56 * context.getResources().getDisplayMetrics().density);
        header = line(context);
        footer = line(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
    }

    private static TextView line(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        return line;
    }

    /** Makes the scrolling view, with the attributes the layout gave this view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        onRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Closes the open header or footer once the refresh has finished. */
    public final void onRefreshComplete() {
        refreshing = false;
        if (pulling != null) {
            setLineHeight(pulling, 0);
            pulling = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                return startsPull(event.getY() - downY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return super.onTouchEvent(event);
        }
        if (pulling == null) {
            // Touches that no child took (an empty list) can start a pull here too.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                startsPull(event.getY() - downY);
            }
            return true;
        }
        int pulled = (int) Math.abs(event.getY() - downY) / 2;
        boolean start = pulling == header;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setLineHeight(pulling, pulled);
                pulling.setText(pulled >= threshold ? (start ? "释放立即刷新" : "释放立即加载") : (start ? "下拉刷新" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
                if (pulled >= threshold) {
                    refreshing = true;
                    setLineHeight(pulling, threshold);
                    pulling.setText(start ? "正在刷新..." : "正在加载...");
                    callRefreshListener(start);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    /** Whether a move of dy from the touch start begins a pull at an end the mode allows. */
    private boolean startsPull(float dy) {
        if (dy > touchSlop && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
            pulling = header;
        } else if (dy < -touchSlop && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
            pulling = footer;
        }
        return pulling != null;
    }

    private void callRefreshListener(boolean start) {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        } else if (onRefreshListener2 != null) {
            if (start) {
                onRefreshListener2.onPullDownToRefresh();
            } else {
                onRefreshListener2.onPullUpToRefresh();
            }
        }
    }

    private static void setLineHeight(TextView line, int height) {
        line.getLayoutParams().height = height;
        line.requestLayout();
    }
}
