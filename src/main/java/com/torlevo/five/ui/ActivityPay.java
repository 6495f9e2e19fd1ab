/*
 * Shows an order's goods name and price and starts an Alipay payment through BCPay when the Alipay
 * row is tapped. onCreate must run first: it reads goodsName, price in cents (default 100) and
 * payType from the intent, and takes channelId from the current user id, all of which onClick
 * uses. The asynchronous result arrives in payCallback. That callback hides the loading indicator,
 * then on the UI thread either posts an EventResponse carrying payType and closes the screen on
 * success, or shows a toast describing the outcome.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.torlevo.five.R;

import com.torlevo.five.util.AppUtils;

import app.user.UserSession;

import app.base.BaseActivity;

import g6.EventResponse;

import app.toast.ToastUtil;

public class ActivityPay extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    public String goodsName = "";

    public int channelId;
    public int price;
    public int payType;

    public TextView tvGoodsName;
    public TextView tvPrice;


    @Override
    public void onClick(View v) {

        // Only taps on the Alipay row act. The loading indicator shown here is hidden by
        // payCallback once the payment reports back.
        if (v.getId() == R.id.ll_alipay) {
            showLoadingDelayed("支付中...");
            if (goodsName != null) {
                // Names longer than 16 characters are cut to their first 14 and given a trailing
                // ellipsis, so a 20-character name is sent as 17 characters. Shorter names go as
                // they are, and a null name is replaced by a fixed goods label.
                if (goodsName.length() > 16) {
                    goodsName = goodsName.substring(0, 14);
                    goodsName = goodsName + "...";
                    // price is passed in cents as is. The third argument joins channelId and the
                    // app version name, so user 42 on version 1.2 gives lf42v1.2.
                    BCPay.getInstance(this).reqAliPaymentAsync(
                            goodsName,
                            price,     //订单总金额, 单位为分
                            "lf" + channelId + "v" + AppUtils.getVersionName(this),
                            null,
                            payCallback);
                } else {
                    BCPay.getInstance(this).reqAliPaymentAsync(
                            goodsName,
                            price,
                            "lf" + channelId + "v" + AppUtils.getVersionName(this),
                            null,
                            payCallback);
                }
            } else {
                BCPay.getInstance(this).reqAliPaymentAsync(
                        "购买服务",
                        price,
                        "lf" + channelId + "v" + AppUtils.getVersionName(this),
                        null,
                        payCallback);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("订单信息");

        tvGoodsName = (TextView) findViewById(R.id.tv_goodsName);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        LinearLayout llAli = (LinearLayout) findViewById(R.id.ll_alipay);
        llAli.setOnClickListener(this);

        goodsName = getIntent().getStringExtra("goodsName");
        price = getIntent().getIntExtra("price", 100);
        payType = getIntent().getIntExtra("type", 0);

        tvGoodsName.setText(goodsName);
        // Price is held in cents, so dividing by 100.0 gives the amount in yuan; the default 100
        // displays as 1.0.
        tvPrice.setText(price / 100.0 + "元");

        // channelId is read only here, so payments started from this screen carry the user id
        // current at creation.
        channelId = UserSession.instance.getUserId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //支付回调
    public BCCallback payCallback = new BCCallback() {
        @Override
        public void done(final BCResult bcResult) {
            // The result is cast to BCPayResult without a check. hideLoading runs at once, while
            // the toast, event and finish are posted with runOnUiThread so they run on the main
            // thread whichever thread calls done.
            final BCPayResult d = (BCPayResult) bcResult;
            hideLoading();


            ActivityPay.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String res = "";
                    String result = d.getResult();
                    // On SUCCESS, the EventBus event carries the payType read from the intent and
                    // the screen closes. Any other result leaves the screen open.
                    if (result.equals("SUCCESS")) {
                        ToastUtil.show("支付成功");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventResponse(payType));

                        finish();
                    } else {
                        // CANCEL, FAIL and UNKNOWN each map to their own message. FAIL lists the
                        // error code, message and detail, but a PAY_FACTOR_NOT_SET error whose
                        // detail starts with the Alipay-parameter prefix is replaced by a fixed
                        // notice. Any other result string shows invalid return.
                        if (result.equals("CANCEL"))
                            res = "取消支付";
                        else if (result.equals("FAIL")) {
                            res = "支付失败, 原因: " + d.getErrCode() +
                                    " # " + d.getErrMsg() +
                                    " # " + d.getDetailInfo();
                            if (d.getErrMsg().equals("PAY_FACTOR_NOT_SET") && d.getDetailInfo().startsWith("支付宝参数")) {
                                res = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                            }
                        } else if (result.equals("UNKNOWN"))
                            res = "订单状态未知";
                        else
                            res = "invalid return";

                        ToastUtil.show(res);
                    }
                    d.getId();
                }
            });
        }
    };


}
