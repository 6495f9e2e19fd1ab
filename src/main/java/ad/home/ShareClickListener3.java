/*
 * Shares a snapshot of a module card: each click captures the given RoundLinearLayout as a bitmap
 * and runs a share task on the host activity with a fixed promotional text.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

import net.csdn.roundview.RoundLinearLayout;

public final class ShareClickListener3 implements View.OnClickListener {

        public final AdModuleObserver owner;
        public final RoundLinearLayout shareView;


        public ShareClickListener3(AdModuleObserver owner, RoundLinearLayout shareView) {
                this.owner = owner;
                this.shareView = shareView;
        }

        @Override
        public final void onClick(View v) {

                // The bitmap is captured at click time, so the shared image reflects what the card
                // shows at that moment.
                new WeChatShareTask(
                        owner.host.hostActivity,
                        BitmapHelper.captureView(shareView, false),
                        "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html")
                        .execute("");


        }
}
