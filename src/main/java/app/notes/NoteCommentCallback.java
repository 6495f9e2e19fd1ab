/*
 * Handles the comment-list response for ActivityNoteComment. On success it stores the response and
 * updates the post-time label. With no comments it may show the interpretation view; with comments
 * it hides that view and adds a disclaimer footer that depends on the note's tid. It then loads
 * the comments into the adapter by page and may show a reward reminder. Both the success and
 * failure paths end by showing or hiding the no-data message.
 */
package app.notes;

import android.view.View;

import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AppUtils;

import app.alert.AlertBuilder;
import app.base.BaseListAdapter;
import app.callback2.ResultCallback;
import alert.AlertDialogParams;
import app.error.ErrorInfo;
import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public final class NoteCommentCallback implements ResultCallback {
    public final ActivityNoteComment activity;

    public NoteCommentCallback(ActivityNoteComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult3(Object obj) {
        ActivityNoteComment activity = this.activity;
        // Refresh is finished before the isFinishing check, so the pull indicator stops even when
        // the screen is closing.
        activity.refreshHelper.finishRefresh();
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.wishCommentResp = (RespWishComment) obj;
            // A response that is not a RespWishComment, or is null, gives a null field here and a
            // parse-error toast.
            if (activity.wishCommentResp == null) {
                ToastUtil.show("数据解析错误");
            } else if (!activity.wishCommentResp.isResult()) {
                ToastUtil.show(activity.wishCommentResp.getMsg());
            } else {
                activity.nowTime = activity.wishCommentResp.getNowTime();
                activity.timeText.setText("发表时间：" + AppUtils.formatTime(activity.nowTime, activity.note.getOperateTime()) + "  " + activity.note.getArea());
                ArrayList<RespWishComment.WishCommentBean> comments = activity.wishCommentResp.getDataList();
                // The interpretation view is only shown for an empty list when the title contains
                // 梦; otherwise its visibility is left as it was.
                if (comments == null || comments.size() == 0) {
                    String str = activity.title;
                    if (str != null && str.contains("梦")) {
                        activity.interpretView.setVisibility(View.VISIBLE);
                    }
                } else {

                    activity.interpretView.setVisibility(View.GONE);
                    RespNoteList.Note note2 = activity.note;
                    if (note2 != null) {
                        // tid 13 and 18, 17, and 14 and 15 each get their own disclaimer text;
                        // other tids get no footer.
                        if (activity.note.getTid() == 13 || activity.note.getTid() == 18) {
                            activity.noteList.addFooterView(activity.footerView);
                            activity.bottomAlert.setText("以上论断是各位周易研究者依据易学八字理论分析而来，与本平台无关。仅供参考。");
                        } else if (activity.note.getTid() == 17) {
                            activity.noteList.addFooterView(activity.footerView);
                            activity.bottomAlert.setText("以上论断是各位紫微研究者依据传统命理学紫微斗数理论分析而来，与本平台无关。仅供参考。");
                        } else if (activity.note.getTid() == 14 || activity.note.getTid() == 15) {
                            activity.noteList.addFooterView(activity.footerView);
                            activity.bottomAlert.setText("以上论断是各位相学研究者依据相学基础概念分析而来，与本平台无关。仅供参考。");
                        }
                    }
                    // The reminder needs all four conditions: the note belongs to the current
                    // user, has a non-zero xspoint, remainingPoints equals that xspoint, and there
                    // are more than three comments. For example, xspoint 20, remainingPoints 20
                    // and 4 comments show it, while 3 comments do not.
                    if (activity.note.getUid() == activity.currentUid && activity.note.getXspoint() != 0 && activity.remainingPoints == activity.note.getXspoint() && comments.size() > 3) {
                        AlertBuilder builder = new AlertBuilder(activity);
                        AlertDialogParams params = builder.params;
                        params.title = "温馨提示";
                        params.message = "请为师傅的辛苦付出悬赏相应的积分！";
                        builder.setPositiveButton("好的", new CancelDialogListener(2));
                        builder.create().show();
                    }
                    // Page 1 replaces the list and later pages append. The page only advances when
                    // rowsNum is non-zero, so a zero there reloads the same page next time.
                    if (activity.page == 1) {
                        activity.noteAdapter.setItems(comments);
                    } else {
                        activity.noteAdapter.addItems(comments);
                    }
                    if (activity.wishCommentResp.getRowsNum() != 0) {
                        activity.page++;
                    }
                }
            }
            // Runs after every response that is not skipped, so a failed or empty load still
            // leaves the no-data message in step with what the adapter holds.
            BaseListAdapter adapter = activity.noteAdapter;
            if (adapter != null) {
                List<?> items = adapter.items;
                if (items != null && items.size() > 0) {
                    activity.noDataMsg.setVisibility(View.GONE);
                } else {
                    activity.noDataMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        ActivityNoteComment activity = this.activity;
        activity.hideLoading();
        activity.noDataMsg.setVisibility(View.VISIBLE);
        activity.refreshHelper.hideLoading();
        ToastUtil.show("" + errorInfo.toString());
    }
}
