package com.torlevo.five.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;

import app.ui.ViewClickListener;
import app.ui2.AlertDialogBuilder;
import app.ui2.ChoiceDialog;

/**
 * The chart panel's fixed clicks, by index: 0 folds or unfolds the 神煞 rows, 1 the member dialog,
 * 2 the theme picker, 3 shares the chart, 4, 5 and 7 switch the group shown under btn01, btn03 and
 * btn04, 9 explains the day master.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final BaziPanel panel;
    public final int index;

    public ToggleClickListener(BaziPanel panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        BaziPanel panel = this.panel;
        switch (this.index) {
            case 0: {
                // 神煞↓ means folded: every non-empty row gets its full height; otherwise each is
                // pinned to itemHeight again.
                boolean unfold = panel.tvShengShaLeft.getText().toString().contains("神煞↓");
                panel.tvShengShaLeft.setText(unfold ? "神煞↑" : "神煞↓");
                int height = unfold ? LinearLayout.LayoutParams.WRAP_CONTENT : panel.itemHeight;
                LinearLayout[] rows = {panel.llNianzhu, panel.llYuezhu, panel.llRizhu, panel.llShizhu, panel.llDayun,
                        panel.llLiunian, panel.llLiuyue, panel.llLiuri, panel.llLiushi};
                for (LinearLayout row : rows) {
                    if (row == null) {
                        continue;
                    }
                    TextView shengsha = row.findViewById(R.id.tvShengsha);
                    if (shengsha != null && !TextUtils.isEmpty(shengsha.getText())) {
                        shengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
                    }
                }
                return;
            }
            case 1:
                new AlertDialogBuilder(panel.activity).create().show();
                return;
            case 2:
                new ViewClickListener(27, panel.activity).onClick(v);
                return;
            case 3:
                new WeChatShareTask(panel.activity, panel.llBaziMain).execute("");
                return;
            case 4:
            case 5:
            case 7:
                panel.btn01.setSelected(this.index == 4);
                panel.btn03.setSelected(this.index == 5);
                panel.btn04.setSelected(this.index == 7);
                panel.llXinxi.setVisibility(this.index == 4 ? View.VISIBLE : View.GONE);
                panel.llWuxing.setVisibility(this.index == 5 ? View.VISIBLE : View.GONE);
                panel.llMingpan.setVisibility(this.index == 7 ? View.VISIBLE : View.GONE);
                return;
            default:
                new ChoiceDialog(panel.activity, "日主", "日主", "").build().show();
                return;
        }
    }
}
