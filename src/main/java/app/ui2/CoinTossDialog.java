/*
 * Centred dialog whose three text views hold the upper, lower and moving results, which are
 * returned on confirm. Taps on the line layout go to MultiClickListener case 28. The yes and no
 * buttons are handled in onClick, which dismisses the dialog and reports to listener.
 */
package app.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseDialog;
import app.home.MultiClickListener;
import app.mole.MessageTimerTask;

import java.util.Timer;

/**
 * 摇卦弹窗
 */
public final class CoinTossDialog extends BaseDialog implements View.OnClickListener {

    public final LinearLayout yaoLayout;
    public final TextView shangText;
    public final TextView xiaText;
    public final TextView dongText;
    public final String[] upperTrigrams = {"乾", "兑", "离", "震", "巽", "坎", "艮", "坤"};
    public final String[] numerals = {"壹", "贰", "叁", "肆", "伍", "陆"};

    public final Button noButton;
    public final TintButton yesButton;
    public MessageTimerTask tossTask;
    public Timer timer;
    public ResultCallback3 listener;

    public CoinTossDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_touziyaogua);

        setAnimationStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);

        TintLinearLayout title = (TintLinearLayout) findView(R.id.title);
        TextView titleText = (TextView) findView(R.id.tv_title);
        yaoLayout = (LinearLayout) findView(R.id.llYao);
        shangText = (TextView) findView(R.id.tvShang);
        xiaText = (TextView) findView(R.id.tvXia);
        dongText = (TextView) findView(R.id.tvDong);
        TextView content = (TextView) findView(R.id.content);
        noButton = (Button) findView(R.id.no);
        yesButton = (TintButton) findView(R.id.yes);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // Width is nine tenths of the default display width, e.g. 1080 * 9 / 10 = 972 pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        setWidth(outMetrics.widthPixels * 9 / 10);
        yaoLayout.setOnClickListener(new MultiClickListener(28, this));
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, neither button does anything, not even dismiss, so listener has to
        // be assigned before the dialog is used.
        if (listener != null) {
            // No dismisses and hands the underlying dialog to onPicked; yes dismisses and passes
            // the current text of the three result views to onConfirm.
            if (v == noButton) {
                dismiss();
                listener.onPicked(dialog);
            } else if (v == yesButton) {
                dismiss();
                listener.onConfirm(shangText.getText().toString(), xiaText.getText().toString(), dongText.getText().toString());
            }
        }
    }


}
