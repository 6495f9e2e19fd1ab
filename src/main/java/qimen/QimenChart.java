package qimen;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * A 时家奇门 chart (转盘, 拆补法) for one moment. Palaces are numbered as in the Lo Shu square (1 坎 ...
 * 9 离, 5 the centre); every per-palace list holds palace p at index p - 1.
 * <ul>
 * <li>局: the 节气 before the moment gives 阳遁 or 阴遁 and three 局 numbers; the 元 (上/中/下) comes
 * from the day's 符头 (the 甲 or 己 day opening its five days).</li>
 * <li>地盘: 戊己庚辛壬癸丁丙乙 from the 局's palace, forwards under 阳遁, backwards under 阴遁.</li>
 * <li>天盘: the hour's 旬首 仪 marks the duty star (值符); it moves onto the palace of the hour stem
 * (a 甲 hour uses its 仪), the other stars turning with it round the eight outer palaces, each
 * carrying the 地盘 stem of its home palace. 天禽 travels with 天芮 ("芮禽").</li>
 * <li>人盘: the duty gate (值使) moves one palace per hour since the 旬首, the other gates turning
 * with it; 神盘: 值符 on the duty star's palace, then 螣蛇 ... 九天 clockwise (阳) or
 * counter-clockwise (阴).</li>
 * </ul>
 */
public class QimenChart {
    public static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    public static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** 三奇六仪 in the order they are laid out. */
    public static final String YI = "戊己庚辛壬癸丁丙乙";
    public static final String[] PALACE_NAMES = {"", "坎一宫", "坤二宫", "震三宫", "巽四宫", "中五宫", "乾六宫", "兑七宫", "艮八宫", "离九宫"};
    /** Element of each palace; a star or gate has the element of its home palace. */
    public static final String[] PALACE_ELEMENTS = {"", "水", "土", "木", "木", "土", "金", "金", "土", "火"};
    public static final String[] STARS = {"", "天蓬", "天芮", "天冲", "天辅", "天禽", "天心", "天柱", "天任", "天英"};
    public static final String[] GATES = {"", "休门", "死门", "伤门", "杜门", "", "开门", "惊门", "生门", "景门"};
    public static final String[] GODS = {"值符", "螣蛇", "太阴", "六合", "白虎", "玄武", "九地", "九天"};
    /** The eight outer palaces clockwise, from 坎. */
    public static final int[] RING = {1, 8, 3, 4, 9, 2, 7, 6};
    /** Palace of each earthly branch, 子 to 亥. */
    public static final int[] ZHI_PALACE = {1, 8, 8, 3, 4, 4, 9, 2, 2, 7, 6, 6};
    public static final String ELEMENT_CYCLE = "木火土金水";
    public static final HashMap<String, int[]> JU = new HashMap<>();
    /** 月将 after each 中气: the branch and the general's name. */
    public static final HashMap<String, String[]> YUE_JIANG = new HashMap<>();

    static {
        String[] yang = {"冬至174", "小寒285", "大寒396", "立春852", "雨水963", "惊蛰174", "春分396", "清明417", "谷雨528", "立夏417", "小满528", "芒种639"};
        String[] yin = {"夏至936", "小暑825", "大暑714", "立秋258", "处暑147", "白露936", "秋分714", "寒露693", "霜降582", "立冬693", "小雪582", "大雪471"};
        for (String entry : yang) {
            JU.put(entry.substring(0, 2), new int[]{1, entry.charAt(2) - '0', entry.charAt(3) - '0', entry.charAt(4) - '0'});
        }
        for (String entry : yin) {
            JU.put(entry.substring(0, 2), new int[]{0, entry.charAt(2) - '0', entry.charAt(3) - '0', entry.charAt(4) - '0'});
        }
        String[][] generals = {{"雨水", "亥", "登明"}, {"春分", "戌", "河魁"}, {"谷雨", "酉", "从魁"}, {"小满", "申", "传送"},
                {"夏至", "未", "小吉"}, {"大暑", "午", "胜光"}, {"处暑", "巳", "太乙"}, {"秋分", "辰", "天罡"},
                {"霜降", "卯", "太冲"}, {"小雪", "寅", "功曹"}, {"冬至", "丑", "大吉"}, {"大寒", "子", "神后"}};
        for (String[] general : generals) {
            YUE_JIANG.put(general[0], new String[]{general[1], general[2]});
        }
    }

