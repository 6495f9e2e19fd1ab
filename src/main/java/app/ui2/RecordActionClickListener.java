/*
 * Click handler for a saved record row. It walks from the view holder to the owning BaziUserDialog
 * and passes the record and that dialog's dialog to its item adapter's onRecodeSelected.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

public final class RecordActionClickListener implements View.OnClickListener {

    public final RespSmRecode.SmRecode record;

    public final BaziNameViewHolder holder;

    public RecordActionClickListener(BaziNameViewHolder bazinameviewholder, RespSmRecode.SmRecode SmRecode) {
        this.holder = bazinameviewholder;
        this.record = SmRecode;
    }

    @Override
    public final void onClick(View view) {
        // The record is fixed when the listener is built, but the dialog is looked up on each
        // click.
        BaziUserDialog baziUserDialog = this.holder.adapter.fragment;
        baziUserDialog.itemAdapter.onRecodeSelected(baziUserDialog.dialog, this.record);
    }
}
