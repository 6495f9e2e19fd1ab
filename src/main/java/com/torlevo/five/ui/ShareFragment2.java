/*
 * Shows the invite and share page. initView binds the views, sets a fixed share line and the
 * invite instructions, and wires two buttons to ShareClickListener with codes 0 and 1. When the
 * page first becomes visible, onLazyVisible reads the login id, shows or hides the personal code
 * area, and may request user info and share adverts.
 */
package com.torlevo.five.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.AppContext;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundLinearLayout;

public class ShareFragment2 extends LazyLoadFragment {
	public RespLogin loginResp;
	public int messageCount;
	public RespLogin.LoginBean loginBean;
	public LinearLayout codeLayoutAll;
	public RoundLinearLayout codeLayout;
	public TextView codeText;
	public TintTextView shareCodeButton, shareButton, shareButton1, shareButton2;
	public TextView shareButton3;
	public TextView remarkText;
	
	/**
	 * Lines are split with br tags, so initView passes this text through AppUtils.fromHtml instead
	 * of setting it raw.
	 */
	public final String inviteText = "如何推荐给朋友？<br>1、在各大应用市场搜索“365小时光”下载<br>2、扫描或者识别二维码下载<br>3、点击我的页面—>填写邀请码<br>如果您觉得这款应用还不错，帮我们分享一下！<br>自愿分享，不强制要求，感谢您的支持！";

	public ShareFragment2() {
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_down;
	}
	
	@Override
	public final void initView() {
		shareButton = (TintTextView) getViewById(R.id.sbShare);
		codeLayoutAll = (LinearLayout) getViewById(R.id.llMyCodeAll);
		codeLayout = (RoundLinearLayout) getViewById(R.id.llMyCode);
		codeText = (TextView) getViewById(R.id.tvMyCode);
		shareCodeButton = (TintTextView) getViewById(R.id.tvShareMyCode);
		shareButton1 = (TintTextView) getViewById(R.id.tvShare1);
		shareButton2 = (TintTextView) getViewById(R.id.tvShare2);
		shareButton3 = (TextView) getViewById(R.id.tvShare3);
		remarkText = (TextView) getViewById(R.id.tvRemark);
		
		shareButton2.setText("我在用“365小时光”\n永远相信美好的事件即将发生！");
		
		shareButton.setOnClickListener(new ShareClickListener(this,0));
		
		shareCodeButton.setOnClickListener(new ShareClickListener(this, 1));
		
		remarkText.setText(AppUtils.fromHtml(inviteText));
	}

    @Override
    public final void onLazyVisible(boolean firstLoad) {
	// The requests run only on the first visible pass, not each time the page is shown again.
	if (firstLoad) {
		int loginId = AppContext.instance.getLoginId();
		messageCount = loginId;
		// A login id of 0 hides the code area and skips the user info request.
		if (loginId != 0) {
			codeLayoutAll.setVisibility(View.VISIBLE);
			ApiClient.getInstance().getUserInfo(loginId, loginId, new LoginResultCallback(this));
		} else {
			codeLayoutAll.setVisibility(View.GONE);
		}
        // Adverts load when canAccessZysm is true or isShow365 is false, whatever the login state.
        if (MemberUtils.canAccessZysm() || !AppContext.instance.isShow365()) {
          ApiClient.getInstance().getAdverts("sharemsg_emui",new AdLoadCallback3(this));
        }
	}
    }
}
