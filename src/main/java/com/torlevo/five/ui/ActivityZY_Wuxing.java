/*
 * Shows a five-element (wood, fire, earth, metal, water) breakdown of a birth chart built from a
 * date, time, gender and optional longitude passed in the intent extras. onCreate parses the
 * extras and builds two chart panels. It then shifts the time with LocalTimeCorrector when a
 * longitude is given and reads the eight stem and branch characters from the lunar calendar
 * library into static fields. The static scoring methods read those fields and the static
 * BigDecimal totals, so onCreate must assign both before calling them. The results fill progress
 * bars, score texts, a strength verdict, one chosen xiYong element and five labels from
 * ZodiacUtils.godsFor.
 */
package com.torlevo.five.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.math.BigDecimal;

import app.base.BaseActivity;
import app.bazi2.BaziChart;
import app.bazi2.Gender;
import app.bazi2.LocalTimeCorrector;
import app.calc.ZodiacUtils;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.WeChatShareTask;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import app.base2.TextFormatter;
import score.WuXingScoreTable;

/**
 * Views are bound once in initViews and filled once in onCreate. Only the two panel layouts are
 * emptied before onCreate adds to them; wuxingLayout gets one inflated view appended without
 * clearing.
 */
public class ActivityZY_Wuxing extends BaseActivity {
   public BaziChart calculator = null;
   public EightChar eightChar = null;
   public int birthYear;
   public int birthMonth;
   public int birthDay;
   public int birthHour;
   public int birthMinute;
   /**
    * Stems and branches of the four pillars, kept static so the static scoring methods can read
    * them without parameters. The literal values are only defaults until onCreate overwrites all
    * eight.
    */
   public static String yearStem = "庚";
   public static String monthStem = "己";
   public static String dayStem = "丙";
   public static String timeStem = "癸";
   public static String yearBranch = "午";
   public static String monthBranch = "卯";
   public static String dayBranch = "戌";
   public static String timeBranch = "巳";
   public String name = "";
   public String sex = "男";
   public String longitude = "";
   /**
    * 1 when sex is "男" or empty, 0 for any other value; it is passed to both panel builders.
    */
   public int genderCode = 1;
   /**
    * Read from the "danfu" extra and passed only to buildHeadView.
    */
   public int danFu;
   public LinearLayout baziLayout;
   public LinearLayout baziHeadLayout;
   public LinearLayout wuxingLayout;
   public LayoutInflater inflater;
   public TextView metalScoreView;
   public TextView woodScoreView;
   public TextView waterScoreView;
   public TextView fireScoreView;
   public TextView earthScoreView;
   /**
    * Copy of dayStem set in onCreate; it selects the peer/other grouping in every scoring step and
    * the branch that picks xiYong.
    */
   public static String dayMaster = "丙";
   public TextView dayMasterElementView;
   public TextView dayMasterView;
   public TextView baziElementsView;
   public TextView elementCountView;
   public TextView peerElementsView;
   public TextView otherElementsView;
   public TextView peerScoreView;
   public TextView otherScoreView;
   public TextView mixedScoreView;
   /**
    * Per-element totals, null until onCreate assigns them. calcStemScores and compareStemScores
    * dereference all five, so they must not run before that.
    */
   public static BigDecimal woodScore;
   public static BigDecimal fireScore;
   public static BigDecimal earthScore;
   public static BigDecimal metalScore;
   public static BigDecimal waterScore;
   public TextView xiYongShenView;
   public TextView analysisView;
   /**
    * Tallies of element characters in the chart's element string, filled by the counting loop in
    * onCreate and shown in elementCountView.
    */
   public int fireCount = 0;
   public int metalCount = 0;
   public int woodCount = 0;
   public int waterCount = 0;
   public int earthCount = 0;
   public ProgressBar metalBar;
   public ProgressBar woodBar;
   public ProgressBar waterBar;
   public ProgressBar fireBar;
   public ProgressBar earthBar;
   public TextView metalPercentView;
   public TextView woodPercentView;
   public TextView waterPercentView;
   public TextView firePercentView;
   public TextView earthPercentView;
   public LinearLayout contentLayout;
   public TextView moreView;
   /**
    * Raw extra strings kept alongside the parsed birth fields; the parsed ints may later be
    * replaced by the corrected time while these keep the entered values.
    */
   public String yearText;
   public String monthText;
   public String dayText;
   public String hourText;
   public String minuteText;
   public TintTextView yongShenView;
   public TintTextView xiShenView;
   public TintTextView xianShenView;
   public TintTextView shenChouView;
   public TintTextView shenJiView;

