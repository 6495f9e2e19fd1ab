/*
 * Click handler for a grid item that opens the MagicDetail activity through the holder's fragment,
 * passing the clicked item under the "Lifu" extra.
 */
package dalroza;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.model.resp.RespLifuList;
import com.torlevo.five.ui.dalroza.MagicDetail;

// 点击灵符后打开详情页
public final class LifuClickListener implements View.OnClickListener {
    public final LifuViewHolder holder;
    public final RespLifuList.Lifu lifu;

    public LifuClickListener(LifuViewHolder holder, RespLifuList.Lifu lifu) {
        this.holder = holder;
        this.lifu = lifu;
    }

    @Override
    public final void onClick(final View view) {
        Intent intent = new Intent();
        intent.putExtra("Lifu", lifu);
        // Both the activity context and the launch come from the fragment reached through
        // holder.adapter.
        intent.setClass(holder.adapter.fragment.getActivity(), MagicDetail.class);
        holder.adapter.fragment.startActivity(intent);
    }
}
