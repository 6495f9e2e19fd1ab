/*
 * Casts a plum-blossom hexagram reading from a date and time and shows the resulting hexagrams and
 * their written reading. Time and profile values come from the fragment arguments in initView and
 * are later replaced by each ProfileEvent. That handler and onLazyVisible both rebuild the time
 * label and post ResultUpdateRunnable tasks. castByTime parses the time and schedules
 * GuaComputeTask one second later, and refreshPan then shows the reading of benData. showGuaLines
 * draws one hexagram's lines and fills its summary row, while showGuaResult rebuilds the reading
 * list; clicks and chip changes go to helper listener classes that receive this fragment.
 */
package app.divination;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundLinearLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.calc.TaggedDispatcher;
import androidx.core.content.ContextCompat;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import app.picker.WheelPickerDialog;
import app.user.UserSession;
import theme.ColorUtils;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import almanac.ToggleClickListener;

public class MeihuaResultFragment extends LazyLoadFragment {
  public int danfu;

  public TintLinearLayout contentLayout;
  public LinearLayout baziHeadLayout;
  public ChipGroup paiChipGroup;
  public LinearLayout pai02Layout;
  public TextView yao06Text, yao05Text, yao04Text, yao03Text, yao02Text, yao01Text;
  public CheckBox yao06Check, yao05Check, yao04Check, yao03Check, yao02Check, yao01Check;
  public LinearLayout pai04Layout;
  public TextView selectText;
  public TintButton selectButton;
  public TextView select2Text;
  public TintButton select2Button;
  public LinearLayout pai05Layout;
  public TextView select3Text;
  public TintButton paipanButton;
  public RoundLinearLayout meihuaPanLayout;
  public TintLinearLayout benLayout, huLayout, bianLayout, zongLayout, cuoLayout;
  public TintTextView benText1, benText2, benText3;
  public TintTextView huText1, huText2, huText3;
  public TintTextView bianText1, bianText2, bianText3;
  public TintTextView zongText1, zongText2, zongText3;
  public TintTextView cuoText1, cuoText2, cuoText3;
  public ChipGroup typeChipGroup;
  public Chip chipBen, chipHu, chipBian, chipZong, chipCuo;
  public ImageView guaMoreImage;
  public LinearLayout resultLayout;
  public FrameLayout vipFrame;
  public Button shareButton;
  public TextView guaMoreText;

  public String defaultYears = "2017";
  public String defaultMonths = "10";
  public String defaultDays = "18";
  public String defaultHours = "12";
  public String defaultMinutes = "18";

  /**
   * Working time and profile values; initView copies them from the arguments, where a missing key
   * gives null, and every ProfileEvent overwrites them.
   */
  public String years = "2017";
  public String months = "10";
  public String days = "18";
  public String hours = "12";
  public String minutes = "18";
  public String mName = "";
  public String mSex = "男";
  public int isfFlag = 1;
  public String longitude = "";

  /**
   * Data for the five hexagram positions (本, 互, 变, 综, 错); refreshPan reads benData, so it must be
   * set before that call or getImg fails on null.
   */
  public Gua64Bean.Data benData;
  public Gua64Bean.Data huData;
  public Gua64Bean.Data bianData;
  public Gua64Bean.Data zongData;
  public Gua64Bean.Data cuoData;

  public RespLogin loginResp;
  public RespLogin.LoginBean loginBean;

  public int benSelection = 1;
  public int huSelection = 1;
  public int bianSelection = 1;

  @Override
  public final boolean usesEventBus() {
    return true;
  }

  /**
   * Only the year is checked for emptiness; month, day and hour go straight to Integer.parseInt,
   * so callers must pass numeric strings or a NumberFormatException escapes.
   */
  public static void castByTime(MeihuaResultFragment fragment, String year, String month, String day, String hour) {
    if (TextUtils.isEmpty(year)) {
      ToastUtil.show("请输入起卦时间");
    } else {
      int yearValue = Integer.parseInt(year);
      int monthValue = Integer.parseInt(month);
      int dayValue = Integer.parseInt(day);
      int hourValue = Integer.parseInt(hour);
      // The loading message goes up first, and the computation is handed to postDelayed with a
      // 1000 ms delay.
      fragment.postDelayedLoad("静气凝神，清除杂念...");
      com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(fragment,
          new GuaComputeTask(fragment, yearValue, monthValue, dayValue, hourValue), 1000L);
    }
  }

