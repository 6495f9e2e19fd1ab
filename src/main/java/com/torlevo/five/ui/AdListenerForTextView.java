/*
 * Handles an ad-request result for an IntegralMyFragment by showing the first ad's remark as rule
 * text. This happens only when the host activity is alive, the response reports success and the
 * list is non-empty. It then reveals ruleLayout, puts the remark into the collapsible text view,
 * limits it to two collapsed lines and asks for a relayout.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.widget.CollapsibleTextView2;

import java.util.ArrayList;

public final class AdListenerForTextView implements ResultCallback {
    public final IntegralMyFragment owner;

    public AdListenerForTextView(IntegralMyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
    }

    @Override
    public final void onResult3(Object result) {
        IntegralMyFragment fragment = this.owner;
        Activity hostActivity = fragment.hostActivity;
        if (hostActivity != null && !hostActivity.isFinishing()) {
            RespAd ad = (RespAd) result;
            if (ad != null) {
                try {
                    if (ad.isResult()) {
                        ArrayList<RespAd.AdMsg> dataList = ad.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            // Only the first ad is used, and any further entries in the list are
                            // ignored.
                            RespAd.AdMsg msg = dataList.get(0);
                            fragment.ruleLayout.setVisibility(View.VISIBLE);
                            CollapsibleTextView2 ruleText = fragment.ruleText;
                            // String concatenation turns a null remark into the four-letter text
                            // null instead of throwing.
                            String remark = "" + msg.getRemark();
                            ruleText.contentText.setText(remark, TextView.BufferType.NORMAL);
                            // The line limit is set after the text, and requestLayout follows so
                            // the view measures again with two collapsed lines.
                            ruleText.collapsedLines = 2;
                            ruleText.requestLayout();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
