/*
 * Handles the server's reply to posting a comment or a reply from the note comment screen, and
 * updates that activity's input, toasts and list. A top-level comment (targetUid 0) reloads the
 * reply list from page 1. A reply to an existing comment is appended locally to that comment's
 * reply list and shown without a reload. Either way, the reply target is then reset to the note
 * author. The class reads and writes the activity's fields (targetUid, commentPos, fromUid, page,
 * noteAdapter) directly.
 */
package app.notes;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.event.PointsHolder;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class CommentPostCallback implements ResultCallback {
    public final ActivityNoteComment activity;
    /**
     * Text that was sent; it is copied into the locally built reply entry because the response
     * does not carry it.
     */
    public final String content;

    public CommentPostCallback(ActivityNoteComment activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onResult3(Object obj) {
        final ActivityNoteComment a = activity;
        // Every branch touches the activity's views, so nothing runs once the activity is gone or
        // finishing.
        if (a != null && !a.isFinishing()) {
            a.hideLoading();
            // The result is expected to be a BaseRespBean; any other type throws
            // ClassCastException, and null falls through to the parse-error toast.
            BaseRespBean bean = (BaseRespBean) obj;
            if (bean != null) {
                if (bean.isResult()) {
                    a.commentInput.setText("");
                    if (a.inputHelper != null) a.inputHelper.hidePanel();
                    // When the post also earned points, a PointsHolder event goes out on EventBus
                    // so points displays can refresh, and the server's own message replaces the
                    // fixed success text.
                    if (bean.isPonit_add()) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                        ToastUtil.show(bean.getMsg());
                    } else {
                        ToastUtil.show("发表成功");
                    }

                    if (a.noteAdapter != null) {
                        // targetUid 0 means the post answered the note itself, so the new comment
                        // is fetched by reloading from page 1 rather than inserted locally.
                        if (a.targetUid == 0) {
                            a.page = 1;
                            a.loadReplyList(1, a.note.getId());
                        } else {
                            List items = a.noteAdapter.items;
                            if (items != null && items.size() > 0) {
                                // commentPos is the index of the comment being answered; only a
                                // non-empty list is checked, so an index past the end throws
                                // IndexOutOfBoundsException.
                                RespWishComment.WishCommentBean followComment = (RespWishComment.WishCommentBean) a.noteAdapter.items.get(a.commentPos);
                                if (followComment != null) {
                                    ArrayList<RespWishComment.ReplayData> replayList = followComment.getReplyData();
                                    // Both branches build the same ReplayData; they differ only in
                                    // appending to the existing list or attaching a new
                                    // one-element list.
                                    if (replayList != null && replayList.size() > 0) {
                                        RespWishComment rsp = new RespWishComment();
                                        // ReplayData is an inner class, so an enclosing
                                        // RespWishComment instance is needed just to construct it.
                                        RespWishComment.ReplayData replayData = rsp.new ReplayData();
                                        replayData.setFuid(a.fromUid);
                                        replayData.setFnickname(a.fromNickname);
                                        replayData.setTuid(a.targetUid);
                                        replayData.setTnickname(a.targetNickname);
                                        replayData.setContent(content);
                                        replayData.setOperateTime(AppUtils.getCurrentTime());
                                        replayList.add(replayData);
                                        a.noteAdapter.notifyDataSetChanged();
                                    } else {
                                        ArrayList<RespWishComment.ReplayData> list = new ArrayList<>();
                                        RespWishComment rsp = new RespWishComment();
                                        RespWishComment.ReplayData replayData = rsp.new ReplayData();
                                        replayData.setFuid(a.fromUid);
                                        replayData.setFnickname(a.fromNickname);
                                        replayData.setTuid(a.targetUid);
                                        replayData.setTnickname(a.targetNickname);
                                        replayData.setContent(content);
                                        replayData.setOperateTime(AppUtils.getCurrentTime());
                                        list.add(replayData);
                                        followComment.setReplyData(list);
                                        a.noteAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    // Clearing the target sends the next post to the note author (the targetUid 0
                    // path), and the hint is set back to match.
                    a.targetUid = 0;
                    a.targetNickname = "";
                    a.commentInput.setHint("回复楼主");

                } else {
                    ToastUtil.show(bean.getMsg());
                }
            } else {
                ToastUtil.show("数据解析错误");
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        final ActivityNoteComment a = activity;
        // On request failure only the loading indicator is dismissed; the input text and reply
        // target are left as they were.
        a.hideLoading();
    }

}
