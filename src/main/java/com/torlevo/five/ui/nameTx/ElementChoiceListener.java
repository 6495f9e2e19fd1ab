package com.torlevo.five.ui.nameTx;

import android.view.View;

import com.torlevo.five.R;

/**
 * Maps the chosen popup row to a keyword code from "0" to "5" and its title label, then reloads
 * the list.
 */
public final class ElementChoiceListener implements View.OnClickListener {

    public final ActivityGoodName.CustomAttachPopup popup;

    public ElementChoiceListener(ActivityGoodName.CustomAttachPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // Runs for every click, before the id is checked.
        popup.dismiss();
        int id = v.getId();
        if (id == R.id.ll_no) {
            popup.this$0.keyword = "0";
            popup.this$0.setTitleBarText("五行不缺");
        } else if (id == R.id.ll_gold) {
            popup.this$0.keyword = "1";
            popup.this$0.setTitleBarText("喜用金");
        } else if (id == R.id.ll_wood) {
            popup.this$0.keyword = "2";
            popup.this$0.setTitleBarText("喜用木");
        } else if (id == R.id.ll_water) {
            popup.this$0.keyword = "3";
            popup.this$0.setTitleBarText("喜用水");
        } else if (id == R.id.ll_fire) {
            popup.this$0.keyword = "4";
            popup.this$0.setTitleBarText("喜用火");
        } else if (id == R.id.ll_earth) {
            popup.this$0.keyword = "5";
            popup.this$0.setTitleBarText("喜用土");
        }
        // Runs even for an unmatched id, so the list reloads with the keyword unchanged.
        popup.this$0.refreshLayout.autoRefresh();
    }

}
