/*
 * Handles the outcome of loadVideos for ActivityVideo. A result resets the list and the loading
 * footer, then, unless the activity is finishing, replaces or extends the adapter's rows according
 * to loadMode and shows the empty state for a failed, empty or short page. A failure shows a retry
 * target that requests the same page and toasts a network message.
 */
package app.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespVideo;
import com.torlevo.five.ui.wish.video.ActivityVideo;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;
import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import widget.LoadingState;
import widget.LoadingTask;

import java.util.ArrayList;

public final class VideoRequestCallback implements ResultCallback {
    public final ActivityVideo activity;

    public VideoRequestCallback(ActivityVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onResult3(Object obj) {

        activity.pullToRefreshListView.setVisibility(View.VISIBLE);
        // After any result, pulling is limited to the start edge; further pages come from
        // VideoScrollListener.
        activity.pullToRefreshListView.setMode(Mode.PULL_FROM_START);
        activity.pullToRefreshListView.onRefreshComplete();
        LoadingState loadingHelper = activity.getLoadingHelper();
        // Reopening canLoadMore lets the scroll listener ask for the next page; it cleared the
        // flag when it sent this one.
        loadingHelper.canLoadMore = true;
        LoadingState.handler.post(new LoadingTask(loadingHelper, 0));
        activity.hideLoading();

        // The cleanup above runs first, so the list never stays stuck refreshing, but no data is
        // stored once the activity is closing.
        if (activity.isFinishing()) {
            return;
        }

        activity.videoResponse = (RespVideo) obj;
        try {
            if (activity.videoResponse != null) {
                if (activity.videoResponse.isResult()) {
                    ArrayList<RespVideo.Video> videos = activity.videoResponse.getDataList();
                    if (videos != null && videos.size() > 0) {
                        // A refresh drops the old rows before the new page is added; a load-more
                        // keeps them, so a second page of 10 after a first page of 10 leaves 20
                        // rows.
                        if (activity.loadMode == LoadMode.REFRESH) {
                            activity.videoAdapter.videos.clear();
                        }
                        VideoAdapter adapter = activity.videoAdapter;
                        adapter.videos.addAll(activity.videoResponse.getDataList());
                        adapter.notifyDataSetChanged();
                        // A short page means there is nothing more to load.
                        if (videos.size() < 10) {
                            activity.getLoadingHelper().showEmpty();
                        }
                    } else {
                        activity.getLoadingHelper().showEmpty();
                    }
                } else {
                    activity.getLoadingHelper().showEmpty();
                    ToastUtil.show(activity.videoResponse.getMsg());
                }
            } else {
                activity.getLoadingHelper().showEmpty();
                ToastUtil.show("数据解析错误");
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the list keeps the rows it
            // already had.
            e.printStackTrace();
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        if (activity.pullToRefreshListView != null) {
            activity.pullToRefreshListView.onRefreshComplete();
        }
        LoadingState loadingHelper = activity.getLoadingHelper();
        // Kept false so reaching the end of the list does not request again while the error shows;
        // only a retry tap or a pull reloads.
        loadingHelper.canLoadMore = false;
        LoadingState.handler.post(new LoadingTask(loadingHelper, 2));
        activity.getLoadingHelper().setOnClickListener(new VideoRetryListener(this));
        activity.hideLoading();

        ToastUtil.show("网络异常，请检查网络状况");
    }
}
