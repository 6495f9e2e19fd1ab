/*
 * Flips one item's show flag and then has the adapter rebind, so the shown state is kept on the
 * data item and survives view recycling.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespWnljs;

public final class WnljToggleListener implements View.OnClickListener {
    public final LifuListAdapter adapter;

    public final RespWnljs.Wnljs item;

    public WnljToggleListener(final LifuListAdapter adapter, final RespWnljs.Wnljs item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final RespWnljs.Wnljs item = this.item;
        if (item.isShow()) {
            item.setShow(false);
        }
        else {
            item.setShow(true);
        }
        // notifyDataSetChanged rebinds every row, not only the clicked one.
        this.adapter.notifyDataSetChanged();
    }
}
