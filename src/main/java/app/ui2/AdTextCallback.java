/*
 * Fills an InfoDialog's title and body from an ad response. Whenever the response is unusable or
 * the request fails, it shows one fixed HTML notice in the body instead. onResult3 first checks
 * that the dialog's activity exists and is not finishing, then reads only the first entry of the
 * response list; attachRequest is the error path.
 */
package app.ui2;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import java.util.ArrayList;

public final class AdTextCallback implements ResultCallback {
    public final InfoDialog host;

    public AdTextCallback(InfoDialog host) {
        this.host = host;
    }

    @Override
    public void onResult3(Object obj) {
        InfoDialog activity = host;
        // Stops when the dialog has no activity, so views of a torn-down screen are never touched.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(activity) == null) {
            return;
        }
        boolean isFinishing = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(activity).isFinishing();
        // A finishing activity gets no update at all, not even the fixed notice.
        if (!isFinishing) {
            RespAd ad = (RespAd) obj;
            // A null response leaves the dialog as it is rather than showing the notice.
            if (ad == null) {
                return;
            }
            try {
                if (ad.isResult()) {
                    ArrayList<RespAd.AdMsg> il = ad.getDataList();
                    if (il != null) {
                        if (il.size() > 0) {
                            // Only the first entry is shown; any later entries are ignored.
                            RespAd.AdMsg cfg = il.get(0);
                            String code = cfg.getRemark();
                            // String concatenation turns a null title into the text "null" instead
                            // of throwing.
                            host.titleView.setText("" + cfg.getTitle());
                            // An empty or null remark keeps whatever body text the dialog already
                            // has.
                            if (!TextUtils.isEmpty(code)) {
                                host.contentView.setText(AppUtils.fromHtml(code));
                            }
                            return;
                        }
                        // The list exists but is empty, so the fixed notice is shown.
                        host.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱support@mail.example"));
                        return;
                    }
                    // The result flag is true but the list is null, so the fixed notice is shown.
                    host.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱support@mail.example"));
                    return;
                }
                // A false result flag shows the fixed notice.
                host.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱support@mail.example"));
            } catch (Exception e) {
                e.printStackTrace();
                host.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱support@mail.example"));
            }
        }
    }

    @Override
    public void attachRequest(ErrorInfo errorInfo) {
        // A failed request shows the same notice as an empty response.
        host.contentView.setText(AppUtils.fromHtml("本应用部分信息来源于互联网，如果无意中侵犯了您的版权，请与我们联系，我们将在3个工作日内删除相关内容。<br>联系邮箱support@mail.example"));
    }
}
