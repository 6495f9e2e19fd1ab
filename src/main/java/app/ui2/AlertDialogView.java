/*
 * Builds a centered alert dialog from the dialog_alert layout, sets its width from the screen
 * size, and requests the "alert_emui" advert text through ApiClient with an AdTextLoader built on
 * this dialog. Only the close view dismisses it.
 */
package app.ui2;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.base.BaseDialog;
import com.torlevo.five.R;

public final class AlertDialogView extends BaseDialog implements View.OnClickListener {
    public final TextView closeView;
    public final TextView contentView;

    public AlertDialogView(FragmentActivity activity) {
        super(activity);
        setContentLayout(R.layout.dialog_alert);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        // The close view and the content view both get this dialog as click listener, but onClick
        // reacts only to the close view.
        TextView textView = (TextView) findView(R.id.tv_close);
        this.closeView = textView;
        textView.setOnClickListener(this);
        TextView textView2 = (TextView) findView(R.id.content);
        this.contentView = textView2;
        textView2.setOnClickListener(this);
        // Display metrics are read through the window system service to size the dialog; a
        // 1080-pixel-wide screen yields a 972-pixel dialog.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // Dialog width is 90% of the screen width.
        setWidth((displayMetrics.widthPixels * 9) / 10);
        ApiClient.getInstance().getClass();
        ApiClient.getAdverts("alert_emui", new AdTextLoader(this));
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeView) {
            dismiss();
        }
    }
}
