/*
 * Long-click listener on the calendar fragment. It builds a Chinese text prompt asking for a
 * twelve-zodiac daily fortune and copies it to the clipboard, then shows a toast. The prompt
 * combines the fragment's selectedDate with the stem-branch parts given at construction.
 */
package com.torlevo.five.ui;

import android.view.View;

import com.torlevo.five.util.AppUtils;

import app.toast.ToastUtil;

public final class CalendarCopyListener implements View.OnLongClickListener {

    public final YellowCalendarFragment calendarFragment;
    public final String yearHigh;
    public final String yearLow;
    public final String monthHigh;
    public final String monthLow;
    public final String dayHigh;
    public final String dayLow;

    public CalendarCopyListener(YellowCalendarFragment calendarFragment, String yearHigh, String yearLow, String monthHigh, String monthLow, String dayHigh, String dayLow){
        this.calendarFragment = calendarFragment;
        this.yearHigh=yearHigh;
        this.yearLow=yearLow;
        this.monthHigh=monthHigh;
        this.monthLow=monthLow;
        this.dayHigh=dayHigh;
        this.dayLow = dayLow;
    }

    @Override
    public final boolean onLongClick(View view) {
        String input = calendarFragment.selectedDate;
        // Joins the six parts with 年, 月 and 日. For example, the parts 甲, 辰, 丙, 寅, 戊, 午 give
        // 甲辰年丙寅月戊午日.
        String result = yearHigh + yearLow + "年" + monthHigh + monthLow + "月" + dayHigh + dayLow + "日";

        // selectedDate is read when the view is long-pressed, so the prompt carries the date
        // selected at that moment.
        String sb = "请结合以下基础信息，生成通俗易懂、专业实用的十二生肖每日运势：\n" +
                "核心依据：公历日期=" + input + "，个人干支=" + result + "\n" +
                "生成要求按以下顺序严格执行，内容需适配大众用户，避免晦涩术语：\n" +
                "1、今日播报：明确标注公历日期+星期、对应农历日期、当日干支（含五行属性+核心特质）、是否为法定工作日；\n" +
                "2、今日励志语录：简洁有力、积极正向，贴合日常场景（1-2句即可）；\n" +
                "3、十二生肖运势分析（每个生肖前需搭配对应生肖emoji图标，如🐭鼠、🐂牛）：\n" +
                "   - 参考权威命理数据，逐一拆解每个生肖的事业、感情、财运三大维度；\n" +
                "   - 核心结合：当日五行特性、生肖自身五行喜忌，以及天干地支关键关系（半合金局、相冲、相克、相生等）；\n" +
                "   - 建议要求：具体可操作（如“职场中避免与XX属性同事协作”“财运上优先稳健储蓄”），拒绝泛泛而谈，需针对性匹配冲合/喜忌逻辑；\n" +
                "4、结尾固定添加：查看更多内容请关注【青禾助手】公众号，下载APP获取每日专属提醒，以上内容仅供参考，不做实际用途。\n";

        AppUtils.copyToClipboard(calendarFragment.hostActivity, sb);
        ToastUtil.show("复制成功");
        // Returning false reports the long click as not consumed, so the view may still handle the
        // press itself afterwards.
        return false;
    }
}
