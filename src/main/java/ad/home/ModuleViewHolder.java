/*
 * Binds one row of the module settings list. The row shows the ad's title, or its code when the
 * title is empty, and a check icon drawn from the saved per-code expanded flag. Each bind attaches
 * a new AdToggleClickListener that holds the flag read at that moment. That listener calls
 * notifyDataSetChanged on this same adapter, so the row rebinds with the new state.
 */
package ad.home;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.user.UserSession;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.jolky.magicasakurax.widgets.TintImageView;

public final class ModuleViewHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TintImageView checkView;
    public final ModuleAdapter owner;

    public ModuleViewHolder(ModuleAdapter owner) {
        super(owner, R.layout.rv_item_modulehome2);
        this.owner = owner;
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
        LinearLayout itemLayout = (LinearLayout) this.itemView.findViewById(R.id.llItem);
        this.checkView = (TintImageView) this.itemView.findViewById(R.id.imgCheck);
    }

    @Override
    public void bind(int position) {
        // Items are cast to RespAd.AdMsg without a check, so the adapter's list must hold only
        // those.
        RespAd.AdMsg msg = (RespAd.AdMsg) this.owner.items.get(position);
        if (TextUtils.isEmpty(msg.getTitle())) {
            this.titleView.setText(msg.getCode());
        } else {
            this.titleView.setText(msg.getTitle());
        }

        // The flag is read once and shared by the icon and the listener, so a click always toggles
        // away from what the row currently shows.
        boolean expanded = UserSession.instance.isCodeExpanded(msg.getCode());
        if (expanded) {
            this.checkView.setBackgroundResource(R.drawable.setbtn01);
            this.checkView.setBackgroundTintList(R.color.theme_color_primary);
        } else {
            this.checkView.setBackgroundResource(R.drawable.setbtn);
            this.checkView.setBackgroundTintList(R.color.txthintcolor);
        }

        // A fresh listener is made on every bind, so a recycled view never keeps a previous item's
        // message or flag.
        this.checkView.setOnClickListener(new AdToggleClickListener(this, expanded, msg));
    }
}
