/*
 * Adapter owned by a SettingsFragment that builds PayTypeViewHolder2 rows; showMode starts at "1",
 * and the holders show the discounted price unless it is "0".
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class PayTypeAdapter2 extends BaseListAdapter {
    public final SettingsFragment owner;
    public String showMode;

    public PayTypeAdapter2(SettingsFragment owner, Activity activity) {
        super(activity);
        this.showMode = "1";
        this.owner = owner;
    }

    // region override Methods
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PayTypeViewHolder2(this);
    }
    // endregion
}
