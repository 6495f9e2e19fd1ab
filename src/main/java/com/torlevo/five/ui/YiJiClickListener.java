/*
 * Shows the yellow calendar's 宜 or 忌 text in a dialog, with type 0 choosing 宜 and any other type
 * choosing 忌.
 */
package com.torlevo.five.ui;

import android.view.View;

public final class YiJiClickListener implements View.OnClickListener {
    public final YellowCalendarFragment fragment;
    public final int type;

    public YiJiClickListener(YellowCalendarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Spaces become commas, so 嫁娶 出行 appears as 嫁娶,出行 in the dialog.
                String msg0 = fragment.yiText.getText().toString().replace(" ", ",");
                fragment.showDialog("宜", msg0, "");
                break;
            }
            default: {
                String msg = fragment.jiText.getText().toString().replace(" ", ",");
                fragment.showDialog("忌", msg, "");
            }
        }
    }
}
