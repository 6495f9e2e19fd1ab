/*
 * Shows a dialog whose views and share data are held in public fields, and shares a snapshot of it
 * to WeChat, QQ, the clipboard or the system share sheet. onItemClick takes a list position, looks
 * up that ShareItem in shareData, captures captureRoot into shareBitmap, and picks a route by the
 * item's name. On both WeChat routes a non-empty shareUrl wins over the bitmap, and the bitmap
 * wins over plain shareText. showElementDetails fills the colour blocks for a day element,
 * getCompatibleZodiacs is a static sign table, and release recycles the last capture.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.base.BaseDialog;
import app.base.ItemClickListener;
import androidx.core.content.ContextCompat;
import app.toast.ToastUtil;

import com.torlevo.five.R;
import com.torlevo.five.model.ShareItem;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.ShareUiListener;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;

public final class FortuneSharePanel extends BaseDialog implements View.OnClickListener, ItemClickListener {
    public Lunar lunarDay;
    /**
     * Used by both WeChat routes, where its install check runs before any message is built.
     */
    public IWXAPI weChatApi;
    /**
     * Starts null, is replaced by a fresh capture of captureRoot on each onItemClick, and is
     * recycled by release.
     */
    public Bitmap shareBitmap;
    public EightChar lunarInfo;
    public TextView dateView;
    public RecyclerView shareList;
    /**
     * This view is captured into shareBitmap, with the second argument false, at the start of
     * every share.
     */
    public LinearLayout captureRoot;
    public ImageView previewImage;
    public ArrayList zodiacList;
    /**
     * Used as the WeChat title, description and text body, the clipboard text and the body of the
     * plain-text chooser.
     */
    public String shareText;
    public TextView subtitleView;
    public TextView footerView;
    public TextView tipView;
    public TextView elementView;

    public TextView struggleExplanationText;
    public TextView restrainedExplanationText;
    public RoundLinearLayout unfavorableColorBlock;
    public TextView nobleExplanationText;
    public RoundLinearLayout generalColorBlock;

    public RoundLinearLayout cooperationColorBlock;
    public TextView generalColorText;
    public TextView cooperationColorText;
    public RoundLinearLayout nobleColorBlock;

    public RoundLinearLayout consumeColorBlock;

    public TextView unfavorableColorText;

    public TextView consumeColorText;

    public TextView generatingExplanationText;
    public TextView cooperationExplanationText;
    public TextView nobleColorText;
    public String shareTitle;
    /**
     * Must not be null when a WeChat item is tapped, since equals is called on it; an empty string
     * makes WeChat send the image or text instead of a webpage link.
     */
    public String shareUrl;
    /**
     * Passed to Tencent.shareToQQ to receive the outcome of a QQ share.
     */
    public ShareUiListener qqListener;
    /**
     * Its items list is indexed by the tapped position, and each entry reached there is cast to
     * ShareItem.
     */
    public MultiTypeAdapter shareData;
    public TextView headerView;
    public TextView headlineView;
    public String dateTitle;
    public String dateSubtitle;
    public TextView fateView;

    /**
     * Appends the current time in milliseconds to what AppUtils.newBuilder builds from the prefix, so tags made
     * in different milliseconds differ. Callers pass "webpage", "img" or "text".
     */
    public static String buildTransaction(String prefix) {
        return com.tencent.mm.opensdk.modelbiz.AppUtils.newBuilder(prefix).append(System.currentTimeMillis()).toString();
    }

    public FortuneSharePanel(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Each of the twelve signs maps to three strings of three signs separated by 、. The list and
     * those strings go to AppUtils.addThree in the order groupA, groupB, groupC.
     */
    public static ArrayList getCompatibleZodiacs(String zodiacSign) {
        ArrayList list = new ArrayList();
        String groupA;
        String groupB;
        String groupC;
        // A null sign throws NullPointerException here, as any switch on a String does.
        switch (zodiacSign) {
            case "鼠":
                groupA = "龙、牛、猴";
                groupB = "鼠、虎、狗";
                groupC = "兔、羊、马";
                break;
            case "牛":
                groupA = "鸡、鼠、蛇";
                groupB = "猴、牛、虎";
                groupC = "马、狗、羊";
                break;
            case "虎":
                groupA = "马、猪、狗";
                groupB = "鼠、兔、虎";
                groupC = "牛、蛇、猴";
                break;
            case "兔":
                groupA = "猪、狗、羊";
                groupB = "兔、蛇、虎";
                groupC = "鼠、龙、鸡";
                break;
            case "龙":
                groupA = "猴、鼠、鸡";
                groupB = "马、蛇、羊";
                groupC = "牛、兔、狗";
                break;
            case "蛇":
                groupA = "牛、鸡、猴";
                groupB = "羊、龙、蛇";
                groupC = "鼠、虎、猪";
                break;
            case "马":
                groupA = "羊、狗、虎";
                groupB = "猪、龙、猴";
                groupC = "鸡、牛、鼠";
                break;
            case "羊":
                groupA = "马、兔、猪";
                groupB = "鸡、猴、虎";
                groupC = "狗、鼠、牛";
                break;
            case "猴":
                groupA = "鼠、蛇、龙";
                groupB = "猴、牛、羊";
                groupC = "兔、猪、虎";
                break;
            case "鸡":
                groupA = "蛇、龙、牛";
                groupB = "猪、猴、马";
                groupC = "鸡、狗、兔";
                break;
            case "狗":
                groupA = "兔、虎、马";
                groupB = "蛇、猴、狗";
                groupC = "牛、鸡、龙";
                break;
            case "猪":
                groupA = "兔、虎、羊";
                groupB = "狗、鸡、鼠";
                groupC = "猪、猴、蛇";
                break;
            // Unknown signs skip addThree, so the caller gets an empty list rather than null.
            default:
                return list;
        }
        com.tencent.mm.opensdk.modelbiz.AppUtils.addThree(list, groupA, groupB, groupC);
        return list;
    }

    /**
     * Runs the share for the tapped entry; a name that matches none of the five branches still
     * captures the view but sends nothing.
     */
    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
        // position must lie within shareData.items; the entry's name alone selects the route
        // below.
        ShareItem shareItem = (ShareItem) shareData.items.get(position);
        String channel = shareItem.getName();
        // The capture runs before the channel is known, so the clipboard route also pays for it;
        // whether it returned null decides the image and QQ paths.
        shareBitmap = BitmapHelper.captureView(captureRoot, false);
        if (channel.equals("朋友圈")) {
            // Returns after the toast, so nothing is sent when WeChat is absent.
            if (!weChatApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            // A non-empty URL always wins: even with a captured bitmap, the timeline gets a link
            // card, not the picture.
            if (!shareUrl.equals("")) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareText;
                msg.description = shareText;
                // The app icon becomes the link thumbnail: it is decoded, scaled to 150 by 150
                // with filtering, and the full-size source is then recycled because only the
                // scaled copy is encoded to PNG bytes.
                Bitmap src = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap scaled = Bitmap.createScaledBitmap(src, 150, 150, true);
                src.recycle();
                msg.thumbData = BitmapHelper.toPngBytes(scaled);
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                // Each request gets a fresh tag, the word webpage followed by the current
                // milliseconds.
                request.transaction = buildTransaction("webpage");
                request.message = msg;
                // WXSceneTimeline posts to the timeline; the 微信 branch below is the same except
                // that it uses WXSceneSession.
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                weChatApi.sendReq(request);
            } else if (shareBitmap != null) {
                // The captured bitmap itself is the payload; no thumbData is set on this path.
                WXImageObject img = new WXImageObject(shareBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = img;
                msg.description = shareText;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("img");
                request.message = msg;
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                weChatApi.sendReq(request);
            } else {
                // Last resort when there is no URL and the capture returned null: shareText is
                // sent as both the text and the description.
                WXTextObject text = new WXTextObject();
                text.text = shareText;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = text;
                msg.description = shareText;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("text");
                request.message = msg;
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                weChatApi.sendReq(request);
            }
        } else if (channel.equals("微信")) {
            if (!weChatApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!shareUrl.equals("")) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = shareUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = shareText;
                msg.description = shareText;
                Bitmap src = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap scaled = Bitmap.createScaledBitmap(src, 150, 150, true);
                src.recycle();
                msg.thumbData = BitmapHelper.toPngBytes(scaled);
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("webpage");
                request.message = msg;
                // WXSceneSession sends to a chat rather than to the timeline.
                request.scene = SendMessageToWX.Req.WXSceneSession;
                weChatApi.sendReq(request);
            } else if (shareBitmap != null) {
                WXImageObject img = new WXImageObject(shareBitmap);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = img;
                msg.description = shareText;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("img");
                request.message = msg;
                request.scene = SendMessageToWX.Req.WXSceneSession;
                weChatApi.sendReq(request);
            } else {
                WXTextObject text = new WXTextObject();
                text.text = shareText;
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = text;
                msg.description = shareText;
                SendMessageToWX.Req request = new SendMessageToWX.Req();
                request.transaction = buildTransaction("text");
                request.message = msg;
                request.scene = SendMessageToWX.Req.WXSceneSession;
                weChatApi.sendReq(request);
            }
        } else if (channel.equals("QQ")) {
            Bitmap bmp = shareBitmap;
            // Permission is marked granted on every tap, before createInstance is called.
            Tencent.setIsPermissionGranted(true);
            // A new Tencent instance is created on each tap, with a file provider authority string
            // as its third argument.
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "com.torlevo.five.fileprovider");
            Bundle params = new Bundle();
            try {
                // Without a capture, req_type 1 shares a link card with the app name, a fixed
                // summary and a target URL; with one, the bitmap is written to the cache and
                // req_type 5 shares that local image path.
                if (bmp == null) {
                    params.putInt("req_type", 1);
                    params.putString("title", AppUtils.getAppName(activity));
                    params.putString("summary", "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/app.html");
                    params.putString("targetUrl", "http://download.example/app.html");
                } else {
                    File dir = BitmapHelper.saveToCache(bmp, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", dir.getPath());
                }
                // The activity found from this dialog, not the activity field, is passed as the
                // host for the share.
                tencent.shareToQQ(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), params, qqListener);
            } catch (Exception e) {
                Toast.makeText(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else if (channel.equals("复制内容")) {
            // Only shareText is copied; the capture made above is not used on this route.
            AppUtils.copyToClipboard(activity, shareText);
            ToastUtil.show("复制成功,前去分享吧");
        } else if (channel.equals("更多方式")) {
            if (shareBitmap != null) {
                // The capture is saved to the cache and turned into a Uri; a null Uri falls back
                // to the plain-text share below.
                File file = BitmapHelper.saveToCache(shareBitmap, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
                Uri uri = AppUtils.getFileUri(activity, file);
                if (uri != null) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
                } else {
                    // Same plain-text intent as the no-capture case, used when no Uri could be
                    // made for the saved file.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
                }
            } else {
                // No capture: shareText goes out as EXTRA_TEXT, with subject 分享, through the
                // system chooser.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(Intent.createChooser(intent, "分享"));
            }
        }
    }

    /**
     * Recycles the last capture after the base release; the field still points at the recycled
     * bitmap until the next onItemClick replaces it.
     */
    @Override
    public final void release() {
        super.release();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    /**
     * Sets the five explanation texts on every call, then colours and labels five blocks by the
     * element character wx. Taking each element's cooperation colour as its own, in the cycle 木,
     * 火, 土, 金, 水 the noble block takes the next element's colour, unfavourable the one two on,
     * general three on and consume four on. For 木 that gives cooperation chuangyi_lv, noble
     * chuangyi_hong, unfavourable chuangyi_huang, general chuangyi_bai and consume chuangyi_hei.
     * Any other wx leaves the blocks as they were, and a null wx throws at the switch after the
     * explanations are set.
     */
    public final void showElementDetails(String wx) {
        nobleExplanationText.setText("与当日五行相生：为贵人色，即大环境生你的意思，易招贵人，易获扶助，异性缘会比平日增加，与整体环境磁场合一圆融。");
        cooperationExplanationText.setText("与当日五行相符，为幸运色，与他人合作利益时建议穿这类型颜色，如商务沟通、谈判等。");
        struggleExplanationText.setText("与当日五行相克，为奋斗进财色，你需要付出更多的努力，做事会较累，可以通过自身努力调节带旺，如果成功能得到较大的收获。");
        generatingExplanationText.setText("生当日五行，即你要去生大环境的意思，当然万事会较累，适合内心强大的人挑战下。");
        restrainedExplanationText.setText("即大环境克你，办事成效差，易导致运势低下，且易出现事倍功半，徒劳无功之事发生。");
        switch (wx) {
            case "木":
                nobleColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hong));
                nobleColorText.setText("《贵人色》\n 红色、粉色、橙色、紫色、花色系");
                cooperationColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_lv));
                cooperationColorText.setText("《合作色》\n绿色、青色、翠色、浅绿系");
                generalColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_bai));
                generalColorText.setText("《一般色》\n白色、银色、杏色、乳白色系");
                consumeColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hei));
                consumeColorText.setText("《消耗色》\n黑色、蓝色、灰色系");
                unfavorableColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_huang));
                unfavorableColorText.setText("《不利色》\n黄色、咖啡、棕色、卡其、褐色系");
                break;
            case "火":
                nobleColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_huang));
                nobleColorText.setText("《贵人色》\n黄色、咖啡、棕色、卡其、褐色系");
                cooperationColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hong));
                cooperationColorText.setText("《合作色》\n红色、粉色、橙色、紫色、花色系");
                generalColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hei));
                generalColorText.setText("《一般色》\n黑色、蓝色、灰色系");
                consumeColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_lv));
                consumeColorText.setText("《消耗色》\n绿色、青色、翠色、浅绿系系");
                unfavorableColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_bai));
                unfavorableColorText.setText("《不利色》\n白色、银色、杏色、乳白色系");
                break;
            case "土":
                nobleColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_bai));
                nobleColorText.setText("《贵人色》\n白色、银色、杏色、乳白色系");
                cooperationColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_huang));
                cooperationColorText.setText("《合作色》\n黄色、咖啡、棕色、卡其、褐色系");
                generalColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_lv));
                generalColorText.setText("《一般色》\n绿色、青色、翠色、浅绿系");
                consumeColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hong));
                consumeColorText.setText("《消耗色》\n红色、粉色、橙色、紫色、花色系");
                unfavorableColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hei));
                unfavorableColorText.setText("《不利色》\n黑色、蓝色、灰色系");
                break;
            case "金":
                nobleColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hei));
                nobleColorText.setText("《贵人色》\n黑色、蓝色、灰色");
                cooperationColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_bai));
                cooperationColorText.setText("《合作色》\n白色、银色、杏色、乳白色");
                generalColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hong));
                generalColorText.setText("《一般色》\n红色、粉色、橙色、紫色、花色");
                consumeColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_huang));
                consumeColorText.setText("《消耗色》\n黄色、咖啡、棕色、卡其、褐色");
                unfavorableColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_lv));
                unfavorableColorText.setText("《不利色》\n绿色、青色、翠色、浅绿");
                break;
            case "水":
                nobleColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_lv));
                nobleColorText.setText("《贵人色》\n绿色、青色、翠色、浅绿系");
                cooperationColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hei));
                cooperationColorText.setText("《合作色》\n黑色、蓝色、灰色系");
                generalColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_huang));
                generalColorText.setText("《一般色》 \n黄色、咖啡、棕色、卡其、褐色系");
                consumeColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_bai));
                consumeColorText.setText("《消耗色》\n白色、银色、杏色、乳白色系");
                unfavorableColorBlock.setBackgroundColor(ContextCompat.getColor(activity, R.color.chuangyi_hong));
                unfavorableColorText.setText("《不利色》\n红色、粉色、橙色、紫色、花色系");
                break;
        }
    }
}
