/*
 * Opens the analysis for the person shown in HomeCalendarFragment. Without a lunar year it starts
 * a normal fragment screen instead. Otherwise it builds a SmRecode from the fragment's name, sex
 * and lunar date and passes it to ActivityZysmCoreTab as the baziUser extra, with cflag set to
 * record.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;

public final class SubmitBaziClickListener implements View.OnClickListener {
    public final HomeCalendarFragment fragment;

    public SubmitBaziClickListener(final HomeCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(this.fragment.lunarYear)) {
            AdMsgRouter.startNormalFragment(this.fragment.hostActivity, "运程精批");
        } else {
            // The birthday text joins year, month, day and hour with the 年, 月, 日 and 时 markers,
            // then hands that builder with lunarMinute and 分 to appendTwo for the final string.
            final String v2 = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(this.fragment.lunarYear).append("年")
                    .append(this.fragment.lunarMonth).append("月").append(this.fragment.lunarDay).append("日")
                    .append(this.fragment.lunarHour).append("时"), this.fragment.lunarMinute, "分");
            final RespSmRecode.SmRecode obj = new RespSmRecode().new SmRecode();
            obj.setBirthday(v2);
            obj.setName(this.fragment.realName);
            // Sex is stored as text through string concatenation, and isf is always "0" here.
            obj.setSex("" + this.fragment.sex);
            obj.setIsf("0");
            final Intent intent = new Intent();
            final Bundle extras = new Bundle();
            extras.putString("cflag", "record");
            intent.putExtras(extras);
            intent.putExtra("baziUser", obj);
            intent.setClass(this.fragment.hostActivity, ActivityZysmCoreTab.class);
            this.fragment.hostActivity.startActivity(intent);
        }
    }
}
