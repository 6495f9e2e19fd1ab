package c7;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AdMsgRouter;

/**
 * A tap on an advert cell: the advert bound to the cell is opened by AdMsgRouter from the
 * activity that shows the list.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final RespAd.AdMsg adItem;

    public ItemClickListener(RecyclerView.ViewHolder holder, RespAd.AdMsg adItem) {
        this.holder = holder;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            AdMsgRouter.handleAdClick((Activity) context, adItem);
        }
    }
}