  /**
   * Builds and shows a themed wheel picker offering the two line choices; the picked value goes to
   * a TaggedDispatcher bound to this fragment, the given TextView and tag 9.
   */
  public static void showTimePicker(MeihuaResultFragment visTimeFragment, TextView tv) {
    WheelPickerDialog timePicker = new WheelPickerDialog(visTimeFragment.hostActivity);
    timePicker.headerView.setBackgroundColor(
        ColorUtils.getThemeColor(visTimeFragment.hostActivity, R.color.theme_color_primary));
    timePicker.cancelView.setTextColor(Color.WHITE);
    timePicker.okView.setTextColor(Color.WHITE);
    timePicker.titleView.setText("请选择");
    timePicker.titleView.setTextColor(Color.WHITE);
    // prepare() runs before the items and listener are set, and show() comes last, once the picker
    // is fully configured.
    timePicker.prepare();
    timePicker.setItems("少阳---", "少阴- -");
    TaggedDispatcher time2Listener  = new TaggedDispatcher(visTimeFragment, tv, 9);
    timePicker.onPickedListener = time2Listener;

    String dateStr = "请选择";
    timePicker.titleView.setText(dateStr);
    timePicker.wheelLayout.wheelView.setMinimumHeight(50);
    timePicker.show();
  }

  /**
   * Copies every profile field from the event, then refreshes the same way onLazyVisible does,
   * except that the delayed runnable gets 3 instead of 0.
   */
  @Subscribe public void onEventMainThread(ProfileEvent event) {
    this.years = event.year;
    this.months = event.month;
    this.days = event.day;
    this.hours = event.hour;
    this.minutes = event.minute;
    this.mName = event.name;
    this.danfu = event.danfu;
    this.mSex = event.sex;
    this.longitude = event.lon;
    // One ResultUpdateRunnable is posted right away and a second one 100 ms later, so the two run
    // in that order.
    post(new ResultUpdateRunnable(MeihuaResultFragment.this, 1));
    // For years "2017", months "10", days "18" and hours "12" the prefix is "2017年10月18日 12时";
    // TextFormatter then receives it with minutes and "分" and the target selectText.
    String tt2 = years + "年" + months + "月" + days + "日 " + hours + "时";
    StringBuilder sb1 = new StringBuilder();
    sb1.append(tt2);
    TextFormatter.appendAndSet(sb1, minutes, "分", selectText);
    // selectButton gets the setbtn01 background with the primary theme tint, while select2Button
    // gets the plain setbtn background.
    selectButton.setBackgroundResource(R.drawable.setbtn01);
    selectButton.setBackgroundTintList(R.color.theme_color_primary);
    select2Button.setBackgroundResource(R.drawable.setbtn);
    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(MeihuaResultFragment.this, new ResultUpdateRunnable(MeihuaResultFragment.this, 3), 100L);
  }

  @Subscribe public void onEventMainThread(LoginInfo loginInfo) {
    int cache_user_id = UserSession.INSTANCE.getUserId();
    // A zero cached user id skips the request; otherwise the same id is passed as both arguments
    // and the reply goes to LoginCallback.
    if (cache_user_id != 0) {
      ApiClient.getInstance()
          .getUserInfo( cache_user_id, cache_user_id,
          new LoginCallback(this));
    }
  }

  @Override public final int getLayoutId() {
    return R.layout.fragment_result_meihua;
  }

  /**
   * Does nothing when the fragment becomes hidden; on becoming visible it runs the refresh also
   * used for ProfileEvent, with 0 as the delayed runnable's argument.
   */
  @Override public final void onLazyVisible(boolean isVisible) {
    if (isVisible) {
      post(new ResultUpdateRunnable(MeihuaResultFragment.this, 1));
      String tt2 = years + "年" + months + "月" + days + "日 " + hours + "时";
      StringBuilder sb1 = new StringBuilder();
      sb1.append(tt2);
      TextFormatter.appendAndSet(sb1, minutes, "分", selectText);
      selectButton.setBackgroundResource(R.drawable.setbtn01);
      selectButton.setBackgroundTintList(R.color.theme_color_primary);
      select2Button.setBackgroundResource(R.drawable.setbtn);
      com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(MeihuaResultFragment.this, new ResultUpdateRunnable(MeihuaResultFragment.this, 0), 100L);
    }
  }

