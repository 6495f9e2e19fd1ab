/*
 * Receives the daily news response for EveryDayFragment, stores the first item as the fragment's
 * newsItem and shows its title and icon. A null or empty response, or an error, leaves the card as
 * it was.
 */
package app.home;

import app.callback2.ResultCallback;
import imageload.ImageRequests;
import app.error.ErrorInfo;
import com.bumptech.glide.Glide;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public class NewsLoadCallback implements ResultCallback {
	private EveryDayFragment fragment;

	public NewsLoadCallback(EveryDayFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onResult3(Object obj) {
		// Skips the update when the host activity is gone or finishing, so no view is touched
		// after it closes.
		if (null==fragment.hostActivity || fragment.hostActivity.isFinishing()) {
			return;
		}
		RespNewsList2 respTianList = (RespNewsList2) obj;
		if (null != respTianList) {
			ArrayList<RespNewsList2.NewsItem> adlist = respTianList.getDataList();
			if (null != adlist && adlist.size() > 0) {
				fragment.newsItem = adlist.get(0);
				// The icon is requested at screen width by width × 192 / 108; on a screen 1080
				// pixels wide that is 1080 × 1920.
				fragment.titleText.setText(fragment.newsItem.getTitle() + "");
				((ImageRequests) Glide.with(fragment.hostActivity)).load(fragment.newsItem.getIcon())
						.override(AppUtils.getScreenWidth(fragment.hostActivity), AppUtils.getScreenWidth(fragment.hostActivity) * 192 / 108)
						.into(fragment.bgImage);
			}
		}
	}

	@Override
	public void attachRequest(ErrorInfo err) {
		// 无需处理
	}
}
