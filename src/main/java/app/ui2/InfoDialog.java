package app.ui2;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.base.BaseDialog;
import com.torlevo.five.R;

/**
 * A centred text dialog whose title and text the server gives as the first advert of a key:
 * kind 0 the customer-service contact (AdCallback), kind 1 the copyright statement
 * (AdTextCallback), kind 2 the real-name notice of the profile page (AdLoadCallback). Each
 * callback shows its own fixed text when the server has none.
 */
public final class InfoDialog extends BaseDialog implements View.OnClickListener {
    public final TextView titleView;
    public final TextView contentView;
    public final TextView closeView;
    public final int kind;

    public InfoDialog(FragmentActivity activity, int kind) {
        super(activity);
        this.kind = kind;
        setContentLayout(R.layout.dialog_info);
        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);
        titleView = (TextView) findView(R.id.tvTitle);
        contentView = (TextView) findView(R.id.content);
        closeView = (TextView) findView(R.id.tv_close);
        closeView.setOnClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        setWidth((displayMetrics.widthPixels * 9) / 10);
        switch (kind) {
            case 0:
                titleView.setText("联系客服");
                ApiClient.getAdverts("kefu_emui", new AdCallback(this));
                break;
            case 1:
                titleView.setText("版权声明");
                ApiClient.getAdverts("shengming_emui", new AdTextCallback(this));
                break;
            default:
                titleView.setText("说明");
                ApiClient.getAdverts("auth_emui", new AdLoadCallback(this));
                break;
        }
    }

    public void showDialog() {
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeView) {
            dismiss();
        }
    }
}
