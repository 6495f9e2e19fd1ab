/*
 * Bottom dialog that shares a text, and optionally a URL and a bitmap, to WeChat timeline or chat,
 * QQ, the clipboard or the system chooser. setupViews, run at the end of both constructors,
 * registers the WeChat API, builds the row of share targets and binds them through a
 * MultiTypeAdapter whose clicks come back to onItemClick. onItemClick picks the target by the
 * tapped item's name, then the payload: a webpage when a URL is set, else an image when a bitmap
 * is present, else plain text. Closing the dialog recycles the bitmap.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseDialog;
import app.base.ItemClickListener;
import app.home.MultiClickListener;
import app.toast.ToastUtil;

import com.github.chrisbanes.photoview.PhotoView;
import com.torlevo.five.R;
import com.torlevo.five.model.ShareItem;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.ShareUiListener;
import com.tencent.mm.opensdk.modelbiz.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

public final class ShareDialog extends BaseDialog
        implements View.OnClickListener, ItemClickListener {

    /**
     * Created and registered in setupViews; each WeChat branch checks isWXAppInstalled before
     * sending through it.
     */
    public IWXAPI wxApi;
    public RecyclerView shareList;
    public PhotoView shareImage;
    /**
     * Passed to shareToQQ to receive QQ share callbacks; built with argument 1.
     */
    public final ShareUiListener helper;
    /**
     * Both constructors overwrite this default with the caller's text, even when that text is
     * null.
     */
    public String shareText = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.vendor.example/download.html";
    /**
     * Empty means no webpage share; a non-empty value makes both WeChat branches send a webpage
     * card ahead of any bitmap.
     */
    public String shareUrl = "";
    /**
     * When set, the dialog shows it as a preview, drops the copy item and shares it as a picture;
     * it is recycled on dismiss, so callers must not reuse it afterwards.
     */
    public Bitmap shareBitmap;
    public MultiTypeAdapter shareAdapter;
    /**
     * Share targets in display order; onItemClick resolves a tap by its index through the
     * adapter's items.
     */
    public ArrayList shareItems;

    public ShareDialog(Activity activity, String text) {
        super(activity);
        helper = new ShareUiListener(1);
        shareText = text;
        // Text-only form: shareUrl stays empty and shareBitmap null, so shares fall back to text
        // and the copy item is shown.
        setupViews();
    }

    public ShareDialog(Activity activity, String text, final String url,
                       final Bitmap bitmap) {
        super(activity);
        this.helper = new ShareUiListener(1);
        shareText = text;
        this.shareUrl = url;
        this.shareBitmap = bitmap;
        // setupViews runs last because it reads shareBitmap to decide the item list and the
        // preview.
        setupViews();
    }

    @Override
    public final void onClick(View view) {
    }

    /**
     * Matches the tapped item by its display name, so these names must equal the ones added in
     * setupViews; an unmatched name does nothing.
     */
    @Override
    public final void onItemClick(RecyclerView list, int index) {
        final ShareItem item = (ShareItem) shareAdapter.items.get(index);
        final String name = item.getName();
        // Captured once; picture mode decides the WeChat image branch, the QQ image request and
        // the chooser's MIME type.
        final boolean isSharePic = shareBitmap != null;
        if (name.equals("微信朋友圈")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            // URL shares come first: a webpage object with the text as both title and description,
            // plus a thumbnail of the app icon.
            if (!TextUtils.isEmpty(shareUrl)) {
                final WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareText;
                msg.description = shareText;
                final Bitmap thumb = BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.icon);
                // Scales the icon to 150 by 150 with filtering, then frees the decoded original;
                // only the scaled copy is encoded as PNG thumbData.
                final Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150,
                        150, true);
                thumb.recycle();

                msg.thumbData = BitmapHelper.toPngBytes(thumbBmp);
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("webpage");
                req.message = msg;
                // WXSceneTimeline posts to the timeline; the chat branch below differs only in
                // using WXSceneSession.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else if (isSharePic) {
                // The image branch hands the bitmap itself to WXImageObject and sets no title.
                final WXImageObject imgObj = new WXImageObject(shareBitmap);
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.description = shareText;
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else {
                final WXTextObject textObj = new WXTextObject();
                textObj.text = shareText;
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = shareText;

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }

        } else if (name.equals("微信好友")) {
            // Same three payload cases as the timeline branch, sent to a chat instead.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                final WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                final WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareText;
                msg.description = shareText;
                final Bitmap thumb = BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap.icon);
                final Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150,
                        150, true);
                thumb.recycle();
                msg.thumbData = BitmapHelper.toPngBytes(thumbBmp);

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("webpage");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            } else if (isSharePic) {
                final WXImageObject imgObj = new WXImageObject(shareBitmap);
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                msg.description = shareText;

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            } else {
                final WXTextObject textObj = new WXTextObject();
                textObj.text = shareText;
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = textObj;
                msg.description = shareText;

                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = createTransactionId("text");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            }
        } else if (name.equals("QQ好友")) {
            // The permission flag is set before createInstance; the last argument is the app's
            // file provider authority for local files.
            Tencent.setIsPermissionGranted(true);
            final Tencent tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context,
                    "com.torlevo.five.fileprovider");

            final Bundle params = new Bundle();
            try {
                // Picture mode saves the bitmap to a cache file and sends its path with req_type
                // 5; otherwise req_type 1 sends the app name, a fixed summary and a download link,
                // ignoring shareText.
                if (isSharePic) {
                    final File imgFile = BitmapHelper.saveToCache(shareBitmap, AppUtils.findActivity(this));
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", imgFile.getPath());
                } else {
                    params.putInt("req_type", 1);
                    params.putString("title", com.torlevo.five.util.AppUtils.getAppName(context));
                    params.putString("summary",
                            "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.vendor.example/download.html");
                    params.putString("targetUrl", "http://www.vendor.example/download.html");
                }
                // Any exception from saving the file or sharing ends in the catch below, which
                // shows a long toast.
                tencentApi.shareToQQ(AppUtils.findActivity(this), params, helper);
            }
            catch (Exception e) {
                // The QQ application has not been installed
                Toast.makeText(AppUtils.findActivity(this), "未安装QQ",
                        Toast.LENGTH_LONG).show();
            }
        } else if (name.equals("复制内容")) {
            // Only reachable when no bitmap was given, since setupViews adds this item only then.
            com.torlevo.five.util.AppUtils.copyToClipboard(context, shareText);
            ToastUtil.show("复制成功,前去分享吧");

        } else if (name.equals("更多方式")) {
            // Text, or the image through a content Uri from the app's file helper, goes to the
            // system chooser; a null Uri falls back to the text intent.
            if (!isSharePic) {
                final Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.findActivity(this).startActivity(Intent.createChooser(textIntent, "分享"));
            } else {
                final File imgFile = BitmapHelper.saveToCache(shareBitmap, AppUtils.findActivity(this));
                final Uri imgUri = com.torlevo.five.util.AppUtils.getFileUri(context, imgFile);
                if (imgUri != null) {
                    final Intent imageIntent = new Intent(Intent.ACTION_SEND);
                    imageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    imageIntent.setType("image/*");
                    imageIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                    AppUtils.findActivity(this).startActivity(Intent.createChooser(imageIntent, "分享"));
                } else {
                    final Intent textIntent = new Intent(Intent.ACTION_SEND);
                    textIntent.setType("text/plain");
                    textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    textIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.findActivity(this).startActivity(Intent.createChooser(textIntent, "分享"));
                }
            }
        }
    }

    /**
     * Appends System.currentTimeMillis to the type, e.g. type "text" at millis 1000 gives
     * text1000; two calls in the same millisecond produce the same id.
     */
    public static String createTransactionId(String type) {
        return AppUtils.newBuilder(type).append(System.currentTimeMillis()).toString();
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // The null check covers the text-only constructor, where no bitmap exists.
        if (shareBitmap != null)
            shareBitmap.recycle();
    }

    /**
     * Called from both constructors after shareText, shareUrl and shareBitmap are set; it reads
     * hostActivity, so it must run after the super constructor.
     */
    public final void setupViews() {
        setThemeStyle(R.style.TransparentWindowBackground);
        setContentLayout(R.layout.dialog_share);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);

        final Activity activity = hostActivity;
        final String appId = "YOUR_WECHAT_APP_ID";
        // Each dialog creates and registers its own WeChat API instance with the app id before any
        // share.
        wxApi = WXAPIFactory.createWXAPI(activity, appId,
                false);
        wxApi.registerApp(appId);

        shareList = (RecyclerView) getViewById(R.id.rcv_share);
        shareImage = (PhotoView) getViewById(R.id.img_share);

        final ImageView btnClose = (ImageView) getViewById(R.id.img_close);
        btnClose.setOnClickListener(new MultiClickListener(25, this));

        shareItems = new ArrayList();

        ShareItem item = new ShareItem();
        item.setName("微信朋友圈");
        item.setIcon(R.drawable.share_friends);
        shareItems.add(item);

        item = new ShareItem();
        item.setName("微信好友");
        item.setIcon(R.drawable.share_weixin);
        shareItems.add(item);

        item = new ShareItem();
        item.setName("QQ好友");
        item.setIcon(R.drawable.share_qq_icon);
        shareItems.add(item);

        // The copy item is left out in picture mode, giving four items there and five in text
        // mode.
        if (shareBitmap == null) {
            item = new ShareItem();
            item.setName("复制内容");
            item.setIcon(R.drawable.share_weibo);
            shareItems.add(item);
        }
        item = new ShareItem();
        item.setName("更多方式");
        item.setIcon(R.drawable.share_more_icon);
        shareItems.add(item);

        // One grid column per item puts every item in a single row, e.g. five columns for the five
        // text-mode items.
        final int count = shareItems.size();
        final LinearLayoutManager layout = new GridLayoutManager(activity, count);
        layout.setOrientation(GridLayoutManager.VERTICAL);
        shareList.setLayoutManager(layout);

        // The adapter is built with this dialog, the activity and type code 13; its item clicks
        // return to onItemClick through this listener.
        shareAdapter = new MultiTypeAdapter(this, activity, 13);
        shareAdapter.setItemClickListener(this);
        shareList.setAdapter(shareAdapter);
        shareAdapter.setItems(shareItems);

        // 有分享图片时显示图片
        if (shareBitmap != null) {
            shareImage.setImageBitmap(shareBitmap);
            // The preview is capped at the screen width, and resetting the horizontal scale to 1
            // keeps it unstretched.
            shareImage.setMaxWidth(com.torlevo.five.util.AppUtils.getScreenWidth(activity));
            shareImage.setScaleX(1.0f);
        }
    }
}