   // Sums the two table entries at the given indices over all eight characters, weighted by the month branch
   public static float sumElementScores(int sizeA, int sizeB) {
      // Every lookup passes monthBranch as the first argument, so each character's row depends on
      // the month branch, and the month branch is also scored against itself.
      float[] yearStemScores = WuXingScoreTable.stemScores(monthBranch, yearStem);
      float[] monthStemScores = WuXingScoreTable.stemScores(monthBranch, monthStem);
      float[] dayStemScores = WuXingScoreTable.stemScores(monthBranch, dayStem);
      float[] timeStemScores = WuXingScoreTable.stemScores(monthBranch, timeStem);
      float[] yearBranchScores = WuXingScoreTable.branchScores(monthBranch, yearBranch);
      float[] monthBranchScores = WuXingScoreTable.branchScores(monthBranch, monthBranch);
      float[] dayBranchScores = WuXingScoreTable.branchScores(monthBranch, dayBranch);
      float[] timeBranchScores = WuXingScoreTable.branchScores(monthBranch, timeBranch);
      // Going through Float.toString makes each BigDecimal hold the float's shortest decimal form;
      // for example, 0.1f becomes exactly 0.1 rather than its longer binary value, so the sixteen
      // additions below carry no binary noise.
      BigDecimal yearStemA = new BigDecimal(Float.toString(yearStemScores[sizeA]));
      BigDecimal yearStemB = new BigDecimal(Float.toString(yearStemScores[sizeB]));
      BigDecimal monthStemA = new BigDecimal(Float.toString(monthStemScores[sizeA]));
      BigDecimal monthStemB = new BigDecimal(Float.toString(monthStemScores[sizeB]));
      BigDecimal dayStemA = new BigDecimal(Float.toString(dayStemScores[sizeA]));
      BigDecimal dayStemB = new BigDecimal(Float.toString(dayStemScores[sizeB]));
      BigDecimal timeStemA = new BigDecimal(Float.toString(timeStemScores[sizeA]));
      BigDecimal timeStemB = new BigDecimal(Float.toString(timeStemScores[sizeB]));
      BigDecimal yearBranchA = new BigDecimal(Float.toString(yearBranchScores[sizeA]));
      BigDecimal yearBranchB = new BigDecimal(Float.toString(yearBranchScores[sizeB]));
      BigDecimal monthBranchA = new BigDecimal(Float.toString(monthBranchScores[sizeA]));
      BigDecimal monthBranchB = new BigDecimal(Float.toString(monthBranchScores[sizeB]));
      BigDecimal dayBranchA = new BigDecimal(Float.toString(dayBranchScores[sizeA]));
      BigDecimal dayBranchB = new BigDecimal(Float.toString(dayBranchScores[sizeB]));
      BigDecimal timeBranchA = new BigDecimal(Float.toString(timeBranchScores[sizeA]));
      BigDecimal timeBranchB = new BigDecimal(Float.toString(timeBranchScores[sizeB]));
      // Adds both requested slots for all eight characters; onCreate calls this with the pairs
      // (0,1) through (8,9), one pair per element total.
      BigDecimal result =
         yearStemA.add(yearStemB)
            .add(monthStemA)
            .add(monthStemB)
            .add(dayStemA)
            .add(dayStemB)
            .add(timeStemA)
            .add(timeStemB)
            .add(yearBranchA)
            .add(yearBranchB)
            .add(monthBranchA)
            .add(monthBranchB)
            .add(dayBranchA)
            .add(dayBranchB)
            .add(timeBranchA)
            .add(timeBranchB);
      // The exact decimal sum is narrowed back to float here, so callers get a rounded value
      // again.
      return result.floatValue();
   }

