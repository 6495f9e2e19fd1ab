/*
 * Shows a list of historical events for today's month and day. onCreate attaches a TodayAdapter to
 * the list and builds the date as month/day without padding, so the seventh of March gives 3/7. It
 * then shows a delayed loading indicator and queues a GET request with key and date parameters.
 * The response is parsed as TodayBean and handed to a TodayCallback bound to this activity. The
 * home menu item finishes the screen.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.torlevo.five.R;
import com.torlevo.five.model.TodayBean;

import java.util.Calendar;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.http.HttpClient;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import network.RequestFactory;

public class ActivityHomeToday extends BaseActivity {
    
    public ListView myListView;
    public TodayAdapter myAdapter;
    
    public TodayBean todayBean;
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_today;
    }
    
    @Override
    public void onClick(View v) {
        
        v.getId();
        
    }
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        setTitle("历史上的今日");
    
        myListView = (ListView) findViewById(R.id.myListView);
        myAdapter = new TodayAdapter(this);
        myListView.setAdapter(myAdapter);
        Calendar scalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1.
        String history_date = (scalendar.get(Calendar.MONTH) + 1) + "/" + scalendar.get(Calendar.DAY_OF_MONTH);

       showLoadingDelayed("");
        // 确保接口单例已初始化
        ApiClient.getInstance();
        TodayCallback callback = new TodayCallback(this);
        Dispatcher params = new Dispatcher(14);
        params.putPair("key", "YOUR_JUHE_API_KEY");
        params.putPair("date", history_date);
        // The request is queued on the shared client, so results arrive later through the
        // callback, not in this method.
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequest("http://v.juhe.cn/todayOnhistory/queryEvent.php?", params),
                new DispatchHolder(new Dispatcher(13, callback, TodayBean.class, false)));
     
    }
    
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        
        // Adds the normal menu first, then lets the superclass finish menu creation.
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int i = menuItem.getItemId();
        if (i == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
