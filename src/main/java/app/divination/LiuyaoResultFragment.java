/*
 * Shows the six-line casting screen and its result. It binds the views, takes the time, name, sex
 * and location from the arguments or a later ProfileEvent, and draws a primary and a changed
 * hexagram side by side. showHexagrams clears and refills both columns and labels the primary
 * lines with six gods picked by the day stem of lunarDate. It then hands the primary hexagram to
 * showGuaInfo, which rebuilds the reading list and shows vipLayout only when
 * MemberUtils.isActivated() is false. The static helpers reset the manual line entry, queue a
 * HexagramRefreshTask after one second, colour a picked line by its kind and open the line picker.
 * lunarDate must be set before showHexagrams runs, and the view fields stay null until initView
 * has run.
 */
package app.divination;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import almanac.ToggleClickListener;
import app.user.UserSession;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.Dispatcher;
import androidx.core.content.ContextCompat;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import app.hexagram.HexagramCalculator;
import app.picker.WheelPickerDialog;
import app.base2.TextFormatter;
import theme.ColorUtils;
import app.toast.ToastUtil;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import net.csdn.roundview.RoundLinearLayout;

/**
 * 排盘结果
 */
public class LiuyaoResultFragment extends LazyLoadFragment implements PickerPanel {
    public TintLinearLayout contentLayout;

    public LinearLayout baziHeadLayout;

    public ChipGroup paiGroup;

    /**
     * Manual casting panel: three coin images, a start button whose label counts clicks through
     * startClickCount, and one label per line from yao01Text to yao06Text. resetYaoViews sets all
     * six labels back to 未选择 in the default text colour and rebinds their clicks.
     */
    public LinearLayout pai02Layout;
    public LinearLayout pai02TopLayout;
    public ImageView tong01Image;
    public ImageView tong02Image;
    public ImageView tong03Image;
    public TintButton startPaiButton;
    public TextView yao06Text;
    public TextView yao05Text;
    public TextView yao04Text;
    public TextView yao03Text;
    public TextView yao02Text;
    public TextView yao01Text;

    /**
     * Selection rows wired in initView: selectText2, selectButton1 and selectButton2 get
     * CoinClickListener codes 9, 10 and 11, and selectText3 gets a ToggleClickListener built with
     * code 14 and no fragment reference.
     */
    public LinearLayout pai04Layout;
    public TextView selectText1;
    public TintButton selectButton1;
    public TextView selectText2;
    public TintButton selectButton2;

    public LinearLayout pai05Layout;
    public TextView selectText3;
    public TintButton paipanButton;


    /**
     * Primary board: bgLineNText and bgLineNLayout pair up per line, with N running from 1 at the
     * bottom (初爻) to 6 at the top (上爻). The text takes the six-god and line label, and the layout
     * takes one inflated line drawing.
     */
    public RoundLinearLayout liuyaoPanLayout;
    public TextView benTitleText;
    public TextView bgLine6Text;
    public LinearLayout bgLine6Layout;
    public TextView bgLine5Text;
    public LinearLayout bgLine5Layout;
    public TextView bgLine4Text;
    public LinearLayout bgLine4Layout;
    public TextView bgLine3Text;
    public LinearLayout bgLine3Layout;
    public TextView bgLine2Text;
    public LinearLayout bgLine2Layout;
    public TextView bgLine1Text;
    public LinearLayout bgLine1Layout;

    /**
     * Changed board, paired the same way as the primary one, but its line texts get an empty
     * prefix, so the six-god column appears only beside the primary hexagram.
     */
    public TextView bianTitleText;
    public TextView bianLine6Text;
    public LinearLayout bianLine6Layout;
    public TextView bianLine5Text;
    public LinearLayout bianLine5Layout;
    public TextView bianLine4Text;
    public LinearLayout bianLine4Layout;
    public TextView bianLine3Text;
    public LinearLayout bianLine3Layout;
    public TextView bianLine2Text;
    public LinearLayout bianLine2Layout;
    public TextView bianLine1Text;
    public LinearLayout bianLine1Layout;

