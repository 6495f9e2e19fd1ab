/*
 * Handles both outcomes of one theme-list request: a reply goes through onResult3 and a failure
 * through attachRequest. Both end the fragment's loading state, but onResult3 first returns
 * without changing anything when the host activity is gone or finishing.
 */
package app.divination;

import android.content.Intent;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Reply to the theme list requested from a category of ResultCateFragment: opens the post list
 * of the theme whose code is the category's flag, or says 敬请期待 when there is none.
 */
public final class AppConfig2 implements ResultCallback {
    public final ResultCateFragment fragment;
    public final String themeCode;

    public AppConfig2(ResultCateFragment fragment, String themeCode) {
        this.fragment = fragment;
        this.themeCode = themeCode;
    }

    @Override
    public final void onResult3(Object result) {
        ResultCateFragment fragment = this.fragment;
        if (fragment.hostActivity == null || fragment.hostActivity.isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        // Kept on the fragment even when it is null or unsuccessful, so the fragment always holds
        // the latest reply.
        fragment.themeListResp = (RespThemeList) result;
        boolean found = false;
        if (fragment.themeListResp != null && fragment.themeListResp.isResult()) {
            ArrayList<RespThemeList.Theme> themes = fragment.themeListResp.getDataList();
            if (themes != null) {
                for (RespThemeList.Theme theme : themes) {
                    // Themes with an empty code never match; only the first theme whose code
                    // equals themeCode opens, and the break stops the search there.
                    if (!TextUtils.isEmpty(theme.getTcode()) && theme.getTcode().equals(this.themeCode)) {
                        Intent intent = new Intent();
                        intent.putExtra("flag", "主题下面的帖子列表");
                        intent.putExtra("theme", theme);
                        intent.setClass(fragment.hostActivity, ActvityNoteTab.class);
                        fragment.startActivity(intent);
                        found = true;
                        break;
                    }
                }
            }
        }
        // Also reached when the reply is null, unsuccessful or has no list, so each of those cases
        // shows the toast too.
        if (!found) {
            ToastUtil.show("敬请期待");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // A failed request shows no toast and skips the host check that onResult3 makes.
        this.fragment.dismissLoading();
    }
}
