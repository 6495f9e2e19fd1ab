/*
 * Shows one zodiac sign's background image, summary text and HTML detail page, the last loaded
 * from app assets into an AgentWeb view. onCreate binds the views, builds AgentWeb inside ll_web,
 * then reads the user's sign and passes it to showStarDetail. showStarDetail maps that sign
 * through three separate switches to a drawable, an entry of stardetail and an asset file name,
 * then loads that file. setTitleBar opens a StarPickerDialog. The pause, resume and destroy
 * callbacks forward to AgentWeb's web lifecycle before calling the superclass.
 */
package com.torlevo.five.ui.lorletro;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiWebViewClient;
import com.torlevo.five.ui.StarWebChromeClient;
import com.torlevo.five.ui.WebDownloadSettings;
import com.hjq.bar.TitleBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import app.base.BaseActivity;

import app.user.UserSession;

import app.ui2.CallbackHandler;
import app.ui2.StarPickerDialog;

public class ActivityStarFeature extends BaseActivity {


    public RelativeLayout rl_starBg;
    public TextView tv_star_detail;
    public AgentWeb agentWeb;
    public LinearLayout ll_web;
    /**
     * The sign currently shown; showStarDetail overwrites it, so after a new selection it holds
     * that selection rather than the one from UserSession.
     */
    public String starSign = "";//星座
    /**
     * Set only by showStarDetail and then appended to the asset path it loads.
     */
    public String htmlFileName = "";//对应的html的文件名，用来加载详情
    public final MultiWebViewClient webViewClient = new MultiWebViewClient(5, this);
    public final StarWebChromeClient webChromeClient = new StarWebChromeClient();
    /**
     * The order of these twelve entries must match the case order of the text switch in
     * showStarDetail, which reads them by fixed index. Entry 0 is also what any unlisted sign
     * shows.
     */
    public final String[] stardetail = {
            "白羊座的人热情冲动、爱冒险、慷慨、天不怕地不怕而且一旦下定决心，不到黄河心不死，排除万难的要达到目的。大部分属于白羊座的人的脾气都很差，不过只是炮仗颈，绝对不会放在心上的，天蝎座便正好是白羊座的相反。",
            "金牛座是很保守的星座，喜欢稳定，不爱变动。在性格上则比较慢热，对工作、生活、环境都需要比较长的适应期。金牛座又往往是财富的向征，他们在投资理财方面常常有很独到的见解。金牛座的男人往往有大男人的倾向，而金牛女生则喜欢打扮自己，谁让金牛的守护神是维纳斯呢？",
            "双子座的人往往喜好新鲜事物，他们有着小聪明，但做事常常不太专一。与双子座的人聊天也许会让你觉得很兴奋，因为他们脑子中那些新鲜的、稀奇古怪的东西会让有充满好奇。也许是对新鲜事物的追求和好奇，会让人觉得他们很花心，其实不然，他们仅仅是喜欢新鲜而已。",
            "巨蟹座的人往往充满了爱心，他们将母性的本质发挥到了极限。对他们来说，最重要的东西是家庭。他们往往就像蟹一样，在充满坚硬的外壳下面是柔软的内心。巨蟹座是最执着的星座，他们对朋友、对家人的忠实，做事会一直坚持到底。",
            "狮子座的人热情、阳光、大方是他们性格上最大的特色。与他们性格上的优点不同，他们爱面子、自信得有点儿自大，常常会很在乎别人对自己的看法，也常常会因此而使自己不快乐。",
            "处女座追求完美，吹毛求疵是他们的特性。多数的处女座都很谦虚，但也因此给自己造成很大的压力。处女座的人不喜欢闲着，对别人常常乐于服务。缺乏自信的处女座有时候组织能力较差，需要家人与朋友们的鼓励去推动他们。",
            "天秤座常常追求和平和谐的感觉，他们善于交谈，沟通能力极强是他们最大的优点。但他们最大的缺点，往往是犹豫不决。天秤座的人容易将自己的想法加诸到别人身上，天秤座的人要小心这点。天秤座女生常常希望他们的伴侣会时刻陪伴着她。",
            "天蝎座的人精力旺盛、热情、善妒，占有欲极强。他们想要每天过得非常充实，如果失去了目标，他们很难认真地投入精力。天蝎是记仇的，会不顾一切地打击仇人。他们的一个成功优点，就是他们一旦定了目标，就会不达目的誓不罢休。",
            "射手座的人就像那只在弦上的箭一样，他们主动出击。为人乐观、诚实、热情、喜欢挑战。射手是十二星座中的冒险家，热爱旅行、喜欢赌博。意志力薄弱是射手座天生的弱点，如果沉迷赌博与游戏，后果不堪设想。",
            "摩羯座是十二星座中最有耐心，为事最小心、也是最善良的星座。他们做事脚踏实地，也比较固执，不达目的是不会放手的。他们的忍耐力也是出奇的强大，同时也非常勤奋。他们心中总是背负着很多的责任感，但往往又很没有安全感，不会完全地相信别人。",
            "水瓶座的人很聪明，他们最大的特点是创新，追求独一无二的生活，个人主义色彩很浓重的星座。他们对人友善又注重隐私。水瓶座绝对算得上是“友谊之星”，他喜欢结交每一类朋友，但是确很难与他们交心，那需要很长的时间。他们对自己的家人就显得冷淡和疏远很多了。",
            "双鱼座是十二宫最后一个星座，他集合了所有星座的优缺点于一身，同时受水象星座的情绪化影响，使他们原来复杂的性格又添加了更复杂的一笔。双鱼座的人最大的优点是有一颗善良的心，他们愿意帮助别人，甚至是牺牲自己。"};

