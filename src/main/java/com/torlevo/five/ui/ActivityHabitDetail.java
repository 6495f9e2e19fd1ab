/*
 * Shows a share preview of one habit check-in record taken from the launching Intent, alongside
 * the signed-in user's avatar, today's date and weekday, and an ad banner. onCreate binds every
 * view first, then starts three ApiClient requests (day news, adverts, user info), each given a
 * callback that holds this activity, and fills the habit texts directly. setupBanner is static and
 * reads bannerPager from the activity passed in, so it only works after onCreate has bound the
 * views. setTitleBar hands the llContent container to a WeChatShareTask.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.user.UserSession;
import app.api.ApiClient;
import banner.AdBannerAdapter;
import app.base.BaseActivity;
import app.callback3.MultiCallback;
import app.ui.ViewClickListener;
import app.habit.HabitRecord;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.RoundAngleImageView;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.csdn.roundview.CircleImageView;

public class ActivityHabitDetail extends BaseActivity {

	public CircleImageView headImage;
	public TextView nickNameText;
	public ImageView vipImage;
	public TextView titleText;
	public TintTextView curDays, curDaysTime;
	public TextView curDaysDes, curDaysTimeDes;
	public TextView textContent;
	public RoundAngleImageView imgDay;
	public TextView gongliText;
	/**
	 * Filled from UserSession in onCreate and passed as both id arguments to getUserInfo.
	 */
	public int userId = 0;
	/**
	 * Null when the Intent has no "habit" extra; every habit-dependent label is then left as the
	 * layout set it.
	 */
	public HabitRecord habit;
	public BannerViewPager bannerPager;
	public ArrayList bannerItems;
	public LinearLayout llContent;
	public RespAd adResp;
	public RespLogin respLogin;
	public RespLogin.LoginBean loginBean;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_habitdetail;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TintLinearLayout lltoolBar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		llContent = (LinearLayout) findViewById(R.id.ll_Content);
		headImage = (CircleImageView) findViewById(R.id.imgHead);
		curDaysTime = (TintTextView) findViewById(R.id.tvCurdaysTime);
		curDaysTimeDes = (TextView) findViewById(R.id.tvCurdaysTimeDes);
		curDays = (TintTextView) findViewById(R.id.tvCurdays);
		curDaysDes = (TextView) findViewById(R.id.tvCurdaysDes);
		textContent = (TextView) findViewById(R.id.tvText);
		imgDay = (RoundAngleImageView) findViewById(R.id.img_day);
		gongliText = (TextView) findViewById(R.id.tv_gongli);
		titleText = (TextView) findViewById(R.id.tv_title);
		bannerPager = (BannerViewPager) findViewById(R.id.bvpBanner);
		nickNameText = (TextView) findViewById(R.id.tvNickName);
		vipImage = (ImageView) findViewById(R.id.imgUserVip);

		setTitle("分享效果预览");
		setTitleBarText("分享");

		habit = (HabitRecord) getIntent().getSerializableExtra("habit");
		userId = UserSession.INSTANCE.getUserId();
		RespNewsList2.NewsItem item = (RespNewsList2.NewsItem) getIntent()
				.getSerializableExtra("item");

		ApiClient.getInstance().getDayNews(userId, new HabitDetailCallback(this));
		imgDay.setOnClickListener(new ViewClickListener(7, this));

		// Today's date text is kept in data because it is also matched against the last sign entry
		// further down.
		String data = AppUtils.getTodayDate();
		// An exception thrown while building the date and weekday label is only printed, and the
		// label stays unset.
		try {
			if (!TextUtils.isEmpty(data)) {
				gongliText.setText(data + "  " + AppUtils.getWeekText());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		ApiClient.getInstance().getAdverts("everydayad_emui",
				new MultiCallback(12, this));

		ApiClient.getInstance().getUserInfo(userId, userId,
				new HabitDetailLoginCallback(ActivityHabitDetail.this));

		ImageLoader.loadImageWithPlaceholder(UserSession.INSTANCE.getHeadUrl(), headImage,
				R.drawable.default_head_head);

		if (habit != null) {
			// The two specially named habits get their own caption for the time label. Any other
			// habit shows its own name there, and the count label always gets the same caption.
			String type = habit.getHname();
			if (type.equals("早起打卡")) {
				curDaysDes.setText("累计打卡");
				curDaysTimeDes.setText("今日早起");
			} else if (type.equals("早睡打卡")) {
				curDaysDes.setText("累计打卡");
				curDaysTimeDes.setText("今日早睡");
			} else {
				curDaysTimeDes.setText(type);
				curDaysDes.setText("累计打卡");
			}

			String signDate = habit.getSignDate();
			if (!TextUtils.isEmpty(signDate)) {
				// signDate is a comma-separated list whose last entry is checked. For example,
				// with today's text D and signDate "X,D 06:30", the last entry contains D, so
				// curDays shows the total days and curDaysTime shows "06:30". If the last entry
				// lacks D, both labels are left unchanged.
				String[] signDateAll = signDate.split(",");
				if (signDateAll != null) {
					// the last sign entry holds today's date followed by the sign time
					if (signDateAll[signDateAll.length - 1].contains(data)) {
						curDays.setText(habit.getTotalDays() + "天");
						curDaysTime.setText(signDateAll[signDateAll.length - 1]
								.replace(data, "").trim());
					}
				}
			}
			textContent.setText("" + habit.getHtext());
		}

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Styles the indicator, binds the pager to the activity lifecycle, and sets the adapter,
	 * page-click listener and 5000 interval, then builds pages from datas. datas must not be null
	 * because its size is read.
	 */
	public static void setupBanner(final ActivityHabitDetail context,
			ArrayList datas) {
		BannerViewPager bannerPager = context.bannerPager;
		bannerPager.setIndicatorStyleRoundRect();
		bannerPager.setIndicatorSliderColor(
				ContextCompat.getColor(context, R.color.red_normal_color),
				ContextCompat.getColor(context, R.color.red_checked_color));
		bannerPager.setIndicatorSliderWidth(
				context.getResources().getDimensionPixelOffset(
						R.dimen.dimen5),
				context.getResources().getDimensionPixelOffset(
						R.dimen.dimen5));
		// The cast assumes the activity's Lifecycle is a LifecycleRegistry. Adding the pager as an
		// observer lets it follow the activity's lifecycle events.
		androidx.lifecycle.LifecycleRegistry context2 = (androidx.lifecycle.LifecycleRegistry) context.getLifecycle();
		context2.addObserver(bannerPager);
		bannerPager.setLifecycleRegistry(context2);
		bannerPager.setAdapter(new AdBannerAdapter());
		bannerPager.setOnPageClickListener(new HabitBannerPageListener(context));
		bannerPager.setInterval(5000);
		// Page margin and reveal width are set only when there are at least two items, so a single
		// banner fills the pager.
		if (datas.size() > 1) {
			bannerPager
					.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.dimen10));
			bannerPager.setRevealWidth(context.getResources().getDimensionPixelOffset(
					R.dimen.dimen10));
		}

		// create is called last so the pager builds its pages with every setting above already
		// applied.
		bannerPager.create(datas);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.normal, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The home button closes the screen, but the event still goes to super, whose result is
		// returned.
		if (id == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);

	}

	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// Runs whenever the base class calls this hook, starting a WeChatShareTask on llContent
		// with an empty string argument.
		new WeChatShareTask(ActivityHabitDetail.this, llContent).execute("");

	}

}
