/*
 * Builds a titleless dialog from setmessagedialog, centered on screen and closable by touching
 * outside. Its yes and no buttons are handled by InviteMessageClickListener with indices 0 and 1.
 * Construction also measures the activity's display so that in portrait the window width can be
 * sized from it.
 */
package app.ui2;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;

import com.torlevo.five.R;

/**
 * Centered text-entry dialog with yes and no buttons. fromUserId and toUserId are kept for the
 * button handler, which sends the message from one to the other.
 */
public final class MessageInputDialog extends Dialog {
    public final EditText contentEdit;
    public final Button noButton;
    public final Button yesButton;
    public final FragmentActivity activity;
    public final int toUserId;
    public final int fromUserId;


    public MessageInputDialog(FragmentActivity activity, int fromUserId, int toUserId) {
        super(activity, R.style.BaseDialogTheme);
        this.activity = activity;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        // Android requires the feature before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.setmessagedialog);
        this.yesButton = (Button)this.findViewById(R.id.yes);
        this.noButton = (Button)this.findViewById(R.id.no);
        this.contentEdit = (EditText)this.findViewById(R.id.content);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Display size comes from the activity's window manager; the metrics feed only the
        // portrait width below.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        attributes.gravity = Gravity.CENTER;
        attributes.x = 0;
        attributes.y = 0;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.BaseDialogTheme);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT: width becomes five sixths of the
        // screen (1080 gives 900) and height -2, WRAP_CONTENT; in landscape neither is set.
        if(activity.getResources().getConfiguration().orientation == 1) {
            attributes.width = metrics.widthPixels * 5 / 6;
            attributes.height = -2;
        }

        this.setCanceledOnTouchOutside(true);
        // Index 0 marks the yes button and 1 the no button for the shared listener class.
        this.yesButton.setOnClickListener(new InviteMessageClickListener(this, 0));
        this.noButton.setOnClickListener(new InviteMessageClickListener(this, 1));
    }
}
