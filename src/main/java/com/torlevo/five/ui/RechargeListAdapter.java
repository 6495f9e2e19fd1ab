/*
 * Renders rows from a raw list of RespRechargeList.RechargeList. Each row fills four text fields
 * through a FourTextHolder kept in the view tag. The inflater and list fields are set from outside
 * the class, and a null list shows no rows.
 */
package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespRechargeList;

import java.util.ArrayList;

/** 积分充值订单 list adapter. */
public final class RechargeListAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList list;

    @Override public final int getCount() { return list != null ? list.size() : 0; }
    @Override public final Object getItem(int position) { return (RespRechargeList.RechargeList) list.get(position); }
    /**
     * Every row reports id 0.
     */
    @Override public final long getItemId(int position) { return 0L; }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        FourTextHolder holder;
        if (convertView == null) {
            holder = new FourTextHolder();
            convertView = inflater.inflate(R.layout.list_rechargelist_item, null);
            holder.firstText = (TextView) convertView.findViewById(R.id.tv_point);
            holder.secondText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.thirdText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.fourthText = (TextView) convertView.findViewById(R.id.tv_orderno);
            convertView.setTag(holder);
        } else {
            holder = (FourTextHolder) convertView.getTag();
        }
        // A list element of any other type causes a ClassCastException here.
        RespRechargeList.RechargeList bean = (RespRechargeList.RechargeList) list.get(position);
        holder.firstText.setText("充值:" + bean.getPoints() + "积分");
        // Concatenating with an empty string turns the operate time into text whatever its type.
        holder.secondText.setText("" + bean.getOperateTime());
        holder.fourthText.setText("订单号：" + bean.getOrderno());

        StringBuilder sb = new StringBuilder();
        // The price is divided by 100 as a float and printed with float formatting. For example,
        // 880 shows as 8.8元 and 1000 shows as 10.0元.
        sb.append(bean.getPrice() / 100.0f);
        sb.append("元");
        holder.thirdText.setText(sb.toString());
        return convertView;
    }
}
