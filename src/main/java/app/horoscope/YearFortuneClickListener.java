/*
 * Handles clicks for a StarYearFragment. Mode 0 scrolls scrollContainer back to the top. Any other
 * mode captures the top layout as a bitmap titled with AppUtils.getToday() followed by the sign
 * and 运势. It then shares the bitmap through WeChatShareTask with a fixed download message.
 */
package app.horoscope;

import android.view.View;

import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

public final class YearFortuneClickListener implements View.OnClickListener {
    public final int mode;
    public final StarYearFragment owner;

    public YearFortuneClickListener(StarYearFragment host, int mode) {
        this.mode = mode;
        owner = host;
    }


    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                owner.scrollContainer.scrollTo(0, 0);
                return;
            default:
                new WeChatShareTask(owner.hostActivity,
                        BitmapHelper.drawTitledBitmap(
                                owner.getContext(),
                                BitmapHelper.captureView(owner.topLayout, true),
                                AppUtils.getToday() + owner.sign + "运势"),
                        "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/app.html")
                        .execute("");
                return;
        }
    }
}
