/*
 * Binds ad messages to rows of the home almanac list layout. Each row shows a title, a picture or
 * placeholder, and a clickable container. The messages list starts empty and is filled from
 * outside. getItemCount reads its size, so callers must notify the adapter after changing it. Row
 * views are looked up once in onCreateViewHolder and then reused on every bind.
 */
package app.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.ClickHandler;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class AdMsgAdapter extends RecyclerView.Adapter
{
    public final LayoutInflater inflater;
    /**
     * A raw list; onBindViewHolder casts each element to RespAd.AdMsg.
     */
    public final ArrayList messages = new ArrayList();
    public final AlmanacFragment host;

    public AdMsgAdapter(AlmanacFragment host, FragmentActivity context)
    {
        super();
        this.host = host;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount()
    {
        return messages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i)
    {
        SimpleViewHolder holder = (SimpleViewHolder)viewHolder;
        RespAd.AdMsg msg = (RespAd.AdMsg)messages.get(i);
        holder.text.setText(msg.getTitle());
        // setSelected(true) is what lets a TextView that uses marquee ellipsizing scroll.
        holder.text.setSelected(true);
        String s = msg.getPicUrl();
        if (TextUtils.isEmpty(s))
        {
            // Clears the drawable so that a recycled row does not keep the previous ad's picture,
            // then sets the placeholder background.
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(R.drawable.loading_img2);
        } else
        {
            ImageLoader.loadImageDefault(s, holder.icon);
        }
        // A new ClickHandler with action 18 is made on every bind, carrying this adapter and the
        // current message.
        holder.container.setOnClickListener(new ClickHandler(this, msg, 18));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        View view = inflater.inflate(R.layout.list_item_home_huangli, viewgroup, false);
        SimpleViewHolder holder = new SimpleViewHolder(view);
        holder.icon = (ImageView)view.findViewById(R.id.pic);
        holder.text = (TextView)view.findViewById(R.id.title);
        holder.container = (LinearLayout)view.findViewById(R.id.ll_content);
        return holder;
    }

}
