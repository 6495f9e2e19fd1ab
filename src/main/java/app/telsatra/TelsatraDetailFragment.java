/*
 * Fragment that fills a two-person breakdown from the launching intent. initView binds the text
 * views and copies the twelve extras, then calls calculate, which reads both and so must run after
 * them. calculate gets four-part splitParts results for the Nayin rows and runs AppUtils.calcBazi
 * once per person. It splits each text field calcBazi leaves into four segments, counts the five
 * element characters, and writes every row plus one summary line per person. Any failure inside
 * calculate is swallowed, leaving the views filled up to that point.
 */
package app.telsatra;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.MiscUtils;
import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;

import app.base.BaseFragment;
import app.calc.ZodiacUtils;
import app.ui2.CallbackHandler;

public class TelsatraDetailFragment extends BaseFragment {
    /**
     * Date and time parts for the first (suffix 1) and second (suffix 2) person, as decimal
     * strings from the intent extras. calculate parses them with Integer.parseInt, so non-numeric
     * or missing values end in an exception.
     */
    public String day1;
    public String day2;
    public String hour1;
    public String hour2;
    /**
     * Replaced by a new instance on each calculate call.
     */
    public CallbackHandler baziCalc;
    /**
     * Empty until initView copies in the mName1 and mName2 extras; each name opens its person's
     * headline.
     */
    public String name1 = "";
    public String name2 = "";
    public String year1;
    public String year2;
    public String month1;
    public String minute1;
    public String month2;
    public String minute2;
    /**
     * Running element totals; calculate sets them back to zero before it counts, so a repeated
     * call gives the same totals.
     */
    public int fireCount1 = 0;
    public int metalCount1 = 0;
    public int woodCount1 = 0;
    public int waterCount1 = 0;
    public int earthCount1 = 0;
    public int fireCount2 = 0;
    public int metalCount2 = 0;
    public int woodCount2 = 0;
    public int waterCount2 = 0;
    public int earthCount2 = 0;
    /**
     * One headline per person. The numbered views below show segments 1 to 4 of each calcBazi text
     * for the first person, and the Second set does the same for the second person.
     */
    public TextView tvMan;
    public TextView tvWoman;
    public TextView tvBzwxgs;
    public TextView tvGong1;
    public TextView tvNong1;
    public TextView tvBazi1;
    public TextView tvWux1;
    public TextView tvNayin1;
    public TextView tvGong2;
    public TextView tvNong2;
    public TextView tvBazi2;
    public TextView tvWux2;
    public TextView tvNayin2;
    public TextView tvGong4;
    public TextView tvNong4;
    public TextView tvBazi4;
    public TextView tvWux4;
    public TextView tvNayin4;
    public TextView tvGong3;
    public TextView tvNong3;
    public TextView tvBazi3;
    public TextView tvWux3;
    public TextView tvNayin3;
    public TextView tvGong1Second;
    public TextView tvNong1Second;
    public TextView tvBazi1Second;
    public TextView tvWux1Second;
    public TextView tvNayin1Second;
    public TextView tvGong2Second;
    public TextView tvNong2Second;
    public TextView tvBazi2Second;
    public TextView tvWux2Second;
    public TextView tvNayin2Second;
    public TextView tvGong4Second;
    public TextView tvNong4Second;
    public TextView tvBazi4Second;
    public TextView tvWux4Second;
    public TextView tvNayin4Second;
    public TextView tvGong3Second;
    public TextView tvNong3Second;
    public TextView tvBazi3Second;
    public TextView tvWux3Second;
    public TextView tvNayin3Second;
    public TextView tvBzwxgsSecond;
    /**
     * Four-part splitParts results, one per person. Each is null until splitParts succeeds, and a
     * failed call leaves the earlier array in place.
     */
    public String[] pairResult1;
    public String[] pairResult2;