    public final QimenSettings settings;
    public final Solar solar;
    public final Lunar eightChar;
    public final String yearGanZhi;
    public final String monthGanZhi;
    public final String dayGanZhi;
    public final String timeGanZhi;
    public final String weekday;
    public final String bazi;
    public final String baziWuxing;
    public final String baziNayin;
    public final String baziXunkong;
    public final String futou;
    public final String jieqi;
    public final String jieqiYuan;
    public final String dunType;
    public final int juNumber;
    public final String xunshou;
    public final String xunshouYi;
    public final String xunshouPalace;
    /** The duty star. */
    public final String zhifu;
    /** The duty gate. */
    public final String zhishi;
    /** 天乙: the day's 阳贵 direction; 地乙: the day's 阴贵 direction; 太乙: the hour's 阳贵 direction. */
    public final String tianyi;
    public final String diyi;
    public final String taiyi;
    public final String liuyiJixing;
    public final String qiyiRumu;
    public final String yuejiang;
    public final String yuejiangShen;
    /** The gate whose palace the grid marks: the duty gate. */
    public final String category;

    /** 地盘 stems (index 4: the centre's, which 天禽 carries). */
    public final List<String> shenShaTianGan = new ArrayList<>();
    /** 天盘 stems; "" for the centre. */
    public final List<String> changGeng = new ArrayList<>();
    /** 天盘 stars ("芮禽" where 天芮 carries 天禽); "" for the centre. */
    public final ArrayList<String> shenShaDiZhi = new ArrayList<>();
    /** 人盘 gates; "" for the centre. */
    public final ArrayList<String> kongQin = new ArrayList<>();
    /** 神盘 gods; "" for the centre. */
    public final List<String> shenShaZhangSheng = new ArrayList<>();
    /** Palaces of the hour's two void branches. */
    public final List<Integer> emptyPalaces = new ArrayList<>();
    /** Palace of the hour's 驿马. */
    public final int horseIdx;
    /** Per palace [gate, its seasonal strength 旺相休囚死]; null for the centre. */
    public final ArrayList<List<String>> tgList = new ArrayList<>();
    /** Per palace [gate, gate and palace: 和 (gate feeds palace), 义, 迫 (gate controls palace), 制, 比]. */
    public final ArrayList<List<String>> dzList = new ArrayList<>();
    /** Per palace [star, its seasonal strength]. */
    public final ArrayList<List<String>> qxList = new ArrayList<>();
    /** Per palace [star, star and palace, in the words of dzList]. */
    public final ArrayList<List<String>> plList = new ArrayList<>();
    /** "heading：text" entries; the maps hold one such entry per palace. */
    public final ArrayList<String> baMenJingYing = new ArrayList<>();
    public final ArrayList<String> baMenDongYing = new ArrayList<>();
    public final HashMap<Integer, List<String>> baMenKeYing = new HashMap<>();
    public final HashMap<Integer, List<String>> xingMenKeYing = new HashMap<>();
    public final HashMap<Integer, List<String>> shiGanKeYing = new HashMap<>();
    public final HashMap<Integer, List<String>> jiuXingShiYing = new HashMap<>();

