/*
 * Row holder for payment options. bind reads the RespBusiness.PayType at the position and shows
 * its name as a group header, its description, a price, and a payment icon and label chosen by
 * type. It then adjusts padding so that rows with the same name form one group. Prices come from
 * getPrice when the adapter's showMode is "0" and from getDiscount_pirce otherwise. A click on the
 * row goes to PayTypeClickListener2 with this holder, the item and its type.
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

public final class PayTypeViewHolder2 extends BaseViewHolder {
    public final PayTypeAdapter2 adapter;
    public final LinearLayout itemLayout;
    public final TextView nameText;
    public final TextView discountText;
    public final TextView remarkText;
    public final TintImageView payImage;
    public final TextView payText;
    /**
     * Padding of rlItem as inflated, kept so position 0 can restore it after bind changed a
     * recycled view's padding.
     */
    private final int[] itemPadding;


    public PayTypeViewHolder2(PayTypeAdapter2 adapter) {
        super(adapter, R.layout.view_pay_normal);
        this.adapter = adapter;
        this.itemLayout = (LinearLayout) this.itemView.findViewById(R.id.rlItem);
        LinearLayout topLayout = (LinearLayout) this.itemView.findViewById(R.id.llTop);
        LinearLayout centerLayout = (LinearLayout) this.itemView.findViewById(R.id.llCenter);
        this.nameText = (TextView) this.itemView.findViewById(R.id.tvName);
        this.discountText = (TextView) this.itemView.findViewById(R.id.tvDiscount);
        this.remarkText = (TextView) this.itemView.findViewById(R.id.tvRemark);
        this.payImage = (TintImageView) this.itemView.findViewById(R.id.imgPay);
        this.payText = (TextView) this.itemView.findViewById(R.id.tvPay);
        this.itemPadding = new int[] {this.itemLayout.getPaddingLeft(), this.itemLayout.getPaddingTop(), this.itemLayout.getPaddingRight(), this.itemLayout.getPaddingBottom()};
    }

    @Override  // app.base.BaseViewHolder
    public final void bind(int position) {
        PayTypeAdapter2 adapter = this.adapter;
        RespBusiness.PayType payType = (RespBusiness.PayType) adapter.items.get(position);
        String type = payType.getType();
        // An empty name hides the header.
        if(TextUtils.isEmpty(payType.getName())) {
            this.nameText.setVisibility(View.GONE);
            this.nameText.setText("");
        }
        else {
            this.nameText.setVisibility(View.VISIBLE);
            this.nameText.setText(AppUtils.fromHtml(payType.getName()));
        }

        this.remarkText.setText(AppUtils.fromHtml(18, payType.getPaydesc()));
        // Types 1, 2 and any unknown type show money: the integer value is divided by 100f, so
        // 1990 shows ￥19.9元 and 2000 shows ￥20.0元.
        if(type.equals("1")) {
            if(adapter.showMode.equals("0")) {
                this.discountText.setText("￥" + (((float)payType.getPrice())) / 100f + "元");
            }
            else {
                this.discountText.setText("￥" + (((float)payType.getDiscount_pirce()) / 100f) + "元");
            }

            this.payImage.setBackgroundResource(R.drawable.icon_pay_ali);
            this.payImage.setBackgroundTintList(R.color.shui);
            this.payText.setText("\u652F\u4ED8\u5B9D\u652F\u4ED8");
            this.payText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.shui));
        }
        else if(type.equals("2")) {
            if(adapter.showMode.equals("0")) {
                this.discountText.setText("￥" + (((float)payType.getPrice())) / 100f + "元");
            }
            else {
                this.discountText.setText("￥" + (((float)payType.getDiscount_pirce()) / 100f) + "元");
            }

            this.payImage.setBackgroundResource(R.drawable.icon_pay_weixin);
            this.payImage.setBackgroundTintList(R.color.mu);
            this.payText.setText("\u5FAE\u4FE1\u652F\u4ED8\u3000");
            this.payText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.mu));
        }
        else if(type.equals("3")) {
            if(adapter.showMode.equals("0")) {
                this.discountText.setText(payType.getPrice() + "积分");
            }
            else {
                this.discountText.setText(payType.getDiscount_pirce() + "积分");
            }

            this.payImage.setBackgroundResource(R.drawable.icon_pay_jifen);
            this.payImage.setBackgroundTintList(R.color.jin);
            this.payText.setText("\u79EF\u5206\u5151\u6362");
            this.payText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.huo));
        }
        else {
            if(adapter.showMode.equals("0")) {
                this.discountText.setText("￥" + (((float)payType.getPrice())) / 100f + "元");
            }
            else {
                this.discountText.setText("￥" + (((float)payType.getDiscount_pirce()) / 100f) + "元");
            }

            this.payImage.setBackgroundResource(R.drawable.icon_pay_jifen);
            this.payImage.setBackgroundTintList(R.color.jin);
            this.payText.setText("");
            this.payText.setTextColor(ContextCompat.getColor(this.adapter.context, R.color.huo));
        }

        // Grouping: a row whose name equals the previous row's blanks its name and drops all
        // padding; otherwise it is indented 15 dp on the left. With names A, A, B, row 1 shows no
        // name flush left and row 2 shows B indented.
        if(position > 0) {
            if(payType.getName().equals(((RespBusiness.PayType)adapter.items.get(position - 1)).getName())) {
                this.nameText.setText("");
                this.itemLayout.setPadding(0, 0, 0, 0);
            }
            else {
                this.itemLayout.setPadding(AppUtils.dpToPx(adapter.context, 15), 0, 0, 0);
            }
        }
        else {
            // The first row always gets the original padding back.
            this.itemLayout.setPadding(this.itemPadding[0], this.itemPadding[1], this.itemPadding[2], this.itemPadding[3]);
        }

        // A new listener is set on every bind so the click uses the item now in this row.
        this.itemLayout.setOnClickListener(new PayTypeClickListener2(this, payType, type));
    }
}
