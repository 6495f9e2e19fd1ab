/*
 * Binds one recharge option from the adapter's item list. It shows points, a bonus line, an
 * activity bonus line, the price in yuan, and a highlight when the row is the selected one. With
 * float division, a price of 600 shows as ￥6.0元.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespRecharge;

public final class RechargeViewHolder extends BaseViewHolder {

    public final BannerAdapter rechargeAdapter;

    public final RelativeLayout content = (RelativeLayout) itemView.findViewById(R.id.content);
    public final TextView tvPoint = (TextView) itemView.findViewById(R.id.tv_point);
    public final TextView tvGivePoints = (TextView) itemView.findViewById(R.id.tv_givepoints);
    public final TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
    public final TextView tvActivityPoints = (TextView) itemView.findViewById(R.id.tv_activitypoints);

    public RechargeViewHolder(BannerAdapter adapter) {
        super(adapter, R.layout.list_recharge_item);
        this.rechargeAdapter = adapter;
    }

    @Override
    public final void bind(int position) {
        RespRecharge.Recharge recharge = (RespRecharge.Recharge) this.rechargeAdapter.items.get(position);
        this.tvPoint.setText(recharge.getPoints() + "积分");
        // A zero bonus hides the line with INVISIBLE, which keeps its space in the layout. The
        // non-zero branch sets text only, not visibility.
        if (recharge.getGivepoints() != 0) {
            this.tvGivePoints.setText("赠送" + recharge.getGivepoints() + "积分");
        } else {
            this.tvGivePoints.setVisibility(View.INVISIBLE);
        }
        // An activity flag of exactly 1 shows the extra line as the activity remark followed by
        // the activity points and 积分. Any other value hides it with INVISIBLE.
        if (recharge.getActivity() == 1) {
            this.tvActivityPoints.setVisibility(View.VISIBLE);
            this.tvActivityPoints.setText(recharge.getActivityremark() + recharge.getActivitypoints() + "积分");
        } else {
            this.tvActivityPoints.setVisibility(View.INVISIBLE);
        }
        // Price is given in fen; shown in yuan
        this.tvPrice.setText("￥" + recharge.getPrice() / 100.0F + "元");

        // selectedPosition is kept on the adapter. Moving the highlight therefore needs a rebind
        // of both the previously selected row and the newly selected one, since only bind sets the
        // background.
        if (position == this.rechargeAdapter.selectedPosition) {
            this.content.setBackgroundResource(R.drawable.shape_mengchen_redline);
        } else {
            this.content.setBackgroundResource(R.drawable.shape_notereply_edittext_bg);
        }
    }
}
