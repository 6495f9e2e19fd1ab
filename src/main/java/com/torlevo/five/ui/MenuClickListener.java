/*
 * Handles taps on HomeCalendarFragment2 menu items by the index given at construction. Indices 0
 * and 1 open named fragments through AdMsgRouter. Index 2 shares a captured image of
 * containerLayout with a date title through WeChatShareTask. Indices 3 to 7 open Baidu searches
 * for a fast-day name, and any other index opens the search for 杨公忌.
 */
package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

/**
 * 点击监听
 */
public final class MenuClickListener implements View.OnClickListener
{
	public final int index;
	public final HomeCalendarFragment2 menuFragment;
	public MenuClickListener(HomeCalendarFragment2 facade, int  momo)
	{
		index = momo;
		menuFragment = facade;
	}
	@Override
	public final void onClick(View v)
	{
		switch (index)
		{
			case 0:
				AdMsgRouter.startNormalFragment(menuFragment.getActivity(), "让365小时光更好");
				return;
			case 1:
				AdMsgRouter.startNormalFragment(menuFragment.getActivity(), "我的会员");
				return;
			case 2:
				//分享
				HomeCalendarFragment2 momo = menuFragment;
				// The capture is replaced by a titled copy, captioned 佛历： plus today's date,
				// before it goes to the share task.
				Bitmap shareBit = BitmapHelper.captureView(momo.containerLayout, true);
				shareBit = BitmapHelper.drawTitledBitmap(momo.getContext(), shareBit, "佛历：" + AppUtils.getCurrentDate());
				// The share task gets hostActivity, the titled bitmap and the share text, and is
				// started with an empty argument.
				new WeChatShareTask(momo.hostActivity, shareBit, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html").execute("");
				return;
			case 3:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=月斋", "月斋");
				return;
			case 4:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=十斋日", "十斋日");
				return;
			case 5:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=六斋日", "六斋日");
				return;
			case 6:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=朔望斋", "朔望斋");
				return;
			case 7:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=观音斋", "观音斋");
				return;
			// Any index outside 0 to 7, negatives included, lands here.
			default:
				AdMsgRouter.openWebPage(menuFragment.getActivity(), "https://m.baidu.com/s?word=杨公忌", "杨公忌");
		}
	}
}
