/*
 * Loads the url from the launch intent in a plain WebView with JavaScript on, default caching and
 * wide-viewport layout, and titles the screen from the intent. onCreate must run before the back
 * handlers because both use webView. Each handler steps back through the WebView history and reads
 * the copied history list to show the title of the page being returned to. onRightAction closes
 * the activity once no history remains, while the back key then falls to the default handling.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import app.base.BaseActivity;
import app.ui.ViewClickListener;

public class ActivityWeb2Native extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public WebView webView;

    public TextView closeView;

    public String title = "";

    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setTitle("文章加载中...");

        final Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title =intent.getStringExtra("title");

        final LinearLayout mainLayout = findViewById(R.id.mainLL);

        final TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        closeView = findViewById(R.id.tv_close);

        webView = findViewById(R.id.webView);

        super.setTitle("" + title);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // -1 equals WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);

        webView.setWebViewClient(new HomeWnladCallback(1));

        settings.setLoadWithOverviewMode(true);

        settings.setUseWideViewPort(true);

        closeView.setOnClickListener(new ViewClickListener(9, this));

        webView.setWebChromeClient(new WebTitleChromeClient(this));

        webView.setOnLongClickListener(new LongClickConsumer(0));

        webView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public final void onRightAction() {
        if (webView.canGoBack()) {
            // Copied before goBack, so the current index still points at the page being left; at
            // index 2, the title comes from item 1.
            final WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            webView.goBack();
            WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1);
            if (webHistoryItem != null) {
                super.setTitle(webHistoryItem.getTitle());
            }
        } else {
            finish();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, the back key goes back one page and resets the title.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Here the copy is made after goBack, and the title comes from the current item.
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            WebHistoryItem item = webBackForwardList.getCurrentItem();

            //返回上一页面的时候
            if (item != null) {
                setTitle(item.getTitle());
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getLayoutId() {
        // This layout must provide the view ids that onCreate looks up.
        return R.layout.activity_webnative;
    }

}
