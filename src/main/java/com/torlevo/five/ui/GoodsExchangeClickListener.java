/*
 * Handles a tap on a goods item by checking, in order, that the GoodsFragment has a phone, that
 * the static point total covers the price, that stock remains and that membership is activated.
 * Only when all four pass does it open ExchangeDialog with the fragment's user id, the goods and
 * the phone. A failed point, stock or membership check shows its own toast, while a missing phone
 * opens a confirm dialog instead.
 */
package com.torlevo.five.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;
import app.ui2.ExchangeDialog;

/**
 * 兑换事件
 */
public final class GoodsExchangeClickListener implements View.OnClickListener {

    public final GoodsViewHolder2 holder;
    public final RespGoods.Goods goods;
    public final Float price;

    public GoodsExchangeClickListener(GoodsViewHolder2 holder, Float price, RespGoods.Goods goods) {
        this.holder = holder;
        this.price = price;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        GoodsViewHolder2 holder = this.holder;
        if (!TextUtils.isEmpty(holder.listAdapter.fragment.phone)) {
            // lastTotalPoints is static shared state, so the check uses whatever total was last
            // stored there; for example, 100 points against a price of 120 shows the
            // not-enough-points toast.
            if (EmuiIntegralTabExchange.lastTotalPoints >= price) {
                RespGoods.Goods goods = this.goods;
                // An inventory of 0 or less counts as out of stock.
                if (goods.getInventory() > 0) {
                    if (MemberUtils.isActivated()) {
                        GoodsFragment owner = holder.listAdapter.fragment;
                        new ExchangeDialog(owner.getActivity(),
                                owner.userId, goods, owner.phone).build().show();
                    } else {
                        ToastUtil.show("会员专享");
                        GoodsFragment fragment = holder.listAdapter.fragment;
                        // The toast appears either way, but routing to the member page is skipped
                        // when the current activity is already an ActivityNormalFragment.
                        if (!(fragment.getActivity() instanceof ActivityNormalFragment)) {
                            AdMsgRouter.startNormalFragment(
                                    fragment.getActivity(),
                                    "我的会员");
                        }
                    }
                } else {
                    ToastUtil.show("库存不足，正在备货");
                }
            } else {
                ToastUtil.show("积分不够，加油赚取积分吧");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    holder.listAdapter.fragment.getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("您还未完善手机信息，请先去完善手机信息。");
            builder.setCancelable(true);
            // The confirm button hands this listener to DialogActionListener with code 4, and
            // cancel uses DialogCancelListener.
            builder.setPositiveButton("确认", new DialogActionListener(4, this));
            builder.setNegativeButton("取消", new DialogCancelListener(11));
            builder.create().show();
        }
    }
}
