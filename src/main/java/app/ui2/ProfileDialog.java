/*
 * Dialog that stays registered on the default EventBus while shown. Each PointsHolder event
 * re-fetches the current user's info through ApiClient, with a LoginCallback bound to this dialog.
 * show registers only if the dialog is not already registered, and dismiss unregisters only if it
 * is. Repeated show or dismiss calls therefore neither double-register nor fail.
 */
package app.ui2;

import android.app.Activity;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.BottomDialog;
import app.divination.LifuDialogHolder;
import app.event.PointsHolder;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.model.resp.RespLogin;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

public final class ProfileDialog extends BaseDialog {
    public LifuDialogHolder presenter;
    public RespLifuList.Lifu lifu;
    public RespLogin login;
    public RespLogin.LoginBean loginInfo;
    public TextView nameView, dateView, infoView, tipView;
    public TintTextView levelView;
    public TintButton actionButton;

    public ProfileDialog(final Activity activity) {
        super(activity);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(final PointsHolder pointsReward) {
        // The current user id is passed as both id arguments of getUserInfo.
        final int userId = UserSession.instance.getUserId();
        ApiClient.getInstance().getUserInfo(userId, userId, new LoginCallback(this));
    }

    @Override
    public BottomDialog show() {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered((Object) this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register((Object) this);
        }
        return super.show();
    }

    @Override
    public void dismiss() {
        // Unregistering before super.dismiss keeps later PointsHolder events from starting fetches
        // for a dismissed dialog.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered((Object) this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister((Object) this);
        }
        super.dismiss();
    }
}
