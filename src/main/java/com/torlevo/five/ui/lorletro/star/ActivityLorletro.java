/*
 * Sets up the sign-pairing entry screen: the top image is resized to the screen width, and two
 * spinners show the twelve names below. Each selection is forwarded, as the chosen item only, to a
 * listener built with code 9 and this activity. Submit is handled by a MultiClickListener built
 * with code 3, and the menu closes the screen or starts a WeChatShareTask.
 */
package com.torlevo.five.ui.lorletro.star;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseActivity;

import app.ui2.DispatchCallback;
import app.ui2.MultiClickListener;
import spinner.OnItemChosenListener;
import app.ui2.TaskDispatcher;

public class ActivityLorletro extends BaseActivity {


	public TextView submitButton;

	/**
	 * Width in pixels from AppUtils, read once in onCreate and used in this class only to size the
	 * top image.
	 */
	public int screenWidth;
	public MaterialSpinner boySpinner;
	public MaterialSpinner girlSpinner;
	public String firstSign = "";
	public String secondSign = "";
	/**
	 * Each name is three characters ending in 座. ActivityLorletroResult keeps only the first two
	 * characters of each part.
	 */
	public final String[] zodiacNames = new String[]{"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
			"巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
	public RelativeLayout rlTopImg;
	
	@Override
	public final int getLayoutId() {
		return R.layout.zstarloveactivity;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		TintLinearLayout	ll_toolbar = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		rlTopImg = (RelativeLayout) findViewById(R.id.rl_top_img);
		
		boySpinner = (MaterialSpinner) findViewById(R.id.boyspinner);
		girlSpinner = (MaterialSpinner) findViewById(R.id.grilspinner);
		setTitle("星座配对");
		
		// Multiplying before dividing keeps integer truncation to one step: a 1080 px width gives
		// 1080*234/750 = 252720/750 = 336 px height.
		screenWidth = AppUtils.getScreenWidth(this);
		// Top image keeps a 750:234 aspect ratio at full width
		rlTopImg.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth*234/750));
		
		submitButton = (TextView) findViewById(R.id.submit);
		
		boySpinner.setItems(zodiacNames);
		// Both spinners use code 9 but different listener classes, DispatchCallback here and
		// TaskDispatcher for the second; the order in zodiacNames is the order shown.
		final OnItemChosenListener boyListener = new DispatchCallback(9, this);
		boySpinner.setOnItemSelectedListener((spinner, position, id, item) -> boyListener.onItemChosen(item));
		girlSpinner.setItems(zodiacNames);
		final OnItemChosenListener girlListener = new TaskDispatcher(9, this);
		girlSpinner.setOnItemSelectedListener((spinner, position, id, item) -> girlListener.onItemChosen(item));
		
		submitButton.setOnClickListener(new MultiClickListener(3, this));
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Home finishes, share sends the fixed download message, and every case still returns the
		// super result.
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
