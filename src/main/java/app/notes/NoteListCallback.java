/*
 * Handles the note-list response for NoteListFragment2. It stops the refresh and the hint, and
 * ignores the response when the host activity is gone or finishing. It then stores the response
 * and fills the fragment's adapter page by page. On failure it shows an error toast and, on the
 * first page only, a network hint with a retry handler built from this callback.
 */
package app.notes;

import android.app.Activity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import app.ui2.MultiClickListener;

import java.util.ArrayList;

public final class NoteListCallback implements ResultCallback {
    public final NoteListFragment2 fragment;

    public NoteListCallback(NoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object obj) {
        NoteListFragment2 fragment = this.fragment;

        fragment.refreshHelper.finishRefresh();
        AppUtils.hideHint(fragment);
        Activity activity = fragment.hostActivity;
        if (!(activity == null || activity.isFinishing())) {
            // The response is saved on the fragment even when it is null or a failed result.
            fragment.noteList = (RespNoteList) obj;
            if (fragment.noteList == null) {
                AppUtils.showNetworkErrorToast();
            } else if (!fragment.noteList.isResult()) {
                AppUtils.showNetworkErrorToast();
            } else {
                fragment.timeFormat = fragment.noteList.getNowTime();
                ArrayList<RespNoteList.Note> notes = fragment.noteList.getDataList();
                // An empty first page shows the no-data hint layout; an empty later page only
                // shows a no-more-data toast.
                if (notes == null || notes.size() <= 0) {
                    if (fragment.page == 1) {
                        fragment.setButtonListener(R.string.hint_layout_no_data, null);
                    } else {
                        ToastUtil.show("暂无更多数据~");
                    }
                } else {
                    if (fragment.page == 1) {
                        fragment.adapter.setItems(notes);
                    } else {
                        fragment.adapter.addItems(notes);
                    }
                    // page advances only when rowsNum is non-zero, so the next load asks for the
                    // following page.
                    if (fragment.noteList.getRowsNum() != 0) {
                        fragment.page++;
                    }
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        NoteListFragment2 fragment = this.fragment;
        AppUtils.showNetworkErrorToast();
        fragment.refreshHelper.hideLoading();
        // Later pages keep their listed items, so the network hint replaces the content only when
        // page 1 fails.
        if (fragment.page == 1) {
            AppUtils.showNetworkHint(fragment, new MultiClickListener(19, this));
        }
    }
}
