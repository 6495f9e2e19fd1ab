package widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The footer of a paged list: shows 加载中, 加载失败 (tap to retry) or 没有更多了. State changes
 * are posted on handler through LoadingTask; loaded, finished and canLoadMore are the flags the
 * lists keep on it between pages.
 */
public class LoadingState extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_NO_MORE = 3;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public boolean loaded;
    public boolean finished;
    public boolean canLoadMore = true;
    public int state = STATE_IDLE;
    public final TextView textView;

    public LoadingState(Context context) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, pad, pad, pad);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setState(STATE_IDLE);
    }

    /**
     * 0 hides the text, 1 shows loading, 2 shows the retry text, 3 shows that nothing more follows.
     * Taps are only passed on in the retry state.
     */
    public final void setState(int state) {
        this.state = state;
        setClickable(state == STATE_ERROR);
        switch (state) {
            case STATE_LOADING:
                textView.setText("加载中...");
                textView.setVisibility(VISIBLE);
                break;
            case STATE_ERROR:
                textView.setText("加载失败，点击重试");
                textView.setVisibility(VISIBLE);
                break;
            case STATE_NO_MORE:
                textView.setText("没有更多了");
                textView.setVisibility(VISIBLE);
                break;
            default:
                textView.setText("");
                textView.setVisibility(GONE);
                break;
        }
    }

    public final void showLoading() {
        setState(STATE_LOADING);
    }

    /** No further page: loading by scroll stops until a refresh. */
    public final void showNoMore() {
        finished = true;
        canLoadMore = false;
        setState(STATE_NO_MORE);
    }

    public final void showEmpty() {
        showNoMore();
    }

    @Override
    public boolean performClick() {
        if (state != STATE_ERROR) {
            return false;
        }
        setState(STATE_LOADING);
        return super.performClick();
    }
}