  /**
   * Redraws one hexagram in the given column: the title, one bar per digit of getShuzi, then
   * getName2, and finally fills that position's summary row and click listener chosen by the
   * title.
   */
  public final void showGuaLines(String title, Gua64Bean.Data guaData, LinearLayout lines) {
    // Clearing first makes repeated calls replace the column instead of appending a second
    // hexagram.
    lines.removeAllViews();

    TextView type1 = new TextView(this.getContext());
    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
    type1.setText(title);
    type1.setLayoutParams(layoutParams2);
    type1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
    type1.setTextColor(ContextCompat.getColor(this.getContext(), R.color.black));
    lines.addView(type1);

    // Characters are drawn in string order, so the first digit becomes the topmost bar below the
    // title.
    char[] guas = guaData.getShuzi().toCharArray();

    // "1" 为阳爻画一整条，其余为阴爻画两段
    for (int k = 0, guasLength = guas.length; k < guasLength; k++) {
      // For shuzi "101" the column shows a solid bar, a broken bar, then a solid bar; any
      // character other than '1' draws a broken bar.
      if (("" + guas[k]).equals("1")) {
        View view = new View(this.getContext());
        // The solid bar is 7dp tall, with a 6dp top margin and 4dp side
        // margins.
        ViewGroup.MarginLayoutParams layoutParamsLineYang =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(this.getContext(), 7));
        layoutParamsLineYang.setMargins(AppUtils.dp2px(this.getContext(), 4), AppUtils.dp2px(this.getContext(), 6),
            AppUtils.dp2px(this.getContext(), 4), 0);
        view.setLayoutParams(layoutParamsLineYang);
        view.setBackgroundColor(ContextCompat.getColor(this.getContext(),R.color.black));
        lines.addView(view);
      } else {
        // Both halves have MATCH_PARENT width with weight 1 in a horizontal row, so each takes
        // half the width and the margins leave the gap between them.
        LinearLayout ll = new LinearLayout(this.getContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);
        View viewYinLeft = new View(this.getContext());
        ViewGroup.MarginLayoutParams layoutParamsLineLeft =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(this.getContext(), 7), 1);
        layoutParamsLineLeft.setMargins(AppUtils.dp2px(this.getContext(), 4), AppUtils.dp2px(this.getContext(), 6),
            AppUtils.dp2px(this.getContext(), 4), 0);
        viewYinLeft.setLayoutParams(layoutParamsLineLeft);
        viewYinLeft.setBackgroundColor(ContextCompat.getColor(this.getContext(),R.color.black));
        ll.addView(viewYinLeft);

        View viewYinRight = new View(this.getContext());
        ViewGroup.MarginLayoutParams layoutParamsLineRight =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.dp2px(this.getContext(), 7), 1);
        layoutParamsLineRight.setMargins(AppUtils.dp2px(this.getContext(), 4), AppUtils.dp2px(this.getContext(), 6),
            AppUtils.dp2px(this.getContext(), 4), 0);
        viewYinRight.setLayoutParams(layoutParamsLineRight);
        viewYinRight.setBackgroundColor(ContextCompat.getColor(this.getContext(),R.color.black));
        ll.addView(viewYinRight);

