/*
 * Shows or hides one ad card from its title-bar button. Showing happens at once and saves the
 * expanded flag for the ad code in UserSession. Hiding opens a confirmation ChoiceDialog whose
 * callback is an ExpandCollapseListener holding this listener.
 */
package ad.home;

import android.view.View;
import android.widget.TextView;

import com.torlevo.five.model.resp.RespAd;

import app.user.UserSession;
import app.ui2.ChoiceDialog;

import net.csdn.roundview.RoundLinearLayout;

public final class AdExpandClickListener implements View.OnClickListener {
    public final AdModuleObserver owner;
    public final TextView expandView;
    public final RespAd.AdMsg msg;
    public final RoundLinearLayout contentLayout;

    public AdExpandClickListener(AdModuleObserver owner, TextView expandView, RespAd.AdMsg msg, RoundLinearLayout contentLayout) {
        this.owner = owner;
        this.expandView = expandView;
        this.msg = msg;
        this.contentLayout = contentLayout;
    }

    @Override
    public void onClick(View view) {
        // The button's own text holds the state. "展开" means the card is collapsed, so any other
        // text, not just "折叠", takes the hide path.
        if (expandView.getText().toString().equals("展开")) {
            UserSession.instance.setCodeExpanded(msg.getCode(), true);
            expandView.setText("折叠");
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            ChoiceDialog dialog = new ChoiceDialog(owner.host.getActivity(), "请确认是否隐藏该模块？", "点击这里定制化黄历模块？");
            dialog.callback = new ExpandCollapseListener(this);
            dialog.build().show();
        }
    }
}
