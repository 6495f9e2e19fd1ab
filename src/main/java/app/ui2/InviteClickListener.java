/*
 * Click handler shared by the invite-code dialog's buttons, with the action code choosing its
 * role: 0 closes the dialog, 1 submits the entered code, and any other value opens the contact
 * page. Submitting checks the dialog's state, then sends the code for the signed-in user through
 * HttpClient, and MultiCallback handles the reply.
 */
package app.ui2;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.api.ApiClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calc.MultiCallback;
import app.home.ActionTask;
import app.http.HttpClient;
import network.RequestFactory;
import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.util.AdMsgRouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InviteClickListener implements View.OnClickListener {

    public final int action;

    public final AddCodeDialog dialog;

    public InviteClickListener(AddCodeDialog addCodeDialog, int i) {
        this.action = i;
        this.dialog = addCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        AddCodeDialog addCodeDialog;
        switch (this.action) {
            case 0:
                this.dialog.close();
                return;
            case 1:
                String obj;
                addCodeDialog = this.dialog;
                // Checks run in this order: a code already stored on the dialog blocks
                // resubmission, an empty field is rejected, and a user id of 0 counts as signed
                // out and opens the login screen instead.
                if (!TextUtils.isEmpty(addCodeDialog.code)) {
                    ToastUtil.show("您已经输入过邀请码");
                } else if (TextUtils.isEmpty(addCodeDialog.etCode.getText().toString())) {
                    ToastUtil.show("请先输入邀请码");
                } else {
                    int userId = UserSession.instance.getUserId();
                    if (userId != 0) {
                        obj = addCodeDialog.etCode.getText().toString();
                        // The count goes up before the request, and an ActionTask tied to the
                        // dialog runs 200 ms later.
                        addCodeDialog.count++;
                        new Handler().postDelayed(new ActionTask(26, addCodeDialog), 200);
                        ApiClient.getInstance();
                        MultiCallback uiCallback = new MultiCallback(19, addCodeDialog, obj, false);
                        // The body is
                        // {"serviceid":"BandFrom","dataList":[{"id":userId,"sCode":code}]}. A
                        // JSONException is only logged, and the request is still sent.
                        JSONObject jSONObject = new JSONObject();
                        JSONObject jSONObject2 = new JSONObject();
                        JSONArray jSONArray = new JSONArray();
                        try {
                            jSONObject.put("serviceid", "BandFrom");
                            jSONObject2.put("id", userId);
                            jSONObject2.put("sCode", obj);
                            jSONArray.put(0, jSONObject2);
                            jSONObject.put("dataList", jSONArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON becomes a GET request; Dispatcher parses the reply as
                        // BaseRespBean and passes it to the MultiCallback built above.
                        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(jSONObject, "http://api.service.example/app/reportsCatacory/BandFrom.action?"), new DispatchHolder(new Dispatcher(13, uiCallback, BaseRespBean.class, false)));
                    } else {
                        com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(addCodeDialog).startActivity(new Intent(addCodeDialog.context, ActivityLogin.class));
                    }
                }
                return;
            default:
                addCodeDialog = this.dialog;
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(addCodeDialog), "联系我们");
                return;
        }
    }
}
