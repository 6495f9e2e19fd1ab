/*
 * Binds one holiday entry from HolidayAdapter's item list into a row showing an icon, a name, a
 * date description and a days-remaining value.
 */
package app.home;

import android.widget.TextView;

import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespJieri;
import com.torlevo.five.util.ImageLoader;

import net.csdn.roundview.RoundImageView;

public final class JieriViewHolder extends BaseViewHolder {
   public final TextView nameView;
   public final TextView timeDescView;
   public final TextView haveDayView;
   public final RoundImageView iconView;
   public final HolidayAdapter jieriAdapter;

   public JieriViewHolder(HolidayAdapter adapter) {
      super(adapter, R.layout.list_item_jieri);
      jieriAdapter = adapter;

      nameView = itemView.findViewById(R.id.tv_name);
      timeDescView = itemView.findViewById(R.id.tv_timedesc);
      haveDayView = itemView.findViewById(R.id.tv_haveday);
      iconView = itemView.findViewById(R.id.img_icon);
   }

   @Override
   public void bind(int position) {
      // Reads the entry straight from the adapter's items at this position, so the adapter must
      // hold RespJieri.Jieri objects there.
      RespJieri.Jieri jieri = (RespJieri.Jieri) jieriAdapter.items.get(position);

      String icon = jieri.getIcon();//链接
      ImageLoader.loadImageDefault(icon, iconView);
      // The empty-string prefix turns each value into a String, so a null field shows as the text
      // null instead of an empty view.
      nameView.setText("" + jieri.getName());//名称
      timeDescView.setText("" + jieri.getTimedesc());//日期
      haveDayView.setText("" + jieri.getHaveday());//还有几天
   }
}
