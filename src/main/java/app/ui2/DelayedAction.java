/*
 * Runs one of two deferred steps that BoardClickListener schedules on its owning dialog. Type 0
 * shares the dialog's input image through a share task, and any other type hides that image. The
 * hide is scheduled later than the share, so the image is still visible when the share starts.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import com.torlevo.five.util.WeChatShareTask;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class DelayedAction implements Runnable {
    public final int type;
    public final BoardClickListener source;

    public DelayedAction(BoardClickListener b, int type) {
        this.type = type;
        source = b;
    }

    @Override
    public final void run() {
        switch(type) {
            case 0:
                WeChatShareTask shareTask = new WeChatShareTask(AppUtils.findActivity(source.owner),(ImageView) source.owner.inputView, 0);
                shareTask.execute("");
                break;
            default:
                ((ImageView) source.owner.inputView).setVisibility(View.GONE);
                break;
        }
    }
}
