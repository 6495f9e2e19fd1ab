/*
 * Base row holder: it inflates its layout and registers itself as click or long-click listener on
 * the row and on each child whose id the adapter had registered at that moment. A click resolves
 * to the layout position plus adapter.positionOffset and is ignored outside 0 to itemCount-1. Row
 * clicks go to the adapter's ItemClickListener and child clicks to the listener stored under the
 * view's id. A child long click opens a centred menu for the HabitListFragment stored under that
 * id.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.ui.HabitListFragment;
import com.torlevo.five.ui.MenuItemClickListener;
import com.lxj.xpopup.impl.CenterListPopupView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public final BaseListAdapter adapter;

    public BaseViewHolder(BaseListAdapter adapter, int layoutRes) {
        // When the adapter is not attached the parent is null, and the inflater then drops the
        // layout root's own layout params.
        super(LayoutInflater.from(adapter.context).inflate(layoutRes, adapter.recyclerView, false));
        this.adapter = adapter;
        if (adapter.itemClickListener != null) {
            this.itemView.setOnClickListener(this);
        }

        if (adapter.itemLongClickListener != null) {
            this.itemView.setOnLongClickListener(this);
        }

        int i;
        View childView;
        int viewId;
        // Ids missing from this layout are skipped, so only child views that exist here get a
        // listener.
        if (adapter.childClickListeners != null) {
            for (i = 0; i < adapter.childClickListeners.size(); ++i) {
                viewId = adapter.childClickListeners.keyAt(i);
                childView = this.itemView.findViewById(viewId);
                if (childView != null) {
                    childView.setOnClickListener(this);
                }
            }
        }

        if (adapter.childLongClickListeners != null) {
            for (i = 0; i < adapter.childLongClickListeners.size(); ++i) {
                viewId = adapter.childLongClickListeners.keyAt(i);
                childView = this.itemView.findViewById(viewId);
                if (childView != null) {
                    childView.setOnLongClickListener(this);
                }
            }
        }

    }

    public abstract void bind(int pos);

    public final void onClick(View view) {
        // getLayoutPosition is -1 (NO_POSITION) before layout, so with offset 0 the sum is -1 and
        // the range check drops the click.
        int position = getLayoutPosition() + this.adapter.positionOffset;
        if (position >= 0 && position < this.adapter.getItemCount()) {
            // Identity with itemView tells a row click apart from a child click.
            if (view == this.itemView) {
                ItemClickListener itemListener = this.adapter.itemClickListener;
                if (itemListener != null) {
                    itemListener.onItemClick(this.adapter.recyclerView, position);
                }
            } else {
                if (this.adapter.childClickListeners != null) {
                    ItemChildClickListener childListener = (ItemChildClickListener) this.adapter.childClickListeners.get(view.getId());
                    if (childListener != null) {
                        childListener.onItemChildClick(view, position);
                    }
                }
            }
        }

    }

    @Override
    public final boolean onLongClick(View view) {
        HabitListFragment listener;
        final HabitListFragment fragment;
        int position = getLayoutPosition() + adapter.positionOffset;
        if (position >= 0 && position < adapter.getItemCount()) {
            if (view.equals(itemView)) {
                // The field is typed LazyLoadFragment and cast to ItemChildLongClickListener, so
                // the registered object must implement it or a ClassCastException follows; its
                // result becomes this method's return value.
                LazyLoadFragment itemLongListener = adapter.itemLongClickListener;
                if (itemLongListener == null) {
                    return false;
                } else {
                    return ((ItemChildLongClickListener) itemLongListener).onItemChildLongClick(view, position);
                }
            } else {
                if (adapter.childLongClickListeners == null) {
                    return false;
                }
                // Entries in childLongClickListeners must be HabitListFragment instances; the menu
                // is shown in that fragment's hostActivity.
                listener = (HabitListFragment) this.adapter.childLongClickListeners.get(view.getId());
                if (listener != null) {
                    // Centered menu with edit, delete and share entries
                    fragment = listener;
                    final int i2 = position;
                    final View view2 = view;
                    FragmentActivity activity = fragment.hostActivity;
                    // Back presses and outside touches dismiss the popup, autoDismiss is on, and
                    // no anchor view, touch point or position is set.
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    Boolean enabled = Boolean.TRUE;
                    popupInfo.dismissOnBackPressed = enabled;
                    popupInfo.dismissOnTouchOutside = enabled;
                    popupInfo.autoDismiss = enabled;
                    popupInfo.atView = null;
                    popupInfo.touchPoint = null;
                    popupInfo.popupPosition = null;
                    popupInfo.hasStatusBarShadow = false;
                    String[] items = {"编辑", "删除", "分享"};
                    // The chosen entry goes to MenuItemClickListener along with the fragment, the
                    // clicked position and view, and the value 1.
                    MenuItemClickListener clickListener = new MenuItemClickListener(fragment, i2, view2, 1);
                    CenterListPopupView c = new CenterListPopupView(activity);
                    c.checkedPosition = -1;
                    c.addInnerContent();
                    c.title = "";
                    c.data = items;
                    c.checkedPosition = -1;
                    c.selectListener = clickListener;
                    c.popupInfo = popupInfo;
                    c.show();
                    // Returning true marks the long click as consumed, so no click follows it.
                    return true;
                }
            }
            // Returns false when no menu was shown, so the long click is not reported as
            // consumed.
            return false;
        } else {
            return false;
        }
    }
}
