/*
 * Shows a given comment text in a centered dialog with a rating button, a cancel button and help
 * or VIP links, sized to 90% of the screen width. The four clickable views go to
 * SettingsClickListener with codes 0 to 3. refresh() is the RefreshListener hook: it stores a
 * preference, posts a PointsHolder event on the default EventBus and dismisses the dialog.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.MemberUtils;

import app.base.BaseDialog;
import app.event.PointsHolder;
import app.weather.RefreshListener;
import app.user.UserSession;

public final class CommentDialog extends BaseDialog implements View.OnClickListener, RefreshListener {

    /**
     * Code for the page that opened the dialog, stored as given. Nothing shown here reads it.
     */
    public final int fromPage;

    public CommentDialog(int i, Activity activity, String commentText) {
        super(activity);
        fromPage = i;
        setContentLayout(R.layout.dialog_comment);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        LinearLayout llVip = (LinearLayout) findView(R.id.llVip);
        TextView tvComment = (TextView) findView(R.id.tv_comment);
        Button yesButton = (Button) findView(R.id.yes);
        Button noButton = (Button) findView(R.id.no);
        TextView helpText = (TextView) findView(R.id.help);
        TextView vipText = (TextView) findView(R.id.vip);
        // When the account is not activated, the VIP row and VIP link are shown and help is
        // hidden. When it is activated, only the VIP row is hidden and help keeps its layout
        // visibility.
        if (!MemberUtils.isActivated()) {
            llVip.setVisibility(View.VISIBLE);
            helpText.setVisibility(View.GONE);
            if (!MemberUtils.isActivated()) {
                vipText.setVisibility(View.VISIBLE);
            } else {
                vipText.setVisibility(View.GONE);
            }
        } else {
            llVip.setVisibility(View.GONE);
        }
        tvComment.setText(commentText);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // The width is 90% of the screen. For example, a 720-pixel-wide display gives (720 * 9) /
        // 10 = 648.
        setWidth((metrics.widthPixels * 9) / 10);
        yesButton.setText("评分");
        yesButton.setOnClickListener(new SettingsClickListener(this, 0));
        noButton.setOnClickListener(new SettingsClickListener(this, 1));
        helpText.setOnClickListener(new SettingsClickListener(this, 2));
        vipText.setOnClickListener(new SettingsClickListener(this, 3));
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * The preference is written through the session callback cast to MultiActionCallback. The cast
     * throws if that callback is of another type.
     */
    @Override
    public final void refresh() {
        ((MultiActionCallback) UserSession.instance.callback).putPreference("0", "GoodComment");
        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
        dismiss();
    }
}
