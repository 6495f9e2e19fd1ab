/*
 * Shows a name-analysis screen built from birth data and a name passed in the launching Intent.
 * onCreate parses the date and time strings to integers and, when a longitude is given, replaces
 * them with the time that LocalTimeCorrector returns. On each resume it renders the NameML held in
 * ToastUtil.userInfoCache, and calls ApiClient for a new analysis only when that cache is null.
 * showNameResult fills the fixed text views and rebuilds a five-column table with one row per
 * character of the name. The share buttons and the share menu item each start a WeChatShareTask
 * over mainContainer.
 */
package com.torlevo.five.ui.zysm.online;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.bazi2.LocalTimeCorrector;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.zysm.NameML;
import com.torlevo.five.model.resp.zysm.ReturnUserInfo;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CharTable;
import com.torlevo.five.util.WeChatShareTask;

import app.toast.ToastUtil;

public class ActivityXmcsResult extends BaseActivity {
	public LinearLayout mainContainer;

	/**
	 * The name split into characters by showNameResult; each char becomes one row of the
	 * per-character table.
	 */
	public String name = "";

	/**
	 * After onCreate these five ints hold the longitude-corrected values, while the *Str fields
	 * below keep the raw Intent strings.
	 */
	public int year; // 出生年
	public int month; // 出生月
	public int day; // 出生日
	public int hour; // 时
	public int minute;
	/**
	 * Read with Bundle.getInt, so it stays 0 when the "danfu" extra is missing; it is passed
	 * unchanged to the analysis request.
	 */
	public int danfuValue = 0;

	public String yearStr;
	public String monthStr;
	public String dayStr;
	public String hourStr;
	public String minuteStr;
	/**
	 * May become null after onCreate because getString returns null for a missing key;
	 * TextUtils.isEmpty treats null and "" alike, so either skips correction.
	 */
	public String longitude = "";

	/**
	 * Snapshot of ToastUtil.userInfoCache taken on every onResume; null means no cached result and
	 * triggers a request.
	 */
	public ReturnUserInfo userInfo;
	public NameML nameResult;

	/**
	 * Rebuilt on every showNameResult call, so repeated calls replace the table rather than
	 * appending to it.
	 */
	public LinearLayout lytNames;
	public RelativeLayout rlPyq;
	public RelativeLayout rlWeixin, rlQq, rlQzone, rlMore;
	public LinearLayout lytNamesC;
	public TextView txtTg, txtDg, txtRg, txtWg, txtZg;
	public TextView txtTgjx, txtDgjx, txtRgjx, txtWgjx, txtZgjx;
	public TextView txtTgjx_msg, txtDgjx_msg, txtRgjx_msg, txtWgjx_msg,
			txtZgjx_msg;
	public TextView txtTgjx_detail, txtDgjx_detail, txtRgjx_detail,
			txtWgjx_detail, txtZgjx_detail;

	public TextView txtScpz, txtScpz_msg, txtScpz_detail;
	public TextView txtJcy, txtCgy, txtRjy, txtXgy;
	/**
	 * txtTgas and txtTgas_msg are bound to the rgas views in onCreate and are filled with the 人格
	 * values, so the Tg prefix does not match what they show.
	 */
	public TextView txtDgas, txtTgas, txtZgas, txtWgas;
	public TextView txtDgas_msg, txtTgas_msg, txtZgas_msg, txtWgas_msg;

	@Override
	public final int getLayoutId() {
		return R.layout.f_xmcs;
	}

