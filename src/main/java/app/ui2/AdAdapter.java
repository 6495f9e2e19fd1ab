/*
 * Shows a list of ad messages in a RecyclerView. Each row gets the ad's title, an optional picture
 * and one of four title background colours chosen by position. Tapping a row hands its ad to a
 * ClickHandler built on this adapter. Rows are inflated once per holder in onCreateViewHolder and
 * filled from the public ads list in onBindViewHolder; ads starts empty and callers fill it.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.ClickHandler;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class AdAdapter extends RecyclerView.Adapter {

    public final app.base.BaseDialog owner;
    public final LayoutInflater inflater;
    /**
     * A raw list whose elements onBindViewHolder casts to RespAd.AdMsg, so an element of any other
     * type fails when its row is bound.
     */
    public ArrayList ads = new ArrayList();

    public AdAdapter(app.base.BaseDialog dialog, Activity activity) {
        this.owner = dialog;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.ads;
        // A null list counts as empty, so the RecyclerView shows no rows instead of throwing.
        if (list != null && list.size() > 0) {
            return this.ads.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdListViewHolder viewHolder = (AdListViewHolder) holder;
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.ads.get(position);
        viewHolder.titleText.setText(adMsg.getTitle());
        String pic = adMsg.getPicUrl();
        
        // The picture is hidden when the URL is empty or not a network URL. Otherwise it is made
        // visible again, which is needed because a recycled holder keeps the visibility left by
        // its previous row.
        if (TextUtils.isEmpty(pic) || !AppUtils.isNetworkUrl(pic)) {
            viewHolder.picView.setVisibility(View.GONE);
        } else {
            viewHolder.picView.setVisibility(View.VISIBLE);
            ImageLoader.load(pic, viewHolder.picView);
        }
        
        // Colours cycle every four rows. For example, position 5 gives 5 % 4 = 1, the second
        // colour.
        int colorMod = position % 4;
        if (colorMod == 0) {
            viewHolder.titleText.setBackgroundColor(-1051149);
        } else if (colorMod == 1) {
            viewHolder.titleText.setBackgroundColor(-658968);
        } else if (colorMod == 2) {
            viewHolder.titleText.setBackgroundColor(-199438);
        } else if (colorMod == 3) {
            viewHolder.titleText.setBackgroundColor(-855300);
        }
        
        // The listener is replaced on each bind so a recycled row opens its current ad, not the ad
        // it showed before; the handler gets this adapter, the ad and code 23.
        viewHolder.contentLayout.setOnClickListener(new ClickHandler(this, adMsg, 23));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflatedView = this.inflater.inflate(R.layout.list_item_goods, parent, false);
        AdListViewHolder holder = new AdListViewHolder(inflatedView);
        holder.picView = (ImageView) inflatedView.findViewById(R.id.pic);
        holder.titleText = (TextView) inflatedView.findViewById(R.id.title);
        holder.contentLayout = (LinearLayout) inflatedView.findViewById(R.id.ll_content);
        return holder;
    }
}
