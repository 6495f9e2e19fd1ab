/*
 * Shows the HTML title info from a birthday-password response in the owner's FoldTextView, hiding
 * the view when the parsed text is empty. The holder and data are captured at construction, so the
 * update can run later as a Runnable.
 */
package com.torlevo.five.ui;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.torlevo.five.model.resp.RespBrithdayPwd;
import com.torlevo.five.util.AppUtils;
import com.link.foldtextviewlibrary.FoldTextView;

public final class SetTitleInfoRunnable implements Runnable {
    public final BirthdayPwdCallback holder;
    public final RespBrithdayPwd.BrithdayPwd titleInfo;

    public SetTitleInfoRunnable(BirthdayPwdCallback holder, RespBrithdayPwd.BrithdayPwd titleInfo) {
        this.holder = holder;
        this.titleInfo = titleInfo;
    }

    @Override
    public void run() {
        FoldTextView s = this.holder.owner.titleInfoText;
        Spanned spannedContent = AppUtils.fromHtml(this.titleInfo.getTitleinfo());
        s.setText(spannedContent);
        s.setVisibility(TextUtils.isEmpty(spannedContent) ? View.GONE : View.VISIBLE);
    }
}