	/**
	 * Binds every view before reading the Intent, because onResume (which renders into these
	 * views) runs after onCreate. The Intent extras must be present: getExtras() is dereferenced
	 * directly, and each date string must be a decimal integer, since Integer.parseInt throws
	 * NumberFormatException on null or non-numeric text.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("姓名分析");
		mainContainer = (LinearLayout) findViewById(R.id.ll_content);
		lytNames = (LinearLayout) findViewById(R.id.f_xmcs_lyt_names);
		lytNamesC = (LinearLayout) findViewById(R.id.f_xmcs_lyt_names_c);
		txtTg = (TextView) findViewById(R.id.f_xmcs_txt_tg);
		txtDg = (TextView) findViewById(R.id.f_xmcs_txt_dg);
		txtRg = (TextView) findViewById(R.id.f_xmcs_txt_rg);
		txtWg = (TextView) findViewById(R.id.f_xmcs_txt_wg);
		txtZg = (TextView) findViewById(R.id.f_xmcs_txt_zg);

		txtTgjx = (TextView) findViewById(R.id.f_xmcs_txt_tgjx);
		txtTgjx_msg = (TextView) findViewById(R.id.f_xmcs_txt_tgjx_msg);
		txtTgjx_detail = (TextView) findViewById(R.id.f_xmcs_txt_tgjx_detail);
		txtRgjx = (TextView) findViewById(R.id.f_xmcs_txt_rgjx);
		txtRgjx_msg = (TextView) findViewById(R.id.f_xmcs_txt_rgjx_msg);
		txtRgjx_detail = (TextView) findViewById(R.id.f_xmcs_txt_rgjx_detail);
		txtDgjx = (TextView) findViewById(R.id.f_xmcs_txt_dgjx);
		txtDgjx_msg = (TextView) findViewById(R.id.f_xmcs_txt_dgjx_msg);
		txtDgjx_detail = (TextView) findViewById(R.id.f_xmcs_txt_dgjx_detail);
		txtZgjx = (TextView) findViewById(R.id.f_xmcs_txt_zgjx);
		txtZgjx_msg = (TextView) findViewById(R.id.f_xmcs_txt_zgjx_msg);
		txtZgjx_detail = (TextView) findViewById(R.id.f_xmcs_txt_zgjx_detail);
		txtWgjx = (TextView) findViewById(R.id.f_xmcs_txt_wgjx);
		txtWgjx_msg = (TextView) findViewById(R.id.f_xmcs_txt_wgjx_msg);
		txtWgjx_detail = (TextView) findViewById(R.id.f_xmcs_txt_wgjx_detail);
		txtScpz = (TextView) findViewById(R.id.f_xmcs_txt_scpz);
		txtScpz_msg = (TextView) findViewById(R.id.f_xmcs_txt_scpz_msg);
		txtScpz_detail = (TextView) findViewById(R.id.f_xmcs_txt_scpz_detail);

		txtJcy = (TextView) findViewById(R.id.f_xmcs_txt_jcyx);
		txtCgy = (TextView) findViewById(R.id.f_xmcs_txt_cgyx);
		txtRjy = (TextView) findViewById(R.id.f_xmcs_txt_rjyx);
		txtXgy = (TextView) findViewById(R.id.f_xmcs_txt_xgyx);

		txtTgas = (TextView) findViewById(R.id.f_xmcs_txt_rgas);
		txtDgas = (TextView) findViewById(R.id.f_xmcs_txt_dgas);
		txtZgas = (TextView) findViewById(R.id.f_xmcs_txt_zgas);
		txtWgas = (TextView) findViewById(R.id.f_xmcs_txt_wgas);
		txtTgas_msg = (TextView) findViewById(R.id.f_xmcs_txt_rgas_msg);
		txtDgas_msg = (TextView) findViewById(R.id.f_xmcs_txt_dgas_msg);
		txtZgas_msg = (TextView) findViewById(R.id.f_xmcs_txt_zgas_msg);
		txtWgas_msg = (TextView) findViewById(R.id.f_xmcs_txt_wgas_msg);

		rlPyq = (RelativeLayout) findViewById(R.id.rl_pyq);
		rlWeixin = (RelativeLayout) findViewById(R.id.rl_weixin);
		rlQq = (RelativeLayout) findViewById(R.id.rl_qq);
		rlQzone = (RelativeLayout) findViewById(R.id.rl_qzone);
		rlMore = (RelativeLayout) findViewById(R.id.rl_more);
		// The activity itself is the listener; onClick tells the five share targets apart by view
		// id.
		rlPyq.setOnClickListener(this);
		rlWeixin.setOnClickListener(this);
		rlQq.setOnClickListener(this);
		rlQzone.setOnClickListener(this);
		rlMore.setOnClickListener(this);

		Bundle bundler = getIntent().getExtras();

		this.yearStr = bundler.getString("syear");
		this.dayStr = bundler.getString("sday");
		this.monthStr = bundler.getString("smonth");
		this.hourStr = bundler.getString("shour");
		this.minuteStr = bundler.getString("sminute");
		this.name = bundler.getString("mName");
		bundler.getString("mSex");
		this.danfuValue = bundler.getInt("danfu");
		this.longitude = bundler.getString("lon");

		// Example: syear "1990" parses to 1990; a blank or missing value ends onCreate with an
		// exception.
		this.year = Integer.parseInt(this.yearStr);
		this.month = Integer.parseInt(this.monthStr);
		this.day = Integer.parseInt(this.dayStr);
		this.hour = Integer.parseInt(this.hourStr);
		this.minute = Integer.parseInt(this.minuteStr);

		// Correct the birth time by the given longitude
		if (!TextUtils.isEmpty(longitude)) {
			// correctTime returns the five fields in order year, month, day, hour, minute; the
			// correction can shift the date as well as the hour, so all five are overwritten.
			int[] timeResults = LocalTimeCorrector.correctTime(year, month, day,
					hour, minute, longitude);
			this.year = timeResults[0];
			this.month = timeResults[1];
			this.day = timeResults[2];
			this.hour = timeResults[3];
			this.minute = timeResults[4];
		}
	}

	/**
	 * Sends only year, month, day and hour (not minute), plus the name and danfuValue. Each int
	 * becomes its decimal string by appending "" (e.g. 7 becomes "7", with no zero padding). The
	 * response goes to a MultiActionHandler built with tag 12 and this activity.
	 */
	public final void requestAnalysis() {
		showLoadingDelayed("大师分析中...");
		ApiClient
				.getInstance()
				.fetchSmingResult(
						new StringBuilder().append(this.year).append("")
								.toString(),
						new StringBuilder().append(this.month).append("")
								.toString(),
						new StringBuilder().append(this.day).append("")
								.toString(),
						new StringBuilder().append(this.hour).append("")
								.toString(), name, danfuValue,
						new MultiActionHandler(12, this));
	}

