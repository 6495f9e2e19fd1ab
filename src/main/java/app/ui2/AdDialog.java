/*
 * Shows a centered, cancelable advert dialog with a picture, a close text and an optional share
 * row, and starts a countdown when it is built. The countdown defaults to 6 seconds and is
 * replaced by the remark when the remark is numeric. Dismissing the dialog cancels the countdown.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

public final class AdDialog extends BaseDialog implements View.OnClickListener {
    public final TextView closeText;
    public final LoadingCountdown countdown;
    /**
     * Seconds, not milliseconds. The value is multiplied by 1000 before it reaches
     * LoadingCountdown.
     */
    public int countdownSeconds = 6;

    public AdDialog(androidx.fragment.app.FragmentActivity activity, RespAd.AdMsg adMsg) {
        super(activity);
        setStyle(R.style.TransparentWindowBackground);
        setContentView(R.layout.dialog_zysm_alert);
        setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The width is 6/7 of the screen in integer math, e.g. 1080 px gives 925 px.
        setWidth(AppUtils.getScreenWidth(context) * 6 / 7);
        ImageView bannerImage = (ImageView) findView(R.id.mContentBanner);
        this.closeText = (TextView) findView(R.id.tvClose);
        LinearLayout shareLayout = (LinearLayout) findView(R.id.llShare);
        this.closeText.setOnClickListener(new ClearClickListener(this));
        // The share row stays hidden unless the title contains the substring "分享". An empty or
        // null title is checked first.
        if (!TextUtils.isEmpty(adMsg.getTitle()) && adMsg.getTitle().contains("分享")) {
            shareLayout.setVisibility(View.VISIBLE);
        }
        bannerImage.setVisibility(View.VISIBLE);
        ImageLoader.loadImageDefault(adMsg.getPicUrl(), bannerImage);
        bannerImage.setOnClickListener(new AdClickListener(this, adMsg));
        shareLayout.setOnClickListener(new AdClickListener2(this, adMsg, bannerImage));
        // the remark may carry the countdown length in seconds
        if (!TextUtils.isEmpty(adMsg.getRemark()) && AppUtils.isNumeric(adMsg.getRemark())) {
            // E.g. a remark of "10" gives 10 seconds, which becomes 10000 ms below.
            this.countdownSeconds = Integer.parseInt(adMsg.getRemark());
        }
        this.countdown = new LoadingCountdown(this, this.countdownSeconds * 1000);
        this.countdown.start();
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        CountDownTimer countDownTimer = this.countdown;
        // Cancelling here keeps the timer from ticking on after the dialog is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final void onClick(View view) {
    }
}
