/*
 * Builds a result screen for a birth chart from the date, time, sex, name and longitude passed in
 * the launching Intent. onCreate parses those extras and adds two panels built from the raw time.
 * If a longitude is given, it then corrects the time and derives the EightChar, the Yun and its
 * DaYun list from the corrected time. From these it precomputes a summary text and one star text
 * per DaYun into fields. renderChart reads those fields to fill the containers, the horizontal
 * DaYun strip and the LiuNian grid adapter, while onClick and the options menu start share tasks
 * over contentLayout.
 */
package com.torlevo.five.ui.zysm.online;

import app.clicks.ClickRouter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.bazi2.FortuneCalculator;
import app.bazi2.LocalTimeCorrector;
import app.ui.adapter.ItemClickListener;
import app.ui.adapter.LiuNianAdapter;

import bazi.BaziStars;

import com.torlevo.five.R;
import com.torlevo.five.model.LiuNianBean;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.MyGridView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.Yun;

public class ActivityXtmpResult extends BaseActivity {
	
	public RelativeLayout pyqButton, weixinButton, qqButton, qzoneButton, moreButton;
	
	public LinearLayout baziLayout, baseLayout, contentLayout;
	public LinearLayout daYunContainer, summaryContainer, baziContainer;
	public MyGridView daYunGrid;
	public LiuNianAdapter adapter;
	public HorizontalScrollView liuNianScroll;	
	 
	/**
	 * Set in onCreate from the corrected birth time; renderChart uses its day stem as the
	 * reference for every ten-god and growth-stage lookup.
	 */
	public EightChar eightChar;
	/**
	 * After onCreate these hold the longitude-corrected time when a longitude was supplied, and
	 * the parsed input time otherwise.
	 */
	public int birthYear;
	public int birthMonth;
	public int birthDay;
	public int birthHour;
	public int birthMinute;
	public String yearStr,dayStr,monthStr,hourStr,minuteStr;
	public String personName = "", sex = "";//性别  
	public String longitude="";
    /**
     * 1 when sex equals "男", otherwise 0; the same split picks the argument to getYun.
     */
    public int genderFlag = 1;
    public int danFu = 0;
    
	public LayoutInflater inflater = null;
	public DaYun[] daYuns;
    public Yun yun;
	/**
	 * Parallel to daYuns: onCreate allocates it with daYuns.length entries, and renderChart
	 * indexes daYuns with the same i while walking this array.
	 */
	public String[] daYunTexts;
	public String summaryText;
    