    public QimenChart(QimenSettings settings) {
        this.settings = settings;
        solar = Solar.fromDate(settings.date);
        eightChar = solar.getLunar();
        Lunar lunar = eightChar;
        yearGanZhi = settings.yearGanZhiType == 1 ? lunar.getYearInGanZhiByLiChun() : lunar.getYearInGanZhi();
        monthGanZhi = settings.monthGanZhiType == 1 ? lunar.getMonthInGanZhiExact() : lunar.getMonthInGanZhi();
        dayGanZhi = settings.dayGanZhiType == 1 ? lunar.getDayInGanZhiExact() : lunar.getDayInGanZhiExact2();
        timeGanZhi = lunar.getTimeInGanZhi();
        String[] pillars = {yearGanZhi, monthGanZhi, dayGanZhi, timeGanZhi};
        weekday = "星期" + solar.getWeekInChinese();
        bazi = String.join(" ", pillars);
        StringBuilder wuxing = new StringBuilder();
        StringBuilder nayin = new StringBuilder();
        StringBuilder xunkong = new StringBuilder();
        for (String pillar : pillars) {
            String sep = wuxing.length() == 0 ? "" : " ";
            wuxing.append(sep).append(LunarUtil.WU_XING_GAN.get(pillar.substring(0, 1))).append(LunarUtil.WU_XING_ZHI.get(pillar.substring(1)));
            nayin.append(sep).append(LunarUtil.NAYIN.get(pillar));
            xunkong.append(sep).append(LunarUtil.getXunKong(pillar));
        }
        baziWuxing = wuxing.toString();
        baziNayin = nayin.toString();
        baziXunkong = xunkong.toString();

        // 局 and 元
        int day = ganZhiIndex(dayGanZhi);
        int fuTouIndex = day - day % 5;
        futou = ganZhi(fuTouIndex);
        int yuan = new int[]{0, 2, 1}[(fuTouIndex % 12) % 3];
        jieqiYuan = new String[]{"上元", "中元", "下元"}[yuan];
        jieqi = lunar.getPrevJieQi(false).getName();
        int[] ju = JU.get(jieqi);
        boolean yang = ju[0] == 1;
        dunType = yang ? "阳遁" : "阴遁";
        juNumber = ju[1 + yuan];

        // 地盘
        String[] earth = new String[10];
        int palace = juNumber;
        for (int k = 0; k < 9; k++) {
            earth[palace] = YI.substring(k, k + 1);
            palace = yang ? palace % 9 + 1 : (palace + 7) % 9 + 1;
        }

        // 旬首, 值符, 值使
        int hour = ganZhiIndex(timeGanZhi);
        int xun = hour / 10;
        int xunZhi = (xun * 10) % 12;
        xunshou = "甲" + ZHI.charAt(xunZhi);
        xunshouYi = YI.substring(xun, xun + 1);
        int dutyHome = palaceOf(earth, xunshouYi);
        xunshouPalace = PALACE_NAMES[dutyHome];
        zhifu = STARS[dutyHome];
        int gateLodge = settings.zhiShiType == 1 && yang ? 8 : 2;
        int gateFrom = dutyHome != 5 ? dutyHome : gateLodge;
        zhishi = GATES[gateFrom];
        category = zhishi;

        // 天盘: the duty star onto the hour stem's palace
        String hourGan = timeGanZhi.substring(0, 1);
        int starTarget = lodge(palaceOf(earth, "甲".equals(hourGan) ? xunshouYi : hourGan));
        int starShift = ringIndex(starTarget) - ringIndex(lodge(dutyHome));
        String[] heavenStar = new String[10];
        String[] heavenGan = new String[10];
        int[] starHome = new int[10];
        for (int r = 0; r < 8; r++) {
            int to = RING[Math.floorMod(r + starShift, 8)];
            starHome[to] = RING[r];
            heavenStar[to] = RING[r] == 2 ? "芮禽" : STARS[RING[r]];
            heavenGan[to] = earth[RING[r]];
        }

        // 人盘: the duty gate one palace per hour since the 旬首
        int steps = Math.floorMod(hour % 12 - xunZhi, 12);
        int gatePos = dutyHome;
        for (int k = 0; k < steps; k++) {
            gatePos = yang ? gatePos % 9 + 1 : (gatePos + 7) % 9 + 1;
        }
        int gateTarget = gatePos != 5 ? gatePos : gateLodge;
        int gateShift = ringIndex(gateTarget) - ringIndex(gateFrom);
        String[] gate = new String[10];
        int[] gateHome = new int[10];
        for (int r = 0; r < 8; r++) {
            int to = RING[Math.floorMod(r + gateShift, 8)];
            gateHome[to] = RING[r];
            gate[to] = GATES[RING[r]];
        }

        // 神盘
        String[] god = new String[10];
        for (int k = 0; k < 8; k++) {
            god[RING[Math.floorMod(ringIndex(starTarget) + (yang ? k : -k), 8)]] = GODS[k];
        }

        // 空亡, 驿马
        for (char voidZhi : LunarUtil.getXunKong(timeGanZhi).toCharArray()) {
            Integer voidPalace = ZHI_PALACE[ZHI.indexOf(voidZhi)];
            if (!emptyPalaces.contains(voidPalace)) {
                emptyPalaces.add(voidPalace);
            }
        }
        horseIdx = new int[]{8, 6, 2, 4}[hour % 12 % 4];

        String season = elementOfZhi(monthGanZhi.charAt(1));
        StringBuilder jixing = new StringBuilder();
        StringBuilder rumu = new StringBuilder();
        for (int p = 1; p <= 9; p++) {
            shenShaTianGan.add(earth[p]);
            if (p == 5) {
                changGeng.add("");
                shenShaDiZhi.add("");
                kongQin.add("");
                shenShaZhangSheng.add("");
                tgList.add(null);
                dzList.add(null);
                qxList.add(null);
                plList.add(null);
                continue;
            }
            changGeng.add(heavenGan[p]);
            shenShaDiZhi.add(heavenStar[p]);
            kongQin.add(gate[p]);
            shenShaZhangSheng.add(god[p]);
            String gateElement = PALACE_ELEMENTS[gateHome[p]];
            String starElement = PALACE_ELEMENTS[starHome[p]];
            tgList.add(Arrays.asList(gate[p], strength(gateElement, season)));
            dzList.add(Arrays.asList(gate[p], relation(gateElement, PALACE_ELEMENTS[p])));
            qxList.add(Arrays.asList(heavenStar[p], strength(starElement, season)));
            plList.add(Arrays.asList(heavenStar[p], relation(starElement, PALACE_ELEMENTS[p])));

            String jixingOf = "戊3己2庚8辛9壬4癸4";
            int at = jixingOf.indexOf(heavenGan[p]);
            if (at >= 0 && jixingOf.charAt(at + 1) - '0' == p) {
                jixing.append(jixing.length() == 0 ? "" : "，").append(heavenGan[p]).append("落").append(PALACE_NAMES[p]);
            }
            String tombOf = "乙6丙6丁8戊6己8庚8辛4壬4癸2";
            at = tombOf.indexOf(heavenGan[p]);
            if (at >= 0 && tombOf.charAt(at + 1) - '0' == p) {
                rumu.append(rumu.length() == 0 ? "" : "，").append(heavenGan[p]).append("入墓于").append(PALACE_NAMES[p]);
            }
            String starName = heavenStar[p].equals("芮禽") ? "天芮" : heavenStar[p];
            shiGanKeYing.put(p, Collections.singletonList(PALACE_NAMES[p] + " 天盘" + heavenGan[p] + "加地盘" + earth[p]
                    + "：" + stemReading(heavenGan[p], earth[p])));
            baMenKeYing.put(p, Collections.singletonList(PALACE_NAMES[p] + " " + gate[p] + "加" + GATES[p]
                    + "：" + gateOverGate(gateHome[p], p)));
            xingMenKeYing.put(p, Collections.singletonList(PALACE_NAMES[p] + " " + starName + "临" + gate[p]
                    + "：" + starGateReading(starHome[p], gateHome[p])));
            jiuXingShiYing.put(p, Collections.singletonList(starName + "（" + PALACE_NAMES[p] + "）：" + starName + "属" + starElement
                    + "，" + strength(starElement, season) + "于" + season + "令。" + starTimeReading(starHome[p], strength(starElement, season))));
            baMenJingYing.add(gate[p] + "落" + PALACE_NAMES[p] + "：" + gate[p] + "属" + gateElement + "，为" + gateNature(gateHome[p])
                    + "，门宫" + relation(gateElement, PALACE_ELEMENTS[p]) + "。" + GATE_USE[gateHome[p]]);
        }
        baMenDongYing.add("值使" + zhishi + "：由" + PALACE_NAMES[gateFrom] + "行" + steps + "宫至" + PALACE_NAMES[gateTarget]
                + "，" + zhishi + "为" + gateNature(gateFrom) + "，临" + PALACE_ELEMENTS[gateTarget] + "宫，门宫"
                + relation(PALACE_ELEMENTS[gateFrom], PALACE_ELEMENTS[gateTarget]) + "。" + GATE_USE[gateFrom]);
        liuyiJixing = jixing.length() == 0 ? "无" : jixing.toString();
        qiyiRumu = rumu.length() == 0 ? "无" : rumu.toString();
        tianyi = lunar.getDayPositionYangGuiDesc();
        diyi = lunar.getDayPositionYinGuiDesc();
        taiyi = lunar.getTimePositionYangGuiDesc();
        String[] general = YUE_JIANG.get(lunar.getPrevQi(false).getName());
        yuejiang = general[0];
        yuejiangShen = general[1];
    }

