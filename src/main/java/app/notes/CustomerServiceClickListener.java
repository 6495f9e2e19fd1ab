/*
 * Confirm action of a bottom dialog that opens customer-service chat. If the installed WeChat
 * reports a high enough API level, an open-customer-service request is sent through the WeChat
 * open SDK. Otherwise the same chat page is opened in an in-app web page. The dialog's other
 * action does nothing.
 */
package app.notes;

import app.base.BottomDialog;
import app.ui2.ConfirmCallback;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.util.AdMsgRouter;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class CustomerServiceClickListener implements ConfirmCallback {
    public final ActivityNoteComment activity;

    public CustomerServiceClickListener(ActivityNoteComment activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult2(BottomDialog dialog) {
        final ActivityNoteComment a = activity;
        IWXAPI api = WXAPIFactory.createWXAPI(a, "WECHAT_APP_ID");
        int wxSdkVersion = api.getWXAppSupportAPI();

        // getWXAppSupportAPI returns the API level of the installed WeChat. Below the fixed
        // threshold, the web page path is used instead of the SDK request.
        if (wxSdkVersion >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "WECOM_CORP_ID";
            req.url = "https://work.weixin.qq.com/kfid/KF_ID";
            api.sendReq(req);
        } else {
            AdMsgRouter.openWebPage(a, "https://work.weixin.qq.com/kfid/KF_ID", "打开微信在线客服");
        }
    }

    @Override
    public final void onPicked(BottomDialog dialog) {
        // do nothing
    }

}
