/*
 * Backs the category grid in ZeriFragment, binding each RespAd.AdMsg to a cell with a title, an
 * optional icon loaded from a network URL and a click handler. The list starts empty and is
 * replaced as a whole by ZeriFragment.loadCategories, which then calls notifyDataSetChanged.
 */
package almanac;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;

import app.ad.ClickHandler;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
	public ArrayList items;
	public final LayoutInflater inflater;
	public final ZeriFragment fragment;

	public CategoryAdapter(ZeriFragment fragment, FragmentActivity context) {
		super();
		this.fragment = fragment;
		this.items = new ArrayList();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getItemCount() {
		// A null or empty list reports zero cells, so the grid stays blank until categories are
		// loaded.
		if (this.items == null || this.items.size() <= 0) {
			return 0;
		} else {
			return this.items.size();
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ZodiacViewHolder2 viewHolder = (ZodiacViewHolder2) holder;
		final RespAd.AdMsg item = (RespAd.AdMsg) this.items.get(position);
		viewHolder.title.setText(item.getTitle());

		String pic_url = item.getPicUrl();

		// The icon is shown only for a non-empty network URL; otherwise it is set to GONE, which
		// also clears an icon left in a recycled holder by an earlier binding.
		if (!TextUtils.isEmpty(pic_url) && AppUtils.isNetworkUrl(pic_url)) {
			viewHolder.icon.setVisibility(View.VISIBLE);
			ImageLoader.load(pic_url, viewHolder.icon);
		} else {
			viewHolder.icon.setVisibility(View.GONE);
		}

		// Each bind creates a new handler for the item, passing this adapter and the value 3.
		viewHolder.container.setOnClickListener(new ClickHandler(this, item, 3));

	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = this.inflater.inflate(R.layout.list_item_wnl_zeri, parent, false);

		// The holder's view fields are filled after construction, so onBindViewHolder relies on
		// all three being found in list_item_wnl_zeri.
		ZodiacViewHolder2 vhItem = new ZodiacViewHolder2(v);
		vhItem.icon = v.findViewById(R.id.pic);
		vhItem.title = v.findViewById(R.id.title);
		vhItem.container = v.findViewById(R.id.ll_content);

		return vhItem;
	}


}
