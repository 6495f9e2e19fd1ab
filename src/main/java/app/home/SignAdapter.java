/*
 * Adapter for EmuiActivitySign that creates an AdViewHolder from this adapter for every view type;
 * the activity is kept in sign and also given to BaseListAdapter as its context.
 */
package app.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import com.torlevo.five.ui.emui.EmuiActivitySign;

public class SignAdapter extends BaseListAdapter {
    EmuiActivitySign sign;

    public SignAdapter(EmuiActivitySign sign,EmuiActivitySign context) {
        super(context);
        this.sign=sign;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AdViewHolder(this);
    }
}
