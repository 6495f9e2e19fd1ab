/*
 * Fills the fragment's record flipper from a RespGetAllRecode result, one inflated item view per
 * record, and hides the flipper when the request fails, the result flag is false or the list is
 * empty. The response is stored on the fragment's recodeData field before anything is shown.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGetAllRecode;
import com.torlevo.five.util.AppUtils;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;

import java.util.ArrayList;

public final class RecordListCallback implements ResultCallback {

    public final PaipanFragment fragment;

    public RecordListCallback(PaipanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object result) {
        // With a detached or finishing host there are no views worth updating, so the result is
        // dropped.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        fragment.recodeData = (RespGetAllRecode) result;
        if (fragment.recodeData.isResult()) {
            fragment.allRowsNumText.setText(String.valueOf(fragment.recodeData.getAllrowsNum()));

            ArrayList<RespGetAllRecode.Recode> dataList = fragment.recodeData.getDataList();
            // The total count is set before this check, so an empty list still shows it.
            if (dataList == null || dataList.isEmpty()) {
                fragment.recordFlipper.setVisibility(View.GONE);
                return;
            }

            fragment.recordFlipper.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated callback from stacking duplicate items.
            fragment.recordFlipper.removeAllViews();
            for (RespGetAllRecode.Recode record : dataList) {
                View recodeView = View.inflate(
                        fragment.getContext(), R.layout.item_flipper_recode, null);
                TextView titleView = recodeView.findViewById(R.id.tv_title);
                TextView timeView = recodeView.findViewById(R.id.tv_time);

                StringBuilder text = new StringBuilder();
                // An empty area and the value "月球" both become the prefix "用户".
                if (TextUtils.isEmpty(record.getArea()) || "月球".equals(record.getArea()))
                    text.append("用户");
                else
                    text.append(record.getArea());
                if (!TextUtils.isEmpty(record.getName())) {
                    Object name = record.getName();
                    // A longer name is cut to its first char, so a three-char name adds one char.
                    if (name.toString().length() > 1) {
                        name = name.toString().charAt(0);
                    }
                    text.append(name);
                }
                // Any non-empty sex other than "男" is given "女士".
                if (!TextUtils.isEmpty(record.getSex()))
                    text.append("男".equals(record.getSex()) ? "先生" : "女士");
                text.append("参与了：").append(record.getType());
                titleView.setText(text.toString());
                // With no operate time the time view keeps its layout text.
                if (!TextUtils.isEmpty(record.getOperateTime())) {
                    timeView.setText(AppUtils.formatTime(
                            AppUtils.dateFormat(), record.getOperateTime()));
                }

                fragment.recordFlipper.addView(recodeView);
            }
        } else {
            fragment.recordFlipper.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // A request error hides the flipper but leaves the count text as it was.
        fragment.recordFlipper.setVisibility(View.GONE);
    }
}
