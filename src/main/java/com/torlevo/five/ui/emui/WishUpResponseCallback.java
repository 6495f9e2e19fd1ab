/*
 * Handles the reply to a blessing request made from a wish popup. onResult3 ends the loading state
 * and, on a successful reply, switches the popup to its blessed view and puts the current user
 * first in the wish's up list. attachRequest covers the network failure path with a toast.
 */
package com.torlevo.five.ui.emui;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.Wishwall;

import app.wish.WishPopupUpAdapter;

import app.callback2.ResultCallback;

import app.error.ErrorInfo;

import app.user.UserSession;

import app.toast.ToastUtil;

/**
 * 祝福请求的结果回调
 */
public final class WishUpResponseCallback implements ResultCallback {

    public final EmuiFragmentWish.CustomAttachPopup popup;

    public final Wishwall.WishBean wish;

    public WishUpResponseCallback(EmuiFragmentWish.CustomAttachPopup popup, Wishwall.WishBean wish) {
        this.popup = popup;
        this.wish = wish;
    }

    @Override
    public final void onResult3(Object result) {
        // Loading is dismissed before the activity check, so the spinner is cleared even when the
        // reply is then dropped.
        popup.getWishFragment().dismissLoading();
        if (popup.getWishFragment().hostActivity == null || popup.getWishFragment().hostActivity.isFinishing()) {
            return;
        }

        // The cast requires the reply to be a BaseRespBean; a null reply is reported as a parse
        // error below.
        BaseRespBean response = (BaseRespBean) result;
        if (response != null) {
            if (response.isResult()) {
                popup.llBottom.setVisibility(View.GONE);
                popup.tvXyMsg.setVisibility(View.GONE);
                popup.upListView.setVisibility(View.VISIBLE);
                popup.tvLove.setVisibility(View.VISIBLE);
                popup.tvLove.setText("已祝福");
                popup.tvLove.setBackgroundResource(R.drawable.shapeloves);
                wish.setMyUp(true);
                ToastUtil.show("祝福他人，温暖自己");
                // 把自己加到点赞列表最前面
                Wishwall.Up myUp = new Wishwall().new Up();
                myUp.setId(popup.getWishFragment().userId);
                myUp.setHeadPath(UserSession.instance.getHeadPath());
                wish.getUpList().add(0, myUp);
                // The count passed is getUpNum() + 1 because the user was just added to the list
                // while this code leaves the stored up count unchanged; with 4 earlier ups the
                // adapter gets 5.
                popup.upListView.setAdapter(new WishPopupUpAdapter(wish.getUpNum() + 1, popup.getWishFragment().hostActivity, wish.getUpList()));
            } else {
                ToastUtil.show(response.getMsg());
            }
        } else {
            ToastUtil.show("数据解析错误");
        }
    }

    @Override
    public final void attachRequest(ErrorInfo info) {
        ToastUtil.show("施主，您的网没了");
        popup.getWishFragment().dismissLoading();
    }
}
