/*
 * Handles the note-list response for NoteListFragment. It stops the refresh state, rejects missing
 * or failed responses with a network toast, and keeps the server time for later time labels. It
 * then replaces the list on page 1 or appends to it, advancing pageNum only when rows were
 * reported. Errors on the first page also show a network hint.
 */
package app.notes;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import app.ui2.MultiClickListener;

import java.util.ArrayList;

/**
 * Receives the note-list response and fills the list page by page.
 */
public final class NoteListCallback2 implements ResultCallback {
    public final NoteListFragment fragment;
    public NoteListCallback2(NoteListFragment f) { fragment = f; }

    @Override
    public final void onResult3(Object data) {
        NoteListFragment nlf = fragment;
        // The refresh state and hint are cleared before the finishing check, so they stop even
        // when the fragment's activity is gone.
        nlf.refreshListHelper.finishRefresh();
        com.tencent.mm.opensdk.modelbiz.AppUtils.hideHint(nlf);
        if (nlf.getActivity()==null || nlf.getActivity().isFinishing()) {
            return;
        }
        nlf.respNoteList = (RespNoteList) data;
        if (nlf.respNoteList==null) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
            return;
        }
        if (!nlf.respNoteList.isResult()) {
            com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
            return;
        }
        // getNowTime is saved as keyword, which NoteViewHolder2 passes to formatTime for each row.
        nlf.keyword = nlf.respNoteList.getNowTime();
        ArrayList<RespNoteList.Note> subscribers = nlf.respNoteList.getDataList();
        if (subscribers!=null && subscribers.size()>0) {
            int pageNum = nlf.pageNum;
            NoteListAdapter adapter = nlf.adapter;
            if (pageNum==1) adapter.setItems(subscribers);
            else adapter.addItems(subscribers);
            int rowsNum = nlf.respNoteList.getRowsNum();
            // For example, page 1 with rows replaces the items and pageNum becomes 2; if rowsNum
            // is 0 the items are still shown but the next request repeats the same page.
            if (rowsNum!=0) {
                // 数据非空才累加页数
                nlf.pageNum++;
            }
        } else if (nlf.pageNum==1) {
            nlf.setButtonListener(R.string.hint_layout_no_data, null);
        } else {
            ToastUtil.show("暂无更多数据~");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        NoteListFragment nlf = fragment;
        com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkErrorToast();
        nlf.refreshListHelper.hideLoading();
        // Only a failed first page gets the full-page hint with a MultiClickListener built with
        // code 21 and this callback; later pages get just the toast.
        if (nlf.pageNum == 1) {
            MultiClickListener listener = new MultiClickListener(21, this);
            com.tencent.mm.opensdk.modelbiz.AppUtils.showNetworkHint(nlf, listener);
        }
    }
}
