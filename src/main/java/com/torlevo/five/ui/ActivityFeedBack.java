/*
 * Feedback screen with a transparent title bar and a web view that starts hidden. The one
 * clickable layout is routed through ViewClickListener code 6. Adverts for the "feedback_emui" tag
 * are requested at creation and handled by FeedBackAdCallback, which is given this activity.
 * onClick reads the view id but takes no action.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import net.csdn.roundview.RoundLinearLayout;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.ui.ViewClickListener;

public class ActivityFeedBack extends BaseActivity {

    public RoundLinearLayout wxLayout;
    public TextView tvRemark;
    public String tag;
    public WebView webView;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("意见反馈");
        setTitleBarBackground(R.drawable.touming);

        wxLayout = (RoundLinearLayout) findViewById(R.id.llWeixin);

        final TintLinearLayout layout = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        tvRemark = (TextView) findViewById(R.id.tvRemark);

        webView = (WebView) findViewById(R.id.llWeb);
        // The web view stays hidden unless something later makes it visible.
        webView.setVisibility(View.GONE);

        wxLayout.setOnClickListener(
                new ViewClickListener(
                        6,
                        ActivityFeedBack.this));

        ApiClient.getInstance().getAdverts("feedback_emui", new FeedBackAdCallback(this));
    }


    @Override
    public void onClick(View v) {
        // No click is handled here; the layout click goes through its own listener.
        int id = v.getId();
    }



}
