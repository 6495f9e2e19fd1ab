/*
 * Shares text or an image to WeChat, QQ or Qzone, or opens an in-app ShareDialog. doInBackground
 * creates and registers the WeChat API object on the worker thread, then posts a UiTaskRunner to
 * the UI thread. onPostExecute picks a path by comparing shareChannel with four fixed labels.
 * Every path first replaces image with the BitmapHelper.composePoster output when compress is true
 * and an image is set. wxApi is assigned only in doInBackground, so the task must run through
 * execute rather than a direct onPostExecute call.
 */
package com.torlevo.five.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.ui.UiTaskRunner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;

import app.ui2.ShareDialog;
import app.toast.ToastUtil;

public final class WeChatShareTask extends AsyncTask<String, String, String> {
    /**
     * Every constructor builds it with variant 0; it receives the QQ share callbacks.
     */
    public final ShareUiListener listener;
    public final Activity activity;
    public final String content;
    /**
     * Null means a text share on the WeChat and QQ paths; it may be replaced by the composed
     * poster before sending.
     */
    public Bitmap image;
    public View view;
    /**
     * Read only by the ShareDialog path.
     */
    public String title;
    /**
     * Matched with equals against exact labels; the empty default falls through to the ShareDialog
     * path.
     */
    public String shareChannel;
    /**
     * True unless one of the two constructors that clear it was used; when true, any image passes
     * through composePoster before sharing.
     */
    public boolean compress;
    /**
     * Null until doInBackground runs.
     */
    public IWXAPI wxApi;

    /**
     * Text only and no channel, so it ends in the ShareDialog path with no image.
     */
    public WeChatShareTask(Activity activity, String str) {
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
    }

    /**
     * Keeps the view and uses the fixed promotional text as content; the channel stays empty.
     */
    public WeChatShareTask(Activity activity, View view) {
        String str = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html";
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.view = view;
    }

    /**
     * Same as the two-argument view form, except that compress ends false, so images go out
     * uncomposed.
     */
    public WeChatShareTask(Activity activity, View view, int i) {
        String str = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html";
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.view = view;
        this.compress = false;
    }

    /**
     * Bitmap plus caption with no channel, so the ShareDialog receives both.
     */
    public WeChatShareTask(Activity activity, Bitmap bitmap, String str) {
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.image = bitmap;
    }

    /**
     * Java picks this overload over the (Activity, View, String) one when the argument's static
     * type is FragmentActivity; this one keeps compress true and the other clears it.
     */
    public WeChatShareTask(FragmentActivity fragmentActivity, View view, String str) {
        String str2 = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html";
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = fragmentActivity;
        this.content = str2;
        this.view = view;
        this.shareChannel = str;
    }

    /**
     * The channel comes from str2 and compress is cleared, unlike the FragmentActivity overload.
     */
    public WeChatShareTask(Activity activity, View view, String str2) {
        String str = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html";
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.view = view;
        this.shareChannel = str2;
        this.compress = false;
    }

    /**
     * The leading int keeps this signature distinct from (Activity, String); the channel is fixed
     * to the WeChat friend label.
     */
    public WeChatShareTask(int i, Activity activity, String str) {
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.shareChannel = "微信好友";
    }

    /**
     * Supplies content, title and image for the ShareDialog path.
     */
    public WeChatShareTask(Activity activity, String str, String str2, Bitmap bitmap) {
        this.title = "";
        this.shareChannel = "";
        this.compress = true;
        this.listener = new ShareUiListener(0);
        this.activity = activity;
        this.content = str;
        this.title = str2;
        this.image = bitmap;
    }

