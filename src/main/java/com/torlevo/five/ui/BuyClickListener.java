/*
 * Checks a points-for-goods exchange before the exchange dialog opens. The checks run in order: a
 * phone number must be on file, the last known point total must reach the item's cost, and the
 * goods must be in stock. The first check that fails shows a prompt or toast and stops there. Only
 * when all three pass is an ExchangeDialog built with the user id, the goods and the phone.
 */
package com.torlevo.five.ui;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import app.toast.ToastUtil;
import app.ui2.ExchangeDialog;

import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;

public final class BuyClickListener implements View.OnClickListener {
    public final GoodsViewHolder owner;
    public final Float integralCost;
    public final RespGoods.Goods goods;

    public BuyClickListener(GoodsViewHolder owner, Float integralCost, RespGoods.Goods goods) {
        this.owner = owner;
        this.integralCost = integralCost;
        this.goods = goods;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(owner.adapter17.owner.phone)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.adapter17.owner.getActivity());
            builder.setTitle("温馨提示");
            builder.setMessage("您还未完善手机信息，请先去完善手机信息。");
            builder.setCancelable(true);
            builder.setPositiveButton("确认", new DialogActionListener(3, this));
            builder.setNegativeButton("取消", new DialogCancelListener(10));

            builder.create().show();
        } else if (EmuiIntegralTabExchange.lastTotalPoints >= integralCost) {
            if (goods.getInventory() > 0) {
                app.base.BottomDialog mAlertDialog2=new ExchangeDialog(owner.adapter17.owner.getActivity(), owner.adapter17.owner.userId, goods, owner.adapter17.owner.phone).create();
                mAlertDialog2.show();
            } else {
                ToastUtil.show("库存不足，正在备货");
            }
        } else {
            ToastUtil.show("积分不够，加油赚取积分吧");
        }
    }
}
