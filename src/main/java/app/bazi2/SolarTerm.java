/*
 * Mutable record of a solar-term code with its Gregorian and lunar dates, printed by toString and
 * translated in place by localizedName.
 */
package app.bazi2;

import android.text.TextUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class SolarTerm {
    // 节气代码
    public String termCode;
    // 公历日期
    public String solarDate;
    // 农历日期
    public String lunarDate;

    @Override
    public String toString() {
        return AppUtils.appendTwo(new StringBuilder("{").append(termCode).append("|公历：")
                .append(solarDate).append("|农历："), lunarDate, "}");
    }

    /**
     * 将节气代码替换为中文名称并返回
     */
    public String localizedName() {
        // Overwrites termCode instead of returning a new value, so later calls and toString show
        // the Chinese name; e.g. DONG_ZHI becomes 冬至. Only seven codes, from DA_XUE to JING_ZHE,
        // are translated; other codes, null and empty strings pass through unchanged.
        if (!TextUtils.isEmpty(termCode)) {
            if (termCode.equals("DA_XUE")) {
                termCode = "大雪";
            } else if (termCode.equals("DONG_ZHI")) {
                termCode = "冬至";
            } else if (termCode.equals("XIAO_HAN")) {
                termCode = "小寒";
            } else if (termCode.equals("DA_HAN")) {
                termCode = "大寒";
            } else if (termCode.equals("LI_CHUN")) {
                termCode = "立春";
            } else if (termCode.equals("YU_SHUI")) {
                termCode = "雨水";
            } else if (termCode.equals("JING_ZHE")) {
                termCode = "惊蛰";
            }
        }
        return termCode;
    }
}
