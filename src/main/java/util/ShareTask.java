package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.torlevo.five.util.WeChatShareTask;

/**
 * Shares a text with a picture through WeChatShareTask: the picture is a bitmap, a view captured
 * when the share runs, or an image file saved before. With a channel (朋友圈, 微信好友, QQ好友,
 * QQ空间) it goes straight there, otherwise the share panel asks where to.
 */
public final class ShareTask {
    public final WeChatShareTask task;

    public ShareTask(Context context, String text, Bitmap image) {
        task = new WeChatShareTask((Activity) context, text);
        task.image = image;
    }

    public ShareTask(Activity activity, String text, View view) {
        task = new WeChatShareTask(activity, text);
        task.view = view;
    }

    public ShareTask(Activity activity, String text, View view, String channel) {
        this(activity, text, view);
        task.shareChannel = channel;
    }

    /** imagePath: an image file on the device; a path that cannot be read shares the text alone. */
    public ShareTask(Activity activity, String text, String imagePath) {
        task = new WeChatShareTask(activity, text);
        task.image = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
    }

    public void execute(String... params) {
        task.execute(params);
    }
}
