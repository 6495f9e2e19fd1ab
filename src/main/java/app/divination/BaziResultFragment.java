package app.divination;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.LiuRiBean;
import com.torlevo.five.model.LiuShiBean;
import com.torlevo.five.model.LiuYueBean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.CharTable;
import com.torlevo.five.util.ChartClickListener;
import com.torlevo.five.util.LiuClickListener;
import com.torlevo.five.util.LuckCycleClickListener;
import com.torlevo.five.util.TimeSlotClickListener;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

import app.user.UserSession;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bazi2.ShenShaRules;
import org.greenrobot.eventbus.Subscribe;
import app.calc.ZodiacUtils;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import app.ui.ViewClickListener;
import app.clicks.ClickRouter;
import androidx.core.content.ContextCompat;
import app.base2.TextFormatter;
import com.nlf.calendar.eightchar.LiuNian;
import com.nlf.calendar.eightchar.DaYun;
import com.nlf.calendar.eightchar.LiuYue;
import com.nlf.calendar.eightchar.XiaoYun;
import com.nlf.calendar.eightchar.Yun;
import app.relation.HeTongUtil;
import tips.TipsClickListener;

public class BaziResultFragment extends LazyLoadFragment {


    /**
     * True shows the luck, year, month and day pillar cards and the llIsAll block; false keeps
     * only the natal chart card. The fill methods also read it to decide whether the month, day
     * and hour cards are visible.
     */
    public boolean isAll = false;
    /**
     * Birth inputs as strings. The defaults hold only until initView reads a non-null arguments
     * bundle; Bundle.getString returns null for an absent key, so a missing key replaces the
     * default with null.
     */
    public String mYears = "2017", mMonths = "10", mDays = "18", mHours = "12", mMinutes = "18", mName = "", mSex = "男";
    /**
     * sexType is 1 for male and 0 for female per showResult's Javadoc; any other value gets the
     * male luck direction and 元男 label but no gender word in the summary. It is only written by
     * showResult from its parameter.
     */
    public int sexType = 1, mDanfu;
    public String mLon = "", mLat = "";
    public LinearLayout llContent;
    public TextView btnShare, tvBzwxgs, tvXiyongWuxing;
    public RoundLinearLayout llMingpan;
    public LinearLayout llNianzhu, llYuezhu, llRizhu, llShizhu, llDayun, llLiunian, llLiuyue, llLiuri, llLiushi;
    public TintTextView tvDayun, tvTheme;
    public TextView tvZysmSui;
    public ImageView imgZysmToday;
    /**
     * Chip containers for stem and branch relations; showResult clears and refills them on every
     * render.
     */
    public FlexboxLayout llLyTianGan, llLyDizhi;
    public FlexboxLayout llLyTianGanYs, llLyDizhiYs;



    public Solar mSolar;//公历对象
    public Lunar mLunar;//农历对象
    public EightChar eightChar;//八字
    /**
     * All four part arrays are filled by showResult in year, month, day, hour order, and the natal
     * pillar cards read index 0 to 3 for the matching pillar.
     */
    public String[] solarParts;//公历年月日时
    public String[] lunarParts;//农历年月日时
    /**
     * Each entry is stem followed by branch; the month, day and hour rows take the first character
     * of entry 2, the day stem, as the reference for their ten-god lookups.
     */
    public String[] ganZhiParts;//八字
    /**
     * Each entry is the element string of one pillar; showResult takes the first character of
     * entry 2 as the day-stem element and tallies every character across all four.
     */
    public String[] wuXingParts;//年月日时五行
    public String benMing;//本命
    public FrameLayout flIsAllVip;
    public LinearLayout llIsAll, llBaziHead;
    public RoundLinearLayout llWuxingColor;
    public TextView btnShareAll, tvWuxingColor, tvWuxingNumber, tvWuxingFangwei;
    public LinearLayout llXingge, hlDayun, hlLiuNian, hlLiuYue, hlLiuRi, hlLiuShi;
    public TintTextView tvTuJie, tvFuzhu;
    public ImageView imgGuanxi;
    public TextView btnGuanxi, tvShengShaLeft, tvWuxing1, tvWuxing2, tvWuxing3, tvWuxing4, tvWuxing5;
    public HorizontalScrollView svLiuYue, svLiuRi, svLiuShi;
    public LinearLayout llBaziLiutong, llBaziGeju, llBaziWangshuai;
    /**
     * Pixel height of a pillar's 神煞 text when shown collapsed. It stays 70 until initView replaces
     * it with 43 dp converted to pixels, so cards built before initView use the raw 70.
     */
    public int shenShaHeight = 70;
    /**
     * Inserted as its own line below the solar date in the summary, but only when non-empty.
     */
    public String extraDateText = "";
    public TextView btnGuanxi2;

    public RespLogin respLogin;
    public RespLogin.LoginBean loginBean;
    public RoundTextView tvLuckY, tvLuckM, tvLuckD;
    /**
     * Stem-branch of the luck or small-luck, year and month card last built by createPillarView;
     * each new card of that kind overwrites the matching field.
     */
    public String daYunGanZhi, liuNianGanZhi, liuYueGanZhi;
    /**
     * Today's lunar year, month and day, set in showResult. currentMonth has its sign removed so a
     * leap month, which the library reports as negative, compares equal to the plain month number.
     * Every row uses these to pick its highlighted entry.
     */
    public int currentYear, currentMonth, currentDay;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Luck periods from the last showResult, assigned in the same expression that passes them to
     * fillDaYun.
     */
    public DaYun[] daYunArray;
    /** The 大运 whose 流年 are listed. */
    public DaYun liuNianDaYun;
    /**
     * Small-luck entries. fillDaYun sets this only when the selected luck period has an empty
     * stem-branch, and fillLiuNian reads it in that case to put a 小运 card in llDayun.
     */
    public XiaoYun[] xiaoYunArray;

    @Override
    public final int getLayoutId() {
        // The layout must contain every id that initView looks up, because the fields are used
        // later without null checks.
        return R.layout.fragment_result_xtmp;
    }


    @Override
    public final void initView() {
        // With no arguments the field defaults stay. getBoolean and getInt fall back to false and
        // 0 for missing keys.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isAll = bundle.getBoolean("isALL");
            mYears = bundle.getString("years");
            mMonths = bundle.getString("months");
            mDays = bundle.getString("days");
            mHours = bundle.getString("hours");
            mMinutes = bundle.getString("minutes");
            mDanfu = bundle.getInt("danfu");
            mName = bundle.getString("mName");
            mSex = bundle.getString("mSex");
            mLon = bundle.getString("lon");
            mLat = bundle.getString("lat");
        }

        // Must run before any pillar card is built, since createPillarView uses this height for
        // collapsed 神煞 text.
        shenShaHeight = AppUtils.dp2px(hostActivity, 43);


        // Each view is looked up once here and cached in a field; llBottom and llYears are only
        // held as locals.
        llContent = (LinearLayout) getViewById(R.id.llContent);
        btnShare = (TextView) getViewById(R.id.btnShare);
        tvBzwxgs = (TextView) getViewById(R.id.tv_bzwxgs);
        tvXiyongWuxing = (TextView) getViewById(R.id.tvXiyongWuxing);
        llMingpan = (RoundLinearLayout) getViewById(R.id.llMingpan);
        llNianzhu = (LinearLayout) getViewById(R.id.llNianzhu);
        llYuezhu = (LinearLayout) getViewById(R.id.llYuezhu);
        llRizhu = (LinearLayout) getViewById(R.id.llRizhu);
        llShizhu = (LinearLayout) getViewById(R.id.llShizhu);
        llDayun = (LinearLayout) getViewById(R.id.llDayun);
        llLiunian = (LinearLayout) getViewById(R.id.llLiunian);
        llLiuyue = (LinearLayout) getViewById(R.id.llLiuyue);
        llLiuri = (LinearLayout) getViewById(R.id.llLiuri);
        llLiushi = (LinearLayout) getViewById(R.id.llLiushi);
        tvDayun = (TintTextView) getViewById(R.id.tvDayun);
        tvZysmSui = (TextView) getViewById(R.id.tvZysmSui);
        imgZysmToday = (ImageView) getViewById(R.id.imgZysmToday);
        llLyTianGan = (FlexboxLayout) getViewById(R.id.llLyTianGan);
        llLyDizhi = (FlexboxLayout) getViewById(R.id.llLyDizhi);
        tvTheme = (TintTextView) getViewById(R.id.tvTheme);
        flIsAllVip = (FrameLayout) getViewById(R.id.flIsAllVip);
        llIsAll = (LinearLayout) getViewById(R.id.llIsAll);
        llBaziHead = (LinearLayout) getViewById(R.id.llBaziHead);
        llWuxingColor = (RoundLinearLayout) getViewById(R.id.llWuxingColor);
        tvWuxingColor = (TextView) getViewById(R.id.tv_wuxing_color);
        tvWuxingNumber = (TextView) getViewById(R.id.tv_wuxing_number);
        tvWuxingFangwei = (TextView) getViewById(R.id.tv_wuxing_fangwei);
        llXingge = (LinearLayout) getViewById(R.id.llXingge);
        tvTuJie = (TintTextView) getViewById(R.id.tvTuJie);
        tvFuzhu = (TintTextView) getViewById(R.id.tvFuzhu);

