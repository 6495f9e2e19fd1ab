package scroll;

import android.widget.AbsListView;

import test.LoadMode;
import test.TestCategoryFragment;
import widget.LoadingState;
import widget.LoadingTask;

/**
 * Scroll listener of the paged lists. Kind 1 serves TestCategoryFragment: when the last row shows
 * and the previous page has answered (and more may follow), the footer shows loading and the next
 * page is requested once.
 */
public final class ScrollDispatcher implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ScrollDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (kind != 1 || totalItemCount == 0 || view.getLastVisiblePosition() != totalItemCount - 1) {
            return;
        }
        TestCategoryFragment fragment = (TestCategoryFragment) target;
        LoadingState state = fragment.getLoadingDialog();
        if (!state.loaded || state.finished) {
            return;
        }
        state.loaded = false;
        LoadingState.handler.post(new LoadingTask(state, LoadingState.STATE_LOADING));
        fragment.loadMode = LoadMode.LOAD_MORE;
        fragment.page++;
        fragment.requestPage(fragment.page, fragment.category);
    }
}
