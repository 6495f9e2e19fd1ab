/*
 * Bottom dialog for redeeming a points item. The constructor shows the goods title and remark,
 * then shows or hides the name and account inputs depending on the kind of item. Confirm and
 * cancel clicks go to AlertClickListener and ActionClickListener, and ExchangeResultCallback later
 * lowers pendingCount and dismisses listener when the request finishes.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import app.base.BottomDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGoods;
import com.torlevo.five.util.AppUtils;

public final class ExchangeDialog extends BaseDialog {

    public final int inputLimit;

    public final EditText nameInput;

    public String phone;

    public final EditText phoneInput;

    /**
     * Progress dialog that ExchangeResultCallback dismisses, if it is still showing, when a reply
     * or error arrives.
     */
    public BottomDialog listener;

    /**
     * Requests in flight; ExchangeResultCallback decrements it and never lets it go below zero.
     */
    public int pendingCount;

    public final int type;

    public final RespGoods.Goods goods;

    public ExchangeDialog(FragmentActivity d0Var, int i, RespGoods.Goods goods, String phone) {
        super(d0Var);
        setContentLayout(R.layout.dialog_integralexchange);
        setAnimStyle(R.style.BottomAnimStyle);
        // The width is set to the full screen width.
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(d0Var));
        this.type = i;
        this.goods = goods;
        this.phone = phone;
        this.inputLimit = 4;
        TextView textView = (TextView) findView(R.id.tv_content);
        TextView textView2 = (TextView) findView(R.id.tv_remark);
        this.nameInput = (EditText) findView(R.id.et_name);
        this.phoneInput = (EditText) findView(R.id.et_phone);
        Button button = (Button) findView(R.id.sure);
        Button button2 = (Button) findView(R.id.cancel);
        // Title checks run in order and the first match wins, so a title containing both "话费" and
        // "支付宝" gets the phone-number form. An empty goods URL selects the address form only when
        // no keyword matches; otherwise both inputs are hidden.
        if (goods.getTitle().contains("话费")) {
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setText(this.phone);
            this.phoneInput.setHint("请输入需要充值话费的手机号码");
        } else if (goods.getTitle().contains("支付宝")) {
            this.nameInput.setVisibility(View.VISIBLE);
            this.nameInput.setHint("请输入真实姓名");
            this.phoneInput.setHint("请输入支付宝账号");
        } else if (goods.getTitle().contains("流量")) {
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setHint("请输入需要充值流量的手机号码");
        } else if (TextUtils.isEmpty(goods.getUrl())) {
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setHint("请输入详细地址信息、收件人、手机号码");
        } else {
            this.nameInput.setVisibility(View.GONE);
            this.phoneInput.setVisibility(View.GONE);
            // The hidden field is still prefilled with the stored phone.
            this.phoneInput.setText(this.phone);
        }
        textView.setText(goods.getTitle());
        // Concatenation shows the text "null" when the remark is null instead of throwing.
        textView2.setText("" + goods.getRemark());
        button.setOnClickListener(new AlertClickListener(this));
        button2.setOnClickListener(new ActionClickListener(this));
    }
}
