/*
 * Shows a birth-chart result screen built from one person's birth data: basic calendar facts,
 * bone-weight and gongdu readings, and generated health, career and love reports, each in its own
 * panel picked by a chip group. Birth fields come from the fragment arguments in initView and are
 * replaced when a ProfileEvent arrives. The display methods then read the shared calendar objects
 * baziCalendar, lunarDate and lunarSolar, which must be set before they run. showBasicInfo fills
 * wuxingWeights and isLazyLoad, which showHealthAnalysis and showPillarTexts read later, and
 * computed texts and element tallies stay cached in fields until a profile change clears them.
 */
package app.divination;

import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.GongduBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.chengu.ChenguBean;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bazi2.BaziTables;
import bazi.ChenguCalculator;
import bazi.ElementPercent;
import app.bazi2.FiveElement;
import bazi.LoveTables;
import app.bazi2.StemElementTable;
import org.greenrobot.eventbus.Subscribe;
import app.calc.MultiCallback;
import app.calc.ZodiacUtils;
import app.common.AppHelper;
import app.ui2.AlertDialogBuilder;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import gender.GenderConstants;
import app.user.UserSession;
import common.SortComparator;
import app.base2.TextFormatter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Lazy-loading fragment whose public fields hold the bound views, the person's birth data and the
 * derived chart state. usesEventBus returns true so the two onEventMainThread handlers receive
 * login and profile events.
 */
public class BaziResultFragment2 extends LazyLoadFragment {

    public TintLinearLayout contentLayout;
    public LinearLayout baziHeadLayout;
    public TextView trueTimeView;
    public TextView nameDetailView;

    public TextView shengxiaoView;
    public TextView starView;
    public TextView onVisibleChanged;
    public TextView mingguaView;
    public TextView mingGongView;

    public TextView shenGongView;
    public TextView taiyuanView;

    public TextView riKongView;
    public TextView jieqiView;
    public TextView jijiView;
    public TintTextView tabButton1;

    public TintTextView tabButton2;
    public TintTextView tabButton3;
    public FrameLayout wuxingNlLayout;
    public TextView tongleiWuxingView;
    public TextView yileiWuxingView;

    public TextView tongleiFenView;
    public TextView yileiFenView;
    public TextView zhongheFenView;
    public TextView xiyongshenView;
    public FrameLayout vipFrame;

    public LinearLayout wuxingLayout;
    public ProgressBar pbMetal;
    public TextView metalCountView;
    public ProgressBar pbWood;
    public TextView woodCountView;

    public ProgressBar pbWaterBar;
    public TextView waterCountView;
    public ProgressBar pbFire;
    public TextView fireCountView;
    public ProgressBar pbEarth;

    public TextView earthCountView;
    public TextView wuxingText1;
    public TextView wuxingText2;
    public TextView wuxingText3;
    public TextView wuxingText4;

    public TextView wuxingText5;
    public ImageView chenguImage;
    public TextView totalWeightView;
    public TextView totalWeightDetailView;
    public Button shareButton;

    public ProgressBar pbWeight4;
    public TextView weightView4;
    public ProgressBar pbWater;
    public TextView weightView1;
    public ProgressBar pbWeight5;
    public TextView weightView5;
    public ProgressBar pbWeight2;

    public TextView weightView2;
    public ProgressBar pbWeight3;
    public TextView weightView3;
    public TextView shishengJianjieView;
    public ChipGroup chipGroup;

    public LinearLayout xinxiLayout;
    public RoundLinearLayout chenguLayout;
    public RoundLinearLayout gongduLayout;
    public TextView gongduTotalView;

    public TextView gongduDetailView;
    public ImageView gongduImage;
    public TextView healthView;
    public TextView workView;
    public RoundLinearLayout healthLayout;

    public RoundLinearLayout workLayout;
    public FrameLayout healthVipFrame;
    public FrameLayout workVipFrame;
    public RoundLinearLayout loveLayout;
    public TextView loveView;

    public FrameLayout loveVipFrame;
    /**
     * Five element scores from showBasicInfo, kept as decimals. The labels set in showBasicInfo
     * place them as wood, fire, earth, metal, water, and showHealthAnalysis reorders them by
     * index, so that order must be kept. The field is null until showBasicInfo has got past its
     * guard.
     */
    public BigDecimal[] wuxingWeights;
    public int screenWidth;
    /**
     * Cached tally for the third result mode (stems plus hidden stems). switchResultTab builds it
     * on first use, and a profile change sets it back to null so it is rebuilt.
     */
    public WuxingCount wuxingCountsShishi;
    /**
     * Chart for the person, read by every report method. While it is null, showBasicInfo and
     * showChenguInfo return early and switchResultTab only switches views.
     */
    public EightChar baziCalendar;

