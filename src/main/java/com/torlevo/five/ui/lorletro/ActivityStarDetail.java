/*
 * Shows a detail page for one of the twelve Chinese star-sign names. onCreate binds the views and
 * attaches five grid adapters. It then picks the sign from the launching intent, else from
 * UserSession, else "天蝎座", and calls loadStarDetail. loadStarDetail fills the headings, header
 * background, bundled description text and three images from local tables keyed by that name. It
 * also starts a JSON request whose response is parsed as StarDetailBean and handed to a
 * StarDetailCallback that holds this activity. The title-bar override opens a StarPickerDialog
 * whose DispatchCallback also receives this activity.
 */
package com.torlevo.five.ui.lorletro;

import app.base2.TextFormatter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.ui2.DispatchCallback;
import app.ui2.StarPickerDialog;
import app.weather.ApiConstants;

import com.torlevo.five.R;
import com.torlevo.five.model.StarDetailBean;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.MyGridView;
import com.hjq.bar.TitleBar;

import app.user.UserSession;

import stardetail.StarDetailCallback;
import stardetail.AspectAdapter;
import stardetail.CompatAdapter;
import stardetail.LuckAdapter;
import stardetail.FriendAdapter;
import stardetail.RelationAdapter;

/**
 * Most fields are public, so code outside this class that is given the activity, such as the
 * adapters and callbacks built with this, can reach the views and data directly.
 */
public class ActivityStarDetail extends BaseActivity {

    public TextView tvStarDetail; //星座描述
    public ImageView imgTu1, imgTu2, imgTu3;

    public MyGridView gridAq, gridGx, gridKy, gridYh, gridGjz;
    public TextView tvYh, tvGjz;

    public AspectAdapter aspectAdapter;//爱情特征
    public CompatAdapter compatAdapter;//星座共性
    public FriendAdapter friendAdapter;
    public RelationAdapter relationAdapter;
    public LuckAdapter luckAdapter;

    public LinearLayout llZysmShow;;

    //爱情特征
    public TextView tvGz, tvXz, tvSxx, tvZggw, tvYyx, tvZdtz, tvShx;
    public TextView tvYs, tvSfg, tvZgst;
    //星座共性
    public TextView tvZb, tvXyhm, tvJs, tvJj, tvDb;

    /**
     * Starts empty and is given a non-empty value in onCreate before loadStarDetail runs, so the
     * string switches never see null.
     */
    public String starName = "";
    public RelativeLayout rlStarBg;
    public StarDetailBean dataBean;

    /**
     * The order is fixed at aries first through pisces last, and getStarDetail depends on it:
     * index 0 is "白羊座" and index 11 is "双鱼座". Reordering the entries shifts every sign's text.
     */
    public final String[] starDescriptions = new String[]{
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
            "双鱼座是十二宫最后一个星座，他集合了所有星座的优缺点于一身，同时受水象星座的情绪化影响，使他们原来复杂的性格又添加了更复杂的一笔。双鱼座的人最大的优点是有一颗善良的心，他们愿意帮助别人，甚至是牺牲自己。"
    };

