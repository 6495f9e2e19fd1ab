/*
 * Shows a list of zodiac entries in which each RespAd.AdMsg item becomes a row whose title also
 * selects one of twelve animal icons. onCreateViewHolder inflates list_item_wnl_shengxiao and
 * wires the holder's views, and onBindViewHolder fills them from items and attaches a ClickHandler
 * to the whole content area. All icons share one square LayoutParams sized from the screen width.
 */
package almanac;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;

import app.ad.ClickHandler;

import java.util.ArrayList;

public final  class ZodiacAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of RespAd.AdMsg; onBindViewHolder casts each element, so elements of any other type
     * fail there.
     */
    public ArrayList items = new ArrayList();
    public final LayoutInflater inflater;
    public final ZodiacMessageFragment host;
    public final LinearLayout.LayoutParams itemParams;

    public ZodiacAdapter(final ZodiacMessageFragment f, final FragmentActivity ctx) {
        host=(f);

        inflater = LayoutInflater.from(ctx);
        // Icons are squares one eighth of the screen width, e.g. 1080 px gives 135 x 135; this
        // single LayoutParams object is set on every icon.
        int p = AppUtils.getScreenWidth(f.getContext()) / 8;
        itemParams = new LinearLayout.LayoutParams(p, p);

    }

    @Override
    public int getItemCount() {

        // A null or empty list yields 0, so nothing is bound while the list is null.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ZodiacViewHolder viewHolder = (ZodiacViewHolder)holder;
        final RespAd.AdMsg item = ((RespAd.AdMsg)items.get(position));


        viewHolder.title.setText(item.getTitle());
        viewHolder.icon.setLayoutParams(itemParams);
        // Switching on a String needs a non-null title, since null throws NullPointerException; a
        // title outside the twelve names leaves the icon's previous background.
        switch (item.getTitle()) {
            case "子鼠":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_shu1);
                break;
            case "丑牛":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_niu1);
                break;
            case "寅虎":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_hu1);
                break;
            case "卯兔":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_tu1);
                break;
            case "辰龙":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_long1);
                break;
            case "巳蛇":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_she1);
                break;
            case "午马":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_ma1);
                break;
            case "未羊":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_yang1);
                break;
            case "申猴":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_hou1);
                break;
            case "酉鸡":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_ji1);
                break;
            case "戌狗":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_gou1);
                break;
            case "亥猪":
                viewHolder.icon.setBackgroundResource(R.drawable.icon_zhu1);
                break;
        }
        // The listener is rebuilt on each bind so it holds the current item; 2 is passed to
        // ClickHandler unchanged.
        viewHolder.contentLayout.setOnClickListener(new ClickHandler(this,item,2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup vg, int b) {
        // attachToRoot is false because RecyclerView attaches the row itself; the view-type
        // argument is ignored, so all rows share this layout.
        View view = inflater.inflate(R.layout.list_item_wnl_shengxiao, vg, false);
        final ZodiacViewHolder vh = new ZodiacViewHolder(view);

        vh.icon = (ImageView)view.findViewById(R.id.pic);
        vh.title = (TextView)view.findViewById(R.id.title);
        vh.contentLayout = (LinearLayout)view.findViewById(R.id.ll_content);
        return vh;
    }
}
