/*
 * Toggles a module's content between shown and hidden. The toggle label itself serves as the
 * current state, and the choice is saved per message code in UserSession.
 */
package ad.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.user.UserSession;

import com.torlevo.five.model.resp.RespAd;

public final class ExpandToggleListener implements View.OnClickListener {

    public final TextView toggleView;
    public final RespAd.AdMsg msg;
    public final FrameLayout contentView;

    public ExpandToggleListener(TextView toggleView,
                         RespAd.AdMsg msg,
                         FrameLayout contentView){
        this.toggleView = toggleView;
        this.msg = msg;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(View it) {
        // Only the exact label 展开 counts as collapsed; any other text, including an empty one,
        // takes the collapse branch and sets the label to 展开.
        if (toggleView.getText().toString().equals("展开")) {
            UserSession.instance.setExpanded(msg.getCode(), true);
            toggleView.setText("折叠");
            contentView.setVisibility(View.VISIBLE);
        } else {
            UserSession.instance.setExpanded(msg.getCode(), false);
            toggleView.setText("展开");
            contentView.setVisibility(View.GONE);
        }
    }
}
