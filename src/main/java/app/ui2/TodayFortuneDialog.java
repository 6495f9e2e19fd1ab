/*
 * Shows a bottom dialog with a text report of a day's fortune, computed from the user's birth date
 * and time. The constructor parses the birthday string into the five birth fields and builds the
 * birth chart from them. It then labels three date tabs from today's lunar date and renders
 * today's report through showDailyFortune. showDailyFortune reads the element and strength from
 * ZodiacUtils, stores them in dayElement and isDayMasterStrong, and scores today's pillars against
 * the birth day master. It collects advantages, challenges, suggestions, aspect texts and
 * per-pillar ten-god entries, then writes them as one string into contentText.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import app.bazi2.EarthlyBranch;
import app.bazi2.ElementRelation;
import app.bazi2.EnumSwitchMaps;
import app.bazi2.HeavenlyStem;
import app.bazi2.LocalTimeCorrector;
import app.bazi2.ShiShenSwitchMap;
import app.bazi2.TenGodEntry;
import app.bazi2.TenGod2;
import app.calc.ZodiacUtils;
import app.widget.scroll.FamilyController;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public final class TodayFortuneDialog extends BaseDialog implements View.OnClickListener {
  public final ImageView closeButton;
  public final ImageView shareButton;
  public final TextView contentText;
  public final TextView timeText1;
  public final TextView timeText2;
  public final TextView timeText3;
  public final LinearLayout contentLayout;
  /**
   * The birth fields hold digit strings and keep these defaults unless the birthday text yields at
   * least three tokens. All five are later parsed with Integer.parseInt, so a non-numeric token
   * makes the constructor throw NumberFormatException.
   */
  public String birthYear = "2017";
  public String birthMonth = "10";
  public String birthDay = "18";
  public String birthHour = "12";
  public String birthMinute = "18";
  /**
   * Assigned only in the constructor from the birth Solar date. showDailyFortune reads it without
   * a null check, so it must not run before this is set.
   */
  public EightChar baZi;
  /**
   * Overwritten on every showDailyFortune call from ZodiacUtils output, as is isDayMasterStrong;
   * these initial values matter only before the first call.
   */
  public String dayElement = "金";
  public boolean isDayMasterStrong = false;

  /**
   * Builds the dialog, parses the birthday and, when birthYear is non-empty, renders today's
   * report at once, so contentText already holds the report when construction ends.
   */
  public TodayFortuneDialog(
      Activity activity, RespSmRecode.SmRecode data) {
    super(activity);
    setContentLayout(R.layout.dialog_today);
    setAnimStyle(R.style.BottomAnimStyle);
    setGravity(Gravity.BOTTOM);
    // Spans the full screen width and, with the gravity above, sits at the bottom edge.
    setWidth(AppUtils.getScreenWidth(activity));
    this.closeButton = (ImageView) findView(R.id.img_close);
    TextView titleText = (TextView) findView(R.id.tv_title);
    this.contentText = (TextView) findView(R.id.tv_content);
    this.shareButton = (ImageView) findView(R.id.img_share);
    this.contentLayout = (LinearLayout) findView(R.id.rl_content);
    this.timeText1 = (TextView) findView(R.id.tvTime1);
    this.timeText2 = (TextView) findView(R.id.tvTime2);
    this.timeText3 = (TextView) findView(R.id.tvTime3);
    // Both buttons route to onClick, which tells them apart by identity.
    this.closeButton.setOnClickListener(this);
    this.shareButton.setOnClickListener(this);
    titleText.setText("今日建议");
    this.contentText.setVisibility(View.VISIBLE);
    String userBirthday = data.getBirthday();
    // StringTokenizer splits on each of these single characters and never yields empty tokens, so
    // "2017年10月18日12点18分" gives [2017, 10, 18, 12, 18]. With exactly three tokens only the date
    // is taken and the default hour and minute are kept; with fewer, all defaults are kept.
    if (!TextUtils.isEmpty(userBirthday)) {
      // Birthday text looks like "2017年10月18日12点18分"
      StringTokenizer tokenizer = new StringTokenizer(userBirthday, "年月日点时分");
      ArrayList<String> tokens = new ArrayList<>(5);
      while(tokenizer.hasMoreTokens()) {
         tokens.add(tokenizer.nextToken());
      }
      if (tokens.size() > 4) {
         birthYear = tokens.get(0);
         birthMonth = tokens.get(1);
         birthDay = tokens.get(2);
         birthHour = tokens.get(3);
         birthMinute = tokens.get(4);
      } else if (tokens.size() > 3) {
         birthYear = tokens.get(0);
         birthMonth = tokens.get(1);
         birthDay = tokens.get(2);
         birthHour = tokens.get(3);
         birthMinute = "0";
      } else if (tokens.size() > 2) {
         birthYear = tokens.get(0);
         birthMonth = tokens.get(1);
         birthDay = tokens.get(2);
      }
      data.getName();
      data.getSex();
      Integer.parseInt(data.getIsf());
    }
    // Solar takes the Gregorian fields with seconds fixed at 0, getLunar converts them, and
    // getEightChar gives the birth chart kept in baZi.
    if (!TextUtils.isEmpty(birthYear)) {
      int birthYearInt = Integer.parseInt(birthYear);
      int birthMonthInt = Integer.parseInt(birthMonth);
      int birthDayInt = Integer.parseInt(birthDay);
      int birthHourInt = Integer.parseInt(birthHour);
      int birthMinuteInt = Integer.parseInt(birthMinute);
      Solar birthSolar = new Solar(birthYearInt, birthMonthInt, birthDayInt, birthHourInt, birthMinuteInt, 0);
      Lunar birthLunar = birthSolar.getLunar();
      this.baZi = birthLunar.getEightChar();
      // A no-argument Lunar is the current date; next(1) and next(2) are the two following days,
      // so the tabs read today, tomorrow and the day after as Chinese month and day names.
      Lunar today = new Lunar();
      this.timeText1.setText(today.getMonthInChinese() + "月" + today.getDayInChinese());
      this.timeText2.setText(today.next(1).getMonthInChinese() + "月" + today.next(1).getDayInChinese());
      this.timeText3.setText(today.next(2).getMonthInChinese() + "月" + today.next(2).getDayInChinese());
      // The third tab is hidden, yet it still receives a click listener below.
      this.timeText3.setVisibility(View.GONE);
      // The first render always uses today, and each tab listener receives this same today object.
      this.showDailyFortune(today);
      this.timeText1.setOnClickListener(new FirstTimeClickListener(this, today));
      this.timeText2.setOnClickListener(new NextDateClickListener(this, today));
      this.timeText3.setOnClickListener(new SelectTabClickListener(this, today));
    }
  }

  /**
   * Only the close and share buttons are matched; a click from any other view does nothing.
   */
  @Override
  public final void onClick(View view) {
    if (view == this.closeButton) {
      this.dismiss();
    } else if (view == this.shareButton) {
        (new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), this.contentLayout)).execute(new String[]{""});
    }

  }

  /**
   * Only lunarDate makes one call differ from another. The element and strength come from the
   * stored birth fields, and the day master comes from baZi. Today's year, month and day pillars
   * are converted to HeavenlyStem and EarthlyBranch values, then scored and described. The date
   * has no hour pillar here, so the fourth slot of each pillar array is null and is skipped.
   */
  public final void showDailyFortune(Lunar lunarDate) {
      String[] parts = ZodiacUtils.getFieldTexts(birthYear, birthMonth, birthDay, birthHour, birthMinute);
      String elementPart = parts[0];
      // Index 0 serves as the favorable element and index 6 as the strength text, so getFieldTexts
      // must return at least seven entries or this throws ArrayIndexOutOfBoundsException.
      String strengthPart = parts[6];
      this.dayElement = elementPart;
      // Strength is a substring test: any text containing 强 counts as strong, and null or empty
      // text counts as weak.
      if (!TextUtils.isEmpty(strengthPart) && strengthPart.contains("强")) {
        this.isDayMasterStrong = true;
      } else {
        this.isDayMasterStrong = false;
      }

      EightChar eightChar = this.baZi;
      LocalTimeCorrector.stemOf(eightChar.getYearGan());
      LocalTimeCorrector.branchOf(eightChar.getYearZhi());
      LocalTimeCorrector.stemOf(eightChar.getMonthGan());
      LocalTimeCorrector.branchOf(eightChar.getMonthZhi());
      // Of the birth chart, only the day stem is kept; every later relation and ten-god lookup is
      // measured from this day master.
      HeavenlyStem dayMaster = LocalTimeCorrector.stemOf(eightChar.getDayGan());
      LocalTimeCorrector.branchOf(eightChar.getDayZhi());
      LocalTimeCorrector.stemOf(eightChar.getTimeGan());
      LocalTimeCorrector.branchOf(eightChar.getTimeZhi());
      boolean strong = this.isDayMasterStrong;
      String favorableElement = this.dayElement;
      // The controller carries the day master and the strength flag into the
      // LocalTimeCorrector.isActiveElement checks below.
      FamilyController controller = new FamilyController(5);
      controller.user = dayMaster;
      controller.target = strong;

      HeavenlyStem yearStem = LocalTimeCorrector.stemOf(lunarDate.getYearGan());
      EarthlyBranch yearBranch = LocalTimeCorrector.branchOf(lunarDate.getYearZhi());
      HeavenlyStem monthStem = LocalTimeCorrector.stemOf(lunarDate.getMonthGan());
      EarthlyBranch monthBranch = LocalTimeCorrector.branchOf(lunarDate.getMonthZhi());
      HeavenlyStem dayStem = LocalTimeCorrector.stemOf(lunarDate.getDayGan());
      EarthlyBranch dayBranch = LocalTimeCorrector.branchOf(lunarDate.getDayZhi());
      ArrayList<String> advantages = new ArrayList<>();
      ArrayList<String> challenges = new ArrayList<>();
      ArrayList<String> suggestions = new ArrayList<>();
      HashMap<String, String> aspects = new HashMap<>();
      HashMap<String, TenGodEntry> tenGodEntries = new HashMap<>();
      String masterElement = dayMaster.getElement();
      String dayStemElement = dayStem.getElement();
      String dayBranchElement = dayBranch.getElement();
      // Both relations run from the day master's element to today's day stem and day branch
      // elements; the health aspect later calls relationOf with the two arguments the other way
      // round.
      ElementRelation stemRelation = LocalTimeCorrector.relationOf(masterElement, dayStemElement);
      ElementRelation branchRelation = LocalTimeCorrector.relationOf(masterElement, dayBranchElement);

      // Score of today's day stem against the day master
      int score = 0;
      if (dayStem.getElement().equals(favorableElement)) {
        score += 25;
      }

      // The case labels are values from the ShiShenSwitchMap table, not the enum ordinals. For each
      // relation, strong and weak get adjustments of opposite sign.
      switch(ShiShenSwitchMap.$SwitchMap$app$bazi2$ElementRelation[stemRelation.ordinal()]) {
      case 1:
         if (strong) {
            score += 15;
         } else {
            score -= 10;
         }
         break;
      case 2:
         if (strong) {
            score += 10;
         } else {
            score -= 15;
         }
         break;
      case 3:
         if (strong) {
            score -= 15;
         } else {
            score += 5;
         }
         break;
      case 4:
         if (strong) {
            score -= 5;
         } else {
            score += 15;
         }
         break;
      case 5:
         if (strong) {
            score -= 10;
         } else {
            score += 20;
         }
         break;
      default:
         break;
      }

      // The base of 50 comes after the stem terms; only the sum matters. Example: strong, today's
      // stem element equal to the favorable element and a table value of 1 gives 25 + 15 + 50 = 90
      // before the branch terms.
      score += 50;

      // Score of today's day branch against the day master
      if (dayBranch.getElement().equals(favorableElement)) {
        score += 20;
      }

      // The branch uses the same table and the same signs as the stem, with each weight four
      // fifths of the stem's: 12, 8, 12, 4, 8 and 16 against 15, 10, 15, 5, 10 and 20.
      switch(ShiShenSwitchMap.$SwitchMap$app$bazi2$ElementRelation[branchRelation.ordinal()]) {
      case 1:
         if (strong) {
            score += 12;
         } else {
            score -= 8;
         }
         break;
      case 2:
         if (strong) {
            score += 8;
         } else {
            score -= 12;
         }
         break;
      case 3:
         if (strong) {
            score -= 12;
         } else {
            score += 4;
         }
         break;
      case 4:
         if (strong) {
            score -= 4;
         } else {
            score += 12;
         }
         break;
      case 5:
         if (strong) {
            score -= 8;
         } else {
            score += 16;
         }
         break;
      default:
         break;
      }

      // Bonus for each of today's pillars carrying the favorable element
      HeavenlyStem[] todayStems = new HeavenlyStem[]{yearStem, monthStem, dayStem, null};
      // Only the first three slots can match, so this adds at most 24; today's day stem is counted
      // here again after its 25-point check above.
      for (int index = 0; index < 4; index++) {
         HeavenlyStem stem = todayStems[index];
         if (stem != null && favorableElement != null && stem.getElement().equals(favorableElement)) {
            score += 8;
         }
      }

      EarthlyBranch[] todayBranches = new EarthlyBranch[]{yearBranch, monthBranch, dayBranch, null};
      for (int index = 0; index < 4; index++) {
         EarthlyBranch branch = todayBranches[index];
         if (branch != null && favorableElement != null) {
            if (branch.getElement().equals(favorableElement)) {
               score += 6;
            }

            // The break stops at the first hidden stem with the favorable element, so each branch
            // gains at most 4 here, or 10 with the direct match; three branches add at most 30.
            String[] hiddenStems = branch.getHiddenStems();
            for (String hiddenStem : hiddenStems) {
               if (LocalTimeCorrector.stemOf(hiddenStem).getElement().equals(favorableElement)) {
                  score += 4;
                  break;
               }
            }
         }
      }

      // Ten-god adjustments of today's stems
      HeavenlyStem[] tenGodStems = new HeavenlyStem[]{yearStem, monthStem, dayStem, null};
      HeavenlyStem master = (HeavenlyStem) controller.user;
      // Kept apart from score and combined only at the clamp. Each stem adds between -4 and 5, so
      // three stems give a total from -12 to 15.
      int tenGodScore = 0;

      for (int index = 0; index < 4; index++) {
         HeavenlyStem stem = tenGodStems[index];
         if (stem != null) {
            TenGod2 tenGod = LocalTimeCorrector.tenGodOf(master, stem);
            int adjustment;
            // Each pair of related gods shares one adjustment, and strong and weak always take
            // opposite signs; any other TenGod2 value adds nothing.
            switch(tenGod) {
            case COMPARE:
            case ROB:
               if (strong) {
                  adjustment = -3;
               } else {
                  adjustment = 5;
               }
               break;
            case EAT:
            case HURT:
               if (strong) {
                  adjustment = 4;
               } else {
                  adjustment = -2;
               }
               break;
            case PARTIAL_FINANCE:
            case ZHENG_FINANCE:
               if (strong) {
                  adjustment = 3;
               } else {
                  adjustment = -3;
               }
               break;
            case PARTIAL_POWER:
            case ZHENG_POWER:
               if (strong) {
                  adjustment = -4;
               } else {
                  adjustment = 2;
               }
               break;
            case PARTIAL_PRINT:
            case ZHENG_PRINT:
               if (strong) {
                  adjustment = -2;
               } else {
                  adjustment = 4;
               }
               break;
            default:
               adjustment = 0;
            }

            tenGodScore += adjustment;
         }
      }

      // Clamps the sum to 0..100. Example: a raw score of 118 plus a tenGodScore of 6 gives 124,
      // which is shown as 100.
      int totalScore = Math.max(0, Math.min(100, score + tenGodScore));
      String stemName = dayStem.getName();
      String branchName = dayBranch.getName();
      String stemElement = dayStem.getElement();
      String branchElement = dayBranch.getElement();
      // The summary opens with today's day stem and branch names, for example 今日 followed by the
      // two names and a comma.
      StringBuilder summary = new StringBuilder("今日");
      summary.append(stemName);
      summary.append(branchName);
      summary.append("，");
      // The favorable text is used when either today's stem or branch element equals the favorable
      // element. Otherwise isActiveElement chooses between the steady text and the 忌神 text.
      if (!stemElement.equals(favorableElement) && !branchElement.equals(favorableElement)) {
         if (!LocalTimeCorrector.isActiveElement(stemElement, controller) && !LocalTimeCorrector.isActiveElement(branchElement, controller)) {
            summary.append("运势平稳，宜按部就班。");
            advantages.add("运势稳定，适合处理常规事务");
         } else {
            com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndAddPair(summary, "忌神当道，需谨慎行事。", challenges, "忌神出现，容易遇到阻碍", "需要更多耐心和智慧应对");
         }
      } else {
         com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndAddPair(summary, "喜用神当值，运势亨通。", advantages, "喜用神出现，做事顺利", "贵人运强，易得帮助支持");
      }

      // Both lists are filled by comparing against one favorable element, so favorableElements
      // holds at most one entry. unfavorableElements can hold both the stem and branch elements
      // when they differ.
      ArrayList<String> favorableElements = new ArrayList<>();
      ArrayList<String> unfavorableElements = new ArrayList<>();
      if (stemElement.equals(favorableElement) && !favorableElements.contains(stemElement)) {
         favorableElements.add(stemElement);
      }

      if (LocalTimeCorrector.isActiveElement(stemElement, controller) && !unfavorableElements.contains(stemElement)) {
         unfavorableElements.add(stemElement);
      }

      if (branchElement != null) {
         if (branchElement.equals(favorableElement) && !favorableElements.contains(branchElement)) {
            favorableElements.add(branchElement);
         }

         if (LocalTimeCorrector.isActiveElement(branchElement, controller) && !unfavorableElements.contains(branchElement)) {
            unfavorableElements.add(branchElement);
         }
      }

      // Entries are joined with 、 and no trailing separator, so [木, 火] becomes 木、火.
      if (!favorableElements.isEmpty()) {
         StringBuilder label = new StringBuilder("今日喜神元素：");
         StringBuilder joined = new StringBuilder();
         Iterator<String> iterator = favorableElements.iterator();
         if (iterator.hasNext()) {
            while(true) {
               joined.append(iterator.next());
               if (!iterator.hasNext()) {
                  break;
               }

               joined.append("、");
            }
         }

         advantages.add(label.append(joined.toString()).toString());
      }

      if (!unfavorableElements.isEmpty()) {
         StringBuilder label = new StringBuilder("今日忌神元素：");
         StringBuilder joined = new StringBuilder();
         Iterator<String> iterator = unfavorableElements.iterator();
         if (iterator.hasNext()) {
            while(true) {
               joined.append(iterator.next());
               if (!iterator.hasNext()) {
                  break;
               }

               joined.append("、");
            }
         }

         challenges.add(label.append(joined.toString()).toString());
      }

      // The strength sentence is appended after the fortune sentence, so the summary reads day
      // name, then fortune, then strength advice.
      if (strong) {
         com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndAddPair(summary, "身强者今日宜主动进取，发挥才能。", suggestions, "身强者宜积极行动，把握机会", "可适当承担更多责任");
      } else {
         com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndAddPair(summary, "身弱者今日宜求稳为主，积蓄力量。", suggestions, "身弱者宜保守行事，避免冒险", "注意休息，保存实力");
      }

      // Switches on the day master's element string; an element other than the five listed adds no
      // extra suggestions.
      switch(master.getElement()) {
      case "土":
         suggestions.add("土日主宜稳重踏实，但避免固执己见");
         if (strong) {
            suggestions.add("可处理重要事务，承担重任");
         } else {
            suggestions.add("宜寻求支持，建立人脉");
         }
         break;
      case "木":
         suggestions.add("木日主宜展现活力，但避免过于刚直");
         if (strong) {
            suggestions.add("可从事创造性工作，发挥才华");
         } else {
            suggestions.add("宜寻求合作，借助他人力量");
         }
         break;
      case "水":
         suggestions.add("水日主宜灵活变通，但避免随波逐流");
         if (strong) {
            suggestions.add("可开拓新领域，发挥智慧");
         } else {
            suggestions.add("宜稳定发展，积累资源");
         }
         break;
      case "火":
         suggestions.add("火日主宜热情主动，但避免急躁冲动");
         if (strong) {
            suggestions.add("可领导团队，发挥影响力");
         } else {
            suggestions.add("宜静心修养，积蓄能量");
         }
         break;
      case "金":
         suggestions.add("金日主宜果断决绝，但避免过于刚硬");
         if (strong) {
            suggestions.add("可做出重要决策，把握时机");
         } else {
            suggestions.add("宜灵活变通，避免正面冲突");
         }
         break;
      default:
         break;
      }

      String summaryText = summary.toString();

      // Finance, career, emotion and social all classify the same pair, the day master against
      // today's day stem. They switch on the EnumSwitchMaps value for that god rather than on its
      // ordinal, and a value with no matching case label falls to the default text.
      int[] tenGodMap = EnumSwitchMaps.$SwitchMap$bazi$TenGodType;
      TenGod2 financeGod = LocalTimeCorrector.tenGodOf(master, dayStem);
      String finance;
      switch(tenGodMap[financeGod.ordinal()]) {
      case 3:
      case 4:
         finance = strong ? "通过才华技能可获得财富" : "需谨慎投资，避免冒险";
         break;
      case 5:
      case 6:
         finance = strong ? "财运旺盛，正偏财皆可得" : "财运机会多但需量力而行";
         break;
      default:
         finance = "财运平稳，宜保守理财";
         break;
      }
      aspects.put("财运", finance);

      TenGod2 careerGod = LocalTimeCorrector.tenGodOf(master, dayStem);
      String career;
      // For career, a day stem with the favorable element bypasses the table lookup entirely.
      if (dayStem.getElement().equals(favorableElement)) {
         career = "事业顺利，易得贵人提携";
      } else {
         switch(tenGodMap[careerGod.ordinal()]) {
         case 7:
            career = "适合开拓创新，但需注意风险";
            break;
         case 8:
            career = strong ? "事业压力大但可转化为动力" : "宜寻求支持，避免独力承担";
            break;
         case 10:
            career = "利于学习进修，提升专业能力";
            break;
         default:
            career = "事业平稳，按计划推进即可";
            break;
         }
      }
      aspects.put("事业", career);

      boolean masterYang = master.isYang();
      dayStem.isYang();
      String emotion;
      switch(tenGodMap[LocalTimeCorrector.tenGodOf(master, dayStem).ordinal()]) {
      case 1:
      case 2:
         emotion = "需要注意沟通，避免争执";
         break;
      case 6:
         // Case 6 is the only one here whose text depends on whether the day master is yang.
         emotion = masterYang ? "感情融洽，关系稳定" : "宜主动沟通，增进感情";
         break;
      case 8:
         emotion = "感情中需要更多理解和包容";
         break;
      default:
         emotion = "感情平稳，宜保持现状";
         break;
      }
      aspects.put("感情", emotion);

      // OVERCOMING picks a text by strength, GENERATING gives the good text, and any other
      // relation gives the steady text.
      ElementRelation healthRelation = LocalTimeCorrector.relationOf(dayStem.getElement(), master.getElement());
      aspects.put("健康",
              healthRelation == ElementRelation.OVERCOMING
              ? strong ? "需要注意劳逸结合" : "健康需特别注意，避免劳累"
              : healthRelation == ElementRelation.GENERATING ? "健康状况良好，精力充沛"
              : "健康平稳，保持良好作息");

      String social;
      switch(tenGodMap[LocalTimeCorrector.tenGodOf(master, dayStem).ordinal()]) {
      case 1:
      case 2:
         social = "人际活跃，但需注意分寸";
         break;
      case 3:
         social = "人际关系和谐，交流愉快";
         break;
      case 10:
         social = "易得长辈贵人相助";
         break;
      default:
         social = "人际平稳，正常交往即可";
         break;
      }
      aspects.put("人际", social);

      // Ten-god relation of the day master to each of today's stems
      HeavenlyStem[] pillarStems = new HeavenlyStem[]{yearStem, monthStem, dayStem, null};
      String[] pillarNames = {"年柱", "月柱", "日柱", "时柱"};
      for (int index = 0; index < 4; index++) {
         HeavenlyStem stem = pillarStems[index];
         if (stem != null) {
            TenGod2 tenGod = LocalTimeCorrector.tenGodOf(master, stem);
            String description;
            String advice;
            switch(tenGod) {
            case COMPARE:
               description = strong ? "竞争压力大" : "得朋友帮助";
               advice = strong ? "避免与人争执" : "宜寻求合作";
               break;
            case ROB:
               description = "易有破财或竞争";
               advice = "谨慎理财，避免担保";
               break;
            case EAT:
               description = "才华得以发挥";
               advice = "宜展示才能，创意工作";
               break;
            case HURT:
               description = "思绪活跃但易冲动";
               advice = "三思而后行";
               break;
            case PARTIAL_FINANCE:
               description = "偏财运佳";
               advice = "可把握投资机会";
               break;
            case ZHENG_FINANCE:
               description = "正财稳定";
               advice = "踏实工作求财";
               break;
            case PARTIAL_POWER:
               description = "压力与机遇并存";
               advice = "勇于挑战但需谨慎";
               break;
            case ZHENG_POWER:
               description = "事业运提升";
               advice = "遵守规则，承担责任";
               break;
            case PARTIAL_PRINT:
               description = "得意外帮助";
               advice = "保持学习心态";
               break;
            case ZHENG_PRINT:
               description = "得长辈关爱";
               advice = "虚心接受指导";
               break;
            default:
               description = "影响平和";
               advice = "保持现状即可";
               break;
            }
            TenGodEntry entry = new TenGodEntry();
            entry.type = tenGod;
            entry.description = description;
            entry.advice = advice;
            tenGodEntries.put(pillarNames[index], entry);
         }
      }

      // Sections appear in a fixed order. An empty advantages list prints no lines, while an empty
      // challenge list prints one placeholder line. Aspects and pillar entries come from HashMaps,
      // so their order within each section follows hashing, not insertion.
      StringBuffer report = new StringBuffer("=== 今日运势分析 ===\n");
      report.append("综合评分: " + totalScore + "/100\n");
      report.append("总体描述: " + summaryText + "\n");
      report.append("\n今日优势:\n");

      for (String advantage : advantages) {
        report.append("  - " + advantage + "\n");
      }

      report.append("\n今日挑战:\n");

      if (challenges.isEmpty()) {
        report.append("  - 暂无明显挑战");
      } else {

         for (String challenge : challenges) {
            report.append("  - " + challenge + "\n");
         }
      }

      report.append("\n\n今日建议:\n");

      for (String suggestion : suggestions) {
        report.append("  - " + suggestion + "\n");
      }

      report.append("\n\n各项运势:\n");

      for (Map.Entry<String, String> aspect : aspects.entrySet()) {
         com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("  ").append(aspect.getKey()).append(": "), aspect.getValue(), "\n", report);
      }

      report.append("\n\n十神关系分析:\n");

      for (Map.Entry<String, TenGodEntry> pillar : tenGodEntries.entrySet()) {
         TenGodEntry entry = pillar.getValue();
         com.tencent.mm.opensdk.modelbiz.AppUtils.appendAndCopy(new StringBuilder("  ").append(pillar.getKey()).append(" ").append(entry.type.getName()).append(": ").append(entry.description).append(" | 建议: "), entry.advice, "\n", report);
      }

      // Replaces the earlier text, so the view shows only the most recently computed date.
      this.contentText.setText(report.toString());
  }

}
