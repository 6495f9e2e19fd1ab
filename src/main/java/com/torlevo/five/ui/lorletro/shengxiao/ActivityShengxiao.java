/*
 * Sets up a pairing screen with two spinners that show the same twelve sign names. Each selection
 * is forwarded, as the chosen item only, to a listener built from an integer code and this
 * activity. Submit is handled by a MultiClickListener built with this activity, and the options
 * menu either closes the screen or starts a WeChatShareTask with a fixed message.
 */
package com.torlevo.five.ui.lorletro.shengxiao;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseActivity;

import app.dispatch.ActionDispatcher;

import app.ui2.MultiCallback;
import app.ui2.MultiClickListener;
import spinner.OnItemChosenListener;

public class ActivityShengxiao extends BaseActivity {


	public TextView submitButton;

	public MaterialSpinner boySpinner;
	public MaterialSpinner girlSpinner;
	/**
	 * Public and starting empty; nothing in this class reassigns them.
	 */
	public String firstSign = "";
	public String secondSign = "";
	/**
	 * Array order is spinner order, so position i in either spinner shows zodiacNames[i]; both
	 * spinners share this one array.
	 */
	public final String[] zodiacNames = new String[]{"子鼠", "丑牛", "寅虎", "卯兔", "辰龙", "巳蛇",
			"午马", "未羊", "申猴", "酉鸡", "戌狗", "亥猪"};

	@Override
	public final int getLayoutId() {
		return R.layout.zshengxiaoactivity;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TintLinearLayout	ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		RelativeLayout rlmain = (RelativeLayout) findViewById(R.id.mTop);
		
		boySpinner = (MaterialSpinner) findViewById(R.id.boyspinner);
		girlSpinner = (MaterialSpinner) findViewById(R.id.grilspinner);
		setTitle("生肖配对");
		
		submitButton = (TextView) findViewById(R.id.submit);
		
		boySpinner.setItems(zodiacNames);
		// The lambda drops position and id and passes only the item; the two spinners use
		// different listener classes and codes (12 here, 10 for the second).
		final OnItemChosenListener boyListener = new ActionDispatcher(12, this);
		boySpinner.setOnItemSelectedListener((spinner, position, id, item) -> boyListener.onItemChosen(item));
		girlSpinner.setItems(zodiacNames);
		final OnItemChosenListener girlListener = new MultiCallback(10, this);
		girlSpinner.setOnItemSelectedListener((spinner, position, id, item) -> girlListener.onItemChosen(item));
		
		submitButton.setOnClickListener(new MultiClickListener(1, this));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Each case breaks to the super call, so the base class still sees home and share taps
		// after they are handled here.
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
	public void onClick(View v) {
	}

}
