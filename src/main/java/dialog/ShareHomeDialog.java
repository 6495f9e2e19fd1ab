package dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDialog;

import com.torlevo.five.util.WeChatShareTask;

/**
 * The almanac page's share card: today's date, yi and ji over a picture with an editable title.
 * The WeChat rows share the card as drawn; the edit row puts the cursor in the title. The host
 * fills the view fields after setLayout.
 */
public final class ShareHomeDialog extends BaseDialog implements View.OnClickListener {
    public RelativeLayout contentLayout;
    public ImageView bgImage;
    public EditText titleEdit;
    public TextView weekText;
    public TextView dayText;
    public TextView solarText;
    public TextView lunarText;
    public RelativeLayout bottomLayout;
    public LinearLayout editLayout;
    public LinearLayout wechatLayout;
    public LinearLayout momentsLayout;
    public TextView yiText;
    public TextView jiText;
    public LinearLayout downloadLayout;
    public ImageView closeImage;

    public ShareHomeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        if (view == wechatLayout) {
            new WeChatShareTask(activity, contentLayout, "微信好友").execute("");
        } else if (view == momentsLayout) {
            new WeChatShareTask(activity, contentLayout, "朋友圈").execute("");
        } else if (view == editLayout) {
            titleEdit.requestFocus();
            titleEdit.setSelection(titleEdit.getText().length());
        }
    }
}
