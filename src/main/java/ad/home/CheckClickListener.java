/*
 * Flips a module's shown flag in UserSession when its check icon is tapped, then has the adapter
 * rebind every row so each icon matches the new flag.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.model.resp.RespAd.AdMsg;

import app.user.UserSession;

public final class CheckClickListener implements View.OnClickListener {
    public final ModuleViewHolder2 holder;
    /**
     * This is the flag as it stood at bind time; a click writes its inverse instead of reading the
     * session again.
     */
    public final boolean checked;
    public final AdMsg msg;

    public CheckClickListener(ModuleViewHolder2 holder, boolean checked, AdMsg msg) {
        this.holder = holder;
        this.checked = checked;
        this.msg = msg;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = this.checked;
        AdMsg msg = this.msg;
        if (!checked) {
            UserSession.instance.setFlag(msg.getCode(), true);
        } else {
            UserSession.instance.setFlag(msg.getCode(), false);
        }
        // Rebinding every row creates new listeners that hold the updated flag, so the next tap
        // toggles it back.
        holder.adapter5.notifyDataSetChanged();
    }
}
