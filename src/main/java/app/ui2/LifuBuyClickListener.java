/*
 * Handles a tap on a list entry. When the entry's lock view is hidden, its picture is loaded into
 * the compass image and the list dialog is closed. Otherwise a ChoiceDialog offers either
 * membership or a one-off payment of the entry's price.
 */
package app.ui2;

import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.LuoPanHolder;
import com.torlevo.five.util.ImageLoader;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.calc.MultiCallback;

import net.csdn.roundview.RoundTextView;

public final class LifuBuyClickListener implements View.OnClickListener {
    public final LifuViewHolder holder;
    public final RespLifuList.Lifu lifu;

    public LifuBuyClickListener(LifuViewHolder lifuViewHolder, RespLifuList.Lifu lifu2) {
        this.holder = lifuViewHolder;
        this.lifu = lifu2;
    }

    @Override
    public void onClick(View view) {
        LifuViewHolder holder2 = this.holder;
        // Only a GONE lock view takes the direct path; INVISIBLE or VISIBLE both lead to the
        // payment prompt.
        if (holder2.lockView.getVisibility() == View.GONE) {
            LuoPanHolder luoPanHolder = holder2.adapter.dialog.luoPanHolder;
            luoPanHolder.getClass();
            ImageLoader.loadImageWithPlaceholder(this.lifu.getPicUrl(), luoPanHolder.activity.compassImage, R.drawable.loading_img2);
            holder2.adapter.dialog.dismiss();
            return;
        }
        String price = this.lifu.getPrice();
        ChoiceDialog choiceDialog = new ChoiceDialog(AppUtils.findActivity(holder2.adapter.dialog), AppUtils.concat3("成为会员解锁所有罗盘，或者支付", price, "元解锁该罗盘，感谢您的理解！"), "");
        RoundTextView roundTextView = (RoundTextView) choiceDialog.cancelView;
        if (roundTextView != null) {
            roundTextView.setText("成为会员");
        }
        choiceDialog.setTitleText("支付" + price + "元解锁");
        // MultiCallback is given this listener and the price string, and the user's choice is
        // handled there.
        choiceDialog.callback = new MultiCallback(20, this, price, false);
        choiceDialog.create().show();
    }
}
