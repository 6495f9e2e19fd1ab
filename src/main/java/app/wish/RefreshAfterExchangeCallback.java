/*
 * Runs after the points deduction for a wish type succeeds. It walks back through
 * `ExchangeConfirmListener` to the `PointsQueryCallback`, then marks that type as chosen in the
 * fragment. It switches the fragment into select mode, highlights the entry at the stored
 * position, and records the type id for later submission.
 */
package app.wish;

import app.weather.RefreshListener;

public final class RefreshAfterExchangeCallback implements RefreshListener {
    public final ExchangeConfirmListener owner;

    public RefreshAfterExchangeCallback(ExchangeConfirmListener confirmListener) {
        this.owner = confirmListener;
    }

    @Override
    public void refresh() {
        ExchangeConfirmListener listener = this.owner;
        PointsQueryCallback queryCallback = listener.owner;
        AddXyqDiandengFragment fragment = queryCallback.fragment;
        fragment.selectMode = true;
        TypeAdapter adapter = fragment.adapter;
        adapter.selectedPosition = queryCallback.cost;
        // A full redraw is needed because nothing here tells the adapter which rows changed their
        // highlight.
        adapter.notifyDataSetChanged();
        PointsQueryCallback callback = listener.owner;
        callback.fragment.typeId = callback.type.getId();
    }
}
