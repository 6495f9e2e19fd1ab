/*
 * Binds a list of points options for a set-points dialog. Each row shows its amount followed by
 * "积分", shows a remark only when one exists, and labels private posts. Tapping a row fires a
 * PointChoiceClickListener built with that row's amount and item. Items are assigned straight to
 * the field and read back as ThemePoint objects.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemePoint;

import java.util.ArrayList;

//设置积分
//积分适配器
public final class PointsAdapter extends BaseAdapter {
    public final SetPointDialog outer;
    /**
     * Raw list of ThemePoint objects; getCount treats null as empty.
     */
    public ArrayList items;
    public final LayoutInflater inflater;

    public PointsAdapter(SetPointDialog dialog, Activity activity) {
        outer = dialog;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        ArrayList arrList = items;
        return arrList == null ? 0 : arrList.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer, not the row's ThemePoint; getItemId returns 0
        // for every row.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PointsViewHolder holder;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // passed in; otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setpointitem, null);
            holder = new PointsViewHolder();
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.pointView = (TextView) convertView.findViewById(R.id.tv_point);
            holder.privacyView = (TextView) convertView.findViewById(R.id.tv_privacy);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (PointsViewHolder) convertView.getTag();
        }
        RespThemePoint.ThemePoint pt = ((RespThemePoint.ThemePoint) items.get(position));
        int point_temp = pt.getPoints();
        int privacy = pt.getPrivacy();
        //若有备注，则显示
        if (!TextUtils.isEmpty(pt.getRemark())) {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(pt.getRemark() + "");
        } else {
            //没有则隐藏
            holder.remarkView.setVisibility(View.GONE);
        }
        // Only privacy values 0 and 1 set the label; any other value leaves whatever a recycled
        // row showed before.
        if (privacy == 0) {
            holder.privacyView.setText("");
            holder.privacyView.setVisibility(View.GONE);
        } else if (privacy == 1) {//隐私帖
            holder.privacyView.setText("隐私帖");
            holder.privacyView.setVisibility(View.VISIBLE);
        }
        holder.pointView.setText(point_temp + " 积分");
        // A new listener is set on every bind, so a recycled row reports its current item and not
        // the one it showed earlier.
        holder.contentLayout.setOnClickListener(new PointChoiceClickListener(this,point_temp, pt));
        return convertView;
    }
}
