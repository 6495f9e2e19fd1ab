/*
 * Builds a centered, non-cancelable agreement dialog as wide as the screen and shows it at once.
 * Each clickable view gets its own listener object that holds this dialog. Three of those views
 * share PrivacyClickListener2 and differ only by the integer code passed in. Because every view
 * has its own listener, the dialog's own empty onClick receives nothing from them.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintButton;

import app.base.BaseActivity;
import app.base.BaseDialog;

public final class PrivacyAgreementDialog extends BaseDialog implements View.OnClickListener {
    public ConfirmCancelListener agreementListener;
    public final TintButton loginButton;
    public final LinearLayout checkboxLayout;

    public PrivacyAgreementDialog(BaseActivity activity) {
        super(activity);
        setThemeStyle(R.style.TransparentWindowBackground);
        // The layout is set before the findView calls below, which look up their ids in it.
        setContentLayout(R.layout.dialog_privacyagreement);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        LinearLayout tv_yes = (LinearLayout) findView(R.id.yes);
        TextView cancel_yes = (TextView) findView(R.id.tvNoExit); //退出
        TextView cancel_ = (TextView) findView(R.id.tvNoGo);
        TextView tv_title = (TextView) findView(R.id.tvTitle); // 标题
        TextView tv_agreement = (TextView) findView(R.id.tv_agreement); // 《用户协议》
        TextView tv_privacy = (TextView) findView(R.id.tv_PrivacyAgreement);// 《隐私协议》
        TextView cb_logintxt = (TextView) findView(R.id.cb_logintxt);
        this.loginButton = (TintButton) findView(R.id.btnLogin);
        this.checkboxLayout = (LinearLayout) findView(R.id.llCb);
        tv_title.setText("为了正常使用相关功能，需向您申请以下权限及同意相关协议：");

        // Reads the display's width in pixels and passes it to setWidth, so the dialog spans the
        // full screen width.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        setWidth(width);

        // Codes 0, 1 and 2 tell the shared listener which view was tapped: yes, tvNoGo or
        // tvNoExit.
        tv_yes.setOnClickListener(new PrivacyClickListener2(this, 0));
        cancel_.setOnClickListener(new PrivacyClickListener2(this, 1));
        cancel_yes.setOnClickListener(new PrivacyClickListener2(this, 2));
        loginButton.setOnClickListener(new ToggleFocusClickListener(this));
        cb_logintxt.setOnClickListener(new EditToggleClickListener(this));
        tv_agreement.setOnClickListener(new AgreementClickListener(this));
        tv_privacy.setOnClickListener(new PrivacyClickListener(this));
        // Runs before show(), so the dialog is already non-cancelable when it appears and every
        // listener above is already attached.
        setCancelable(false);
        show();
    }

    @Override
    public final void onClick(View view) {

    }
}
