/*
 * Shows a paged grid of recommended names built from a surname, sex and birth date that the
 * launching Intent supplies. onCreate copies the Intent extras into public fields, writes the
 * surname/sex and birthday header lines, attaches the grid adapter and the click, refresh and
 * load-more listeners, and then calls autoRefresh. requestNameList is static and takes the
 * activity as an argument. It packs one page of criteria into a JSON query, sends it as a GET
 * request and hands the reply to a QmlistCallback bound to that activity. The title-bar action
 * flips detailMode and redraws the grid, and openDetail passes the tapped name plus the stored
 * birth fields on to ActvityNameDetail.
 */
package com.torlevo.five.ui.nameTx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespQmlist;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.base2.TextFormatter;
import app.api.ApiClient;
import app.base.BaseActivity;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.home.MultiClickListener;
import app.http.HttpClient;
import app.namegrid.ListItemClickListener;
import app.namegrid.NameGridAdapter;
import app.namegrid.NameResultLoadState;
import app.namegrid.QmlistCallback;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import network.RequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMakeNameResult extends BaseActivity {


	public GridView gridView;
	public NameGridAdapter adapter;
	public RespQmlist response;
	public LayoutInflater inflater;
	/**
	 * Copied as strings from the Intent extras and passed unchanged to the detail screen in
	 * openDetail. Any of them is null when its extra is missing.
	 */
	public String birthYear, birthMonth, birthDay, birthHour;
	public boolean isLoaded;
	public SmartRefreshLayout refreshLayout;
	/**
	 * The "" defaults here, and "30" for birthMinute, are overwritten in onCreate by
	 * getStringExtra, which returns null for an absent extra, so these fields can be null
	 * afterwards.
	 */
	public String surname = "";// 姓氏
	public String selectCondition = "";
	public String fiveElements = "";
	public String oddEvenType = "";
	public String birthMinute = "30";
	public String sex = "";
	public int position = 0;
	public TextView surnameView, timeView;
	public final static int DEFAULT_VALUE = 0;

	/**
	 * Page counter starting at 1; requestNameList receives the page number as a parameter and
	 * sends it as pageNum.
	 */
	public int pageNum = 1;

	public NameResultLoadState loadState = NameResultLoadState.LOAD_MORE;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_makenameresult;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		surname = getIntent().getStringExtra("strXing");
		selectCondition = getIntent().getStringExtra("strSelect");
		fiveElements = getIntent().getStringExtra("strFive");
		oddEvenType = getIntent().getStringExtra("strDanShuang");
		birthYear = getIntent().getStringExtra("syear");
		birthMonth = getIntent().getStringExtra("smonth");
		birthDay = getIntent().getStringExtra("sday");
		birthHour = getIntent().getStringExtra("shour");
		birthMinute = getIntent().getStringExtra("sminute");
		sex = getIntent().getStringExtra("mSex");
		getIntent().getStringExtra("danfu");
		setTitle("好名推荐");
		refreshLayout = findViewById(R.id.refreshLayout);
		ClassicsHeader header = new ClassicsHeader(this);
		header.setEnableLastTime(true);
		refreshLayout.setRefreshHeader(header);
		refreshLayout.setPrimaryColorsId(android.R.color.transparent);
		setTitleBarText("简约视图");
		surnameView = (TextView) findViewById(R.id.tv_surname);
		timeView = (TextView) findViewById(R.id.tv_time);
		gridView = (GridView) findViewById(R.id.gv);
		adapter = new NameGridAdapter(this, this);
		gridView.setAdapter(adapter);
		// The unbraced outer if guards the whole inner chain. An empty or null sex, or any value
		// other than "1", "2" or "0", leaves surnameView untouched. For example, sex "2" with
		// surname "李" passes a builder holding "姓氏：", the surname and the 女 suffix to
		// appendAndSet.
		if (!TextUtils.isEmpty(sex))
			if (sex.equals("1")) {
				TextFormatter.appendAndSet(new StringBuilder("姓氏："), surname,
						"        性别：男", surnameView);
			} else if (sex.equals("2")) {
				TextFormatter.appendAndSet(new StringBuilder("姓氏："), surname,
						"        性别：女", surnameView);
			} else if (sex.equals("0")) {
				TextFormatter.appendAndSet(new StringBuilder("姓氏："), surname,
						"        性别：不确定", surnameView);
			}
		// Only the year is checked here, so a missing month, day or hour would still be appended
		// as text beside a present year.
		if (!TextUtils.isEmpty(birthYear)) {
			TextFormatter.appendAndSet(new StringBuilder("公历生日：").append(birthYear)
					.append("年").append(birthMonth).append("月").append(birthDay)
					.append("日"), birthHour, "时", timeView);
		} else {
			timeView.setText("公历生日：未选择出生日期");
		}
		gridView.setOnItemClickListener(new ListItemClickListener(this, 0));
		timeView.setOnClickListener(new MultiClickListener(13, this));
		refreshLayout.refreshListener = new CallbackAdapter(21, this);
		refreshLayout.setOnLoadMoreListener(new CallbackDispatcher(24, this));
		// Called last, after the refresh listener above has been assigned, so the refresh that
		// this starts finds it in place.
		refreshLayout.autoRefresh();
	}

	/**
	 * All criteria are passed in explicitly rather than read from the activity fields. The
	 * activity is used only to bind the callback.
	 */
	public static void requestNameList(ActivityMakeNameResult activity,
			int pageNum, String surname, String sex, String keyNum, String wx,
			String key, String syear, String smonth, String sday, String shour) {

		ApiClient apiClient = ApiClient.getInstance();
		QmlistCallback callback = new QmlistCallback(activity);
		apiClient.getClass();
		JSONObject mainObj = new JSONObject();
		JSONObject addressObj = new JSONObject();
		JSONArray addressArray = new JSONArray();
		try {
			mainObj.put("serviceid", "QmList");
			// pageSize goes out as the string "15" while pageNum is put as an int. The per-query
			// criteria sit in a single object at index 0 of the dataList array.
			mainObj.put("pageSize", "15");
			mainObj.put("pageNum", pageNum);
			addressObj.put("surname", surname);
			addressObj.put("year", syear);
			addressObj.put("month", smonth);
			addressObj.put("day", sday);
			addressObj.put("hour", shour);
			addressObj.put("sex", sex);
			addressObj.put("keyNum", keyNum);
			addressObj.put("wx", wx);
			addressObj.put("key", key);
			addressArray.put(0, addressObj);
			mainObj.put("dataList", addressArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String qm_url1 = "http://api.namesite.example/app/Sm/QmList.action?";

		// The JSON is turned into a GET request for the fixed endpoint. The Dispatcher is given
		// the callback and RespQmlist.class, which it uses to handle the reply.
		HttpClient.getInstance().enqueue(
				RequestFactory.buildGetRequestFromJson(mainObj, qm_url1),
				new DispatchHolder(new Dispatcher(13,
						callback,
						RespQmlist.class,
						false)));
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	public final void setTitleBar(TitleBar titleBar) {
		// The current label decides the new state. "详细视图" switches to "简约视图" with detailMode true,
		// and any other text switches to "详细视图" with detailMode false.
		TextView rightView = titleBar.getRightView();

		if (rightView.getText().equals("详细视图")) {
			rightView.setText("简约视图");
			detailMode = true;
		} else {
			rightView.setText("详细视图");
			detailMode = false;
		}
		// The adapter must redraw after detailMode changes, or visible cells keep the old layout.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Starts true. The first toggle from any label other than "详细视图" sets it to false.
	 */
	public boolean detailMode = true;

	public static void addTopItem(ActivityMakeNameResult activity,
			LinearLayout linearLayout, String hanzi, String wuxing) {
		// Inflating with a null root means the layout_* attributes on the row's root are ignored.
		// addView then gives the row the LinearLayout's default layout params.
		View itemLayout = activity.inflater.inflate(
				R.layout.view_xmjx_top2,
				null);
		TextView tv_hanzi = (TextView) itemLayout
				.findViewById(R.id.tv_hanzi);
		TextView tv_wuxing = (TextView) itemLayout
				.findViewById(R.id.tv_wuxing);
		// The + "" turns a null argument into the visible text "null" rather than passing null to
		// setText.
		tv_hanzi.setText(hanzi + "");
		tv_wuxing.setText(wuxing + "");

		linearLayout.addView(itemLayout);
	}

	public static void addGridItem(ActivityMakeNameResult activity,
			LinearLayout gridItemView, String tv_name, String tv_pinyin,
			String tv_jiexi) {
		View itemLayout = activity.inflater.inflate(
				R.layout.view_xmjx_grid_item,
				null);
		TextView name = (TextView) itemLayout.findViewById(R.id.tv_name);
		TextView pinyin = (TextView) itemLayout.findViewById(R.id.tv_pinyin);
		TextView jiexi = (TextView) itemLayout.findViewById(R.id.tv_jiexi);
		name.setText(tv_name + "");
		pinyin.setText(tv_pinyin + "");
		jiexi.setText(tv_jiexi + "");
		gridItemView.addView(itemLayout);
	}

	/**
	 * position must be a valid index into adapter.dataList. The surname comes from the tapped
	 * item, not from the activity's surname field.
	 */
	public final void openDetail(int position) {
		Intent intent = new Intent();
		StringBuffer name = new StringBuffer();
		String name1 = adapter.dataList.get(position).getName1();
		// Null or empty name parts are skipped, so name1 "明" with an empty name2 yields "明".
		if (!TextUtils.isEmpty(name1)) {
			name.append(name1);
		}
		String name2 = adapter.dataList.get(position).getName2();
		if (!TextUtils.isEmpty(name2)) {
			name.append(name2);
		}
		intent.putExtra("surname", adapter.dataList.get(position).getSurname());
		intent.putExtra("name", name.toString());
		intent.putExtra("syear", birthYear);
		intent.putExtra("sday", birthDay);
		intent.putExtra("smonth", birthMonth);
		intent.putExtra("shour", birthHour);
		intent.putExtra("sminute", birthMinute);
		intent.putExtra("mSex", sex);
		intent.setClass(ActivityMakeNameResult.this,
				ActvityNameDetail.class);
		startActivity(intent);
	}
}
