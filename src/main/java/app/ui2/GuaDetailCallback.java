/*
 * Handles a Gua64Bean result for one stem-branch value and, when an entry matches, fills the
 * owning FortuneSharePanel's share texts. The result is ignored if the activity is null or
 * finishing, if the result has no entries, or if MemberUtils.canAccessZysm() returns false. The
 * first entry whose ganzhi equals the requested one only gates the update. The texts themselves
 * come from the panel's lunarDay and lunarInfo: compatible zodiacs, god directions, lucky numbers,
 * title and subtitle.
 */
package app.ui2;

import android.app.Activity;
import android.widget.TextView;

import app.error.ErrorInfo;
import app.callback2.ResultCallback;
import app.calc.ZodiacUtils;
import app.base2.TextFormatter;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GuaDetailCallback implements ResultCallback {
    public final FortuneSharePanel owner;

    public final Activity activity;

    /**
     * Compared exactly with each entry's getGanzhi, so any difference in form means no match and
     * no update.
     */
    public final String ganzhi;

    public GuaDetailCallback(final FortuneSharePanel owner, final Activity activity, final String ganzhi) {
        this.owner = owner;
        this.activity = activity;
        this.ganzhi = ganzhi;
    }

    /**
     * Empty, so the ErrorInfo passed here has no effect on the panel.
     */
    @Override
    public final void attachRequest(final ErrorInfo errorInfo) {
    }

    @Override
    public final void onResult3(final Object o) {
        final Activity activity = this.activity;
        // A result that arrives with a null activity, or after the activity has begun finishing,
        // is dropped before any view is touched.
        if (activity != null && !activity.isFinishing()) {
            final Gua64Bean gua64Bean = (Gua64Bean)o;
            if (gua64Bean != null) {
                final ArrayList<Gua64Bean.Data> data = gua64Bean.getData();
                if (data != null) {
                    if (data.size() > 0) {
                        if (!MemberUtils.canAccessZysm()) {
                            return;
                        }
                        // Stops at the first matching entry either way. It updates and returns
                        // when there is more than one compatible zodiac; otherwise it breaks out
                        // and leaves the views as they were.
                        for (final Gua64Bean.Data next : data) {
                            if (!next.getGanzhi().equals(this.ganzhi)) {
                                continue;
                            }
                            final FortuneSharePanel owner = this.owner;
                            // Compatible zodiacs come from the day's zodiac, and god directions
                            // from the first character of the lunar day string; directions is then
                            // read by the keys 喜神 and 财神.
                            final ArrayList list = FortuneSharePanel.getCompatibleZodiacs(owner.lunarDay.getDayShengXiao());
                            final LinkedHashMap directions = ZodiacUtils.getGodDirections(owner.lunarInfo.getDay().substring(0, 1));
                            if (list.size() > 1) {
                                // List entries 0, 1 and 2 fill the especially-lucky, second-lucky
                                // and needs-attention lines. Each label is colored through inline
                                // font tags rendered by AppUtils.fromHtml.
                                owner.fateView.setText(AppUtils.fromHtml("<font color=\"#d04040\">特吉生肖：</font>" + (String)list.get(0) + "<br><font color=\"#d04040\">次吉生肖：</font>" + (String)list.get(1) + "<br><font color=\"#417505\">需要注意：</font>" + (String)list.get(2)));
                                final TextView elementView = owner.elementView;
                                final StringBuilder sb = new StringBuilder("<font color=\"#d04040\">喜神方位：</font>");
                                sb.append((String)directions.get("喜神"));
                                sb.append("方");
                                sb.append("<br><font color=\"#f69f2f\">财神方位：</font>");
                                sb.append((String)directions.get("财神"));
                                sb.append("方");
                                sb.append("<br><font color=\"#393939\">幸运数字：</font>");
                                String s = "";
                                // Lucky numbers follow the second character of the day's wuxing
                                // text: earth 4、9, wood 2、7, water 3、8, fire 0、5, metal 1、6.
                                // Anything else leaves the line empty after its label.
                                // substring(1, 2) needs a text of at least two characters.
                                switch (owner.lunarInfo.getDayWuXing().substring(1, 2)) {
                                    default: {
                                        s = "";
                                        break;
                                    }
                                    case "土": {
                                        s = "4、9";
                                        break;
                                    }
                                    case "木": {
                                        s = "2、7";
                                        break;
                                    }
                                    case "水": {
                                        s = "3、8";
                                        break;
                                    }
                                    case "火": {
                                        s = "0、5";
                                        break;
                                    }
                                    case "金": {
                                        s = "1、6";
                                        break;
                                    }
                                }
                                sb.append(s);
                                elementView.setText(AppUtils.fromHtml(sb.toString()));
                                final TextView dateView = owner.dateView;
                                // The panel's shareTitle goes into dateView and dateSubtitle into
                                // tipView, each through TextFormatter.appendAndSet with an empty
                                // third argument.
                                TextFormatter.appendAndSet(new StringBuilder(), owner.shareTitle, "", dateView);
                                final TextView tipView = owner.tipView;
                                TextFormatter.appendAndSet(new StringBuilder(), owner.dateSubtitle, "", tipView);
                                return;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
