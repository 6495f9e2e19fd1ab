package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;

/**
 * A tap on a name in the archive list: that row becomes the selected one and the archive screen
 * shows its record. Kind 0 is the only kind.
 */
public final class RecordNameClickListener implements View.OnClickListener {
    public final RecordNameViewHolder holder;
    public final int position;
    public final RespSmRecode.SmRecode record;
    public final int kind;

    public RecordNameClickListener(RecordNameViewHolder holder, int position, RespSmRecode.SmRecode record, int kind) {
        this.holder = holder;
        this.position = position;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DanganAdapter adapter = holder.adapter;
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.host.bindRecord(record);
    }
}
