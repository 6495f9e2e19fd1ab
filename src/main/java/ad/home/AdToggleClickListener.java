/*
 * Turns the saved expanded flag for one ad code on or off from a settings row, then asks the
 * adapter to rebind. The row then redraws from the new UserSession value.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd;

import app.user.UserSession;

public final class AdToggleClickListener implements View.OnClickListener {
    public final ModuleViewHolder owner;
    public final boolean checked;
    public final RespAd.AdMsg msg;

    public AdToggleClickListener(ModuleViewHolder owner, boolean checked, RespAd.AdMsg msg) {
        this.owner = owner;
        this.checked = checked;
        this.msg = msg;
    }

    @Override
    public void onClick(View view) {
        boolean expanded;
        // checked is the flag captured when the row was bound. The stored value becomes its
        // inverse even if it changed after that bind.
        if (!(this.checked)) {
            expanded = true;
            UserSession.instance.setCodeExpanded(msg.getCode(), expanded);
        } else {
            expanded = false;
            UserSession.instance.setCodeExpanded(msg.getCode(), expanded);
        }

        this.owner.owner.notifyDataSetChanged();
    }
}
