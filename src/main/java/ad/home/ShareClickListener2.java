/*
 * On click, renders the card layout to a bitmap with BitmapHelper.captureView and starts a
 * WeChatShareTask with the host activity, that image and a fixed text.
 */
package ad.home;

import android.view.View;

import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.WeChatShareTask;

import net.csdn.roundview.RoundLinearLayout;

public final class ShareClickListener2 implements View.OnClickListener{
    public final ModuleCardObserver owner;
    public final RoundLinearLayout layout;

    public ShareClickListener2(ModuleCardObserver owner, RoundLinearLayout layout) {
        this.owner=owner;
        this.layout=layout;
    }

    @Override
    public final void onClick(View v) {
        // The capture runs at click time, so the image shows the card exactly as it currently
        // appears.
        new WeChatShareTask(owner.fragment.hostActivity,BitmapHelper.captureView(layout,false),
                "传承人文，乐享生活！您的掌上运势助手！点击下载：http://download.example/365xsg.html").execute("");
    }
}
