/*
 * Handles the result of a like request sent from a note row. On success it shows the note's like
 * count plus one in that row and marks the note as liked by the viewer. NoteActionClickListener2
 * then refuses a second like before sending any request.
 */
package app.notes;

import android.app.Activity;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespNoteList;
import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

/**
 * Receives the response after liking a note and updates the like count.
 */
public final class LikeCallback
implements ResultCallback {
    public final NoteViewHolder2 holder;
    public final RespNoteList.Note note;

    public LikeCallback(NoteViewHolder2 h, RespNoteList.Note n) {
        holder = h;
        note = n;
    }

    @Override
    public final void onResult3(Object body) {
        RespNoteList.Note bean=note;
        NoteViewHolder2 viewHolder=holder;
        Activity activity=viewHolder.adapter.fragment.hostActivity;
        if (activity==null || activity.isFinishing()) return;
        try {
            BaseRespBean resp=(BaseRespBean) body;
            if (resp==null) {
                ToastUtil.show("数据解析错误");
                return;
            }
            if (!resp.isResult()) {
                String msg=resp.getMsg();
                ToastUtil.show(msg);
                return;
            }
            // Only the label shows the new count, for example upNum 4 gives "超赞 5".
            int upNum=bean.getUpNum()+1;
            viewHolder.loveCountView.setText("超赞 "+upNum);
            bean.setMyUp(true);
            ToastUtil.show("点赞了^_^");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // On a request error only the fragment's loading indicator is dismissed, and no toast is
        // shown.
        this.holder.adapter.fragment.dismissLoading();
    }
}