    /**
     * Appends the current time in milliseconds to the builder newBuilder returns for str, so two
     * requests of one type made in different milliseconds get different transaction ids.
     */
    public static String buildTransaction(String str) {
        StringBuilder builder = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(str);
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    @Override // android.os.AsyncTask
    public String doInBackground(String... params) {
        Activity activity = this.activity;
        // The third argument false turns off the SDK's signature check, and registration uses the
        // same id as creation.
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The result is always null, and onPostExecute does not use it.
        activity.runOnUiThread(new UiTaskRunner(5, this));
        return null;
    }

    @Override // android.os.AsyncTask
    public void onPostExecute(String result) {
        String channelQzone = "QQ空间";
        String channelQqFriend = "QQ好友";
        String channelWeChatFriend = "微信好友";
        String channelMoments = "朋友圈";
        // From here on all work runs on the UI thread, which the toasts, dialogs and startActivity
        // calls need.
        super.onPostExecute(result);
        if (this.shareChannel.equals(channelMoments)) {
            // Composition happens before the install check, so it runs even when the share is then
            // not sent.
            if (this.compress) {
                Bitmap bitmap = this.image;
                if (bitmap != null) {
                    this.image = BitmapHelper.composePoster(this.activity, bitmap);
                }
            }
            // A missing WeChat app yields only a toast, and nothing is sent.
            if (!this.wxApi.isWXAppInstalled()) {
                Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else if (this.image != null) {
                // With an image the message carries a WXImageObject; otherwise the next branch
                // sends content as a WXTextObject.
                WXImageObject imageObject = new WXImageObject(this.image);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;
                message.description = this.content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = message;
                // Scene 1 posts to the WeChat timeline.
                req.scene = 1;
                this.wxApi.sendReq(req);
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = this.content;
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = textObject;
                message.description = this.content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("text");
                req.message = message;
                req.scene = 1;
                this.wxApi.sendReq(req);
            }
        } else if (this.shareChannel.equals(channelWeChatFriend)) {
            if (this.compress) {
                Bitmap bitmap = this.image;
                if (bitmap != null) {
                    this.image = BitmapHelper.composePoster(this.activity, bitmap);
                }
            }
            if (!this.wxApi.isWXAppInstalled()) {
                Toast.makeText(this.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else if (this.image != null) {
                WXImageObject imageObject = new WXImageObject(this.image);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;
                message.description = this.content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = message;
                // Scene 0 sends to a chat session; apart from this value, the branch matches the
                // timeline one.
                req.scene = 0;
                this.wxApi.sendReq(req);
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = this.content;
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = textObject;
                message.description = this.content;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("text");
                req.message = message;
                req.scene = 0;
                this.wxApi.sendReq(req);
            }
        } else if (this.shareChannel.equals(channelQqFriend)) {
            if (this.compress) {
                Bitmap bitmap = this.image;
                if (bitmap != null) {
                    this.image = BitmapHelper.composePoster(this.activity, bitmap);
                }
            }
            Bitmap shareImage = this.image;
            Tencent.setIsPermissionGranted(true);
            // The third argument is the FileProvider authority, and it must match the one declared
            // for the app.
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity, "com.torlevo.five.fileprovider");
            Bundle bundle = new Bundle();
            try {
                if (shareImage == null) {
                    // Type 1 is the default link share with title, summary and target URL; type 5
                    // shares only a local image.
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", AppUtils.getAppName(this.activity));
                    bundle.putString("summary", "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.share.example/download.html");
                    bundle.putString("targetUrl", "http://www.share.example/download.html");
                } else {
                    // The bitmap is written to a cache file, and its path is handed to QQ.
                    File file = BitmapHelper.saveToCache(shareImage, this.activity);
                    bundle.putInt("req_type", 5);
                    bundle.putString("imageLocalUrl", file.getPath());
                }
                tencent.shareToQQ(this.activity, bundle, this.listener);
            } catch (Exception e) {
                // Any exception here, including a failure to write the cache file, shows the same
                // QQ-not-installed toast.
                Toast.makeText(this.activity, "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else if (this.shareChannel.equals(channelQzone)) {
            if (this.compress) {
                Bitmap bitmap = this.image;
                if (bitmap != null) {
                    this.image = BitmapHelper.composePoster(this.activity, bitmap);
                }
            }
            Bitmap shareImage = this.image;
            Activity activity = this.activity;
            try {
                PackageInfo packageInfo = null;
                try {
                    // getPackageInfo throws when the package is absent; the catch leaves
                    // packageInfo null.
                    packageInfo = activity.getPackageManager().getPackageInfo("com.qzone", 0);
                } catch (PackageManager.NameNotFoundException e2) {
                    e2.printStackTrace();
                }
                int i = packageInfo != null ? 1 : 0;
                if (i == 0) {
                    // Without that package only a toast is shown.
                    ToastUtil.show("未安装QQ空间");
                } else if (shareImage == null) {
                    // Text goes out as a plain SEND intent pinned to that package and wrapped in a
                    // chooser.
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (i != 0) {
                        intent.setPackage("com.qzone");
                    }
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", this.content);
                    activity.startActivity(Intent.createChooser(intent, "分享"));
                } else {
                    Intent intent2 = new Intent("android.intent.action.SEND");
                    if (i != 0) {
                        intent2.setPackage("com.qzone");
                    }
                    // The cached file becomes a Uri through AppUtils.getFileUri; a null Uri falls
                    // back to sending content as text on the same intent.
                    Uri fileUri = AppUtils.getFileUri(activity, BitmapHelper.saveToCache(shareImage, activity));
                    if (fileUri != null) {
                        // Only the image intent gets FLAG_ACTIVITY_NEW_TASK and a stream extra.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.setType("image/*");
                        intent2.putExtra("android.intent.extra.STREAM", fileUri);
                        activity.startActivity(Intent.createChooser(intent2, "分享"));
                    } else {
                        intent2.setType("text/plain");
                        intent2.putExtra("android.intent.extra.TEXT", this.content);
                        activity.startActivity(Intent.createChooser(intent2, "分享"));
                    }
                }
            } catch (Exception e3) {
                // A failure anywhere in this branch, such as writing the cache file, ends in this
                // toast.
                Toast.makeText(activity, "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else {
            if (this.compress) {
                Bitmap bitmap4 = this.image;
                if (bitmap4 != null) {
                    this.image = BitmapHelper.composePoster(this.activity, bitmap4);
                }
            }

            // Every other channel, including the empty default, lands here; image may be null and
            // title empty.
            new ShareDialog(this.activity, this.content, this.title, this.image).show();
        }
    }

    @Override // android.os.AsyncTask
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override // android.os.AsyncTask
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }
}
