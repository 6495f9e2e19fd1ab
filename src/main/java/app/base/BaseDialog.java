package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.torlevo.five.R;
import com.torlevo.five.widget.HintLayout;

import app.base2.ClickHandler;
import app.base2.ContextHost;
import app.base2.HintHost;
import app.base2.MainThreadPoster;

/**
 * Builder of a dialog: subclasses set a content layout, look up its views and choose gravity, size,
 * animation and theme; create() (or build()) then makes the BottomDialog, and show() shows it,
 * creating it first if needed. Settings changed after creation apply to the dialog at once.
 */
public class BaseDialog implements ContextHost, HintHost, MainThreadPoster, ClickHandler {

    public final Context context;
    /** The screen the dialog belongs to, or null when the context is no activity. */
    public final Activity activity;
    public final Activity hostActivity;
    public final Activity mActivity;

    public BottomDialog dialog;
    public View contentView;
    /** Told when the dialog is dismissed or its screen pauses (see BottomDialog.addListener). */
    public Object dialogListener;

    public int themeId = R.style.BaseDialogTheme;
    /** Window animations; 0 keeps the theme's. */
    public int animStyle = 0;
    public int gravity = Gravity.NO_GRAVITY;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    public BaseDialog(Context context) {
        this.context = context;
        Activity found = null;
        Context ctx = context;
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                found = (Activity) ctx;
                break;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        this.activity = found;
        this.hostActivity = found;
        this.mActivity = found;
    }

    // ---------------------------------------------------------------- content

    public void setContentLayout(int layoutId) {
        setContentView(LayoutInflater.from(context).inflate(layoutId, new android.widget.FrameLayout(context), false));
    }

    public void setContentView(int layoutId) {
        setContentLayout(layoutId);
    }

    public void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public void setContentView(View view) {
        this.contentView = view;
        // A layout's own size is kept unless a size was set on the builder.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            width = params.width;
        }
        if (params != null && height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = params.height;
        }
        if (dialog != null) {
            dialog.setContentView(view);
            applyWindow();
        }
    }

    /** A view of the content, null before a content is set. */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public <V extends View> V findViewById(int id) {
        return findView(id);
    }

    public <V extends View> V getViewById(int id) {
        return findView(id);
    }

    // ---------------------------------------------------------------- window

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
    }

    public void setWidth(int width) {
        this.width = width;
        applyWindow();
    }

    public void setHeight(int height) {
        this.height = height;
        applyWindow();
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        applyWindow();
    }

    public void setAnimationStyle(int animStyle) {
        setAnimStyle(animStyle);
    }

    public void setAnimation(int animStyle) {
        setAnimStyle(animStyle);
    }

    /** The theme the dialog is built with; it must be chosen before create(). */
    public void setThemeStyle(int themeId) {
        this.themeId = themeId;
    }

    public void setStyle(int themeId) {
        setThemeStyle(themeId);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    private void applyWindow() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        if (animStyle != 0) {
            params.windowAnimations = animStyle;
        }
        window.setAttributes(params);
    }

    // ---------------------------------------------------------------- dialog

    /** Makes the dialog (once) from the settings so far. */
    public BottomDialog create() {
        if (dialog == null) {
            dialog = new BottomDialog(context, themeId, this);
            if (contentView != null) {
                ViewGroup parent = (ViewGroup) contentView.getParent();
                if (parent != null) {
                    parent.removeView(contentView);
                }
                dialog.setContentView(contentView);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (dialogListener != null) {
                dialog.addListener(dialogListener);
            }
            if (this instanceof DismissListener || this instanceof PauseListener) {
                dialog.addListener(this);
            }
            applyWindow();
        }
        return dialog;
    }

    public BottomDialog build() {
        return create();
    }

    public BottomDialog buildDialog() {
        return create();
    }

    public boolean hasDialog() {
        return dialog != null;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the dialog, making it first if needed; nothing shows over a closing screen. */
    public BottomDialog show() {
        BottomDialog d = create();
        if (activity == null || !activity.isFinishing() && !activity.isDestroyed()) {
            d.show();
        }
        return d;
    }

    public BottomDialog display() {
        return show();
    }

    public BottomDialog open() {
        return show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void close() {
        dismiss();
    }

    public void release() {
        dismiss();
    }

    /** Called when the dialog starts showing. */
    public void onStart() {
    }

    /** Called when the dialog has been dismissed. */
    public void onDismiss() {
    }

    // ---------------------------------------------------------------- main thread

    /** Runs on the main thread at an uptime; onDismiss does not cancel it. */
    @Override
    public boolean postDelayed2(Runnable runnable, long uptimeMillis) {
        return MAIN_HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    public boolean post(Runnable runnable) {
        return postDelayed(runnable, 0L);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return postDelayed2(runnable, SystemClock.uptimeMillis() + Math.max(0L, delayMillis));
    }

    public boolean runDelayed(Runnable runnable, long delayMillis) {
        return postDelayed(runnable, delayMillis);
    }

    public boolean postScroll(Runnable runnable) {
        return post(runnable);
    }

    // ---------------------------------------------------------------- hosts

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public HintLayout getHintLayout() {
        return contentView == null ? null : findHintLayout(contentView);
    }

    private static HintLayout findHintLayout(View view) {
        if (view instanceof HintLayout) {
            return (HintLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HintLayout found = findHintLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows the failure picture with the message and a retry listener. */
    @Override
    public void setButtonListener(int resId, View.OnClickListener listener) {
        showHint(ContextCompat.getDrawable(context, R.drawable.img_loading_fail), context.getString(resId), listener);
    }

    /** Shows the content's hint layout with a picture, a text (null keeps the old one) and a listener. */
    @Override
    public void showHint(Drawable drawable, String text, View.OnClickListener listener) {
        HintLayout layout = getHintLayout();
        if (layout == null) {
            return;
        }
        layout.show();
        if (layout.imageView != null) {
            layout.imageView.setImageDrawable(drawable);
        }
        if (layout.textView != null && text != null) {
            layout.textView.setText(text);
        }
        layout.setOnClickListener(listener);
    }

    @Override
    public void onClick(View view) {
    }
}
