/*
 * Contact screen built from SettingBar rows, all using this fragment as click listener. onClick
 * tells the rows apart by identity. Some rows open a confirmation ChoiceDialog whose callback is
 * built from a numeric code and this fragment; the others open the feedback activity, a web page
 * or the private-message page. The mini-program and group rows appear only when
 * MemberUtils.shouldShowExtraContacts returns true.
 */
package com.torlevo.five.ui;

import android.content.Context;
import android.view.View;

import app.base.LazyLoadFragment;
import app.callback.CallbackDispatcher;
import app.callback.CallbackRouter;
import app.ui2.ChoiceDialog;
import app.callback3.MultiCallback;
import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.SettingBar;
import app.toast.ToastUtil;

public class ContactFragment extends LazyLoadFragment {
    public final String apiToken = "YOUR_API_TOKEN";

    public SettingBar privateMsgBar, weixinBar, qqBar, qqGroupBar, feedBackBar, miniProgramBar, agentBar;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_recontact;
    }

    @Override
    public final void initView() {
        agentBar = getViewById(R.id.sbJingli);
        qqGroupBar = getViewById(R.id.sbQQQun);
        feedBackBar = getViewById(R.id.sbFeedBack);
        weixinBar = getViewById(R.id.sbWeixin);
        privateMsgBar = getViewById(R.id.sbSixin);
        qqBar = getViewById(R.id.sbQQ);
        miniProgramBar = getViewById(R.id.sbWeixinXcx);

        // A row missing from this list never reaches its branch in onClick, because the branches
        // only run for registered rows.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, agentBar, qqBar, qqGroupBar, feedBackBar, weixinBar, privateMsgBar, miniProgramBar);
        // Visibility is set in both branches, so the two optional rows never depend on the
        // layout's default state.
        if (MemberUtils.shouldShowExtraContacts()) {
            miniProgramBar.setVisibility(View.VISIBLE);
            qqGroupBar.setVisibility(View.VISIBLE);
        } else {
            miniProgramBar.setVisibility(View.GONE);
            qqGroupBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLazyVisible(boolean isInit) {
    }

    @Override
    public final void onClick(View v) {
        // Clicked views are compared with the stored fields by reference, so initView must have
        // run before any click.
        if (v == agentBar) {
            final ChoiceDialog choiceDialog = new ChoiceDialog(this.hostActivity, "客服微信号已复制，是否前往微信添加？", "");
            choiceDialog.callback = new app.bus.CallbackDispatcher(26, this);
            choiceDialog.create().show();
        } else if (v == qqGroupBar) {
            final ChoiceDialog choiceDialog = new ChoiceDialog(this.hostActivity, "应用将会跳转到QQ，添加QQ用户群，请确认是否继续？", "");
            choiceDialog.callback = new MultiCallback(26, this);
            choiceDialog.create().show();
        } else if (v == feedBackBar) {
            openActivity(ActivityFeedBack.class);
        } else if (v == weixinBar) {
            final Context context = this.getContext();
            // If opening the web page throws, an account name is copied to the clipboard instead
            // and a toast tells the user.
            try {
                AdMsgRouter.openWebPage(context, "https://mp.weixin.qq.com/s/EXAMPLE_ARTICLE_ID", "添加微信公众号，客服微信");
            } catch (Exception e) {
                AppUtils.copyToClipboard(context, "example_service_account");
                ToastUtil.show("复制成功,去微信添加");
            }
        } else if (v == privateMsgBar) {
            AdMsgRouter.startNormalFragment(this.hostActivity, "我的私信");
        } else if (v == qqBar) {
            // The dialog rows differ only in prompt text and in the class and code of the
            // callback. The first two rows use 26, this one uses 24 and the mini-program row uses
            // 25.
            final ChoiceDialog choiceDialog = new ChoiceDialog(this.hostActivity, "请确认是否跳转到微信，打开微信在线客服？", "");
            choiceDialog.callback = new CallbackDispatcher(24, this);
            choiceDialog.create().show();
        } else if (v == miniProgramBar) {
            final ChoiceDialog choiceDialog = new ChoiceDialog(this.hostActivity, "请确认是否跳转到微信小程序？", "");
            choiceDialog.callback = new CallbackRouter(25, this);
            choiceDialog.create().show();
        }
    }
}
