/*
 * Feeds a horizontal avatar list from a list of Wishwall.Up entries, reusing each row's
 * WishImageHolder through the view tag and loading every head image from its path.
 */
package app.wish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class UpListAdapter extends BaseAdapter {
	public final ArrayList ups;
	public final ActivityXyqComment owner;
	public final ActivityXyqComment activity;

	public UpListAdapter(ActivityXyqComment owner, ActivityXyqComment activity, ArrayList ups) {
		super();
		this.owner = owner;
		this.activity = activity;
		this.ups = ups;
	}

	// At most 18 avatars are shown.
	@Override
	public int getCount() {
		if (this.ups != null) {
			// For example, 25 ups give 18 rows and a null list gives 0. Because the count never
			// exceeds ups.size(), getView can index ups directly.
			return this.ups.size() > 18 ? 18 : this.ups.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the Up entry, so callers cannot use getItem to
		// reach the data.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return ((long) position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		WishImageHolder holder;
		View view=null;
		// A recycled view already carries the holder stored by the inflate branch below, so
		// findViewById runs only once per row view.
		if(convertView != null) {
			holder = (WishImageHolder)convertView.getTag();
			view = convertView;
		}
		else {
			holder = new WishImageHolder();
			view = this.owner.layoutInflater.inflate(R.layout.list_item_horizontal, null);
			holder.image = ((ImageView)view.findViewById(R.id.img_list_item));
			view.setTag(holder);
		}
		final Wishwall.Up upbean = (Wishwall.Up) this.ups.get(position);
		ImageLoader.loadHeadImage(upbean.getHeadPath(), holder.image);
		// A new listener is set on every call, so a recycled row's click refers to the current
		// upbean and not to the entry it showed before.
		view.setOnClickListener(new UpUserClickListener(this, upbean));
		return view;
	}
}
