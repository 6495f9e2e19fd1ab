/*
 * Builds and shows an update dialog from an AppVersion. The dialog, its views, the activity and
 * the version info all go into static fields, so each show2 call replaces what the previous call
 * stored.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.AppVersionBean;
import com.torlevo.five.ui.UpdateClickListener;

public abstract class UpdateDialog {

	public static TextView titleView;
	public static TextView instructionsView;
	public static Button cancelButton;
	public static Button okButton;
	public static View dialogView;
	public static AlertDialog dialog;
	public static ProgressBar progressBar;
	public static Activity activity;
	public static AppVersionBean.AppVersion versionInfo;

	public static void show2(final Activity context, final AppVersionBean.AppVersion versionInfo) {
        UpdateDialog.activity = context;
        UpdateDialog.versionInfo = versionInfo;
        dialogView = View.inflate(context.getApplicationContext(), R.layout.softupdate_progress, null);
        titleView = (TextView) dialogView.findViewById(R.id.tv_title_messsage);
        instructionsView = (TextView) dialogView.findViewById(R.id.tv_updateInstructions);
        cancelButton = (Button) dialogView.findViewById(R.id.btn_cancle);
        okButton = (Button) dialogView.findViewById(R.id.btn_ok);
        LinearLayout parentLayout = (LinearLayout) dialogView.findViewById(R.id.ll_btns);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.update_progress);
        // An empty or null version name shows "新版本"; a name "2.1" shows "V 2.1".
        if (TextUtils.isEmpty(UpdateDialog.versionInfo.getVersionName())) {
            titleView.setText("新版本");
        } else {
        	titleView.setText("V " + UpdateDialog.versionInfo.getVersionName());
        }
        instructionsView.setText(AppUtils.formatText(UpdateDialog.versionInfo.getUpdateInstructions()));
        // setCancelable(false) means back presses and outside taps do not close the dialog.
        dialog = new AlertDialog.Builder(UpdateDialog.activity).setView(dialogView).setCancelable(false).show();
        // The window exists only after show(), so its size is changed afterwards. The width is
        // four fifths of the screen, e.g. 1080 pixels gives 864.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = AppUtils.getScreenWidth(UpdateDialog.activity) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        // A transparent window background leaves the inflated layout's own background as the
        // visible frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Both buttons share the UpdateClickListener type, told apart by codes 2 and 3.
        cancelButton.setOnClickListener(new UpdateClickListener(2));
        okButton.setOnClickListener(new UpdateClickListener(3));
    }
}
