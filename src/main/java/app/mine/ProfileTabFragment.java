package app.mine;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.user.UserSession;

/**
 * A profile tab whose entries need a login: the tapped entry waits in pendingTarget while
 * TaskDispatcher.checkLoginAndOpen sends a guest to login, and openTarget starts it for a user.
 */
public class ProfileTabFragment extends Fragment {
    public int userId;
    public Intent pendingTarget;
    public Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
        this.userId = UserSession.settings.getUserId();
    }

    public void openTarget(Intent target) {
        if (target != null) {
            startActivity(target);
        }
    }
}
