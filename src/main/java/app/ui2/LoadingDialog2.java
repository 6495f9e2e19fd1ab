/*
 * Loading indicator: a centred dialog without background dim that cannot be cancelled and shows a
 * frame animation above a message. The animation starts in the constructor. An ActionDispatcher
 * built with this object is registered as the dialog's listener, and both onPause and onDismiss
 * stop the animation.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;

import app.base.BaseDialog;
import app.base.BottomDialog;
import app.base.DismissListener;
import app.base.PauseListener;
import androidx.core.content.ContextCompat;
import app.dispatch.ActionDispatcher;

public final class LoadingDialog2 extends BaseDialog implements PauseListener, DismissListener {

    public final ImageView loadingImage;

    public LoadingDialog2(Activity activity, String msg) {
        super(activity);
        setContentView(R.layout.loading_dialog);
        canceledOnTouchOutside = false;
        // The dim flag is cleared only when the dialog and its window exist, so nothing darkens
        // the screen behind the indicator.
        if (hasDialog()) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        setAnimationStyle(android.R.style.Animation_Toast);
        setGravity(Gravity.CENTER);
        setCancelable(false);
        LinearLayout ll_bg = (LinearLayout) findView(R.id.ll_bg);
        loadingImage = (ImageView) findView(R.id.img);
        TextView loading = (TextView) findView(R.id.tv_loading);
        // The image drawable must be an AnimationDrawable, or this cast throws ClassCastException.
        AnimationDrawable ani = (AnimationDrawable) loadingImage.getDrawable();
        ani.start();
        // A null or empty msg falls back to the default text 载入中...
        if (TextUtils.isEmpty(msg)) {
            loading.setText("载入中...");
            loading.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            loading.setText(msg);
        }
        loading.setTextColor(ContextCompat.getColor(this.activity, R.color.txtcolor));
        ll_bg.setBackgroundColor(Color.TRANSPARENT);
        loading.setVisibility(View.VISIBLE);

        dialogListener = new ActionDispatcher(6, this);

        // The dispatcher is always created but attached only when hasDialog() is true.
        if (hasDialog()) {
            dialog.addListener(dialogListener);
        }
    }

    @Override
    public final void onPause(BottomDialog dialog) {
        // Both callbacks stop the animation behind the same null checks, so either may run first
        // and running both is harmless.
        if (loadingImage != null) {
            AnimationDrawable ani = (AnimationDrawable) loadingImage.getDrawable();
            if (ani != null) {
                ani.stop();
            }
        }
    }


    @Override
    public final void onDismiss(BottomDialog dialog) {
        if (loadingImage != null) {
            AnimationDrawable ani = (AnimationDrawable) loadingImage.getDrawable();
            if (ani != null) {
                ani.stop();
            }
        }
    }
}
