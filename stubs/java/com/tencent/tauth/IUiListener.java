/*
 * Stand-in for the QQ open SDK's IUiListener (com.tencent.tauth), not the SDK itself: the answer
 * to a QQ login, share or user-info call.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
