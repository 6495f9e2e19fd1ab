/*
 * Toggles the privacy dialog's login button between two looks on each click, using the button's
 * focusable flag as the stored on/off state.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;

public final class EditToggleClickListener implements View.OnClickListener {

    public final PrivacyAgreementDialog panel;

    public EditToggleClickListener(PrivacyAgreementDialog privacyAgreementPanel) {
        this.panel = privacyAgreementPanel;
    }

    @Override
    public final void onClick(View view) {
        // Not focusable means off: turn it on with the setbtn01 background and primary tint;
        // otherwise turn it off and put back setbtn.
        if (!this.panel.loginButton.isFocusable()) {
            this.panel.loginButton.setFocusable(true);
            this.panel.loginButton.setBackgroundResource(R.drawable.setbtn01);
            this.panel.loginButton.setBackgroundTintList(R.color.theme_color_primary);
            return;
        }
        this.panel.loginButton.setFocusable(false);
        this.panel.loginButton.setBackgroundResource(R.drawable.setbtn);
    }
}
