/*
 * Turns six hand-set line values into a full hexagram reading when the user taps. It first checks
 * that every line field shows 阴 or 阳 and that a moving line has been chosen. It then encodes the
 * six lines as digits, groups them into two three-line keys and asks HexagramCalculator for the
 * related hexagrams. The results are stored on the page, drawn into five layouts and passed to
 * showGuaResult, while the main panel is hidden behind a loading message and a task is scheduled
 * one second later.
 */
package app.divination;

import android.view.View;

import app.hexagram.HexagramCalculator;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.util.MemberUtils;

public final class DivineClickListener implements View.OnClickListener {
    public final MeihuaResultFragment page;

    public DivineClickListener(MeihuaResultFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        MeihuaResultFragment page = this.page;
        String yao01 = page.yao01Text.getText().toString();
        String yao02 = page.yao02Text.getText().toString();
        String yao03 = page.yao03Text.getText().toString();
        String yao04 = page.yao04Text.getText().toString();
        String yao05 = page.yao05Text.getText().toString();
        String yao06 = page.yao06Text.getText().toString();
        // All six fields must contain 阴 or 阳. Otherwise the else branch asks the user to set the
        // lines, and nothing is computed.
        if (((yao01.contains("阴") || yao01.contains("阳")) && (yao02.contains("阴") || yao02.contains("阳")) && (yao03.contains("阴") || yao03.contains("阳")) && (yao04.contains("阴") || yao04.contains("阳")) && (yao05.contains("阴") || yao05.contains("阳"))) && (yao06.contains("阴") || yao06.contains("阳"))) {
            // A bianSelection of 0 means no moving line is chosen; ModeCheckListener resets it to
            // 0 whenever a moving-line box is unchecked.
            if (page.bianSelection == 0) {
                ToastUtil.show("请设置动爻");
            } else {
                // A field whose text contains both characters counts as yin, because the yin test
                // below comes first.
                String t1 = "1";
                String t2 = "1";
                String t3 = "1";
                String t4 = "1";
                String t5 = "1";
                String t6 = "1";

                String gua1;
                String gua2;
                // a yin line is encoded as "2", a yang line as "1"
                if (yao01.contains("阴")) {
                    yao01 = "2";
                } else {
                    yao01 = t1;
                }

                if (yao02.contains("阴")) {
                    yao02 = "2";
                } else {
                    yao02 = t2;
                }

                if (yao03.contains("阴")) {
                    yao03 = "2";
                } else {
                    yao03 = t3;
                }

                if (yao04.contains("阴")) {
                    yao04 = "2";
                } else {
                    yao04 = t4;
                }

                if (yao05.contains("阴")) {
                    yao05 = "2";
                } else {
                    yao05 = t5;
                }

                if (yao06.contains("阴")) {
                    yao06 = "2";
                } else {
                    yao06 = t6;
                }

                // Lines are grouped top-down in sets of three: lines six, five and four form the
                // first key, and three, two and one form the second. Example: yin only at line
                // five gives combine("1","2","1") and combine("1","1","1").
                gua1 = TextFormatter.combine(yao06, yao05, yao04);
                gua2 = TextFormatter.combine(yao03, yao02, yao01);

                // The result array is read at fixed positions 0 to 4, so the calculator must
                // return at least five entries. Position 3 holds the cuo hexagram and position 4
                // the zong one, the reverse of the drawing order below.
                Gua64Bean.Data[] guaList = HexagramCalculator.calculate(page.hostActivity, gua1, gua2, page.bianSelection);
                // The panel is hidden and the loading text shown before the results are drawn
                // beneath it; the task posted with code 18 runs a second later.
                page.meihuaPanLayout.setVisibility(View.GONE);
                page.postDelayedLoad("静气凝神，清除杂念...");
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(page, new UiTaskRunner(18, this), 1000L);

                Gua64Bean.Data ben = guaList[0];
                page.benData = ben;
                Gua64Bean.Data hu = guaList[1];
                page.huData = hu;
                Gua64Bean.Data bian = guaList[2];
                page.bianData = bian;
                Gua64Bean.Data zong = guaList[4];
                page.zongData = zong;
                Gua64Bean.Data cuo = guaList[3];
                page.cuoData = cuo;
                page.showGuaLines("本卦", ben, page.benLayout);
                page.showGuaLines("互卦", hu, page.huLayout);
                page.showGuaLines("变卦", bian, page.bianLayout);
                page.showGuaLines("综卦", zong, page.zongLayout);
                page.showGuaLines("错卦", cuo, page.cuoLayout);

                // Only the changing hexagram's box gets the redline background, which sets it
                // apart from the other four.
                page.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                page.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                page.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
                page.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                page.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);

                // Whether the full result is unlocked depends on membership at the moment of the
                // click.
                page.showGuaResult(page.benData, MemberUtils.isActivated());
            }
        } else {
            ToastUtil.show("请选设置爻");
        }

    }
}
