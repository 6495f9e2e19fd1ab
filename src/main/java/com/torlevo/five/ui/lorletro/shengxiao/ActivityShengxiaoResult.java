/*
 * Shows a pairing result: the two signs are taken from the "result" intent extra, the eight result
 * text views are looked up, and a loading indicator is shown before a JSON request for the animal
 * list is enqueued. The response goes to a DispatchHolder wrapping a Dispatcher built with code
 * 13, a ShengxiaoResultCallback that holds this activity, and RespAnimalList.class. The views and
 * sign fields are public and set before the request is sent.
 */
package com.torlevo.five.ui.lorletro.shengxiao;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.pair.RespAnimalList;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.http.HttpClient;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import network.RequestFactory;

import shengxiao.ShengxiaoResultCallback;

public class ActivityShengxiaoResult extends BaseActivity {

	/**
	 * Each holds one hyphen-separated part of the result extra with its first character removed.
	 */
	public String firstSign = "";
	public String secondSign = "";
	public TextView targetView;
	public TextView naturalFateView;
	public TextView pleadedView;
	public TextView foreverView;
	public TextView matchIndexView;
	public TextView result1View;
	public TextView result2View;
	public TextView precautionsView;
	
	@Override
	public final int getLayoutId() {
		return R.layout.zshengxiaoresult;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout rlmain = (LinearLayout) findViewById(R.id.rlmain);
		TintLinearLayout toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		
		targetView = (TextView) findViewById(R.id.tv_Target);
		naturalFateView = (TextView) findViewById(R.id.tv_NaturalFate);
		pleadedView = (TextView) findViewById(R.id.tv_Pleaded);
		foreverView = (TextView) findViewById(R.id.tv_Forever);
		matchIndexView = (TextView) findViewById(R.id.tv_MatchIdex);
		result1View = (TextView) findViewById(R.id.tv_Result1);
		result2View = (TextView) findViewById(R.id.tv_Result2);
		precautionsView = (TextView) findViewById(R.id.tv_Precautions);
		
		setTitle("生肖配对");
		
		// Requires extras with a "result" string holding at least two non-empty parts; a missing
		// extra or a single part throws here, since split drops trailing empties ("子鼠-" gives one
		// element) and substring(1) fails on an empty part.
		Bundle b = getIntent().getExtras();
		String result = b.getString("result");
		final String[] signs = result.split("-");
		// For "子鼠-丑牛", signs is {"子鼠", "丑牛"} and the fields become "鼠" and "牛".
		firstSign = signs[0].substring(1);
		secondSign = signs[1].substring(1);
		
		// Shown before enqueueing so it covers the whole wait for the list.
		showLoadingDelayed("");
		//绑定回调实现回调方法的逻辑
		ApiClient.getInstance();
		ShengxiaoResultCallback callback = new ShengxiaoResultCallback(this);
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(null, "http://api.fortune.example/m/pair/animalList.json"),
				new DispatchHolder(new Dispatcher(13, callback, RespAnimalList.class, false)));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
			final String msg = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/app.html";
			new WeChatShareTask(this, msg).execute("");
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View arg0) {
	}

}