    public String solarDateText() {
        return solar.toYmdHms();
    }

    public String lunarDateText() {
        return eightChar.getYearInChinese() + "年" + eightChar.getMonthInChinese() + "月" + eightChar.getDayInChinese() + " " + eightChar.getTimeZhi() + "时";
    }

    public static final String[] GATE_USE = {"", "宜求见贵人、上官赴任、婚姻嫁娶。", "宜吊丧、捕猎，余事不宜。", "宜索债、捕猎，余事不宜。",
            "宜躲避、隐藏，余事不宜。", "", "宜远行、求官、开业。", "宜掩捕、斗讼，余事不宜。", "宜求财、营造、谋事。", "宜献策、考试、文书。"};

    /** 休生开 吉门, 伤死惊 凶门, 杜景 平门. */
    public static String gateNature(int home) {
        return home == 1 || home == 8 || home == 6 ? "吉门" : home == 3 || home == 2 || home == 7 ? "凶门" : "平门";
    }

    /** 辅禽心 大吉, 冲任 小吉, 蓬芮 大凶, 英柱 小凶. */
    public static String starNature(int home) {
        return home == 4 || home == 5 || home == 6 ? "大吉星" : home == 3 || home == 8 ? "小吉星" : home == 1 || home == 2 ? "大凶星" : "小凶星";
    }

