/*
 * Reads the topic and the person's data from the intent extras, builds an AgentWeb inside ll_web
 * and then requests the topic text, whose reply WxDetailCallback handles. The fields set in
 * onCreate are the ones requestDetail serializes, so they must be filled before the request is
 * sent. The AgentWeb is given the activity's resume, pause and destroy so that its WebView follows
 * the screen's lifecycle.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWx;
import com.torlevo.five.model.resp.RespWxType;
import com.torlevo.five.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiClient;
import app.base.BaseActivity;

/**
 * Detail page of one five-element (五行) topic picked on ActivityZysmCore or its grid fragment. The
 * topic text is requested for the person's day element and favourable elements and shown in an
 * AgentWeb; WxDetailCallback loads either the returned page url or the inline HTML.
 */
public class ActivityWxDetail extends BaseActivity {
    public LinearLayout webParent;
    public AgentWeb agentWeb;
    /**
     * Made with the activity so it already exists when AgentWeb is built and can be handed to it
     * there.
     */
    public final MultiWebViewClient webViewClient = new MultiWebViewClient(1, this);

    public RespWxType.WxType wxType;
    public String wuXing = "";
    public String baZi = "";
    public String xiYongShen = "";
    public String sex = "";
    public String name = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wx_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //上一个界面传过来的变量
        Bundle bundle = getIntent().getExtras();
        // The extras and wxType are used without a check, so the caller must always pass them.
        wxType = (RespWxType.WxType) bundle.getSerializable("wxType");
        // A missing string extra becomes "" and is sent as an empty field.
        wuXing = bundle.getString("rwx", "");
        baZi = bundle.getString("bazi", "");
        xiYongShen = bundle.getString("xys", "");
        sex = bundle.getString("mSex", "");
        name = bundle.getString("mName", "");

        setTitle(wxType.getTitle());

        webParent = findViewById(R.id.ll_web);
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new WebDownloadSettings(1, this))
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready().go(null);

        // Sent only after agentWeb exists, because the callback loads the reply into it.
        requestDetail();
    }

    /**
     * Asks the WnlWx service for the topic, in the same envelope the other reportsCatacory
     * services use: {serviceid, dataList:[{title, wx, xys, bazi, sex}]}.
     */
    public final void requestDetail() {
        JSONObject requestJson = new JSONObject();
        JSONObject propertyJson = new JSONObject();
        JSONArray contentJson = new JSONArray();
        try {
            requestJson.put("serviceid", "WnlWx");
            propertyJson.put("title", wxType.getTitle());
            propertyJson.put("wx", wuXing);
            propertyJson.put("xys", xiYongShen);
            propertyJson.put("bazi", baZi);
            propertyJson.put("sex", sex);
            contentJson.put(0, propertyJson);
            requestJson.put("dataList", contentJson);
        } catch (JSONException e) {
            // A failed put only logs, and the request still goes out with whatever fields were
            // set.
            e.printStackTrace();
        }
        showLoadingDelayed("数据加载中...");
        // The JSON text travels in the json query parameter after AppUtils.encode; the reply is
        // parsed as RespWx.
        ApiClient.getJson("http://api.fortune.example/svc/reportsCatacory/WnlWx.action?json="
                + AppUtils.encode(requestJson.toString()), new WxDetailCallback(this), RespWx.class);
    }

    @Override
    public final void onResume() {
        // Each lifecycle call is forwarded to the WebView before the activity's own handling runs.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public final void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
