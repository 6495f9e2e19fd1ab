/*
 * Runs a sign-in calendar screen with a month grid of signed days, a sign button, links to a
 * ranking list and to points exchange, and advert lists. onCreate reads the user id from
 * UserSession and builds the CalendarAdapter for the current year, month and day. It also sends
 * the user-info, SignNDay and advert requests, each answered by its own callback object.
 * requestSign and requestSignList build a JSON body with a serviceid and a one-element dataList
 * and queue it on HttpClient, and applySignList marks returned days in the grid. A user id of 0
 * counts as a guest, who is sent to ActivityLogin with request code 1000 before any points action.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespSign;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActvitySignList;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.CalendarItemClickListener2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.MyGridView;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;

import adapter.CalendarAdapter;

import app.api.ApiClient;

import app.base.BaseActivity;
import app.base.ItemClickListener;

import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;

import app.toast.ToastUtil;

import app.user.UserSession;

import app.ui2.AlmanacDialog;

import app.calc.DispatchHolder;
import app.calc.Dispatcher;

import event.LoginEvent;
import app.event.LoginInfo;

import app.home.AdBannerView;
import app.home.AdLoadCallback;
import app.home.MultiClickListener;
import app.home.SignAdCallback;
import app.home.SignAdCallback2;
import app.home.SignAdapter;
import app.home.SignCallback;
import app.home.SignCallback2;
import app.home.SignLoginCallback;

import app.http.HttpClient;

import app.weather.RefreshListener;

import network.RequestFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmuiActivitySign extends BaseActivity implements ItemClickListener, RefreshListener {

	public TintButton mBtnSign;

	public TintLinearLayout ll_top;

	public TextView tv_num;

	public TextView tv_point;

	public TextView tv_alert;

	public com.jolky.magicasakurax.widgets.TintTextView btnTask;

	public com.jolky.magicasakurax.widgets.TintTextView tv_signRank;

	public com.jolky.magicasakurax.widgets.TintTextView tv_signCount;

	public TextView tvAlert2;

	public MyGridView gv_calendar;

	public int currentYear;
	public int currentMonth;
	/**
	 * Today's day of month, taken from CalendarUtils.getToday(). applySignList uses it as the last
	 * day it may mark in the current month.
	 */
	public int currentDay = 0;
	public CalendarAdapter calendarAdapter = null;
	/**
	 * Days of the month shown in the grid. applySignList replaces this list and also hands it to
	 * calendarAdapter.items.
	 */
	public ArrayList<CalendarDay> dayList = null;
	public ArrayList<RespSign.SignInfo> signInfoList = null;
	public int dayOfYearIndex;
	public boolean showTitleBar;
	public SignAdapter presenter;

	public BannerViewPager bannerViewPager;

	public int screenWidth;
	/**
	 * 0 means no signed-in user, and every points action then opens the login screen.
	 */
	public int userId;
	public RecyclerView recyclerView;
	public RespLogin.LoginBean loginBean;
	public RespLogin respLogin;
	public RespSign respSign;
	/**
	 * Holds the same value as the offset literal that applySignList compares against.
	 */
	public final int requestCode = 498;

	/**
	 * Rebuilds the grid for the month at the given offset from the current year and month,
	 * deriving each part with CalendarUtils.shiftYearMonth. It then marks each day whose date
	 * matches the day of some SignInfo in list.
	 */
	public static void applySignList(EmuiActivitySign activity, int offset, ArrayList list) {
		int year = CalendarUtils.shiftYearMonth(offset, activity.currentYear, activity.currentMonth, "year");
		int month = CalendarUtils.shiftYearMonth(offset, activity.currentYear, activity.currentMonth, "month");
		String yearMonth = calendar.CalendarHelper.formatYearMonth(year, month);
		try {
			activity.dayList = CalendarUtils.getMonthDays(month, yearMonth);
		} catch (Exception e) {
			ToastUtil.show("" + e.getMessage());
		}
		for (CalendarDay day : activity.dayList) {
			// in the current month (offset 498) only days up to today can carry a sign mark
			if (offset != 498 || day.getDate() <= activity.currentDay) {
				// Each eligible day is cleared first, so only this list decides its mark. A null
				// list leaves every eligible day unmarked, and repeated entries just mark a day
				// again. With offset 498 and currentDay 15, day 10 is marked if any entry has day
				// 10, while day 20 is left as built.
				day.setSign(false);
				if (list != null) {
					for (RespSign.SignInfo info : (ArrayList<RespSign.SignInfo>) list) {
						if (day.getDate() == info.getDay()) {
							day.setSign(true);
						}
					}
				}
			}
		}
		CalendarAdapter adapter = activity.calendarAdapter;
		// The adapter's item list is pointed at the new days before the grid is told to redraw.
		adapter.items = activity.dayList;
		adapter.notifyDataSetChanged();
		// A new click listener carries the year and month just drawn, so taps refer to that month.
		activity.gv_calendar.setOnItemClickListener(new CalendarItemClickListener2(activity, year, month, 1));
	}

	@Override
	public final boolean hasBackButton() {
		return true;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_sign;
	}

	/**
	 * One Intent is reused for both exchange tabs. Its pos extra is overwritten before each start:
	 * 1 from the title bar and 0 from btnTask.
	 */
	public final Intent intent = new Intent();

	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// The title-bar action opens EmuiIntegralTabExchange for a signed-in user and otherwise
		// opens login for a result.
		if (userId != 0) {
			intent.putExtra("pos", 1);
			intent.setClass(this, EmuiIntegralTabExchange.class);
			startActivity(intent);
		} else {
			Intent i = new Intent().setClass(this, ActivityLogin.class);
			startActivityForResult(i, 1000);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_sign:
				String sign = mBtnSign.getText().toString();
				// a guest signs in first, as 赚取积分 and 积分兑换 ask
				if (userId == 0) {
					startActivityForResult(new Intent().setClass(this, ActivityLogin.class), 1000);
					break;
				}
				// Only button text containing 签到 sends the sign request; any other non-empty text,
				// or empty text, opens an AlmanacDialog.
				if (!TextUtils.isEmpty(sign) && sign.contains("签到")) {
					requestSign(this, userId);
				} else {

					new AlmanacDialog(this, "").create().show();

				}
				break;
			case R.id.tv_signRank:
				navigateTo(ActvitySignList.class);
				break;
			case R.id.tv_alert:
				final AdBannerView adBannerView = new AdBannerView(this, R.style.BaseDialogTheme);
				adBannerView.requestWindowFeature(Window.FEATURE_NO_TITLE);
				adBannerView.setContentView(R.layout.dialog_signalert);
				Window window = adBannerView.getWindow();
				WindowManager.LayoutParams lp = window.getAttributes();
				DisplayMetrics d = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(d);
				// The dialog width is nine tenths of the display width, so 1080 px gives 972 px,
				// and its height wraps the content.
				lp.width = d.widthPixels * 9 / 10;
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

				window.setAttributes(lp);
				//设置触摸dialog外部时，dialog消失
				adBannerView.setCanceledOnTouchOutside(true);
				adBannerView.imageView = (ImageView) adBannerView.findViewById(R.id.img_close);
				TextView tv_alert = (TextView) adBannerView.findViewById(R.id.tv_alert);
				tv_alert.setText("1.连续1-2天，每天可获得1积分；\n2.连续3-4天，每天可获得2积分；\n3.连续5-6天，每天可获得3积分；\n4.连续7天及以上，每天可获得5积分；\n5.如签到中途中断，重新开始计算。");

				// The close image's listener is given the dialog itself.
				adBannerView.imageView.setOnClickListener(new MultiClickListener(1, adBannerView));
				adBannerView.show();
				break;
			case R.id.btnTask:
				if (userId != 0) {
					intent.putExtra("pos", 0);
					intent.setClass(this, EmuiIntegralTabExchange.class);
					startActivity(intent);
				} else {
					Intent i = new Intent().setClass(this, ActivityLogin.class);
					startActivityForResult(i, 1000);
				}
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TintLinearLayout ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		ll_top = (TintLinearLayout) findViewById(R.id.ll_top);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_point = (TextView) findViewById(R.id.tv_point);
		tv_alert = (TextView) findViewById(R.id.tv_alert);
		gv_calendar = (MyGridView) findViewById(R.id.gv_calendar);
		mBtnSign = (TintButton) findViewById(R.id.btn_sign);
		btnTask = (TintTextView) findViewById(R.id.btnTask);
		tvAlert2 = (TextView) findViewById(R.id.tvAlert2);
		tv_signCount = (com.jolky.magicasakurax.widgets.TintTextView) findViewById(R.id.tv_signCount);
		tv_signRank = (com.jolky.magicasakurax.widgets.TintTextView) findViewById(R.id.tv_signRank);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		setTitle("签到日历");
		bannerViewPager = findViewById(R.id.bvpBanner);
		screenWidth = AppUtils.getScreenWidth(this);
		mBtnSign.setOnClickListener(this);
		tv_alert.setOnClickListener(this);
		tv_signRank.setOnClickListener(this);
		btnTask.setOnClickListener(this);
		// The user id is read once here, and the rest of the screen uses the userId field.
		CallbackAdapter2 callbackAdapter2 = UserSession.settings;
		userId = callbackAdapter2.getUserId();
		currentYear = CalendarUtils.getYear2();
		currentMonth = CalendarUtils.getMonth();
		currentDay = CalendarUtils.getToday();
		gv_calendar = (MyGridView) findViewById(R.id.gv_calendar);
		// The adapter starts with today's year, month and day, and applySignList later swaps in
		// its own day list.
		calendarAdapter = new CalendarAdapter(this, currentYear, currentMonth, currentDay);
		gv_calendar.setAdapter(calendarAdapter);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		presenter = new SignAdapter(this, this);
		presenter.setItemClickListener(this);
// 请求对象
		int themeId = userId;
		// User info is requested with the user id passed twice, once through themeId.
		ApiClient.getInstance().getUserInfo(themeId, userId, new SignLoginCallback(this));
		setTitleBarText("积分兑换");
		CallbackAdapter signNDayCallback = new CallbackAdapter(10, this);
		JSONObject signNDayRequest = new JSONObject();
		// SignNDay is sent with an empty JSON body, and its reply goes to a CallbackAdapter paired
		// with BaseRespBean.class.
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(signNDayRequest, "http://api.service.example/app/reportsCatacory/SignNDay.action?"), new DispatchHolder(new Dispatcher(13, signNDayCallback, BaseRespBean.class, false)));
		showTitleBar = callbackAdapter2.isShow365();
		// Users for whom MemberUtils.canAccessZysm() is true get the zysm advert positions, and
		// all others get the emui ones. Each position goes to its own callback.
		if (MemberUtils.canAccessZysm()) {
			ApiClient.getInstance().getAdverts("signad_zysm", new SignAdCallback(this));
			ApiClient.getInstance().getAdverts("signad3_zysm", new SignAdCallback2(this));
		} else {

			ApiClient.getInstance().getAdverts("signad_emui", new SignAdCallback(this));
			ApiClient.getInstance().getAdverts("signad3_emui", new SignAdCallback2(this));
		}

		// The UiTaskRunner is posted with a 100 ms delay instead of running inside onCreate.
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new UiTaskRunner(29, this), 100L);
	}

	/**
	 * Shows a loading message and then asks for one user's sign records for a year and month.
	 * isRefresh is passed on to SignCallback2, which is paired with RespSign.class for the reply.
	 */
	public final void requestSignList(int userId, int currentYear, int currentMonth, boolean isRefresh) {
		showLoadingDelayed("数据加载中...");
		SignCallback2 callback = new SignCallback2(this, isRefresh);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "SignList");
			data.put("uid", userId);
			data.put("year", currentYear);
			data.put("month", currentMonth);
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/SignList.action?"), new DispatchHolder(new Dispatcher(13, callback, RespSign.class, false)));
	}

	@org.greenrobot.eventbus.Subscribe
	public void onEventMainThread(LoginEvent event) {
		LoginInfo info = new LoginInfo(null);
		org.greenrobot.eventbus.EventBus.getDefault().post(info);
	}

	public final void loadAd(String posid) {
		ApiClient.getInstance().getAdverts(posid, new AdLoadCallback(this));
	}

	/**
	 * Sends a sign for userId together with the device IMEI passed through AppUtils.encode. Both
	 * this screen and the given activity go to SignCallback.
	 */
	public final void requestSign(final FragmentActivity fragment, final int userId) {
		SignCallback callback = new SignCallback(this, fragment);
		JSONObject request = new JSONObject();
		JSONObject data = new JSONObject();
		JSONArray dataList = new JSONArray();
		try {
			request.put("serviceid", "Sign");
			data.put("uid", userId);
			data.put("imei", AppUtils.encode(ConfigStore.getImei()));
			dataList.put(0, data);
			request.put("dataList", dataList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(request, "http://api.service.example/app/reportsCatacory/Sign.action?"), new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
	}

	@Override
	public final void onItemClick(RecyclerView parent, int position) {
		// The item at a clicked position must be a RespAd.AdMsg for this cast to hold, and
		// AdMsgRouter handles the click.
		final RespAd.AdMsg ad = (RespAd.AdMsg) presenter.items.get(position);
		AdMsgRouter.handleAdClick(this, ad);
	}

	@Override
	public final void refresh() {

	}


	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// The key code is read but not used, and every event goes on to the superclass unchanged.
		event.getKeyCode();
		return super.dispatchKeyEvent(event);
	}
}
