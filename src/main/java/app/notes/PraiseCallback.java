/*
 * Handles the like request for one row. If the host activity is alive and the server reports
 * success, the holder's like text shows the count plus one, the note is marked as liked and a
 * toast confirms it. Otherwise the server message or a parse-error toast is shown. On request
 * failure the fragment's loading indicator is dismissed.
 */
package app.notes;

import android.app.Activity;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespNoteList;

public final class PraiseCallback implements ResultCallback {
    public final NoteViewHolder holder;
    public final RespNoteList.Note note;

    public PraiseCallback(NoteViewHolder holder, RespNoteList.Note note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public final void onResult3(Object obj) {
        RespNoteList.Note note = this.note;
        NoteListFragment2 fragment = holder.adapter.fragment;
        Activity activity = fragment.hostActivity;
        if (activity != null && !activity.isFinishing()) {
            try {
                BaseRespBean bean = (BaseRespBean) obj;
                if (bean != null) {
                    if (bean.isResult()) {
                        // The shown count is computed from the note, e.g. upNum 4 displays 5;
                        // upNum itself is not changed here.
                        holder.loveText.setText("超赞 " + (note.getUpNum() + 1));
                        note.setMyUp(true);
                        ToastUtil.show("点赞了^_^");
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                } else {
                    ToastUtil.show("数据解析错误");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        holder.adapter.fragment.dismissLoading();
    }

}
