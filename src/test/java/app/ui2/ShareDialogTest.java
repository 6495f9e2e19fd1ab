/*
 * Opens the share panel from ActivityAbout and taps its list entries by adapter position. Position
 * 1 must report the missing chat client in a toast, and position 3 copies a text to the clipboard.
 * Position 4 starts a chooser whose send intent carries the same text.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityAbout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Share the app (设置 → 分享给好友): the share panel, WeChat without its client, copy, and Android's share sheet. */
public class ShareDialogTest extends JobTestBase {

    /**
     * findViewHolderForAdapterPosition returns a row only once it is laid out, so the list must
     * already be drawn. The idle afterwards lets the click's work and any toast finish.
     */
    private static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(200);
    }

    @Test
    public void sharingTheAppOffersWeChatCopyAndTheShareSheet() {
        ActivityAbout about = start(ActivityAbout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAbout.class));
        about.findViewById(R.id.sb_share).performClick();
        idle(1500);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        String shown = texts(panel.getWindow().getDecorView());
        // The visible text is passed as the message, so a failure shows what the panel held.
        assertTrue(shown, shown.contains("微信好友") && shown.contains("复制内容") && shown.contains("更多方式"));
        RecyclerView list = panel.findViewById(R.id.rcv_share);

        tap(list, 1);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        tap(list, 3);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("点击下载"));

        tap(list, 4);
        Intent chooser = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Comparing with the clipboard text ties the share sheet and the copy entry to one
        // message.
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
