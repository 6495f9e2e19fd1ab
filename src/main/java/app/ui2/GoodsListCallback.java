/*
 * Receives the result of the shop-advert request for BaziUserDialog2 and sets whether the shop
 * section shows. A non-empty list replaces the adapter's ads and shows both the title and the
 * list. An empty reply or an error hides both.
 */
package app.ui2;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

import com.torlevo.five.model.resp.RespAd;

import java.util.ArrayList;

/**
 * Fills the shop list of BaziUserDialog2 with the "zysmgoods" adverts; with none, the shop title
 * and list stay hidden.
 */
public final class GoodsListCallback implements ResultCallback {
    public final BaziUserDialog2 dialog;

    public GoodsListCallback(BaziUserDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult3(Object result) {
        RespAd response = (RespAd) result;
        // A null response, a false result flag and a null list all count as empty.
        ArrayList<RespAd.AdMsg> list = response != null && response.isResult() ? response.getDataList() : null;
        if (list == null || list.isEmpty()) {
            dialog.shopTitleLayout.setVisibility(View.GONE);
            dialog.shopList.setVisibility(View.GONE);
            return;
        }
        // The list is assigned before notifyDataSetChanged so the redraw reads the new ads.
        dialog.shopAdapter.ads = list;
        dialog.shopAdapter.notifyDataSetChanged();
        dialog.shopTitleLayout.setVisibility(View.VISIBLE);
        dialog.shopList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // An error hides the section exactly as an empty reply does.
        dialog.shopTitleLayout.setVisibility(View.GONE);
        dialog.shopList.setVisibility(View.GONE);
    }
}
