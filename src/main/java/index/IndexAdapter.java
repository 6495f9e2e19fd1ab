package index;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;

import com.torlevo.five.R;
import com.torlevo.five.model.TianQiBeanSeven;

/**
 * The life-index grid of the seven-day weather page: one cell per index of the day, showing its
 * level (e.g. "适宜") over its title (e.g. "运动指数").
 */
public final class IndexAdapter extends BaseListAdapter {

    public IndexAdapter(Context context) {
        super(context);
    }

    /** Replaces the indexes shown with the day's list. */
    public final void setData(List<TianQiBeanSeven.DataBean.IndexBean> indexes) {
        setItems(indexes);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IndexHolder(this);
    }

    /** One cell: level above, title below. */
    public static final class IndexHolder extends BaseViewHolder {
        public final TextView levelText;
        public final TextView titleText;

        public IndexHolder(IndexAdapter adapter) {
            super(adapter, R.layout.caiyun_item_living_index_simple);
            levelText = (TextView) itemView.findViewById(R.id.tv_details);
            titleText = (TextView) itemView.findViewById(R.id.tv_nameAndValue);
        }

        @Override
        public void bind(int position) {
            TianQiBeanSeven.DataBean.IndexBean index = (TianQiBeanSeven.DataBean.IndexBean) adapter.items.get(position);
            levelText.setText(index.getLevel());
            titleText.setText(index.getTitle());
        }
    }
}
