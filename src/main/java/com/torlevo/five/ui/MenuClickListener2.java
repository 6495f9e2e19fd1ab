/*
 * Handles taps on the menu screen's controls. The action fixed at construction chooses between a
 * member-only search, closing the activity, and opening ActivityLuoPan.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.Lunar;
import app.toast.ToastUtil;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int action;
    public final YzhsFragment fragment;

    public MenuClickListener2(YzhsFragment mainMenuFragment, int i5) {
        this.action = i5;
        this.fragment = mainMenuFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                YzhsFragment mainMenuFragment = this.fragment;
                // Non-members get a toast and are routed to the membership page instead of
                // searching; the entered text is read only after membership is confirmed.
                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("此功能会员专享，请升级会员");
                    AdMsgRouter.startNormalFragment(mainMenuFragment.hostActivity, "我的会员");
                    return;
                }
                YzhsFragment.search(mainMenuFragment, mainMenuFragment.searchEdit.getText().toString());
                return;
            case 1:
                this.fragment.getActivity().finish();
                return;
            default:
                Lunar dayDetail = new Lunar();
                Intent intent = new Intent();
                // The day stem of a Lunar built without arguments is passed under the "rigan"
                // extra.
                intent.putExtra("rigan", dayDetail.getDayGan());
                intent.setClass(this.fragment.getActivity(), ActivityLuoPan.class);
                this.fragment.getActivity().startActivity(intent);
                return;
        }
    }
}
