/*
 * List adapter for ActivityTaskUserPoint's point records. It keeps Userpoint objects in points and
 * renders each into list_item_userpoint, reusing rows through a UserPointViewHolder stored in the
 * view tag. Each row shows the remark, the operation time and the amount, signed by ptype.
 */
package com.torlevo.five.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespUserpoint.Userpoint;

import java.util.ArrayList;

//积分记录列表适配器
public final class UserPointAdapter extends BaseAdapter {

    /**
     * Final and created empty, so callers fill it in place. The null check in getCount therefore
     * never triggers.
     */
    public final ArrayList points = new ArrayList<>();
    public final LayoutInflater inflater;

    public UserPointAdapter(ActivityTaskUserPoint context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return points != null ? points.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserPointViewHolder holder;
        View view = null;
        // A new row is inflated only when there is no view to recycle; otherwise the holder is
        // read back from the recycled view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_userpoint, null);
            holder = new UserPointViewHolder();
            holder.remarkView = (TextView) view.findViewById(R.id.tv_remark);
            holder.timeView = (TextView) view.findViewById(R.id.tv_operateTime);
            holder.numView = (TextView) view.findViewById(R.id.tv_num);
            view.setTag(holder);
        } else {
            holder = (UserPointViewHolder) convertView.getTag();
            view = convertView;
        }
        Userpoint point = (Userpoint) points.get(position);
        holder.remarkView.setText(point.getRemark()); //记录
        holder.timeView.setText(point.getOperateTime()); //时间
        // A ptype of "0" shows the amount with a plus sign, and any other value with a minus sign.
        // For example, num 20 gives "+20积分" or "-20积分".
        if (point.getPtype().equals("0")) {
            String numText = point.getNum() + ""; //积分数
            holder.numView.setText("+" + numText + "积分");
        } else {
            String numText = point.getNum() + ""; //积分数
            holder.numView.setText("-" + numText + "积分");
        }
        return view;
    }

}
