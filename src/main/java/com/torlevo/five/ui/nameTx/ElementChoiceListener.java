/*
 * Handles clicks in ActivityGoodName's element-choice popup. It closes the popup, maps the tapped
 * view to a keyword code from "0" to "5" with matching title-bar text on the host activity, then
 * starts a refresh on the host's refresh layout once the keyword is set.
 */
package com.torlevo.five.ui.nameTx;

import android.view.View;

import com.torlevo.five.R;

public final class ElementChoiceListener implements View.OnClickListener {

    public final ActivityGoodName.CustomAttachPopup popup;

    public ElementChoiceListener(ActivityGoodName.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
        // Any other view id leaves keyword and title unchanged, but the refresh below still runs.
        int id = v.getId();
        if (id == R.id.ll_no) {
            popup.host.keyword = "0";
            popup.host.setTitleBarText("五行不缺");
        } else if (id == R.id.ll_gold) {
            popup.host.keyword = "1";
            popup.host.setTitleBarText("喜用金");
        } else if (id == R.id.ll_wood) {
            popup.host.keyword = "2";
            popup.host.setTitleBarText("喜用木");
        } else if (id == R.id.ll_water) {
            popup.host.keyword = "3";
            popup.host.setTitleBarText("喜用水");
        } else if (id == R.id.ll_fire) {
            popup.host.keyword = "4";
            popup.host.setTitleBarText("喜用火");
        } else if (id == R.id.ll_earth) {
            popup.host.keyword = "5";
            popup.host.setTitleBarText("喜用土");
        }
        popup.host.refreshLayout.autoRefresh();
    }

}
