/*
 * Shows a bottom share dialog with today's lunar and Gregorian date in contentLayout and a
 * single-row grid of share targets. The constructor builds the target list, fills the date texts
 * and starts a day-news request. Tapping a target reaches onItemClick, which passes the item's
 * display name to shareTo. shareTo renders contentLayout into a composed poster, shareBitmap.
 * Then, by target name, it sends a link, image or text to WeChat, sends an image or link to QQ,
 * copies shareText, or opens the system chooser. dismiss recycles the last poster.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.ShareItem;
import com.torlevo.five.util.BitmapHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.MultiTypeAdapter;
import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.ItemClickListener;
import app.home.MultiClickListener;
import app.toast.ToastUtil;

public final class ShareDialog2 extends BaseDialog implements View.OnClickListener, ItemClickListener {
    /**
     * Created and registered in the constructor; both WeChat branches of shareTo check
     * isWXAppInstalled on it before building a request.
     */
    public final IWXAPI wxApi;
    /**
     * Passed to shareToQQ as the callback that receives the QQ share result.
     */
    public final com.torlevo.five.util.ShareUiListener qqShareListener;
    public final String shareUrl;
    public String shareText;
    public final String shareLink;
    public final LinearLayout contentLayout;
    public final TextView lunarMonthText;
    public final TextView lunarDayText;
    public final TextView gregorianText;
    public final TextView lunarYearText;
    public final TextView titleText;
    public final RecyclerView shareList;
    public final ImageView dayImage;
    /**
     * Holds the share targets in display order; its size also sets the grid's span count.
     */
    public final ArrayList shareItems;
    public final MultiTypeAdapter shareAdapter;
    /**
     * Null until the first shareTo call, then replaced by the poster each call composes; dismiss
     * recycles it.
     */
    public Bitmap shareBitmap;

    public ShareDialog2(Activity activity) {
        super(activity);
        this.shareUrl = "";
        this.shareText = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html";
        this.shareLink = "";
        this.qqShareListener = new com.torlevo.five.util.ShareUiListener(2);
        this.shareText = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html";
        setThemeStyle(R.style.TransparentWindowBackground);
        setContentLayout(R.layout.dialog_share2);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);
        // The API object is created and registered with the same app id before shareTo sends any
        // request through it.
        this.wxApi = WXAPIFactory.createWXAPI(hostActivity, "YOUR_WECHAT_APP_ID", false);
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.contentLayout = (LinearLayout) findView(R.id.ll_Content);
        this.lunarMonthText = (TextView) findView(R.id.tv_nongli_yue);
        this.lunarDayText = (TextView) findView(R.id.tv_nongli_day);
        this.gregorianText = (TextView) findView(R.id.tv_gongli);
        this.lunarYearText = (TextView) findView(R.id.tv_nongli_nian);
        this.titleText = (TextView) findView(R.id.tv_title);
        this.shareList = (RecyclerView) findView(R.id.rcv_share);
        this.dayImage = (ImageView) findView(R.id.img_day);
        ImageView closeButton = (ImageView) findView(R.id.img_close);
        // The close icon is wired through MultiClickListener, so it does not depend on this
        // class's empty onClick.
        closeButton.setOnClickListener(new MultiClickListener(26, this));
        this.shareItems = new ArrayList();
        // Item names double as the keys shareTo compares against, so renaming a label without
        // renaming it in shareTo makes that target do nothing.
        ShareItem shareItemObj2 = new ShareItem();
        shareItemObj2.setName("朋友圈");
        shareItemObj2.setIcon(R.drawable.share_friends);
        this.shareItems.add(shareItemObj2);
        ShareItem shareItemObj3 = new ShareItem();
        shareItemObj3.setName("微信好友");
        shareItemObj3.setIcon(R.drawable.share_weixin);
        this.shareItems.add(shareItemObj3);
        ShareItem shareItemObj4 = new ShareItem();
        shareItemObj4.setName("QQ好友");
        shareItemObj4.setIcon(R.drawable.share_qq_icon);
        this.shareItems.add(shareItemObj4);
        // shareBitmap has not been assigned yet at this point, so the copy item is added on every
        // construction, giving five targets.
        if (this.shareBitmap == null) {
            ShareItem shareItemObj5 = new ShareItem();
            shareItemObj5.setName("复制内容");
            shareItemObj5.setIcon(R.drawable.share_weibo);
            this.shareItems.add(shareItemObj5);
        }
        ShareItem shareItemObj6 = new ShareItem();
        shareItemObj6.setName("更多方式");
        shareItemObj6.setIcon(R.drawable.share_more_icon);
        this.shareItems.add(shareItemObj6);
        // Using the item count as the span count puts all targets in one row; five items give five
        // columns.
        int shareItemCount = this.shareItems.size();
        LinearLayoutManager layoutManager = new GridLayoutManager(hostActivity, shareItemCount);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.shareList.setLayoutManager(layoutManager);
        // The adapter receives its items only after the click listener and the RecyclerView are
        // attached; clicks come back through onItemClick.
        this.shareAdapter = new MultiTypeAdapter(this, hostActivity, 14);
        this.shareAdapter.setItemClickListener(this);
        this.shareList.setAdapter(this.shareAdapter);
        this.shareAdapter.setItems(this.shareItems);
        // The date string is split on '-' and indexes 0, 1 and 2 are read as year, month and day.
        // A string with fewer parts throws into the outer catch, which leaves all the date texts
        // unset.
        String todayDate = com.torlevo.five.util.AppUtils.getTodayDate();
        try {
            if (!TextUtils.isEmpty(todayDate)) {
                String[] todayParts = todayDate.split("-");
                String todayYear = todayParts[0];
                String todayMonth = todayParts[1];
                String todayDay = todayParts[2];
                String[] nongliArray1 = com.torlevo.five.util.AppUtils.toLunar(todayYear, todayMonth, todayDay);
                // The lunar year line needs at least three entries from toLunar, though it uses
                // only entry 0. A non-numeric year from getYear throws into the outer catch, which
                // skips every text after it.
                if (nongliArray1 != null && nongliArray1.length > 2) {
                    String tvnongliyear = nongliArray1[0];
                    String yearSign = com.torlevo.five.util.AppUtils.getZodiac(Integer.valueOf(com.torlevo.five.util.AppUtils.getYear(todayDate)));
                    this.lunarYearText.setText(tvnongliyear + "年  属" + yearSign);
                }
                // This block has its own catch, so a failed lunar month and day lookup still lets
                // the Gregorian line below be set.
                try {
                    String[] lunarMonthDay = com.torlevo.five.util.AppUtils.getLunarMonthDay(todayDate);
                    this.lunarMonthText.setText("" + lunarMonthDay[0]);
                    this.lunarDayText.setText("" + lunarMonthDay[1]);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Formats the current time, not todayDate, as two-digit month and day with unit
                // characters, then appends getWeekday's text.
                this.gregorianText.setText(new SimpleDateFormat("MM月dd日").format(new Date()) + com.torlevo.five.util.AppUtils.getWeekday());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Started after all views are set up; the result goes to NewsListCallback, which holds
        // this dialog.
        ApiClient.getInstance().getDayNews(0, new NewsListCallback(this));
    }

    /**
     * Appends the current epoch milliseconds to the builder returned for the prefix. If that
     * builder holds just the prefix, "img" at 12345 ms gives "img12345". Each WeChat request in
     * shareTo gets its transaction string this way.
     */
    public static String buildTransactionId(String prefix) {
        StringBuilder builder = com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(prefix);
        String currentInput = String.valueOf(System.currentTimeMillis());
        String result = builder.append(currentInput).toString();
        return result;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position) {
        // The name is read from the adapter's items, so position indexes the adapter's list.
        String shareType = ((ShareItem) shareAdapter.items.get(position)).getName();
        shareTo(shareType);
    }

    @Override
    public void dismiss() {
        // The poster is recycled after the base dismiss runs; when shareTo never ran it is still
        // null and is skipped.
        super.dismiss();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public void shareTo(String shareType) {
        // Every call captures contentLayout and composes a new poster before shareType is
        // examined, so an unmatched type still does this work. The poster replaces the previous
        // shareBitmap.
        Bitmap contentViewBitmap = com.torlevo.five.util.BitmapHelper.captureView(contentLayout, false);
        this.shareBitmap = com.torlevo.five.util.BitmapHelper.composePoster(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), contentViewBitmap);
        // Each WeChat branch sends a webpage message when shareLink is non-empty. Otherwise it
        // sends an image message when a poster exists, and otherwise plain text. The two branches
        // differ only in their scene value.
        if (shareType.equals("朋友圈")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(hostActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!shareLink.equals("")) {
                Bitmap shareIcon;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareLink;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = shareText;
                message.description = shareText;
                shareIcon = BitmapFactory.decodeResource(hostActivity.getResources(), R.mipmap.icon);
                // Scales the app icon to a 150 by 150 thumbnail and recycles the full-size decode;
                // the thumbnail is sent as PNG bytes.
                Bitmap thumb = Bitmap.createScaledBitmap(shareIcon, 150, 150, true);
                shareIcon.recycle();
                message.thumbData = BitmapHelper.toPngBytes(thumb);
                SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
                shareRequest.transaction = buildTransactionId("webpage");
                shareRequest.message = message;
                // The timeline scene posts to Moments; the friend branch below uses WXSceneSession
                // instead.
                shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(shareRequest);
                return;
            }
            if (shareBitmap != null) {
                WXMediaMessage message;
                // The image object wraps the composed poster directly, and the "img" prefix marks
                // the transaction as an image request.
                WXImageObject imageObj = new WXImageObject(shareBitmap);
                message = new WXMediaMessage();
                message.mediaObject = imageObj;
                message.description = shareText;
                SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
                shareRequest.transaction = buildTransactionId("img");
                shareRequest.message = message;
                shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(shareRequest);
                return;
            }
            // The text message is the fallback when composePoster returned null.
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareText;
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = textObject;
            message.description = shareText;
            SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
            shareRequest.transaction = buildTransactionId("text");
            shareRequest.message = message;
            shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(shareRequest);
            return;
        }
        if (shareType.equals("微信好友")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(hostActivity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!shareLink.equals("")) {
                Bitmap shareIcon;
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareLink;
                WXMediaMessage message = new WXMediaMessage(webpage);
                message.title = shareText;
                message.description = shareText;
                shareIcon = BitmapFactory.decodeResource(hostActivity.getResources(), R.mipmap.icon);
                Bitmap thumb = Bitmap.createScaledBitmap(shareIcon, 150, 150, true);
                shareIcon.recycle();
                message.thumbData = BitmapHelper.toPngBytes(thumb);
                SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
                shareRequest.transaction = buildTransactionId("webpage");
                shareRequest.message = message;
                shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(shareRequest);
                return;
            }
            if (shareBitmap != null) {
                WXMediaMessage message;
                WXImageObject imageObj = new WXImageObject(shareBitmap);
                message = new WXMediaMessage();
                message.mediaObject = imageObj;
                message.description = shareText;
                SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
                shareRequest.transaction = buildTransactionId("img");
                shareRequest.message = message;
                shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(shareRequest);
                return;
            }
            WXTextObject textObject = new WXTextObject();
            textObject.text = shareText;
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = textObject;
            message.description = shareText;
            SendMessageToWX.Req shareRequest = new SendMessageToWX.Req();
            shareRequest.transaction = buildTransactionId("text");
            shareRequest.message = message;
            shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(shareRequest);
            return;
        }
        // With a poster this sends an image share; without one it sends a link share using the app
        // name, a fixed summary and the download URL. req_type selects between the two.
        if (shareType.equals("QQ好友")) {
            Bitmap qqShareBitmap = shareBitmap;
            Tencent.setIsPermissionGranted(true);
            Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", hostActivity, "com.torlevo.five.fileprovider");
            Bundle params = new Bundle();
            try {
                if (qqShareBitmap == null) {
                    String appName = com.torlevo.five.util.AppUtils.getAppName(hostActivity);
                    String summary = "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html";
                    String targetUrl = "http://www.app.example/download.html";
                    params.putInt("req_type", 1); // 1: link share, 5: image share
                    params.putString("title", appName); // Title of the shared content
                    params.putString("summary", summary); // Description of the shared content
                    params.putString("targetUrl", targetUrl); // URL to be opened when the recipient clicks on the shared content
                } else {
                    // Writes the poster to a cache file and hands its local path to QQ.
                    File imageFile = BitmapHelper.saveToCache(qqShareBitmap, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
                    params.putInt("req_type", 5); // 1: link share, 5: image share
                    params.putString("imageLocalUrl", imageFile.getPath()); // Local path of the image file
                }
                mTencent.shareToQQ(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), params, qqShareListener);
            } catch (Exception ex) {
                // Any exception while building params, saving the file or calling shareToQQ lands
                // here and shows the same not-installed toast, whatever the cause.
                Toast.makeText(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else if (shareType.equals("复制内容")) {
            // Copies shareText only; the poster is not included.
            com.torlevo.five.util.AppUtils.copyToClipboard(hostActivity, shareText);
            ToastUtil.show("复制成功,前去分享吧");
        } else if (shareType.equals("更多方式")) {
            Bitmap shareBitmap;
            // With no poster, the chooser gets a plain text share. With a poster, it gets the
            // saved image's Uri as EXTRA_STREAM.
            if ((shareBitmap = this.shareBitmap) == null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // NEW_TASK lets startActivity work from whatever context AppUtils.findActivity returns.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
            } else {
                File imageFile = BitmapHelper.saveToCache(shareBitmap, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
                // If getFileUri returns null, the code falls back to the text share below.
                Uri imageUri = com.torlevo.five.util.AppUtils.getFileUri(hostActivity, imageFile);
                if (imageUri != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
                }
            }
        }
    }
}
