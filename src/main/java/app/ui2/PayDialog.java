/*
 * Shows a full-width bottom payment sheet with a title, product name, price, two payment-method
 * rows, a close icon, a help text and a pay button. The help text, close icon and the two method
 * rows each get a KefuClickListener, with codes 0 to 3 in that order. The pay button gets an
 * AdClickHandler holding this dialog, the price and code 5. progressDialog, payCallback and
 * payType are not set by the constructor.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintImageView;

import app.base.BaseDialog;
import app.base.BottomDialog;
import app.home.AdClickHandler;

public final class PayDialog extends BaseDialog {
    public final TextView titleText;
    public final TextView goodNameText;
    public final TextView priceText;
    public final LinearLayout aliLayout;
    public final LinearLayout weixinLayout;
    public BottomDialog progressDialog;
    public ResultCallback payCallback;
    public final TintButton payButton;
    public final TintImageView aliIcon;
    public final TintImageView weixinIcon;
    public final ImageView closeIcon;
    /**
     * Starts at 1, so the constructor always draws the ali row as the selected one.
     */
    public int selectedMethod = 1;
    public int payType;
    /** Payments started and not yet answered; the progress sheet shows while it is above 0. */
    public int payCount;

    public PayDialog(FragmentActivity context, String title, String name, String price) {
        super(context);
        setContentView(R.layout.dialog_actionapp2_pay);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        int w1 = AppUtils.getScreenWidth(context);
        setWidth(w1);


        LayoutInflater inflater = LayoutInflater.from(context);
        titleText = (TextView) findViewById(R.id.tvTitle);
        closeIcon = (ImageView) findViewById(R.id.imgClose);
        goodNameText = (TextView) findViewById(R.id.tvGoodName);
        priceText = (TextView) findViewById(R.id.tvPrice);
        aliLayout = (LinearLayout) findViewById(R.id.llAli);
        weixinLayout = (LinearLayout) findViewById(R.id.llWeixin);
        payButton = (TintButton) findViewById(R.id.btnPay);
        aliIcon = (TintImageView) findViewById(R.id.imgAli);
        weixinIcon = (TintImageView) findViewById(R.id.imgWeixin);

        TextView kefuText = (TextView) findViewById(R.id.tvKefu);
        kefuText.setOnClickListener(new KefuClickListener(this, 0));
        // A null or empty title shows the fixed prompt 温馨提示 instead.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("温馨提示");
        }
        goodNameText.setText(name);
        // The price is shown as given after a yen sign and a space, e.g. "9.9" becomes "¥ 9.9",
        // with no formatting or check applied.
        priceText.setText("¥ " + price);
        closeIcon.setOnClickListener(new KefuClickListener(this, 1));
        aliLayout.setOnClickListener(new KefuClickListener(this, 2));
        weixinLayout.setOnClickListener(new KefuClickListener(this, 3));

        // The selected row's icon uses setbtn; the other row's icon uses setbtn01, tinted with the
        // jin color.
        if (selectedMethod == 1) {
            aliIcon.setBackgroundResource(R.drawable.setbtn);
            weixinIcon.setBackgroundResource(R.drawable.setbtn01);
            weixinIcon.setBackgroundTintList(R.color.jin);
        } else {
            aliIcon.setBackgroundResource(R.drawable.setbtn01);
            aliIcon.setBackgroundTintList(R.color.jin);
            weixinIcon.setBackgroundResource(R.drawable.setbtn);
        }


        // The handler keeps the same price string shown in priceText, so the displayed and
        // submitted text match.
        payButton.setOnClickListener(new AdClickHandler(this, price, 5));
    }


}
