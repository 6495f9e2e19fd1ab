/*
 * An untitled, centered dialog for ActivitySms that shows a message with yes and no buttons. The
 * window position is derived from the activity's display metrics, and in portrait its layout
 * params also get the screen width. The yes button gets DialogClickListener with DEFAULT_ACTION
 * (0), and the no button gets action 1.
 */
package com.torlevo.five.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import android.app.Dialog;

import com.torlevo.five.R;

public final class SmsAlertDialog extends Dialog {

    public final Button yesButton, noButton;
    public final TextView contentView;

    /**
     * The action code given to the yes button's listener; the no button uses 1.
     */
    public static final int DEFAULT_ACTION = 0;

    public final ActivitySms sms;

    public SmsAlertDialog(ActivitySms host, Activity activity, String content) {
        super(activity, R.style.BaseDialogTheme);
        this.sms = host;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sms_alert);
        yesButton = (Button) findViewById(R.id.yes);
        noButton = (Button) findViewById(R.id.no);
        contentView = (TextView) findViewById(R.id.content);
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        wlp.gravity = Gravity.CENTER;
        wlp.x = 0;
        // 一个正的y值将导致这个对话框的底部边在屏幕的顶部边之上,这里设置y坐标
        wlp.y = dm.heightPixels - wlp.height;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.BaseDialogTheme); // 添加动画
        // In portrait, the layout params get the full screen width and a wrap-content height;
        // other orientations leave them unchanged.
        int ori = activity.getResources().getConfiguration().orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            wlp.width = dm.widthPixels;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        setCanceledOnTouchOutside(true);
        // Concatenating with "" turns a null content into the text "null" instead of passing null
        // to setText.
        contentView.setText(content + "");
        contentView.setOnClickListener(new AvatarClickListener(1));
        yesButton.setOnClickListener(new DialogClickListener(this, DEFAULT_ACTION));
        noButton.setOnClickListener(new DialogClickListener(this, 1));
    }

}
