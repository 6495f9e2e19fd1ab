package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespSmRecode;

import app.ui2.ResultCallback2;

/**
 * Choice of the module picker (BaziUserDialog2) for one birth record: opens the chosen reading
 * screen or dialog with that record. The record is the fragment's current one, or the row's.
 */
public final class ModuleSelectListener implements ResultCallback2 {
    public final FragmentBaziUser user;
    public final BaziRecordViewHolder holder;
    public final RespSmRecode.SmRecode recode;

    public ModuleSelectListener(FragmentBaziUser user) {
        this.user = user;
        this.holder = null;
        this.recode = null;
    }

    public ModuleSelectListener(BaziRecordViewHolder holder, RespSmRecode.SmRecode recode) {
        this.user = null;
        this.holder = holder;
        this.recode = recode;
    }

    @Override
    public final void onResult(String name, String childName) {
        if (user != null) {
            FragmentBaziUser.openFunction(user, user.currentRecode, name, childName);
        } else {
            FragmentBaziUser.openFunction(holder.adapter.user, recode, name, childName);
        }
    }
}