        imgGuanxi = (ImageView) getViewById(R.id.imgGuanxi);
        btnGuanxi = (TextView) getViewById(R.id.btnGuanxi);
        tvShengShaLeft = (TextView) getViewById(R.id.tvShengShaLeft);

        btnShareAll = (TextView) getViewById(R.id.btnShareAll);

        hlDayun = (LinearLayout) getViewById(R.id.hlDayun);
        hlLiuNian = (LinearLayout) getViewById(R.id.hlLiuNian);
        hlLiuYue = (LinearLayout) getViewById(R.id.hlLiuYue);
        hlLiuRi = (LinearLayout) getViewById(R.id.hlLiuRi);
        hlLiuShi = (LinearLayout) getViewById(R.id.hlLiuShi);

        tvWuxing1 = (TextView) getViewById(R.id.tvWuxing1);
        tvWuxing2 = (TextView) getViewById(R.id.tvWuxing2);
        tvWuxing3 = (TextView) getViewById(R.id.tvWuxing3);
        tvWuxing4 = (TextView) getViewById(R.id.tvWuxing4);
        tvWuxing5 = (TextView) getViewById(R.id.tvWuxing5);

        svLiuYue = (HorizontalScrollView) getViewById(R.id.svLiuYue);
        svLiuRi = (HorizontalScrollView) getViewById(R.id.svLiuRi);
        svLiuShi = (HorizontalScrollView) getViewById(R.id.svLiuShi);

        LinearLayout llBottom = (LinearLayout) getViewById(R.id.llBottom);
        llBaziLiutong = (LinearLayout) getViewById(R.id.llBaziLiutong);//八字流通
        llBaziGeju = (LinearLayout) getViewById(R.id.llBaziGeju);//八字格局
        llBaziWangshuai = (LinearLayout) getViewById(R.id.llBaziWangshuai);//八字旺衰

        llLyTianGanYs = (FlexboxLayout) getViewById(R.id.llLyTianGanYs);
        llLyDizhiYs = (FlexboxLayout) getViewById(R.id.llLyDizhiYs);

        btnGuanxi2 = (TextView) getViewById(R.id.btnGuanxi2);

        LinearLayout llYears = (LinearLayout) getViewById(R.id.llYears);
        tvLuckY = (RoundTextView) getViewById(R.id.tvLuckY);
        tvLuckM = (RoundTextView) getViewById(R.id.tvLuckM);
        tvLuckD = (RoundTextView) getViewById(R.id.tvLuckD);


        // MenuClickListener is shared by several views and told apart by its integer code.
        // createPillarView reads tvShengShaLeft's text and uses wrap-content 神煞 height when it
        // contains ↑, the fixed height otherwise.
        tvShengShaLeft.setOnClickListener(new MenuClickListener(this, 0x1));

        flIsAllVip.setOnClickListener(new MenuClickListener(this, 0x2));
        btnShareAll.setOnClickListener(new MenuClickListener(this, 0x3));
        tvTuJie.setOnClickListener(new MenuClickListener(this, 0x4));
        tvFuzhu.setOnClickListener(new MenuClickListener(this, 0x5));

