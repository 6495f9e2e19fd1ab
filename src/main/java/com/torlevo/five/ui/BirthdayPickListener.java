/*
 * Applies a saved record picked in a bottom dialog to the owning screen's chart state. The
 * birthday is split into year, month, day, hour and an optional minute, which are stored on the
 * owner. Those fields are converted from a solar date to a lunar one to get the eight characters.
 * The result is pushed to three adapters, a rebuilt bazi panel and showEightChar, and the dialog
 * is dismissed whether or not a record was applied.
 */
package com.torlevo.five.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import app.base.BottomDialog;
import app.ui2.SmRecodeCallback;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public final class BirthdayPickListener implements SmRecodeCallback {
    public final HomeClickListener owner;

    public BirthdayPickListener(HomeClickListener owner) {
        this.owner = owner;
    }

    @Override // app.ui2.SmRecodeCallback
    public final void onRecodeSelected(BottomDialog host, RespSmRecode.SmRecode recode) {
        if (recode != null) {
            String it = recode.getBirthday();
            if (!TextUtils.isEmpty(it)) {
                String[] splitBirthday = AppUtils.splitBirthday(it);
                // Five or more parts include minutes, and exactly four parts set the minute to
                // "0". With fewer than four parts no field changes, and the values already on the
                // owner are used below.
                if (splitBirthday.length > 4) {
                    this.owner.owner.lunarYear = splitBirthday[0];
                    this.owner.owner.lunarMonth = splitBirthday[1];
                    this.owner.owner.lunarDay = splitBirthday[2];
                    this.owner.owner.lunarHour = splitBirthday[3];
                    this.owner.owner.lunarMinute = splitBirthday[4];
                    this.owner.owner.realName = recode.getName();
                    this.owner.owner.sex = recode.getSex();
                    Integer.parseInt(recode.getIsf());
                    this.owner.owner.getClass();
                } else if (splitBirthday.length > 3) {
                    this.owner.owner.lunarYear = splitBirthday[0];
                    this.owner.owner.lunarMonth = splitBirthday[1];
                    this.owner.owner.lunarDay = splitBirthday[2];
                    this.owner.owner.lunarHour = splitBirthday[3];
                    this.owner.owner.lunarMinute = "0";
                    this.owner.owner.realName = recode.getName();
                    this.owner.owner.sex = recode.getSex();
                    Integer.parseInt(recode.getIsf());
                    this.owner.owner.getClass();
                }
                boolean isman = this.owner.owner.sex.equals("男");
                // The stored strings are parsed as a Solar date with seconds set to 0 and then
                // converted to Lunar. A non-numeric field throws NumberFormatException here.
                Lunar lunar = new Solar(Integer.parseInt(this.owner.owner.lunarYear), Integer.parseInt(this.owner.owner.lunarMonth), Integer.parseInt(this.owner.owner.lunarDay), Integer.parseInt(this.owner.owner.lunarHour), Integer.parseInt(this.owner.owner.lunarMinute), 0).getLunar();
                this.owner.owner.eightChar = lunar.getEightChar();
                this.owner.owner.leftAdapter.setReferenceLunar(this.owner.owner.eightChar);
                this.owner.owner.middleAdapter.setReferenceLunar(this.owner.owner.eightChar);
                this.owner.owner.rightAdapter.setReferenceLunar(this.owner.owner.eightChar);
                // Old views are removed first so the layout holds only the new panel. The panel
                // gets 0 for minutes, and 1 for male or 0 otherwise.
                this.owner.owner.baziLayout.removeAllViews();
                ViewGroup viewGroup = this.owner.owner.baziLayout;
                viewGroup.addView(BaziPanel.getInstance().buildPanel(false, this.owner.owner.hostActivity, this.owner.owner.inflater, this.owner.owner.realName, Integer.parseInt(this.owner.owner.lunarYear), Integer.parseInt(this.owner.owner.lunarMonth), Integer.parseInt(this.owner.owner.lunarDay), Integer.parseInt(this.owner.owner.lunarHour), 0, isman ? 1 : 0, this.owner.owner.emptyText));
                this.owner.owner.showEightChar(this.owner.owner.eightChar);
            }
        }
        host.dismiss();
    }
}
