/*
 * Finishes a cast built from four line values. It dismisses the loading text, asks
 * HexagramCalculator.computeFromLines for the hexagrams, and stores two of them on the
 * LiuyaoResultFragment. It then marks which of the six positions differ and renders the pair with
 * showHexagrams. Because it writes the fragment's views directly, it has to run on the UI thread.
 */
package app.divination;

import android.view.View;
import com.torlevo.five.model.Gua64Bean;
import app.hexagram.HexagramCalculator;

public final class HexagramRefreshTask implements Runnable {
    /**
     * The four values are passed unchanged, in this order, to computeFromLines; their meaning is
     * set by that method.
     */
    public final int line1;
    public final int line2;
    public final int line3;
    public final int line4;
    public final LiuyaoResultFragment fragment;

    public HexagramRefreshTask(LiuyaoResultFragment liuyaoResultFragment, int i, int i2, int i3, int i4) {
        this.fragment = liuyaoResultFragment;
        this.line1 = i;
        this.line2 = i2;
        this.line3 = i3;
        this.line4 = i4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiuyaoResultFragment liuyaoResultFragment = this.fragment;
        // Loading is dismissed before anything is computed, so the indicator is already gone even
        // if a later step throws.
        liuyaoResultFragment.dismissLoading();
        // The returned array needs at least three entries. Only index 0 (benGua) and index 2
        // (bianGua) are read; index 1 is not used here.
        Gua64Bean.Data[] calculateWithLines = HexagramCalculator.computeFromLines(liuyaoResultFragment.hostActivity, this.line1, this.line2, this.line3, this.line4);
        // This undoes the GONE set when the cast started.
        liuyaoResultFragment.liuyaoPanLayout.setVisibility(View.VISIBLE);
        liuyaoResultFragment.benGua = calculateWithLines[0];
        liuyaoResultFragment.bianGua = calculateWithLines[2];
        // As the coin cast: a still hexagram hides 变卦 (INVISIBLE), a moving one shows it.
        if (liuyaoResultFragment.benGua.getShuzi().equals(liuyaoResultFragment.bianGua.getShuzi())) {
            liuyaoResultFragment.bianLayout.setVisibility(View.INVISIBLE);
            liuyaoResultFragment.bianChip.setVisibility(View.INVISIBLE);
        } else {
            liuyaoResultFragment.bianLayout.setVisibility(View.VISIBLE);
            liuyaoResultFragment.bianChip.setVisibility(View.VISIBLE);
        }
        String shuzi = liuyaoResultFragment.benGua.getShuzi();
        String shuzi2 = liuyaoResultFragment.bianGua.getShuzi();
        // Same marker rule as the random cast. Both shuzi need six characters. Index 0 drives
        // bg66Text, down to index 5 for bg11Text. A differing position shows "0" if benGua has "1"
        // there, otherwise "X", and equal positions are blanked.
        if (!shuzi.substring(0, 1).equals(shuzi2.substring(0, 1))) {
            if (shuzi.substring(0, 1).equals("1")) {
                liuyaoResultFragment.bg66Text.setText("0");
            } else {
                liuyaoResultFragment.bg66Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg66Text.setText("");
        }
        if (!shuzi.substring(1, 2).equals(shuzi2.substring(1, 2))) {
            if (shuzi.substring(1, 2).equals("1")) {
                liuyaoResultFragment.bg55Text.setText("0");
            } else {
                liuyaoResultFragment.bg55Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg55Text.setText("");
        }
        if (!shuzi.substring(2, 3).equals(shuzi2.substring(2, 3))) {
            if (shuzi.substring(2, 3).equals("1")) {
                liuyaoResultFragment.bg44Text.setText("0");
            } else {
                liuyaoResultFragment.bg44Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg44Text.setText("");
        }
        if (!shuzi.substring(3, 4).equals(shuzi2.substring(3, 4))) {
            if (shuzi.substring(3, 4).equals("1")) {
                liuyaoResultFragment.bg33Text.setText("0");
            } else {
                liuyaoResultFragment.bg33Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg33Text.setText("");
        }
        if (!shuzi.substring(4, 5).equals(shuzi2.substring(4, 5))) {
            if (shuzi.substring(4, 5).equals("1")) {
                liuyaoResultFragment.bg22Text.setText("0");
            } else {
                liuyaoResultFragment.bg22Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg22Text.setText("");
        }
        if (!shuzi.substring(5, 6).equals(shuzi2.substring(5, 6))) {
            if (shuzi.substring(5, 6).equals("1")) {
                liuyaoResultFragment.bg11Text.setText("0");
            } else {
                liuyaoResultFragment.bg11Text.setText("X");
            }
        } else {
            liuyaoResultFragment.bg11Text.setText("");
        }
        // Rendering comes last, after the stored fields and all six markers are set, so the drawn
        // hexagrams match the markers.
        liuyaoResultFragment.showHexagrams(liuyaoResultFragment.benGua, liuyaoResultFragment.bianGua);
    }
}
