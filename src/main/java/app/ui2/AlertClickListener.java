/*
 * Handles the confirm tap of the exchange dialog: it checks the visible name and account inputs,
 * closes the dialog and sends one Convert request for the dialog's goods. ExchangeResultCallback
 * gets the answer.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespGoods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.http.HttpClient;
import app.toast.ToastUtil;
import network.RequestFactory;

/**
 * The exchange dialog's confirm button: checks the shown fields are filled, closes the dialog and
 * sends the exchange of the goods for the user in dialog.type; ExchangeResultCallback gets the
 * answer.
 */
public final class AlertClickListener implements View.OnClickListener {
    public final ExchangeDialog dialog;

    public AlertClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ExchangeDialog dialog = this.dialog;
        // Both inputs are trimmed, so input made only of spaces counts as empty and the sent
        // values carry no outer blanks.
        String name = dialog.nameInput.getText().toString().trim();
        String account = dialog.phoneInput.getText().toString().trim();
        // Only the fields the goods shows are required.
        if (dialog.nameInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入真实姓名");
            return;
        }
        if (dialog.phoneInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(account)) {
            ToastUtil.show("请填写完整的兑换信息");
            return;
        }
        // The activity is taken from the dialog before close(), and the callback is given it for
        // the answer.
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
        dialog.close();
        // Goes up by one for each request sent; taps that fail a check return earlier and leave it
        // as it was.
        dialog.pendingCount++;
        RespGoods.Goods goods = dialog.goods;
        ExchangeResultCallback callback = new ExchangeResultCallback(dialog, activity);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "Convert");
            // The user id sent is dialog.type; points is the goods' exchange price.
            data.put("uid", dialog.type);
            data.put("title", goods.getTitle());
            data.put("points", goods.getChange_price());
            data.put("name", name);
            data.put("account", account);
            // The time of the tap, formatted as year-month-day hour:minute:second.
            data.put("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            // The server takes its data as a one-element array, so the single object is put at
            // index 0.
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/Convert.action?"),
                new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
    }
}
