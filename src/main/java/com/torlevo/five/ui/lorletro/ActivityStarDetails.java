/*
 * Shows a detail screen built from the "title" and "url" intent extras. onCreate sets the window
 * title from the extra, shows a delayed loading indicator and fetches the URL through ApiClient,
 * passing a TaskDispatcher built with 8 and this activity as the listener. The options menu shares
 * a fixed promotional text through WeChatShareTask, and both the home item and the back key close
 * the screen.
 */
package com.torlevo.five.ui.lorletro;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.ui2.TaskDispatcher;

import com.torlevo.five.R;
import com.torlevo.five.util.WeChatShareTask;

public class ActivityStarDetails extends BaseActivity {
    public TextView titleView;

    public String title = "";
    public String url = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_stardetails;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.tv_star_detail);
        // getStringExtra returns null when an extra is absent, so these fields can become null and
        // replace their empty defaults.
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        String star = getIntent().getStringExtra("star");

        setTitle(title);

        // The fetch uses the URL read from the intent just above, so it must be read before this
        // point.
        String url = this.url;
        showLoadingDelayed("");
        ApiClient api = ApiClient.getInstance();
        TaskDispatcher listener = new TaskDispatcher(8, this);
        ApiClient.fetchUrl(url, listener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Returning true consumes the key, so the base handling never
        // runs.
        if (i == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case R.id.share: {
                new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.download.example/app.html").execute(new String[]{""});
                break;
            }
            case android.R.id.home: {
                finish();
                break;
            }
        }
        // Both handled items still fall through to the base handler, and its return value is what
        // the framework sees.
        return super.onOptionsItemSelected(item);
    }
}
