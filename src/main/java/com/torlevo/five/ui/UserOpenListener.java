/*
 * Opens a ranked user's detail screen when a rank list row is clicked, passing that user's id as
 * the int extra uid.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespLogin;

public final class UserOpenListener implements View.OnClickListener {
    public final RankListAdapter fragment;
    public final RespLogin.LoginBean loginBean;

    public UserOpenListener(RankListAdapter fragment, RespLogin.LoginBean loginBean) {
        this.fragment = fragment;
        this.loginBean = loginBean;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // getId returns a string, so a non-numeric id makes parseInt throw NumberFormatException.
        intent.putExtra("uid", Integer.parseInt(loginBean.getId()));
        intent.setClass(fragment.owner.getActivity(), ActivityUserDetail.class);
        fragment.owner.startActivity(intent);
    }
}
