/*
 * Decides what a tap on a list card shows. A card whose title is empty or "0", and a card with a
 * nonzero pay type, opens an image preview of the message. Pay type 0 builds a centered
 * points-payment dialog, fills it from the item, requests the user's info to finish it, and wires
 * its three buttons. The dialog gets a LifuDialogHolder wrapping this listener, and that is how
 * the buy path later reaches the item and the row position to refresh.
 */
package app.divination;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.user.UserSession;
import app.ui2.BannerClickListener;
import app.ui2.BuyPointsClickListener;
import app.ui2.ImagePreviewDialog;
import app.ui2.LoginCallback;
import app.ui2.ProfileDialog;
import app.ui2.RechargeClickListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;

public final class LifuClickListener implements View.OnClickListener {
    /**
     * This card holder's adapter chain leads to the list fragment and its host activity, and the
     * buy path uses it to notify the row change.
     */
    public final LifuCardHolder adapter;
    public final int position;

    public final String title;
    public final String message;
    public final int payType;
    /**
     * The item shown on the card: its title and price fill the dialog, and the buy path flips its
     * bought flag.
     */
    public final RespLifuList.Lifu lifu;

    public LifuClickListener(LifuCardHolder adapter, String title, String message, int payType, RespLifuList.Lifu lifu,
                             int position) {
        this.adapter = adapter;
        this.title = title;
        this.message = message;
        this.payType = payType;
        this.lifu = lifu;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String tv = title;
        // The title check runs first, so a card with no title previews the message even when
        // payType is 0.
        if (TextUtils.isEmpty(tv) || tv.equals("0")) {
            LifuCardHolder adapter = this.adapter;
            new ImagePreviewDialog(adapter.adapter32.listFragment.hostActivity, message).show();
        } else if (payType == 0) {
            ProfileDialog dialog = new ProfileDialog(adapter.adapter32.listFragment.hostActivity);
            dialog.setLayout(R.layout.dialog_payjifen);
            dialog.setAnimationStyle(R.style.IOSAnimStyle);
            dialog.setGravity(Gravity.CENTER);
            // The width is nine tenths of the screen, with the multiply done before the integer
            // divide; for example, 1080 px gives 972 px.
            dialog.setWidth(AppUtils.getScreenWidth(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog)) * 9 / 10);
            dialog.nameView = (TextView) dialog.findView(R.id.tvTitle);
            dialog.dateView = (TextView) dialog.findView(R.id.tv_point);
            dialog.levelView = (TintTextView) dialog.findView(R.id.tv_chong);
            dialog.actionButton = (TintButton) dialog.findView(R.id.btn_send);
            dialog.tipView = (TextView) dialog.findView(R.id.refresh);
            dialog.infoView = (TextView) dialog.findView(R.id.tvPayPoint);
            dialog.lifu = lifu;
            dialog.nameView.setText(lifu.getTitle());
            // The price is shown after the fixed points label; other dialog fields are filled
            // later by the user-info reply.
            dialog.infoView.setText("所需积分：" + lifu.getPrice());

            int loginId = UserSession.INSTANCE.getUserId();
            ApiClient apiClient = ApiClient.getInstance();
            LoginCallback callback = new LoginCallback(dialog);
            apiClient.getClass();
            // The same user id is passed twice, and the reply goes to LoginCallback, which holds
            // this dialog.
            ApiClient.getUserInfo(loginId, loginId, callback);
            dialog.levelView.setOnClickListener(new RechargeClickListener(dialog));
            dialog.tipView.setOnClickListener(new BannerClickListener(dialog));
            dialog.actionButton.setOnClickListener(new BuyPointsClickListener(dialog));

            // This must be set before show so the purchase action can reach back to this
            // listener's item and position.
            dialog.presenter = new LifuDialogHolder(this);
            dialog.create().show();
        } else {
            new ImagePreviewDialog(adapter.adapter32.listFragment.hostActivity, message).show();
        }
    }
}
