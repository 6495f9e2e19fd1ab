package com.torlevo.five.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.util.LunarUtil;
import com.torlevo.five.model.Ziwei;

/**
 * Lays out the ziwei (紫微斗数) chart of the screen's lunar birth date off the main thread and fills
 * the twelve palaces on it: mode 0 for ActivityZiwei, any other mode for ActivityZiwei2.
 * <p>
 * Palaces are indexed by branch, 子 = 0 … 亥 = 11. 命宫 is counted from 寅 forward by the lunar month
 * and back by the hour, 身宫 forward by both; the palace stems follow 五虎遁 from the year stem; the
 * 纳音 element of 命宫 gives the 五行局 (水二 木三 金四 土五 火六), which with the lunar day places
 * 紫微, and 天府 mirrors it across 寅申. The six lucky stars come from the month, the hour and the
 * year stem, 长生十二神 from the 局 (forward for 阳男阴女, backward otherwise).
 */
public final class DataLoadTask extends AsyncTask<String, String, String> {
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String[] STAGES = {"长生", "沐浴", "冠带", "临官", "帝旺", "衰", "病", "死", "墓", "绝", "胎", "养"};
    /** 命主 by the branch of 命宫. */
    private static final String[] LIFE_LORD = {"贪狼", "巨门", "禄存", "文曲", "廉贞", "武曲", "破军", "武曲", "廉贞", "文曲", "禄存", "巨门"};
    /** 身主 by the year branch. */
    private static final String[] BODY_LORD = {"火星", "天相", "天梁", "天同", "文昌", "天机", "火星", "天相", "天梁", "天同", "文昌", "天机"};

    public final int mode;
    public final Object activity;
    /** Per branch: 干支, main stars, lucky stars, 长生十二神. */
    private final String[] ganZhi = new String[12];
    private final String[] stars = new String[12];
    private final String[] luckyStars = new String[12];
    private final String[] stages = new String[12];
    private int lifeIndex;
    private int bodyIndex;
    private int ju;
    private String juName = "";
    private String yinYang = "阳";
    private String yearBranch = "";

