/*
 * Shows a web page about a surname inside an AgentWeb view. initView reads the name and the danfu
 * flag from the host activity's intent extras. Each onResume builds the page address from the
 * first one or two characters of the name and loads it into the ll_web container, tearing down any
 * earlier instance first.
 */
package app.ui.adapter;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiWebViewClient;
import com.torlevo.five.ui.WebDownloadSettings;
import com.torlevo.five.ui.StarWebChromeClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;

import app.base.BaseFragment;

public class BaikeFragment extends BaseFragment  {
    public final MultiWebViewClient webViewClient;
    public final StarWebChromeClient webChromeClient;
    public String name = "";
    /**
     * 0 takes the first character of the name as the surname; any other value takes the first two.
     */
    public int danFuFlag = 0;
    public LinearLayout container;
    public AgentWeb agentWeb;

    public BaikeFragment() {
        webViewClient = new MultiWebViewClient(3, this);
        webChromeClient = new StarWebChromeClient();

    }

    @Override
    public final void onClick(View view) {
        view.getId();

    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Nothing loads until initView has supplied a non-empty name.
            if(TextUtils.isEmpty(name)) {
                return;
            }
            String url;
            if (danFuFlag==0) {
                url = "https://baike.baidu.com/item/" + name.charAt(0) + "姓";
            } else {
                // With a one-character name this substring throws, the catch below absorbs it, and
                // no page loads.
                url = "https://baike.baidu.com/item/" + name.substring(0, 2) + "姓";
            }
            // Destroying the old instance and emptying the container keeps each resume to one web
            // view rather than stacking them.
            if (agentWeb != null) {
                agentWeb.getWebLifeCycle().onDestroy();
                container.removeAllViews();
            }
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator(-1, 3)
                    .setAgentWebWebSettings(new WebDownloadSettings(3, this))
                    .setWebViewClient(webViewClient)
                    .setWebChromeClient(webChromeClient)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .go(url);

            AgentWebConfig.debug();
            WebView webView = agentWeb.getWebCreator().getWebView();
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        } catch (Exception e) {
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.xmqyresult;
    }

    @Override
    public final void initView() {
        this.container = (LinearLayout) getViewById(R.id.ll_web);
        // The intent must carry extras. getInt returns 0 when danfu is absent, which selects the
        // one-character surname.
        BaseBundle extras = getActivity().getIntent().getExtras();
        extras.getString("syear");
        extras.getString("sday");
        extras.getString("smonth");
        extras.getString("shour");
        extras.getString("sminute");
        this.name = extras.getString("mName");
        extras.getString("mSex");
        this.danFuFlag = extras.getInt("danfu");
        extras.getString("lon");
    }
}
