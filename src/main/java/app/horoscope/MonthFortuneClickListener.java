/*
 * Handles clicks for a StarMonthFragment. Mode 0 scrolls its scroll view back to the top. Any
 * other mode captures the top layout as a bitmap titled 本月, the sign and 运势. It then shares the
 * bitmap through WeChatShareTask with a fixed download message.
 */
package app.horoscope;

import android.view.View;

import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

public final class MonthFortuneClickListener implements View.OnClickListener {
    public final int mode;
    public final StarMonthFragment owner;

    public MonthFortuneClickListener(StarMonthFragment host, int mode) {
        this.mode = mode;
        owner = host;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.scrollView.scrollTo(0, 0);
                return;
            default:
                new WeChatShareTask(owner.hostActivity,
                        BitmapHelper.drawTitledBitmap(
                                owner.getContext(),
                                BitmapHelper.captureView(owner.topLayout, true),
                                "本月" + owner.sign + "运势"),
                        "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/app.html")
                        .execute("");
                return;
        }
    }
}
