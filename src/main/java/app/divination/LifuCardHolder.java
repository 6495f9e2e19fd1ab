/*
 * Binds one RespLifuList.Lifu item from LifuAdapter into an rv_item_tujie card. It sets the price
 * label, the title and the background image, and attaches a LifuClickListener. That listener
 * carries the row's price, picture URL, purchase flag, bean and position.
 */
package app.divination;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.util.ImageLoader;

public final class LifuCardHolder extends BaseViewHolder {

    public final LifuAdapter adapter32;

    public final ImageView cardBg;
    public final TextView priceView;
    public final TextView sendView;

    public LifuCardHolder(LifuAdapter adapter32) {
        // The base class inflates rv_item_tujie, so the findViewById calls below depend on that
        // layout's ids.
        super(adapter32, R.layout.rv_item_tujie);
        this.adapter32 = adapter32;

        this.cardBg = itemView.findViewById(R.id.imgCardBg);
        ImageView vipIcon = itemView.findViewById(R.id.imgVip);
        priceView = itemView.findViewById(R.id.tvPrice);
        sendView = itemView.findViewById(R.id.tvSend);
    }

    @Override
    public void bind(int index) {
        BaseListAdapter adapter = this.adapter32;
        // The adapter's items must be RespLifuList.Lifu objects; anything else fails this cast.
        RespLifuList.Lifu bean = (RespLifuList.Lifu) adapter.items.get(index);
        String loadUrl = bean.getPicUrl();
        int isBuy = bean.getIsBuy();
        String price = bean.getPrice();
        String content = bean.getRemark();

        // A price that is null, empty or "0" shows the free label. Otherwise a non-zero isBuy
        // shows the unlocked label, and an unbought item shows its cost; for example, price "30"
        // with isBuy 0 reads "所需积分：30" in the jin colour.
        if (TextUtils.isEmpty(price) || (!TextUtils.isEmpty(price) && price.equals("0"))) {
            priceView.setText("免费查看");
            priceView.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
        } else {
            if (isBuy != 0) {
                priceView.setText("已解锁");
                priceView.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
            } else {
                priceView.setText("所需积分：" + price);
                priceView.setTextColor(ContextCompat.getColor(adapter.context, R.color.jin));
            }
        }
        // Concatenating with an empty string means a null title is shown as the text "null"
        // instead of throwing.
        String title = "" + bean.getTitle();
        sendView.setText(title);
        ImageView cardBg = this.cardBg;
        ImageLoader.loadImageDefault(loadUrl, cardBg);
        // A new listener is built on every bind, so a recycled holder always carries the data of
        // the row it currently shows.
        cardBg.setOnClickListener(new LifuClickListener(this, price, loadUrl, isBuy, bean, index));
    }
}
