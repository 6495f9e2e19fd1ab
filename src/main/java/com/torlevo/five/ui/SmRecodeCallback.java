/*
 * Takes the two strings delivered to onResult and passes them, together with the stored record, to
 * FragmentBaziUser.openFunction. The fragment is reached through the row holder's adapter.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespSmRecode;

import app.ui2.ResultCallback2;

public final class SmRecodeCallback implements ResultCallback2 {

    public final BaziRecordViewHolder owner;
    public final RespSmRecode.SmRecode smRecode;

    public SmRecodeCallback(BaziRecordViewHolder baziRecordViewHolder, RespSmRecode.SmRecode smRecode) {
        this.owner = baziRecordViewHolder;
        this.smRecode = smRecode;
    }

    @Override
    public final void onResult(String str, String str2) {
        FragmentBaziUser fragmentBaziUser = this.owner.adapter.user;
        FragmentBaziUser.openFunction(fragmentBaziUser, this.smRecode, str, str2);
    }
}
