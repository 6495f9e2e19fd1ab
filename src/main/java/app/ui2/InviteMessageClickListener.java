/*
 * Handles the buttons of a message input dialog. Action 0 sends the typed text as an invite
 * message, and any other action dismisses the dialog.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.BaseRespBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.toast.ToastUtil;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import network.RequestFactory;

public final class InviteMessageClickListener implements View.OnClickListener {
    public final int action;
    public final MessageInputDialog dialog;

    public InviteMessageClickListener(MessageInputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final MessageInputDialog messageInputDialog = this.dialog;
                String content = messageInputDialog.contentEdit.getText().toString();
                // Only exactly empty text is rejected. Text made only of whitespace is still sent.
                if (content.equals("")) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                int fromUserId = messageInputDialog.fromUserId;
                int toUserId = messageInputDialog.toUserId;
                ApiClient.getInstance();
                // Receives the reply, parsed as BaseRespBean, with the dialog as its target.
                TaskDispatcher callback = new TaskDispatcher(4, messageInputDialog);
                // Body shape:
                // {"serviceid":"InviteMessage","dataList":[{"fuid":from,"tuid":to,"content":text}]}.
                JSONObject request = new JSONObject();
                JSONObject message = new JSONObject();
                JSONArray dataList = new JSONArray();
                try {
                    request.put("serviceid", "InviteMessage");
                    message.put("fuid", fromUserId);
                    message.put("tuid", toUserId);
                    message.put("content", content);
                    dataList.put(0, message);
                    request.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance()
                        .enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.app.example/svc/ThemeGroup/InviteMessage.action?"),
                        new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
