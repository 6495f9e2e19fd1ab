/*
 * Shares the ActivityWeb2 page to WeChat once its bitmap has loaded. The share text wraps the
 * title in book-title marks and adds the share URL, and WeChatShareTask uses the bitmap as the
 * image. An exception while starting the task is only printed.
 */
package com.torlevo.five.ui;

import android.graphics.Bitmap;

import com.torlevo.five.util.WeChatShareTask;

import imageload.BaseCallback;

public final class WebShareCallback extends BaseCallback {

	public final ActivityWeb2 activityWeb;
	public final String title;


	public WebShareCallback(ActivityWeb2 activityWeb, String title) {
		super();
		this.activityWeb = activityWeb;
		this.title = title;

	}

	@Override
	public final void onResult(Object value) {
		Bitmap bitmap = (Bitmap) value;
		int defaultValue = ActivityWeb2.DEFAULT_VALUE;
		ActivityWeb2 activity = this.activityWeb;
		StringBuffer shareUrl = activity.buildShareUrl();


		try {
			new WeChatShareTask(activity, "《" + this.title + "》，点击查看：" + shareUrl.toString(), shareUrl.toString(), bitmap).execute(new String[]{""});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
