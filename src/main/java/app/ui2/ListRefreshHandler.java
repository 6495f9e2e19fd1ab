/*
 * Refresh listener that reloads a search fragment's adapter from the fragment's own list, doing
 * nothing when that list is null or empty.
 */
package app.ui2;

import app.refresh.RefreshListener;

public final class ListRefreshHandler implements RefreshListener {

    public final BaziSearchFragment owner;

    public ListRefreshHandler(BaziSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (owner.list != null && owner.list.size() > 0)
            owner.adapter.setItems(owner.list);
    }
}