    /**
     * Switches which hexagram's reading is shown; initView selects cpBen before OptionListener is
     * attached.
     */
    public ChipGroup typeGuaGroup;
    public Chip benChip;
    public Chip bianChip;

    public ImageView guaMoreImage;
    /**
     * Filled by showGuaInfo with one row per non-empty reading field; vipLayout is hidden only
     * when the activation flag passed to showGuaInfo is true.
     */
    public LinearLayout resultLayout;
    public FrameLayout vipLayout;
    public Button shareButton;


    public TextView bg66Text;
    public TextView bg55Text;
    public TextView bg44Text;
    public TextView bg33Text;
    public TextView bg22Text;
    public TextView bg11Text;

    public LinearLayout bianLayout;
    public TextView guaMoreText;
    public int castType, upperTrigram, lowerTrigram, movingLine;

    /**
     * Read in showHexagrams only for its day stem, and dereferenced there without a null check, so
     * it must be set before that call.
     */
    public com.nlf.calendar.Lunar lunarDate;
    /**
     * showHexagrams takes parameters with these same names, which shadow the fields inside it, and
     * it does not assign the fields.
     */
    public Gua64Bean.Data benGua;
    public Gua64Bean.Data bianGua;

    /**
     * One-based count shown on startPaiButton as 点击第N次; resetYaoViews puts it back to 1.
     */
    public int startClickCount = 1;
    public int selectStep2 = 1;
    public int selectStep3 = 1;
    public int selectStep4 = 1;

    public String selectedYao1;
    public String selectedYao2;
    public String selectedYao3;

    public ObjectAnimator shakeAnimator1;
    public ObjectAnimator shakeAnimator2;
    public ObjectAnimator shakeAnimator3;

    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;

