/*
 * Result callback for a theme list request that stores the RespThemeList on ThemeListFragment.
 * When the result holds a usable list, it gives that list to the fragment's adapter and refreshes
 * both the list and its scroll bar. A null model and an unsuccessful result only show a toast.
 */
package app.home;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespThemeList;

import java.util.ArrayList;

public final class ThemeListCallback implements ResultCallback {
    public final ThemeListFragment fragment;

    public ThemeListCallback(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult3(Object model) {
        // Nothing is written once the activity is gone or finishing, so a late response cannot
        // touch a dead screen.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.themeList = (RespThemeList) model;
        RespThemeList bean = fragment.themeList;
        if (bean == null) {
            ToastUtil.show("数据解析错误");
        } else if (bean.isResult()) {
            ArrayList<RespThemeList.Theme> themes = fragment.themeList.getDataList();
            // A null list shows nothing. An empty list, or a null from AppUtils.getFromEnd(themes, 1), only
            // shows a toast and keeps the old data.
            if (themes != null) {
                if (themes.size() == 0 || com.tencent.mm.opensdk.modelbiz.AppUtils.getFromEnd(themes, 1) == null) {
                    ToastUtil.show("暂无更多数据~");
                } else {
                    // The adapter's themes field is replaced, not added to, before the adapter is
                    // notified and a scroll bar update is scheduled for the recycler view.
                    fragment.adapter.themes = themes;
                    fragment.adapter.notifyDataSetChanged();
                    fragment.scrollBar.scheduleUpdate(fragment.recyclerView);
                }
            }
        } else {
            // An unsuccessful result shows the response's own message as the toast.
            ToastUtil.show(fragment.themeList.getMsg());
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {

    }
}
