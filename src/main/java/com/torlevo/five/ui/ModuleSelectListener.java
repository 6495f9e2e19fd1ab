package com.torlevo.five.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.toast.ToastUtil;
import app.ui2.BirthdayShareDialog;
import app.ui2.MonthSuggestionDialog;
import app.ui2.ResultCallback2;
import app.ui2.TodayFortuneDialog;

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
        Activity activity;
        RespSmRecode.SmRecode record;
        if (user != null) {
            activity = user.hostActivity;
            record = user.currentRecode;
        } else {
            activity = holder.adapter.fragment.hostActivity;
            record = recode;
        }
        if (!TextUtils.isEmpty(name) && name.equals("姓名测算")) {
            Intent intent = new Intent();
            intent.putExtra("flag", "姓名测试");
            intent.putExtra("mBaziUser", record);
            intent.setClass(activity, ActivityNormalFragment.class);
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(name) && name.equals("易起名")) {
            AdMsgRouter.startNormalFragmentWithParam(activity, "易起名", "");
        } else if ("专业择日".equals(name)) {
            RespAd.AdMsg ad = new RespAd().new AdMsg();
            ad.setCode("专业择日");
            AdMsgRouter.handleAdClick(activity, ad);
        } else if ("今日建议".equals(name)) {
            new TodayFortuneDialog(activity, record).create().show();
        } else if ("今年建议".equals(name) || "本月建议".equals(name)) {
            // Year and month suggestions are for activated members only.
            if (!MemberUtils.isActivated()) {
                ToastUtil.showToast("会员专享");
                AdMsgRouter.startNormalFragmentWithParam(activity, "我的会员", "");
            } else if ("今年建议".equals(name)) {
                new BirthdayShareDialog(activity, record).create().show();
            } else {
                new MonthSuggestionDialog(activity, record).create().show();
            }
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cflag", "record");
            bundle.putString("selectPos", name);
            bundle.putString("selectPos2", childName);
            intent.putExtras(bundle);
            intent.putExtra("baziUser", record);
            intent.setClass(activity, ActivityZysmCoreTab.class);
            activity.startActivity(intent);
        }
    }
}