    /**
     * Rebuilds every text view from the ten date strings and two names. It writes to view fields,
     * so initView must bind them first. A repeated call resets the counts and rewrites the same
     * views.
     */
    public final void calculate() {
        int i;
        fireCount1 = metalCount1 = woodCount1 = waterCount1 = earthCount1 = 0;
        fireCount2 = metalCount2 = woodCount2 = waterCount2 = earthCount2 = 0;
        try {
            baziCalc = new CallbackHandler();
            try {
                // splitParts failures are caught here alone, so the headlines and calcBazi rows
                // are still filled. pairResult1 or pairResult2 may then stay null, and their Nayin
                // rows are skipped below.
                pairResult1 = baziCalc.splitParts(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1), Integer.parseInt(hour1), Integer.parseInt(minute1));
                pairResult2 = baziCalc.splitParts(Integer.parseInt(year2), Integer.parseInt(month2), Integer.parseInt(day2), Integer.parseInt(hour2), Integer.parseInt(minute2));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Headline: two spaces, the name, a fixed label and the favorable element for that
            // person's date and time.
            tvMan.setText("  " + name1 + "的命格分析；喜用五行" + ZodiacUtils.getFavorableElement(year1, month1, day1, hour1, minute1));
            tvWoman.setText("  " + name2 + "的命格分析；喜用五行" + ZodiacUtils.getFavorableElement(year2, month2, day2, hour2, minute2));
            // Both calls are followed by reads of the same static AppUtils fields, so each
            // person's four texts and mingShu are copied into locals right after their own call,
            // before the next call.
            AppUtils.calcBazi(year1, month1, day1, hour1, minute1);
            // Each text is split on a double space and indexed 0 to 3 below. For example, parts A,
            // B, C and D joined by two spaces give four entries. Single spaces give one entry, and
            // index 1 then throws into the outer catch.
            String[] strings1 = AppUtils.gongText.split("  ");
            String[] strings2 = AppUtils.nongText.split("  ");
            String[] strings3 = AppUtils.baziText.split("  ");
            String[] strings4 = AppUtils.wuxText.split("  ");
            String mingShuStr = AppUtils.mingShu;
            AppUtils.calcBazi(year2, month2, day2, hour2, minute2);
            String[] strings1_ = AppUtils.gongText.split("  ");
            String[] strings2_ = AppUtils.nongText.split("  ");
            String[] strings3_ = AppUtils.baziText.split("  ");
            String[] strings4_ = AppUtils.wuxText.split("  ");
            String mingShuStr2 = AppUtils.mingShu;
            // Season word for the first person's date, placed just before the 季 character in the
            // summary.
            String rZstr = MiscUtils.getTermPhrase(Integer.parseInt(year1), Integer.parseInt(month1), Integer.parseInt(day1));
            // The first character of the third wux segment is shown as the day stem (日主天干) in the
            // summary. An empty segment makes index 0 throw into the outer catch.
            char[] HSArr1 = strings4[2].toCharArray();
            // All four segments are joined, so every character in them is counted once.
            char[] HSArr2 = (strings4[0] + strings4[1] + strings4[2] + strings4[3]).toCharArray();
            // Characters other than the five element signs 火, 金, 木, 水 and 土 are skipped. Example:
            // joined text 金水木火土土 counts 1 fire, 1 metal, 1 wood, 1 water and 2 earth.
            for (i = 0; i < HSArr2.length; ++i) {
                if (("" + HSArr2[i]).equals("火")) {
                    ++fireCount1;
                    continue;
                }
                if (("" + HSArr2[i]).equals("金")) {
                    ++metalCount1;
                    continue;
                }
                if (("" + HSArr2[i]).equals("木")) {
                    ++woodCount1;
                    continue;
                }
                if (("" + HSArr2[i]).equals("水")) {
                    ++waterCount1;
                    continue;
                }
                if (("" + HSArr2[i]).equals("土")) {
                    ++earthCount1;
                }
            }
            // Summary for the first person: the five counts, mingShu, the day stem and the season.
            String str8 = "    八字五行个数：" + fireCount1 + "个火," + metalCount1 + "个金," + woodCount1 + "个木," + waterCount1 + "个水," + earthCount1 + "个土,本命属" + mingShuStr + ",日主天干" + HSArr1[0] + ",生于" + rZstr + "季。";
            // The second person's summary repeats the same steps with their own segments and
            // counters.
            String str10 = MiscUtils.getTermPhrase(Integer.parseInt(year2), Integer.parseInt(month2), Integer.parseInt(day2));
            char[] HSArr3 = strings4_[2].toCharArray();
            char[] HSArr4 = (strings4_[0] + strings4_[1] + strings4_[2] + strings4_[3]).toCharArray();
            for (i = 0; i < HSArr4.length; ++i) {
                if (("" + HSArr4[i]).equals("火")) {
                    ++fireCount2;
                    continue;
                }
                if (("" + HSArr4[i]).equals("金")) {
                    ++metalCount2;
                    continue;
                }
                if (("" + HSArr4[i]).equals("木")) {
                    ++woodCount2;
                    continue;
                }
                if (("" + HSArr4[i]).equals("水")) {
                    ++waterCount2;
                    continue;
                }
                if (("" + HSArr4[i]).equals("土")) {
                    ++earthCount2;
                }
            }
            String str12 = "    八字五行个数：" + fireCount2 + "个火," + metalCount2 + "个金," + woodCount2 + "个木," + waterCount2 + "个水," + earthCount2 + "个土、本命属" + mingShuStr2 + "、日主天干" + HSArr3[0] + "、生于" + str10 + "季。";
            // Segment i of each split text goes to the view numbered i+1, so gong, nong, bazi and
            // wux for one position share a number.
            tvGong1.setText(strings1[0]);
            tvGong2.setText(strings1[1]);
            tvGong3.setText(strings1[2]);
            tvGong4.setText(strings1[3]);
            tvNong1.setText(strings2[0]);
            tvNong2.setText(strings2[1]);
            tvNong3.setText(strings2[2]);
            tvNong4.setText(strings2[3]);
            tvBazi1.setText(strings3[0]);
            tvBazi2.setText(strings3[1]);
            tvBazi3.setText(strings3[2]);
            tvBazi4.setText(strings3[3]);
            tvWux1.setText(strings4[0]);
            tvWux2.setText(strings4[1]);
            tvWux3.setText(strings4[2]);
            tvWux4.setText(strings4[3]);
            tvBzwxgs.setText(str8);
            // Skipped while splitParts has never succeeded for this person; otherwise the array is
            // read at indices 0 to 3.
            if (null != pairResult1) {
                tvNayin1.setText(pairResult1[0]);
                tvNayin2.setText(pairResult1[1]);
                tvNayin3.setText(pairResult1[2]);
                tvNayin4.setText(pairResult1[3]);
            }
            // The second person's rows mirror the first, using the locals saved after the second
            // calcBazi call.
            tvGong1Second.setText(strings1_[0]);
            tvGong2Second.setText(strings1_[1]);
            tvGong3Second.setText(strings1_[2]);
            tvGong4Second.setText(strings1_[3]);
            tvNong1Second.setText(strings2_[0]);
            tvNong2Second.setText(strings2_[1]);
            tvNong3Second.setText(strings2_[2]);
            tvNong4Second.setText(strings2_[3]);
            tvBazi1Second.setText(strings3_[0]);
            tvBazi2Second.setText(strings3_[1]);
            tvBazi3Second.setText(strings3_[2]);
            tvBazi4Second.setText(strings3_[3]);
            tvWux1Second.setText(strings4_[0]);
            tvWux2Second.setText(strings4_[1]);
            tvWux3Second.setText(strings4_[2]);
            tvWux4Second.setText(strings4_[3]);
            tvBzwxgsSecond.setText(str12);
            if (null != pairResult2) {
                tvNayin1Second.setText(pairResult2[0]);
                tvNayin2Second.setText(pairResult2[1]);
                tvNayin3Second.setText(pairResult2[2]);
                tvNayin4Second.setText(pairResult2[3]);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_hehunbase;
    }

    @Override
    public final void initView() {
        LinearLayout ll = (LinearLayout) getViewById(R.id.ll_content);
        tvGong1 = (TextView) getViewById(R.id.f_scbz_txt_gong1);
        tvGong2 = (TextView) getViewById(R.id.f_scbz_txt_gong2);
        tvGong3 = (TextView) getViewById(R.id.f_scbz_txt_gong3);
        tvGong4 = (TextView) getViewById(R.id.f_scbz_txt_gong4);
        tvNong1 = (TextView) getViewById(R.id.f_scbz_txt_nong1);
        tvNong2 = (TextView) getViewById(R.id.f_scbz_txt_nong2);
        tvNong3 = (TextView) getViewById(R.id.f_scbz_txt_nong3);
        tvNong4 = (TextView) getViewById(R.id.f_scbz_txt_nong4);
        tvBazi1 = (TextView) getViewById(R.id.f_scbz_txt_bazi1);
        tvBazi2 = (TextView) getViewById(R.id.f_scbz_txt_bazi2);
        tvBazi3 = (TextView) getViewById(R.id.f_scbz_txt_bazi3);
        tvBazi4 = (TextView) getViewById(R.id.f_scbz_txt_bazi4);
        tvWux1 = (TextView) getViewById(R.id.f_scbz_txt_wux1);
        tvWux2 = (TextView) getViewById(R.id.f_scbz_txt_wux2);
        tvWux3 = (TextView) getViewById(R.id.f_scbz_txt_wux3);
        tvWux4 = (TextView) getViewById(R.id.f_scbz_txt_wux4);
        tvNayin1 = (TextView) getViewById(R.id.f_scbz_txt_nayin1);
        tvNayin2 = (TextView) getViewById(R.id.f_scbz_txt_nayin2);
        tvNayin3 = (TextView) getViewById(R.id.f_scbz_txt_nayin3);
        tvNayin4 = (TextView) getViewById(R.id.f_scbz_txt_nayin4);
        tvBzwxgs = (TextView) getViewById(R.id.f_scbz_txt_bzwxgs);
        tvGong1Second = (TextView) getViewById(R.id.f_scbz_txt_gong1_g);
        tvGong2Second = (TextView) getViewById(R.id.f_scbz_txt_gong2_g);
        tvGong3Second = (TextView) getViewById(R.id.f_scbz_txt_gong3_g);
        tvGong4Second = (TextView) getViewById(R.id.f_scbz_txt_gong4_g);
        tvNong1Second = (TextView) getViewById(R.id.f_scbz_txt_nong1_g);
        tvNong2Second = (TextView) getViewById(R.id.f_scbz_txt_nong2_g);
        tvNong3Second = (TextView) getViewById(R.id.f_scbz_txt_nong3_g);
        tvNong4Second = (TextView) getViewById(R.id.f_scbz_txt_nong4_g);
        tvBazi1Second = (TextView) getViewById(R.id.f_scbz_txt_bazi1_g);
        tvBazi2Second = (TextView) getViewById(R.id.f_scbz_txt_bazi2_g);
        tvBazi3Second = (TextView) getViewById(R.id.f_scbz_txt_bazi3_g);
        tvBazi4Second = (TextView) getViewById(R.id.f_scbz_txt_bazi4_g);
        tvWux1Second = (TextView) getViewById(R.id.f_scbz_txt_wux1_g);
        tvWux2Second = (TextView) getViewById(R.id.f_scbz_txt_wux2_g);
        tvWux3Second = (TextView) getViewById(R.id.f_scbz_txt_wux3_g);
        tvWux4Second = (TextView) getViewById(R.id.f_scbz_txt_wux4_g);
        tvNayin1Second = (TextView) getViewById(R.id.f_scbz_txt_nayin1_g);
        tvNayin2Second = (TextView) getViewById(R.id.f_scbz_txt_nayin2_g);
        tvNayin3Second = (TextView) getViewById(R.id.f_scbz_txt_nayin3_g);
        tvNayin4Second = (TextView) getViewById(R.id.f_scbz_txt_nayin4_g);
        tvBzwxgsSecond = (TextView) getViewById(R.id.f_scbz_txt_bzwxgs_g);
        tvMan = (TextView) getViewById(R.id.tv_man);
        tvWoman = (TextView) getViewById(R.id.tv_woman);
        // The launching intent must carry extras: a null bundle throws here, outside calculate's
        // catch, and a missing key yields null.
        Intent in = getActivity().getIntent();
        Bundle bundle = in.getExtras();
        year1 = bundle.getString("year1");
        month1 = bundle.getString("month1");
        day1 = bundle.getString("day1");
        hour1 = bundle.getString("hour1");
        minute1 = bundle.getString("minute1");

        year2 = bundle.getString("year2");
        month2 = bundle.getString("month2");
        day2 = bundle.getString("day2");
        hour2 = bundle.getString("hour2");
        minute2 = bundle.getString("minute2");

        name1 = bundle.getString("mName1");
        name2 = bundle.getString("mName2");
        // Runs last because calculate reads every view and string set above.
        calculate();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
