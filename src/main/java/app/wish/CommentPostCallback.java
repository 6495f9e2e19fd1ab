/*
 * Handles the result of posting a comment or a reply on a wish. The constructor captures the
 * sender, receiver and text so a successful reply can be shown locally without a reload. A
 * top-level comment (toUid 0) resets to page 1 and reloads, while a reply is appended to the
 * replies of the comment at index replyCount. When the post earned points, a PointsHolder event
 * goes out on EventBus and the server's message is shown.
 */
package app.wish;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.event.PointsHolder;
import app.toast.ToastUtil;

public final class CommentPostCallback implements ResultCallback {
    public final ActivityXyqComment activity;
    /**
     * Copies of what was sent, used to build the local reply entry; toUid 0 marks a top-level
     * comment.
     */
    public final String content;
    public final int fromUid;
    public final String fromNickname;
    public final int toUid;
    public final String toNickname;

    public CommentPostCallback(ActivityXyqComment activity, int toUid, int fromUid, String fromNickname, String toNickname, String content) {
        this.activity = activity;
        this.toUid = toUid;
        this.fromUid = fromUid;
        this.fromNickname = fromNickname;
        this.toNickname = toNickname;
        this.content = content;
    }

    @Override
    public final void onResult3(Object result) {
        ActivityXyqComment activityXyqComment = this.activity;
        if (activityXyqComment != null && !activityXyqComment.isFinishing()) {
            activityXyqComment.hideLoading();
            BaseRespBean baseRespBean = (BaseRespBean) result;
            // A null result counts as a failed post.
            if (baseRespBean == null) {
                ToastUtil.show("发表失败");
                return;
            }
            if (baseRespBean.isResult()) {
                // The input is cleared only on success, so a failed post keeps the text for
                // another try.
                activityXyqComment.contentEdt.setText("");
                if (baseRespBean.isPonit_add()) {
                    // Subscribers such as AddXyqDiandengFragment refresh the VIP level from the
                    // session when this event arrives.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
                    ToastUtil.show(baseRespBean.getMsg());
                } else {
                    ToastUtil.show("发表成功");
                }
                CommentListAdapter commentListAdapter = activityXyqComment.commentAdapter;
                if (commentListAdapter != null) {
                    // A top-level comment reloads page 1 in REFRESH mode, so the new comment comes
                    // from the server instead of being inserted locally.
                    if (this.toUid == 0) {
                        activityXyqComment.loadState = LoadMode.REFRESH;
                        activityXyqComment.pageIndex = 1;
                        activityXyqComment.loadComments(1, activityXyqComment.walllist.getId());
                        return;
                    }
                    ArrayList items = commentListAdapter.items;
                    // replyCount serves as the index of the comment being replied to, so it must
                    // lie within 0 to size - 1 of the item list.
                    if (items != null && items.size() > 0 && commentListAdapter.items.get(activityXyqComment.replyCount) != null) {
                        RespWishComment.WishCommentBean wishCommentBean = (RespWishComment.WishCommentBean) commentListAdapter.items.get(activityXyqComment.replyCount);
                        ArrayList<RespWishComment.ReplayData> replyData = wishCommentBean.getReplyData();
                        // With no existing replies, a new one-element list is set on the bean;
                        // otherwise the entry is appended to the existing list. Both branches
                        // build the same entry, stamped with the current time.
                        if (replyData == null || replyData.size() <= 0) {
                            ArrayList<RespWishComment.ReplayData> newReplyData = new ArrayList<>();
                            // ReplayData is an inner class, so it needs an enclosing
                            // RespWishComment instance, and a throwaway one is created for that.
                            RespWishComment.ReplayData reply = new RespWishComment().new ReplayData();
                            reply.setFuid(this.fromUid);
                            reply.setFnickname(this.fromNickname);
                            reply.setTuid(this.toUid);
                            reply.setTnickname(this.toNickname);
                            reply.setContent(this.content);
                            reply.setOperateTime(AppUtils.getCurrentTime());
                            newReplyData.add(reply);
                            wishCommentBean.setReplyData(newReplyData);
                            commentListAdapter.notifyDataSetChanged();
                            return;
                        }
                        RespWishComment.ReplayData reply = new RespWishComment().new ReplayData();
                        reply.setFuid(this.fromUid);
                        reply.setFnickname(this.fromNickname);
                        reply.setTuid(this.toUid);
                        reply.setTnickname(this.toNickname);
                        reply.setContent(this.content);
                        reply.setOperateTime(AppUtils.getCurrentTime());
                        replyData.add(reply);
                        commentListAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                ToastUtil.show(baseRespBean.getMsg());
            }
        }
    }

    /**
     * On failure the loading view is hidden and the error's string form is shown; the typed text
     * is kept.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        this.activity.hideLoading();
        ToastUtil.show(errorInfo.toString());
    }
}