    public static String stemReading(String heaven, String earth) {
        String[][] named = {{"戊丙", "青龙返首，大吉，谋事可成"}, {"丙戊", "飞鸟跌穴，大吉，百事可为"}, {"乙辛", "青龙逃走，凶，主破财失物"},
                {"辛乙", "白虎猖狂，凶，主人亡家败"}, {"丁癸", "朱雀投江，凶，主文书口舌"}, {"癸丁", "螣蛇夭矫，凶，主虚惊怪异"},
                {"庚丙", "太白入荧，凶，主贼必来"}, {"丙庚", "荧入太白，主贼必去"}, {"庚癸", "大格，凶，主行人不至、车马折伤"},
                {"庚壬", "小格，凶，主迷路失物"}, {"庚己", "刑格，凶，主官讼刑伤"}, {"庚庚", "太白同宫，凶，主兄弟争斗"}};
        for (String[] pattern : named) {
            if (pattern[0].equals(heaven + earth)) {
                return pattern[1] + "。" + relationReading(elementOfGan(heaven), elementOfGan(earth));
            }
        }
        if (heaven.equals(earth)) {
            return "天地同干，伏吟，事多迟滞，宜守旧。";
        }
        return heaven + elementOfGan(heaven) + "临" + earth + elementOfGan(earth) + "，" + relationReading(elementOfGan(heaven), elementOfGan(earth));
    }

    /** 天盘 is the guest, 地盘 the host. */
    public static String relationReading(String upper, String lower) {
        if (upper.equals(lower)) {
            return "上下比和，主客相安。";
        } else if (generates(upper).equals(lower)) {
            return "上生下，客助主，利主。";
        } else if (generates(lower).equals(upper)) {
            return "下生上，主助客，利客。";
        } else if (controls(upper).equals(lower)) {
            return "上克下，客胜主，利先动。";
        }
        return "下克上，主胜客，利后应。";
    }

