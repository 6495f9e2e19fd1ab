/*
 * Fills a DreamResultFragment from a dream lookup response. The loading indicator is dismissed and
 * the response is stored on the fragment. The first entry of the response's list then supplies the
 * main text, the count line and which of three extra buttons are shown. On a request error only
 * the loading indicator is dismissed.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespDream;
import com.torlevo.five.util.AppUtils;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

public final class DreamLoadCallback implements ResultCallback {
    @Override
    public final void onResult3(Object data) {
        DreamResultFragment fragment = this.host;
        // Returns before touching any view once the activity is gone or finishing, so in that case
        // the loading indicator stays up as well.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dismissLoading();
        // The response is stored on the fragment even when it is null or empty, replacing any
        // earlier one, while an empty result leaves the previous texts and button states as they
        // were.
        fragment.response = (RespDream) data;
        if (fragment.response != null && fragment.response.getDataList() != null
                && fragment.response.getDataList().size() > 0) {
            // Only the first list entry is used; blank content leaves the current text untouched,
            // and non-blank content is trimmed before formatting.
            if (!TextUtils.isEmpty(fragment.response.getDataList().get(0).getContent_1())) {
                fragment.contentText.setText(AppUtils.formatText(fragment.response.getDataList().get(0).getContent_1().trim()));
            }
            // The count is joined as it stands into a sentence saying how many people had the same
            // dream, e.g. a count of 12 gives 有12人做过相同的梦.
            fragment.sizeText.setText("有" + fragment.response.getDataList().get(0).getCount() + "人做过相同的梦");
            // Each extra button is VISIBLE only when its content is non-null and non-empty,
            // and GONE otherwise.
            if (fragment.response.getDataList().get(0).getContent_zy() == null || fragment.response.getDataList().get(0).getContent_zy().equals("")) {
                fragment.zyjmButton.setVisibility(View.GONE);
            } else {
                fragment.zyjmButton.setVisibility(View.VISIBLE);
            }
            if (fragment.response.getDataList().get(0).getContent_xl() == null || fragment.response.getDataList().get(0).getContent_xl().equals("")) {
                fragment.xlxjmButton.setVisibility(View.GONE);
            } else {
                fragment.xlxjmButton.setVisibility(View.VISIBLE);
            }
            if (fragment.response.getDataList().get(0).getContent_al() == null || fragment.response.getDataList().get(0).getContent_al().equals("")) {
                fragment.alfxButton.setVisibility(View.GONE);
            } else {
                fragment.alfxButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        // Unlike onResult3, this runs with no activity check.
        this.host.dismissLoading();
    }
    public final DreamResultFragment host;
    public DreamLoadCallback(DreamResultFragment host) {
        this.host = host;
    }
}