    @Override
    public void setTitleBar(TitleBar titleBar) {
        StarPickerDialog picker = new StarPickerDialog(ActivityStarDetail.this);
        picker.callback = new DispatchCallback(8, this);
        picker.build().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stardetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call must come first; the findViewById calls below only work once the layout
        // has been set.
        super.onCreate(savedInstanceState);
        ScrollView scrollView = (ScrollView) findViewById(R.id.sv_container);
        rlStarBg = findViewById(R.id.rl_starBg);
        tvStarDetail = findViewById(R.id.tv_star_detail);
        imgTu1 = findViewById(R.id.img_tu1);
        imgTu2 = findViewById(R.id.img_tu2);
        imgTu3 = findViewById(R.id.img_tu3);
        gridAq = findViewById(R.id.gv_aq);
        gridGx = findViewById(R.id.gv_gx);
        gridKy = findViewById(R.id.gv_ky);
        gridYh = findViewById(R.id.gv_yh);
        gridGjz = findViewById(R.id.gv_gjz);
        tvYh = findViewById(R.id.tv_yh);
        tvGjz = findViewById(R.id.tv_gjz);
        tvGz = findViewById(R.id.tv_gz);
        tvXz = findViewById(R.id.tv_xz);
        tvSxx = findViewById(R.id.tv_sxx);
        tvZggw = findViewById(R.id.tv_zggw);
        tvYyx = findViewById(R.id.tv_yyx);
        tvZdtz = findViewById(R.id.tv_zdtz);
        tvShx = findViewById(R.id.tv_shx);
        tvYs = findViewById(R.id.tv_ys);
        tvSfg = findViewById(R.id.tv_sfg);
        tvZgst = findViewById(R.id.tv_zgst);
        tvZb = findViewById(R.id.tv_zb);
        tvXyhm = findViewById(R.id.tv_xyhm);
        tvJs = findViewById(R.id.tv_js);
        tvJj = findViewById(R.id.tv_jj);
        tvDb = findViewById(R.id.tv_db);
        llZysmShow = findViewById(R.id.llZysmShow);
        // The adapters are made after every view is bound, and each is given this activity twice.
        // They are attached to their grids before loadStarDetail starts the request.
        aspectAdapter = new AspectAdapter(this, this);
        compatAdapter = new CompatAdapter(this, this);
        friendAdapter = new FriendAdapter(this, this);
        relationAdapter = new RelationAdapter(this, this);
        luckAdapter = new LuckAdapter(this, this);
        gridAq.setAdapter(aspectAdapter);
        gridGx.setAdapter(compatAdapter);
        gridKy.setAdapter(friendAdapter);
        gridYh.setAdapter(relationAdapter);
        gridGjz.setAdapter(luckAdapter);
        // The llZysmShow block is visible only when MemberUtils.canAccessZysm() is true. Otherwise
        // it is GONE, so it also takes no layout space.
        if (MemberUtils.canAccessZysm()) {
            llZysmShow.setVisibility(View.VISIBLE);
        } else {
            llZysmShow.setVisibility(View.GONE);
        }

        // The sign is resolved in three steps: a non-empty "star" extra wins, then the session's
        // stored sign. If both are null or empty, "天蝎座" is used. Because TextUtils.isEmpty also
        // accepts null, starName can never be null after this block.
        String star = getIntent().getStringExtra("star");
        if (!TextUtils.isEmpty(star)) {
            starName = star;
        } else {
            starName = UserSession.instance.getStar();
        }

        if (TextUtils.isEmpty(starName)) {
            starName = "天蝎座";
        }
        // The title is set to the resolved name before loadStarDetail, which reads this.starName
        // in every lookup.
        setTitle(starName);
        loadStarDetail();
        // All five grids are made non-focusable, so none of them takes focus.
        gridAq.setFocusable(false);
        gridGx.setFocusable(false);
        gridKy.setFocusable(false);
        gridYh.setFocusable(false);
        gridGjz.setFocusable(false);
        // This sets the title-bar text to "选择星座" after the picker-based setTitleBar override is in
        // place.
        setTitleBarText("选择星座");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always finishes this activity and returns true, which consumes the event. All other
        // keys fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs a series of lookups keyed by this.starName. Each lookup has its own fallback for a name
     * outside the twelve signs: ys_top12 for the background, the aries key and URL, the first
     * image of each set, and description 0. For example, "金牛座" gives ys_top2, "taurus", the taurus
     * text file, ys_tu1_2, ys_tu2_2, ys_tu3_2 and starDescriptions[1].
     */
    public final void loadStarDetail() {
        // TextFormatter builds the two section headings from the sign name: one from "约会" for
        // tvYh, and one appending "关键字" for tvGjz.
        TextFormatter.setSplitText(new StringBuilder("约会"), this.starName, this.tvYh);
        TextFormatter.appendAndSet(
                new StringBuilder(), this.starName, "关键字", this.tvGjz);

        String star = this.starName;
        // ys_top12 is the default, and no case below sets it, so "双鱼座" and any unmatched name both
        // end up with this background.
        int bgRes = R.drawable.ys_top12;

        switch (star) {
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
        }

        this.rlStarBg.setBackgroundResource(bgRes);

        // The description comes from the bundled array, so it appears at once, before the network
        // response arrives.
        tvStarDetail.setText(getStarDetail(this.starName));
        // The loading indicator is started just before the request is sent.
        showLoadingDelayed("");
        // This local variable shadows the field but holds the same value; it is used only to
        // derive the English key star1.
        String starName = this.starName;
        String star1;
        // Maps each Chinese sign name to a lowercase English key. The default sends any other name
        // to "aries", so star1 is always one of the twelve keys in the next switch.
        switch (starName) {
            case "白羊座":
                star1 = "aries"; // 白羊座
                break;
            case "金牛座":
                star1 = "taurus"; // 金牛座
                break;
            case "双子座":
                star1 = "gemini"; // 双子座
                break;
            case "巨蟹座":
                star1 = "cancer"; // 巨蟹座
                break;
            case "狮子座":
                star1 = "leo"; // 狮子座
                break;
            case "处女座":
                star1 = "virgo"; // 处女座
                break;
            case "天秤座":
                star1 = "libra"; // 天秤座
                break;
            case "天蝎座":
                star1 = "scorpio"; // 天蝎座
                break;
            case "射手座":
                star1 = "sagittarius"; // 射手座
                break;
            case "摩羯座":
                star1 = "capricorn"; // 摩羯座
                break;
            case "水瓶座":
                star1 = "aquarius"; // 水瓶座
                break;
            case "双鱼座":
                star1 = "pisces"; // 双鱼座
                break;
            default:
                star1 = "aries"; // 默认值
                break;
        }
        // Because star1 always matches a case below, this starting value is replaced before it is
        // used.
        String URL = ApiConstants.WEATHER_API_URL;

        // Each English key selects a text file of the same name at the content host, for example
        // "leo" gives the leo.txt URL.
        switch (star1) {
            case "aries":
                URL = "http://content.example:8182/m/star/xingzuo/aries.txt";
                break;
            case "taurus":
                URL = "http://content.example:8182/m/star/xingzuo/taurus.txt";
                break;
            case "gemini":
                URL = "http://content.example:8182/m/star/xingzuo/gemini.txt";
                break;
            case "cancer":
                URL = "http://content.example:8182/m/star/xingzuo/cancer.txt";
                break;
            case "leo":
                URL = "http://content.example:8182/m/star/xingzuo/leo.txt";
                break;
            case "virgo":
                URL = "http://content.example:8182/m/star/xingzuo/virgo.txt";
                break;
            case "libra":
                URL = "http://content.example:8182/m/star/xingzuo/libra.txt";
                break;
            case "scorpio":
                URL = "http://content.example:8182/m/star/xingzuo/scorpio.txt";
                break;
            case "sagittarius":
                URL = "http://content.example:8182/m/star/xingzuo/sagittarius.txt";
                break;
            case "capricorn":
                URL = "http://content.example:8182/m/star/xingzuo/capricorn.txt";
                break;
            case "aquarius":
                URL = "http://content.example:8182/m/star/xingzuo/aquarius.txt";
                break;
            case "pisces":
                URL = "http://content.example:8182/m/star/xingzuo/pisces.txt";
                break;
        }
        // The request runs asynchronously. The image setup below does not wait for it, so the page
        // shows local content while the detail JSON loads.
        ApiClient.getInstance().getJson(URL, new StarDetailCallback(this), StarDetailBean.class);

        //显示图片
        int tu1DrawableRes = R.drawable.ys_tu1_1;
        // This switch and the two after it follow the same pattern: the sign's 1-based position
        // picks the image suffix, from _1 for "白羊座" to _12 for "双鱼座". An unmatched name keeps the
        // _1 default. The three tables must stay in step with each other.
        switch (this.starName) {
            case "白羊座":
                tu1DrawableRes = R.drawable.ys_tu1_1;
                break;
            case "金牛座":
                tu1DrawableRes = R.drawable.ys_tu1_2;
                break;
            case "双子座":
                tu1DrawableRes = R.drawable.ys_tu1_3;
                break;
            case "巨蟹座":
                tu1DrawableRes = R.drawable.ys_tu1_4;
                break;
            case "狮子座":
                tu1DrawableRes = R.drawable.ys_tu1_5;
                break;
            case "处女座":
                tu1DrawableRes = R.drawable.ys_tu1_6;
                break;
            case "天秤座":
                tu1DrawableRes = R.drawable.ys_tu1_7;
                break;
            case "天蝎座":
                tu1DrawableRes = R.drawable.ys_tu1_8;
                break;
            case "射手座":
                tu1DrawableRes = R.drawable.ys_tu1_9;
                break;
            case "摩羯座":
                tu1DrawableRes = R.drawable.ys_tu1_10;
                break;
            case "水瓶座":
                tu1DrawableRes = R.drawable.ys_tu1_11;
                break;
            case "双鱼座":
                tu1DrawableRes = R.drawable.ys_tu1_12;
                break;
        }
        // The image is applied as the view background, not as its source drawable.
        this.imgTu1.setBackgroundResource(tu1DrawableRes);


        int tu2DrawableRes = R.drawable.ys_tu2_1;
        switch (this.starName) {
            case "白羊座":
                tu2DrawableRes = R.drawable.ys_tu2_1;
                break;
            case "金牛座":
                tu2DrawableRes = R.drawable.ys_tu2_2;
                break;
            case "双子座":
                tu2DrawableRes = R.drawable.ys_tu2_3;
                break;
            case "巨蟹座":
                tu2DrawableRes = R.drawable.ys_tu2_4;
                break;
            case "狮子座":
                tu2DrawableRes = R.drawable.ys_tu2_5;
                break;
            case "处女座":
                tu2DrawableRes = R.drawable.ys_tu2_6;
                break;
            case "天秤座":
                tu2DrawableRes = R.drawable.ys_tu2_7;
                break;
            case "天蝎座":
                tu2DrawableRes = R.drawable.ys_tu2_8;
                break;
            case "射手座":
                tu2DrawableRes = R.drawable.ys_tu2_9;
                break;
            case "摩羯座":
                tu2DrawableRes = R.drawable.ys_tu2_10;
                break;
            case "水瓶座":
                tu2DrawableRes = R.drawable.ys_tu2_11;
                break;
            case "双鱼座":
                tu2DrawableRes = R.drawable.ys_tu2_12;
                break;
        }
        this.imgTu2.setBackgroundResource(tu2DrawableRes);


        int tu3DrawableRes = R.drawable.ys_tu3_1;
        switch (this.starName) {
            case "白羊座":
                tu3DrawableRes = R.drawable.ys_tu3_1;
                break;
            case "金牛座":
                tu3DrawableRes = R.drawable.ys_tu3_2;
                break;
            case "双子座":
                tu3DrawableRes = R.drawable.ys_tu3_3;
                break;
            case "巨蟹座":
                tu3DrawableRes = R.drawable.ys_tu3_4;
                break;
            case "狮子座":
                tu3DrawableRes = R.drawable.ys_tu3_5;
                break;
            case "处女座":
                tu3DrawableRes = R.drawable.ys_tu3_6;
                break;
            case "天秤座":
                tu3DrawableRes = R.drawable.ys_tu3_7;
                break;
            case "天蝎座":
                tu3DrawableRes = R.drawable.ys_tu3_8;
                break;
            case "射手座":
                tu3DrawableRes = R.drawable.ys_tu3_9;
                break;
            case "摩羯座":
                tu3DrawableRes = R.drawable.ys_tu3_10;
                break;
            case "水瓶座":
                tu3DrawableRes = R.drawable.ys_tu3_11;
                break;
            case "双鱼座":
                tu3DrawableRes = R.drawable.ys_tu3_12;
                break;
        }
        this.imgTu3.setBackgroundResource(tu3DrawableRes);
    }

    /**
     * Looks up a description by sign name, using the same order as the starDescriptions array. Any
     * name outside the twelve returns starDescriptions[0], and a null argument would throw when
     * the switch reads it. For example, "天秤座" returns index 6.
     */
    private String getStarDetail(String str) {
        String starDetail = this.starDescriptions[0];
        switch (str) {
            case "白羊座":
                starDetail = this.starDescriptions[0];
                break;
            case "金牛座":
                starDetail = this.starDescriptions[1];
                break;
            case "双子座":
                starDetail = this.starDescriptions[2];
                break;
            case "巨蟹座":
                starDetail = this.starDescriptions[3];
                break;
            case "狮子座":
                starDetail = this.starDescriptions[4];
                break;
            case "处女座":
                starDetail = this.starDescriptions[5];
                break;
            case "天秤座":
                starDetail = this.starDescriptions[6];
                break;
            case "天蝎座":
                starDetail = this.starDescriptions[7];
                break;
            case "射手座":
                starDetail = this.starDescriptions[8];
                break;
            case "摩羯座":
                starDetail = this.starDescriptions[9];
                break;
            case "水瓶座":
                starDetail = this.starDescriptions[10];
                break;
            case "双鱼座":
                starDetail = this.starDescriptions[11];
                break;
        }
        return starDetail;
    }


}
