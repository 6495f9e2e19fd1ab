/*
 * Recomputes the hexagram set from the page's three stored selections and redraws it. Unlike
 * GuaComputeTask, it hides the panel and shows a loading message first, then posts a follow-up
 * task with code 19 one second later. The results are filled in immediately beneath the hidden
 * panel.
 */
package app.divination;

import android.view.View;

import app.hexagram.HexagramCalculator;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.UiTaskRunner;
import com.torlevo.five.util.MemberUtils;

public final class GuaRefreshTask implements Runnable {
    public final MeihuaResultFragment page;

    public GuaRefreshTask(MeihuaResultFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        MeihuaResultFragment page = this.page;
        // benSelection, huSelection and bianSelection are read at run time, so changes made after
        // scheduling are used.
        Gua64Bean.Data[] guaList = HexagramCalculator.computeFromSelections(page.hostActivity, page.benSelection, page.huSelection, page.bianSelection);
        page.meihuaPanLayout.setVisibility(View.GONE);
        page.postDelayedLoad("静气凝神，清除杂念...");
        // The posted task holds this runnable, so the delayed step can reach the same page.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(page, new UiTaskRunner(19, this), 1000L);

        // Same positional contract as the other hexagram paths: index 3 is cuo and index 4 is
        // zong.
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

        page.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        // Only bian gets the redline background.
        page.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        page.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);

        // Passes the benData assigned just above, so the summary matches the newly computed main
        // hexagram.
        page.showGuaResult(page.benData, MemberUtils.isActivated());
    }
}
