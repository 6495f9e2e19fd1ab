/*
 * Shows a blood-type pairing screen with two spinners that offer the same four blood types. Each
 * spinner's selection becomes an OnItemChosenListener call carrying only the chosen item. One
 * spinner's calls go to an ActionDispatcher and the other's to a MultiCallback, both built around
 * this activity. Clicks on the submit button go to a MultiClickListener. The options menu closes
 * the screen on home and starts a WeChat share task on share.
 */
package com.torlevo.five.ui.lorletro.xuexing;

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

public class ActivityXuexing extends BaseActivity{
	public MaterialSpinner boySpinner, girlSpinner;
	public TextView submitButton;
	public String boyBloodValue = "";
	public String girlBloodValue = "";
	/**
	 * Both spinners use this array, so a given position means the same blood type in either list.
	 */
	public final String[] bloodTypes = {"A型血","B型血","O型血","AB型血"};
	@Override
	public final int getLayoutId() {
		return R.layout.activity_xuexing;
	}
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		TintLinearLayout ll_main = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		RelativeLayout abh = (RelativeLayout) findViewById(R.id.mTop);
		boySpinner = (MaterialSpinner) findViewById(R.id.boyspinner);
		girlSpinner = (MaterialSpinner) findViewById(R.id.grilspinner);
		setTitle("血型配对");
		submitButton = (TextView) findViewById(R.id.submit);
		
		// fill both spinners with the blood types and listen for selections
		boySpinner.setItems(bloodTypes);
		final OnItemChosenListener boyListener = new ActionDispatcher(14, this);
		// The lambda drops the position and id and forwards only the item, so the listener
		// receives the chosen text rather than its index.
		boySpinner.setOnItemSelectedListener((spinner, position, id, item) -> boyListener.onItemChosen(item));
		
		girlSpinner.setItems(bloodTypes);
		final OnItemChosenListener girlListener = new MultiCallback(12, this);
		girlSpinner.setOnItemSelectedListener((spinner, position, id, item) -> girlListener.onItemChosen(item));
		
		// Submit clicks are handled by this listener; the activity's own onClick body is empty.
		submitButton.setOnClickListener(new MultiClickListener(4, this));
		
    }
	@Override
	public void onClick(View v){
	}
	 @Override
	 public final boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.main, menu);
	        return super.onCreateOptionsMenu(menu);
	 }
	 @Override
	 public final boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            case android.R.id.home:
	                this.finish();
	                break;
	            case R.id.share:
					new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/365xsg.html").execute("");
		 		break;

			 }
	        return super.onOptionsItemSelected(item);
	    }
	
}
