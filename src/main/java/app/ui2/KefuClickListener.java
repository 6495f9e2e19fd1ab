package app.ui2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;

/**
 * Clicks of the payment sheet, told apart by code: 0 the customer-service text, 1 the close icon,
 * 2 the Alipay row, 3 the WeChat row. Picking a row marks its icon and sets the pay channel the
 * pay button uses (payType 0 Alipay, 1 WeChat).
 */
public final class KefuClickListener implements View.OnClickListener {
    public final PayDialog dialog;
    public final int code;

    public KefuClickListener(PayDialog dialog, int code) {
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        PayDialog dialog = this.dialog;
        switch (this.code) {
            case 0:
                new InfoDialog((FragmentActivity) com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), 0).show();
                return;
            case 1:
                dialog.close();
                return;
            case 2:
                dialog.selectedMethod = 1;
                dialog.payType = 0;
                dialog.aliIcon.setBackgroundResource(R.drawable.setbtn);
                dialog.weixinIcon.setBackgroundResource(R.drawable.setbtn01);
                dialog.weixinIcon.setBackgroundTintList(R.color.jin);
                return;
            default:
                dialog.selectedMethod = 2;
                dialog.payType = 1;
                dialog.aliIcon.setBackgroundResource(R.drawable.setbtn01);
                dialog.aliIcon.setBackgroundTintList(R.color.jin);
                dialog.weixinIcon.setBackgroundResource(R.drawable.setbtn);
        }
    }
}
