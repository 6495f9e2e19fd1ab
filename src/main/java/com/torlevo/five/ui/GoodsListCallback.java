/*
 * Filters the goods list for the exchange screen down to items whose change_price is at most
 * EmuiIntegralTabExchange.lastTotalPoints, then gives that subset to the fragment's adapter.
 * Request errors are ignored.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;

import java.util.ArrayList;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;

/**
 * Callback for goods list loaded from GoodsFragment.
 * Keeps only the goods whose price the user's points cover.
 */
public final class GoodsListCallback implements ResultCallback {

    public final GoodsFragment fragment;

    public GoodsListCallback(GoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult3(Object obj) {
        GoodsFragment fragment = this.fragment;
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            RespGoods resp = (RespGoods) obj;
            if (resp != null && resp.isResult()) {
                ArrayList<RespGoods.Goods> goods = resp.getDataList();
                ArrayList<RespGoods.Goods> affordable = new ArrayList<>();
                // A null or empty list leaves the adapter with its previous items.
                if (goods != null && goods.size() > 0) {
                    for (RespGoods.Goods item : goods) {
                        // For example, with 500 points, prices "300" and "800" keep only the first
                        // item; a price that is not a number throws NumberFormatException out of
                        // this method.
                        float cost = Float.parseFloat(item.getChange_price());
                        // Show goods if total >= cost (user can afford them)
                        if (EmuiIntegralTabExchange.lastTotalPoints >= cost) {
                            affordable.add(item);
                        }
                    }
                    fragment.cesuanAdapter.setItems(affordable);
                }
            }
        }
    }

    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        // no-op
    }
}