    public static String gateOverGate(int gateHome, int palace) {
        if (gateHome == palace) {
            return "门伏吟，事多迟滞，宜守不宜动。";
        }
        if (gateHome + palace == 10) {
            return "门反吟，事多反复，动则有变。";
        }
        return GATES[gateHome] + "为" + gateNature(gateHome) + "，临" + GATES[palace] + "本位，门宫"
                + relation(PALACE_ELEMENTS[gateHome], PALACE_ELEMENTS[palace]) + "。" + GATE_USE[gateHome];
    }

    public static String starGateReading(int starHome, int gateHome) {
        boolean goodStar = starHome == 3 || starHome == 4 || starHome == 6 || starHome == 8;
        boolean goodGate = gateNature(gateHome).equals("吉门");
        String verdict = goodStar && goodGate ? "星门俱吉，所谋可成。" : goodStar ? "星吉门不吉，吉中有阻。"
                : goodGate ? "星凶门吉，凶中有救。" : "星门俱不吉，宜守不宜动。";
        return (starHome == 2 ? "天芮（携天禽）" : STARS[starHome]) + "为" + starNature(starHome) + "，" + GATES[gateHome] + "为" + gateNature(gateHome) + "，" + verdict;
    }

    public static String starTimeReading(int starHome, String strength) {
        boolean timely = strength.equals("旺") || strength.equals("相");
        boolean good = !starNature(starHome).endsWith("凶星");
        if (good) {
            return timely ? "吉星得时，其吉更显。" : "吉星失时，吉而力薄。";
        }
        return timely ? "凶星得时，其凶尤甚。" : "凶星失时，凶而力减。";
    }

    /** 旺 same element as the season, 相 fed by it, 休 feeding it, 囚 controlling it, 死 controlled by it. */
    public static String strength(String element, String season) {
        if (element.equals(season)) {
            return "旺";
        } else if (generates(season).equals(element)) {
            return "相";
        } else if (generates(element).equals(season)) {
            return "休";
        } else if (controls(element).equals(season)) {
            return "囚";
        }
        return "死";
    }

    /** Gate (or star) against its palace: 和 it feeds the palace, 义 fed by it, 迫 it controls the palace, 制 controlled, 比 same. */
    public static String relation(String element, String palaceElement) {
        if (element.equals(palaceElement)) {
            return "比";
        } else if (generates(element).equals(palaceElement)) {
            return "和";
        } else if (generates(palaceElement).equals(element)) {
            return "义";
        } else if (controls(element).equals(palaceElement)) {
            return "迫";
        }
        return "制";
    }

    public static String generates(String element) {
        int i = ELEMENT_CYCLE.indexOf(element);
        return ELEMENT_CYCLE.substring((i + 1) % 5, (i + 1) % 5 + 1);
    }

    public static String controls(String element) {
        int i = ELEMENT_CYCLE.indexOf(element);
        return ELEMENT_CYCLE.substring((i + 2) % 5, (i + 2) % 5 + 1);
    }

    public static String elementOfGan(String gan) {
        return LunarUtil.WU_XING_GAN.get(gan);
    }

    /** The season's element: 寅卯 木, 巳午 火, 申酉 金, 亥子 水, 辰戌丑未 土. */
    public static String elementOfZhi(char zhi) {
        return LunarUtil.WU_XING_ZHI.get(String.valueOf(zhi));
    }

    public static int ganZhiIndex(String ganZhi) {
        int gan = GAN.indexOf(ganZhi.charAt(0));
        int zhi = ZHI.indexOf(ganZhi.charAt(1));
        for (int i = gan; i < 60; i += 10) {
            if (i % 12 == zhi) {
                return i;
            }
        }
        return -1;
    }

    public static String ganZhi(int index) {
        return "" + GAN.charAt(index % 10) + ZHI.charAt(index % 12);
    }

    public static int palaceOf(String[] plate, String stem) {
        for (int p = 1; p <= 9; p++) {
            if (stem.equals(plate[p])) {
                return p;
            }
        }
        return 5;
    }

    /** The centre palace lodges in 坤二宫 on the star plate. */
    public static int lodge(int palace) {
        return palace == 5 ? 2 : palace;
    }

    public static int ringIndex(int palace) {
        for (int r = 0; r < 8; r++) {
            if (RING[r] == palace) {
                return r;
            }
        }
        return -1;
    }
}
