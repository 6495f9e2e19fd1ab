/*
 * Shows a daily check-in card with a news item's title and picture, today's lunar and Gregorian
 * date, an advert banner and a time-of-day flag image. onCreate takes the item from the "item"
 * intent extra. When that extra is absent, it asks ApiClient.getDayNews for an item through a
 * NewsListCallback, and onLeftAction sends the same request again. The title-bar action hands the
 * ll_Content view to a WeChatShareTask, and showAds puts advert data into a banner.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.api.ApiClient;
import app.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import app.home.MultiClickListener;
import app.home.NewsListCallback;
import imageload.ImageRequests;

public class EmuiActivityEveryDay extends BaseActivity {

	public TintTextView tv_nongli_yue;

	public TintTextView tv_nongli_day;

	public TextView tv_gongli;

	public TintTextView tv_nongli_nian;

	public TextView tv_title;

	/**
	 * Set from the intent extra in onCreate, and stays null when the screen has to fetch its item
	 * instead.
	 */
	public RespNewsList2.NewsItem newsItem;

	public net.csdn.roundview.RoundImageView img_day;

	public LinearLayout ll_Content;

	public ImageView imgFlag;

	public ArrayList items;

	public RespAd respAd;

	public BannerViewPager bannerViewPager;

	/** Shows the day's adverts in the given banner, or in this screen's own banner when none is given. */
	public final void showAds(BannerViewPager banner, ArrayList ads) {
		setupBanner(banner != null ? banner : bannerViewPager, ads);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public final void onLeftAction() {
		// This is the same request as the no-extra path in onCreate, sent from the title bar's
		// left action, which matches the 换一条 in the screen title.
		int uid = UserSession.settings.getUserId();
		ApiClient.getInstance().getDayNews(uid, new NewsListCallback(this));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_everyday;
	}

	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// The content area gets a white background before the view is handed to the share task.
		ll_Content.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		WeChatShareTask share = new WeChatShareTask(this, ll_Content);
		share.execute("");
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("每日打卡(换一条)");
		TintLinearLayout rl_title = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		ll_Content = (LinearLayout) findViewById(R.id.ll_Content);
		tv_nongli_yue = (TintTextView) findViewById(R.id.tv_nongli_yue);
		tv_nongli_day = (TintTextView) findViewById(R.id.tv_nongli_day);
		tv_gongli = (TextView) findViewById(R.id.tv_gongli);
		tv_nongli_nian = (TintTextView) findViewById(R.id.tv_nongli_nian);
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_day = (net.csdn.roundview.RoundImageView) findViewById(R.id.img_day);
		bannerViewPager = (BannerViewPager) findViewById(R.id.bvpBanner);

		imgFlag = (ImageView) findViewById(R.id.imgFlag);
		CallbackAdapter2 settings = UserSession.settings;
		settings.getUserId();

		Intent intent = getIntent();
		newsItem = (RespNewsList2.NewsItem) intent.getSerializableExtra("item");
		// When an item is passed in, nothing is fetched. The picture is sized to the screen width
		// and 80/48 of that width in height, so a 1080 px wide screen requests 1080 × 1800.
		if (newsItem != null) {
			tv_title.setText(newsItem.getTitle() + "");
			((ImageRequests) Glide.with(this)).load(newsItem.getIcon()).override(AppUtils.getScreenWidth(this), (AppUtils.getScreenWidth(this) * 80 / 48)).placeholder(R.drawable.loading_img2).into(img_day);
		} else {
			int themeId = settings.getUserId();
			ApiClient.getInstance().getDayNews(themeId, new NewsListCallback(this));
		}
		Solar lunarCalendar = new Solar();
		Lunar ls = lunarCalendar.getLunar();
		String theme = AppUtils.getGreeting();
		// The lunar and Gregorian labels are filled only when AppUtils.getGreeting() returns a
		// non-empty string. Any exception from the calendar calls is printed, and labels not yet
		// set keep the layout's own text.
		try {
			if (!TextUtils.isEmpty(theme)) {
				tv_nongli_nian.setText(ls.getYearInGanZhiExact() + ls.getYearShengXiaoExact() + "年");
				tv_nongli_yue.setText(ls.getMonthInChinese() + "月");
				tv_nongli_day.setText(ls.getDayInChinese() + "");
				// SimpleDateFormat uses the default locale and gives text such as 03月07日, followed
				// by a space and AppUtils.getWeekText().
				tv_gongli.setText(new SimpleDateFormat("MM月dd日").format(new Date()) + " " + AppUtils.getWeekText()  );
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Adverts for the everydayad_emui position are requested on every create, whether or not
		// an item was passed in.
		ApiClient.getInstance().getAdverts("everydayad_emui", new CallbackAdapter2(9, this));


		setTitleBarText("分享");
		img_day.setOnClickListener(new MultiClickListener(0, this));
		// The flag image follows the local hour: img_default_zao before 11, img_default_zhong from
		// 11 to 14, img_default_xia from 15 to 18 and img_default_wan from 19 to 23. At 14:30 the
		// hour is 14, so zhong is chosen.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int resId = R.drawable.img_default_zao;
		if (hour < 5 || hour > 23) {
			resId = R.drawable.img_default_zao;
		} else if (hour >= 5 && hour < 11) {
			resId = R.drawable.img_default_zao;
		} else if (hour >= 11 && hour < 15) {
			resId = R.drawable.img_default_zhong;
		} else if (hour >= 15 && hour < 19) {
			resId = R.drawable.img_default_xia;
		} else if (hour >= 19 && hour <= 23) {
			resId = R.drawable.img_default_wan;
		}
		imgFlag.setBackgroundResource(resId);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up button closes the screen, and the event still goes on to the superclass.
				finish();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

}
