/*
 * Click listener for StarWeekFragment that either returns its scroll container to the top or
 * shares its top section. For sharing, the fragment's top layout is captured as a bitmap, a title
 * built from the fragment's constellation is drawn onto it, and WeChatShareTask runs from the
 * fragment's hostActivity with a fixed promotional text.
 */
package app.horoscope;

import android.view.View;

import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

public final class WeekShareClickListener implements View.OnClickListener {
    public final int mode;
    public final StarWeekFragment fragment;

    /**
     * The mode is fixed for the lifetime of each instance.
     */
    public WeekShareClickListener(StarWeekFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View paramAnonymousView) {
        // mode 0 scrolls back to the top, any other mode shares the top section as an image
        switch (this.mode) {
            case 0:
                this.fragment.scrollContainer.scrollTo(0, 0);
                return;
            default:
                new WeChatShareTask(this.fragment.hostActivity,
                        BitmapHelper.drawTitledBitmap(this.fragment.getContext(),
                                BitmapHelper.captureView(this.fragment.topLayout, true),"本周"+this.fragment.constellation+"运势"),
                        "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html"
                )
                        .execute("");
                return;
        }
    }

}
