/*
 * Grid cell that inflates the home test item layout. On bind, it shows the title of the AdMsg at
 * its position over a fixed module colour background.
 */
package test;

import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;

public final class TestTitleHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TestAdapter parentAdapter;
    public TestTitleHolder(TestAdapter adapter) {
        super(adapter, R.layout.list_item_hometest);
        this.parentAdapter = adapter;
        this.titleView = (TextView) this.itemView.findViewById(R.id.tvTitle);
    }

    @Override
    public final void bind(int position) {
        BaseListAdapter adapter = this.parentAdapter;
        // Items must be RespAd.AdMsg, as TestListFragment supplies them, or the cast fails.
        RespAd.AdMsg ad = (RespAd.AdMsg) adapter.items.get(position);
        this.titleView.setText("" + ad.getTitle());
        this.titleView.setBackgroundColor(ContextCompat.getColor(adapter.context, R.color.module3));
    }
}
