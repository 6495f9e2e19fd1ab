/*
 * Computes the primary and changed hexagrams for a result fragment and marks which of its six
 * lines change. run reads the cast type, trigrams and moving line from the fragment and stores the
 * results in benGua and bianGua. It then posts a loading message and a UI task delayed by 1000 ms.
 * Next it compares the two hexagrams' shuzi strings position by position to set six line labels,
 * and finally shows both hexagrams. Everything it changes is fragment state, so it must run where
 * the fragment's views may be updated.
 */
package app.divination;

import app.hexagram.HexagramCalculator;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.UiTaskRunner;

public final class GuaRevealTask implements Runnable {
    public final LiuyaoResultFragment activity;

    public GuaRevealTask(LiuyaoResultFragment liuyaoResultFragment) {
        this.activity = liuyaoResultFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiuyaoResultFragment liuyaoResultFragment = this.activity;
        // Only elements 0 (primary) and 2 (changed) are used, so the array needs at least three
        // entries; element 1 is ignored here.
        Gua64Bean.Data[] datas = HexagramCalculator.f(liuyaoResultFragment.castType, liuyaoResultFragment.upperTrigram, liuyaoResultFragment.lowerTrigram, liuyaoResultFragment.movingLine);
        liuyaoResultFragment.postDelayedLoad("\u9759\u6c14\u51dd\u795e\uff0c\u6e05\u9664\u6742\u5ff5...");
        // This delayed task is only queued; the rest of run continues at once, so the labels and
        // hexagrams are set before it fires.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(liuyaoResultFragment, new UiTaskRunner(11, this), 1000L);
        liuyaoResultFragment.benGua = datas[0];
        liuyaoResultFragment.bianGua = datas[2];
        String shuzi = this.activity.benGua.getShuzi();
        String shuzi2 = this.activity.bianGua.getShuzi();
        // Character 0 of shuzi drives bg66Text and character 5 drives bg11Text. Where the
        // characters differ, the label is "0" if the primary has "1" and "X" otherwise; where they
        // match, it is cleared. For example, "101100" against "111100" differs only at index 1,
        // where the primary has "0", so bg55Text shows "X". Both strings need at least six
        // characters or substring throws.
        if (!shuzi.substring(0, 1).equals(shuzi2.substring(0, 1))) {
            if (shuzi.substring(0, 1).equals("1")) {
                this.activity.bg66Text.setText("0");
            } else {
                this.activity.bg66Text.setText("X");
            }
        } else {
            this.activity.bg66Text.setText("");
        }
        if (!shuzi.substring(1, 2).equals(shuzi2.substring(1, 2))) {
            if (shuzi.substring(1, 2).equals("1")) {
                this.activity.bg55Text.setText("0");
            } else {
                this.activity.bg55Text.setText("X");
            }
        } else {
            this.activity.bg55Text.setText("");
        }
        if (!shuzi.substring(2, 3).equals(shuzi2.substring(2, 3))) {
            if (shuzi.substring(2, 3).equals("1")) {
                this.activity.bg44Text.setText("0");
            } else {
                this.activity.bg44Text.setText("X");
            }
        } else {
            this.activity.bg44Text.setText("");
        }
        if (!shuzi.substring(3, 4).equals(shuzi2.substring(3, 4))) {
            if (shuzi.substring(3, 4).equals("1")) {
                this.activity.bg33Text.setText("0");
            } else {
                this.activity.bg33Text.setText("X");
            }
        } else {
            this.activity.bg33Text.setText("");
        }
        if (!shuzi.substring(4, 5).equals(shuzi2.substring(4, 5))) {
            if (shuzi.substring(4, 5).equals("1")) {
                this.activity.bg22Text.setText("0");
            } else {
                this.activity.bg22Text.setText("X");
            }
        } else {
            this.activity.bg22Text.setText("");
        }
        if (!shuzi.substring(5, 6).equals(shuzi2.substring(5, 6))) {
            if (shuzi.substring(5, 6).equals("1")) {
                this.activity.bg11Text.setText("0");
            } else {
                this.activity.bg11Text.setText("X");
            }
        } else {
            this.activity.bg11Text.setText("");
        }
        // The hexagrams are shown only after all six labels are set, so the two update together.
        this.activity.showHexagrams(this.activity.benGua, this.activity.bianGua);
    }
}
