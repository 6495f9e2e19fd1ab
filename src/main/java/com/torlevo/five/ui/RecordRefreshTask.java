/*
 * Runnable that installs a new record list into a DanganFragment: it hides siliLayout, resets the
 * adapter selection and sets the items. It then binds the first record, or the current selection
 * when the list is empty.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

import java.util.ArrayList;

public final class RecordRefreshTask implements Runnable {

    public final DanganFragment host;
    public final ArrayList records;

    public RecordRefreshTask(DanganFragment host, ArrayList records) {
        this.host = host;
        this.records = records;
    }

    @Override
    public final void run() {
        host.siliLayout.setVisibility(View.GONE);
        DanganAdapter danganAdapter = host.adapter;
        // Selection is reset before the new items arrive, so position 0 matches the first record
        // bound below.
        danganAdapter.selectedPosition = 0;
        danganAdapter.notifyDataSetChanged();
        host.adapter.setItems(records);
        // With an empty list, the earlier selectedRecord is bound again if there is one; with
        // none, nothing is bound.
        if (!records.isEmpty()) {
            RespSmRecode.SmRecode record = (RespSmRecode.SmRecode) records.get(0);
            host.selectedRecord = record;
            host.bindRecord(record);
        } else {
            RespSmRecode.SmRecode selected = host.selectedRecord;
            if (selected != null) {
                host.bindRecord(selected);
            }
        }
    }
}
