/*
 * Click handler for a card's expand/collapse label, which holds the state itself. "展开" means the
 * card is hidden, so a tap saves the flag as true and shows the card at once. Any other text opens
 * a ChoiceDialog, and the card is hidden only when CollapseListener receives the confirmed result.
 */
package ad.home;

import android.view.View;
import android.widget.TextView;

import app.ui2.ChoiceDialog;

import com.torlevo.five.model.resp.RespAd.AdMsg;

import app.user.UserSession;

import net.csdn.roundview.RoundLinearLayout;

public final class ToggleClickListener implements View.OnClickListener {
    public final ModuleCardObserver parent;
    public final TextView titleView;
    public final AdMsg msg;
    public final RoundLinearLayout layout;

    public ToggleClickListener(ModuleCardObserver parent, TextView titleView, AdMsg msg, RoundLinearLayout layout) {
        this.parent = parent;
        this.titleView = titleView;
        this.msg = msg;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        TextView btn = titleView;
        // The label stands in for the UserSession flag; the two stay in step because both the
        // expand path and CollapseListener update both.
        if (btn.getText().toString().equals("展开")) {
            UserSession.instance.setFlag(msg.getCode(), true);
            btn.setText("折叠");
            layout.setVisibility(View.VISIBLE);
        } else {
            // Ask before hiding the whole module
            ChoiceDialog d = new ChoiceDialog(parent.fragment.getActivity(),
                    "请确认是否隐藏该模块？", "点击这里定制化首页模块？");
            // Passing this gives CollapseListener access to the module, the label and the layout
            // it must change.
            d.callback = new CollapseListener(this);
            d.build()
                    .show();
        }
    }
}
