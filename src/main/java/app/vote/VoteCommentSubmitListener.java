/*
 * Click handler for sending a comment on ActivityVoteDetail. Non-empty text is wrapped in a JSON
 * request with serviceid AddVoteComment and a one-element dataList holding the vote code, the
 * current user id and the text. The request is queued through HttpClient with a Dispatcher that
 * parses a BaseRespBean and hands it to VoteCommentSendCallback. Empty text only shows a prompt
 * toast.
 */
package app.vote;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import network.RequestFactory;
import app.toast.ToastUtil;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;

public final class VoteCommentSubmitListener implements View.OnClickListener {

    public final ActivityVoteDetail activity;

    public VoteCommentSubmitListener(ActivityVoteDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 评论
        String commentText = activity.commentEdit.getText().toString();
        if (!TextUtils.isEmpty(commentText)) {
            String vcode = activity.vote.getVcode();
            int userId = activity.currentUserId;

            // Loading is shown before the request is queued; VoteCommentSendCallback hides it on
            // either outcome.
            activity.showLoadingDelayed("");
            // 发表评论
            ApiClient.getInstance();
            VoteCommentSendCallback callback = new VoteCommentSendCallback(activity);
            JSONObject request = new JSONObject();
            JSONObject data = new JSONObject();
            JSONArray dataList = new JSONArray();
            try {
                request.put("serviceid", "AddVoteComment");
                data.put("vcode", vcode);
                data.put("uid", userId);
                data.put("content", commentText);
                // Putting at index 0 gives an array of exactly one object.
                dataList.put(0, data);
                request.put("dataList", dataList);
            } catch (JSONException e) {
                // A JSONException is only printed, so the request is still sent with whatever
                // fields were already added.
                e.printStackTrace();
            }
            // The JSON is turned into a GET request, and the Dispatcher routes the parsed
            // BaseRespBean reply to the callback built above.
            HttpClient.getInstance()
                    .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.vote-service.example/app/News/AddVoteComment.action?"),
                    new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
        } else {
            // An empty box sends nothing and shows a prompt to type a comment.
            ToastUtil.show("请输入评论内容");
        }
    }
}