        lines.addView(ll);
      }
    }

    TextView type2 = new TextView(this.getContext());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(0, AppUtils.dp2px(this.getContext(), 8), 0, 0);
    // Gravity value 1 is Gravity.CENTER_HORIZONTAL, and unit 1 below is
    // TypedValue.COMPLEX_UNIT_DIP, matching the title's setup.
    layoutParams.gravity = 1;
    type2.setText(guaData.getName2());
    type2.setLayoutParams(layoutParams);
    type2.setTextSize(1, 14);
    type2.setTextColor(ContextCompat.getColor(this.getContext(), R.color.black));
    lines.addView(type2);

    // Only these five titles touch a summary row; any other title still draws the lines but leaves
    // every row and listener as it was.
    switch (title) {
      case "本卦":
        // getTiyong and getWuxing must each have at least two characters, or substring throws;
        // with tiyong "AB" and wuxing "CD" the rows read "AC" and "BD".
        benText1.setText(guaData.getTiyong().substring(0,1) + guaData.getWuxing().substring(0,1));
        benText2.setText(guaData.getTiyong().substring(1,2) + guaData.getWuxing().substring(1,2));
        benText3.setText("" + guaData.getJixiong());
        benLayout.setOnClickListener(new OpenResultClickListener(MeihuaResultFragment.this));
        break;
      case "互卦":
        huText1.setText(guaData.getTiyong().substring(0,1) + guaData.getWuxing().substring(0,1));
        huText2.setText(guaData.getTiyong().substring(1,2) + guaData.getWuxing().substring(1,2));
        huText3.setText("" + guaData.getJixiong());
        huLayout.setOnClickListener(new ResultGuaClickListener(MeihuaResultFragment.this));
        break;
      case "变卦":
        bianText1.setText(guaData.getTiyong().substring(0,1) + guaData.getWuxing().substring(0,1));
        bianText2.setText(guaData.getTiyong().substring(1,2) + guaData.getWuxing().substring(1,2));
        bianText3.setText("" + guaData.getJixiong());
        bianLayout.setOnClickListener(new QianResultClickListener(MeihuaResultFragment.this));
        break;
      case "综卦":
        zongText1.setText(guaData.getTiyong().substring(0,1) + guaData.getWuxing().substring(0,1));
        zongText2.setText(guaData.getTiyong().substring(1,2) + guaData.getWuxing().substring(1,2));
        zongText3.setText("" + guaData.getJixiong());
        zongLayout.setOnClickListener(new ZongClickListener(MeihuaResultFragment.this));
        break;
      case "错卦":
        cuoText1.setText(guaData.getTiyong().substring(0,1) + guaData.getWuxing().substring(0,1));
        cuoText2.setText(guaData.getTiyong().substring(1,2) + guaData.getWuxing().substring(1,2));
        cuoText3.setText("" + guaData.getJixiong());
        cuoLayout.setOnClickListener(new GuaResultClickListener(MeihuaResultFragment.this));
        break;
    }
  }

  /**
   * Rebuilds the reading panel for one hexagram: image and link text with their click listeners,
   * one titled row per non-empty text field, then the vipFrame visibility from show.
   */
  public final void showGuaResult(Gua64Bean.Data guaData, boolean show) {
    ImageLoader.loadImageWithPlaceholder(guaData.getImg(),guaMoreImage,0);
    guaMoreImage.setOnClickListener(new GuaShareClickListener(MeihuaResultFragment.this, guaData));

    guaMoreText.setText("《" + guaData.getName() + "》 查看卦辞");
    guaMoreText.setOnClickListener(new GuaShareClickListenerCopy(MeihuaResultFragment.this, guaData));

    // Old rows are removed so switching hexagrams never stacks two readings.
    resultLayout.removeAllViews();
    // The casting-mode chips hide the list; a written reading shows it again.
    resultLayout.setVisibility(View.VISIBLE);

    // Each section is added only when its text is non-empty, always in this fixed order, so a
    // hexagram with no texts leaves the list empty but visible.
    if (!TextUtils.isEmpty(guaData.getName())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("卦名");
      StringBuilder sb1 = new StringBuilder();
      // With id 3 the builder holds "第3卦  《name》  guayi[jixiong" before TextFormatter receives it
      // together with "卦]" and tvDes.
      sb1.append("第");
      sb1.append(guaData.getId());
      sb1.append("卦  《");
      sb1.append(guaData.getName());
      sb1.append("》  ");
      sb1.append(guaData.getGuayi());
      sb1.append("[");
      sb1.append(guaData.getJixiong());
      TextFormatter.setSplitText(sb1, "卦]", tvDes);
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getXiangyue())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("象曰");
      tvDes.setText(guaData.getXiangyue());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getShiye())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("事业");
      tvDes.setText(guaData.getShiye());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getJingshang())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("经商");
      tvDes.setText(guaData.getJingshang());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getQiuming())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("求名");
      tvDes.setText(guaData.getQiuming());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getWaichu())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("外出");
      tvDes.setText(guaData.getWaichu());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getHunyin())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("婚恋");
      tvDes.setText(guaData.getHunyin());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getJuece())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("决策");
      tvDes.setText(guaData.getJuece());
      resultLayout.addView(view);
    }

    if (!TextUtils.isEmpty(guaData.getMingyun())) {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_qian_item, null, false);
      TextView tvTitle = view.findViewById(R.id.tvTitle);
      TextView tvDes = view.findViewById(R.id.tvDes);
      tvTitle.setText("综合命运解读");
      // Two full-width spaces indent the first line of the combined reading.
      tvDes.setText("　　" + guaData.getMingyun());
      resultLayout.addView(view);
    }

    // A true show hides vipFrame and false shows it; refreshPan takes this flag from
    // MemberUtils.isActivated().
    if (show) {
      vipFrame.setVisibility(View.GONE);
    } else {
      vipFrame.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Binds every view, loads the arguments over the field defaults, then wires the listeners; the
   * views must be bound first because the listeners and later calls use these fields.
   */
  @Override public final void initView() {
    final Bundle bundle = this.getArguments();
    contentLayout = (TintLinearLayout) getViewById(R.id.llContent);
    baziHeadLayout = (LinearLayout) getViewById(R.id.llBaziHead);

    paiChipGroup = (ChipGroup) getViewById(R.id.cgPai);
    Chip chipPai01 = (Chip) getViewById(R.id.cpPai01);
    Chip chipPai03 = (Chip) getViewById(R.id.cpPai03);
    Chip chipPai04 = (Chip) getViewById(R.id.cpPai04);
    Chip chipPai05 = (Chip) getViewById(R.id.cpPai05);

    pai02Layout = (LinearLayout) getViewById(R.id.llPai02);

    yao06Text = (TextView) getViewById(R.id.tvYao06);
    yao05Text = (TextView) getViewById(R.id.tvYao05);
    yao04Text = (TextView) getViewById(R.id.tvYao04);
    yao03Text = (TextView) getViewById(R.id.tvYao03);
    yao02Text = (TextView) getViewById(R.id.tvYao02);
    yao01Text = (TextView) getViewById(R.id.tvYao01);

    yao06Check = (CheckBox) getViewById(R.id.cbYao06);
    yao05Check = (CheckBox) getViewById(R.id.cbYao05);
    yao04Check = (CheckBox) getViewById(R.id.cbYao04);
    yao03Check = (CheckBox) getViewById(R.id.cbYao03);
    yao02Check = (CheckBox) getViewById(R.id.cbYao02);
    yao01Check = (CheckBox) getViewById(R.id.cbYao01);

    pai04Layout = (LinearLayout) getViewById(R.id.llPai04);
    selectText = (TextView) getViewById(R.id.tvSelect);
    selectButton = (TintButton) getViewById(R.id.imgSelect);

    select2Text = (TextView) getViewById(R.id.tvSelect2);
    select2Button = (TintButton) getViewById(R.id.imgSelect2);

    pai05Layout = (LinearLayout) getViewById(R.id.llPai05);
    select3Text = (TextView) getViewById(R.id.tvSelect3);
    paipanButton = (TintButton) getViewById(R.id.btnPaipan);
    meihuaPanLayout = (RoundLinearLayout) getViewById(R.id.llmeihuapan);
    benLayout = (TintLinearLayout) getViewById(R.id.llBen);
    huLayout = (TintLinearLayout) getViewById(R.id.llHu);
    bianLayout = (TintLinearLayout) getViewById(R.id.llBian);
    zongLayout = (TintLinearLayout) getViewById(R.id.llZong);
    cuoLayout = (TintLinearLayout) getViewById(R.id.llCuo);
    benText1 = (TintTextView) getViewById(R.id.benTv1);
    benText2 = (TintTextView) getViewById(R.id.benTv2);
    benText3 = (TintTextView) getViewById(R.id.benTv3);
    huText1 = (TintTextView) getViewById(R.id.huTv1);
    huText2 = (TintTextView) getViewById(R.id.huTv2);
    huText3 = (TintTextView) getViewById(R.id.huTv3);
    bianText1 = (TintTextView) getViewById(R.id.bianTv1);
    bianText2 = (TintTextView) getViewById(R.id.bianTv2);
    bianText3 = (TintTextView) getViewById(R.id.bianTv3);
    zongText1 = (TintTextView) getViewById(R.id.zongTv1);
    zongText2 = (TintTextView) getViewById(R.id.zongTv2);
    zongText3 = (TintTextView) getViewById(R.id.zongTv3);
    cuoText1 = (TintTextView) getViewById(R.id.cuoTv1);
    cuoText2 = (TintTextView) getViewById(R.id.cuoTv2);
    cuoText3 = (TintTextView) getViewById(R.id.cuoTv3);

    typeChipGroup = (ChipGroup) getViewById(R.id.cgTypeGua);
    chipBen = (Chip) getViewById(R.id.cpBen);
    chipHu = (Chip) getViewById(R.id.cpHu);
    chipBian = (Chip) getViewById(R.id.cpBian);
    chipZong = (Chip) getViewById(R.id.cpZong);
    chipCuo = (Chip) getViewById(R.id.cpCuo);
    guaMoreImage = (ImageView) getViewById(R.id.imgGuaMore);
    resultLayout = (LinearLayout) getViewById(R.id.llResult);
    vipFrame = (FrameLayout) getViewById(R.id.flIsAllVip2);

    shareButton = (Button) getViewById(R.id.btnShare);
    guaMoreText = (TextView) getViewById(R.id.tvGuaMore);

    // Without arguments the field initial values stay in place; with arguments a missing string
    // key gives null and a missing danfu gives 0.
    if (bundle != null) {
      this.years = bundle.getString("years");
      this.months = bundle.getString("months");
      this.days = bundle.getString("days");
      this.hours = bundle.getString("hours");
      this.minutes = bundle.getString("minutes");
      this.mName = bundle.getString("mName");
      this.danfu = bundle.getInt("danfu");
      this.mSex = bundle.getString("mSex");
      this.longitude = bundle.getString("lon");
      bundle.getString("lat");
    }
    AppUtils.init(this.getContext());

    // Each change of the casting-mode chip builds a fresh ConfigStore with tag 7 and passes it the
    // checked id.
    paiChipGroup.setOnCheckedChangeListener((group, checkedId) -> new com.torlevo.five.ui.ConfigStore(7, this).onTabSelected(checkedId));
    // One ActionClickListener class serves five views, told apart only by the integer code 6 to
    // 10.
    vipFrame.setOnClickListener(new ActionClickListener(this, 6));
    shareButton.setOnClickListener(new ActionClickListener(this, 7));
    select2Text.setOnClickListener(new ActionClickListener(this, 8));
    selectButton.setOnClickListener(new ActionClickListener(this, 9));
    select2Button.setOnClickListener(new ActionClickListener(this, 10));
    select3Text.setOnClickListener(new ToggleClickListener(15));
    // The main-hexagram chip is checked before the listener is attached, so this initial selection
    // does not reach MenuItemSelectListener.
    typeChipGroup.check(R.id.cpBen);
    chipBen.setVisibility(View.VISIBLE);
    chipBian.setVisibility(View.VISIBLE);
    chipHu.setVisibility(View.VISIBLE);
    chipZong.setVisibility(View.VISIBLE);
    chipCuo.setVisibility(View.VISIBLE);
    typeChipGroup.setOnCheckedChangeListener(new MenuItemSelectListener(MeihuaResultFragment.this));
  }

  /**
   * Ends the cast's loading message and shows the reading of the main hexagram (benData), as
   * GuaComputeTask does after a cast by time.
   */
  public final void refreshPan() {
    dismissLoading();
    showGuaResult(benData, com.torlevo.five.util.MemberUtils.isActivated());
  }
}