   // [0] peer-element score, [1] other-element score, [2] combined score for the given day stem
   public static float[] calcStemScores(String stem) {
      // Only slots 0 to 2 are ever written, and the rest stay 0. A stem outside the ten checked
      // leaves all three at 0.
      float[] scores = new float[10];
      float peerScore;
      float otherScore;
      float combined;
      // Each pair of stems selects a fixed peer group: 甲/乙 wood+water, 丙/丁 wood+fire, 戊/己
      // fire+earth, 庚/辛 earth+metal, 壬/癸 metal+water. The other slot always sums the remaining
      // three totals.
      if (!stem.equals("甲") && !stem.equals("乙")) {
         if (!stem.equals("丙") && !stem.equals("丁")) {
            if (!stem.equals("戊") && !stem.equals("己")) {
               if (!stem.equals("庚") && !stem.equals("辛")) {
                  if (stem.equals("壬") || stem.equals("癸")) {
                     peerScore = metalScore.add(waterScore).floatValue();
                     scores[0] = new Float(peerScore);
                     otherScore = woodScore.add(fireScore).add(earthScore).floatValue();
                     scores[1] = new Float(otherScore);
                     // calcScore takes the non-peer totals split into two arguments and the peer
                     // total last; the same argument shape repeats in each branch.
                     combined = TextFormatter.calcScore(woodScore.add(fireScore), earthScore, metalScore.add(waterScore));
                     scores[2] = new Float(combined);
                  }
               } else {
                  peerScore = earthScore.add(metalScore).floatValue();
                  scores[0] = new Float(peerScore);
                  otherScore = woodScore.add(fireScore).add(waterScore).floatValue();
                  scores[1] = new Float(otherScore);
                  combined = TextFormatter.calcScore(woodScore.add(fireScore), waterScore, earthScore.add(metalScore));
                  scores[2] = new Float(combined);
               }
            } else {
               peerScore = fireScore.add(earthScore).floatValue();
               scores[0] = new Float(peerScore);
               otherScore = woodScore.add(metalScore).add(waterScore).floatValue();
               scores[1] = new Float(otherScore);
               combined = TextFormatter.calcScore(woodScore.add(metalScore), waterScore, fireScore.add(earthScore));
               scores[2] = new Float(combined);
            }
         } else {
            peerScore = woodScore.add(fireScore).floatValue();
            scores[0] = new Float(peerScore);
            otherScore = earthScore.add(metalScore).add(waterScore).floatValue();
            scores[1] = new Float(otherScore);
            combined = TextFormatter.calcScore(earthScore.add(metalScore), waterScore, woodScore.add(fireScore));
            scores[2] = new Float(combined);
         }
      } else {
         peerScore = woodScore.add(waterScore).floatValue();
         scores[0] = new Float(peerScore);
         otherScore = fireScore.add(earthScore).add(metalScore).floatValue();
         scores[1] = new Float(otherScore);
         combined = TextFormatter.calcScore(fireScore.add(earthScore), metalScore, woodScore.add(waterScore));
         scores[2] = new Float(combined);
      }

      // The float values came from BigDecimal sums, so slot 0 plus slot 1 equals the grand total
      // up to float rounding.
      return scores;
   }

   // Compares the peer-element total with the other-element total for the given day stem
   public static int compareStemScores(String stem) {
      // Uses the same stem-to-peer grouping as calcStemScores. The result is the sign of peer
      // minus other; for example, peer 5.2 against other 4.8 gives a positive value.
      if (!stem.equals("甲") && !stem.equals("乙")) {
         if (!stem.equals("丙") && !stem.equals("丁")) {
            if (!stem.equals("戊") && !stem.equals("己")) {
               if (!stem.equals("庚") && !stem.equals("辛")) {
                  if (!stem.equals("壬") && !stem.equals("癸")) {
                     // A stem outside the ten returns 1, which a caller testing for a value above
                     // 0 reads as the peer side being larger.
                     return 1;
                  } else {
                     Float peer = new Float(metalScore.add(waterScore).floatValue());
                     Float other = new Float(woodScore.add(fireScore).add(earthScore).floatValue());
                     // Float.compareTo returns 0 for equal totals, so onCreate counts a tie as the
                     // weak case in every branch.
                     return peer.compareTo(other);
                  }
               } else {
                  Float peer = new Float(earthScore.add(metalScore).floatValue());
                  Float other = new Float(woodScore.add(fireScore).add(waterScore).floatValue());
                  return peer.compareTo(other);
               }
            } else {
               return new Float(fireScore.add(earthScore).floatValue()).compareTo(new Float(woodScore.add(metalScore).add(waterScore).floatValue()));
            }
         } else {
            return new Float(woodScore.add(fireScore).floatValue()).compareTo(new Float(earthScore.add(metalScore).add(waterScore).floatValue()));
         }
      } else {
         return new Float(woodScore.add(waterScore).floatValue()).compareTo(new Float(fireScore.add(earthScore).add(metalScore).floatValue()));
      }
   }

   @Override
   public final int getLayoutId() {
      // The layout resource that holds every id initViews looks up.
      return R.layout.activity_wx;
   }

