/*
 * Turns each Message into UI or callback work chosen by the kind fixed at construction; the
 * no-argument Handler constructor binds it to the looper of the thread that creates it. Kinds 0
 * and 1 redraw a countdown button held in static fields of SmsCountdown or CountdownState, with
 * msg.what as the seconds left. At zero they also cancel and clear that class's Timer and restore
 * the button. Any kind other than 0, 1 and 2 reads a payment result map from msg.obj and passes a
 * parsed status code and the memo to the static callback in AlipayResultHandler.
 */
package com.torlevo.five.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.R;

import pay.AlipayResultHandler;

import java.util.Map;
import java.util.Set;
import java.util.Timer;

public final class CountdownMessageHandler extends Handler {
    /**
     * Selects the branch of handleMessage and cannot change, so one instance serves exactly one
     * role.
     */
    public final int kind;

    public CountdownMessageHandler(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 0:
                // A what of 0 ends the countdown. Nulling the timer matters because
                // SmsCountdown.startCountdown only creates a new Timer when this field is null;
                // the button is then re-enabled and hidden.
                if (msg.what == 0) {
                    if (SmsCountdown.countdownTimer != null) {
                        SmsCountdown.countdownTimer.cancel();
                        SmsCountdown.countdownTimer = null;
                    }
                    SmsCountdown.button.setText("");
                    SmsCountdown.button.setEnabled(true);
                    SmsCountdown.button.setBackgroundResource(R.drawable.shape_sms1);
                    SmsCountdown.button.setTextColor(Color.WHITE);
                    SmsCountdown.button.setVisibility(View.GONE);
                } else {
                    // For example what=45 shows "45秒后点击", and the button stays disabled until a 0
                    // arrives.
                    SmsCountdown.button.setText(msg.what + "秒后点击");
                    SmsCountdown.button.setEnabled(false);
                    SmsCountdown.button.setBackgroundResource(R.drawable.shape_sms2);
                    SmsCountdown.button.setTextColor(-7368817);
                }
                super.handleMessage(msg);
                return;
            case 1:
                // Same teardown as kind 0, except the button stays visible and gets the 获取验证码
                // label back.
                if (msg.what == 0) {
                    if (CountdownState.timer != null) {
                        CountdownState.timer.cancel();
                        CountdownState.timer = null;
                    }
                    CountdownState.button.setText("获取验证码");
                    CountdownState.button.setEnabled(true);
                    CountdownState.button.setBackgroundResource(R.drawable.shape_sms1);
                    CountdownState.button.setTextColor(Color.WHITE);
                } else {
                    // While counting, the label is just the number with an s suffix, e.g. what=30
                    // shows "30s".
                    CountdownState.button.setText(msg.what + "s");
                    CountdownState.button.setEnabled(false);
                    CountdownState.button.setBackgroundResource(R.drawable.shape_sms2);
                    CountdownState.button.setTextColor(-7368817);
                }
                super.handleMessage(msg);
                return;
            case 2:
                int what = msg.what;
                return;
            default:
                // Only what == 1 is handled here; any other code returns without calling the
                // callback.
                if (msg.what == 1) {
                    // payment result map: status code, raw result and memo text
                    Map result = (Map) msg.obj;
                    String status = null;
                    String memo;
                    if (result == null) {
                        memo = null;
                    } else {
                        memo = null;
                        for (String key : (Set<String>) result.keySet()) {
                            if (TextUtils.equals(key, "resultStatus")) {
                                status = (String) result.get(key);
                                continue;
                            }
                            if (TextUtils.equals(key, "result")) {
                                String payload = (String) result.get(key);
                                continue;
                            }
                            if (TextUtils.equals(key, "memo")) {
                                memo = (String) result.get(key);
                            }
                        }
                    }
                    // -1 stays when resultStatus is absent, the map is null or the text is not
                    // numeric, since Integer.parseInt throws NumberFormatException for null as
                    // well; "9000" would give 9000.
                    int resultCode = -1;
                    try {
                        resultCode = Integer.parseInt(status);
                    } catch (NumberFormatException e) {
                    }
                    // AlipayResultHandler.callback must be set before such a message arrives, as
                    // it is dereferenced directly.
                    AlipayResultHandler.callback.onPayResult(resultCode, memo);
                }
                return;
        }
    }
}