	/**
	 * Rebuilds every dynamic part of the chart from the precomputed fields, so it must run after
	 * onCreate has set eightChar, daYuns, daYunTexts and summaryText.
	 */
	public final void renderChart() {
		LinearLayout fsLayout = new LinearLayout(this);
		fsLayout.setOrientation(LinearLayout.VERTICAL);
		
		
		LinearLayout dsLayout = new LinearLayout(this);
		dsLayout.setOrientation(LinearLayout.HORIZONTAL);
	 
		LinearLayout msLayout = new LinearLayout(this);
		msLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Clearing the containers first keeps a repeated call from stacking a second copy of each
		// view.
		daYunContainer.removeAllViews();
		liuNianScroll.removeAllViews();
		summaryContainer.removeAllViews();
		baziContainer.removeAllViews();

		fsLayout.removeAllViews();
		dsLayout.removeAllViews();

		LinearLayout ll;
		LinearLayout.LayoutParams lllp;
	    TextView textView;
	    
	    // Only the first four newline-separated lines of the summary are shown, each as a
	    // clickable row routed through ClickRouter with the line's text.
	    if(summaryText!=null){
			String []ls=summaryText.split("\n");
			
		    for(int i=0;i<4;i++){		 
		    	String str=ls[i];
		    	
		   	 	 lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			  		LinearLayout.LayoutParams.WRAP_CONTENT);
		   	 	 lllp.weight = 1;
			  		  		 
			  	 textView=new TextView(this);
			   	 textView.setGravity(Gravity.LEFT);
			   	 textView.setLayoutParams(lllp);
			   	 textView.setText(str);
			     textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); 
		         textView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
	
		         textView.setOnClickListener(new ClickRouter(this,str,26));	 
		         msLayout.addView(textView);
		    }  
	    }
	    
	    summaryContainer.addView(msLayout);
	    
		textView =new TextView(this);
		textView.setGravity(Gravity.LEFT);
		
		// These read the birth fields, so when a longitude was given they use the corrected time.
		int y=birthYear,m=birthMonth,d=birthDay,h=birthHour;
		ArrayMap maps = BaziStars.auspiciousStarNotes;
		FortuneCalculator fC=new FortuneCalculator(y,m,d,h);
		String mingge=FortuneCalculator.monthNames[fC.monthIndex-1];//格局
		
		// Maps yearIndex onto rows 1 to 12 of the lookup tables, because row 0 holds the names
		// appended to the output. For example, yearIndex 4 gives 1, 15 gives 12 and 16 wraps back
		// to 1.
		int n=(fC.yearIndex-4)%12+1;
		
		StringBuffer sb=new StringBuffer();
		
		// Each of the 14 columns is checked against both tables, so one column can add up to two
		// lines, each ending in a newline.
		for(int j=0; j<14; j++){
			if(mingge.equalsIgnoreCase(BaziStars.starLookupTable[n][j])){
				sb.append("犯"+BaziStars.starLookupTable[0][j]);
			    sb.append("\n");
			}
			
			if(mingge.equalsIgnoreCase(BaziStars.altStarLookupTable[n][j])){
				sb.append("犯"+BaziStars.altStarLookupTable[0][j]);
			    sb.append("\n");
			} 
		}
		
		// 去掉末尾的换行
		String starText;
		// Every match ends with "\n", so dropping the last character removes only that trailing
		// newline; with no match the text is empty.
		if(sb.length()>1){
			starText=sb.substring(0, sb.length()-1);
		}else{
			starText="";
		}
		
		textView.setText(starText);
        
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
		baziContainer.addView(textView);
		
		//顶部的大运
	    if(daYuns!=null){
	    	// Each DaYun becomes one column of start year, start age and ganzhi. The growth stage
	    	// of its branch, the second character, is added only when the ganzhi is non-empty,
	    	// since substring would fail on an empty string.
	    	for(int i = 0; i < daYuns.length; i++) {
		    	
		    		textView = new TextView(this);
		    		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		    		textView.setPadding(AppUtils.dp(this,6), 0, AppUtils.dp(this,6), 0);
		    		if(!TextUtils.isEmpty(daYuns[i].getGanZhi())){
		    			textView.setText(daYuns[i].getStartYear() + "\n" 
		    				     + daYuns[i].getStartAge()+"岁"+"\n" 
		    		             + daYuns[i].getGanZhi()+"\n"+"\n"
			    				 + android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), daYuns[i].getGanZhi().substring(1,2)));
		    			
		    		}else{
		    			textView.setText(daYuns[i].getStartYear() + "\n" 
		    				     + daYuns[i].getStartAge()+"岁"+"\n" 
		    		             + daYuns[i].getGanZhi()+"\n"+"\n");
		    		}
		    		
		    		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		    		textView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
		    		dsLayout.addView(textView);	    	
		    }//大运
		    
		    // Flattens the LiuNian years of all DaYun steps, in order, into one list for the grid.
		    // Years with an empty ganzhi keep only year and age, with no bazi, ten-god or
		    // growth-stage values.
		    ArrayList<LiuNianBean> liuNians = new ArrayList<>();
		    for(int i = 0; i < daYuns.length; i++) {
		    	LiuNian[] aLs=daYuns[i].getLiuNian();
		    	
			    for(int j=0;j<aLs.length;j++){
			    	LiuNian lN=aLs[j];
			    	
			    	LiuNianBean liuNian = new LiuNianBean();
		    		String gz = lN.getGanZhi();	
		    		liuNian.setNian(lN.getYear() + "");
		    		liuNian.setSui(lN.getAge() + "");	
		    		if(!TextUtils.isEmpty(gz)){
		    			liuNian.setBazi(lN.getGanZhi()+"");
		    			// The ten god is taken from the stem, the first character, and the branch
		    			// ten god and growth stage from the branch, the second character, all
		    			// relative to the day stem.
		    			liuNian.setShiSheng(android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), gz.substring(0,1)));
		    			liuNian.setShiShengZhi(android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), gz.substring(1,2)));
		    			liuNian.setDishi(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), gz.substring(1,2)));
		    		}		    	
		    		liuNians.add(liuNian);
			    }
		    	
		    }//各步大运的流年
		    // The adapter's list is replaced as a whole, and notifyDataSetChanged makes the grid
		    // redraw from it.
		    adapter.items = liuNians;
		    adapter.notifyDataSetChanged();
	    }
    	    // A HorizontalScrollView holds a single child, which is why it was emptied at the top
    	    // before this add.
    	    liuNianScroll.addView(dsLayout);
    	  
	    
	    if(daYunTexts!=null){
    	for(int i = 0; i < daYunTexts.length; i++) {	    	
    		    ll = new LinearLayout(this);
    	  		lllp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
    			LinearLayout.LayoutParams.MATCH_PARENT);
    	  		ll.setOrientation(LinearLayout.VERTICAL);
    	        
    	  		ll.setGravity(Gravity.CENTER_HORIZONTAL);
    	  		ll.setPadding(AppUtils.dp(this,6), 0, AppUtils.dp(this,6), 0);
    	  		lllp.weight = 1;
    	  		ll.setLayoutParams(lllp);
    	  		
    	  		textView=new TextView(this);
    	  		textView.setGravity(Gravity.CENTER_HORIZONTAL);
    	        textView.setText(daYuns[i].getStartYear() + "\n" 
				     + daYuns[i].getStartAge()+"岁"+"\n" 
		             + daYuns[i].getGanZhi()+"\n");
    		    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    		    textView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
    	        ll.addView(textView);
    	        // Each space-separated token of the step's star text becomes its own centred line
    	        // under the step header; an empty text still yields one blank token.
    	        String []ls=daYunTexts[i].split(" ");
    	        
    	        LinearLayout tll=new LinearLayout(this);
    	  		tll.setOrientation(LinearLayout.VERTICAL);   
    	        if(ls!=null && ls.length>0){
    	        	for(int j=0;j<ls.length;j++){
    	        		textView=new TextView(this);
    	  	    	    textView.setGravity(Gravity.CENTER_HORIZONTAL);
    	        		textView.setText(ls[j]+"");
    	        		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    	        		textView.setTextColor(ContextCompat.getColor(this, R.color.txtcolor));
    	        		tll.addView(textView);
    	        	}
    	        }
    	        ll.addView(tll);
    	        // The listener receives the step index i, so a click can be matched to daYuns[i].
    	        ll.setOnClickListener(new ItemClickListener(i, 0, this));
    	        daYunContainer.addView(ll);
	       }	    
	    }
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_pyq:
			new WeChatShareTask(this, contentLayout,"朋友圈").execute("");
			break;
		case R.id.rl_weixin:
			new WeChatShareTask(this, contentLayout,"微信好友").execute("");
			break;
		case R.id.rl_qq:
			new WeChatShareTask(this, contentLayout,"QQ好友").execute("");
			break;
		case R.id.rl_qzone:
			new WeChatShareTask(this, contentLayout,"QQ空间").execute("");
			break;
		case R.id.rl_more:
			new WeChatShareTask(this, contentLayout).execute("");
			break;

		default:
			break;
		}

	}
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setTitle("先天命盘");
		
        baziLayout=(LinearLayout) findViewById(R.id.ll_bazi);
        baseLayout=(LinearLayout) findViewById(R.id.ll_base);
        
         
        contentLayout=(LinearLayout) findViewById(R.id.ll_content);
        
        daYunGrid=(MyGridView) findViewById(R.id.gv_dayuns);
    	adapter=new LiuNianAdapter(this, this);
        daYunGrid.setAdapter(adapter);
        daYunGrid.setFocusable(false);
        
        
        daYunContainer=(LinearLayout) findViewById(R.id.mContent2);
        
        liuNianScroll=(HorizontalScrollView)findViewById(R.id.mContent4);
        summaryContainer=(LinearLayout) findViewById(R.id.mContent6);
        baziContainer=(LinearLayout) findViewById(R.id.mContent7);
        
		pyqButton=(RelativeLayout) findViewById(R.id.rl_pyq);
		weixinButton=(RelativeLayout) findViewById(R.id.rl_weixin);
		qqButton=(RelativeLayout) findViewById(R.id.rl_qq);
		qzoneButton=(RelativeLayout) findViewById(R.id.rl_qzone);
		moreButton=(RelativeLayout) findViewById(R.id.rl_more);
		
		pyqButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
         
	
        inflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras(); 
        // Every date and time part arrives as a string and is parsed to int below.
        yearStr=extras.getString("syear");
        dayStr= extras.getString("sday");        
        monthStr=extras.getString("smonth");
        hourStr=extras.getString("shour"); 
        minuteStr=extras.getString("sminute"); 
        personName=extras.getString("mName");
        sex=extras.getString("mSex");
         
        danFu=extras.getInt("danfu");
        
     // 获取对应的经度
      	longitude=extras.getString("lon");

		if (sex.equals("男")) {
			genderFlag = 1;
		} else {
			genderFlag = 0;
		}
        
        birthYear=Integer.parseInt(yearStr);
        birthMonth=Integer.parseInt(monthStr);
        birthDay=Integer.parseInt(dayStr);
        birthHour=Integer.parseInt(hourStr);
        birthMinute=Integer.parseInt(minuteStr);
        
        // Both panels are built from the uncorrected input time plus the longitude, before the
        // correction below changes the birth fields.
        baziLayout.removeAllViews();
        baseLayout.removeAllViews();

        baziLayout.addView(BaziPanel.getInstance().buildPanel(false,this,inflater,personName,birthYear,birthMonth,birthDay,birthHour,birthMinute,genderFlag,longitude));
        baseLayout.addView(BaziPanel.getInstance().buildHeadView(this,inflater,danFu,personName,birthYear,birthMonth,birthDay,birthHour,birthMinute,genderFlag,longitude));

		// 按经度修正出生时间
		if(!TextUtils.isEmpty(longitude)){
			// Returns year, month, day, hour and minute in that order, and all five replace the
			// fields so later steps see a consistent corrected time.
			int []bzs=LocalTimeCorrector.correctTime(birthYear,birthMonth,birthDay,birthHour,birthMinute,longitude);
			birthYear=bzs[0];
			birthMonth=bzs[1];
			birthDay=bzs[2];
			birthHour=bzs[3];
			birthMinute=bzs[4];
		}
		
		// 通过公历构造
		Solar lc=new Solar(birthYear,birthMonth,birthDay,birthHour,birthMinute,0);
		Lunar ld=lc.getLunar();
		// 获取八字
		eightChar=ld.getEightChar();
		if (sex.equals("男")) {
			yun=eightChar.getYun(1);
		} else {
			yun=eightChar.getYun(0);
		}
		
		//顶部的大运
		daYuns=yun.getDaYun();

		// Index 0 is left empty, so the eight pillar characters sit at indices 1 to 8 in year,
		// month, day and hour order.
		String []bZ={"",eightChar.getYearGan(),eightChar.getYearZhi(),eightChar.getMonthGan(),eightChar.getMonthZhi(),eightChar.getDayGan(),eightChar.getDayZhi(),eightChar.getTimeGan(),eightChar.getTimeZhi()};
		daYunTexts=new String[daYuns.length];
		
		// Both branches compute the summary and fill daYunTexts the same way, and a step with an
		// empty ganzhi gets an empty text.
		if (sex.equals("男")) {
			
			summaryText=BaziStars.describeAllStars(bZ,genderFlag);

			daYuns=yun.getDaYun();
			for(int i = 0; i < daYuns.length; i++) {
				if(!TextUtils.isEmpty(daYuns[i].getGanZhi())){
					daYunTexts[i]=BaziStars.describeStars(daYuns[i].getGanZhi(),bZ,genderFlag);
				}else{
					daYunTexts[i]="";			
				}
			}
		} else {
			
			summaryText=BaziStars.describeAllStars(bZ,genderFlag);
			
			for(int i = 0; i < daYuns.length; i++) {
				if(!TextUtils.isEmpty(daYuns[i].getGanZhi())){
					daYunTexts[i]=BaziStars.describeStars(daYuns[i].getGanZhi(),bZ,genderFlag);
				}else{
					daYunTexts[i]="";			
				}
			}

		}
		
		// Schedules a UiTaskRunner for this activity 300 ms later; by then all fields above are
		// set.
		com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new UiTaskRunner( 26,this), 300L);
	}
	
	
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen and the share item starts an unlabelled share of contentLayout; the
	 * super call still runs for every item.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.share:
			new WeChatShareTask(this, contentLayout).execute("");
			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Layout resource for this screen; onCreate's findViewById calls expect the ids defined in it.
	 */
	@Override
	public final int getLayoutId() {
		return R.layout.xtmpresult;
	}
}