   public final void initViews() {
      this.setTitle("生辰五行");
      this.setTitleBarBackground(R.drawable.icon_share);
      this.baziHeadLayout = (LinearLayout) this.findViewById(R.id.llBaziHead);
      this.baziLayout = (LinearLayout) this.findViewById(R.id.ll_bazi);
      this.wuxingLayout = (LinearLayout) this.findViewById(R.id.ll_wuxing);
      this.dayMasterElementView = (TextView) this.findViewById(R.id.tv_riganwuxing);
      this.metalScoreView = (TextView) this.findViewById(R.id.tv_jinscore);
      this.woodScoreView = (TextView) this.findViewById(R.id.tv_muscore);
      this.waterScoreView = (TextView) this.findViewById(R.id.tv_shuiscore);
      this.fireScoreView = (TextView) this.findViewById(R.id.tv_huoscore);
      this.earthScoreView = (TextView) this.findViewById(R.id.tv_tuscore);
      this.dayMasterView = (TextView) this.findViewById(R.id.tv_tiangan);
      this.baziElementsView = (TextView) this.findViewById(R.id.tv_wuxing);
      this.elementCountView = (TextView) this.findViewById(R.id.tv_wuxingnum);
      this.peerElementsView = (TextView) this.findViewById(R.id.tv_tongleiwuxing);
      this.otherElementsView = (TextView) this.findViewById(R.id.tv_yileiwuxing);
      this.peerScoreView = (TextView) this.findViewById(R.id.tv_tongleifen);
      this.otherScoreView = (TextView) this.findViewById(R.id.tv_yileifen);
      this.mixedScoreView = (TextView) this.findViewById(R.id.tv_zhonghefen);
      this.xiYongShenView = (TextView) this.findViewById(R.id.tv_xiyongshen1);
      this.analysisView = (TextView) this.findViewById(R.id.tv_xiyongshen2);
      this.metalBar = (ProgressBar) this.findViewById(R.id.pb_1);
      this.woodBar = (ProgressBar) this.findViewById(R.id.pb_2);
      this.waterBar = (ProgressBar) this.findViewById(R.id.pb_3);
      this.fireBar = (ProgressBar) this.findViewById(R.id.pb_4);
      this.earthBar = (ProgressBar) this.findViewById(R.id.pb_5);
      this.metalPercentView = (TextView) this.findViewById(R.id.tv_1);
      this.woodPercentView = (TextView) this.findViewById(R.id.tv_2);
      this.waterPercentView = (TextView) this.findViewById(R.id.tv_3);
      this.firePercentView = (TextView) this.findViewById(R.id.tv_4);
      this.earthPercentView = (TextView) this.findViewById(R.id.tv_5);
      this.contentLayout = (LinearLayout) this.findViewById(R.id.ll_content);
      this.moreView = (TextView) this.findViewById(R.id.tv_more);
      this.yongShenView = (TintTextView) this.findViewById(R.id.tv_yong);
      this.xiShenView = (TintTextView) this.findViewById(R.id.tv_xi);
      this.xianShenView = (TintTextView) this.findViewById(R.id.tv_xian);
      this.shenChouView = (TintTextView) this.findViewById(R.id.tv_chou);
      this.shenJiView = (TintTextView) this.findViewById(R.id.tv_ji);
      // Clicks on the more text go to SwitchClickListener; this activity's own onClick does
      // nothing.
      this.moreView.setOnClickListener(new SwitchClickListener(1, this));
   }

   @Override
   public final void setTitleBar(TitleBar titleBar) {
      // Creates a WeChatShareTask over contentLayout and starts it with a single empty-string
      // argument. A new task is built on every call.
      WeChatShareTask task = new WeChatShareTask(this, this.contentLayout);
      task.execute(new String[]{""});
   }

