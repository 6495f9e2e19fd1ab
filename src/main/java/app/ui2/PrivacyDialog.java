/*
 * Builds either a centered privacy-agreement dialog or a bare dialog keyed by mode. The
 * BaseActivity constructor renders HTML text with clickable links through a shared
 * ActivityLinkMovementMethod. It sizes the window to nine tenths of the screen width and routes
 * the yes and no buttons to DialogClickListener with codes 0 and 1. onClick dispatches on mode,
 * and in modes other than 0 it closes the dialog when the tapped view is targetView.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.ActivityLinkMovementMethod;
import com.torlevo.five.util.AppUtils;

import app.base.BaseActivity;
import app.base.BaseDialog;

public final class PrivacyDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Compared by reference in onClick, where it is cast to TextView in mode 1 and to ImageView
     * otherwise, so it must hold that type or the cast throws.
     */
    public Object targetView;
    public final int mode;

    /**
     * Sets only the mode; no layout or listeners are attached here.
     */
    public PrivacyDialog(Activity activity, int i) {
        super(activity);
        this.mode = i;
    }

    public PrivacyDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.mode = 0;
        setThemeStyle(R.style.TransparentWindowBackground);
        setContentLayout(R.layout.dialog_privacyagreement2);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        TextView yesTv = (TextView) findView(R.id.yes);
        TextView noTv = (TextView) findView(R.id.no);
        TextView contentTv = (TextView) findView(R.id.content);
        String content = "在您注册/登录本应用之前，请您仔细阅读<a href=http://h5.app-docs.example:8182/m/user/agreement.html>《用户协议》</a>与<a href=http://h5.app-docs.example:8182/m/user/privacy.html>《隐私政策》</a>。我们将严格按照您同意的各项条款使用您的各项信息，以便为您提供更好的服务。";
        contentTv.setText(AppUtils.fromHtml(content));
        Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
        // Shared movement method instance, created on first use
        if (ActivityLinkMovementMethod.instance == null) {
            // Created with the first dialog's activity and reused by every later dialog.
            ActivityLinkMovementMethod.instance = new ActivityLinkMovementMethod(activity);
        }
        contentTv.setMovementMethod(ActivityLinkMovementMethod.instance);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // A 1080-pixel-wide screen, for example, gives a 972-pixel dialog.
        setWidth(metrics.widthPixels * 9 / 10);
        yesTv.setOnClickListener(new DialogClickListener(this, 0));
        noTv.setOnClickListener(new DialogClickListener(this, 1));
        // Back presses and outside taps do not cancel the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void onTap(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                onTap(view);
                return;
            case 1:
                if (view == ((TextView) this.targetView)) {
                    dismiss();
                    return;
                }
                return;
            default:
                if (view == ((ImageView) this.targetView)) {
                    dismiss();
                    return;
                }
                return;
        }
    }
}
