/*
 * Turns the six yao line texts on a LiuyaoResultFragment into an original and a changed hexagram.
 * Each text must contain 阴 or 阳; otherwise a toast asks the user to cast first, and nothing
 * changes. Old lines (老阴, 老阳) get an X or 0 marker and flip in the changed hexagram. The results
 * from HexagramCalculator.calculate are stored and shown, while a loading text and a delayed
 * UiTaskRunner are queued.
 */
package app.divination;

import android.view.View;

import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.UiTaskRunner;
import app.hexagram.HexagramCalculator;
import app.base2.TextFormatter;
import app.toast.ToastUtil;

public final class ShakeClickListener implements View.OnClickListener {
    public final LiuyaoResultFragment fragment;

    public ShakeClickListener(LiuyaoResultFragment liuyaoResultFragment) {
        this.fragment = liuyaoResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiuyaoResultFragment liuyaoResultFragment = this.fragment;
        // yao01Text drives bg11Text and the last argument of each group passed to calculate, while
        // yao06Text drives bg66Text and the first argument.
        String charSequence = liuyaoResultFragment.yao01Text.getText().toString();
        String charSequence2 = liuyaoResultFragment.yao02Text.getText().toString();
        String charSequence3 = liuyaoResultFragment.yao03Text.getText().toString();
        String charSequence4 = liuyaoResultFragment.yao04Text.getText().toString();
        String charSequence5 = liuyaoResultFragment.yao05Text.getText().toString();
        String charSequence6 = liuyaoResultFragment.yao06Text.getText().toString();
        // A text that contains both characters is treated as 阴, because the 阴 check comes first in
        // each line's branch below.
        if ((charSequence.contains("阴") || charSequence.contains("阳")) && ((charSequence2.contains("阴") || charSequence2.contains("阳")) && ((charSequence3.contains("阴") || charSequence3.contains("阳")) && ((charSequence4.contains("阴") || charSequence4.contains("阳")) && ((charSequence5.contains("阴") || charSequence5.contains("阳")) && (charSequence6.contains("阴") || charSequence6.contains("阳"))))))) {
            // Clearing every marker first means only the old lines of this click end up marked;
            // still lines keep a blank marker.
            liuyaoResultFragment.bg11Text.setText("");
            liuyaoResultFragment.bg22Text.setText("");
            liuyaoResultFragment.bg33Text.setText("");
            liuyaoResultFragment.bg44Text.setText("");
            liuyaoResultFragment.bg55Text.setText("");
            liuyaoResultFragment.bg66Text.setText("");
            boolean contains = charSequence.contains("阴");
            // "1" marks a yang line, "2" a yin line; old lines flip in the changed hexagram
            String ben1;
            String bian1;
            if (contains) {
                // Worked example: a text with 老阴 gives ben1 "2", bian1 "1" and marker X. A text
                // with only 阴 gives "2" for both and no marker.
                if (charSequence.contains("老阴")) {
                    liuyaoResultFragment.bg11Text.setText("X");
                    bian1 = "1";
                    ben1 = "2";
                } else {
                    ben1 = "2";
                    bian1 = ben1;
                }
            } else if (charSequence.contains("老阳")) {
                liuyaoResultFragment.bg11Text.setText("0");
                ben1 = "1";
                bian1 = "2";
            } else {
                ben1 = "1";
                bian1 = ben1;
            }
            String ben2;
            String bian2;
            if (charSequence2.contains("阴")) {
                if (charSequence2.contains("老阴")) {
                    liuyaoResultFragment.bg22Text.setText("X");
                    ben2 = "2";
                    bian2 = "1";
                } else {
                    ben2 = "2";
                    bian2 = ben2;
                }
            } else if (charSequence2.contains("老阳")) {
                liuyaoResultFragment.bg22Text.setText("0");
                ben2 = "1";
                bian2 = "2";
            } else {
                ben2 = "1";
                bian2 = ben2;
            }
            String ben3;
            String bian3;
            if (charSequence3.contains("阴")) {
                if (charSequence3.contains("老阴")) {
                    liuyaoResultFragment.bg33Text.setText("X");
                    ben3 = "2";
                    bian3 = "1";
                } else {
                    ben3 = "2";
                    bian3 = ben3;
                }
            } else if (charSequence3.contains("老阳")) {
                liuyaoResultFragment.bg33Text.setText("0");
                ben3 = "1";
                bian3 = "2";
            } else {
                ben3 = "1";
                bian3 = ben3;
            }
            String ben4;
            String bian4;
            if (charSequence4.contains("阴")) {
                if (charSequence4.contains("老阴")) {
                    liuyaoResultFragment.bg44Text.setText("X");
                    bian4 = "1";
                    ben4 = "2";
                } else {
                    bian4 = "2";
                    ben4 = bian4;
                }
            } else if (charSequence4.contains("老阳")) {
                liuyaoResultFragment.bg44Text.setText("0");
                ben4 = "1";
                bian4 = "2";
            } else {
                bian4 = "1";
                ben4 = bian4;
            }
            String ben5;
            String bian5;
            if (charSequence5.contains("阴")) {
                if (charSequence5.contains("老阴")) {
                    liuyaoResultFragment.bg55Text.setText("X");
                    ben5 = "2";
                    bian5 = "1";
                } else {
                    ben5 = "2";
                    bian5 = ben5;
                }
            } else if (charSequence5.contains("老阳")) {
                liuyaoResultFragment.bg55Text.setText("0");
                ben5 = "1";
                bian5 = "2";
            } else {
                ben5 = "1";
                bian5 = ben5;
            }
            String ben6;
            String bian6;
            if (charSequence6.contains("阴")) {
                if (charSequence6.contains("老阴")) {
                    liuyaoResultFragment.bg66Text.setText("X");
                    bian6 = "1";
                    ben6 = "2";
                } else {
                    ben6 = "2";
                    bian6 = ben6;
                }
            } else if (charSequence6.contains("老阳")) {
                liuyaoResultFragment.bg66Text.setText("0");
                ben6 = "1";
                bian6 = "2";
            } else {
                ben6 = "1";
                bian6 = ben6;
            }
            Gua64Bean.Data[] calculate = HexagramCalculator.calculate(liuyaoResultFragment.hostActivity, TextFormatter.combine(ben6, ben5, ben4), TextFormatter.combine(ben3, ben2, ben1), TextFormatter.combine(bian6, bian5, bian4), TextFormatter.combine(bian3, bian2, bian1));
            liuyaoResultFragment.liuyaoPanLayout.setVisibility(View.GONE);
            liuyaoResultFragment.postDelayedLoad("静气凝神，清除杂念...");
            liuyaoResultFragment.getClass();
            // A UiTaskRunner with code 10 wrapping this listener is queued for 1000 ms, while the
            // fields and views below are set at once.
            com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(liuyaoResultFragment, new UiTaskRunner(10, this), 1000L);
            liuyaoResultFragment.benGua = calculate[0];
            liuyaoResultFragment.bianGua = calculate[2];
            // Same visibility rule as the random cast: equal shuzi strings make the bian views
            // INVISIBLE, and differing ones make them VISIBLE.
            if (liuyaoResultFragment.benGua.getShuzi().equals(liuyaoResultFragment.bianGua.getShuzi())) {
                liuyaoResultFragment.bianLayout.setVisibility(View.INVISIBLE);
                liuyaoResultFragment.bianChip.setVisibility(View.INVISIBLE);
            } else {
                liuyaoResultFragment.bianLayout.setVisibility(View.VISIBLE);
                liuyaoResultFragment.bianChip.setVisibility(View.VISIBLE);
            }
            liuyaoResultFragment.showHexagrams(liuyaoResultFragment.benGua, liuyaoResultFragment.bianGua);
            return;
        }
        // Reached when any of the six texts lacks both 阴 and 阳; no view or field is touched.
        liuyaoResultFragment.getClass();
        ToastUtil.show("请先摇卦");
    }
}
