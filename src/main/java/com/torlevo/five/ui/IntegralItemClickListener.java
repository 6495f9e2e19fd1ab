package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespPointConvert;
import com.torlevo.five.util.AdMsgRouter;

/**
 * A tap on a redemption record whose remark is a link opens that page; other records have
 * nothing to open.
 */
public final class IntegralItemClickListener implements View.OnClickListener {
    public final IntegralViewHolder holder;
    public final RespPointConvert.PointConvert record;

    public IntegralItemClickListener(IntegralViewHolder holder, RespPointConvert.PointConvert record) {
        this.holder = holder;
        this.record = record;
    }

    @Override
    public final void onClick(View view) {
        String remark = this.record.getRemark();
        if (remark != null && remark.startsWith("http")) {
            AdMsgRouter.openWebPage(this.holder.hostAdapter.owner.hostActivity, remark, "兑换详情");
        }
    }
}