   @Override
   public final void onCreate(Bundle paramBundle) {
      super.onCreate(paramBundle);
      // Runs first so every view field is bound before any code below writes to it.
      this.initViews();
      this.inflater = LayoutInflater.from(this);
      // The extras must be present with keys syear, smonth, sday, shour and sminute holding
      // integer text. Integer.parseInt below sits outside any try, so non-numeric text fails the
      // activity's creation.
      Bundle bundle = this.getIntent().getExtras();
      this.yearText = bundle.getString("syear");
      this.dayText = bundle.getString("sday");
      this.monthText = bundle.getString("smonth");
      this.hourText = bundle.getString("shour");
      this.minuteText = bundle.getString("sminute");
      this.name = bundle.getString("mName");
      this.sex = bundle.getString("mSex");
      this.danFu = bundle.getInt("danfu");
      this.longitude = bundle.getString("lon");
      this.birthYear = Integer.parseInt(this.yearText);
      this.birthMonth = Integer.parseInt(this.monthText);
      this.birthDay = Integer.parseInt(this.dayText);
      this.birthHour = Integer.parseInt(this.hourText);
      this.birthMinute = Integer.parseInt(this.minuteText);
      // Null or empty sex counts as "男" (code 1); any other non-empty text gives 0.
      if (!TextUtils.isEmpty(this.sex)) {
         if (this.sex.equals("男")) {
            this.genderCode = 1;
         } else {
            this.genderCode = 0;
         }
      } else {
         this.genderCode = 1;
      }

      // Both panel containers are emptied before one view is added to each, so each holds exactly
      // one panel.
      this.baziLayout.removeAllViews();
      this.baziHeadLayout.removeAllViews();
      this.baziLayout
         .addView(BaziPanel.getInstance().buildPanelView(
            this,
            this.inflater,
            this.name,
            this.birthYear,
            this.birthMonth,
            this.birthDay,
            this.birthHour,
            this.birthMinute,
            this.genderCode,
            this.longitude
         ));
      this.baziHeadLayout
         .addView(BaziPanel.getInstance().buildHeadView(
            this,
            this.inflater,
            this.danFu,
            this.name,
            this.birthYear,
            this.birthMonth,
            this.birthDay,
            this.birthHour,
            this.birthMinute,
            this.genderCode,
            this.longitude
         ));
      // The correction runs only when a longitude string is given, and only the calculations after
      // this point use the corrected fields; both panels above were built with the entered time
      // and the longitude itself.
      if (!TextUtils.isEmpty(this.longitude)) {
         // The returned array is read as year, month, day, hour and minute in indices 0 to 4.
         int[] arr = LocalTimeCorrector.toTrueSolarTime(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, this.longitude);
         this.birthYear = arr[0];
         this.birthMonth = arr[1];
         this.birthDay = arr[2];
         this.birthHour = arr[3];
         this.birthMinute = arr[4];
      }

      // calculate runs inside its own try; a failure is printed and onCreate carries on to the
      // lunar-calendar path below.
      this.calculator = new BaziChart();

      try {
         if (this.sex.equals("男")) {
            this.calculator.calculate(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, Gender.man);
            this.genderCode = 1;
         } else {
            this.calculator.calculate(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, Gender.woman);
            this.genderCode = 0;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Seconds are fixed at 0; the eight characters come from the lunar calendar's EightChar for
      // this moment.
      Solar solar = new Solar(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute, 0);
      this.eightChar = solar.getLunar().getEightChar();
      // Each entry joins one pillar's stem and branch, so the joined string reads stem, branch for
      // year, month, day and hour in that order.
      String[] stemsArray = new String[]{
         this.eightChar.getYearGan() + this.eightChar.getYearZhi(),
         this.eightChar.getMonthGan() + this.eightChar.getMonthZhi(),
         this.eightChar.getDayGan() + this.eightChar.getDayZhi(),
         this.eightChar.getTimeGan() + this.eightChar.getTimeZhi()
      };
      String[] elements = new String[]{
         this.eightChar.getYearWuXing(),
         this.eightChar.getMonthWuXing(),
         this.eightChar.getDayWuXing(),
         this.eightChar.getTimeWuXing()
      };
      String elementsStr = elements[0] + elements[1] + elements[2] + elements[3];
      String stemsStr = stemsArray[0] + stemsArray[1] + stemsArray[2] + stemsArray[3];
      char[] elementChars = elementsStr.toCharArray();
      char[] stemChars = stemsStr.toCharArray();

      // Everything from here to the end of onCreate runs in one try whose catch is empty, so an
      // exception stops the remaining updates without any log and earlier views keep the text
      // already set.
      try {
         // Even indices are stems and odd indices are branches. These static writes must come
         // before sumElementScores, which reads them.
         yearStem = "" + stemChars[0];
         yearBranch = "" + stemChars[1];
         monthStem = "" + stemChars[2];
         monthBranch = "" + stemChars[3];
         dayStem = "" + stemChars[4];
         dayBranch = "" + stemChars[5];
         timeStem = "" + stemChars[6];
         timeBranch = "" + stemChars[7];
         dayMaster = dayStem;

         // Each character matching one of the five element characters increments its count; any
         // other character is skipped.
         for (int index = 0; index < elementChars.length; index++) {
            if (("" + elementChars[index]).equals("火")) {
               this.fireCount++;
            } else if (("" + elementChars[index]).equals("金")) {
               this.metalCount++;
            } else if (("" + elementChars[index]).equals("木")) {
               this.woodCount++;
            } else if (("" + elementChars[index]).equals("水")) {
               this.waterCount++;
            } else if (("" + elementChars[index]).equals("土")) {
               this.earthCount++;
            }
         }

         // Each element takes its own adjacent index pair from the score tables: wood (0,1), fire
         // (2,3), earth (4,5), metal (6,7) and water (8,9).
         float woodTotal = sumElementScores(0, 1);
         float fireTotal = sumElementScores(2, 3);
         float earthTotal = sumElementScores(4, 5);
         float metalTotal = sumElementScores(6, 7);
         float waterTotal = sumElementScores(8, 9);
         // These Float copies are what the xiYong branches compare and partly reassign; the
         // BigDecimal fields below stay unchanged.
         Float woodFloat = new Float(woodTotal);
         Float fireFloat = new Float(fireTotal);
         Float earthFloat = new Float(earthTotal);
         Float metalFloat = new Float(metalTotal);
         Float waterFloat = new Float(waterTotal);
         // Stored through Float.toString so that the sums used for display and for calcStemScores
         // add exact decimal digits.
         woodScore = new BigDecimal(Float.toString(woodTotal));
         fireScore = new BigDecimal(Float.toString(fireTotal));
         earthScore = new BigDecimal(Float.toString(earthTotal));
         metalScore = new BigDecimal(Float.toString(metalTotal));
         waterScore = new BigDecimal(Float.toString(waterTotal));
         // Both calls depend on the five static totals assigned just above.
         float[] dayMasterScores = calcStemScores(dayMaster);
         int strengthCompare = compareStemScores(dayMaster);
         // For example, totals wood 2.4, fire 3.6, earth 1.2, metal 0.8 and water 2.0 give a total
         // of 10.0.
         float total = new Float(woodScore.add(fireScore).add(earthScore).add(metalScore).add(waterScore).floatValue());
         // The int cast truncates, so with the totals above wood gives 24. A share of 24.5 would
         // also give 24, and the five percentages can add up to less than 100.
         int woodPercent = (int) (woodScore.floatValue() / total * 100.0F);
         int firePercent = (int) (fireScore.floatValue() / total * 100.0F);
         int earthPercent = (int) (earthScore.floatValue() / total * 100.0F);
         int metalPercent = (int) (metalScore.floatValue() / total * 100.0F);
         int waterPercent = (int) (waterScore.floatValue() / total * 100.0F);
         this.metalBar.setProgress(metalPercent);
         this.woodBar.setProgress(woodPercent);
         this.waterBar.setProgress(waterPercent);
         this.fireBar.setProgress(firePercent);
         this.earthBar.setProgress(earthPercent);
         this.metalPercentView.setText(metalPercent + "%");
         this.woodPercentView.setText(woodPercent + "%");
         this.waterPercentView.setText(waterPercent + "%");
         this.firePercentView.setText(firePercent + "%");
         this.earthPercentView.setText(earthPercent + "%");
         // The float values are printed as Java float text followed by "分".
         this.peerScoreView.setText(dayMasterScores[0] + "分");
         this.otherScoreView.setText(dayMasterScores[1] + "分");
         this.mixedScoreView.setText(dayMasterScores[2] + "分");
         this.metalScoreView.setText("" + metalScore);
         this.woodScoreView.setText("" + woodScore);
         this.waterScoreView.setText("" + waterScore);
         this.fireScoreView.setText("" + fireScore);
         this.earthScoreView.setText("" + earthScore);
         // Each label, such as "日主天干：", is five characters long, which is the range the colour
         // spans below cover.
         this.dayMasterView.setText("日主天干：      " + dayMaster);
         this.baziElementsView.setText("八字五行：      " + elementsStr);
         this.elementCountView
            .setText(
               "五行个数：      "
                  + metalCount
                  + "个金,"
                  + woodCount
                  + "个木,"
                  + waterCount
                  + "个水,"
                  + fireCount
                  + "个火,"
                  + earthCount
                  + "个土"
            );
         String analysis;
         // This is the starting value; each branch either overwrites it or keeps it as its pick.
         String xiYong = "水";
         // The compared Float locals are reassigned to carry the smaller value into the next comparison
         if (dayMaster.equals("甲") || dayMaster.equals("乙")) {
            // Wood is preset so the weak case keeps 木 unless water is strictly lower.
            xiYong = "木";
            this.dayMasterElementView.setText(dayMaster + "木");
            View elementView = this.inflater.inflate(R.layout.wuxing_mu, this.wuxingLayout, false);
            this.wuxingLayout.addView(elementView);
            this.peerElementsView.setText("同类五行：      木" + woodScore + "；水" + waterScore);
            this.otherElementsView.setText("异类五行：      火" + fireScore + "；金" + metalScore + "；土" + earthScore);
            // A tie between peer and other (compare result 0) lands in this weak case.
            if (strengthCompare <= 0) {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、水</font>为平衡用神。";
               if (waterFloat.compareTo(woodFloat) < 0) {
                  xiYong = "水";
               }
            } else {
               analysis = "“<font color=\"#d04040\">同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">火、金、土</font>为平衡用神。";
               // Takes the lowest of fire, earth and metal, with ties going to the earlier
               // element. For example, fire 3, earth 2 and metal 2.5 carry 2 forward, metal is not
               // below it, and the pick is 土.
               if (earthFloat.compareTo(fireFloat) < 0) {
                  fireFloat = earthFloat;
                  xiYong = "土";
               } else {
                  xiYong = "火";
               }

               if (metalFloat.compareTo(fireFloat) < 0) {
                  xiYong = "金";
               }
            }
         } else if (dayMaster.equals("丙") || dayMaster.equals("丁")) {
            this.dayMasterElementView.setText(dayMaster + "火");
            View elementView = this.inflater.inflate(R.layout.wuxing_huo, this.wuxingLayout, false);
            this.wuxingLayout.addView(elementView);
            this.peerElementsView.setText("同类五行：      木" + woodScore + "；火" + fireScore);
            this.otherElementsView.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；土" + earthScore);
            // In the strong case the lowest of metal, earth and water is chosen. earthFloat
            // carries the smaller of metal and earth, and water replaces the pick only when
            // strictly lower.
            if (strengthCompare > 0) {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
               if (metalFloat.compareTo(earthFloat) < 0) {
                  earthFloat = metalFloat;
                  xiYong = "金";
               } else {
                  xiYong = "土";
               }

               if (waterFloat.compareTo(earthFloat) < 0) {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、土</font>为平衡用神。";
                  xiYong = "水";
               }
            } else {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">木、火</font>为平衡用神。";
               // Picks the smaller of wood and fire; equal values give 木.
               if (fireFloat.compareTo(woodFloat) >= 0) {
                  xiYong = "木";
               } else {
                  xiYong = "火";
               }
            }
         } else if (dayMaster.equals("戊") || dayMaster.equals("己")) {
            this.dayMasterElementView.setText(dayMaster + "土");
            View elementView = this.inflater.inflate(R.layout.wuxing_tu, this.wuxingLayout, false);
            this.wuxingLayout.addView(elementView);
            this.peerElementsView.setText("同类五行：      土" + earthScore + "；火" + fireScore);
            this.otherElementsView.setText("异类五行：      水" + waterScore + "；金" + metalScore + "；木" + woodScore);
            // In the strong case the lowest of metal, wood and water is chosen. woodFloat carries
            // the smaller of the first two, and water wins only when strictly lower.
            if (strengthCompare > 0) {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、金、木</font>为平衡用神。";
               if (metalFloat.compareTo(woodFloat) < 0) {
                  woodFloat = metalFloat;
                  xiYong = "金";
               } else {
                  xiYong = "木";
               }

               if (waterFloat.compareTo(woodFloat) < 0) {
                  xiYong = "水";
               }
            } else {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
               // Picks the smaller of earth and fire; equal values give 火.
               if (earthFloat.compareTo(fireFloat) >= 0) {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、火</font>为平衡用神。";
                  xiYong = "火";
               } else {
                  xiYong = "土";
               }
            }
         } else if (dayMaster.equals("庚") || dayMaster.equals("辛")) {
            this.dayMasterElementView.setText(dayMaster + "金");
            View elementView = this.inflater.inflate(R.layout.wuxing_jin, this.wuxingLayout, false);
            this.wuxingLayout.addView(elementView);
            this.peerElementsView.setText("同类五行：      土" + earthScore + "；金" + metalScore);
            this.otherElementsView.setText("异类五行：      水" + waterScore + "；火" + fireScore + "；木" + woodScore);
            // In the strong case the lowest of fire, wood and water is chosen. woodFloat holds the
            // smaller of fire and wood before water is checked.
            if (strengthCompare > 0) {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">水、火、木</font>为平衡用神。";
               if (fireFloat.compareTo(woodFloat) < 0) {
                  woodFloat = fireFloat;
                  xiYong = "火";
               } else {
                  xiYong = "木";
               }

               if (waterFloat.compareTo(woodFloat) < 0) {
                  xiYong = "水";
               }
            } else {
               analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">土、金</font>为平衡用神。";
               // Picks the smaller of metal and earth; equal values give 土.
               if (metalFloat.compareTo(earthFloat) < 0) {
                  xiYong = "金";
               } else {
                  xiYong = "土";
               }
            }
         } else if (dayMaster.equals("壬") || dayMaster.equals("癸")) {
            this.dayMasterElementView.setText(dayMaster + "水");
            View elementView = this.inflater.inflate(R.layout.wuxing_shui, this.wuxingLayout, false);
            this.wuxingLayout.addView(elementView);
            this.peerElementsView.setText("同类五行：      水" + waterScore + "；金" + metalScore);
            this.otherElementsView.setText("异类五行：      土" + earthScore + "；火" + fireScore + "；木" + woodScore);
            if (strengthCompare <= 0) {
               // Strictly lower water keeps the preset "水"; otherwise, ties included, metal is
               // picked.
               if (waterFloat.compareTo(metalFloat) < 0) {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
               } else {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值小，日主身弱</font>，应已<font color=\"#d04040\">水、金</font>为平衡用神。";
                  xiYong = "金";
               }
            } else {
               // In the strong case fire or wood is chosen first, whichever is lower, with ties
               // going to wood. Earth replaces that pick only when strictly lower.
               if (fireFloat.compareTo(woodFloat) < 0) {
                  woodFloat = fireFloat;
                  xiYong = "火";
               } else {
                  xiYong = "木";
               }

               if (earthFloat.compareTo(woodFloat) >= 0) {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
               } else {
                  analysis = "<font color=\"#d04040\">“同类”比“异类”数值大，日主身强</font>，应已<font color=\"#d04040\">土、火、木</font>为平衡用神。";
                  xiYong = "土";
               }
            }
         } else {
            // A day stem outside the ten listed leaves the analysis text empty and the pick at 木.
            analysis = "";
            xiYong = "木";
         }

         this.xiYongShenView.setText("喜用五行：" + xiYong);
         String fullText =
            analysis
               + "经过对命局中五行力量及季节力量的综合分析，本着抑强扶弱、化敌为友、平衡命局的原则，同时考虑到特殊命局，本命局取【<font color=\"#d04040\">"
               + xiYong
               + "</font>】为喜用五行，起名时建议带五行属性为【<font color=\"#d04040\">"
               + xiYong
               + "</font>】的汉字。";
         // The font tags in the analysis and the wrapper text are rendered as coloured text by
         // AppUtils.fromHtml.
         this.analysisView.setText(AppUtils.fromHtml(fullText));
         // Indices 0 to 4 are read, so godsFor must return at least five entries for every element
         // it is given.
         String[] gods = ZodiacUtils.godsFor(xiYong);
         this.yongShenView.setText(gods[0]);
         this.xiShenView.setText(gods[1]);
         this.xianShenView.setText(gods[2]);
         this.shenChouView.setText(gods[3]);
         this.shenJiView.setText(gods[4]);
         // Colours only the first five characters, the label, of each of the five texts; the value
         // part keeps the view's own colour.
         SpannableStringBuilder dayMasterSpan = new SpannableStringBuilder(this.dayMasterView.getText().toString());
         dayMasterSpan.setSpan(new ForegroundColorSpan(-10198434), 0, 5, 33);
         this.dayMasterView.setText(dayMasterSpan);
         SpannableStringBuilder baziElementsSpan = new SpannableStringBuilder(this.baziElementsView.getText().toString());
         baziElementsSpan.setSpan(new ForegroundColorSpan(-10198434), 0, 5, 33);
         this.baziElementsView.setText(baziElementsSpan);
         SpannableStringBuilder elementCountSpan = new SpannableStringBuilder(this.elementCountView.getText().toString());
         elementCountSpan.setSpan(new ForegroundColorSpan(-10198434), 0, 5, 33);
         this.elementCountView.setText(elementCountSpan);
         SpannableStringBuilder peerElementsSpan = new SpannableStringBuilder(this.peerElementsView.getText().toString());
         peerElementsSpan.setSpan(new ForegroundColorSpan(-10198434), 0, 5, 33);
         this.peerElementsView.setText(peerElementsSpan);
         SpannableStringBuilder otherElementsSpan = new SpannableStringBuilder(this.otherElementsView.getText().toString());
         otherElementsSpan.setSpan(new ForegroundColorSpan(-10198434), 0, 5, 33);
         this.otherElementsView.setText(otherElementsSpan);
      } catch (Exception e) {}
   }

   /**
    * Intentionally empty; the only click listener set in this activity is on moreView.
    */
   @Override
   public void onClick(View view) {
   }

   @Override
   public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
      // Key code 4 is Android's back key, which closes the activity. The method returns true for
      // every key, so no key event reaches the base class.
      if (paramKeyEvent.getKeyCode() == 4) {
         this.finish();
      }

      return true;
   }
}