        // The three luck shortcut buttons each get their own listener class holding this fragment.
        tvLuckY.setOnClickListener(new BirthdayShareClickListener(this));
        tvLuckM.setOnClickListener(new ShareClickListener(this));
        tvLuckD.setOnClickListener(new RecordDialogClickListener(this));

    }

    /**
     * Refreshes user info after a login event. A user id of 0 skips the request; otherwise the
     * same id is passed as both arguments and the callback holds this fragment.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        int id = UserSession.INSTANCE.getUserId();
        if (id != 0) {
            ApiClient.getInstance().getUserInfo(id, id, new RefreshLoginCallback(this));
        }
    }

    @Override
    public final void onLazyVisible(boolean visible) {
        // A render is posted every time the fragment becomes visible, not only the first; becoming
        // hidden does nothing.
        if (visible) {
            post(new BaziRenderer(this, 1));
        }
    }

    /**
     * Replaces every birth field, including mSex, with the event's values and posts the same
     * render as onLazyVisible. sexType is not read from the event; showResult sets it from its
     * parameter.
     */
    @Subscribe
    public void onEventMainThread(ProfileEvent profileEvent) {
        mYears = profileEvent.year;
        mMonths = profileEvent.month;
        mDays = profileEvent.day;
        mHours = profileEvent.hour;
        mMinutes = profileEvent.minute;
        mDanfu = profileEvent.danfu;
        mName = profileEvent.name;
        mSex = profileEvent.sex;
        mLon = profileEvent.lon;
        mLat = profileEvent.lat;
        post(new BaziRenderer(this, 1));
    }

    /**
     * 显示个排盘数据
     *
     * @param inflater 布局解析成view
     * @param name     姓名
     * @param years    公历年
     * @param months   公历月
     * @param days     公历日
     * @param hours    公历时
     * @param minute   公历分
     * @param sexType  性别（1男性，0女性）
     */
   public final void showResult(FragmentActivity activity, LayoutInflater inflater, String name, int years, int months, int days, int hours, int minute, int sexType, String extraInfo) {
        // Caches the inflater because createPillarView inflates through the field, and sets
        // sexType before any card is built, since the luck direction, summary and 神煞 rules read
        // it. mSolar, mLunar and eightChar must already be set; they are read without null checks.
        this.inflater = inflater;
        this.sexType = sexType;

        // llMingpan is visible in both branches. isAll only decides the luck, year, month and day
        // cards and the llIsAll block; llLiushi is left to fillLiuShi.
        if (isAll) {
            llMingpan.setVisibility(View.VISIBLE);
            llDayun.setVisibility(View.VISIBLE);
            llLiunian.setVisibility(View.VISIBLE);
            llLiuyue.setVisibility(View.VISIBLE);
            llLiuri.setVisibility(View.VISIBLE);

            llIsAll.setVisibility(View.VISIBLE);
        } else {
            llMingpan.setVisibility(View.VISIBLE);
            llDayun.setVisibility(View.GONE);
            llLiunian.setVisibility(View.GONE);
            llLiuyue.setVisibility(View.GONE);
            llLiuri.setVisibility(View.GONE);
            llIsAll.setVisibility(View.GONE);
        }


        tvTheme.setOnClickListener(new ViewClickListener(0x1b, activity));
        // LuopanClickListener codes 0 to 3 separate btnShare, imgGuanxi, btnGuanxi and btnGuanxi2.
        btnShare.setOnClickListener(new LuopanClickListener(this, activity, 0));

        // Solar date line in HTML. With minute 0 the minutes are dropped, e.g. 1990, 5, 3, 8, 0
        // gives 阳历：1990年5月3日8时 where a non-zero minute would add its value and 分.
        String solarText = "<strong>阳历：</strong>" + years + "年"
                + months + "月" + days + "日" + hours + "时" + minute + "分";
        if (minute == 0) {
            solarText = new StringBuffer()
                    .append("<strong>阳历：</strong>")
                    .append(years).append("年")
                    .append(months).append("月")
                    .append(days).append("日")
                    .append(hours).append("时").toString();
        }

        String n_year = eightChar.getYearNaYin();
        String n_month = eightChar.getMonthNaYin();
        String n_day = eightChar.getDayNaYin();
        String n_time = eightChar.getTimeNaYin();

        // lunarParts holds the lunar year, the Chinese month and day names and the hour branch;
        // each ganZhiParts entry is stem plus branch.
        solarParts = new String[]{mSolar.getYear() + "", mSolar.getMonth() + "", mSolar.getDay() + "", mSolar.getHour() + ""};
        lunarParts = new String[]{mLunar.getYear() + "", mLunar.getMonthInChinese() + "", mLunar.getDayInChinese() + "", mLunar.getTimeZhi() + ""};
        ganZhiParts = new String[]{eightChar.getYearGan() + eightChar.getYearZhi(), eightChar.getMonthGan() + eightChar.getMonthZhi(), eightChar.getDayGan() + eightChar.getDayZhi(), eightChar.getTimeGan() + eightChar.getTimeZhi()};
        wuXingParts = new String[]{eightChar.getYearWuXing(), eightChar.getMonthWuXing(), eightChar.getDayWuXing(), eightChar.getTimeWuXing()};

        // The day pillar's element string; its first character is the day stem's element, e.g. 木火
        // gives 木, and the summary prints it after 日主天干.
        char[] dayGan = wuXingParts[2].toCharArray();

        benMing = mLunar.getYearShengXiaoExact();

        //藏干
        String[] gan_zhi = eightChar.getYearHideGan().toArray(new String[eightChar.getYearHideGan().size()]);
        String[] yue_zhi = eightChar.getMonthHideGan().toArray(new String[eightChar.getMonthHideGan().size()]);
        String[] ri_zhi = eightChar.getDayHideGan().toArray(new String[eightChar.getDayHideGan().size()]);
        String[] shi_zhi = eightChar.getTimeHideGan().toArray(new String[eightChar.getTimeHideGan().size()]);

        //十神
        String[] gan_shen = eightChar.getYearShiShenZhi().toArray(new String[eightChar.getYearShiShenZhi().size()]);
        String[] yue_shen = eightChar.getMonthShiShenZhi().toArray(new String[eightChar.getMonthShiShenZhi().size()]);
        String[] ri_shen = eightChar.getDayShiShenZhi().toArray(new String[eightChar.getDayShiShenZhi().size()]);
        String[] shi_shen = eightChar.getTimeShiShenZhi().toArray(new String[eightChar.getTimeShiShenZhi().size()]);

        //来决定大运取顺推还是逆推
        Yun yunInfo;
        // Gender 1 sets the luck direction for sexType 1 and for any unknown value; only sexType 0
        // passes 0. The second argument 2 is the same in every branch.
        if (sexType == 1) {
            yunInfo = eightChar.getYun(1, 2);
        } else if (sexType == 0) {
            yunInfo = eightChar.getYun(0, 2);
        } else {
            yunInfo = eightChar.getYun(1, 2);
        }
        // A no-argument Lunar is today. The month is made non-negative so days in a leap month
        // still match the month numbers compared later.
        Lunar lunarDate = new Lunar();//今天
        currentYear = lunarDate.getYear();
        currentMonth = Math.abs(lunarDate.getMonth());
        currentDay = lunarDate.getDay();

        float jin = 0f, mu = 0f, shui = 0f, huo = 0f, tu = 0f;
        // Concatenates the four pillar element strings and counts each character into one of five
        // tallies, skipping anything outside 金木水火土; e.g. 金水, 土土, 木火, 水木 give 金1, 木2, 水2, 火1, 土2.
        String pan = wuXingParts[0] + wuXingParts[1] + wuXingParts[2] + wuXingParts[3];
        char[] wuxingChars = pan.toCharArray();
        for (int j = 0; j < wuxingChars.length; j++) {
            if (("" + wuxingChars[j]).equals("火")) {
                huo++;
            } else if (("" + wuxingChars[j]).equals("金")) {
                jin++;
            } else if (("" + wuxingChars[j]).equals("木")) {
                mu++;
            } else if (("" + wuxingChars[j]).equals("水")) {
                shui++;
            } else if (("" + wuxingChars[j]).equals("土")) {
                tu++;
            }
        }
        // Text printed between 生于 and 季 in the summary, computed from the raw birth year, month
        // and day arguments.
        String jieqi = androidx.work.MiscUtils.getTermPhrase(years, months, days);
        // Full age (周岁), nominal age (虚岁) and elapsed-time text, each measured from the solar
        // birth date to today.
        int zhouSui = AppUtils.getFullAge(mSolar.toYmd(), AppUtils.getToday());
        int xuSui = AppUtils.getNominalAge(mSolar.toYmd(), AppUtils.getToday());
        String livedTime = AppUtils.getBornText(mSolar.toYmd(), AppUtils.getToday());

        //姓名及每个字的五行
        StringBuffer nameBuffer = new StringBuffer();
        // Skipped for a null or empty name. split("") gives one string per character; each becomes
        // a font tag colored by its element, with ， after every tag but the last. A two-character
        // name gives two tags separated by one comma, closed by ]<br>.
        if (!TextUtils.isEmpty(name)) {
            nameBuffer.append("<strong>姓名：</strong>" + name + "  ");
            nameBuffer.append("五行属性：[");
            String[] nameChars = name.split("");
            for (int k = 0; k < nameChars.length; k++) {
                if (k == nameChars.length - 1) {
                    nameBuffer.append("<font color=\"" + ZodiacUtils.getHexColor(CharTable.getElement(nameChars[k])) + "\">"
                            + CharTable.getElement(nameChars[k]) + " </font>");
                } else {
                    nameBuffer.append("<font color=\"" + ZodiacUtils.getHexColor(CharTable.getElement(nameChars[k])) + "\">"
                            + CharTable.getElement(nameChars[k]) + " </font>，");
                }
            }
            nameBuffer.append("]<br>");
        }
        StringBuffer infoBuffer = new StringBuffer();
        // sexType 1 writes 男 and 0 writes 女; any other value leaves out the gender word. The name
        // block, zodiac animal, day-stem element and season text follow in every branch.
        String genderText = this.sexType == 1
                ? nameBuffer.toString() + "<strong>性别：</strong>男，本命属" + benMing
                + "、日主天干" + dayGan[0] + "、生于" + jieqi + "季。<br>"
                : this.sexType == 0
                ? nameBuffer.toString() + "<strong>性别：</strong>女，本命属" + benMing
                + "、日主天干" + dayGan[0] + "、生于" + jieqi + "季。<br>"
                : nameBuffer.toString() + "<strong>性别：</strong>本命属" + benMing
                + "、日主天干" + dayGan[0] + "、生于" + jieqi + "季。<br>";
        String ageText = new StringBuilder().append(solarText).append(" <br>")
                .append(!TextUtils.isEmpty(extraDateText) ? extraDateText + " <br>" : "")
                .append("<strong>年龄：</strong>").append(xuSui).append("虚岁，").append(zhouSui)
                .append("周岁，已出生").append(livedTime).append("。").toString();
        // The summary HTML is set on tvBzwxgs and the view is then hidden, so the text stays on
        // the view without being shown.
        TextFormatter.setHtmlText(infoBuffer.append(genderText).append(ageText), tvBzwxgs);
        tvBzwxgs.setVisibility(View.GONE);
        // Index 0 holds the favourable element name and index 1 the HTML for its label. An empty
        // element hides the label and leaves tvTheme's text and color as they were.
        String[] xiyong = ZodiacUtils.getFieldTexts(years + "", months + "", days + "", hours + "", minute + "");
        String s1 = xiyong[0]; //金木水火土
        String sy = xiyong[1];
        if (!TextUtils.isEmpty(s1)) {
            tvXiyongWuxing.setVisibility(View.VISIBLE);
            tvXiyongWuxing.setText(AppUtils.fromHtml(sy));
            tvXiyongWuxing.setOnClickListener(new AlertClickListener(this, years, days, months, hours, minute, extraInfo, name, activity));
            tvTheme.setText("定制专属APP主题为：喜" + s1 + "色");
            // Picks the theme color resource for the element; any other string keeps tvTheme's
            // current color although its text was already set.
            switch (s1) {
                case "土":
                    tvTheme.setTextColor(ContextCompat.getColor(activity, R.color.tu));
                    break;
                case "木":
                    tvTheme.setTextColor(ContextCompat.getColor(activity, R.color.mu));
                    break;
                case "水":
                    tvTheme.setTextColor(ContextCompat.getColor(activity, R.color.shui));
                    break;
                case "火":
                    tvTheme.setTextColor(ContextCompat.getColor(activity, R.color.huo));
                    break;
                case "金":
                    tvTheme.setTextColor(ContextCompat.getColor(activity, R.color.jin));
                    break;
                default:
                    break;
            }
        } else {
            tvXiyongWuxing.setVisibility(View.GONE);
        }

        //天干合冲
        ArrayList<String> tgList = HeTongUtil.getRelations(eightChar.getYearGan() + eightChar.getMonthGan() + eightChar.getDayGan() + eightChar.getTimeGan(), "tg");
        //末尾添加<br>换行
        StringBuffer tgBuff = new StringBuffer();
        // Relation strings are split at the full-width colon ：. Every string, duplicates included,
        // goes into tgBuff for the detail listener, but a chip is added only for a non-blank part
        // after the colon that has not been seen before. Strings containing 合 or 会 get the he
        // layout, all others the chong layout.
        HashSet<String> tgSet = new HashSet<>();
        // Cleared first so a repeated render does not stack chips from an earlier chart.
        llLyTianGan.removeAllViews();
        for (String s : tgList) {
            tgBuff.append(s + "<br>");
            String[] temp_array = s.split("：");
            if (temp_array.length >= 2) {
                String second = temp_array[1];
                if (second != null && !second.trim().isEmpty()) {
                    String temp = temp_array[1].trim();
                    //防止重复的关系导致布局重复
                    if (tgSet.contains(temp)) {
                        continue;
                    }
                    tgSet.add(temp);
                    if (!s.contains("合") && !s.contains("会")) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_chong, null);
                        ((TextView) itemView.findViewById(R.id.tvChong)).setText(temp);
                        llLyTianGan.addView(itemView);
                        continue;
                    }
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_he, null);
                    ((TextView) itemView.findViewById(R.id.tvHe)).setText(temp);
                    llLyTianGan.addView(itemView);
                }
            }
        }
        llLyTianGan.setOnClickListener(new RelationTextClickListener(activity, tgBuff, 0));

        //地支合冲
        ArrayList<String> dzList = HeTongUtil.getRelations(eightChar.getYearZhi() + eightChar.getMonthZhi() + eightChar.getDayZhi() + eightChar.getTimeZhi(), "dz");
        // Same parsing as the stem block, over the four branches, with its own set, so a pair seen
        // among the stems does not suppress a branch chip.
        StringBuffer dizhiSB = new StringBuffer();
        HashSet<String> dzSet = new HashSet<>();
        llLyDizhi.removeAllViews();
        for (String s : dzList) {
            dizhiSB.append(s + "<br>");
            String[] temp_array = s.split("：");
            if (temp_array.length >= 2) {
                String second = temp_array[1];
                if (second != null && !second.trim().isEmpty()) {
                    String temp = temp_array[1].trim();
                    if (dzSet.contains(temp)) {
                        continue;
                    }
                    dzSet.add(temp);
                    if (!s.contains("合") && !s.contains("会")) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_chong, null);
                        ((TextView) itemView.findViewById(R.id.tvChong)).setText(temp);
                        llLyDizhi.addView(itemView);
                        continue;
                    }
                    View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_item_he, null);
                    ((TextView) itemView.findViewById(R.id.tvHe)).setText(temp);
                    llLyDizhi.addView(itemView);
                }
            }
        }
        llLyDizhi.setOnClickListener(new RelationTextClickListener(activity, dizhiSB, 1));
        imgGuanxi.setOnClickListener(new LuopanClickListener(this, activity, 1));
        btnGuanxi.setOnClickListener(new LuopanClickListener(this, activity, 2));
        btnGuanxi2.setOnClickListener(new LuopanClickListener(this, activity, 3));

        //四柱
        llNianzhu.removeAllViews();
        // Each natal container holds exactly one card, so it is emptied before adding. The titles
        // must equal 年柱, 月柱, 日柱 and 时柱 for createPillarView to assign pillar types 1 to 4 to the
        // 神煞 rules.
        llYuezhu.removeAllViews();
        llRizhu.removeAllViews();
        llShizhu.removeAllViews();
        llNianzhu.addView(createPillarView("年柱", solarParts[0] + "", lunarParts[0] + "",
                eightChar.getYearGan() + eightChar.getYearZhi()));
        llYuezhu.addView(createPillarView("月柱", solarParts[1] + "月", lunarParts[1] + "月",
                eightChar.getMonthGan() + eightChar.getMonthZhi()));
        llRizhu.addView(createPillarView("日柱", solarParts[2] + "日", lunarParts[2] + "",
                eightChar.getDayGan() + eightChar.getDayZhi()));
        llShizhu.addView(createPillarView("时柱", solarParts[3] + "时", lunarParts[3] + "时",
                eightChar.getTimeGan() + eightChar.getTimeZhi()));

        //起运
        tvDayun.setText("起运：出生后" + yunInfo.getStartYear() + "年" + yunInfo.getStartMonth()
                + "月" + yunInfo.getStartDay() + "天" + yunInfo.getStartHour()
                + "时起运？\n时间：" + yunInfo.getStartSolar().toYmdHms());
        // The text above gives the luck start as years, months, days and hours after birth plus
        // the solar moment from yunInfo.
        tvDayun.setOnClickListener(new TipsClickListener(16));
        // Stores the luck periods and builds the luck row, which cascades into the year, month,
        // day and hour rows for the entries matching today.
        fillDaYun(inflater, daYunArray = yunInfo.getDaYun());
        imgZysmToday.setOnClickListener(new ClickRouter(this, inflater, 23));
        // Queues a delayed scroll; createPillarView queues one more for each luck, small-luck,
        // year and month card built during the cascade.
        scrollToCurrent();
    }

    /**
     * 大运
     *
     * @param inflater  布局解析成view
     * @param daYunItem 大运数据
     */
    public final void fillDaYun(LayoutInflater inflater, DaYun[] daYunItem) {
        // A null array leaves the row as it was. The first period whose start-to-end years include
        // currentYear is selected, else index 0; e.g. periods 2015–2024 and 2025–2034 with
        // currentYear 2025 select index 1.
        if (daYunItem == null)
            return;
        hlDayun.removeAllViews();
        int selectedLiuNian = 0;
        for (int i = 0; i < daYunItem.length; i++) {
            DaYun item = daYunItem[i];
            int start = item.getStartYear();
            int end = item.getEndYear();
            if (currentYear >= start && currentYear <= end) {
                selectedLiuNian = i;
                break;
            }
        }
        // One-element array so every item's LuckCycleClickListener shares the same selected index
        // and can change it.
        final int[] selectedDaYun = {selectedLiuNian};
        for (int k = 0; k < daYunItem.length; k++) {
            DaYun item = daYunItem[k];
            // Null entries are skipped but still count toward k, so view positions follow the
            // array indices only when no entry is null.
            if (item == null)
                continue;

            View viewDayunItem = inflater.inflate(R.layout.list_item_dayun, null);

            RelativeLayout rlItem = (RelativeLayout) viewDayunItem.findViewById(R.id.llItem);

            TextView tvNian = (TextView) viewDayunItem.findViewById(R.id.tvNian);
            TextView tvSui = (TextView) viewDayunItem.findViewById(R.id.tvSui);
            TextView tvshiSheng = (TextView) viewDayunItem.findViewById(R.id.tvShiSheng);
            TextView tvshiShengZhi = (TextView) viewDayunItem.findViewById(R.id.tvShiShengZhi);

            LinearLayout llBazi = (LinearLayout) viewDayunItem.findViewById(R.id.llBazi);
            TextView tvTianGan = (TextView) viewDayunItem.findViewById(R.id.tvTiangan);
            TextView tvDiZhi = (TextView) viewDayunItem.findViewById(R.id.tvDizhi);

            LinearLayout llShiSheng = (LinearLayout) viewDayunItem.findViewById(R.id.llShiSheng);
            TintTextView tvDishi = (TintTextView) viewDayunItem.findViewById(R.id.tvDishi);

            // The selected period gets the outline and its card in llDayun, then its year row is
            // built. A period with an empty stem-branch shows its first small-luck entry as 小运
            // instead, and only that path updates xiaoYunArray.
            if (k == selectedDaYun[0]) {
                rlItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                if (!TextUtils.isEmpty(item.getGanZhi())) {
                    llDayun.removeAllViews();
                    llDayun.addView(createPillarView("大运", item.getStartYear() + "起",
                            "到" + item.getEndYear(), item.getGanZhi()));

                } else {
                    xiaoYunArray = item.getXiaoYun();
                    if (xiaoYunArray != null
                            && xiaoYunArray.length > 0) {
                        XiaoYun temp = xiaoYunArray[0];
                        String a = temp.getGanZhi();
                        if (!TextUtils.isEmpty(a)) {
                            llDayun.removeAllViews();
                            llDayun.addView(createPillarView("小运", temp.getYear() + "",
                                    temp.getYear() + "", temp.getGanZhi()));
                        }
                    }
                }

                // Runs inside the loop, so the year row and all rows below it are built before the
                // remaining luck items are added.
                fillLiuNian(inflater, item.getLiuNian(), item.getXiaoYun(), item);
            } else {
                rlItem.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }

            tvNian.setText(String.valueOf(item.getStartYear()));
            tvSui.setText(item.getStartAge() + "岁");
            tvNian.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvSui.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvshiSheng.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvshiShengZhi.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));

            // Ten-god of the stem and of the branch against the natal day stem, plus the growth
            // stage of the branch. A stem-branch shorter than two characters leaves the texts
            // blank and passes empty ten-gods to the listener.
            String dayungangzhi = item.getGanZhi();
            String tempDaYunN = "", tempDaYunLP = "";
            if (!TextUtils.isEmpty(dayungangzhi) && dayungangzhi.length() > 1) {
                tempDaYunN = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), dayungangzhi.substring(0, 1));
                tempDaYunLP = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), (dayungangzhi.substring(1, 2)));
                tvTianGan.setText(dayungangzhi.substring(0, 1));
                tvDiZhi.setText(dayungangzhi.substring(1, 2));
                tvTianGan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), dayungangzhi.substring(0, 1)));
                tvDiZhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), dayungangzhi.substring(1, 2)));

                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), dayungangzhi.substring(1, 2)));

            } else {
                tvTianGan.setText("");
                tvDiZhi.setText("");
                tvDishi.setText("");
            }
            tvshiSheng.setText(tempDaYunN);
            tvshiShengZhi.setText(tempDaYunLP);

            rlItem.setOnClickListener(new LuckCycleClickListener(this, k, selectedDaYun, tempDaYunN, tempDaYunLP, daYunItem, item, inflater, 1));
            hlDayun.addView(viewDayunItem);
        }
    }

    /**
     * Posts a BaziRenderer with argument 0 to run 500 ms later. It is called from showResult and
     * again by createPillarView for each luck, small-luck, year and month card, so one render
     * queues several of these posts.
     */
    public final void scrollToCurrent() {
        //延迟500毫秒执行
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new BaziRenderer(this, 0), 500L);
    }

    /**
     * 生成一柱的视图
     *
     * @param title           例如大运、流日、流年
     * @param mingliDate      公历日期
     * @param nonglidate      农历日期
     * @param changje_changci 干支
     * @return 返回一个View的四柱单列
     */
    public final View createPillarView(String title, String mingliDate, String nonglidate,
                                  String changje_changci) {
        // Inflates through the cached inflater field, so showResult must have set it first.
        // changje_changci needs at least two characters, stem first and branch second, because the
        // substring calls below read both.
        View view = inflater.inflate(R.layout.view_pan2_bazi_item, null);
        TextView mTvTitle = (TextView) view.findViewById(R.id.tvTitle);//标题，如年柱……
        TextView mTvMingliDate = (TextView) view.findViewById(R.id.tvGongli);//公历日期
        TextView mTvNonglidate = (TextView) view.findViewById(R.id.tvNongli);//农历日期

        TextView mTvShengshengan = (TextView) view.findViewById(R.id.tvshishenggan);//十神名

        TextView mTvGan = (TextView) view.findViewById(R.id.tvGan);//天干
        ImageView mImgGanwuxing = (ImageView) view.findViewById(R.id.imgGanwuxing);
        TextView mTvZhi = (TextView) view.findViewById(R.id.tvZhi);
        ImageView mImgZhiwuxing = (ImageView) view.findViewById(R.id.imgZhiwuxing);

        TextView mTvZangGan = (TextView) view.findViewById(R.id.tvZanggan);//藏干
        TextView mTvZhiSheng = (TextView) view.findViewById(R.id.tvZhisheng);

        TextView mTvDishi = (TextView) view.findViewById(R.id.tvDishi);

        TextView mTvKongWang = (TextView) view.findViewById(R.id.tvKongwang);

        TextView mTvNayin = (TextView) view.findViewById(R.id.tvNayin);
        TextView mTvShengSha = (TextView) view.findViewById(R.id.tvShengsha);

        //如果是年柱，月柱，日柱与时柱，则加载颜色不同
        if (!title.contains("年柱") && !title.contains("月柱") && !title.contains("日柱") && !title.contains("时柱")) {
            mTvTitle.setTextColor(0xFF6F4105);
        } else {
            mTvTitle.setTextColor(0xFF000000);
        }
        mTvTitle.setText(title.concat(""));

        int whichChooseZhuType = 0;

        // Ten-god of this stem against the natal day stem; on the day pillar the label is later
        // replaced by 元男 or 元女.
        String shishenGAN = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), changje_changci.substring(0, 1));
        mTvShengshengan.setText(shishenGAN);//配置十神
        mTvShengshengan.setOnClickListener(new EventItemClickListener(this, shishenGAN, 0));

        // The loop reads slots 0 to 2 of the hidden stems and skips empty ones. Each present stem
        // adds a colored line to the hidden-stem text and its ten-god to the second text, so three
        // hidden stems give three lines in each.
        String[] hideGanString = android.support.v4.media.session.BaziThemeHelpers.hiddenStems(changje_changci.substring(1, 2));

        StringBuffer sbHideGan = new StringBuffer();
        StringBuffer sbShiSheng = new StringBuffer();
        for (int i = 0; i < 3; i++) {
            if (!TextUtils.isEmpty(hideGanString[i])) {
                sbHideGan.append("<font color= '" +
                        ZodiacUtils.getHexColor(hideGanString[i])
                        + "'>")
                        .append(hideGanString[i])
                        .append("</font><br>");

                sbShiSheng.append(android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), hideGanString[i]).concat("<br>"));
            }
        }
        // Cutting at the last <br> removes the break that follows the final line.
        mTvZangGan.setText(AppUtils.fromHtml(sbHideGan.toString().substring(0, sbHideGan.toString().lastIndexOf("<br>"))));
        mTvZhiSheng.setText(AppUtils.fromHtml(sbShiSheng.toString().substring(0, sbShiSheng.toString().lastIndexOf("<br>"))));

        mTvZhiSheng.setOnClickListener(new DetailDialogClickListener(this, hideGanString, 0));

        // The day pillar's stem and branch are drawn bold italic to set it apart from the others.
        if (!TextUtils.isEmpty(title) && title.contains("日柱")) {
            mTvGan.setTypeface(null, Typeface.BOLD | Typeface.ITALIC);//倾斜
            mTvZhi.setTypeface(null, Typeface.BOLD | Typeface.ITALIC);
        } else {
            mTvGan.setTypeface(null, Typeface.BOLD);//正常设置不倾斜
            mTvZhi.setTypeface(null, Typeface.BOLD);
        }


        String tianGan = changje_changci.substring(0, 1);
        String diZhi = changje_changci.substring(1, 2);
        mTvGan.setText(tianGan);
        mTvZhi.setText(diZhi);
        mTvGan.setTextColor(ZodiacUtils.getGanColor(hostActivity, changje_changci.substring(0, 1)));
        mTvZhi.setTextColor(ZodiacUtils.getGanColor(hostActivity, changje_changci.substring(1, 2)));
        // Element icons come from each character's element, while the text colors come from the
        // character itself.
        mImgGanwuxing.setBackgroundResource(ZodiacUtils.getWuXingDrawable(ZodiacUtils.elementOf(changje_changci.substring(0, 1))));
        mImgZhiwuxing.setBackgroundResource(ZodiacUtils.getWuXingDrawable(ZodiacUtils.elementOf(changje_changci.substring(1, 2))));

        mTvGan.setOnClickListener(new EventItemClickListener(this, shishenGAN, 1));
        mTvZhi.setOnClickListener(new DetailDialogClickListener(this, hideGanString, 1));

        String diShi = android.support.v4.media.session.BaziThemeHelpers.growthStage(this.eightChar.getDayGan(), changje_changci.substring(1, 2));
        mTvDishi.setText(diShi);
        mTvDishi.setOnClickListener(new EventItemClickListener(this, diShi, 2));
        //空亡
        String kongwang;
        // Each case group lists the ten stem-branch pairs of one 旬 of the sixty-pair cycle, and
        // the result is the two branches that 旬 leaves out; e.g. 甲子 through 癸酉 give 戌亥. Any string
        // outside the table shows empty.
        switch (changje_changci) {
            case "丁丑":
            case "乙亥":
            case "丙子":
            case "壬午":
            case "己卯":
            case "庚辰":
            case "戊寅":
            case "甲戌":
            case "癸未":
            case "辛巳":
                kongwang = "申酉";
                break;
            case "丁亥":
            case "丙戌":
            case "乙酉":
            case "壬辰":
            case "己丑":
            case "庚寅":
            case "戊子":
            case "甲申":
            case "癸巳":
            case "辛卯":
                kongwang = "午未";
                break;
            case "丁卯":
            case "乙丑":
            case "丙寅":
            case "壬申":
            case "己巳":
            case "庚午":
            case "戊辰":
            case "甲子":
            case "癸酉":
            case "辛未":
                kongwang = "戌亥";
                break;
            case "丙午":
            case "丁未":
            case "乙巳":
            case "壬子":
            case "庚戌":
            case "己酉":
            case "戊申":
            case "癸丑":
            case "甲辰":
            case "辛亥":
                kongwang = "寅卯";
                break;
            case "丁巳":
            case "乙卯":
            case "丙辰":
            case "壬戌":
            case "己未":
            case "庚申":
            case "戊午":
            case "甲寅":
            case "癸亥":
            case "辛酉":
                kongwang = "子丑";
                break;
            case "丙申":
            case "丁酉":
            case "乙未":
            case "壬寅":
            case "己亥":
            case "庚子":
            case "戊戌":
            case "甲午":
            case "癸卯":
            case "辛丑":
                kongwang = "辰巳";
                break;
            default:
                kongwang = "";
                break;
        }
        mTvKongWang.setText(kongwang);

        // Na-yin for the full stem-branch from the library's table.
        String na2 = com.nlf.calendar.util.LunarUtil.NAYIN.get(changje_changci);
        mTvNayin.setText(na2);
        mTvNayin.setOnClickListener(new EventItemClickListener(this, na2, 3));

        mTvMingliDate.setText(mingliDate);
        mTvNonglidate.setText(nonglidate);

        // Pillar type for the 神煞 rules: 1 year, 2 month, 3 day, 4 hour, and 0 for any other title.
        // Luck, small-luck, year and month titles also store their stem-branch in the matching
        // field and queue a scroll; 流日 and 流时 store nothing.
        if (title.equals("年柱")) {
            whichChooseZhuType = 1;
        } else if (title.equals("月柱")) {
            whichChooseZhuType = 2;
        } else if (title.equals("日柱")) {
            // sexType 0 shows 元女; 1 and any other value show 元男. The day card's ten-god click is
            // replaced by MenuClickListener code 0.
            mTvShengshengan.setText(sexType != 1 && sexType == 0 ? "元女" : "元男");
            mTvShengshengan.setOnClickListener(new MenuClickListener(this, 0));
            whichChooseZhuType = 3;
        } else if (title.equals("时柱")) {
            whichChooseZhuType = 4;
        } else {
            if (title.equals("小运")) {
                daYunGanZhi = changje_changci;
                scrollToCurrent();
            } else if (title.equals("大运")) {
                daYunGanZhi = changje_changci;
                scrollToCurrent();
            } else if (title.equals("流年")) {
                liuNianGanZhi = changje_changci;
                scrollToCurrent();
            } else if (title.equals("流月")) {
                liuYueGanZhi = changje_changci;
                scrollToCurrent();
            } else if (!title.equals("流日")) {
                title.equals("流时");
            }
            whichChooseZhuType = 0;
        }

        //神煞
        if (this.eightChar != null) {
            // The eight natal characters in year, month, day, hour order, stem before branch; slot
            // 8 is left null.
            String[] args = new String[9];
            args[0] = this.eightChar.getYearGan();
            args[1] = this.eightChar.getYearZhi();
            args[2] = this.eightChar.getMonthGan();
            args[3] = this.eightChar.getMonthZhi();
            args[4] = this.eightChar.getDayGan();
            args[5] = this.eightChar.getDayZhi();
            args[6] = this.eightChar.getTimeGan();
            args[7] = this.eightChar.getTimeZhi();
            // Stars for this pillar given the natal chart, a male flag that is true only for
            // sexType 1, the pillar type and the year na-yin.
            ArrayList<String> shenshaList = ShenShaRules.getStars(changje_changci, args, this.sexType == 1, whichChooseZhuType, this.eightChar.getYearNaYin());
            StringBuffer sbBuffer = new StringBuffer();
            if (shenshaList.size() > 0) {
                for (String s : shenshaList) {
                    sbBuffer.append(s + " ");
                }
            }
            // An empty star list leaves the 神煞 view untouched. Names are joined with spaces,
            // trimmed and split one per line, e.g. 天乙 and 文昌 become 天乙\n文昌.
            if (!TextUtils.isEmpty(sbBuffer.toString()) && tvShengShaLeft != null && tvShengShaLeft.getText() != null) {

                if (tvShengShaLeft.getText().toString().contains("↑")) {
                    mTvShengSha.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));//自适应高度
                } else {
                    mTvShengSha.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            shenShaHeight));//固定高度
                }

                mTvShengSha.setText(sbBuffer.toString().trim().replace(" ", "\n"));
                mTvShengSha.setOnClickListener(new ClickRouter(this, sbBuffer, 22));
            }
        }

        return view;
    }

    /**
     * 填充流年
     *
     * @param inflater     布局转换成view
     * @param liuNianItems 流年数据集
     * @param xiaoYun      小运数据集
     */
    public final void fillLiuNian(LayoutInflater inflater, final LiuNian[] liuNianItems, XiaoYun[] xiaoYun, DaYun daYun) {
        // The luck period is recorded before the null check. The method returns only when both the
        // given array and the xiaoYunArray field are null. The first entry whose year equals
        // currentYear is selected, else index 0.
        liuNianDaYun = daYun;

        if (liuNianItems == null && xiaoYunArray == null)
            return;
        hlLiuNian.removeAllViews();//移除所有的子View
        int selectedLiuNian = 0;//如果是当前时间，则是当前大运中何流年
        for (int i = 0; i < liuNianItems.length; i++) {
            LiuNian object = liuNianItems[i];
            if (object != null && object.getYear() == currentYear) {
                selectedLiuNian = i;
                break;
            }
        }
        // Shared one-element holder so each ChartClickListener can read and change the selected
        // year.
        final int[] selectedLiuNians = {selectedLiuNian};

        for (int j = 0; j < liuNianItems.length; j++) {
            LiuNian item = liuNianItems[j];
            if (item == null)
                continue;
            View viewLiunianItem = inflater.inflate(R.layout.list_item_liunian, null);

            RelativeLayout rlItem = (RelativeLayout) viewLiunianItem.findViewById(R.id.llItem);

            TextView tvNian = (TextView) viewLiunianItem.findViewById(R.id.tvNian);
            TextView tvSui = (TextView) viewLiunianItem.findViewById(R.id.tvSui);
            TextView tvShiSheng = (TextView) viewLiunianItem.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) viewLiunianItem.findViewById(R.id.tvShiShengZhi);

            LinearLayout llBazi = (LinearLayout) viewLiunianItem.findViewById(R.id.llBazi);
            TextView tvTianGan = (TextView) viewLiunianItem.findViewById(R.id.tvTiangan);
            TextView tvDiZhi = (TextView) viewLiunianItem.findViewById(R.id.tvDizhi);

            LinearLayout llShiSheng = (LinearLayout) viewLiunianItem.findViewById(R.id.llShiSheng);
            TintTextView tvDishi = (TintTextView) viewLiunianItem.findViewById(R.id.tvDishi);

            TintTextView tvXiaoYun = (TintTextView) viewLiunianItem.findViewById(R.id.tvXiaoYun);
            // The small-luck entry with the same index is shown in parentheses with stem and
            // branch colored separately; when the array is shorter, the tag is hidden.
            if (xiaoYun != null && xiaoYun.length > j) {
                String a = xiaoYun[j].getGanZhi();
                if (!TextUtils.isEmpty(a) && a.length() > 1) {
                    tvXiaoYun.setVisibility(View.VISIBLE);
                    String s1 = ZodiacUtils.getHexColor(a.substring(0, 1));
                    String s2 = ZodiacUtils.getHexColor(a.substring(1, 2));
                    tvXiaoYun.setText(AppUtils.fromHtml("(<font  color=" + s1 + ">" + a.substring(0, 1) + "</font>" +
                            "<font  color=" + s2 + ">" + a.substring(1, 2) + "</font>)"));
                }
            } else {
                tvXiaoYun.setVisibility(View.GONE);
            }

            tvNian.setText(item.getYear() + "");
            tvSui.setText(item.getAge() + "岁");

            rlItem.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            tvNian.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvSui.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvShiSheng.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));
            tvShiShengZhi.setTextColor(ContextCompat.getColor(getContext(), R.color.txtcolor));

            String liunianGangzhi = item.getGanZhi();
            String tempLiuNianN = "", tempLiuNianLP = "";
            if (!TextUtils.isEmpty(liunianGangzhi) && liunianGangzhi.length() > 1) {
                tempLiuNianN = android.support.v4.media.session.BaziThemeHelpers.tenGod(eightChar.getDayGan(), liunianGangzhi.substring(0, 1));
                tempLiuNianLP = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(eightChar.getDayGan(), liunianGangzhi.substring(1, 2));
            }
            if (!TextUtils.isEmpty(liunianGangzhi) && liunianGangzhi.length() > 1) {
                tvTianGan.setText(liunianGangzhi.substring(0, 1));
                tvDiZhi.setText(liunianGangzhi.substring(1, 2));
                tvTianGan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liunianGangzhi.substring(0, 1)));
                tvDiZhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liunianGangzhi.substring(1, 2)));
                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), liunianGangzhi.substring(1, 2)));
            }
            tvShiSheng.setText(tempLiuNianN + "");
            tvShiShengZhi.setText(tempLiuNianLP + "");
            // The selected year gets the outline, its age in tvZysmSui and its card in llLiunian.
            // When the luck period has an empty stem-branch, the small-luck entry at the same
            // index replaces the llDayun card, so that card follows the selected year. Then the
            // month row is built for this year.
            if (j == selectedLiuNians[0]) {
                rlItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                tvZysmSui.setText(item.getAge() + "岁");
                if (!TextUtils.isEmpty(item.getGanZhi())) {
                    llLiunian.removeAllViews();
                    llLiunian.addView(createPillarView("流年", item.getYear() + "",
                            item.getYear() + "", item.getGanZhi()));
                }
                if (TextUtils.isEmpty(liuNianDaYun.getGanZhi())) {
                    XiaoYun[] cycles = xiaoYunArray;
                    if (cycles != null && cycles.length > j) {
                        XiaoYun temp = cycles[j];
                        String a = temp.getGanZhi();
                        if (!TextUtils.isEmpty(a) && a.length() > 1) {
                            llDayun.removeAllViews();
                            llDayun.addView(createPillarView("小运", temp.getYear() + "", temp.getYear() + "", a));
                        }
                    }
                }

                fillLiuYue(inflater, item.getYear(), item.getLiuYue());

            }
            rlItem.setOnClickListener(new ChartClickListener(this, j, selectedLiuNians, tempLiuNianN, tempLiuNianLP, liuNianItems, inflater, 2));
            hlLiuNian.addView(viewLiunianItem);
        }
    }

    /**
     * 填充流月
     *
     * @param inflater      布局转换成view
     * @param y             流年年份
     * @param liuYueObjects 流月数据集
     */
    public final void fillLiuYue(final LayoutInflater inflater, int y, LiuYue[] liuYueObjects) {
        // A null array leaves the month row as it was.
        if (liuYueObjects == null)
            return;

        hlLiuYue.removeAllViews();
        int selectedYue = 0;
        Solar calendar = new Solar();

        for (int k = 0; k < liuYueObjects.length; k++) {
            LiuYue item = liuYueObjects[k];
            if (item == null)
                continue;

            Map<String, Solar> solarMap_jieqi = Lunar.fromYmd(y, 1, 1).getJieQiTable();
            Solar jieqi_big_tahart = solarMap_jieqi.get(LiuYueBean.JIE_QI[k]);

            // Month k runs from term JIE_QI[k] in year y's table up to JIE_QI[k1], which wraps to
            // index 0 in year y+1's table for the last month; with 12 entries, k 11 ends at
            // JIE_QI[0] of y+1. Today is selected when subtract gives 0 or more days from the
            // start and fewer than 0 from the end; no match keeps index 0.
            int k1 = (k + 1) % liuYueObjects.length;

            Map<String, Solar> solarMap_jieqi_1 = Lunar.fromYmd(k1 == 0 ? y + 1 : y, 1, 1).getJieQiTable();
            Solar jieqi_small_tahart = solarMap_jieqi_1.get(LiuYueBean.JIE_QI[k1]);

            boolean chooseJQ_b = calendar.subtract(jieqi_big_tahart) >= 0;
            boolean chooseJQ_s = calendar.subtract(jieqi_small_tahart) < 0;
            if (chooseJQ_b && chooseJQ_s) {
                selectedYue = k;
                break;
            }
        }
        final int[] selectedYues = {selectedYue};

        // Each bean keeps its term's solar date, the stem and branch ten-gods against the day
        // stem, the Chinese month name and the stem-branch. Null source entries are skipped.
        ArrayList<LiuYueBean> liuYueObjectList = new ArrayList<>();
        for (int i = 0; i < liuYueObjects.length; i++) {
            LiuYue object = liuYueObjects[i];
            if (object == null)
                continue;
            LiuYueBean liuYueObject = new LiuYueBean();

            Map<String, Solar> solarMap_jq = Lunar.fromYmd(y, 1, 1).getJieQiTable();

            Solar jieqi_tahart = solarMap_jq.get(LiuYueBean.JIE_QI[i]);
            liuYueObject.setJieQiSolar(jieqi_tahart);
            String liuyuegangzhi = object.getGanZhi();
            if (!TextUtils.isEmpty(liuyuegangzhi)) {
                String shisheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiParts[2].substring(0, 1), liuyuegangzhi.substring(0, 1));
                String shishengZhi = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiParts[2].substring(0, 1), liuyuegangzhi.substring(1, 2));

                liuYueObject.setShiSheng(shisheng);
                liuYueObject.setShiShengZhi(shishengZhi);
            }
            liuYueObject.setYue(object.getMonthInChinese() + "");
            liuYueObject.setBazi(liuyuegangzhi);
            liuYueObjectList.add(liuYueObject);
        }
        for (int j = 0; j < liuYueObjectList.size(); j++) {
            LiuYueBean item = liuYueObjectList.get(j);

            if (item == null)
                continue;
            View viewLiuyueItem = inflater.inflate(R.layout.list_item_liuyue, null);

            RelativeLayout rlItem = (RelativeLayout) viewLiuyueItem.findViewById(R.id.llItem);

            TextView tvYue = (TintTextView) viewLiuyueItem.findViewById(R.id.tvYue);

            LinearLayout llBazi = (LinearLayout) viewLiuyueItem.findViewById(R.id.llBazi);
            TextView tvTianGan = (TextView) viewLiuyueItem.findViewById(R.id.tvTiangan);
            TextView tvDiZhi = (TextView) viewLiuyueItem.findViewById(R.id.tvDizhi);

            LinearLayout llShiSheng = (LinearLayout) viewLiuyueItem.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = (TextView) viewLiuyueItem.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) viewLiuyueItem.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = (TintTextView) viewLiuyueItem.findViewById(R.id.tvDishi);

            TextView tvJieqi = (TintTextView) viewLiuyueItem.findViewById(R.id.tvJieqi);


            String liuyuegangzhi = item.getBazi();
            String tempLiuYueN = item.getShiSheng();
            String tempLiuYueLP = item.getShiShengZhi();

            final Solar jieqi_tahart = item.getJieQiSolar();
            if (!TextUtils.isEmpty(liuyuegangzhi) && liuyuegangzhi.length() > 1) {
                tvTianGan.setText(liuyuegangzhi.substring(0, 1));
                tvDiZhi.setText(liuyuegangzhi.substring(1, 2));
                tvTianGan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuyuegangzhi.substring(0, 1)));
                tvDiZhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuyuegangzhi.substring(1, 2)));
                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), liuyuegangzhi.substring(1, 2)));
            }
            tvYue.setText(item.getYue() + "月");
            tvShiSheng.setText(tempLiuYueN + "");
            tvShiShengZhi.setText(tempLiuYueLP + "");
            // The label is the term name from the date's lunar view, then month and day in
            // parentheses on a second line.
            if (jieqi_tahart != null) {
                tvJieqi.setText(jieqi_tahart.getLunar().getJieQi() + "\n" + "(" + jieqi_tahart.getMonth() + "月" + jieqi_tahart.getDay() + ")");
            }
            // Visibility of llLiuyue follows isAll; the card's solar text is empty and its lunar
            // text is the month name. fillLiuRi then lists this month's days and may redraw the
            // card with the selected day's lunar month name.
            if (j == selectedYues[0]) {
                rlItem.setBackgroundResource(R.drawable.shape_mengchen_redline);
                if (!TextUtils.isEmpty(item.getBazi())) {
                    llLiuyue.setVisibility(isAll ? View.VISIBLE : View.GONE);
                    llLiuyue.removeAllViews();
                    llLiuyue.addView(createPillarView("流月", "", item.getYue() + "月", item.getBazi()));
                }
                fillLiuRi(inflater, item);//填充流日

            }
            rlItem.setOnClickListener(new ChartClickListener(this, j, selectedYues, tempLiuYueN, tempLiuYueLP, liuYueObjectList, inflater, 3));
            hlLiuYue.addView(viewLiuyueItem);
        }

        // Layout listener gets the shared selection and row code 0; the day and hour rows pass 1
        // and 2.
        hlLiuYue.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToEndOnLayoutListener(this, selectedYues, 0));

    }

    /**
     * 填充流日
     *
     * @param inflater    布局转换成view
     * @param liuYueToday 所在的流月
     */
    public final void fillLiuRi(LayoutInflater inflater, final LiuYueBean liuYueToday) {
        // A null bean leaves the day row as it was.
        if (liuYueToday == null)
            return;
        hlLiuRi.removeAllViews();
        Lunar lunarDate = liuYueToday.getJieQiSolar().getLunar();

        String thisMonthStart = lunarDate.getMonthInGanZhi();

        ArrayList<LiuRiBean> liuRiBeanList = new ArrayList<>();
        // Starts at the month's term date and advances one day at a time while the month
        // stem-branch stays equal to the first day's, so the list covers one term month: from the
        // term day to the day before the month stem-branch changes.
        while (true) {
            Lunar tempNext = lunarDate;
            String b = tempNext.getMonthInGanZhi();
            if (!b.equals(thisMonthStart)) {
                break;
            } else {

                LiuRiBean liuRiBean = new LiuRiBean();
                String liuRiBazi = tempNext.getDayInGanZhi();
                if (!TextUtils.isEmpty(liuRiBazi)) {
                    String shuSheng = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiParts[2].substring(0, 1), liuRiBazi.substring(0, 1));
                    String shiShengZhi = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiParts[2].substring(0, 1), liuRiBazi.substring(1, 2));

                    liuRiBean.setShiSheng(shuSheng);
                    liuRiBean.setShiShengZhi(shiShengZhi);
                }
                liuRiBean.setmSolar(tempNext.getSolar());
                liuRiBean.setRiN(tempNext.getDayInChinese());
                liuRiBean.setBazi(liuRiBazi);
                liuRiBeanList.add(liuRiBean);
            }
            tempNext = lunarDate.next(1);//add a day
            lunarDate = tempNext;
        }

        // Matches today's lunar month and day. Because currentMonth is unsigned and the entry's
        // month is made non-negative, a leap and a plain month with the same number both match and
        // the earlier one wins; no match keeps index 0.
        int selectedRi = 0;
        for (int i = 0; i < liuRiBeanList.size(); i++) {
            LiuRiBean object = liuRiBeanList.get(i);
            Lunar temp = object.getmSolar().getLunar();
            if (temp != null && Math.abs(temp.getMonth()) == currentMonth && temp.getDay() == currentDay) {
                selectedRi = i;
                break;
            }
        }

        final int selectedRis[] = {selectedRi};

        for (int i = 0; i < liuRiBeanList.size(); i++) {
            LiuRiBean item = liuRiBeanList.get(i);
            if (item == null) continue;
            View viewLiuriItem = inflater.inflate(R.layout.list_item_liuri, null);

            RelativeLayout rlItem = (RelativeLayout) viewLiuriItem.findViewById(R.id.llItem);

            TextView riG = (TintTextView) viewLiuriItem.findViewById(R.id.tvRiG);
            TextView riN = (TintTextView) viewLiuriItem.findViewById(R.id.tvRiN);

            LinearLayout llBazi = (LinearLayout) viewLiuriItem.findViewById(R.id.llBazi);
            TextView tvTianGan = (TextView) viewLiuriItem.findViewById(R.id.tvTiangan);
            TextView tvDiZhi = (TextView) viewLiuriItem.findViewById(R.id.tvDizhi);

            LinearLayout llShiSheng = (LinearLayout) viewLiuriItem.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = (TextView) viewLiuriItem.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) viewLiuriItem.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = (TextView) viewLiuriItem.findViewById(R.id.tvDishi);


            String liuRigangzhi = item.getBazi();
            String tempLiuRiN = item.getShiSheng();//十神
            String tempLiuRiLP = item.getShiShengZhi();

            if (!TextUtils.isEmpty(liuRigangzhi) && liuRigangzhi.length() > 1) {
                tvTianGan.setText(liuRigangzhi.substring(0, 1));
                tvDiZhi.setText(liuRigangzhi.substring(1, 2));
                tvTianGan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuRigangzhi.substring(0, 1)));
                tvDiZhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuRigangzhi.substring(1, 2)));
                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), liuRigangzhi.substring(1, 2)));
            }
            riG.setText(item.getmSolar().getMonth() + "月" + item.getmSolar().getDay());

            riN.setText(item.getRiN());

            tvShiSheng.setText(tempLiuRiN + "");
            tvShiShengZhi.setText(tempLiuRiLP + "");


            // A negative getMonth marks a leap lunar month. Both branches redraw the month card
            // with this day's lunar month name and draw the day card with month月day as solar text;
            // the leap branch uses the numeric lunar day as lunar text, the other the Chinese day
            // name. The hour row follows.
            if (i == selectedRis[0]) {
                rlItem.setBackgroundResource(R.drawable.shape_mengchen_redline);

                Solar lun_d = item.getmSolar();
                Lunar lun_d2 = lun_d.getLunar();
                int x000 = lun_d2.getMonth();
                //闰月
                if (x000 < 0) {
                    if (!TextUtils.isEmpty(liuYueToday.getBazi())) {
                        llLiuyue.setVisibility(isAll ? View.VISIBLE : View.GONE);
                        llLiuyue.removeAllViews();
                        llLiuyue.addView(createPillarView("流月", "", lun_d2.getMonthInChinese() + "月", liuYueToday.getBazi()));
                    }
                    if (!TextUtils.isEmpty(item.getBazi())) {
                        llLiuri.setVisibility(isAll ? View.VISIBLE : View.GONE);
                        llLiuri.removeAllViews();
                        llLiuri.addView(createPillarView("流日", lun_d.getMonth() + "月" + lun_d.getDay(), lun_d2.getDay() + "", item.getBazi()));
                    }

                } else {
                    if (!TextUtils.isEmpty(liuYueToday.getBazi())) {
                        llLiuyue.setVisibility(isAll ? View.VISIBLE : View.GONE);
                        llLiuyue.removeAllViews();
                        llLiuyue.addView(createPillarView("流月", "", lun_d2.getMonthInChinese() + "月", liuYueToday.getBazi()));
                    }
                    if (!TextUtils.isEmpty(item.getBazi())) {
                        llLiuri.setVisibility(isAll ? View.VISIBLE : View.GONE);
                        llLiuri.removeAllViews();
                        llLiuri.addView(createPillarView("流日", lun_d.getMonth() + "月" + lun_d.getDay(), item.getRiN(), item.getBazi()));
                    }
                }

                fillLiuShi(inflater, item);
            }

            // LiuClickListener gets the day list and the month bean so a tap can rebuild the cards
            // and the hour row for another day.
            rlItem.setOnClickListener(new LiuClickListener(this, i, selectedRis, tempLiuRiN, tempLiuRiLP, liuRiBeanList, liuYueToday, inflater, 1));
            hlLiuRi.addView(viewLiuriItem);
        }


        hlLiuRi.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToEndOnLayoutListener(this, selectedRis, 1));
    }

    /**
     * 填充流时
     *
     * @param inflater   布局转换成view
     * @param liuRiToday 所在的流日
     */
    public final void fillLiuShi(LayoutInflater inflater, LiuRiBean liuRiToday) {

        // The slots are built on the lunar year, month and day of the given day, not of today.
        hlLiuShi.removeAllViews();
        Lunar lunar = liuRiToday.getmSolar().getLunar();
        int year = lunar.getYear();
        int month = lunar.getMonth();
        int day = lunar.getDay();
        ArrayList<LiuShiBean> liuShiBeanList = new ArrayList<>();

        // i 0 maps to hour 0; every other i maps to hour 2i−1, e.g. i 3 gives 5 and i 12 gives 23.
        // Hours 0 and 23 both fall in the 子 period, which gives 13 entries; each is built at
        // minute 0 and keeps its index as its time.
        for (int i = 0; i < 13; i++) {
            LiuShiBean liushi = new LiuShiBean();
            int h = 0;
            switch (i) {
                case 0:
                    h = 0;
                    break;
                case 1:
                    h = 1;
                    break;
                case 2:
                    h = 3;
                    break;
                case 3:
                    h = 5;
                    break;
                case 4:
                    h = 7;
                    break;
                case 5:
                    h = 9;
                    break;
                case 6:
                    h = 11;
                    break;
                case 7:
                    h = 13;
                    break;
                case 8:
                    h = 15;
                    break;
                case 9:
                    h = 17;
                    break;
                case 10:
                    h = 19;
                    break;
                case 11:
                    h = 21;
                    break;
                case 12:
                    h = 23;
                    break;
            }
            // The month keeps its sign, so a leap month is passed back to the library as a leap
            // month.
            Lunar time_bazi_lunardate = Lunar.fromYmdHms(year, month, day, h, 0, 0);
            String liuShiBazi = time_bazi_lunardate.getTimeInGanZhi();
            if (!TextUtils.isEmpty(liuShiBazi)) {
                String shiSHIJ = android.support.v4.media.session.BaziThemeHelpers.tenGod(ganZhiParts[2].substring(0, 1), liuShiBazi.substring(0, 1));
                String shishiZh = android.support.v4.media.session.BaziThemeHelpers.branchTenGod(ganZhiParts[2].substring(0, 1), liuShiBazi.substring(1, 2));

                liushi.setShiSheng(shiSHIJ);
                liushi.setShiShengZhi(shishiZh);
            }
            liushi.setLunar(time_bazi_lunardate);
            liushi.setTime(i);
            liushi.setBazi(liuShiBazi);
            liuShiBeanList.add(liushi);
        }


        // Index of the current two-hour period from the clock hour, compared with each slot's
        // stored index.
        int hei = AppUtils.getShiChenIndex(AppUtils.getCurrentHour());

        int selectedRi = 0;//当前时辰
        for (int i = 0; i < liuShiBeanList.size(); i++) {
            LiuShiBean object = liuShiBeanList.get(i);
            Lunar temp = object.getLunar();
            // A slot is selected only when its lunar month and day are today's and its index
            // equals the current period's; for any other day no slot matches and index 0 is kept.
            if (temp != null && Math.abs(temp.getMonth()) == currentMonth && temp.getDay() == currentDay && object.getTime() == hei) {
                selectedRi = i;
                break;
            }
        }


        final int selectedRis[] = {selectedRi};
        for (int i = 0; i < liuShiBeanList.size(); i++) {
            LiuShiBean item = liuShiBeanList.get(i);
            View viewLiushiItem = inflater.inflate(R.layout.list_item_liushi, null);

            RelativeLayout rlItem = (RelativeLayout) viewLiushiItem.findViewById(R.id.llItem);

            TextView time1 = (TintTextView) viewLiushiItem.findViewById(R.id.tvTime1);
            TextView time2 = (TintTextView) viewLiushiItem.findViewById(R.id.tvTime2);

            LinearLayout llBazi = (LinearLayout) viewLiushiItem.findViewById(R.id.llBazi);
            TextView tvTianGan = (TextView) viewLiushiItem.findViewById(R.id.tvTiangan);
            TextView tvDiZhi = (TextView) viewLiushiItem.findViewById(R.id.tvDizhi);

            LinearLayout llShiSheng = (LinearLayout) viewLiushiItem.findViewById(R.id.llShiSheng);
            TextView tvShiSheng = (TextView) viewLiushiItem.findViewById(R.id.tvShiSheng);
            TextView tvShiShengZhi = (TextView) viewLiushiItem.findViewById(R.id.tvShiShengZhi);
            TextView tvDishi = (TextView) viewLiushiItem.findViewById(R.id.tvDishi);


            String liuRigangzhi = item.getBazi();

            String tempLiuRiN = item.getShiSheng();
            String tempLiuRiLP = item.getShiShengZhi();
            if (!TextUtils.isEmpty(liuRigangzhi) && liuRigangzhi.length() > 1) {
                tvTianGan.setText(liuRigangzhi.substring(0, 1));
                tvDiZhi.setText(liuRigangzhi.substring(1, 2));
                tvTianGan.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuRigangzhi.substring(0, 1)));
                tvDiZhi.setTextColor(ZodiacUtils.getGanColor((FragmentActivity) getContext(), liuRigangzhi.substring(1, 2)));
                tvDishi.setText(android.support.v4.media.session.BaziThemeHelpers.growthStage(eightChar.getDayGan(), liuRigangzhi.substring(1, 2)));
            }

            // Slot start and end times from the library's LunarTime; the hour card reuses them as
            // start到 and end.
            LunarTime lunarTime = item.getLunar().getTime();

            time1.setText(lunarTime.getMinHm());
            time2.setText(lunarTime.getMaxHm());

            tvShiSheng.setText(tempLiuRiN + "");

            tvShiShengZhi.setText(tempLiuRiLP + "");

            if (i == selectedRis[0]) {
                rlItem.setBackgroundResource(R.drawable.shape_mengchen_redline);

                if (!TextUtils.isEmpty(item.getBazi())) {
                    llLiushi.setVisibility(isAll ? View.VISIBLE : View.GONE);
                    llLiushi.removeAllViews();

                    LunarTime lunt = item.getLunar().getTime();

                    llLiushi.addView(createPillarView("流时", lunt.getMinHm() + "到", lunt.getMaxHm(), item.getBazi()));
                }
            }

            // Each slot's listener gets the full slot list and its own bean, sharing the selection
            // holder.
            rlItem.setOnClickListener(new TimeSlotClickListener(this, i, selectedRis, tempLiuRiN, tempLiuRiLP, liuShiBeanList, item, 1));
            hlLiuShi.addView(viewLiushiItem);
        }

        // Layout listener with row code 2 for the hour row.
        hlLiuShi.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToEndOnLayoutListener(this, selectedRis, 2));

    }
}