    /**
     * This layout must contain ll_web, rl_starBg and tv_star_detail, because onCreate looks them
     * up by id. A missing id leaves its field null, which only fails later when the field is used.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_starfeature;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views are bound before AgentWeb is built, because the builder attaches its WebView
        // to ll_web.
        ll_web = (LinearLayout) findViewById(R.id.ll_web);
        rl_starBg = (RelativeLayout) findViewById(R.id.rl_starBg);
        tv_star_detail = (TextView) findViewById(R.id.tv_star_detail);

        //webView
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(ll_web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setAgentWebWebSettings(new WebDownloadSettings(5, this))
                .setWebViewClient(webViewClient)//web页面状态监听
                .setWebChromeClient(webChromeClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go("");//WebView载入该url地址的页面并显示。

        // AgentWeb starts with an empty URL; the real page comes from showStarDetail below, which
        // needs agentWeb already built. TextUtils.isEmpty covers both null and "", so a user with
        // no stored sign sees 天蝎座: ys_top8, stardetail[7] and tianxie.html. This guard also keeps
        // a null out of the string switches, which would throw NullPointerException.
        starSign = UserSession.instance.getStarSign();
        if (TextUtils.isEmpty(starSign))
            starSign = "天蝎座";
        setTitle(starSign);
        showStarDetail(starSign);

        setTitleBarText("选择星座");
    }

    /**
     * 显示星座描述和背景图
     *
     * @param starSign
     */
    public final void showStarDetail(String starSign) {
        // The field is updated first, so the two later switches read this.starSign and the field
        // always reflects the last sign shown. The parameter must not be null, since a switch on a
        // null String throws.
        this.starSign = starSign;
        int bgRes;
        switch (starSign) {
            case "白羊座":
                bgRes = R.drawable.ys_top1;
                break;
            case "金牛座":
                bgRes = R.drawable.ys_top2;
                break;
            case "双子座":
                bgRes = R.drawable.ys_top3;
                break;
            case "巨蟹座":
                bgRes = R.drawable.ys_top4;
                break;
            case "狮子座":
                bgRes = R.drawable.ys_top5;
                break;
            case "处女座":
                bgRes = R.drawable.ys_top6;
                break;
            case "天秤座":
                bgRes = R.drawable.ys_top7;
                break;
            case "天蝎座":
                bgRes = R.drawable.ys_top8;
                break;
            case "射手座":
                bgRes = R.drawable.ys_top9;
                break;
            case "摩羯座":
                bgRes = R.drawable.ys_top10;
                break;
            case "水瓶座":
                bgRes = R.drawable.ys_top11;
                break;
            // This default covers 双鱼座 and any other value, so an unrecognized sign gets ys_top12
            // here even though the text and page switches fall back to the 白羊座 entries.
            default:
                bgRes = R.drawable.ys_top12;
                break;
        }
        rl_starBg.setBackgroundResource(bgRes);

        // Example: "双鱼座" selects stardetail[11]; a value such as "" matches no case and shows
        // stardetail[0].
        switch (this.starSign) {
            case "白羊座":
                tv_star_detail.setText(stardetail[0]);
                break;
            case "金牛座":
                tv_star_detail.setText(stardetail[1]);
                break;
            case "双子座":
                tv_star_detail.setText(stardetail[2]);
                break;
            case "巨蟹座":
                tv_star_detail.setText(stardetail[3]);
                break;
            case "狮子座":
                tv_star_detail.setText(stardetail[4]);
                break;
            case "处女座":
                tv_star_detail.setText(stardetail[5]);
                break;
            case "天秤座":
                tv_star_detail.setText(stardetail[6]);
                break;
            case "天蝎座":
                tv_star_detail.setText(stardetail[7]);
                break;
            case "射手座":
                tv_star_detail.setText(stardetail[8]);
                break;
            case "摩羯座":
                tv_star_detail.setText(stardetail[9]);
                break;
            case "水瓶座":
                tv_star_detail.setText(stardetail[10]);
                break;
            case "双鱼座":
                tv_star_detail.setText(stardetail[11]);
                break;
            default:
                tv_star_detail.setText(stardetail[0]);
                break;
        }

        // Each name must match a file under assets/db/lorletro/detailed, because it is appended to
        // that asset path below. Any unlisted value loads baiyang.html.
        switch (this.starSign) {
            case "白羊座":
                htmlFileName = "baiyang.html";
                break;
            case "金牛座":
                htmlFileName = "jingniu.html";
                break;
            case "双子座":
                htmlFileName = "shuangzi.html";
                break;
            case "巨蟹座":
                htmlFileName = "juxie.html";
                break;
            case "狮子座":
                htmlFileName = "shizi.html";
                break;
            case "处女座":
                htmlFileName = "chunv.html";
                break;
            case "天秤座":
                htmlFileName = "tianping.html";
                break;
            case "天蝎座":
                htmlFileName = "tianxie.html";
                break;
            case "射手座":
                htmlFileName = "sheshou.html";
                break;
            case "摩羯座":
                htmlFileName = "mojie.html";
                break;
            case "水瓶座":
                htmlFileName = "shuiping.html";
                break;
            case "双鱼座":
                htmlFileName = "shuangyu.html";
                break;
            default:
                htmlFileName = "baiyang.html";
                break;
        }
        //如果使用assets目录下的文件
        agentWeb.getUrlLoader()
                .loadUrl("file:///android_asset/db/lorletro/detailed/" + htmlFileName);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public final void setTitleBar(TitleBar titleBar) {
        // A new dialog is created on every call, and its callback is assigned before build() and
        // show().
        StarPickerDialog dialog = new StarPickerDialog(this);
        dialog.callback = new CallbackHandler(10, this);
        dialog.build().show();
    }

    /**
     * 按返回键时直接关闭页面
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is read from the event, not from the keyCode parameter. Returning true
        // consumes the back press, so super.onKeyDown does not handle it a second time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // The WebView is paused before the activity's own pause handling runs.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The WebView resumes together with the activity, undoing the pause done in onPause.
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // AgentWeb's WebView is torn down before the activity finishes destroying. Any call into
        // agentWeb after this point would use a destroyed view.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
