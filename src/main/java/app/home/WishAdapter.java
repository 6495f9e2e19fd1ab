/*
 * Adapter for EmuiFragmentWish whose rows are all WishViewHolder instances. While binding, the
 * holders read the fragment's treeWidth through wishFragment.
 */
package app.home;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import com.torlevo.five.ui.emui.EmuiFragmentWish;

public final class WishAdapter
        extends BaseListAdapter {
    public final EmuiFragmentWish wishFragment;

    public WishAdapter(EmuiFragmentWish wishFragment, FragmentActivity fm) {
        super(fm);
        this.wishFragment = wishFragment;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WishViewHolder(this);
    }
}
