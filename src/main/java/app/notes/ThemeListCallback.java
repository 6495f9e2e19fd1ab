/*
 * Applies the theme-list response to ThemeListFragment. On error it hides the list, shows the
 * network-error view and a toast, and dismisses loading. A result is applied only while the host
 * activity is open: the list is shown, loading is dismissed and the response is stored in
 * fragment.themeList. A successful non-empty page is then added to the adapter. An empty page, a
 * failed response or a null response shows a toast instead. Each of those branches ends the
 * pull-to-refresh spinner with onRefreshComplete.
 */
package app.notes;

import android.app.Activity;
import android.view.View;

import com.torlevo.five.model.resp.RespThemeList;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import app.toast.ToastUtil;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

public final class ThemeListCallback implements ResultCallback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        ThemeListFragment fragment = this.fragment;
        fragment.dismissLoading();
        // Swaps the list for the error view; a handled result in onResult3 swaps them back.
        fragment.netErrorView.setVisibility(View.VISIBLE);
        fragment.pullRefreshList.setVisibility(View.GONE);
        ToastUtil.show("施主，您的网没了");
    }

    @Override
    public void onResult3(Object result) {
        ThemeListFragment fragment = this.fragment;
        Activity activity = fragment.hostActivity;
        if (activity != null && !activity.isFinishing()) {
            fragment.netErrorView.setVisibility(View.GONE);
            fragment.pullRefreshList.setVisibility(View.VISIBLE);
            fragment.dismissLoading();
            fragment.themeList = (RespThemeList) result;
            RespThemeList themeList = fragment.themeList;
            if (themeList != null) {
                if (themeList.isResult()) {
                    ArrayList<RespThemeList.Theme> dataList = fragment.themeList.getDataList();
                    // An empty page, or one that fails the AppUtils.getFromEnd check, counts as the end. page
                    // steps back so the next load asks for the same page.
                    if (dataList.size() == 0 || AppUtils.getFromEnd(dataList, 1) == null) {
                        ToastUtil.show("暂无更多数据~");
                        fragment.page--;
                        fragment.pullRefreshList.setVisibility(View.VISIBLE);
                        fragment.pullRefreshList.setMode(Mode.PULL_FROM_START);
                        fragment.pullRefreshList.onRefreshComplete();
                    } else {
                        // A refresh replaces the loaded themes; any other loadState appends the
                        // new page after them.
                        if (fragment.loadState == LoadMode.REFRESH) {
                            fragment.adapter.themes.clear();
                        }
                        dataList.size();
                        ThemeListAdapter adapter = fragment.adapter;
                        adapter.themes.addAll(dataList);
                        adapter.notifyDataSetChanged();
                        fragment.pullRefreshList.setVisibility(View.VISIBLE);
                        fragment.pullRefreshList.setMode(Mode.PULL_FROM_START);
                        fragment.pullRefreshList.onRefreshComplete();
                    }
                } else {
                    // The server reported failure, so its message is shown and the loaded themes
                    // stay as they were.
                    ToastUtil.show(fragment.themeList.getMsg());
                    fragment.pullRefreshList.onRefreshComplete();
                }
            } else {
                // A null response is reported with a data-parse-error toast.
                ToastUtil.show("数据解析错误");
                fragment.pullRefreshList.onRefreshComplete();
            }
        }
    }
}