    public DataLoadTask(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final String doInBackground(String... strings) {
        Lunar lunar = this.mode == 0 ? ((ActivityZiwei) this.activity).lunarDate : ((ActivityZiwei2) this.activity).lunarDate;
        String gender = this.mode == 0 ? ((ActivityZiwei) this.activity).gender : ((ActivityZiwei2) this.activity).gender;
        if (lunar == null) {
            return null;
        }
        int yearStem = STEMS.indexOf(lunar.getYearGan());
        this.yearBranch = lunar.getYearZhi();
        this.yinYang = yearStem % 2 == 0 ? "阳" : "阴";
        int month = Math.abs(lunar.getMonth());
        int day = lunar.getDay();
        int hour = lunar.getTimeZhiIndex();

        this.lifeIndex = mod(2 + (month - 1) - hour);
        this.bodyIndex = mod(2 + (month - 1) + hour);
        // 五虎遁: the stem of 寅 follows the year stem (甲己 丙寅, 乙庚 戊寅 …).
        int yinStem = ((yearStem % 5) * 2 + 2) % 10;
        for (int offset = 0; offset < 12; offset++) {
            int branch = mod(2 + offset);
            this.ganZhi[branch] = String.valueOf(STEMS.charAt((yinStem + offset) % 10)) + BRANCHES.charAt(branch);
            this.stars[branch] = "";
            this.luckyStars[branch] = "";
        }
        String nayin = LunarUtil.NAYIN.get(this.ganZhi[this.lifeIndex]);
        char element = nayin == null ? '土' : nayin.charAt(nayin.length() - 1);
        switch (element) {
            case '水': this.ju = 2; this.juName = "水二局"; break;
            case '木': this.ju = 3; this.juName = "木三局"; break;
            case '金': this.ju = 4; this.juName = "金四局"; break;
            case '火': this.ju = 6; this.juName = "火六局"; break;
            default: this.ju = 5; this.juName = "土五局"; break;
        }

        // 紫微: the smallest x with (day + x) divisible by the 局; count the quotient from 寅, then
        // move back x for an odd x and forward x for an even one.
        int x = 0;
        while ((day + x) % this.ju != 0) {
            x++;
        }
        int ziwei = mod(2 + (day + x) / this.ju - 1 + (x % 2 == 1 ? -x : x));
        int tianfu = mod(4 - ziwei);
        addStar(this.stars, ziwei, "紫微");
        addStar(this.stars, mod(ziwei - 1), "天机");
        addStar(this.stars, mod(ziwei - 3), "太阳");
        addStar(this.stars, mod(ziwei - 4), "武曲");
        addStar(this.stars, mod(ziwei - 5), "天同");
        addStar(this.stars, mod(ziwei - 8), "廉贞");
        addStar(this.stars, tianfu, "天府");
        addStar(this.stars, mod(tianfu + 1), "太阴");
        addStar(this.stars, mod(tianfu + 2), "贪狼");
        addStar(this.stars, mod(tianfu + 3), "巨门");
        addStar(this.stars, mod(tianfu + 4), "天相");
        addStar(this.stars, mod(tianfu + 5), "天梁");
        addStar(this.stars, mod(tianfu + 6), "七杀");
        addStar(this.stars, mod(tianfu + 10), "破军");

        addLucky(mod(4 + month - 1), "左辅");
        addLucky(mod(10 - (month - 1)), "右弼");
        addLucky(mod(10 - hour), "文昌");
        addLucky(mod(4 + hour), "文曲");
        // 天魁 and 天钺 by the year stem.
        int[][] guides = {{1, 7}, {0, 8}, {11, 9}, {11, 9}, {1, 7}, {0, 8}, {1, 7}, {6, 2}, {3, 5}, {3, 5}};
        addLucky(guides[yearStem][0], "天魁");
        addLucky(guides[yearStem][1], "天钺");

        // 长生 starts at 申 for 水 and 土, 亥 for 木, 巳 for 金, 寅 for 火.
        int start = this.ju == 3 ? 11 : this.ju == 4 ? 5 : this.ju == 6 ? 2 : 8;
        boolean forward = "阳".equals(this.yinYang) == "男".equals(gender);
        for (int i = 0; i < 12; i++) {
            this.stages[mod(start + (forward ? i : -i))] = STAGES[i];
        }
        return "";
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) {
            return;
        }
        String lifeLord = LIFE_LORD[this.lifeIndex];
        String bodyLord = BODY_LORD[BRANCHES.indexOf(this.yearBranch) < 0 ? 0 : BRANCHES.indexOf(this.yearBranch)];
        String lifeText = this.ganZhi[this.lifeIndex];
        String bodyText = this.ganZhi[this.bodyIndex];
        if (this.mode == 0) {
            ActivityZiwei a = (ActivityZiwei) this.activity;
            if (a.isFinishing()) {
                return;
            }
            Ziwei[] slots = {a.palacePillar1, a.palacePillar2, a.palacePillar3, a.palacePillar4, a.palacePillar5, a.palacePillar6,
                    a.palacePillar7, a.palacePillar8, a.palacePillar9, a.palacePillar10, a.palacePillar11, a.lifePalace};
            View[] views = {a.palaceView1, a.palaceView2, a.palaceView3, a.palaceView4, a.palaceView5, a.palaceView6,
                    a.palaceView7, a.palaceView8, a.palaceView9, a.palaceView10, a.palaceView11, a.palaceView12};
            fillSlots(slots);
            a.lifeBranch = String.valueOf(BRANCHES.charAt(this.lifeIndex));
            a.yinYang = this.yinYang;
            a.startAge = this.ju;
            a.arrangePalaces();
            // Star rows are recorded anew for each layout.
            a.starCount = 0;
            a.starTexts = new String[14];
            for (int i = 0; i < 12; i++) {
                if (views[i] != null) {
                    ActivityZiwei.fillPalaceView(a, views[i], slots[i]);
                }
            }
            setText(a.tvDestiny, this.juName);
            setText(a.tvLifePalace, lifeText);
            setText(a.tvBodyPalace, bodyText);
            setText(a.tvLifeLord, lifeLord);
            setText(a.tvBodyLord, bodyLord);
        } else {
            ActivityZiwei2 a = (ActivityZiwei2) this.activity;
            if (a.isFinishing()) {
                return;
            }
            Ziwei[] slots = {a.palaceInfo1, a.palaceInfo2, a.palaceInfo3, a.palaceInfo4, a.palaceInfo5, a.palaceInfo6,
                    a.palaceInfo7, a.palaceInfo8, a.palaceInfo9, a.palaceInfo10, a.palaceInfo11, a.palaceInfo12};
            View[] views = {a.palaceView1, a.palaceView2, a.palaceView3, a.palaceView4, a.palaceView5, a.palaceView6,
                    a.palaceView7, a.palaceView8, a.palaceView9, a.palaceView10, a.palaceView11, a.palaceView12};
            fillSlots(slots);
            a.currentBranch = String.valueOf(BRANCHES.charAt(this.lifeIndex));
            a.yinYang = this.yinYang;
            a.startAge = this.ju;
            a.arrangePalaces();
            a.itemCount = 0;
            for (int i = 0; i < 12; i++) {
                if (views[i] != null) {
                    ActivityZiwei2.fillPalace(a, views[i], slots[i]);
                }
            }
            setText(a.tianmingView, this.juName);
            setText(a.mingPalaceView, lifeText);
            setText(a.bodyPalaceView, bodyText);
            setText(a.mingLordView, lifeLord);
            setText(a.bodyLordView, bodyLord);
        }
    }

    /** Slot i holds the palace of branch 寅 + i, so slot 10 is 子 and slot 11 is 丑. */
    private void fillSlots(Ziwei[] slots) {
        for (int i = 0; i < 12; i++) {
            int branch = mod(2 + i);
            Ziwei slot = slots[i];
            if (slot == null) {
                continue;
            }
            slot.setGanzhi(this.ganZhi[branch]);
            slot.setXing(this.stars[branch]);
            slot.setSixJixing(this.luckyStars[branch]);
            slot.setSheng(this.stages[branch]);
        }
    }

    private void addLucky(int branch, String name) {
        this.luckyStars[branch] = this.luckyStars[branch].isEmpty() ? name : this.luckyStars[branch] + "、" + name;
    }

    /** Star names are shown upright, one character a line, e.g. "紫\n微"; several are joined by 、. */
    private static void addStar(String[] stars, int branch, String name) {
        String upright = name.charAt(0) + "\n" + name.charAt(1);
        stars[branch] = stars[branch].isEmpty() ? upright : stars[branch] + "、" + upright;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static int mod(int value) {
        return ((value % 12) + 12) % 12;
    }
}
