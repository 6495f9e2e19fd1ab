/*
 * Adapter for a SettingsFragment's list of payment options; every row is a PayTypeViewHolder built
 * on this adapter.
 */
package app.ui2;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

public final class PayTypeAdapter extends BaseListAdapter {
    public final SettingsFragment owner;

    /**
     * "0" makes rows show the full price; any other value, including the default "1", shows the
     * discount price.
     */
    public String payMode;

    public PayTypeAdapter(final SettingsFragment owner, final Activity context) {
        super(context);
        this.payMode = "1";
        this.owner = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new PayTypeViewHolder(this);
    }
}
