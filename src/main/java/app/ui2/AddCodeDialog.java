package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.BottomDialog;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.util.AppUtils;

/**
 * Dialog for entering an invitation code. Its three click targets share InviteClickListener and
 * are told apart by the tag 0, 1 or 2.
 */
public final class AddCodeDialog extends BaseDialog implements View.OnClickListener {
    public BottomDialog progressDialog;
    /** Code submissions sent and not yet answered; the progress sheet shows while it is above 0. */
    public int count;
    public final ImageView imgClose;
    public final EditText etCode;
    public final Button btnOk;
    public int flag;
    public String code;
    public final TextView tvKefu;
    public RespLogin respLogin;
    public RespLogin.LoginBean loginBean;

    public AddCodeDialog(androidx.fragment.app.FragmentActivity activity) {
        super(activity);
        setLayout(R.layout.dialog_addcode);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        this.imgClose = (ImageView) findView(R.id.imgClose);
        this.etCode = (EditText) findView(R.id.etCode);
        this.btnOk = (Button) findView(R.id.btnOk);
        this.tvKefu = (TextView) findView(R.id.tvKefu);

        // The dialog is 90% of the screen width. Multiplying before dividing keeps precision: 1080
        // px gives 1080 * 9 / 10 = 972.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        setWidth(width * 9 / 10);

        this.imgClose.setOnClickListener(new InviteClickListener(this, 0));
        this.btnOk.setOnClickListener(new InviteClickListener(this, 1));
        this.etCode.setFocusable(true);
        this.etCode.setFocusableInTouchMode(true);

        // A zero user id means no one is logged in, so no profile request is sent.
        final int userId = UserSession.instance.getUserId();
        if (userId != 0) {
            ApiClient.getInstance().getUserInfo(userId, userId, new LoginResultHandler(this));
        }
        this.tvKefu.setText(AppUtils.fromHtml("注：请输入朋友发你的邀请码，或者联系客服获取专属邀请码！<u><font color= #02A2FF>联系客服</font></u>"));
        this.tvKefu.setOnClickListener(new InviteClickListener(this, 2));
    }

    /** Loads the user's profile again, so a code just bound shows in the field and locks it. */
    public final void refresh() {
        final int userId = UserSession.instance.getUserId();
        if (userId != 0) {
            ApiClient.getInstance().getUserInfo(userId, userId, new LoginResultHandler(this));
        }
    }

    /**
     * Clicks go through the InviteClickListener instances set above, so this override does
     * nothing.
     */
    @Override
    public final void onClick(View v) {
    }
}
