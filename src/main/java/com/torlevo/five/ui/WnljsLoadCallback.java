/*
 * Fills the WnljsFragment's container from a RespWnljs reply, reaching the fragment through the
 * PostedHostTask's host. Loading is dismissed first, on both success and error. If the activity is
 * alive and the list is non-empty, the list is stored on the fragment and old rows are removed.
 * One view_shuji row is then inflated for each entry whose name has at least three dash-separated
 * parts. Each row shows the third part as the reminder and the annotation with line breaks before
 * 吉象 and 凶象.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.PostedHostTask;

import app.callback2.ResultCallback;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWnljs;

import app.error.ErrorInfo;

import java.util.Iterator;

import app.text.TextHelper;

public final class WnljsLoadCallback implements ResultCallback {

    public final PostedHostTask host;

    public WnljsLoadCallback(PostedHostTask x2) {
        this.host = x2;
    }

    @Override
    public final void onResult3(Object obj) {
        PostedHostTask x2 = this.host;
        ((WnljsFragment) x2.host).dismissLoading();
        // The loading indicator is already dismissed above, so it is cleared even when this check
        // drops the reply.
        if (((WnljsFragment) x2.host).getActivity() == null || ((WnljsFragment) x2.host).getActivity().isFinishing()) {
            return;
        }
        RespWnljs respWnljs = (RespWnljs) obj;
        // An empty reply returns here, so the earlier rows and the stored list stay as they were.
        if (respWnljs.getDataList() == null || respWnljs.getDataList().size() <= 0) {
            return;
        }
        ((WnljsFragment) x2.host).wnljsList = respWnljs.getDataList();
        if (((WnljsFragment) x2.host).wnljsList != null && ((WnljsFragment) x2.host).wnljsList.size() > 0) {
            // Rows share MATCH_PARENT width and WRAP_CONTENT height. The container is emptied
            // first, so a repeated reply does not stack duplicate rows.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ((WnljsFragment) x2.host).container.removeAllViews();
            Iterator it = ((WnljsFragment) x2.host).wnljsList.iterator();
            while (it.hasNext()) {
                RespWnljs.Wnljs wnljs = (RespWnljs.Wnljs) it.next();
                WnljsFragment fragment = (WnljsFragment) x2.host;
                View viewInflate = fragment.inflater.inflate(R.layout.view_shuji, fragment.container, false);
                TextView textView = (TextView) viewInflate.findViewById(R.id.condition);
                TextView textView2 = (TextView) viewInflate.findViewById(R.id.key);
                TextView textView3 = (TextView) viewInflate.findViewById(R.id.tvContent);
                // The name is split on "-"; the third part is the reminder text
                String[] strArrSplit = wnljs.getName().split("-");
                // A name like "a-b-c" splits into three parts and shows "c". Names with fewer
                // parts are skipped, and their inflated view is never added.
                if (strArrSplit != null && strArrSplit.length > 2) {
                    textView.setText("今日提醒：" + strArrSplit[2]);
                    // Each 吉象 and 凶象 starts a new line indented by four spaces, and the whole text
                    // gets a leading four-space indent.
                    String strReplace = wnljs.getAnnotation().replace("吉象", "\n    吉象").replace("凶象", "\n    凶象");
                    TextHelper.appendAndSet(new StringBuilder("    "), strReplace, textView3);
                    ((WnljsFragment) x2.host).container.addView(viewInflate, layoutParams);
                }
            }
        }
    }

    /**
     * On error only the loading indicator is dismissed; the container keeps its rows.
     */
    @Override
    public final void attachRequest(ErrorInfo apiError) {
        ((WnljsFragment) this.host.host).dismissLoading();
    }
}
