/*
 * Handles taps in an AlmanacDialog, with the behaviour picked by kind. Kind 0 opens the "八字排盘"
 * fragment and any kind other than 0 or 1 opens "我的会员", both through AdMsgRouter on the dialog's
 * activity. Kind 1 expands or collapses the zodiac layout.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.util.AdMsgRouter;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class PanelClickListener implements View.OnClickListener {
    public final int kind;
    public final AlmanacDialog owner;

    public PanelClickListener(AlmanacDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AlmanacDialog dialog;
        switch (kind) {
            case 0:
                dialog = owner;
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(dialog), "八字排盘");
                return;
            case 1:
                dialog = owner;
                // The label text doubles as the toggle state: when it reads "展开生肖运势" the panel is
                // shown and the label flips, otherwise the panel is hidden, so changing either
                // string breaks the toggle.
                if (dialog.zodiacText.getText().toString().equals("展开生肖运势")) {
                    dialog.zodiacText.setText("收起生肖运势");
                    dialog.zodiacLayout.setVisibility(View.VISIBLE);
                } else {
                    dialog.zodiacText.setText("展开生肖运势");
                    dialog.zodiacLayout.setVisibility(View.GONE);
                }
                return;
            default:
                dialog = owner;
                AdMsgRouter.startNormalFragment(AppUtils.findActivity(dialog), "我的会员");
        }
    }
}
