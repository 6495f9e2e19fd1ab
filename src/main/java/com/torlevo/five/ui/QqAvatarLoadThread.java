/*
 * Fetches the login avatar off the main thread and hands it to the login screen's loginCallback as
 * a message with what 1 and the bitmap as obj.
 */
package com.torlevo.five.ui;

import android.graphics.Bitmap;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import com.torlevo.five.util.AppUtils;

/**
 * Background thread to load QQ login avatar.
 */
public final class QqAvatarLoadThread extends Thread {

    public final Object response;
    public final QqLoginListener2 listener;

    public QqAvatarLoadThread(QqLoginListener2 listener, Object obj) {
        super();
        this.listener = listener;
        this.response = obj;
    }

    @Override
    public final void run() {
        JSONObject jsonObject = (JSONObject) response;
        String imgUrl = null;
        Bitmap bitmap = null;

        // Without the expected keys, or on a JSONException, bitmap stays null and the message is
        // still sent.
        if (jsonObject.has("figureurl")) {
            try {
                imgUrl = jsonObject.getString("figureurl_qq_2");
                bitmap = AppUtils.fetchBitmap(imgUrl);
            } catch (JSONException ignored) {}
        }

        Message msg = new Message();
        msg.obj = bitmap;
        msg.what = 1;
        listener.activity.loginCallback.sendMessage(msg);
    }
}
