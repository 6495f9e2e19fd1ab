/*
 * Displays a blood-type pairing result for two types that arrive in the launching intent as one
 * string, and starts loading the pair list from the server. onCreate caches the text views in
 * public fields and splits the "result" extra into firstResult and secondResult. It then shows a
 * loading indicator and enqueues a GET request. A Dispatcher parses the response as
 * RespXuexingList and delivers it to a BloodListCallback built around this activity. The menu
 * handling matches the selection screen: home finishes the activity and share starts a WeChat
 * share task.
 */
package com.torlevo.five.ui.lorletro.xuexing;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.pair.RespXuexingList;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseActivity;

import app.api.ApiClient;

import app.http.HttpClient;

import app.calc.Dispatcher;
import app.calc.DispatchHolder;

import network.RequestFactory;

import bloodtype.BloodListCallback;

public class ActivityXuexingResult extends BaseActivity{
	public TextView  tvTarget,tvNaturalFate,tvPleaded,tvForever,tvAttraction,tvQuestion,tvLove,tvMatchIndex,tvResult1,tvResult2; 
	public String firstResult = "";
	public String secondResult = "";
	@Override
	public final int getLayoutId() {
		return R.layout.zxuexingresult;
	}
	@Override
    public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout ll_main = (LinearLayout) findViewById(R.id.rlmain);
		TintLinearLayout abh = (TintLinearLayout) findViewById(R.id.ll_toolbar);
		tvTarget = (TextView) findViewById(R.id.tv_Target);
		tvNaturalFate = (TextView) findViewById(R.id.tv_NaturalFate);
		tvPleaded = (TextView) findViewById(R.id.tv_Pleaded);
		tvForever = (TextView) findViewById(R.id.tv_Forever);
		tvMatchIndex =(TextView) findViewById(R.id.tv_MatchIdex);
		tvResult1 = (TextView) findViewById(R.id.tv_Result1);
		tvResult2 = (TextView) findViewById(R.id.tv_Result2);
		tvAttraction = (TextView) findViewById(R.id.tv_Attraction);
		tvQuestion = (TextView) findViewById(R.id.tv_Question);
		tvLove = (TextView) findViewById(R.id.tv_Love);
		
		setTitle("血型配对");
		Bundle resultBundle= getIntent().getExtras();
		// Requires extras holding a "result" string with at least one "-". For example, "A型血-O型血"
		// splits into "A型血" and "O型血". A string without "-" yields a single element, so reading
		// result[1] throws.
		String[] result = resultBundle.getString("result").split("-");
		
		firstResult = result[0];
		secondResult = result[1];
		// The loading indicator is shown before the request is queued, so it stays visible while
		// the response is awaited.
		showLoadingDelayed("");
		ApiClient.getInstance();
		BloodListCallback callback = new BloodListCallback(this);
		// No JSON body is passed to the builder; the request only fetches the list at this URL.
		HttpClient.getInstance().enqueue(RequestFactory.buildGetRequestFromJson(null, "http://api.fortune.example/m/pair/bloodList.json"),
				new DispatchHolder(new Dispatcher(13, callback, RespXuexingList.class, false)));
		
    }
	
	@Override
	public void onClick(View v){
	}
	//子类中添加选项菜单的代码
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
		        // Returning the superclass result lets the base class also see every item,
		        // including the two handled above.
		        return super.onOptionsItemSelected(item);
		    }
}
