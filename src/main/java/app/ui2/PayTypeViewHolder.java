/*
 * Binds one payment-option row: title, remark, price, and a pay-method icon and label chosen by
 * the option's type string. Prices come from the item's price or discount price according to the
 * adapter's payMode. A row that shares its name with the previous row is merged visually under one
 * title. Padding read from the inflated layout in the constructor is restored on row 0, since the
 * holder may be rebound to any position.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespBusiness;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintImageView;

public final class PayTypeViewHolder extends BaseViewHolder {
    public final PayTypeAdapter owner;

    public final TextView discountText;

    public final LinearLayout rootLayout;

    public final TextView payText;

    public final TextView titleText;

    public final TextView remarkText;

    public final TintImageView payIcon;

    /**
     * Captured once in the constructor, before any bind can overwrite the padding, in left, top,
     * right, bottom order.
     */
    private final int[] itemPadding;

    public PayTypeViewHolder(final PayTypeAdapter owner) {
        super(owner, R.layout.view_pay_normal);
        this.owner = owner;
        final LinearLayout linearLayout = (LinearLayout)this.itemView.findViewById(R.id.llTop);
        final LinearLayout linearLayout2 = (LinearLayout)this.itemView.findViewById(R.id.llCenter);
        this.rootLayout = (LinearLayout)this.itemView.findViewById(R.id.rlItem);
        this.titleText = (TextView)this.itemView.findViewById(R.id.tvName);
        this.discountText = (TextView)this.itemView.findViewById(R.id.tvDiscount);
        this.remarkText = (TextView)this.itemView.findViewById(R.id.tvRemark);
        this.payIcon = (TintImageView)this.itemView.findViewById(R.id.imgPay);
        this.payText = (TextView)this.itemView.findViewById(R.id.tvPay);
        this.itemPadding = new int[] {this.rootLayout.getPaddingLeft(), this.rootLayout.getPaddingTop(), this.rootLayout.getPaddingRight(), this.rootLayout.getPaddingBottom()};
    }

    @Override
    public final void bind(final int n) {
        // items is the adapter's list, cast to RespBusiness.PayType. n must be a valid index, and
        // for n > 0 the entry before it is read too.
        final RespBusiness.PayType payType = (RespBusiness.PayType)this.owner.items.get(n);
        final String type = payType.getType();
        // An empty name hides the title entirely.
        if (TextUtils.isEmpty((CharSequence)payType.getName())) {
            this.titleText.setVisibility(View.GONE);
            this.titleText.setText((CharSequence)"");
        }
        else {
            this.titleText.setVisibility(View.VISIBLE);
            this.titleText.setText(AppUtils.fromHtml(payType.getName()));
        }
        this.remarkText.setText(AppUtils.fromHtml(18, payType.getPaydesc()));
        // Types 1 and 2 and any unknown type show money. payMode "0" picks price and anything else
        // picks discount price, both in cents divided by 100.0f, so 1990 shows ￥19.9元 and 2000
        // shows ￥20.0元.
        if (type.equals("1")) {
            if (this.owner.payMode.equals("0")) {
                this.discountText.setText("￥" + payType.getPrice() / 100.0f + "元");
            }
            else {
                this.discountText.setText("￥" + payType.getDiscount_pirce() / 100.0f + "元");
            }
            this.payIcon.setBackgroundResource(R.drawable.icon_pay_ali);
            // The Alipay and WeChat rows also tint the icon in their label color; the points and
            // fallback rows set no tint.
            this.payIcon.setBackgroundTintList(R.color.shui);
            this.payText.setText((CharSequence)"支付宝支付");
            this.payText.setTextColor(ContextCompat.getColor(this.owner.context, R.color.shui));
        }
        else if (type.equals("2")) {
            if (this.owner.payMode.equals("0")) {
                this.discountText.setText("￥" + payType.getPrice() / 100.0f + "元");
            }
            else {
                this.discountText.setText("￥" + payType.getDiscount_pirce() / 100.0f + "元");
            }
            this.payIcon.setBackgroundResource(R.drawable.icon_pay_weixin);
            this.payIcon.setBackgroundTintList(R.color.mu);
            // The ideographic space pads the four-character WeChat label to five characters, the
            // length of the Alipay label.
            this.payText.setText((CharSequence)"微信支付\u3000");
            this.payText.setTextColor(ContextCompat.getColor(this.owner.context, R.color.mu));
        }
        else if (type.equals("3")) {
            if (this.owner.payMode.equals("0")) {
                this.discountText.setText(payType.getPrice() + "积分");
            }
            else {
                this.discountText.setText(payType.getDiscount_pirce() + "积分");
            }
            this.payIcon.setBackgroundResource(R.drawable.left_jifen);
            this.payText.setText((CharSequence)"积分兑换");
            this.payText.setTextColor(ContextCompat.getColor(this.owner.context, R.color.huo));
        }
        else {
            if (this.owner.payMode.equals("0")) {
                this.discountText.setText("￥" + payType.getPrice() / 100.0f + "元");
            }
            else {
                this.discountText.setText("￥" + payType.getDiscount_pirce() / 100.0f + "元");
            }
            this.payIcon.setBackgroundResource(R.drawable.left_jifen);
            this.payText.setText((CharSequence)"");
            this.payText.setTextColor(ContextCompat.getColor(this.owner.context, R.color.huo));
        }
        // A row whose name equals the previous row's blanks its title and drops its padding so it
        // sits under the same heading; a new name gets 15 dp left padding. Row 0 gets back the
        // padding its layout was inflated with.
        if (n > 0) {
            if (payType.getName().equals(((RespBusiness.PayType)this.owner.items.get(n - 1)).getName())) {
                this.titleText.setText((CharSequence)"");
                this.rootLayout.setPadding(0, 0, 0, 0);
            }
            else {
                this.rootLayout.setPadding(AppUtils.dip2px(this.owner.context, 15), 0, 0, 0);
            }
        }
        else {
            this.rootLayout.setPadding(this.itemPadding[0], this.itemPadding[1], this.itemPadding[2], this.itemPadding[3]);
        }
        // The listener is rebuilt on every bind, so it always carries the item and type of the
        // position just bound.
        this.rootLayout.setOnClickListener(new PayTypeClickListener(this, payType, type));
    }
}
