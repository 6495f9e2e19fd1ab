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
     * Hands the record bound to this listener, with the user dialog, to that dialog's item adapter.
     */
    @Override
    public void onClick(View view) {
        adapter.adapter.fragment.itemAdapter.onRecodeSelected(adapter.adapter.fragment.dialog, recode);
    }
}
