/*
 * Binds one points-exchange record row: remark text, exchange time, a slanted status label and a
 * click listener. The record comes from the owning AdPagerAdapter's items, and the colours are
 * resolved through the adapter owner's activity.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespPointConvert;
import com.torlevo.five.util.AppUtils;
import app.base.BaseFragment;
import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;

public final class IntegralViewHolder extends BaseViewHolder {
    public final TextView remarkView;
    public final TextView timeView;
    public final SlantedTextView stateView;
    public final LinearLayout itemLayout;

    public final AdPagerAdapter hostAdapter;

    public IntegralViewHolder(AdPagerAdapter host) {
        super(host, R.layout.list_item_myintegral);
        this.hostAdapter = host;
        remarkView = itemView.findViewById(R.id.remark);
        timeView = itemView.findViewById(R.id.operateTime);
        stateView = itemView.findViewById(R.id.state);
        itemLayout = itemView.findViewById(R.id.llItem);
    }

    @Override
    public final void bind(int adapterPosition) {
        final AdPagerAdapter adapter = this.hostAdapter;
        RespPointConvert.PointConvert pointConvert = (RespPointConvert.PointConvert) adapter.items.get(adapterPosition);
        // Each text is cleared before it is set because holders are reused; otherwise a recycled
        // row would keep the previous record's remark or time when the new record has none.
        String remark = "";
        remarkView.setText(remark);
        if (!TextUtils.isEmpty(pointConvert.getRemark())) {
            // A remark starting with "http" is not shown; the row shows a fixed prompt instead,
            // and the click listener still receives the whole record.
            if (pointConvert.getRemark().startsWith("http")) {
                remarkView.setText("点击进入详情");
            } else {
                remark = AppUtils.formatRemark(pointConvert.getRemark());
                remarkView.setText(remark);
            }
        }
        String operateTime = "";
        timeView.setText(operateTime);
        if (pointConvert.getOperateTime() != null) {
            operateTime = pointConvert.getOperateTime();
            operateTime = "兑换时间：" + operateTime;
            timeView.setText(operateTime);
        }
        int state = pointConvert.getState();
        BaseFragment owner = adapter.owner;
        // Only state 2 gets the success label and the lv1 colour; every other state, including
        // unknown values, shows the in-progress label in the theme primary colour.
        if (state == 2) {
            stateView.setText("兑换成功");
            stateView.postInvalidate();
            int color = ContextCompat.getColor(owner.hostActivity, R.color.lv1);
            stateView.setSlantedBackgroundColor(color);
            stateView.postInvalidate();
        } else {
            stateView.setText("处理中");
            stateView.postInvalidate();
            int color = ContextCompat.getColor(owner.hostActivity, R.color.theme_color_primary);
            stateView.setSlantedBackgroundColor(color);
            stateView.postInvalidate();
        }
        // A new listener is created on each bind, so it holds the record currently shown in this
        // row.
        IntegralItemClickListener listener = new IntegralItemClickListener(this, pointConvert);
        itemLayout.setOnClickListener(listener);
    }


}
