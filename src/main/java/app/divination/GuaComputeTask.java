/*
 * Runnable that computes a hexagram set from four integers and shows it on the Meihua result page.
 * It makes the panel visible and dismisses the loading view first. It then fills the five result
 * slots and layouts the same way DivineClickListener does, with the changing hexagram highlighted.
 * It must run on the UI thread, since it changes views directly.
 */
package app.divination;

import android.view.View;

import app.hexagram.HexagramCalculator;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.util.MemberUtils;

public final class GuaComputeTask implements Runnable {
    /**
     * The four values go to computeFromLines in the order A, B, C, D, which differs from the order
     * the fields are declared in.
     */
    public final int lineC;
    public final int lineD;
    public final int lineA;
    public final int lineB;
    public final MeihuaResultFragment page;

    public GuaComputeTask(MeihuaResultFragment page, int lineA, int lineB, int lineC, int lineD) {
        this.page = page;
        this.lineA = lineA;
        this.lineB = lineB;
        this.lineC = lineC;
        this.lineD = lineD;
    }

    @Override
    public final void run() {
        MeihuaResultFragment page = this.page;
        page.meihuaPanLayout.setVisibility(View.VISIBLE);
        page.dismissLoading();
        // Array positions follow the same contract as in DivineClickListener: 0 ben, 1 hu, 2 bian,
        // 3 cuo, 4 zong.
        Gua64Bean.Data[] guaList = HexagramCalculator.computeFromLines(page.hostActivity, lineA, lineB, lineC, lineD);
        page.meihuaPanLayout.setVisibility(View.VISIBLE);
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

        // The backgrounds mark bian as the current selection; OpenResultClickListener later moves
        // the mark to ben.
        page.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
        page.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        page.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
        // Membership is read when the task runs, not when it was scheduled.
        page.showGuaResult(page.benData, MemberUtils.isActivated());
    }
}
