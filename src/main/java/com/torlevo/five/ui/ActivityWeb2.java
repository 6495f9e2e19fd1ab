/*
 * Shows one piece of content in an AgentWeb view, with bottom-bar collect and share actions.
 * onCreate reads the launch intent and gets either a ready url, which hides the bottom bar, or one
 * of several serializable content items. For an item, a bind method builds the page url from
 * baseUrl and the item's id, and the resolved url is then handed to AgentWeb, which starts loading
 * it. Collect and share read the same item fields, each in its own fixed order, to choose the
 * content id, type code, share title and icon. Back navigation, key events and lifecycle callbacks
 * go to the AgentWeb instance, so onCreate must have built it first.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespMain;
import com.torlevo.five.model.resp.RespNewsCollect;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.model.resp.RespTestList;
import com.torlevo.five.model.resp.RespVideoList;
import com.torlevo.five.model.resp.RespZjNewsList;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import app.base.BaseActivity;
import imageload.ImageRequest;
import imageload.ImageRequests;
import app.user.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ActivityWeb2 extends BaseActivity implements View.OnClickListener {

    /**
     * Fallback for the collect-type extra when the launching intent does not carry one.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Taken from the intent, then replaced by a bind method when empty; buildShareUrl and the
     * excluded-page checks read the final value.
     */
    public String url;

    /**
     * Overwritten in onCreate by the "title" extra, so it can be null; the default share path in
     * setTitleBar turns null into an empty string.
     */
    public String title = "";

    public TextView closeView;

    public ImageView collectImage;

    /*底部布局*/
    public LinearLayout bottomLayout, collectLayout, shareLayout;

    public LinearLayout webContainer;

    public AgentWeb agentWeb;

    /**
     * Content items read from the intent; each stays null when its extra is absent, and every
     * branching method below tests them in its own fixed order.
     */
    public RespNewsList2.NewsItem newsItem;

    public RespZjNewsList.ZJNews zjNews;

    public RespMain.MainNews mainNews;

    public RespNewsCollect.CollectNews collectNews;

    public RespTestList.Test testBean;

    /*收藏类型*/
    public int collectType = 0;

    /**
     * Prefix for generated page urls; it must be assigned in onCreate before any bind method
     * appends a page name and id to it.
     */
    public String baseUrl = "";

    /*视频列表*/
    public RespVideoList.VideoList videoList;

    /**
     * Created once per activity and handed to AgentWeb in onCreate.
     */
    public final MultiWebViewClient webViewClient = new MultiWebViewClient(0, this);

    public final ActivityWebChromeClient chromeClient = new ActivityWebChromeClient(this);

    //延迟执行收藏操作
    public final void collect(final int type, final String uid, final String contentId, final String newsType) {
        // Passes a task built from these arguments to AppUtils.postDelayed with a 300 ms delay, so
        // the collect request does not run inside the click.
        AppUtils.postDelayed(this, new androidx.fragment.app.CollectTask(this, uid, contentId, newsType, type), 300L);
    }

    /**
     * 文章H5分享地址
     * @return 地址
     */
    public final StringBuffer buildShareUrl() {
        StringBuffer tmp = new StringBuffer();
        // With a url "a.html" the result is "a.html?from=" plus the package name, and with
        // "a.html?x=1" it is "a.html?x=1&from=" plus the package name, so the parameter joins any
        // existing query.
        if (!TextUtils.isEmpty(url)) {
            tmp.append(url);
            //存在url默认分享
            if (url.contains("?")){
                tmp.append("&from=".concat(getPackageName()));
            } else {
                tmp.append("?from=".concat(getPackageName()));
            }
        } else {  //否则，分享默认页面
            // Used only when url is null or empty.
            tmp.append("http://www.company.example/app.html");
        }
        return tmp;
    }

    public final void shareWithIcon(String url, String title) {
        // Loads the icon as a bitmap; the share itself happens in the callback with the given
        // title, so it waits for the image load.
        final com.bumptech.glide.RequestBuilder glide = (ImageRequest) ((ImageRequests) com.bumptech.glide.Glide.with(this)).asBitmap().load(url);
        glide.into(new WebShareCallback(ActivityWeb2.this, title));
    }

    @Override
    public final void onRightAction() {
        // back() returns true when it handled the step back; otherwise the activity closes.
        if (!agentWeb.back()) {
            finish();
        }
    }

    /**
     * Does nothing on the two fixed pages; otherwise shares the first non-null item in the order
     * newsItem, zjNews, mainNews, collectNews, testBean, videoList, or else the page title with
     * the built link.
     */
    @Override
    public final void setTitleBar(TitleBar bar) {
        /*隐私政策与用户协议页面不分享*/
        if (!(!TextUtils.isEmpty(url) &&
                (url.equals("http://h5.company.example:8182/m/user/privacy-app.html")
                        || url.equals("http://h5.company.example:8182/m/user/agreement-app.html")))) {
            if (newsItem != null) {
                shareWithIcon(newsItem.getIcon(), newsItem.getTitle());
            } else if (zjNews != null) {
                shareWithIcon(zjNews.getIcon(), zjNews.getTitle());
            } else if (mainNews != null) {
                shareWithIcon(mainNews.getIcon(), mainNews.getTitle());
            } else if (collectNews != null) {
                shareWithIcon(collectNews.getIcon(), collectNews.getTitle());
            } else if (testBean != null) {
                // The test share title is prefixed with the test's type name, unlike the share
                // button's plain title.
                shareWithIcon(testBean.getIcon(), testBean.getType_cn() + "测试：《" + testBean.getTitle());
            } else if (videoList != null) {
                shareWithIcon(videoList.getPicUrl(), videoList.getTitle());
            } else {
                StringBuffer tmp = buildShareUrl();
                new WeChatShareTask(this, (title != null ? title : "") + "，点击查看：" + tmp.toString(), tmp.toString(), null).execute("");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Type codes sent with a collect: newsItem "0", zjNews "1", testBean "2", mainNews and
        // collectNews chosen below; a videoList alone matches no branch, so nothing is collected.
        if (id == R.id.ll_collect) { //收藏
            int user_id = UserSession.instance.getUserId();
            if (user_id != 0) {
                String type = "0";
                if (newsItem != null) {
                    String uid = AppUtils.concatInt(user_id, "");
                    String contentId = newsItem.getId() + "";
                    collect(collectType, uid, contentId, type);
                } else if (zjNews != null) {
                    String uid = AppUtils.concatInt(user_id, "");
                    String contentId = zjNews.getId() + "";
                    collect(collectType, uid, contentId, "1");
                } else if (testBean != null) {
                    String uid = AppUtils.concatInt(user_id, "");
                    String contentId = testBean.getId() + "";
                    collect(collectType, uid, contentId, "2");
                } else if (mainNews != null) { //首页
                    // A nonzero aid marks author content, code "1"; zero means a news item, code
                    // "0".
                    if (mainNews.getAid() != 0) {
                        String uid = AppUtils.concatInt(user_id, "");
                        String contentId = mainNews.getId() + "";
                        collect(collectType, uid, contentId, "1");
                    } else {
                        String uid = AppUtils.concatInt(user_id, "");
                        String contentId = mainNews.getId() + "";
                        collect(collectType, uid, contentId, "0");
                    }
                } else if (collectNews != null) { //收藏形式
                    // Type 2 is tested before aid, so a type-2 item with a nonzero aid is still
                    // sent as "2".
                    if (collectNews.getType() == 2) {
                        String uid = AppUtils.concatInt(user_id, "");
                        String contentId = collectNews.getId() + "";
                        collect(collectType, uid, contentId, "2");
                    } else if (collectNews.getAid() != 0) { //类型为1，为作者发的内容
                        String uid = AppUtils.concatInt(user_id, "");
                        String contentId = collectNews.getId() + "";
                        collect(collectType, uid, contentId, "1");
                    } else {  //类型为0，为新闻
                        String uid = AppUtils.concatInt(user_id, "");
                        String contentId = collectNews.getId() + "";
                        collect(collectType, uid, contentId, "0");
                    }
                }
            } else {
                //如果用户未登录，则请求登录
                Intent intent = new Intent();
                intent.setClass(this, ActivityLogin.class);
                // Opens the login screen with request code 1000.
                startActivityForResult(intent, 1000);
            }
        } else if (id == R.id.ll_share) { //分享
            // Same item order as setTitleBar, but the test title has no type prefix and the
            // fallback text is fixed instead of the page title.
            if (newsItem != null) {
                shareWithIcon(newsItem.getIcon(), newsItem.getTitle());
            } else if (zjNews != null) {
                shareWithIcon(zjNews.getIcon(), zjNews.getTitle());
            } else if (mainNews != null) {
                shareWithIcon(mainNews.getIcon(), mainNews.getTitle());
            } else if (collectNews != null) {
                shareWithIcon(collectNews.getIcon(), collectNews.getTitle());
            } else if (testBean != null) {
                shareWithIcon(testBean.getIcon(), testBean.getTitle());
            } else if (videoList != null) {
                shareWithIcon(videoList.getPicUrl(), videoList.getTitle());
            } else {
                StringBuffer tmp = buildShareUrl();
                new WeChatShareTask(this, "精彩分享，点击查看：" + tmp.toString(), tmp.toString(), null).execute("");
            }
        } else if (id == R.id.tv_close) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placeholder shown while setup runs; setTitle below replaces it.
        super.setTitle("文章加载中...");

        baseUrl = "http://api.company.example/api/";

        webContainer = findViewById(R.id.ll_web);
        closeView = findViewById(R.id.tv_close);
        collectImage = findViewById(R.id.img_collect);
        bottomLayout = findViewById(R.id.llButtom);
        collectLayout = findViewById(R.id.ll_collect);
        shareLayout = findViewById(R.id.ll_share);
        collectLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        closeView.setVisibility(View.GONE);

        final Intent intent = getIntent();
        // The key is spelled "collecType", and the launcher must use the same spelling.
        collectType = intent.getIntExtra("collecType", DEFAULT_VALUE);

        newsItem = (RespNewsList2.NewsItem) intent.getSerializableExtra("bean");

        zjNews = (RespZjNewsList.ZJNews) intent.getSerializableExtra("zjNews");

        mainNews = (RespMain.MainNews) intent.getSerializableExtra("MainNews");

        collectNews = (RespNewsCollect.CollectNews) intent.getSerializableExtra("mCollectNews");

        testBean = (RespTestList.Test) intent.getSerializableExtra("textBean");

        videoList = (RespVideoList.VideoList) intent.getSerializableExtra("video");

        url = intent.getStringExtra("url");
        title= intent.getStringExtra("title");
        collectImage.setBackgroundResource(R.drawable.icon_bottom_collect);

        // A url from the intent is a plain page; every "weathertime" token in it becomes the
        // current date as yyyyMMdd digits, since String.replace replaces all matches.
        if (!TextUtils.isEmpty(url)) { //非新闻内容
            final String oUrl = url;
            final Date date = new Date();
            url = oUrl.replace("weathertime", new SimpleDateFormat("yyyyMMdd").format(date));
            bottomLayout.setVisibility(View.GONE);
        } else { //新闻内容
            // The bind steps run in this order and each one overwrites url, so when several items
            // are present the last one wins, with collectNews over mainNews over videoList and so
            // on.
            bottomLayout.setVisibility(View.VISIBLE);
            if (testBean != null) {
                bindTest();
            }
            if (newsItem != null) {
                bindNewsItem();
            }
            if (zjNews != null) {
                bindZJNews();
            }
            if (videoList != null) {
                // Videos have no bind method; an id of 42 gives baseUrl plus "play.html?no=42".
                url = baseUrl+"play.html?no=" + videoList.getId();
            }
            if (mainNews != null) {
                bindMainNews();
            }
            if (collectNews != null) {
                bindCollectNews(collectImage);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("数据加载中...");
        }

        // The url must be settled before this point, because go(url) starts loading it here.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setAgentWebWebSettings(new WebDownloadSettings(0, this))
                .setWebViewClient(webViewClient)
                .setWebChromeClient(chromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//自定义加载失败布局
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready().go(url);

        // Checked after loading starts; a url whose lowercase form ends in "html", such as
        // "x/Page.HTML", clears the web cache, while generated urls ending in "?no=" plus an id do
        // not match.
        if (!TextUtils.isEmpty(url)) {
        	final String str = "html";
			final String low = url.toLowerCase();
            if (low.endsWith(str)){
				agentWeb.clearWebCache();
			}
        }

        if (!(!TextUtils.isEmpty(url) &&
                (url.equals("http://h5.company.example:8182/m/user/privacy-app.html")
                        || url.equals("http://h5.company.example:8182/m/user/agreement-app.html")))){
            // The share button appears on every page except the two also excluded in setTitleBar.
            setTitleBarBackground(R.drawable.icon_share);
            setTitleBarText("分享");
        }
    }

    /**
     * A url of only spaces counts as empty, and the url is then built from the item's id.
     */
    private void bindNewsItem() {
        if (newsItem.getUrl() != null &&
                !newsItem.getUrl().trim().equals("")) {
            url = newsItem.getUrl();
        } else {
            url = baseUrl+"news.html?no=" + newsItem.getId();
        }
    }

    private void bindTest() {
        if (testBean.getUrl() != null &&
                !testBean.getUrl().trim().equals("")) {
            url = testBean.getUrl();
        } else {
            url = baseUrl+"test.html?no=" + testBean.getId();
        }
    }

    private void bindZJNews() {
        if (zjNews.getUrl() != null &&
                !zjNews.getUrl().trim().equals("")) {
            url = zjNews.getUrl();
        } else {
            url = baseUrl+"authorNews.html?no=" + zjNews.getId();
        }
    }

    /**
     * With no url, a nonzero aid selects the author page and zero selects the news page, the same
     * rule onClick uses for its type code.
     */
    private void bindMainNews() {
        if (mainNews.getUrl() != null &&
                !mainNews.getUrl().trim().equals("")) {
            url = mainNews.getUrl();
        } else if (mainNews.getAid() != 0) {
            url = baseUrl+"authorNews.html?no=" + mainNews.getId();
        } else {
            url = baseUrl+"news.html?no=" + mainNews.getId();
        }
    }

    /**
     * Collected items start with the selected collect icon; with no url, type 0 maps to news, 2 to
     * test and any other type to the author page.
     */
    private void bindCollectNews(ImageView collectImage) {
        collectImage.setBackgroundResource(R.drawable.icon_bottom_collect_s);
        //如果对应url，使用默认的
        if (collectNews.getUrl() != null &&
                !collectNews.getUrl().trim().equals("")) {
            url = collectNews.getUrl();
        } else {
            if (collectNews.getType() == 0) {
                url = baseUrl+"news.html?no=" + collectNews.getId();
            } else if (collectNews.getType() == 2) {
                url = baseUrl+"test.html?no=" + collectNews.getId();
            } else {
                url = baseUrl+"authorNews.html?no=" + collectNews.getId();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        // This layout must hold every view id that onCreate looks up, or findViewById returns
        // null.
        return R.layout.webactivity2;
    }

    @Override
    public final void onDestroy() {
        // AgentWeb is torn down before the activity's own destroy runs.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first and returns true when it consumed it.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

}