    public Solar lunarSolar;
    public Lunar lunarDate;
    /**
     * Solar-term text that showBasicInfo builds once and reuses on later calls. A profile change
     * sets it back to null so the next call rebuilds it for the new date.
     */
    public String jieqiText;
    /**
     * Texts from ZodiacUtils.getFieldTexts, filled in showBasicInfo. showPillarTexts reads indexes
     * 0 to 6, so the array needs at least seven entries, and while it is null the pillar panel is
     * left as it is.
     */
    public String[] isLazyLoad;
    /**
     * These defaults hold only when the fragment has no arguments bundle. With a bundle, each
     * field takes the bundle value, which is null for a missing key.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public String personName = "";
    /**
     * Sex as a character string. The love report tests it against 男 and 女, and the love and career
     * reports use it as a key into their gender profile tables.
     */
    public String sex = "男";
    public int genderType = 1;
    public int danfu;
    public String longitude = "";
    public String latitude = "";
    public String infoTitle = "信息";
    public RespLogin loginInfo;
    /**
     * Maps each element character to a color int. initView fills it and setColoredText reads it,
     * falling back to black for any other first character.
     */
    public final HashMap wuxingColors = new HashMap();
    /**
     * Cached tally for the second result mode (the pillar element strings). It is built lazily and
     * reset in the same way as wuxingCountsShishi.
     */
    public WuxingCount wuxingCountsShishen;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_result_xinxi_item;
    }

    @Override
    public final void initView() {
        // Colors are boxed as Integer values, which setColoredText unboxes when it reads them.
        wuxingColors.put("金", Color.parseColor("#FFD700"));
        wuxingColors.put("木", Color.parseColor("#32CD32"));
        wuxingColors.put("水", Color.parseColor("#1E90FF"));
        wuxingColors.put("火", Color.parseColor("#FF4500"));
        wuxingColors.put("土", Color.parseColor("#CD853F"));
        // getArguments can return null, and BaseBundle.getString gives null for an absent key. A
        // bundle missing a key therefore replaces the default with null, and getInt gives 0 for an
        // absent danfu.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            this.infoTitle = bundle.getString("selectPos2");
            this.birthYear = bundle.getString("years");
            this.birthMonth = bundle.getString("months");
            this.birthDay = bundle.getString("days");
            this.birthHour = bundle.getString("hours");
            this.birthMinute = bundle.getString("minutes");
            this.personName = bundle.getString("mName");
            this.danfu = bundle.getInt("danfu");
            this.sex = bundle.getString("mSex");
            this.longitude = bundle.getString("lon");
            this.latitude = bundle.getString("lat");
        }
        contentLayout = (TintLinearLayout) getViewById(R.id.llContent);
        baziHeadLayout = (LinearLayout) getViewById(R.id.llBaziHead);
        trueTimeView = (TextView) getViewById(R.id.tvTrueTime);
        nameDetailView = (TextView) getViewById(R.id.tvNameDetail);
        shengxiaoView = (TextView) getViewById(R.id.tvShengxiao);
        starView = (TextView) getViewById(R.id.tvStar);
        onVisibleChanged = (TextView) getViewById(R.id.tvXingsu);
        mingguaView = (TextView) getViewById(R.id.tvMinggua);
        mingGongView = (TextView) getViewById(R.id.tvMinggong);
        shenGongView = (TextView) getViewById(R.id.tvShenggong);
        taiyuanView = (TextView) getViewById(R.id.tvTaiyuan);
        riKongView = (TextView) getViewById(R.id.tvRikong);
        jieqiView = (TextView) getViewById(R.id.tvJieqi);
        jijiView = (TextView) getViewById(R.id.tvJiji);
        tabButton1 = (TintTextView) getViewById(R.id.btnWuxing1);
        tabButton2 = (TintTextView) getViewById(R.id.btnWuxing2);
        tabButton3 = (TintTextView) getViewById(R.id.btnWuxing3);
        wuxingNlLayout = (FrameLayout) getViewById(R.id.flWuxingNl);
        tongleiWuxingView = (TextView) getViewById(R.id.tv_tongleiwuxing);
        yileiWuxingView = (TextView) getViewById(R.id.tv_yileiwuxing);
        tongleiFenView = (TextView) getViewById(R.id.tv_tongleifen);
        yileiFenView = (TextView) getViewById(R.id.tv_yileifen);
        zhongheFenView = (TextView) getViewById(R.id.tv_zhonghefen);
        xiyongshenView = (TextView) getViewById(R.id.tv_xiyongshen2);
        vipFrame = (FrameLayout) getViewById(R.id.flIsAllVip2);
        wuxingLayout = (LinearLayout) getViewById(R.id.llWuxing);
        pbMetal = (ProgressBar) getViewById(R.id.pb_1);
        metalCountView = (TextView) getViewById(R.id.tv_1);
        pbWood = (ProgressBar) getViewById(R.id.pb_2);
        woodCountView = (TextView) getViewById(R.id.tv_2);
        pbWaterBar = (ProgressBar) getViewById(R.id.pb_3);
        waterCountView = (TextView) getViewById(R.id.tv_3);
        pbFire = (ProgressBar) getViewById(R.id.pb_4);
        fireCountView = (TextView) getViewById(R.id.tv_4);
        pbEarth = (ProgressBar) getViewById(R.id.pb_5);
        earthCountView = (TextView) getViewById(R.id.tv_5);
        wuxingText1 = (TextView) getViewById(R.id.tvWuxing1);
        wuxingText2 = (TextView) getViewById(R.id.tvWuxing2);
        wuxingText3 = (TextView) getViewById(R.id.tvWuxing3);
        wuxingText4 = (TextView) getViewById(R.id.tvWuxing4);
        wuxingText5 = (TextView) getViewById(R.id.tvWuxing5);
        chenguImage = (ImageView) getViewById(R.id.imgChengu);
        totalWeightView = (TextView) getViewById(R.id.tvTotalw);
        totalWeightDetailView = (TextView) getViewById(R.id.tvTotaldetail);
        shareButton = (Button) getViewById(R.id.btnShare);
        pbWeight4 = (ProgressBar) getViewById(R.id.pb_11);
        weightView4 = (TextView) getViewById(R.id.tv_11);
        pbWater = (ProgressBar) getViewById(R.id.pb_22);
        weightView1 = (TextView) getViewById(R.id.tv_22);
        pbWeight5 = (ProgressBar) getViewById(R.id.pb_33);
        weightView5 = (TextView) getViewById(R.id.tv_33);
        pbWeight2 = (ProgressBar) getViewById(R.id.pb_44);
        weightView2 = (TextView) getViewById(R.id.tv_44);
        pbWeight3 = (ProgressBar) getViewById(R.id.pb_55);
        weightView3 = (TextView) getViewById(R.id.tv_55);
        shishengJianjieView = (TextView) getViewById(R.id.tvShishengJianjie);
        chipGroup = (ChipGroup) getViewById(R.id.cgXinxi);
        Chip chip1 = (Chip) getViewById(R.id.cpXinxi01);
        Chip chip2 = (Chip) getViewById(R.id.cpXinxi02);
        Chip chip3 = (Chip) getViewById(R.id.cpXinxi03);
        xinxiLayout = (LinearLayout) getViewById(R.id.llXinxi);
        chenguLayout = (RoundLinearLayout) getViewById(R.id.llChenggu);
        gongduLayout = (RoundLinearLayout) getViewById(R.id.llGongdu);
        gongduTotalView = (TextView) getViewById(R.id.tvTotalwGd);
        gongduDetailView = (TextView) getViewById(R.id.tvTotaldetailGd);
        gongduImage = (ImageView) getViewById(R.id.imgGongdu);
        healthView = (TextView) getViewById(R.id.tvHealth);
        workView = (TextView) getViewById(R.id.tvWork);
        Chip chip4  = (Chip) getViewById(R.id.cpXinxi04);
        Chip chip5 = (Chip) getViewById(R.id.cpXinxi05);
        healthLayout = (RoundLinearLayout) getViewById(R.id.llHealth);
        workLayout = (RoundLinearLayout) getViewById(R.id.llWork);
        healthVipFrame = (FrameLayout) getViewById(R.id.flIsAllVipHealth);
        workVipFrame = (FrameLayout) getViewById(R.id.flIsAllVipWork);
        loveLayout = (RoundLinearLayout) getViewById(R.id.llLove);
        loveView = (TextView) getViewById(R.id.tvLove);
        loveVipFrame = (FrameLayout) getViewById(R.id.flIsAllVipLove);
        Chip chip6 = (Chip) getViewById(R.id.cpXinxi06);
        // Usable width is the screen width minus 36 dp converted to pixels. showBasicInfo sizes
        // both result images from it.
        screenWidth = AppUtils.getScreenWidth(getContext()) - AppUtils.dpToPx(getContext(), 36);
        trueTimeView.setOnClickListener(new ClickHandler(this, 4));
        vipFrame.setOnClickListener(new ClickHandler(this, 8));
        healthVipFrame.setOnClickListener(new ClickHandler(this, 9));
        workVipFrame.setOnClickListener(new ClickHandler(this, 10));
        loveVipFrame.setOnClickListener(new ClickHandler(this, 11));
        tabButton1.setOnClickListener(new ClickHandler(this, 12));
        tabButton2.setOnClickListener(new ClickHandler(this, 0));
        tabButton3.setOnClickListener(new ClickHandler(this, 1));
        shareButton.setOnClickListener(new ClickHandler(this, 2));
        chipGroup.setOnCheckedChangeListener(new androidx.work.impl.HostListener(11, this));
        shengxiaoView.setOnClickListener(new ClickHandler(this, 5));
        starView.setOnClickListener(new ClickHandler(this, 6));
        nameDetailView.setOnClickListener(new ClickHandler(this, 7));
        // All five percentage labels share one handler instance with code 3, so tapping any of
        // them triggers the same action.
        ClickHandler click3 = new ClickHandler(this, 3);
        weightView4.setOnClickListener(click3);
        weightView1.setOnClickListener(click3);
        weightView5.setOnClickListener(click3);
        weightView2.setOnClickListener(click3);
        weightView3.setOnClickListener(click3);
        // Starts on the first result mode with the same view and selection state as
        // switchResultTab(1). The pillar texts are filled later, by showPillarTexts.
        wuxingNlLayout.setVisibility(View.VISIBLE);
        wuxingLayout.setVisibility(View.GONE);
        tabButton1.setSelected(true);
        tabButton2.setSelected(false);
        tabButton3.setSelected(false);
        // Queues UiTaskRunner with code 22 to run after 200 ms, once every view above is bound and
        // every listener is set.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new UiTaskRunner(22, this), 200L);
    }

    /**
     * Fills the basic-info panel and the element-share labels, returning at once unless the host
     * activity and all three calendar objects are present. Besides text, it sets wuxingWeights and
     * isLazyLoad. Until this has run, showHealthAnalysis leaves the health panel untouched and
     * showPillarTexts does nothing.
     */
    public final void showBasicInfo() {
        if (hostActivity == null || this.baziCalendar == null || lunarDate == null || lunarSolar == null) {
            return;
        }
        // The height is width × 265 / 1041, multiplied first so the integer division does not
        // truncate. A 1041 px width gives 265 px; dividing first would give 0 for any width under
        // 1041. One LayoutParams object is set on both
        // images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.screenWidth, this.screenWidth * 265 / 1041);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.chenguImage.setLayoutParams(params);
        this.gongduImage.setLayoutParams(params);
        // The month note text is split on the full-width comma. At least five parts are needed;
        // the first five go to the five note views and any extra parts are ignored.
        String[] notes = ZodiacUtils.getMonthElements(lunarDate.getMonth()).split("，");
        if (notes != null && notes.length > 4) {
            setColoredText(this.wuxingText1, notes[0]);
            setColoredText(this.wuxingText2, notes[1]);
            setColoredText(this.wuxingText3, notes[2]);
            setColoredText(this.wuxingText4, notes[3]);
            setColoredText(this.wuxingText5, notes[4]);
        }
        jijiView.setText(lunarDate.getSeason());
        // Solar-term text is built only once per profile. The block formats the pair of
        // even-position terms that bound the birth date.
        if (this.jieqiText == null) {
            Map<String, Solar> jieqiTable = this.lunarDate.getJieQiTable();
            JieQi prevJieQi = lunarDate.getPrevJieQi();
            JieQi nextJieQi = lunarDate.getNextJieQi();
            // Table order matters. It starts at 立春, so the even indexes hold the twelve terms 立春,
            // 惊蛰, 清明 and so on, and the odd indexes hold the other twelve; the index arithmetic
            // below relies on this.
            String[] jieqiNames = {"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至",
                    "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至",
                    "小寒", "大寒"
            };
            String prevName = prevJieQi.getName();
            int prevIndex = -1;
            // Linear search for the previous term's position. It stays -1 if the name is not in
            // the table, and since -1 % 2 is -1 in Java, such a term skips the even-index block.
            for (int i = 0; i < 24; i++) {
                if (jieqiNames[i].equals(prevName)) {
                    prevIndex = i;
                    break;
                }
            }
            String nextName = nextJieQi.getName();
            int nextIndex = -1;
            for (int i = 0; i < 24; i++) {
                if (jieqiNames[i].equals(nextName)) {
                    nextIndex = i;
                    break;
                }
            }
            StringBuilder sb = new StringBuilder();
            // When the previous term sits at an even index, the pair printed is that term and the
            // even term two places later. Example: previous term 惊蛰 at index 2 gives 惊蛰 and
            // jieqiNames[4], 清明, with 清明's time taken from the year's term table.
            if (prevIndex % 2 == 0) {
                if (prevIndex < 22) {
                    sb.append(prevJieQi.getSolar().toYmdHms());
                    sb.append("　　");
                    sb.append(prevJieQi.toString());
                    sb.append("\n");
                    sb.append(jieqiTable.get(jieqiNames[prevIndex + 2]).toYmdHms());
                    sb.append("　　");
                    sb.append(jieqiNames[prevIndex + 2]);
                } else {
                    sb.append(prevJieQi.getSolar().toYmdHms());
                    sb.append("　　");
                    sb.append(prevJieQi.toString());
                    sb.append("\n");
                    sb.append(jieqiTable.get("立春").toYmdHms());
                    sb.append("　　立春");
                }
            }
            // Same pairing from the other side: when the next term is even, show the even term two
            // places before it, then the next term. The previous and next terms are neighbours in
            // the table, so one of the two indexes is normally odd and only one block writes.
            if (nextIndex % 2 == 0) {
                // An even nextIndex below 2 can only be 立春 at index 0. Two places back wraps to 小寒
                // at index 22, again read from the term table.
                if (nextIndex < 2) {
                    sb.append(jieqiTable.get("小寒").toYmdHms());
                    sb.append("　　小寒\n");
                    sb.append(nextJieQi.getSolar().toYmdHms());
                    sb.append("　　");
                    sb.append(nextJieQi.toString());
                } else {
                    sb.append(jieqiTable.get(jieqiNames[nextIndex - 2]).toYmdHms());
                    sb.append("　　");
                    sb.append(jieqiNames[nextIndex - 2]);
                    sb.append("\n");
                    sb.append(nextJieQi.getSolar().toYmdHms());
                    sb.append("　　");
                    sb.append(nextJieQi.toString());
                }
            }
            this.jieqiText = sb.toString();
        }
        jieqiView.setText(this.jieqiText);
        shengxiaoView.setText(lunarDate.getYearShengXiaoExact());
        starView.setText(this.lunarSolar.getXingZuo() + "座");
        onVisibleChanged.setText(lunarDate.getXiu() + ("宿"));
        // genderType 1 selects the man value and any other value selects the woman value for the
        // year trigram. The trigram's group name is shown in brackets after it.
        GenderConstants gender = genderType == 1 ? GenderConstants.man : GenderConstants.woman;
        String minggua = androidx.work.MiscUtils.getYearTrigram(String.valueOf(lunarDate.getYear()), gender);
        String mingguaDesc = androidx.work.MiscUtils.getGroupName(minggua);
        mingguaView.setText(minggua + "卦（" + mingguaDesc + "）");
        mingGongView.setText(baziCalendar.getMingGong() + "【" + baziCalendar.getMingGongNaYin() + "】");
        shenGongView.setText(baziCalendar.getShenGong() + "【" + baziCalendar.getShenGongNaYin() + "】");
        taiyuanView.setText(baziCalendar.getTaiYuan() + "【" + baziCalendar.getTaiYuanNaYin() + "】");
        riKongView.setText(baziCalendar.getDayXunKong());
        // Field texts are built from the solar date parts as strings. showPillarTexts, called
        // next, needs this array, so these two steps must stay in this order.
        isLazyLoad = ZodiacUtils.getFieldTexts(String.valueOf(lunarSolar.getYear()), String.valueOf(lunarSolar.getMonth()),
                String.valueOf(lunarSolar.getDay()), String.valueOf(lunarSolar.getHour()), String.valueOf(lunarSolar.getMinute()));
        showPillarTexts();
        // An empty or null name is replaced by a placeholder before it is written into the
        // name-detail link text.
        if (TextUtils.isEmpty(personName)) {
            personName = ("姓名");
        }
        TextFormatter.appendAndSet(new StringBuilder("查看["), personName, "]的姓名详解", nameDetailView);
        // One score per element, each computed from an argument pair (0,1), (2,3) up to (8,9). The
        // labels set further down show index 0 as wood, 1 fire, 2 earth, 3 metal and 4 water.
        float score1 = ZodiacUtils.getWuxingScore(baziCalendar, 0, 1);
        float score2 = ZodiacUtils.getWuxingScore(baziCalendar, 2, 3);
        float score3 = ZodiacUtils.getWuxingScore(baziCalendar, 4, 5);
        float score4 = ZodiacUtils.getWuxingScore(baziCalendar, 6, 7);
        float score5 = ZodiacUtils.getWuxingScore(baziCalendar, 8, 9);
        // Going through Float.toString keeps the short decimal form, so 1.2f becomes the decimal
        // 1.2. new BigDecimal(1.2f) would instead carry the float's full binary expansion into the
        // sums.
        BigDecimal bd1 = new BigDecimal(Float.toString(score1));
        BigDecimal bd2 = new BigDecimal(Float.toString(score2));
        BigDecimal bd3 = new BigDecimal(Float.toString(score3));
        BigDecimal bd4 = new BigDecimal(Float.toString(score4));
        BigDecimal bd5 = new BigDecimal(Float.toString(score5));
        wuxingWeights = new BigDecimal[] {bd1, bd2, bd3, bd4, bd5};
        // The sum is taken in BigDecimal and only then turned into a float, so the five decimal
        // scores add up without float rounding before the division.
        float total = wuxingWeights[0].add(wuxingWeights[1]).add(wuxingWeights[2]).add(wuxingWeights[3]).add(wuxingWeights[4]).floatValue();
        // Each percent is cut toward zero by the int cast, so the five values can sum to less than
        // 100: scores 1, 1, 1, 0, 0 give 33 each, 99 in all. If the total is 0, each quotient is
        // NaN, which the cast turns into 0.
        int p1 = (int) (wuxingWeights[0].floatValue() / total * 100f);
        int p2 = (int) (wuxingWeights[1].floatValue() / total * 100f);
        int p3 = (int) (wuxingWeights[2].floatValue() / total * 100f);
        int p4 = (int) (wuxingWeights[3].floatValue() / total * 100f);
        int p5 = (int) (wuxingWeights[4].floatValue() / total * 100f);
        // Each bar takes the percent with the same index as its text view below: pbWater and
        // weightView1 use index 0, pbWeight2 and weightView2 index 1, and so on up to pbWeight5
        // with index 4.
        pbWeight4.setProgress(p4);
        pbWater.setProgress(p1);
        pbWeight5.setProgress(p5);
        pbWeight2.setProgress(p2);
        pbWeight3.setProgress(p3);
        // The day stem picks one of five label sets, pairing each element's percent with the
        // ten-god names it has relative to the day master. For 甲 or 乙, index 0 (wood) gets 比肩,劫财
        // and index 3 (metal) gets 正官,七杀. A day stem outside the ten listed leaves the labels and
        // summary unchanged.
        String dayGan = baziCalendar.getDayGan();
        if (dayGan.equals("甲") || dayGan.equals("乙")) {
            shishengJianjieView.setText("日主为：" + dayGan + "木\n金为：正官、七杀\n木为：比肩、劫财\n水为：正印、偏印\n火为：食神、伤官\n土为：正财、偏财。");
            setPercentText(weightView4, p4, "正官,七杀");
            setPercentText(weightView1, p1, "比肩,劫财");
            setPercentText(weightView5, p5, "正印,偏印");
            setPercentText(weightView2, p2, "食神,伤官");
            setPercentText(weightView3, p3, "正财,偏财");
        } else if (dayGan.equals("丙") || dayGan.equals("丁")) {
            shishengJianjieView.setText("日主为：" + dayGan + "火\n金为：正财、偏财\n木为：正印、偏印\n水为：七杀、正官\n土为：食神、伤官\n火为：比肩、劫财");
            setPercentText(weightView4, p4, "正财,偏财");
            setPercentText(weightView1, p1, "正印,偏印");
            setPercentText(weightView5, p5, "七杀,正官");
            setPercentText(weightView2, p2, "比肩,劫财");
            setPercentText(weightView3, p3, "食神,伤官");
        } else if (dayGan.equals("戊") || dayGan.equals("己")) {
            shishengJianjieView.setText("日主为：" + dayGan + "土\n水：正财、偏财\n金：食神、伤官\n木：正官、七杀\n火：正印、偏印\n土：比肩、劫财");
            setPercentText(weightView4, p4, "食神,伤官");
            setPercentText(weightView1, p1, "正官,七杀");
            setPercentText(weightView5, p5, "正财,偏财");
            setPercentText(weightView2, p2, "正印,偏印");
            setPercentText(weightView3, p3, "比肩,劫财");
        } else if (dayGan.equals("庚") || dayGan.equals("辛")) {
            shishengJianjieView.setText("日主为：" + dayGan + "金\n火：正官、七杀\n土：正印、偏印\n金：比肩、劫财\n水：食神、伤官\n木：正财、偏财");
            setPercentText(weightView4, p4, "比肩,劫财");
            setPercentText(weightView1, p1, "正财,偏财");
            setPercentText(weightView5, p5, "食神,伤官");
            setPercentText(weightView2, p2, "正官,七杀");
            setPercentText(weightView3, p3, "正印,偏印");
        } else if (dayGan.equals("壬") || dayGan.equals("癸")) {
            shishengJianjieView.setText("日主为：" + dayGan + "水\n土：正官、七杀\n金：正印、偏印\n水：比肩、劫财\n木：食神、伤官\n火：正财、偏财");
            setPercentText(weightView4, p4, "正印,偏印");
            setPercentText(weightView1, p1, "食神,伤官");
            setPercentText(weightView5, p5, "比肩,劫财");
            setPercentText(weightView2, p2, "正财,偏财");
            setPercentText(weightView3, p3, "正官,七杀");
        }
    }

    /**
     * Shows the text and colors it by its first character through wuxingColors; a note starting
     * with 木 gets the wood color and any unmapped first character gives black. Empty text leaves
     * the view as it was.
     */
    public final void setColoredText(TextView textView, String text) {
        if (text.length() > 0) {
            String first = text.substring(0, 1);
            textView.setText(text);
            int color = wuxingColors != null && wuxingColors.containsKey(first)
                    ? (Integer) wuxingColors.get(first) : Color.BLACK;
            textView.setTextColor(color);
        }
    }

    /**
     * Writes the percent, a percent sign and the ten-god names with no space between them, so 25
     * and 正官,七杀 become 25%正官,七杀.
     */
    public static void setPercentText(TextView view, int percent, String names) {
        view.setText(percent + "%" + names);
    }

    /**
     * Fills the bone-weight panel from ChenguCalculator, using the year stem and branch with the
     * lunar month, day and hour. It returns early without a chart or lunar date, and a null result
     * leaves both views unchanged. The total line is written only when a total weight is present.
     */
    public final void showChenguInfo() {
        if (baziCalendar == null || lunarDate == null) {
            return;
        }
        ChenguBean.ChenguResult chengu = ChenguCalculator.calculate(hostActivity,
                baziCalendar.getYearGan() + baziCalendar.getYearZhi(), lunarDate.getMonth(), lunarDate.getDay(), lunarDate.getHour());
        if (chengu != null) {
            if (!TextUtils.isEmpty(chengu.getTotalweight())) {
                String weight = chengu.getTotalweight();
                // A total containing a dot is split on the literal dot, which the regex needs
                // escaped, and joined through appendTwo as whole 两 and 钱. With no dot, 两 is simply
                // appended, so 4 gives 4两. With nothing after the dot the dot stays, giving 4.两.
                if (weight.contains(".")) {
                    String[] parts = weight.split("\\.");
                    weight = parts != null && parts.length > 1
                            ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(parts[0]).append("两"), parts[1], "钱")
                            : weight + "两";
                } else {
                    weight = weight + "两";
                }
                totalWeightView.setText(AppUtils.fromHtml(TextFormatter.builderOf("<font color=\"#FF0000\">称骨重量：</font><br>", weight, " <br>")
                        .append(chengu.getChengguzhongliang()).toString()));
            }
            // Full-width semicolons in the verse become HTML line breaks, and the three sections
            // go into one HTML string under red headings.
            totalWeightDetailView.setText(AppUtils.fromHtml("<font color=\"#FF0000\">称骨歌诀：</font><br>"
                    + chengu.getChenggushige().replace("；", "<br>")
                    + "<br><br><font color=\"#FF0000\">称骨解析：</font><br>" + chengu.getMinyunjieshi()
                    + "<br><br><font color=\"#FF0000\">称骨点评：</font><br>" + chengu.getChenggushiyi()));
        }
    }

    /**
     * Adds four table lookups into a gongdu score, rounds it to one decimal and shows the matching
     * entry from an asset JSON file. It returns at once without a lunar date. An unknown zodiac
     * starts at 0, and a month, day or hour outside its table adds nothing, so such inputs may
     * match no entry.
     */
    public final void showGongduInfo() {
        if (lunarDate == null) {
            return;
        }
        GongduBean.GongduResult result = null;
        double score;
        String zodiac = lunarDate.getYearShengXiao();
        int realMonth = lunarDate.getMonth();
        int day = lunarDate.getDay();
        int hour = lunarDate.getHour();
        // Base value by zodiac animal; 牛, 蛇 and 龙 share 1.6.
        switch (zodiac) {
            case "兔":
                score = 2.6;
                break;
            case "牛":
            case "蛇":
            case "龙":
                score = 1.6;
                break;
            case "狗":
                score = 3.0;
                break;
            case "猪":
                score = 3.4;
                break;
            case "猴":
                score = 1.2;
                break;
            case "羊":
                score = 2.4;
                break;
            case "虎":
                score = 2.0;
                break;
            case "马":
                score = 3.2;
                break;
            case "鸡":
                score = 2.8;
                break;
            case "鼠":
                score = 3.8;
                break;
            default:
                score = 0.0;
                break;
        }
        // The lunar month adds between 1.0 and 3.6. Only months 1 to 12 are listed.
        switch (realMonth) {
            case 1:
                score += 1.2;
                break;
            case 2:
                score += 1.4;
                break;
            case 3:
                score += 3.6;
                break;
            case 4:
                score += 1.8;
                break;
            case 5:
                score += 1.0;
                break;
            case 6:
                score += 3.2;
                break;
            case 7:
                score += 1.8;
                break;
            case 8:
                score += 3.0;
                break;
            case 9:
                score += 3.6;
                break;
            case 10:
                score += 1.6;
                break;
            case 11:
                score += 1.8;
                break;
            case 12:
                score += 1.0;
                break;
            default:
                break;
        }
        // The lunar day adds between 1.0 and 3.6. Days 1 to 30 are listed and any other day adds
        // nothing.
        switch (day) {
            case 1:
            case 19:
                score += 1.0;
                break;
            case 2:
            case 15:
            case 21:
            case 25:
                score += 2.0;
                break;
            case 3:
            case 7:
            case 9:
            case 13:
            case 16:
            case 23:
            case 28:
                score += 1.6;
                break;
            case 4:
            case 6:
            case 20:
                score += 3.0;
                break;
            case 5:
            case 8:
            case 10:
            case 29:
                score += 3.2;
                break;
            case 11:
            case 17:
            case 22:
            case 24:
                score += 1.8;
                break;
            case 12:
            case 14:
            case 26:
                score += 3.4;
                break;
            case 18:
                score += 3.6;
                break;
            case 27:
                score += 1.4;
                break;
            case 30:
                score += 1.2;
                break;
            default:
                break;
        }
        // The hour adds by two-hour pairs, so 8 and 9 both add 3.2, and hours outside 0 to 23 add
        // nothing. Worked case: 兔 2.6 + month 3 (3.6) + day 18 (3.6) + hour 8 (3.2) = 13.0.
        switch (hour) {
            case 0:
            case 1:
            case 14:
            case 15:
            case 20:
            case 21:
                score += 1.2;
                break;
            case 2:
            case 3:
                score += 1.4;
                break;
            case 4:
            case 5:
                score += 2.0;
                break;
            case 6:
            case 7:
            case 10:
            case 11:
            case 16:
            case 17:
                score += 1.8;
                break;
            case 8:
            case 9:
            case 22:
            case 23:
                score += 3.2;
                break;
            case 12:
            case 13:
            case 18:
            case 19:
                score += 1.6;
                break;
        }
        // Rounding mode 4 is ROUND_HALF_UP. Summing doubles such as 2.6 + 3.6 leaves tiny binary
        // errors, and rounding to one decimal brings the value back to the nearest tenth so the
        // exact comparison with the JSON values can succeed.
        score = new BigDecimal(score).setScale(1, 4).doubleValue();
        Double.doubleToLongBits(score);
        // The table is read from the app assets every time the panel is shown. A parse failure is
        // printed and leaves result null.
        String json = AppUtils.readAssetText(hostActivity, "db/gongdu/gongdu.json");
        try {
            GongduBean gongdu = (GongduBean) AppHelper.getInstance().fromJson(GongduBean.class, json);
            if (gongdu != null && gongdu.getData() != null) {
                List<GongduBean.GongduResult> list = gongdu.getData();
                // The loop does not stop at a match, so if two entries share a value the last one
                // wins. Values are compared with ==, so only an exactly equal double matches.
                for (GongduBean.GongduResult item : list) {
                    if (item.getValue() == score) {
                        result = item;
                    }
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // With no matching entry, both views keep whatever they showed before.
        if (result != null) {
            gongduTotalView.setText(AppUtils.fromHtml("<font color=\"#FF0000\">宫度论命：</font><br>"
                    + result.getValue2() + result.getName() + " <br>" + result.getShiyue()));
            gongduDetailView.setText(AppUtils.fromHtml("<font color=\"#FF0000\">【妻宫】：</font><br>"
                    + result.getQigong() + "<br><br><font color=\"#FF0000\">【财运】：</font><br>"
                    + result.getCaiyun() + "<br><br><font color=\"#FF0000\">【子息】：</font><br>"
                    + result.getZixi() + "<br><br><font color=\"#FF0000\">【禄位】：</font><br>"
                    + result.getLuwei()));
        }
    }

    /**
     * Builds a two-part health text from the scores set by showBasicInfo: an analysis stored in
     * payload and advice stored in target, joined into healthView at the end. It returns with the
     * view unchanged until wuxingWeights holds at least five values.
     */
    public final void showHealthAnalysis() {
        if (wuxingWeights == null || wuxingWeights.length <= 4) {
            return;
        }
        // Reorders the scores so slot 0 is index 3 (metal), slot 1 index 0 (wood), slot 2 index 4
        // (water), slot 3 index 1 (fire) and slot 4 index 2 (earth). This is the order in which
        // they are passed to ElementPercent.
        double[] weight = new double[5];
        weight[0] = this.wuxingWeights[3].doubleValue();
        weight[1] = this.wuxingWeights[0].doubleValue();
        weight[2] = this.wuxingWeights[4].doubleValue();
        weight[3] = this.wuxingWeights[1].doubleValue();
        weight[4] = this.wuxingWeights[2].doubleValue();
        String yearPillar = baziCalendar.getYearGan() + baziCalendar.getYearZhi();
        String monthPillar = baziCalendar.getMonthGan() + baziCalendar.getMonthZhi();
        String dayPillar = baziCalendar.getDayGan() + baziCalendar.getDayZhi();
        String timePillar = baziCalendar.getTimeGan() + baziCalendar.getTimeZhi();
        String gender = this.sex;
        HashMap stemElements = StemElementTable.stemYinYang;
        MultiCallback analysisResult;
        double sum = weight[0] + weight[1] + weight[2] + weight[3] + weight[4];
        // A total of zero or less gets a fixed message pair instead of a report, because no shares
        // can be computed from it.
        if (sum <= 0.0) {
            analysisResult = new MultiCallback(22);
            analysisResult.payload = "输入五行比例总和为0，无法分析。请提供非零比例数据。";
            analysisResult.target = "建议：先完成基础体检，并逐步记录五行相关指标，再行分析。";
        } else {
            double strongestValue = 0.0;
            double weakestValue = 100.0;
            ElementPercent percents;
            if (sum <= 0.0) {
                percents = new ElementPercent(0.0, 0.0, 0.0, 0.0, 0.0);
            } else {
                // Scales the scores to percentages of their total: scores 2, 3, 1, 3, 1 sum to 10,
                // so scale is 10 and the shares are 20, 30, 10, 30 and 10.
                double scale = 100.0 / sum;
                percents = new ElementPercent(weight[0] * scale, weight[1] * scale, weight[2] * scale,
                        weight[3] * scale, weight[4] * scale);
            }
            double earthPct = percents.earth;
            double firePct = percents.fire;
            double waterPct = percents.water;
            double woodPct = percents.wood;
            double metalPct = percents.metal;
            analysisResult = new MultiCallback(22);
            Map<FiveElement, Double> elementValues = new HashMap<>();
            elementValues.put(FiveElement.METAL, metalPct);
            elementValues.put(FiveElement.WOOD, woodPct);
            elementValues.put(FiveElement.WATER, waterPct);
            elementValues.put(FiveElement.FIRE, firePct);
            elementValues.put(FiveElement.EARTH, earthPct);
            FiveElement strongestElement = null;
            FiveElement weakestElement = null;
            // One pass finds the largest and smallest shares. The start values are 0 and 100 and
            // the tests are strict, so on a tie the element met first keeps the place. HashMap
            // iteration order is not insertion order, so which of two equal elements wins depends
            // on the hash layout.
            for (Map.Entry<FiveElement, Double> entry : elementValues.entrySet()) {
                FiveElement element = entry.getKey();
                double value = entry.getValue();
                if (value > strongestValue) {
                    strongestElement = element;
                    strongestValue = value;
                }
                if (value < weakestValue) {
                    weakestElement = element;
                    weakestValue = value;
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("基本信息：\n");
            char dayGan = dayPillar.charAt(0);
            // The day stem is looked up as a Character key. The returned array gives yin-yang
            // first and element second for the text line.
            String[] stemInfo = (String[]) StemElementTable.stemYinYang.get(dayGan);
            String stemYinYang = stemInfo[0];
            String stemElement = stemInfo[1];
            sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("八字：", yearPillar, " ", monthPillar, " ").append(dayPillar)
                    .append(" ").append(timePillar).append("\n").toString());
            sb.append("日主：" + dayGan + " (" + stemYinYang + stemElement + ")\n");
            sb.append("性别：" + gender + "\n\n");
            sb.append("五行比例分布（基于四柱八字推算）：\n");
            sb.append(String.format("金: %.1f%% - 肺、大肠、呼吸系统、皮肤\n", metalPct));
            sb.append(String.format("木: %.1f%% - 肝、胆、神经系统、筋骨\n", woodPct));
            sb.append(String.format("水: %.1f%% - 肾、膀胱、生殖系统、骨骼\n", waterPct));
            sb.append(String.format("火: %.1f%% - 心、小肠、血液循环、神志\n", firePct));
            sb.append(String.format("土: %.1f%% - 脾、胃、消化系统、肌肉\n\n", earthPct));
            sb.append("五行对应人体器官（据《黄帝内经》）：\n");
            // Lists all five elements with their organs and traits in enum order, whatever the
            // scores are.
            for (FiveElement element : FiveElement.values()) {
                sb.append(element.getName() + ": 主" + element.getOrgansString() + "，特性：" + element.getTraits() + "\n");
            }
            sb.append("\n五行旺弱分析（基于八字命理）：\n");
            sb.append("*最强五行：" + strongestElement.getName() + " - 此元素过旺，易生亢盛之疾\n");
            sb.append("*最弱五行：" + weakestElement.getName() + " - 此元素过弱，易现虚损之症\n\n");
            sb.append("健康态势分析：\n");
            switch (strongestElement) {
                case METAL:
                    sb.append("*金旺：『金玉赋』云：『太白坚利合兑坤，兵箭落魄』。金气过旺，肺金克肝木，易患呼吸系统疾病、皮肤干燥、咳嗽气喘，且易悲伤肺气。\n");
                    break;
                case WOOD:
                    sb.append("*木旺：『金玉赋』曰：『木逢金克，定主腰肋之灾』。然木气过旺反克脾土，易出现肝胆火旺、头痛目赤、情绪急躁、筋骨酸痛。\n");
                    break;
                case WATER:
                    sb.append("*水旺：『滴天髓』言：『水泛木浮，肾虚脾湿』。水气过旺易致肾水泛溢，出现水肿、腰膝酸软、畏寒肢冷，且水旺灭火易致心阳不足。\n");
                    break;
                case FIRE:
                    sb.append("*火旺：『金玉赋』云：『火被水伤，必是眼目之疾』。然火气过旺易致心火亢盛，出现失眠多梦、口舌生疮、心悸心烦，且火旺克金易伤肺。\n");
                    break;
                case EARTH:
                    sb.append("*土旺：『内经』曰：『土不及，其乃委和』。土气过旺反致壅滞，易出现脾胃湿热、腹胀纳呆、痰多体倦，且土旺克水易伤肾。\n");
                    break;
                default:
                    break;
            }
            switch (weakestElement) {
                case METAL:
                    sb.append("*金弱：肺金不足，卫外不固，易感冒咳嗽。金不生水，连带肾虚，出现皮肤干燥、鼻塞流涕。『内经』云：『金不及，其乃折收』。\n");
                    break;
                case WOOD:
                    sb.append("*木弱：肝血不足，筋失所养，易疲劳眼花。木不生火，连带心虚，出现情绪抑郁、胁痛目涩。『内经』云：『木不及，其乃委和』。\n");
                    break;
                case WATER:
                    sb.append("*水弱：肾精亏虚，髓海不足，易腰酸耳鸣。水不涵木，连带肝旺，出现口干咽燥、记忆力减。『内经』云：『水不及，其乃涸流』。\n");
                    break;
                case FIRE:
                    sb.append("*火弱：心阳不振，血行不畅，易畏寒肢冷。火不生土，连带脾虚，出现面色苍白、精神不振。『内经』云：『火不及，其乃伏明』。\n");
                    break;
                case EARTH:
                    sb.append("*土弱：脾失健运，化源不足，易食少便溏。土不制水，连带肾泛，出现肌肉消瘦、气短乏力。『内经』云：『土不及，其乃卑监』。\n");
                    break;
                default:
                    break;
            }
            sb.append("\n五行生克关系：\n");
            FiveElement generator = null;
            // Searches elementControls for the key whose mapped value is the strongest element and
            // stops at the first hit. If none is found, the control sentence below is left out.
            for (Object item : StemElementTable.elementControls.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (entry.getValue() == strongestElement) {
                    generator = (FiveElement) entry.getKey();
                    break;
                }
            }
            HashMap elementGenerates = StemElementTable.elementGenerates;
            FiveElement motherElement = null;
            // Finds the element that generates the weakest one, its mother, by searching
            // elementGenerates for that value. The sentence is skipped when none is found.
            for (Object item : elementGenerates.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (entry.getValue() == weakestElement) {
                    motherElement = (FiveElement) entry.getKey();
                    break;
                }
            }
            if (generator != null) {
                sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("*", strongestElement.getName(), "过旺，会过度克制",
                        generator.getName(), "，导致").append(generator.getName()).append("相关功能受损。\n").toString());
            }
            if (motherElement != null) {
                sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("*", weakestElement.getName(), "过弱，其母",
                        motherElement.getName(), "生助不足，需补益").append(motherElement.getName())
                        .append("以养").append(weakestElement.getName()).append("。\n").toString());
            }
            sb.append("\n经典论述：\n");
            sb.append("《滴天髓》云：『五行和者，一世无灾。血气乱者，生平多疾。』\n");
            sb.append("《内经》曰：『亢则害，承乃制，制则生化。』当前五行失衡，需调和以达平衡。\n");
            // The analysis text goes into payload. The advice built next goes into target, and the
            // block at the end joins the two.
            analysisResult.payload = sb.toString();
            StringBuilder adviceSb = new StringBuilder("个性化健康建议（基于五行调和原理）：\n\n【由于");
            adviceSb.append(strongestElement.getName());
            adviceSb.append("太旺，需要注意】\n");
            switch (strongestElement) {
                case METAL:
                    adviceSb.append("*疾病预防：呼吸系统敏感、咳嗽哮喘、皮肤问题、大肠功能紊乱\n");
                    adviceSb.append("*饮食调理：少辛多酸，少吃辛辣食物，多吃梨、银耳、百合等白色润肺食物\n");
                    adviceSb.append("*情志调养：避免过度悲伤，多参与愉悦活动，金旺多悲需调喜胜忧\n");
                    adviceSb.append("*生活建议：避免吸烟和空气污染，保持室内空气湿润\n");
                    adviceSb.append("*经典参考：《内经》云：『肺主皮毛，在志为忧』，忧悲伤肺，宜喜胜忧\n");
                    break;
                case WOOD:
                    adviceSb.append("*疾病预防：肝胆火旺、头痛眼疾、情绪波动、筋骨酸痛\n");
                    adviceSb.append("*饮食调理：少酸多甘，少吃酸味食物，多吃菠菜、芹菜、薏米等绿色健脾食物\n");
                    adviceSb.append("*情志调养：避免过度愤怒，练习冥想静心，木旺多怒需调悲胜怒\n");
                    adviceSb.append("*生活建议：避免熬夜和过度劳累，保持规律作息\n");
                    adviceSb.append("*经典参考：《内经》云：『肝主筋，在志为怒』，怒伤肝，宜悲胜怒\n");
                    break;
                case WATER:
                    adviceSb.append("*疾病预防：肾虚湿重、水肿尿频、腰膝酸软、生殖系统问题\n");
                    adviceSb.append("*饮食调理：少咸多苦，少吃咸味食物，多吃黑豆、黑芝麻、山药等黑色温肾食物\n");
                    adviceSb.append("*情志调养：避免过度恐惧，建立安全感，水旺多恐需调思胜恐\n");
                    adviceSb.append("*生活建议：保持充足睡眠，避免过度劳累和熬夜\n");
                    adviceSb.append("*经典参考：《内经》云：『肾主骨，在志为恐』，恐伤肾，宜思胜恐\n");
                    break;
                case FIRE:
                    adviceSb.append("*疾病预防：心火亢盛、失眠多梦、口舌生疮、心血管问题\n");
                    adviceSb.append("*饮食调理：少苦多辛，少吃苦味食物，多吃红枣、红豆、番茄等红色清心食物\n");
                    adviceSb.append("*情志调养：避免过度喜乐，保持心境平和，火旺多喜需调恐胜喜\n");
                    adviceSb.append("*生活建议：避免过度兴奋和熬夜，保持环境凉爽\n");
                    adviceSb.append("*经典参考：《内经》云：『心主脉，在志为喜』，喜伤心，宜恐胜喜\n");
                    break;
                case EARTH:
                    adviceSb.append("*疾病预防：脾胃失调、消化不良、腹胀纳呆、痰湿体倦\n");
                    adviceSb.append("*饮食调理：少甘多咸，少吃甜腻食物，多吃南瓜、玉米、小米等黄色健脾食物\n");
                    adviceSb.append("*情志调养：避免过度思虑，多与人交流，土旺多思需调怒胜思\n");
                    adviceSb.append("*生活建议：避免暴饮暴食和生冷食物，保持饮食规律\n");
                    adviceSb.append("*经典参考：《内经》云：『脾主肉，在志为思』，思伤脾，宜怒胜思\n");
                    break;
                default:
                    break;
            }
            adviceSb.append("\n【由于");
            adviceSb.append(weakestElement.getName());
            adviceSb.append("太弱，需要加强】\n");
            switch (weakestElement) {
                case METAL:
                    adviceSb.append("*疾病预防：肺气虚、易感冒、皮肤干燥、鼻过敏\n");
                    adviceSb.append("*饮食调理：多辛少苦，多吃白萝卜、百合、杏仁等白色补肺食物\n");
                    adviceSb.append("*情志调养：避免忧伤，培养乐观心态，金弱易悲需补土生金\n");
                    adviceSb.append("*生活建议：适当有氧运动，增强肺功能，保持呼吸道通畅\n");
                    adviceSb.append("*经典参考：《难经》云：『虚则补其母』，肺金弱当补脾土\n");
                    break;
                case WOOD:
                    adviceSb.append("*疾病预防：肝血虚、眼干涩、疲劳乏力、情绪低落\n");
                    adviceSb.append("*饮食调理：多酸少辛，多吃菠菜、乌梅、枸杞等绿色养肝食物\n");
                    adviceSb.append("*情志调养：避免抑郁，多接触自然，木弱易郁需补水涵木\n");
                    adviceSb.append("*生活建议：适当户外活动，增强肝功能，避免饮酒\n");
                    adviceSb.append("*经典参考：《内经》云：『肝为罢极之本』，木弱当滋水涵木\n");
                    break;
                case WATER:
                    adviceSb.append("*疾病预防：肾阴虚、腰膝酸软、耳鸣耳聋、生殖功能下降\n");
                    adviceSb.append("*饮食调理：多咸少甘，多吃黑豆、海带、核桃等黑色补肾食物\n");
                    adviceSb.append("*情志调养：避免恐惧，培养勇气，水弱易恐需补金生水\n");
                    adviceSb.append("*生活建议：保持规律作息，避免过度性生活，适当腰部保暖\n");
                    adviceSb.append("*经典参考：《内经》云：『肾者主水，受五脏六腑之精而藏之』\n");
                    break;
                case FIRE:
                    adviceSb.append("*疾病预防：心阳虚、手脚冰凉、精神不振、血行不畅\n");
                    adviceSb.append("*饮食调理：多苦少咸，多吃红枣、桂圆、红豆等红色温心食物\n");
                    adviceSb.append("*情志调养：避免过度喜悦，保持情绪稳定，火弱易神疲需补木生火\n");
                    adviceSb.append("*生活建议：适当温和运动，增强心功能，避免寒冷刺激\n");
                    adviceSb.append("*经典参考：《内经》云：『心者，生之本，神之变也』\n");
                    break;
                case EARTH:
                    adviceSb.append("*疾病预防：脾气虚、食欲不振、腹泻便溏、肌肉无力\n");
                    adviceSb.append("*饮食调理：多甘少酸，多吃山药、红枣、小米等黄色健脾食物\n");
                    adviceSb.append("*情志调养：避免思虑过度，培养豁达心态，土弱易忧需补火生土\n");
                    adviceSb.append("*生活建议：保持饮食规律，避免生冷油腻，适当腹部按摩\n");
                    adviceSb.append("*经典参考：《内经》云：『脾者，仓廪之官，五味出焉』\n");
                    break;
                default:
                    break;
            }
            adviceSb.append("\n【五行生克调理策略】\n");
            // The element that the strongest one generates, its child, used in the drain-the-child
            // line. A missing mapping prints 未知.
            FiveElement generates = (FiveElement) elementGenerates.get(strongestElement);
            FiveElement motherElement2 = null;
            // Same mother search as above, repeated for the advice text. 未知 is printed when none
            // is found.
            for (Object item : elementGenerates.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (entry.getValue() == weakestElement) {
                    motherElement2 = (FiveElement) entry.getKey();
                    break;
                }
            }
            adviceSb.append("*实则泻其子：").append(strongestElement.getName()).append("太旺，宜泻")
                    .append(generates != null ? generates.getName() : "未知").append("之气\n");
            adviceSb.append("*虚则补其母：").append(weakestElement.getName()).append("太弱，宜补")
                    .append(motherElement2 != null ? motherElement2.getName() : "未知").append("之气\n");
            adviceSb.append("*相克调节：加强").append(weakestElement.getName()).append("，制约")
                    .append(strongestElement.getName()).append("的过度克制\n\n");
            adviceSb.append("【季节养生重点】\n");
            // Season per element, used in the two seasonal lines about the strongest and the
            // weakest element.
            Map<FiveElement, String> seasons = new HashMap<>();
            seasons.put(FiveElement.WOOD, "春季");
            seasons.put(FiveElement.FIRE, "夏季");
            seasons.put(FiveElement.EARTH, "长夏");
            seasons.put(FiveElement.METAL, "秋季");
            seasons.put(FiveElement.WATER, "冬季");
            adviceSb.append("*" + seasons.get(strongestElement) + "：" + strongestElement.getName() + "气当令，需防" + strongestElement.getName() + "过旺\n");
            adviceSb.append("*" + seasons.get(weakestElement) + "：" + weakestElement.getName() + "气当令，宜趁时补" + weakestElement.getName() + "\n\n");
            adviceSb.append("【十二时辰经络养生】\n");
            adviceSb.append("根据子午流注，循经取时：\n");
            adviceSb.append("*肺经(3-5时) 、大肠经(5-7时) 、胃经(7-9时) 、脾经(9-11时)\n");
            adviceSb.append("*心经(11-13时) 、小肠经(13-15时) 、膀胱经(15-17时) 、肾经(17-19时)\n");
            adviceSb.append("*心包经(19-21时) 、三焦经(21-23时) 、胆经(23-1时) 、肝经(1-3时)\n\n");
            adviceSb.append("【关键穴位保健】\n");
            adviceSb.append("每日按摩以下穴位，每穴3-5分钟：\n");
            switch (strongestElement) {
                case METAL:
                    adviceSb.append("*泻实：合谷穴(LI4)、曲池穴(LI11) - 宣泻肺金壅滞\n");
                    break;
                case WOOD:
                    adviceSb.append("*泻实：太冲穴(LV3)、行间穴(LV2) - 疏泄肝木郁火\n");
                    break;
                case WATER:
                    adviceSb.append("*泻实：涌泉穴(KI1)、阴谷穴(KI10) - 引导肾水下行\n");
                    break;
                case FIRE:
                    adviceSb.append("*泻实：神门穴(HT7)、少府穴(HT8) - 清泻心火亢盛\n");
                    break;
                case EARTH:
                    adviceSb.append("*泻实：足三里穴(ST36)、丰隆穴(ST40) - 疏导脾土壅滞\n");
                    break;
                default:
                    break;
            }
            switch (weakestElement) {
                case METAL:
                    adviceSb.append("*补虚：太渊穴(LU9)、中府穴(LU1) - 补益肺金之气\n");
                    break;
                case WOOD:
                    adviceSb.append("*补虚：太冲穴(LV3)、曲泉穴(LV8) - 滋养肝木之阴\n");
                    break;
                case WATER:
                    adviceSb.append("*补虚：太溪穴(KI3)、肾俞穴(BL23) - 培补肾水之根\n");
                    break;
                case FIRE:
                    adviceSb.append("*补虚：神门穴(HT7)、心俞穴(BL15) - 温振心火之阳\n");
                    break;
                case EARTH:
                    adviceSb.append("*补虚：足三里穴(ST36)、脾俞穴(BL20) - 健运脾土之本\n");
                    break;
                default:
                    break;
            }
            adviceSb.append("\n【五行音律调理】\n");
            // Musical note per element: the advice says to listen more to the weakest element's
            // note and less to the strongest's.
            Map<FiveElement, String> notes = new HashMap<>();
            notes.put(FiveElement.WOOD, "角音");
            notes.put(FiveElement.FIRE, "徵音");
            notes.put(FiveElement.EARTH, "宫音");
            notes.put(FiveElement.METAL, "商音");
            notes.put(FiveElement.WATER, "羽音");
            adviceSb.append("*多听" + notes.get(weakestElement) + "音乐，补益" + weakestElement.getName() + "气\n");
            adviceSb.append("*少听" + notes.get(strongestElement) + "音乐，避免" + strongestElement.getName() + "气过亢\n\n");
            adviceSb.append("【综合养生建议】\n");
            adviceSb.append("1. 饮食：遵循『五色入五脏』原则，均衡摄取各色食物\n");
            adviceSb.append("2. 情志：保持心态平和，避免五行情志的过度偏颇\n");
            adviceSb.append("3. 运动：选择适合体质的运动，如太极拳、八段锦等\n");
            adviceSb.append("4. 作息：顺应自然规律，早睡早起，不妄作劳\n");
            adviceSb.append("5. 环境：选择适宜的生活环境，避开不利因素\n\n");
            adviceSb.append("【重要说明】\n");
            adviceSb.append("*本分析基于传统易学五行理论，仅供参考\n");
            adviceSb.append("*健康问题请咨询专业中医师或医疗机构\n");
            adviceSb.append("*养生需因人因时因地制宜，不可一概而论\n");
            adviceSb.append("*《易经》云：『君子以思患而豫防之』，预防胜于治疗\n");
            analysisResult.target = adviceSb.toString();
        }
        // payload is followed by a blank line and target by a newline. Either part is left out
        // when null, though every path above sets both.
        StringBuilder text = new StringBuilder();
        if ((String) analysisResult.payload != null) {
            text.append((String) analysisResult.payload + "\n\n");
        }
        if ((String) analysisResult.target != null) {
            text.append((String) analysisResult.target + "\n");
        }
        healthView.setText(text.toString());
    }

    /**
     * Builds the love report from the four pillars into one StringBuilder and hands it to loveView
     * at the end. Ten gods come from LoveTables and are used both as weighted shares, for traits
     * and patterns, and as plain counts, for the spouse-star section. The forecast starts at the
     * current calendar year, so the output changes from year to year.
     */
    public final void showLoveAnalysis() {
        TextView view = loveView;
        String yearPillar = baziCalendar.getYearGan() + baziCalendar.getYearZhi();
        String monthPillar = baziCalendar.getMonthGan() + baziCalendar.getMonthZhi();
        String dayPillar = baziCalendar.getDayGan() + baziCalendar.getDayZhi();
        String timePillar = baziCalendar.getTimeGan() + baziCalendar.getTimeZhi();
        String gender = this.sex;
        // The year comes from the device clock. The yearly lines below cover this year and the
        // nine that follow.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        HashMap stemElements = LoveTables.stemAttributes;
        int[] tenGodCounts = new int[10];
        char dayGan = dayPillar.charAt(0);
        String[] stemInfo = LoveTables.stemAttributes.get(dayGan);
        String stemYinYang = stemInfo[0];
        String stemWuxing = stemInfo[1];
        StringBuilder sb = new StringBuilder("=== 四柱八字情感分析报告 ===\n\n基本信息：\n");
        sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("八字：", yearPillar, " ", monthPillar, " ").append(dayPillar)
                .append(" ").append(timePillar).append("\n").toString());
        sb.append("日主：" + dayGan + " (" + stemYinYang + stemWuxing + ")\n");
        sb.append("性别：" + gender + "\n\n");
        // Ten-god inputs are the four heavenly stems, including the day stem itself, followed by
        // the hidden stems of each branch in pillar order.
        ArrayList allStems = new ArrayList<>();
        allStems.add(Character.valueOf(yearPillar.charAt(0)));
        allStems.add(Character.valueOf(monthPillar.charAt(0)));
        allStems.add(Character.valueOf(dayPillar.charAt(0)));
        allStems.add(Character.valueOf(timePillar.charAt(0)));
        allStems.addAll(LoveTables.hiddenStemsOf(yearPillar.charAt(1)));
        allStems.addAll(LoveTables.hiddenStemsOf(monthPillar.charAt(1)));
        allStems.addAll(LoveTables.hiddenStemsOf(dayPillar.charAt(1)));
        allStems.addAll(LoveTables.hiddenStemsOf(timePillar.charAt(1)));
        sb.append("【天干十神分析】\n");
        List tenGodNames = LoveTables.tenGodNames;
        // Each stem is counted under its ten god. A name not in tenGodNames is neither counted nor
        // listed, which keeps tenGodCounts aligned with tenGodNames by index.
        for (Object stem : allStems) {
            Character character = (Character) stem;
            String tenGod = LoveTables.tenGodOf(character, dayGan);
            int index = tenGodNames.indexOf(tenGod);
            if (index != -1) {
                tenGodCounts[index]++;
                sb.append(character + " → " + tenGod + "\n");
            }
        }
        sb.append("\n【十神个数统计】\n");
        for (int i = 0; i < tenGodNames.size(); i++) {
            if (tenGodCounts[i] > 0) {
                sb.append(String.format("%s：%d个\n", tenGodNames.get(i), Integer.valueOf(tenGodCounts[i])));
            }
        }
        sb.append("\n");
        HashMap tenGodWeights = LoveTables.tenGodWeights;
        int totalScore = 0;
        // The weighted total is each ten god's count times its weight. Every name in tenGodNames
        // needs a weight entry so the Integer can be unboxed.
        for (int i = 0; i < tenGodNames.size(); i++) {
            totalScore += ((Integer) tenGodWeights.get(tenGodNames.get(i))).intValue() * tenGodCounts[i];
        }
        HashMap<String, Double> tenGodPercentages = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            String tenGodName = (String) tenGodNames.get(i);
            if (totalScore == 0) {
                tenGodPercentages.put(tenGodName, 0.0);
            } else {
                // The share of the weighted total is rounded to two decimals by multiplying by
                // 100, rounding and dividing back. Weight 5 times count 2 over a total of 30 gives
                // 33.333…, stored as 33.33, and a zero total stores 0.0 for every name.
                tenGodPercentages.put(tenGodName, Math.round(tenGodCounts[i] * ((Integer) tenGodWeights.get(tenGodName)).intValue()
                        * 100.0 / totalScore * 100.0) / 100.0);
            }
        }
        ArrayList<String> specialCombinations = new ArrayList<>();
        double zhengGuan = tenGodPercentages.containsKey("正官") ? tenGodPercentages.get("正官") : 0.0;
        double qiSha = tenGodPercentages.containsKey("七杀") ? tenGodPercentages.get("七杀") : 0.0;
        double zhengYin = tenGodPercentages.containsKey("正印") ? tenGodPercentages.get("正印") : 0.0;
        double pianYin = tenGodPercentages.containsKey("偏印") ? tenGodPercentages.get("偏印") : 0.0;
        double shangGuan = tenGodPercentages.containsKey("伤官") ? tenGodPercentages.get("伤官") : 0.0;
        double shiShen = tenGodPercentages.containsKey("食神") ? tenGodPercentages.get("食神") : 0.0;
        double zhengCai = tenGodPercentages.containsKey("正财") ? tenGodPercentages.get("正财") : 0.0;
        double pianCai = tenGodPercentages.containsKey("偏财") ? tenGodPercentages.get("偏财") : 0.0;
        double biJian = tenGodPercentages.containsKey("比肩") ? tenGodPercentages.get("比肩") : 0.0;
        double jieCai = tenGodPercentages.containsKey("劫财") ? tenGodPercentages.get("劫财") : 0.0;
        // Pattern tests on the weighted shares; each pairs a 10 % threshold on one side with 10 %
        // or 8 % on the other, and any number can hold at once. 正官 12 with 正印 9 fails 官印相生 because
        // 正印 needs 10, while 七杀 12 with 正印 9 gives 杀印相生.
        if ((zhengGuan >= 10.0 || qiSha >= 10.0) && (zhengYin >= 10.0 || pianYin >= 10.0)) {
            specialCombinations.add("官印相生");
        }
        if (qiSha >= 10.0 && (zhengYin >= 8.0 || pianYin >= 8.0)) {
            specialCombinations.add("杀印相生");
        }
        if (shangGuan >= 10.0 && pianCai >= 8.0) {
            specialCombinations.add("伤官生财");
        }
        if (shiShen >= 10.0 && (zhengCai >= 8.0 || pianCai >= 8.0)) {
            specialCombinations.add("食神生财");
        }
        if (shangGuan >= 10.0 && zhengYin >= 8.0) {
            specialCombinations.add("伤官配印");
        }
        if (shiShen >= 10.0 && qiSha >= 8.0) {
            specialCombinations.add("食神制杀");
        }
        if ((zhengCai >= 10.0 || pianCai >= 10.0) && (zhengGuan >= 8.0 || qiSha >= 8.0)) {
            specialCombinations.add("财官双美");
        }
        if ((biJian >= 10.0 || jieCai >= 10.0) && (zhengCai >= 8.0 || pianCai >= 8.0)) {
            specialCombinations.add("比劫夺财");
        }
        // All ten names are sorted with SortComparator(12), including those at 0 %. The first
        // three entries in this order become the core traits, and the first entry drives the
        // closing advice.
        ArrayList<Map.Entry<String, Double>> sortedTenGods = new ArrayList<>(tenGodPercentages.entrySet());
        Collections.sort(sortedTenGods, new SortComparator(12));
        sb.append("【核心情感特质】\n");
        int rank = 0;
        // Up to three entries are listed, numbered from 1 because rank is raised before the line
        // is formatted.
        while (rank < Math.min(3, sortedTenGods.size())) {
            Map.Entry<String, Double> entry = sortedTenGods.get(rank);
            String tenGod = entry.getKey();
            Double percentage = entry.getValue();
            String traits = LoveTables.tenGodTraits.get(tenGod);
            String pattern = LoveTables.emotionPatterns.get(tenGod);
            rank++;
            sb.append(String.format("%d. %s(%.1f%%)：%s\n", Integer.valueOf(rank), tenGod, percentage, traits));
            sb.append("   感情模式：" + pattern + "\n");
        }
        sb.append("\n【性别专属情感分析】\n");
        // The profile table is chosen by the sex string. A ten god is listed only when its share
        // is at least 8 % and the profile has an entry for it.
        Map genderProfiles = (Map) LoveTables.genderTenGodProfiles.get(gender);
        for (Map.Entry<String, Double> entry : sortedTenGods) {
            String tenGod = entry.getKey();
            if (entry.getValue() >= 8.0 && genderProfiles.containsKey(tenGod)) {
                sb.append(String.format("%s：%s\n", tenGod, genderProfiles.get(tenGod)));
            }
        }
        sb.append("\n");
        if (!specialCombinations.isEmpty()) {
            sb.append("【特殊情感格局】\n");
            for (String combination : specialCombinations) {
                HashMap combinations = LoveTables.tenGodCombinations;
                if (combinations.containsKey(combination)) {
                    sb.append(String.format("%s：%s\n", combination, combinations.get(combination)));
                }
            }
            sb.append("\n");
        }
        HashMap<String, Integer> tenGodCountMap = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            tenGodCountMap.put((String) tenGodNames.get(i), tenGodCounts[i]);
        }
        // Shares by plain count, unlike the weighted percentages above
        HashMap<String, Double> countPercentages = new HashMap<>();
        int countTotal = 0;
        for (Integer count : tenGodCountMap.values()) {
            countTotal += count.intValue();
        }
        // Count shares: with 12 stems counted and 3 of them 正财, 正财 gets 25.0. With no stem counted
        // the map stays empty, and every lookup below falls back to 0.0.
        if (countTotal > 0) {
            for (Map.Entry<String, Integer> entry : tenGodCountMap.entrySet()) {
                countPercentages.put(entry.getKey(),
                        Math.round((double) entry.getValue().intValue() / countTotal * 100.0 * 100.0) / 100.0);
            }
        }
        HashMap<String, String> spouseStar = new HashMap<>();
        StringBuilder spouseStarText = new StringBuilder();
        // For 男 the spouse star is wealth (正财, 偏财). Any other sex value goes to the officer branch
        // below.
        if (gender.equals("男")) {
            double zhengCaiShare = countPercentages.containsKey("正财") ? countPercentages.get("正财") : 0.0;
            double pianCaiShare = countPercentages.containsKey("偏财") ? countPercentages.get("偏财") : 0.0;
            int zhengCaiCount = tenGodCountMap.containsKey("正财") ? tenGodCountMap.get("正财").intValue() : 0;
            int pianCaiCount = tenGodCountMap.containsKey("偏财") ? tenGodCountMap.get("偏财").intValue() : 0;
            spouseStarText.append("配偶星（财星）分析：\n");
            // Either star alone at 15 % or more reads as strong; otherwise the sum decides. 12 and
            // 14 give 26, strong; 8 and 4 give 12, medium; a sum below 10 is weak.
            if (zhengCaiShare >= 15.0 || pianCaiShare >= 15.0) {
                spouseStarText.append("- 配偶星强旺，配偶条件佳，能力突出\n");
            } else {
                double starShare = zhengCaiShare + pianCaiShare;
                if (starShare >= 25.0) {
                    spouseStarText.append("- 配偶星强旺，配偶条件佳，能力突出\n");
                } else if (starShare >= 10.0) {
                    spouseStarText.append("- 配偶星中等，配偶能力一般，但婚姻稳定\n");
                } else {
                    spouseStarText.append("- 配偶星弱，配偶能力可能较弱，或感情波折较多\n");
                }
            }
            if (zhengCaiCount > 0 && pianCaiCount > 0) {
                spouseStarText.append("- 正偏财混杂，感情可能较为复杂，易有三角关系\n");
            }
            // Equal shares, including both zero, add no dominant-star line.
            if (zhengCaiShare > pianCaiShare) {
                spouseStarText.append("- 以正财为主，婚姻较为稳定，配偶贤惠持家\n");
            } else if (pianCaiShare > zhengCaiShare) {
                spouseStarText.append("- 以偏财为主，异性缘好，但需注意感情专一\n");
            }
            // Peers outweigh the spouse star when 比肩 plus 劫财 exceed 1.5 times the wealth sum. For
            // example, 20 against a wealth sum of 12 passes, since 12 × 1.5 = 18.
            if ((countPercentages.containsKey("比肩") ? countPercentages.get("比肩") : 0.0)
                    + (countPercentages.containsKey("劫财") ? countPercentages.get("劫财") : 0.0)
                    > (zhengCaiShare + pianCaiShare) * 1.5) {
                spouseStarText.append("- 比劫过重，易有感情竞争，配偶可能有外遇风险\n");
            }
        } else {
            // The officer stars 正官 and 七杀 play the spouse role here, with the same 15, 25 and 10
            // thresholds as the wealth case.
            double zhengGuanShare = countPercentages.containsKey("正官") ? countPercentages.get("正官") : 0.0;
            double qiShaShare = countPercentages.containsKey("七杀") ? countPercentages.get("七杀") : 0.0;
            int zhengGuanCount = tenGodCountMap.containsKey("正官") ? tenGodCountMap.get("正官").intValue() : 0;
            int qiShaCount = tenGodCountMap.containsKey("七杀") ? tenGodCountMap.get("七杀").intValue() : 0;
            spouseStarText.append("配偶星（官星）分析：\n");
            if (zhengGuanShare >= 15.0 || qiShaShare >= 15.0) {
                spouseStarText.append("- 配偶星强旺，配偶条件佳，事业有成\n");
            } else {
                double starShare = zhengGuanShare + qiShaShare;
                if (starShare >= 25.0) {
                    spouseStarText.append("- 配偶星强旺，配偶条件佳，事业有成\n");
                } else if (starShare >= 10.0) {
                    spouseStarText.append("- 配偶星中等，配偶能力一般，但家庭和睦\n");
                } else {
                    spouseStarText.append("- 配偶星弱，配偶能力可能较弱，或感情不够稳定\n");
                }
            }
            if (zhengGuanCount > 0 && qiShaCount > 0) {
                spouseStarText.append("- 官杀混杂，感情经历可能较多，婚姻关系不稳定\n");
            }
            if (zhengGuanShare > qiShaShare) {
                spouseStarText.append("- 以正官为主，婚姻稳定，配偶传统可靠\n");
            } else if (qiShaShare > zhengGuanShare) {
                spouseStarText.append("- 以七杀为主，感情激情强烈，但需注意控制欲\n");
            }
            // 伤官 above 15 % together with any officer share adds the 伤官见官 warning.
            if ((countPercentages.containsKey("伤官") ? countPercentages.get("伤官") : 0.0) > 15.0
                    && zhengGuanShare + qiShaShare > 0.0) {
                spouseStarText.append("- 伤官见官，易挑剔配偶，婚姻可能不顺\n");
            }
        }
        spouseStar.put("analysis", spouseStarText.toString());
        sb.append("=== 配偶星分析 ===\n");
        sb.append(spouseStar.get("analysis"));
        sb.append("\n");
        HashMap<String, String> spouseAnalysis = new HashMap<>();
        StringBuilder spouseAnalysisText = new StringBuilder("配偶宫（日支）分析：\n");
        // The day branch is the spouse palace, and its first hidden stem sets the palace's ten
        // god. hiddenStemsOf must therefore return a non-empty list for this branch.
        char spouseBranch = dayPillar.charAt(1);
        String spouseBranchTenGod = LoveTables.tenGodOf(LoveTables.hiddenStemsOf(spouseBranch).get(0), dayGan);
        spouseAnalysisText.append("- 配偶宫：" + spouseBranch + "\n");
        if (LoveTables.peachBlossomBranches.contains(Character.valueOf(spouseBranch))) {
            spouseAnalysisText.append("- 配偶宫坐桃花，配偶外貌出众，异性缘好\n");
        }
        HashMap clashBranches = LoveTables.clashBranches;
        // A palace branch with a clash entry names its clashing branch. The ten-god switch that
        // follows adds nothing for a name outside the ten listed.
        if (clashBranches.containsKey(spouseBranch)) {
            spouseAnalysisText.append(String.format("- 配偶宫易被%s相冲，婚姻可能有动荡\n",
                    clashBranches.get(Character.valueOf(spouseBranch))));
        }
        switch (spouseBranchTenGod) {
            case "七杀":
            case "正官":
                spouseAnalysisText.append("- 配偶宫为官杀，配偶有责任感，事业稳定\n");
                break;
            case "伤官":
            case "食神":
                spouseAnalysisText.append("- 配偶宫为食伤，配偶温柔体贴，懂得浪漫\n");
                break;
            case "偏印":
            case "正印":
                spouseAnalysisText.append("- 配偶宫为印星，配偶包容体贴，重视家庭\n");
                break;
            case "偏财":
            case "正财":
                spouseAnalysisText.append("- 配偶宫为财星，配偶善于理财，家庭经济状况良好\n");
                break;
            case "劫财":
            case "比肩":
                spouseAnalysisText.append("- 配偶宫为比劫，配偶性格固执，婚姻中易有争执\n");
                break;
            default:
                break;
        }
        spouseAnalysis.put("analysis", spouseAnalysisText.toString());
        spouseAnalysis.put("palace", String.valueOf(spouseBranch));
        sb.append("=== 配偶宫分析 ===\n");
        sb.append(spouseAnalysis.get("analysis"));
        sb.append("\n");
        String spousePalace = spouseAnalysis.get("palace");
        StringBuilder luckAnalysis = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder("大运流年配偶影响分析：\n");
        // Ten yearly checks for clashes and spouse-star years. Each year's stem and branch come
        // from the Gregorian year number alone, with no shift for the lunar new year.
        for (int i = 0; i < 10; i++) {
            int year = currentYear + i;
            String[] ganList = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
            String[] zhiList = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
            // Year 4 starts a 甲子 cycle, so (year − 4) mod 10 gives the stem and mod 12 gives the
            // branch. 2024 gives 2020, stem index 0 (甲) and branch index 4 (辰), so 甲辰. The
            // negative guards only matter for years below 4.
            int cycleOffset = year - 4;
            int ganIndex = cycleOffset % 10;
            if (ganIndex < 0) {
                ganIndex += 10;
            }
            int zhiIndex = cycleOffset % 12;
            if (zhiIndex < 0) {
                zhiIndex += 12;
            }
            String gan = ganList[ganIndex];
            String zhi = zhiList[zhiIndex];
            String yearTenGod = LoveTables.tenGodOf(gan.charAt(0), dayGan);
            // A year is favorable when its stem is the spouse star for this sex: wealth for 男,
            // officer otherwise.
            boolean favorable = gender.equals("男")
                    ? yearTenGod.equals("正财") || yearTenGod.equals("偏财")
                    : yearTenGod.equals("正官") || yearTenGod.equals("七杀");
            HashMap clashes = LoveTables.clashBranches;
            // A clash with the palace branch takes priority over a favorable stem. A year that is
            // neither adds no line.
            boolean inConflict = clashes.containsKey(spousePalace.charAt(0))
                    && ((Character) clashes.get(spousePalace.charAt(0))).equals(zhi.charAt(0));
            if (favorable && !inConflict) {
                luckAnalysis.append(String.format("- %d年（%s%s）：配偶星显，易遇良缘，适合考虑婚姻大事\n",
                        Integer.valueOf(year), gan, zhi));
            } else if (inConflict) {
                luckAnalysis.append(String.format("- %d年（%s%s）：冲配偶宫，婚姻易有变动，需谨慎处理感情\n",
                        Integer.valueOf(year), gan, zhi));
            }
        }
        // The header contains no dash-and-space marker, so finding none means no year line was
        // added, and the steady-outlook line is used instead.
        if (luckAnalysis.indexOf("- ") == -1) {
            luckAnalysis.append("- 近期大运流年对配偶影响较为平稳，适合稳步发展感情\n");
        }
        String luckAnalysisResult = luckAnalysis.toString();
        sb.append("=== 大运流年配偶影响 ===\n");
        sb.append(luckAnalysisResult);
        sb.append("\n");
        List<String> zhuPillars = Arrays.asList(new String[]{yearPillar, monthPillar, dayPillar, timePillar});
        StringBuilder specialPatternAnalysis = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder("特殊格局与神煞分析：\n");
        // These checks use the weighted shares, not the count shares of the spouse-star section.
        // Three apply to 女 and one to 男, so a sex value that is neither gets only the
        // peach-blossom check.
        if (gender.equals("女")) {
            double shangGuanPercentage = tenGodPercentages.containsKey("伤官") ? tenGodPercentages.get("伤官") : 0.0;
            double zhengGuanPercentage = tenGodPercentages.containsKey("正官") ? tenGodPercentages.get("正官") : 0.0;
            double qiShaPercentage = tenGodPercentages.containsKey("七杀") ? tenGodPercentages.get("七杀") : 0.0;
            if (shangGuanPercentage > 20.0 && zhengGuanPercentage + qiShaPercentage > 0.0) {
                specialPatternAnalysis.append("- 伤官见官格局明显，对配偶要求高，易挑剔，婚姻需注意沟通\n");
            }
        }
        if (gender.equals("男")) {
            double biJianPercentage = tenGodPercentages.containsKey("比肩") ? tenGodPercentages.get("比肩") : 0.0;
            double jieCaiPercentage = tenGodPercentages.containsKey("劫财") ? tenGodPercentages.get("劫财") : 0.0;
            double zhengCaiPercentage = tenGodPercentages.containsKey("正财") ? tenGodPercentages.get("正财") : 0.0;
            double pianCaiPercentage = tenGodPercentages.containsKey("偏财") ? tenGodPercentages.get("偏财") : 0.0;
            if (biJianPercentage + jieCaiPercentage > 30.0 && zhengCaiPercentage + pianCaiPercentage < 15.0) {
                specialPatternAnalysis.append("- 比劫重重而财星弱，需注意感情竞争，防范配偶外遇风险\n");
            }
        }
        if (gender.equals("女")) {
            double zhengCaiPercentage = tenGodPercentages.containsKey("正财") ? tenGodPercentages.get("正财") : 0.0;
            double pianCaiPercentage = tenGodPercentages.containsKey("偏财") ? tenGodPercentages.get("偏财") : 0.0;
            double zhengGuanPercentage = tenGodPercentages.containsKey("正官") ? tenGodPercentages.get("正官") : 0.0;
            if (zhengCaiPercentage + pianCaiPercentage > 20.0 && zhengGuanPercentage > 15.0) {
                specialPatternAnalysis.append("- 财旺生官格局，配偶事业有成，能够得到配偶助力\n");
            }
        }
        if (gender.equals("女")) {
            double shiShenPercentage = tenGodPercentages.containsKey("食神") ? tenGodPercentages.get("食神") : 0.0;
            double qiShaPercentage = tenGodPercentages.containsKey("七杀") ? tenGodPercentages.get("七杀") : 0.0;
            if (shiShenPercentage > 15.0 && qiShaPercentage > 15.0) {
                specialPatternAnalysis.append("- 食神制杀格局，能够驾驭强势配偶，婚姻关系平衡\n");
            }
        }
        // Adds at most one line, because the loop stops at the first pillar whose branch is a
        // peach-blossom branch.
        for (String pillar : zhuPillars) {
            if (LoveTables.peachBlossomBranches.contains(Character.valueOf(pillar.charAt(1)))) {
                specialPatternAnalysis.append("- 命中带桃花，异性缘好，但需注意感情专一\n");
                break;
            }
        }
        // Same fallback rule as the yearly list: no dash line means no pattern matched.
        if (specialPatternAnalysis.indexOf("- ") == -1) {
            specialPatternAnalysis.append("- 命中无明显特殊格局，婚姻运势较为平稳\n");
        }
        String specialPatternAnalysisResult = specialPatternAnalysis.toString();
        sb.append("=== 特殊格局与神煞分析 ===\n");
        sb.append(specialPatternAnalysisResult);
        sb.append("\n【未来情感运势预测】\n");
        sb.append(String.format("从%d年开始往后%d年的情感趋势：\n\n", Integer.valueOf(currentYear), Integer.valueOf(10)));
        // Uses the same stem arithmetic as the clash loop, stem only. A ten god without a trend
        // entry falls back to a neutral sentence, and the special note depends on sex following
        // the spouse-star rules.
        int i = 0;
        while (i < 10) {
            int year = currentYear + i;
            String[] ganList = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
            int ganIndex = (year - 4) % 10;
            if (ganIndex < 0) {
                ganIndex += 10;
            }
            String gan = ganList[ganIndex];
            String yearTenGod = LoveTables.tenGodOf(gan.charAt(0), dayGan);
            String trend = LoveTables.yearlyTrends.get(yearTenGod);
            if (trend == null) {
                trend = "感情平稳发展的一年";
            }
            String special;
            if (gender.equals("男")) {
                if (yearTenGod.equals("正财") || yearTenGod.equals("偏财")) {
                    special = "此年异性缘佳，容易遇到心仪对象";
                } else if (yearTenGod.equals("正官") || yearTenGod.equals("七杀")) {
                    special = "此年感情责任加重，适合认真考虑婚姻";
                } else {
                    special = "";
                }
            } else if (yearTenGod.equals("正官") || yearTenGod.equals("七杀")) {
                special = "此年桃花运旺，容易吸引异性关注";
            } else if (yearTenGod.equals("正财") || yearTenGod.equals("偏财")) {
                special = "此年感情稳定，适合深化现有关系";
            } else {
                special = "";
            }
            sb.append(String.format("%d年（%s年）：%s %s 十神：%s", Integer.valueOf(year), gan, trend, special, yearTenGod));
            sb.append("\n");
            i++;
            // i is raised before the test, so a blank line follows the 3rd, 6th and 9th years.
            if (i % 3 == 0) {
                sb.append("\n");
            }
        }
        sb.append("\n【情感发展建议】\n");
        // Advice follows only the first entry of the sorted list. For 正官 or 七杀 the 女 text breaks
        // out early and every other value gets the second text, and wealth works the same way for
        // 男.
        if (!sortedTenGods.isEmpty()) {
            String topStar = sortedTenGods.get(0).getKey();
            switch (topStar) {
                case "七杀":
                case "正官":
                    if (gender.equals("女")) {
                        sb.append("您感情理性专一，建议：\n- 选择有担当的成熟伴侣\n- 在感情中保持适度的温柔\n- 重视婚姻的稳定性\n");
                        break;
                    }
                    sb.append("您感情责任感强，建议：\n- 选择理解您事业追求的伴侣\n- 平衡工作与感情的时间分配\n- 在感情中展现领导力和保护欲\n");
                    break;
                case "伤官":
                case "食神":
                    sb.append("您的感情丰富细腻，建议：\n- 发挥浪漫特质，用心经营感情生活\n- 选择懂得欣赏您才华的伴侣\n- 在感情中保持适度的理性\n");
                    break;
                case "偏印":
                case "正印":
                    sb.append("您感情细腻深沉，建议：\n- 寻找精神契合的灵魂伴侣\n- 重视心灵的沟通和理解\n- 在感情中保持信任和包容\n");
                    break;
                case "偏财":
                case "正财":
                    if (gender.equals("男")) {
                        sb.append("您重视感情责任，建议：\n- 选择贤惠持家的伴侣\n- 在物质和精神上都要给予支持\n- 建立稳定和谐的家庭生活\n");
                        break;
                    }
                    sb.append("您感情务实稳重，建议：\n- 选择有责任感的伴侣\n- 注重感情中的实际付出\n- 建立互相信任的关系基础\n");
                    break;
                case "劫财":
                case "比肩":
                    sb.append("您在感情中独立自主，建议：\n- 寻找尊重您独立空间的伴侣\n- 在坚持自我的同时学会适当依赖\n- 重视平等互惠的感情关系\n");
                    break;
                default:
                    break;
            }
        }
        // The report and its closing note go to TextFormatter.setSplitText together with loveView.
        TextFormatter.setSplitText(sb,
                "\n=== 分析说明 ===\n本分析基于传统四柱八字命理学原理\n感情发展还需结合现实情况和个人选择\n愿您找到真挚美好的感情归宿\n",
                view);
    }

    /**
     * Builds the career report in workView. Unlike the love report, it derives each ten god here
     * from yin-yang and element relations in BaziTables, then weights, sorts and maps the results
     * to traits, careers and combination texts.
     */
    public final void showCareerAnalysis() {
        TextView view = workView;
        String yearPillar = baziCalendar.getYearGan() + baziCalendar.getYearZhi();
        String monthPillar = baziCalendar.getMonthGan() + baziCalendar.getMonthZhi();
        String dayPillar = baziCalendar.getDayGan() + baziCalendar.getDayZhi();
        String timePillar = baziCalendar.getTimeGan() + baziCalendar.getTimeZhi();
        String gender = this.sex;
        HashMap stemElements = BaziTables.stemAttributes;
        StringBuilder sb = new StringBuilder();
        sb.append("基本信息：\n");
        int[] tenGodCounts = new int[10];
        char dayGan = dayPillar.charAt(0);
        String[] stemInfo = (String[]) stemElements.get(dayGan);
        String stemYinYang = stemInfo[0];
        String stemWuxing = stemInfo[1];
        sb.append(com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder5("八字：", yearPillar, " ", monthPillar, " ").append(dayPillar)
                .append(" ").append(timePillar).append("\n").toString());
        sb.append(("日主：") + dayGan + " (" + stemYinYang + stemWuxing + ")\n");
        sb.append(("性别：") + gender + "\n");
        ArrayList allStems = new ArrayList<>();
        allStems.add(Character.valueOf(yearPillar.charAt(0)));
        allStems.add(Character.valueOf(monthPillar.charAt(0)));
        allStems.add(Character.valueOf(dayPillar.charAt(0)));
        allStems.add(Character.valueOf(timePillar.charAt(0)));
        allStems.addAll(BaziTables.hiddenStemsOf(yearPillar.charAt(1)));
        allStems.addAll(BaziTables.hiddenStemsOf(monthPillar.charAt(1)));
        allStems.addAll(BaziTables.hiddenStemsOf(dayPillar.charAt(1)));
        allStems.addAll(BaziTables.hiddenStemsOf(timePillar.charAt(1)));
        List tenGodNames = BaziTables.tenGodNames;
        for (Object stem : allStems) {
            Character c = (Character) stem;
            String tenGod;
            // The day stem itself, and any stem equal to it, is 比肩. So when 比肩 is in tenGodNames,
            // the count always includes at least the day master's own stem.
            if (c.charValue() == dayGan) {
                tenGod = ("比肩");
            } else {
                String[] targetStem = (String[]) stemElements.get(c);
                String[] targetInfo = (String[]) stemElements.get(dayGan);
                String tYinYang = targetStem[0];
                String tWuxing = targetStem[1];
                String dYinYang = targetInfo[0];
                String dWuxing = targetInfo[1];
                // Same element gives 比肩 or 劫财. Day generating target gives 食神 or 伤官, day
                // controlling target 偏财 or 正财, target controlling day 七杀 or 正官, and target
                // generating day 偏印 or 正印; matching polarity takes the first name. If the table
                // gives 甲 as yang wood and 庚 as yang metal, metal controls wood with matching
                // polarity, so 七杀.
                if (tWuxing.equals(dWuxing)) {
                    if (tYinYang.equals(dYinYang)) {
                        tenGod = ("比肩");
                    } else {
                        tenGod = ("劫财");
                    }
                } else if (BaziTables.isGenerating(dWuxing, tWuxing)) {
                    if (tYinYang.equals(dYinYang)) {
                        tenGod = ("食神");
                    } else {
                        tenGod = ("伤官");
                    }
                } else if (BaziTables.isControlling(dWuxing, tWuxing)) {
                    if (tYinYang.equals(dYinYang)) {
                        tenGod = ("偏财");
                    } else {
                        tenGod = ("正财");
                    }
                } else if (BaziTables.isControlling(tWuxing, dWuxing)) {
                    if (tYinYang.equals(dYinYang)) {
                        tenGod = ("七杀");
                    } else {
                        tenGod = ("正官");
                    }
                } else if (BaziTables.isGenerating(tWuxing, dWuxing)) {
                    if (tYinYang.equals(dYinYang)) {
                        tenGod = ("偏印");
                    } else {
                        tenGod = ("正印");
                    }
                } else {
                    tenGod = ("未知");
                }
            }
            // 未知 and any other name missing from tenGodNames get index -1 and are not counted.
            int index = tenGodNames.indexOf(tenGod);
            if (index != -1) {
                tenGodCounts[index]++;
            }
        }
        sb.append(("\n【十神个数统计】\n"));
        for (int i = 0; i < tenGodNames.size(); i++) {
            if (tenGodCounts[i] > 0) {
                sb.append(String.format(("%s：%d个\n"), tenGodNames.get(i), Integer.valueOf(tenGodCounts[i])));
            }
        }
        HashMap tenGodWeights = BaziTables.tenGodWeights;
        int totalScore = 0;
        for (int i = 0; i < tenGodNames.size(); i++) {
            int count = tenGodCounts[i];
            int score = ((Integer) tenGodWeights.get(tenGodNames.get(i))).intValue();
            totalScore += score * count;
        }
        HashMap<String, Double> tenGodPercentages = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            String tenGodName = (String) tenGodNames.get(i);
            if (totalScore == 0) {
                tenGodPercentages.put(tenGodName, 0.0);
            } else {
                int count = tenGodCounts[i];
                int score = ((Integer) tenGodWeights.get(tenGodName)).intValue();
                // The weighted share is rounded to two decimals, so weight 4, count 3 and a total
                // of 50 give 24.0.
                double percentage = (score * count * 100.0) / totalScore;
                percentage = Math.round(percentage * 100.0) / 100.0;
                tenGodPercentages.put(tenGodName, percentage);
            }
        }
        ArrayList<String> specialCombinations = new ArrayList<>();
        double zhengGuan = tenGodPercentages.containsKey(("正官")) ? tenGodPercentages.get(("正官")) : 0.0;
        double qiSha = tenGodPercentages.containsKey(("七杀")) ? tenGodPercentages.get(("七杀")) : 0.0;
        double zhengYin = tenGodPercentages.containsKey(("正印")) ? tenGodPercentages.get(("正印")) : 0.0;
        double pianYin = tenGodPercentages.containsKey(("偏印")) ? tenGodPercentages.get(("偏印")) : 0.0;
        double shangGuan = tenGodPercentages.containsKey(("伤官")) ? tenGodPercentages.get(("伤官")) : 0.0;
        double shiShen = tenGodPercentages.containsKey(("食神")) ? tenGodPercentages.get(("食神")) : 0.0;
        double zhengCai = tenGodPercentages.containsKey(("正财")) ? tenGodPercentages.get(("正财")) : 0.0;
        double pianCai = tenGodPercentages.containsKey(("偏财")) ? tenGodPercentages.get(("偏财")) : 0.0;
        double biJian = tenGodPercentages.containsKey(("比肩")) ? tenGodPercentages.get(("比肩")) : 0.0;
        double jieCai = tenGodPercentages.containsKey(("劫财")) ? tenGodPercentages.get(("劫财")) : 0.0;
        // Same pattern thresholds as the love report, written here as integer literals that widen
        // to double in the comparison.
        if ((zhengGuan >= 10 || qiSha >= 10) && (zhengYin >= 10 || pianYin >= 10)) {
            specialCombinations.add(("官印相生"));
        }
        if (qiSha >= 10 && (zhengYin >= 8 || pianYin >= 8)) {
            specialCombinations.add(("杀印相生"));
        }
        if (shangGuan >= 10 && pianCai >= 8) {
            specialCombinations.add(("伤官生财"));
        }
        if (shiShen >= 10 && (zhengCai >= 8 || pianCai >= 8)) {
            specialCombinations.add(("食神生财"));
        }
        if (shangGuan >= 10 && zhengYin >= 8) {
            specialCombinations.add(("伤官配印"));
        }
        if (shiShen >= 10 && qiSha >= 8) {
            specialCombinations.add(("食神制杀"));
        }
        if ((zhengCai >= 10 || pianCai >= 10) && (zhengGuan >= 8 || qiSha >= 8)) {
            specialCombinations.add(("财官双美"));
        }
        if ((biJian >= 10 || jieCai >= 10) && (zhengCai >= 8 || pianCai >= 8)) {
            specialCombinations.add(("比劫夺财"));
        }
        // Sorted with SortComparator(13). Every name, even at 0 %, is listed in the strength
        // section.
        ArrayList<Map.Entry<String, Double>> sortedTenGods = new ArrayList<>(tenGodPercentages.entrySet());
        Collections.sort(sortedTenGods, new SortComparator(13));
        sb.append(("\n【十神力量分布分析】\n"));
        for (int i = 0; i < sortedTenGods.size(); i++) {
            Map.Entry<String, Double> entry = sortedTenGods.get(i);
            String tenGod = entry.getKey();
            Double percentage = entry.getValue();
            String traits = BaziTables.tenGodTraits.get(tenGod);
            String powerDesc;
            // Strength words by share, with bands at 25, 15, 10 and 5 and anything lower counted
            // as weak. 18.5 gives 优势明显 and exactly 10 gives 中等偏强.
            if (percentage >= 25) {
                powerDesc = ("主导极强");
            } else if (percentage >= 15) {
                powerDesc = ("优势明显");
            } else if (percentage >= 10) {
                powerDesc = ("中等偏强");
            } else if (percentage >= 5) {
                powerDesc = ("一般影响");
            } else {
                powerDesc = ("影响较弱");
            }
            sb.append(String.format(("%d. %s: %.2f%% (%s) - %s\n"), i + 1, tenGod, percentage, powerDesc, traits));
        }
        sb.append(("\n【性别差异影响分析】\n"));
        sb.append(("您为" + gender + "命，十神对您的特殊影响：\n"));
        // The trait table is chosen by the sex string, and ten gods at 10 % or more are listed
        // with their entry.
        Map genderSpecificTraits = (Map) BaziTables.genderTenGodProfiles.get(gender);
        for (int i = 0; i < sortedTenGods.size(); i++) {
            String tenGod = sortedTenGods.get(i).getKey();
            Double percentage = sortedTenGods.get(i).getValue();
            if (percentage >= 10) {
                sb.append(String.format(("%s(%.1f%%)：%s\n"), tenGod, percentage, (String) genderSpecificTraits.get(tenGod)));
            }
        }
        sb.append("\n");
        // The first sorted entry is treated as the dominant star. Career lines follow for up to
        // three leading entries that reach 8 %.
        if (sortedTenGods.size() > 0) {
            Map.Entry<String, Double> topTenGod = sortedTenGods.get(0);
            String dominantStar = topTenGod.getKey();
            Double dominantPercentage = topTenGod.getValue();
            sb.append(("【主导性格特征】\n"));
            sb.append(String.format(("您的命局以%s为主导(%.1f%%)，%s\n\n"), dominantStar, dominantPercentage,
                    BaziTables.tenGodPersonalities.get(dominantStar)));
            sb.append(("【职业发展方向】\n"));
            sb.append(("基于您的命局特点，建议重点发展以下领域：\n"));
            for (int i = 0; i < Math.min(3, sortedTenGods.size()); i++) {
                String tenGod = sortedTenGods.get(i).getKey();
                Double percentage = sortedTenGods.get(i).getValue();
                if (percentage >= 8) {
                    sb.append(String.format(("%s方向(%.1f%%)：%s\n"), tenGod, percentage, BaziTables.tenGodCareers.get(tenGod)));
                }
            }
            sb.append("\n");
        }
        if (!specialCombinations.isEmpty()) {
            sb.append(("【特殊格局分析】\n"));
            sb.append(("您的命局中存在以下特殊组合，对职业发展有重要影响：\n"));
            for (String combination : specialCombinations) {
                HashMap combinations = BaziTables.tenGodCombinations;
                if (combinations.containsKey(combination)) {
                    sb.append(String.format(("%s：%s\n"), combination, combinations.get(combination)));
                }
            }
            sb.append("\n");
        }
        sb.append(("【综合发展建议】\n"));
        if (sortedTenGods.size() > 0) {
            String mainStar = sortedTenGods.get(0).getKey();
            switch (mainStar) {
                case ("正官"):
                case ("七杀"):
                    if (gender.equals(("男"))) {
                        sb.append(("您的管理型命局适合：组织领导、项目管理、公共服务，注重责任担当和权威建立。"));
                    } else {
                        sb.append(("您的命局中官杀较强，在婚姻关系中需要注意沟通与平衡，职业上可考虑管理或专业技术领域。"));
                    }
                    break;
                case ("偏印"):
                case ("正印"):
                    sb.append(("您的智慧型命局适合：学术研究、知识传播、咨询服务，注重深度思考和专业积累。"));
                    break;
                case ("正财"):
                case ("偏财"):
                    sb.append(("您的财富型命局适合：商业经营、财务管理、投资理财，注重资源整合和价值创造。"));
                    break;
                case ("比肩"):
                case ("劫财"):
                    sb.append(("您的行动型命局适合：自主创业、团队合作、技术性工作，注重实践和执行力。"));
                    break;
                case ("伤官"):
                case ("食神"):
                    sb.append(("您的才华型命局适合：发挥创造力、注重技能提升、选择能展现个人特色的工作环境。"));
                    break;
                default:
                    sb.append(("根据您的命局特点，建议选择与个人天赋相匹配的发展路径。"));
                    break;
            }
            // Cross-field ideas need at least three entries, with at least two of the first three
            // at 8 % or more.
            if (sortedTenGods.size() >= 3) {
                ArrayList<String> topGods = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    if (sortedTenGods.get(i).getValue() >= 8) {
                        topGods.add(sortedTenGods.get(i).getKey());
                    }
                }
                if (topGods.size() >= 2) {
                    sb.append(("\n\n【交叉领域机会】\n"));
                    sb.append(("基于您的多元天赋组合，以下交叉领域值得关注：\n"));
                    // Each neighbouring pair of the strongest ten gods gives one suggestion
                    int i1 = 0;
                    // Pairs come from topGods, not the full list, so an entry below 8 % between
                    // two qualifying ones is skipped and those two are paired directly. Three
                    // entries in topGods give two lines. A pair matching none of the four ordered
                    // cases, including the reverse order, gets the general line.
                    while (i1 < topGods.size() - 1) {
                        String god1 = topGods.get(i1);
                        i1++;
                        String god2 = topGods.get(i1);
                        if ((god1.equals(("正官")) || god1.equals(("七杀"))) &&
                                (god2.equals(("正印")) || god2.equals(("偏印")))) {
                            sb.append(("- 管理咨询、战略规划、教育管理等领导型岗位\n"));
                        } else if ((god1.equals(("伤官")) || god1.equals(("食神"))) &&
                                (god2.equals(("正财")) || god2.equals(("偏财")))) {
                            sb.append(("- 创意产业管理、文化商业运营、艺术市场等创意商业领域\n"));
                        } else if ((god1.equals(("比肩")) || god1.equals(("劫财"))) &&
                                (god2.equals(("正官")) || god2.equals(("七杀")))) {
                            sb.append(("- 团队领导、创业管理、竞争性行业高管等实践管理岗位\n"));
                        } else if ((god1.equals(("正印")) || god1.equals(("偏印"))) &&
                                (god2.equals(("伤官")) || god2.equals(("食神")))) {
                            sb.append(("- 科研创新、技术研发、学术创作等智慧创造领域\n"));
                        } else {
                            sb.append(("- 跨领域协作、复合型人才发展的新兴行业\n"));
                        }
                    }
                }
            }
        }
        TextFormatter.setSplitText(sb,
                "\n\n=== 简要参考信息 ===\n注：以上分析基于传统命理学原理，实际发展需结合个人努力和时代机遇。\n命理揭示的是天赋倾向，真正的成就来自于后天的选择与坚持。\n",
                view);
    }

    /**
     * Shows the panel for the checked chip id, hides the other five and rebuilds that panel's text
     * every time, so it reflects the current chart. An id outside the six leaves every panel as it
     * is.
     */
    public final void switchTab(int tabId) {
        switch (tabId) {
            case R.id.cpXinxi01:
                xinxiLayout.setVisibility(View.VISIBLE);
                chenguLayout.setVisibility(View.GONE);
                gongduLayout.setVisibility(View.GONE);
                healthLayout.setVisibility(View.GONE);
                workLayout.setVisibility(View.GONE);
                loveLayout.setVisibility(View.GONE);
                showBasicInfo();
                break;
            case R.id.cpXinxi02:
                xinxiLayout.setVisibility(View.GONE);
                chenguLayout.setVisibility(View.VISIBLE);
                gongduLayout.setVisibility(View.GONE);
                healthLayout.setVisibility(View.GONE);
                workLayout.setVisibility(View.GONE);
                loveLayout.setVisibility(View.GONE);
                showChenguInfo();
                break;
            case R.id.cpXinxi03:
                xinxiLayout.setVisibility(View.GONE);
                chenguLayout.setVisibility(View.GONE);
                gongduLayout.setVisibility(View.VISIBLE);
                healthLayout.setVisibility(View.GONE);
                workLayout.setVisibility(View.GONE);
                loveLayout.setVisibility(View.GONE);
                showGongduInfo();
                break;
            case R.id.cpXinxi04:
                xinxiLayout.setVisibility(View.GONE);
                chenguLayout.setVisibility(View.GONE);
                gongduLayout.setVisibility(View.GONE);
                healthLayout.setVisibility(View.VISIBLE);
                workLayout.setVisibility(View.GONE);
                loveLayout.setVisibility(View.GONE);
                showHealthAnalysis();
                break;
            case R.id.cpXinxi05:
                xinxiLayout.setVisibility(View.GONE);
                chenguLayout.setVisibility(View.GONE);
                gongduLayout.setVisibility(View.GONE);
                healthLayout.setVisibility(View.GONE);
                workLayout.setVisibility(View.VISIBLE);
                loveLayout.setVisibility(View.GONE);
                showCareerAnalysis();
                break;
            case R.id.cpXinxi06:
                xinxiLayout.setVisibility(View.GONE);
                chenguLayout.setVisibility(View.GONE);
                gongduLayout.setVisibility(View.GONE);
                healthLayout.setVisibility(View.GONE);
                workLayout.setVisibility(View.GONE);
                loveLayout.setVisibility(View.VISIBLE);
                showLoveAnalysis();
                break;
            default:
                break;
        }
    }

    /**
     * Switches the element section between three modes: 1 shows the pillar texts, while 2 and 3
     * show the five count bars from differently built tallies. Modes 2 and 3 compute their tally
     * on first use and reuse the cached one afterwards. Without a chart they only switch views and
     * selection, and any other mode does nothing.
     */
    public final void switchResultTab(int mode) {
        switch (mode) {
            case  1:
                wuxingNlLayout.setVisibility(View.VISIBLE);
                wuxingLayout.setVisibility(View.GONE);
                tabButton1.setSelected(true);
                tabButton2.setSelected(false);
                tabButton3.setSelected(false);
                showPillarTexts();
                break;
            case  2:
                wuxingNlLayout.setVisibility(View.GONE);
                wuxingLayout.setVisibility(View.VISIBLE);
                tabButton1.setSelected(false);
                tabButton2.setSelected(true);
                tabButton3.setSelected(false);
                if (this.baziCalendar != null) {
                    if (this.wuxingCountsShishen == null) {
                        WuxingCount count = new WuxingCount();
                        // Joins the four pillar element strings. Each character that is one of the
                        // five element names adds one to its count, and any other character is
                        // skipped.
                        String gan = this.baziCalendar.getYearWuXing() + this.baziCalendar.getMonthWuXing()
                                + this.baziCalendar.getDayWuXing() + this.baziCalendar.getTimeWuXing();
                        for (char c : gan.toCharArray()) {
                            switch (String.valueOf(c)) {
                                case "土":
                                    count.earthCount++;
                                    break;
                                case "木":
                                    count.woodCount++;
                                    break;
                                case "水":
                                    count.waterCount++;
                                    break;
                                case "火":
                                    count.fireCount++;
                                    break;
                                case "金":
                                    count.metalCount++;
                                    break;
                            }
                        }
                        // computePercents fills the percent fields that showWuxingCounts reads, so
                        // it must run before the tally is cached and shown.
                        count.computePercents();
                        wuxingCountsShishen = count;
                    }
                    showWuxingCounts(wuxingCountsShishen);
                    break;
                }
                break;
            case  3:
                wuxingNlLayout.setVisibility(View.GONE);
                wuxingLayout.setVisibility(View.VISIBLE);
                tabButton1.setSelected(false);
                tabButton2.setSelected(false);
                tabButton3.setSelected(true);
                if (this.baziCalendar != null) {
                    if (this.wuxingCountsShishi == null) {
                        WuxingCount count = new WuxingCount();
                        // Each stem is followed by its branch's hidden stems from joinPillar, and
                        // countWuxing then maps every character to its element.
                        String gan = baziCalendar.getYearGan() + joinPillar(baziCalendar.getYearZhi())
                                + baziCalendar.getMonthGan() + joinPillar(baziCalendar.getMonthZhi())
                                + baziCalendar.getDayGan()   + joinPillar(baziCalendar.getDayZhi())
                                + baziCalendar.getTimeGan()  + joinPillar(baziCalendar.getTimeZhi());
                        countWuxing(gan, count);
                        count.computePercents();
                        wuxingCountsShishi = count;
                    }
                    showWuxingCounts(wuxingCountsShishi);
                    break;
                }
                break;
        }
    }

    /**
     * Concatenates the hidden stems of a branch, skipping empty or null slots among the first
     * three, so a branch with one hidden stem yields one character. The helper must return an
     * array of at least three entries.
     */
    public static String joinPillar(String zhi) {
        String[] wx = android.support.v4.media.session.BaziThemeHelpers.hiddenStems(zhi);
        StringBuilder m = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            String w = wx[i];
            if (!TextUtils.isEmpty(w)) m.append(w);
        }
        return m.toString();
    }

    /**
     * Adds one to the tally of the element that ZodiacUtils.elementOf names for each character,
     * ignoring results outside the five names. The tally is added to, not reset, so callers pass a
     * fresh WuxingCount.
     */
    public static void countWuxing(String wx, WuxingCount count) {
        char[] chars = wx.toCharArray();
        for (char c : chars) {
            String wuxing = ZodiacUtils.elementOf(String.valueOf(c));
            switch (wuxing) {
                case "土": count.earthCount++; break;
                case "木": count.woodCount++; break;
                case "水": count.waterCount++; break;
                case "火": count.fireCount++; break;
                case "金": count.metalCount++; break;
            }
        }
    }

    /**
     * Sets each bar to its percent and each text to the count, 个, the percent and a percent sign,
     * so a count of 2 at 25 % gives 2个25%.
     */
    public final void showWuxingCounts(WuxingCount count) {
        pbMetal.setProgress(count.metalPercent);
        pbWood.setProgress(count.woodPercent);
        pbWaterBar.setProgress(count.waterPercent);
        pbFire.setProgress(count.firePercent);
        pbEarth.setProgress(count.earthPercent);
        TextFormatter.appendAndSet(new StringBuilder().append(count.metalCount).append("个"),
                count.metalPercent, "%", metalCountView);
        TextFormatter.appendAndSet(new StringBuilder().append(count.woodCount).append("个"),
                count.woodPercent, "%", woodCountView);
        TextFormatter.appendAndSet(new StringBuilder().append(count.waterCount).append("个"),
                count.waterPercent, "%", waterCountView);
        TextFormatter.appendAndSet(new StringBuilder().append(count.fireCount).append("个"),
                count.firePercent, "%", fireCountView);
        TextFormatter.appendAndSet(new StringBuilder().append(count.earthCount).append("个"),
                count.earthPercent, "%", earthCountView);
    }

    /**
     * Builds a dialog tied to the host activity and shows it.
     */
    public final void showDetailDialog() {
        new AlertDialogBuilder(hostActivity).build().show();
    }

    /**
     * Fills the first result mode from isLazyLoad: entries 1 and 2 go to the element labels and
     * entries 3 to 5 to the three score views. Entry 6 is rendered as HTML, followed by the
     * favorable-element label and entry 0. Does nothing while isLazyLoad is null.
     */
    public final void showPillarTexts() {
        if (isLazyLoad != null) {
            tongleiWuxingView.setText(isLazyLoad[1]);
            yileiWuxingView.setText(isLazyLoad[2]);
            tongleiFenView.setText(isLazyLoad[3]);
            yileiFenView.setText(isLazyLoad[4]);
            zhongheFenView.setText(isLazyLoad[5]);
            TextFormatter.setSplitText(new StringBuilder().append((Object) AppUtils.fromHtml(isLazyLoad[6]))
                    .append("喜用五行为："), isLazyLoad[0], xiyongshenView);
        }
    }

    /**
     * After a login event, requests the user's info with the user id passed twice and
     * CallbackAdapter(5, this) as the callback. An id of 0 sends no request.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo info) {
        int userId = UserSession.instance.getUserId();
        if (userId != 0) {
            ApiClient.getInstance().getUserInfo(userId, userId, new CallbackAdapter(5, this));
        }
    }

    /**
     * Replaces the birth data with the event's values and clears the cached solar-term text and
     * tallies so they are rebuilt. It then posts a refresh and rebuilds the five report panels,
     * which read baziCalendar and lunarDate as they stand when this method runs.
     */
    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        birthYear = event.year;
        birthMonth = event.month;
        birthDay = event.day;
        birthHour = event.hour;
        birthMinute = event.minute;
        personName = event.name;
        danfu = event.danfu;
        sex = event.sex;
        longitude = event.lon;
        latitude = event.lat;
        jieqiText = null;
        wuxingCountsShishen = null;
        wuxingCountsShishi = null;
        post(new ProfileRefreshRunnable(this, 0));
        showChenguInfo();
        showGongduInfo();
        showCareerAnalysis();
        showHealthAnalysis();
        showLoveAnalysis();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Posts a refresh runnable each time the fragment becomes visible; becoming hidden does
     * nothing.
     */
    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            post(new ProfileRefreshRunnable(this, 0));
        }
    }
}
