/*
 * On click, it requests user info for the current session user from ApiClient, passing that user
 * id as both id arguments. LoginCallback delivers the result to the ProfileDialog.
 */
package app.ui2;

import android.view.View;

import app.api.ApiClient;
import app.user.UserSession;

public final class BannerClickListener implements View.OnClickListener {
    public final ProfileDialog page;

    public BannerClickListener(ProfileDialog profileDialog) {
        this.page = profileDialog;
    }

    @Override
    public final void onClick(View view) {
        int userId = UserSession.instance.getUserId();
        ProfileDialog profileDialog = this.page;
        ApiClient client = ApiClient.getInstance();
        LoginCallback loginCallback = new LoginCallback(profileDialog);
        client.getClass();
        ApiClient.getUserInfo(userId, userId, loginCallback);
    }
}
