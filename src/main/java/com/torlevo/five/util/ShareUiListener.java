/*
 * Reports QQ share results to the user as toasts through ToastUtil. variant only changes
 * punctuation: 0, 1 and 2 put an ASCII colon after the callback name, and any other value puts a
 * full-width colon. Completion appends the result's toString and errors append
 * UiError.errorMessage. Cancel shows just the prefix.
 */
package com.torlevo.five.util;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import app.toast.ToastUtil;

public final class ShareUiListener extends DefaultUiListener {
    /**
     * Set once at construction; its only effect is the colon style chosen in each callback below.
     */
    public final int variant;

    public ShareUiListener(int i) {
        this.variant = i;
    }

    @Override
    public void onCancel() {
        int variant = this.variant;
        String message = "onCancel: ";
        if (variant == 0) {
            ToastUtil.show(message);
        } else if (variant == 1) {
            ToastUtil.show(message);
        } else if (variant == 2) {
            ToastUtil.show(message);
        } else {
            ToastUtil.show("onCancel： ");
        }
    }

    @Override // com.tencent.tauth.DefaultUiListener
    public void onComplete(Object obj) {
        int variant = this.variant;
        String prefix = "onComplete: ";
        if (variant == 0) {
            // obj.toString() is called without a null check, so a null result throws here.
            ToastUtil.show(prefix + obj.toString());
        } else if (variant == 1) {
            ToastUtil.show(prefix + obj.toString());
        } else if (variant == 2) {
            ToastUtil.show(prefix + obj.toString());
        } else {
            ToastUtil.show("onComplete： " + obj.toString());
        }
    }

    @Override // com.tencent.tauth.DefaultUiListener, com.tencent.tauth.IUiListener
    public void onError(UiError uiError) {
        int variant = this.variant;
        String prefix = "onError: ";
        if (variant == 0) {
            ToastUtil.show(prefix + uiError.errorMessage);
        } else if (variant == 1) {
            ToastUtil.show(prefix + uiError.errorMessage);
        } else if (variant == 2) {
            ToastUtil.show(prefix + uiError.errorMessage);
        } else {
            ToastUtil.show("onError： " + uiError.errorMessage);
        }
    }

    @Override // com.tencent.tauth.DefaultUiListener
    public void onWarning(int code) {
        int variant = this.variant;
        String message = "onWarning: 请授权手Q访问分享的文件的读取权限!";
        if (variant == 0) {
            // Only warning code -19 produces a toast, which asks the user to grant read access to
            // the shared file; every other code is silent.
            if (code == -19) {
                ToastUtil.show(message);
            }
        } else if (variant == 1) {
            if (code == -19) {
                ToastUtil.show(message);
            }
        } else if (variant == 2) {
            if (code == -19) {
                ToastUtil.show(message);
            }
        } else if (code == -19) {
            ToastUtil.show("onWarning： 请授权手Q访问分享的文件的读取权限!");
        }
    }
}