    /**
     * Fallback time fields, kept as decimal strings; startDivination turns strings like these into
     * ints with Integer.parseInt.
     */
    public String defaultYear = "2017";
    public String defaultMonth = "10";
    public String defaultDay = "18";
    public String defaultHour = "12";
    public String defaultMinute = "18";
    public String year = defaultYear;
    public String month = defaultMonth;
    public String day = defaultDay;
    public String hour = defaultHour;
    public String minute = defaultMinute;
    /**
     * Default subject details until the arguments or a ProfileEvent replace them: an empty name,
     * sex 男 and danfu 0.
     */
    public String personName = "";
    public String sex = "男";
    public int pattern = 1;
    public int danfu = 0;
    public String longitude = "";

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_result_liuyao;
    }

    /**
     * On becoming visible, queues CaseRunnable with code 1 at once and code 0 after 300 ms; a
     * ProfileEvent queues codes 1 and 3 the same way. Becoming hidden does nothing.
     */
    @Override
    public final void onLazyVisible(boolean visible) {
        if (visible) {
            post(new CaseRunnable(this, 1));
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new CaseRunnable(this, 0), 300L);
        }
    }

    /**
     * Binds the view fields from the layout, then reads the arguments, then wires the listeners.
     * The fields stay null until this runs, so the show methods and the static helpers depend on
     * it having run first.
     */
    @Override
    public final void initView() {
        //初始化控件
        contentLayout = (TintLinearLayout) getViewById(R.id.llContent);
        baziHeadLayout = (LinearLayout) getViewById(R.id.llBaziHead);

        paiGroup = (ChipGroup) getViewById(R.id.cgPai);
        Chip paiPingqianTongshe = (Chip) getViewById(R.id.cpPai01);
        Chip paiBuTong = (Chip) getViewById(R.id.cpPai02);
        Chip paiBuTong2 = (Chip) getViewById(R.id.cpPai03);
        Chip paiBuTong3 = (Chip) getViewById(R.id.cpPai04);
        Chip paiBuTong4 = (Chip) getViewById(R.id.cpPai05);

        pai02Layout = (LinearLayout) getViewById(R.id.llPai02);
        pai02TopLayout = (LinearLayout) getViewById(R.id.llPai02Top);
        tong01Image = (ImageView) getViewById(R.id.imgTong01);
        tong02Image = (ImageView) getViewById(R.id.imgTong02);
        tong03Image = (ImageView) getViewById(R.id.imgTong03);
        startPaiButton = (TintButton) getViewById(R.id.llPai02Start);
        LinearLayout pai02BLayout = (LinearLayout) getViewById(R.id.llPai02B);
        yao06Text = (TextView) getViewById(R.id.tvYao06);
        yao05Text = (TextView) getViewById(R.id.tvYao05);
        yao04Text = (TextView) getViewById(R.id.tvYao04);
        yao03Text = (TextView) getViewById(R.id.tvYao03);
        yao02Text = (TextView) getViewById(R.id.tvYao02);
        yao01Text = (TextView) getViewById(R.id.tvYao01);
        pai04Layout = (LinearLayout) getViewById(R.id.llPai04);
        selectText1 = (TextView) getViewById(R.id.tvSelect);
        selectButton1 = (TintButton) getViewById(R.id.imgSelect);
        selectText2 = (TextView) getViewById(R.id.tvSelect2);
        selectButton2 = (TintButton) getViewById(R.id.imgSelect2);
        pai05Layout = (LinearLayout) getViewById(R.id.llPai05);
        selectText3 = (TextView) getViewById(R.id.tvSelect3);
        paipanButton = (TintButton) getViewById(R.id.btnPaipan);

        liuyaoPanLayout = (RoundLinearLayout) getViewById(R.id.llliuyaopan);
        benTitleText = (TextView) getViewById(R.id.tvbgTitle);
        bgLine6Text = (TextView) getViewById(R.id.tvbg6);
        bgLine6Layout = (LinearLayout) getViewById(R.id.llbg6);
        bgLine5Text = (TextView) getViewById(R.id.tvbg5);
        bgLine5Layout = (LinearLayout) getViewById(R.id.llbg5);
        bgLine4Text = (TextView) getViewById(R.id.tvbg4);
        bgLine4Layout = (LinearLayout) getViewById(R.id.llbg4);
        bgLine3Text = (TextView) getViewById(R.id.tvbg3);
        bgLine3Layout = (LinearLayout) getViewById(R.id.llbg3);
        bgLine2Text = (TextView) getViewById(R.id.tvbg2);
        bgLine2Layout = (LinearLayout) getViewById(R.id.llbg2);
        bgLine1Text = (TextView) getViewById(R.id.tvbg1);
        bgLine1Layout = (LinearLayout) getViewById(R.id.llbg1);

        bianTitleText = (TextView) getViewById(R.id.tvhgTitle);
        bianLine6Text = (TextView) getViewById(R.id.tvhg6);
        bianLine6Layout = (LinearLayout) getViewById(R.id.llhg6);
        bianLine5Text = (TextView) getViewById(R.id.tvhg5);
        bianLine5Layout = (LinearLayout) getViewById(R.id.llhg5);
        bianLine4Text = (TextView) getViewById(R.id.tvhg4);
        bianLine4Layout = (LinearLayout) getViewById(R.id.llhg4);
        bianLine3Text = (TextView) getViewById(R.id.tvhg3);
        bianLine3Layout = (LinearLayout) getViewById(R.id.llhg3);
        bianLine2Text = (TextView) getViewById(R.id.tvhg2);
        bianLine2Layout = (LinearLayout) getViewById(R.id.llhg2);
        bianLine1Text = (TextView) getViewById(R.id.tvhg1);
        bianLine1Layout = (LinearLayout) getViewById(R.id.llhg1);
        typeGuaGroup = (ChipGroup) getViewById(R.id.cgTypeGua);
        benChip = (Chip) getViewById(R.id.cpBen);
        bianChip = (Chip) getViewById(R.id.cpBian);
        guaMoreImage = (ImageView) getViewById(R.id.imgGuaMore);
        resultLayout = (LinearLayout) getViewById(R.id.llResult);
        vipLayout = (FrameLayout) getViewById(R.id.flIsAllVip2);
        shareButton = (Button) getViewById(R.id.btnShare);

        bg66Text = (TextView) getViewById(R.id.tvbg66);
        bg55Text = (TextView) getViewById(R.id.tvbg55);
        bg44Text = (TextView) getViewById(R.id.tvbg44);
        bg33Text = (TextView) getViewById(R.id.tvbg33);
        bg22Text = (TextView) getViewById(R.id.tvbg22);
        bg11Text = (TextView) getViewById(R.id.tvbg11);

        bianLayout = (LinearLayout) getViewById(R.id.llBian);

        NestedScrollView contentScroll = (NestedScrollView) getViewById(R.id.nsvContent);
        guaMoreText = (TextView) getViewById(R.id.tvGuaMore);
        //接受参数
        Bundle bundle = getArguments();
        // Without a bundle the defaults stay. With one, each key overwrites its field, and
        // Bundle.getString yields null (getInt yields 0) for a missing key, so a partial bundle
        // clears those defaults instead of keeping them.
        if (bundle != null) {
            year = bundle.getString("years");
            month = bundle.getString("months");
            day = bundle.getString("days");
            hour = bundle.getString("hours");
            minute = bundle.getString("minutes");
            personName = bundle.getString("mName");
            danfu = bundle.getInt("danfu");
            sex = bundle.getString("mSex");
            longitude = bundle.getString("lon");
            bundle.getString("lat");
        }
        AppUtils.init(getContext());
        // Listeners of the same class differ only by the integer code passed here, e.g. vipLayout
        // gets 7 and shareButton gets 8, while CoinClickListener codes 0 to 6 are used by
        // resetYaoViews.
        paiGroup.setOnCheckedChangeListener(new CallbackAdapter(4, this));
        vipLayout.setOnClickListener(new CoinClickListener(this, 7));
        shareButton.setOnClickListener(new CoinClickListener(this, 8));
        selectText2.setOnClickListener(new CoinClickListener(this, 9));
        selectButton1.setOnClickListener(new CoinClickListener(this, 10));
        selectButton2.setOnClickListener(new CoinClickListener(this, 11));
        selectText3.setOnClickListener(new ToggleClickListener(14));
        //卦类型切换监听
        typeGuaGroup.check(R.id.cpBen);
        benChip.setVisibility(View.VISIBLE);
        bianChip.setVisibility(View.VISIBLE);
        // Attached after check(R.id.cpBen) and after both chips are made visible, so that initial
        // selection is not reported to OptionListener.
        typeGuaGroup.setOnCheckedChangeListener(new OptionListener(this));
    }

    /**
     * 展示本卦与变卦
     *
     * @param benGua
     * @param bianGua
     */
    public final void showHexagrams(Gua64Bean.Data benGua, Gua64Bean.Data bianGua) {
        // The reading list is built from benGua only, and vipLayout follows the
        // MemberUtils.isActivated() result at the time of each call.
        showGuaInfo(benGua, MemberUtils.isActivated());
        // All twelve line layouts are emptied first because each one gets exactly one inflated
        // line below; without this, every call would stack a new drawing on top of the old one.
        bgLine6Layout.removeAllViews();
        bgLine5Layout.removeAllViews();
        bgLine4Layout.removeAllViews();
        bgLine3Layout.removeAllViews();
        bgLine2Layout.removeAllViews();
        bgLine1Layout.removeAllViews();

        bianLine6Layout.removeAllViews();
        bianLine5Layout.removeAllViews();
        bianLine4Layout.removeAllViews();
        bianLine3Layout.removeAllViews();
        bianLine2Layout.removeAllViews();
        bianLine1Layout.removeAllViews();

        // parseLines results are read at indexes 1 to 6 only, so each array must hold at least
        // seven entries; index 1 is the top line and index 6 the bottom. A four-character line
        // text goes through appendTwo with a full-width space, and texts of any other length are
        // shown unchanged.
        String name1 = benGua.getName2();
        String name2 = bianGua.getName2();
        //主
        String[] benAttr = HexagramCalculator.parseLines(name1);
        //变
        String[] bianAttr = HexagramCalculator.parseLines(name2);
        // Six gods for the primary column, with slot 0 unused: slot 1 goes beside the top line and
        // slot 6 beside the bottom. The order shifts with the day stem, e.g. a 丙 day gives 青龙 at
        // the top and 朱雀 at the bottom. Each of the ten stems has a case; any other value leaves
        // the slots null, which StringBuilder.append prints as null.
        String[] gods = new String[7];
        switch (lunarDate.getDayGan()) {
            case "甲":
            case "乙":
                gods[1] = "玄武";//上
                gods[2] = "白虎";
                gods[3] = "腾蛇";
                gods[4] = "勾陈";
                gods[5] = "朱雀";
                gods[6] = "青龙";//下
                break;
            case "丙":
            case "丁":
                gods[1] = "青龙";
                gods[2] = "玄武";
                gods[3] = "白虎";
                gods[4] = "腾蛇";
                gods[5] = "勾陈";
                gods[6] = "朱雀";
                break;
            case "戊":
                gods[1] = "朱雀";
                gods[2] = "青龙";
                gods[3] = "玄武";
                gods[4] = "白虎";
                gods[5] = "腾蛇";
                gods[6] = "勾陈";
                break;
            case "己":
                gods[1] = "勾陈";
                gods[2] = "朱雀";
                gods[3] = "青龙";
                gods[4] = "玄武";
                gods[5] = "白虎";
                gods[6] = "腾蛇";
                break;
            case "庚":
            case "辛":
                gods[1] = "腾蛇";
                gods[2] = "勾陈";
                gods[3] = "朱雀";
                gods[4] = "青龙";
                gods[5] = "玄武";
                gods[6] = "白虎";
                break;
            case "壬":
            case "癸":
                gods[1] = "白虎";
                gods[2] = "腾蛇";
                gods[3] = "勾陈";
                gods[4] = "朱雀";
                gods[5] = "青龙";
                gods[6] = "玄武";
                break;
        }

        //上爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[1]).append(""),
                benAttr[1].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[1], "　") : benAttr[1], bgLine6Text);
        //五爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[2]).append(""),
                benAttr[2].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[2], "　") : benAttr[2], bgLine5Text);
        //四爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[3]).append(""),
                benAttr[3].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[3], "　") : benAttr[3], bgLine4Text);
        //三爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[4]).append(""),
                benAttr[4].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[4], "　") : benAttr[4], bgLine3Text);
        //二爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[5]).append(""),
                benAttr[5].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[5], "　") : benAttr[5], bgLine2Text);
        //初爻
        TextFormatter.setSplitText(new StringBuilder().append(gods[6]).append(""),
                benAttr[6].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), benAttr[6], "　") : benAttr[6], bgLine1Text);

        // buildTitle combines the 本卦/六神 header, name1 and an opening bracket, and the gong and the
        // closing bracket are appended after it.
        benTitleText.setText(TextFormatter.buildTitle("本卦\n六神  ", name1, "(").append(benGua.getGong()).append(")").toString());
        // The primary and changed titles use different listener classes,
        // OpenGuaResultClickListener here and OpenGuaDetailClickListener for the changed one, and
        // each listener holds its own hexagram.
        benTitleText.setOnClickListener(new OpenGuaResultClickListener(this, benGua));

        // Each shuzi is read one character per line, index 0 for the top line through index 5 for
        // the bottom, so it must have at least six characters. A '1' picks view_gua_line1 and any
        // other character picks view_gua_line2. Example: with 101000, rows 6 and 4 get
        // view_gua_line1 and rows 5, 3, 2 and 1 get view_gua_line2.
        String benShuzi = benGua.getShuzi();
        String bianShuzi = bianGua.getShuzi();
        if (benShuzi.substring(0, 1).equals("1")) {
            bgLine6Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine6Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuzi.substring(1, 2).equals("1")) {
            bgLine5Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine5Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuzi.substring(2, 3).equals("1")) {
            bgLine4Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine4Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuzi.substring(3, 4).equals("1")) {
            bgLine3Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine3Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuzi.substring(4, 5).equals("1")) {
            bgLine2Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine2Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuzi.substring(5, 6).equals("1")) {
            bgLine1Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bgLine1Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }

        //上爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[1].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[1], "　") : bianAttr[1], bianLine6Text);
        //五爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[2].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[2], "　") : bianAttr[2], bianLine5Text);
        //四爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[3].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[3], "　") : bianAttr[3], bianLine4Text);
        //三爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[4].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[4], "　") : bianAttr[4], bianLine3Text);
        //二爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[5].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[5], "　") : bianAttr[5], bianLine2Text);
        //初爻
        TextFormatter.setSplitText(new StringBuilder(""),
                bianAttr[6].length() == 4 ? com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), bianAttr[6], "　") : bianAttr[6], bianLine1Text);

        //卦
        bianTitleText.setText(TextFormatter.buildTitle("变卦\n", name2, "(").append(bianGua.getGong()).append(")").toString());
        bianTitleText.setOnClickListener(new OpenGuaDetailClickListener(this, bianGua));

        // Same per-character decoding as for benShuzi, so bianShuzi must also hold six or more
        // characters.
        if (bianShuzi.substring(0, 1).equals("1")) {
            bianLine6Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine6Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuzi.substring(1, 2).equals("1")) {
            bianLine5Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine5Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuzi.substring(2, 3).equals("1")) {
            bianLine4Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine4Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuzi.substring(3, 4).equals("1")) {
            bianLine3Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine3Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuzi.substring(4, 5).equals("1")) {
            bianLine2Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine2Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuzi.substring(5, 6).equals("1")) {
            bianLine1Layout.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLine1Layout.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
    }

    /**
     * 展示卦象解读
     *
     * @param gua
     */
    public final void showGuaInfo(Gua64Bean.Data gua, boolean isAllVip) {
        //图片
        com.torlevo.five.util.ImageLoader.loadImageWithPlaceholder(gua.getImg(), guaMoreImage, 0);
        // The image and the 查看卦辞 text carry separate listeners, ShareGuaClickListener and
        // ShareGuaDetailClickListener, and each is bound to this gua.
        guaMoreImage.setOnClickListener(new ShareGuaClickListener(this, gua));
        guaMoreText.setText("《" + gua.getName() + "》" + " 查看卦辞");
        guaMoreText.setOnClickListener(new ShareGuaDetailClickListener(this, gua));
        //添加其他信息
        resultLayout.removeAllViews();
        // The casting-mode chips hide the list; a written reading shows it again.
        resultLayout.setVisibility(View.VISIBLE);
        // Rows follow a fixed order: 卦名, 象曰, 事业, 经商, 求名, 外出, 婚恋, 决策, 综合命运解读. Each row is added
        // only when its text is neither null nor empty, so a gua with no reading fields leaves the
        // list visible but empty.
        if (!TextUtils.isEmpty(gua.getName())) {
            // Each row inflates a fresh view_qian_item with no parent, and addView then attaches
            // it; the removeAllViews call above is what stops rows from piling up across calls.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("卦名");
            // The 卦名 row combines id, name, guayi and jixiong, e.g. id 12 starts it with 第12卦, and
            // 卦] is passed as the second argument of setSplitText.
            TextFormatter.setSplitText(new StringBuilder("第").append(gua.getId()).append("卦  《").append(gua.getName())
                    .append("》  ").append(gua.getGuayi()).append("[").append(gua.getJixiong()), "卦]", tvDes);
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getXiangyue())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("象曰");
            tvDes.setText(gua.getXiangyue());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getShiye())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("事业");
            tvDes.setText(gua.getShiye());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getJingshang())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("经商");
            tvDes.setText(gua.getJingshang());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getQiuming())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("求名");
            tvDes.setText(gua.getQiuming());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getWaichu())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("外出");
            tvDes.setText(gua.getWaichu());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getHunyin())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("婚恋");
            tvDes.setText(gua.getHunyin());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getJuece())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("决策");
            tvDes.setText(gua.getJuece());
            resultLayout.addView(itemView);
        }
        if (!TextUtils.isEmpty(gua.getMingyun())) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDes = itemView.findViewById(R.id.tvDes);
            tvTitle.setText("综合命运解读");
            // Only this row is indented, with two full-width spaces before the text.
            tvDes.setText("　　" + gua.getMingyun());
            resultLayout.addView(itemView);
        }
        // When called from showHexagrams, isAllVip comes from MemberUtils.isActivated(); true
        // hides vipLayout and false shows it.
        if (isAllVip) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 重置卦象区域
     *
     * @param type 1-六爻可点击摇卦 其他-六爻点击弹出选择
     */
    public static void resetYaoViews(LiuyaoResultFragment fragment, int type) {
        fragment.startPaiButton.setText("点击第" + fragment.startClickCount + "次");
        // The count goes back to 1, so the start button reads 点击第1次 after any reset.
        fragment.startClickCount = 1;
        fragment.startPaiButton.setText("点击第" + fragment.startClickCount + "次");
        // Every line label returns to 未选择 in R.color.txtcolor, which undoes any colour that
        // setYaoColor gave it.
        fragment.yao01Text.setText("未选择");
        fragment.yao02Text.setText("未选择");
        fragment.yao03Text.setText("未选择");
        fragment.yao04Text.setText("未选择");
        fragment.yao05Text.setText("未选择");
        fragment.yao06Text.setText("未选择");
        fragment.yao01Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao02Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao03Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao04Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao05Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao06Text.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.txtcolor));
        // setOnClickListener replaces the previous listener, so calling this again with another
        // type fully switches how the six labels respond.
        fragment.startPaiButton.setOnClickListener(new CoinClickListener(fragment, 0));
        // Type 1 binds CoinClickListener codes 1 to 6 to yao01Text through yao06Text; any other
        // type binds ToggleClickListener codes 8 to 13 in the same order.
        if (type == 1) {
            fragment.yao01Text.setOnClickListener(new CoinClickListener(fragment, 1));
            fragment.yao02Text.setOnClickListener(new CoinClickListener(fragment, 2));
            fragment.yao03Text.setOnClickListener(new CoinClickListener(fragment, 3));
            fragment.yao04Text.setOnClickListener(new CoinClickListener(fragment, 4));
            fragment.yao05Text.setOnClickListener(new CoinClickListener(fragment, 5));
            fragment.yao06Text.setOnClickListener(new CoinClickListener(fragment, 6));
        } else {
            fragment.yao01Text.setOnClickListener(new ToggleClickListener(8));
            fragment.yao02Text.setOnClickListener(new ToggleClickListener(9));
            fragment.yao03Text.setOnClickListener(new ToggleClickListener(10));
            fragment.yao04Text.setOnClickListener(new ToggleClickListener(11));
            fragment.yao05Text.setOnClickListener(new ToggleClickListener(12));
            fragment.yao06Text.setOnClickListener(new ToggleClickListener(13));
        }
        // paipanButton gets a new ShakeClickListener for this fragment on each reset.
        fragment.paipanButton.setOnClickListener(new ShakeClickListener(fragment));
    }

    /**
     * 起卦
     *
     * @param year
     * @param month
     * @param day
     * @param hour
     */
    public static void startDivination(LiuyaoResultFragment fragment, String year, String month, String day, String hour) {
        // Only year is checked, and TextUtils.isEmpty also covers null; month, day and hour must
        // be decimal integer strings, or Integer.parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(year)) {
            //空
            ToastUtil.show("请输入起卦时间");
        } else {
            // Leading zeros are accepted, e.g. "09" parses to 9; minutes play no part here.
            int years = Integer.parseInt(year);
            int months = Integer.parseInt(month);
            int days = Integer.parseInt(day);
            int hours = Integer.parseInt(hour);
            // The loading message goes up first, and the four parsed values reach
            // HexagramRefreshTask only after a 1000 ms delay.
            fragment.postDelayedLoad("静气凝神，清除杂念...");
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment, new HexagramRefreshTask(fragment, years, months, days, hours), 1000L);
        }
    }


    /**
     * 设置爻颜色
     *
     * @param v
     * @param type
     */
    public static void setYaoColor(LiuyaoResultFragment fragment, TextView v, String type) {
        // The checks run by substring in the order 少阳, 少阴, 老阳, 老阴. Each picker item in
        // showYaoPicker starts with one of these words, so each item maps to one colour: 少阳 to mu,
        // 少阴 to jin, 老阳 to huo, 老阴 to shui. Text that holds none of them leaves the colour as it
        // was.
        if (type.contains("少阳")) {
            v.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.mu));
        } else if (type.contains("少阴")) {
            v.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.jin));
        } else if (type.contains("老阳")) {
            v.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.huo));
        } else if (type.contains("老阴")) {
            v.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.shui));
        }
    }

    /**
     * 显示爻选择
     *
     * @param v
     */
    public static void showYaoPicker(LiuyaoResultFragment fragment, TextView v) {
        // The dialog uses hostActivity as its context, themes the header with
        // R.color.theme_color_primary, and shows the cancel, OK and title text in white.
        WheelPickerDialog dialog = new WheelPickerDialog(fragment.hostActivity);
        dialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(fragment.hostActivity, R.color.theme_color_primary));
        dialog.cancelView.setTextColor(Color.WHITE);
        dialog.okView.setTextColor(Color.WHITE);
        dialog.titleView.setText("请选择");
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.prepare();
        // The four items are the four line kinds that setYaoColor matches by wording, so renaming
        // an item changes the colour that item gets.
        dialog.setItems(
                "少阳--- (二反一正)",
                "少阴- - (二正一反)",
                "老阳---0 (三正)",
                "老阴- -X (三反)"
        );
        // A Dispatcher built with this fragment, the tapped label v and code 8 becomes the pick
        // listener, so each dialog is tied to the one label it was opened for.
        dialog.onPickedListener = new Dispatcher(fragment, v, 8);
        dialog.titleView.setText("请选择");
        dialog.wheelLayout.wheelView.setMinimumHeight(50);
        dialog.show();
    }

    /** The line picked in showYaoPicker takes the colour of its kind. */
    @Override
    public final void onPicked(TextView field, String text) {
        setYaoColor(this, field, text);
    }

    /**
     * No threadMode is given, so EventBus uses its default POSTING mode and runs this on whichever
     * thread posted the LoginInfo.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo event) {
        int userId = UserSession.INSTANCE.getUserId();
        //已登录时重新请求用户信息
        if (userId != 0) {
            // getUserInfo receives the same id for both of its id arguments, and LoginCallback2
            // handles the response for this fragment.
            ApiClient.getInstance().getUserInfo(userId, userId, new LoginCallback2(this));
        }
    }

    /**
     * Runs on the posting thread, like the handler above. It replaces every time and subject field
     * from the event, takes only lon for location, and then queues CaseRunnable code 1 at once and
     * code 3 after 300 ms, where onLazyVisible uses code 0 for the delayed run.
     */
    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        year = event.year;
        month = event.month;
        day = event.day;
        hour = event.hour;
        minute = event.minute;
        personName = event.name;
        this.danfu = event.danfu;
        sex = event.sex;
        longitude = event.lon;
        post(new CaseRunnable(this, 1));
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new CaseRunnable(this, 3), 300L);
    }
}