	/**
	 * Runs on every return to the foreground. If the cache holds user info but getXmcs() is null,
	 * neither branch renders or requests, and the screen keeps what it last showed. Any exception
	 * thrown while rendering is logged and swallowed, so a malformed result leaves the screen
	 * partly filled rather than crashing.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		try {
			userInfo = ToastUtil.userInfoCache;
			if (userInfo != null) {
				if (userInfo.getXmcs() != null)
					showNameResult(userInfo.getXmcs());
			} else
				requestAnalysis();

		} catch (Exception e) {
			Log.e("ActivityXmcsResult", "Failed to show name result", e);
		}
	}

	/**
	 * Fills every text view from the result, then rebuilds the character table. Stores the result
	 * in nameResult first.
	 */
	public final void showNameResult(NameML result) {
		this.nameResult = result;

		char[] names = this.name.toCharArray();
		// kxbhs must have at least as many entries as the name has chars, because the loop indexes
		// it without a bounds check; zywxs may be null or shorter.
		int[] kxbhs = nameResult.getKxbh();
		String[] zywxs = nameResult.getZywx();

		// Each grid line shows the number and, in parentheses, the companion _w value, e.g.
		// 天格:12(木) if getT_g() is 12 and getT_g_w() is 木.
		txtTg.setText("天格:" + nameResult.getT_g() + "(" + nameResult.getT_g_w()
				+ ")");
		txtDg.setText("地格:" + nameResult.getD_g() + "(" + nameResult.getD_g_w()
				+ ")");
		txtRg.setText("人格:" + nameResult.getR_g() + "(" + nameResult.getR_g_w()
				+ ")");
		txtZg.setText("总格:" + nameResult.getZ_g() + "(" + nameResult.getZ_g_w()
				+ ")");
		txtWg.setText("外格:" + nameResult.getW_g() + "(" + nameResult.getW_g_w()
				+ ")");

		// 名字解析
		txtTgjx.setText("天格为" + nameResult.getT_g() + "的解析");
		txtTgjx_msg.setText(nameResult.getT_g_jx() + "("
				+ nameResult.getT_g_jx_jx() + ")");
		txtTgjx_detail.setText(AppUtils.formatText(nameResult.getT_g_xx()));

		txtRgjx.setText("人格为" + nameResult.getR_g() + "的解析");
		txtRgjx_msg.setText(nameResult.getR_g_jx() + "("
				+ nameResult.getR_g_jx_jx() + ")");
		txtRgjx_detail.setText(AppUtils.formatText(nameResult.getR_g_xx()));

		txtDgjx.setText("地格为" + nameResult.getD_g() + "的解析");
		txtDgjx_msg.setText(nameResult.getD_g_jx() + "("
				+ nameResult.getD_g_jx_jx() + ")");
		txtDgjx_detail.setText(AppUtils.formatText(nameResult.getD_g_xx()));

		txtZgjx.setText("总格为" + nameResult.getZ_g() + "的解析");
		txtZgjx_msg.setText(nameResult.getZ_g_jx() + "("
				+ nameResult.getZ_g_jx_jx() + ")");
		txtZgjx_detail.setText(AppUtils.formatText(nameResult.getZ_g_xx()));

		txtWgjx.setText("外格为" + nameResult.getW_g() + "的解析");
		txtWgjx_msg.setText(nameResult.getW_g_jx() + "("
				+ nameResult.getW_g_jx_jx() + ")");
		txtWgjx_detail.setText(AppUtils.formatText(nameResult.getW_g_xx()));

		// 三才配置
		txtScpz.setText("您的姓名的三才配置为：" + nameResult.getT_g_w()
				+ nameResult.getR_g_w() + nameResult.getD_g_w()
				+ "。它具有如下数理诱惑力，据此会对人产生一定的影响。");
		// The 三才 line above concatenates the 天, 人 and 地 _w values in that order; here the summary
		// and its verdict are both passed through AppUtils.formatText.
		txtScpz_msg.setText(AppUtils.formatText(nameResult.getSC_yy()) + "("
				+ AppUtils.formatText(nameResult.getSC_jx()) + ")");
		txtScpz_detail.setText(AppUtils.formatText(nameResult.getSC_zl()));

		txtJcy.setText(AppUtils.formatText(nameResult.getSC_jcy()) + "("
				+ nameResult.getSC_jcy_jx() + ")");
		txtCgy.setText(AppUtils.formatText(nameResult.getSC_xgy()) + "("
				+ nameResult.getSC_xgy_jx() + ")");
		txtRjy.setText(AppUtils.formatText(nameResult.getSC_rjgx()) + "("
				+ nameResult.getSC_rjgx_jx() + ")");
		txtXgy.setText(AppUtils.formatText(nameResult.getSC_xg()));

		// The hint headers cover 人格, 地格, 总格 and 外格 only; 天格 gets no hint row.
		txtTgas.setText("人格" + nameResult.getR_g() + "有以下数理暗示");
		txtDgas.setText("地格" + nameResult.getD_g() + "有以下数理暗示");
		txtZgas.setText("总格" + nameResult.getZ_g() + "有以下数理暗示");
		txtWgas.setText("外格" + nameResult.getW_g() + "有以下数理暗示");

		txtTgas_msg.setText(AppUtils.formatText(nameResult.getR_g_as()));
		txtDgas_msg.setText(AppUtils.formatText(nameResult.getD_g_as()));
		txtZgas_msg.setText(AppUtils.formatText(nameResult.getZ_g_as()));
		txtWgas_msg.setText(AppUtils.formatText(nameResult.getW_g_as()));

		// 容器
		lytNames.removeAllViews();

		// Row container: five vertical columns laid side by side. Each column gets the same weight
		// of 1, so the columns share the row width equally.
		LinearLayout lyt1 = new LinearLayout(this);
		LayoutParams flp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt1.setLayoutParams(flp);
		lyt1.setOrientation(LinearLayout.HORIZONTAL);
		lyt1.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout lyt11 = new LinearLayout(this);
		flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt11.setLayoutParams(flp);
		lyt11.setOrientation(LinearLayout.VERTICAL);
		lyt11.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout lyt12 = new LinearLayout(this);
		flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt12.setLayoutParams(flp);
		lyt12.setOrientation(LinearLayout.VERTICAL);
		lyt12.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout lyt13 = new LinearLayout(this);
		flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt13.setLayoutParams(flp);
		lyt13.setOrientation(LinearLayout.VERTICAL);
		lyt13.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout lyt14 = new LinearLayout(this);
		flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt14.setLayoutParams(flp);
		lyt14.setOrientation(LinearLayout.VERTICAL);
		lyt14.setGravity(Gravity.CENTER_HORIZONTAL);

		LinearLayout lyt15 = new LinearLayout(this);
		flp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		flp.weight = 1;
		lyt15.setLayoutParams(flp);
		lyt15.setOrientation(LinearLayout.VERTICAL);
		lyt15.setGravity(Gravity.CENTER_HORIZONTAL);
		// Column order is character, pinyin, CharTable stroke count, server-supplied kxbh count,
		// then zywx. Example: a two-char name adds two rows to each of the first four columns and
		// needs kxbhs.length ≥ 2.
		for (int i = 0; i < names.length; i++) {
			TextView txt = new TextView(this);
			txt.setText(names[i] + "");
			txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			txt.setTextColor(0xff72706b);
			txt.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			lyt11.addView(txt);

			txt = new TextView(this);
			// Pinyin and stroke count are looked up locally by CharTable per character; the kxbh
			// count on the next column comes from the server result instead.
			txt.setText(CharTable.getPinyin(names[i] + "") + "");
			txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			txt.setTextColor(0xff72706b);
			txt.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			lyt12.addView(txt);

			txt = new TextView(this);
			txt.setText(CharTable.getStroke(names[i] + "") + "");
			txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			txt.setTextColor(0xff72706b);
			txt.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			lyt13.addView(txt);

			txt = new TextView(this);
			txt.setText(kxbhs[i] + "");
			txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			txt.setTextColor(0xff72706b);
			txt.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			txt.setGravity(Gravity.CENTER_HORIZONTAL);
			lyt14.addView(txt);

			txt = new TextView(this);
			// When zywxs is null or has no entry for index i, no view is added, so this column can
			// end up shorter than the others.
			if (zywxs != null && zywxs.length > i) {
				txt.setText(zywxs[i] + "");
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				txt.setTextColor(0xff72706b);
				txt.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				txt.setGravity(Gravity.CENTER_HORIZONTAL);
				lyt15.addView(txt);
			}
		}
		// Columns are attached in the same order the loop filled them, so each row lines up across
		// the five columns.
		lyt1.addView(lyt11);
		lyt1.addView(lyt12);
		lyt1.addView(lyt13);
		lyt1.addView(lyt14);
		lyt1.addView(lyt15);

		// lytNamesC is added back before the new row so it stays on top; addView requires it to
		// have no parent, which holds if it was a child of lytNames (removed by removeAllViews
		// above).
		lytNames.addView(lytNamesC);
		lytNames.addView(lyt1);
	}

	/**
	 * Each labelled target passes its channel name to WeChatShareTask; all of them share
	 * mainContainer, the ll_content view. Ids not listed are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pyq:
			new WeChatShareTask(this, mainContainer, "朋友圈").execute("");
			break;
		case R.id.rl_weixin:
			new WeChatShareTask(this, mainContainer, "微信好友").execute("");
			break;
		case R.id.rl_qq:
			new WeChatShareTask(this, mainContainer, "QQ好友").execute("");
			break;
		case R.id.rl_qzone:
			new WeChatShareTask(this, mainContainer, "QQ空间").execute("");
			break;
		case R.id.rl_more:
			// Uses the constructor without a target label, the same call as the share menu item.
			new WeChatShareTask(this, mainContainer).execute("");
			break;
		}
	}
	
	/**
	 * Inflates R.menu.main, which is expected to contain the R.id.share item handled below.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Handles share and the action-bar home button, then still returns the superclass result for
	 * every item, handled or not.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.share:
			new WeChatShareTask(this, mainContainer).execute("");
			break;

		// Home closes this screen with finish() rather than navigating to a parent activity.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
