package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

public final class RecodeClickListener implements View.OnClickListener {

    public final BaziNameViewHolder adapter;
    public final RespSmRecode.SmRecode recode;

    public RecodeClickListener(BaziNameViewHolder adapter, RespSmRecode.SmRecode recode) {
        this.adapter = adapter;
        this.recode = recode;
    }

    /**
     * Passes the position stored on adapter.parent.owner, together with the record bound to this
     * listener.
     */
    @Override
    public void onClick(View view) {
        adapter.parent.owner.itemAdapter.select(adapter.parent.owner.position, recode);
    }
}
