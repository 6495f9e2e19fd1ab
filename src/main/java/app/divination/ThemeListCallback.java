/*
 * Result callback for a theme-list request from ActivityZysmCore. On a result it hides loading,
 * stores the response on the activity and opens ActvityNoteTab for each theme whose code equals
 * themeCode. A null or unsuccessful response, an empty list or no matching code shows the
 * coming-soon toast instead. On error it hides loading and shows the same toast.
 */
package app.divination;

import android.content.Intent;
import android.text.TextUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import com.torlevo.five.ui.zysm.ActivityZysmCore;

import java.util.ArrayList;

public final class ThemeListCallback implements ResultCallback {
    public final ActivityZysmCore activity;
    public final String themeCode;

    public ThemeListCallback(ActivityZysmCore activity, String themeCode) {
        super();
        this.activity = activity;
        this.themeCode = themeCode;
    }

    @Override
    public final void onResult3(Object msg) {
        // When the activity is null or finishing nothing happens, and loading is not hidden
        // either.
        if (!(activity == null || activity.isFinishing())) {
            activity.hideLoading();
            // The cast expects a RespThemeList, and the activity keeps the response even when no
            // theme matches.
            activity.themeList = (RespThemeList) msg;
            if (activity.themeList != null) {
                if (activity.themeList.isResult()) {
                    ArrayList<RespThemeList.Theme> dataList = activity.themeList.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        boolean notFound = true;

                        // The loop does not stop at a match, so duplicate codes each start their
                        // own screen.
                        for (RespThemeList.Theme theme : dataList) {
                            String tc = theme.getTcode();
                            // A theme with an empty code never matches.
                            if (!TextUtils.isEmpty(tc) && tc.equals(themeCode)) {
                                Intent intent = new Intent();
                                // The flag extra carries a fixed label for the theme's post list,
                                // and the theme itself is passed along as a second extra.
                                intent.putExtra("flag", "主题下面的帖子列表");
                                intent.putExtra("theme", theme);
                                intent.setClass(activity, ActvityNoteTab.class);
                                activity.startActivity(intent);
                                notFound = false;
                            }
                        }

                        if (notFound) {
                            ToastUtil.show("敬请期待");
                        }
                    } else {
                        ToastUtil.show("敬请期待");
                    }
                } else {
                    ToastUtil.show("敬请期待");
                }
            } else {
                ToastUtil.show("敬请期待");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // Every error ends in the same toast that an empty result gives.
        activity.hideLoading();
        ToastUtil.show("敬请期待");
    }
}
