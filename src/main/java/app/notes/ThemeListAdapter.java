/*
 * Feeds the theme list of ThemeListFragment. Each row shows a theme's title, remark, icon and
 * participant count, plus a slanted badge tinted with the theme colour for themes that need
 * points. Rows are recycled through a ThemeItemViews holder stored in the view tag. The adapter
 * only reads the themes list and never changes it.
 */
package app.notes;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import theme.ColorUtils;

import com.haozhang.lib.SlantedTextView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class ThemeListAdapter extends BaseAdapter {

	public final ThemeListFragment owner;
	public final ArrayList<RespThemeList.Theme> themes = new ArrayList<>();
	public final LayoutInflater inflater;

	public ThemeListAdapter(final ThemeListFragment themeListFragment, FragmentActivity fragmentActivity) {
		this.owner = themeListFragment;
		this.inflater = LayoutInflater.from(fragmentActivity);
	}


	@Override
	public int getCount() {
		if (themes != null) {
			return themes.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the Theme; callers that need the data must index
		// themes.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ThemeItemViews viewHolder;
		View view = convertView;
		// A new row is inflated and its views are looked up once, then kept in the tag. A recycled
		// row takes them back from the tag.
		if (view == null) {
			view = this.inflater.inflate(R.layout.list_item_theme, null);
			viewHolder = new ThemeItemViews();
			viewHolder.leftText = (view.findViewById(R.id.tv_title));
			viewHolder.rightText = (view.findViewById(R.id.tv_count));
			viewHolder.titleText = (view.findViewById(R.id.tv_remark));
			viewHolder.avatarImage = (view.findViewById(R.id.icon));
			viewHolder.slantedBadge = view.findViewById(R.id.tv_point);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ThemeItemViews) view.getTag();
		}
		RespThemeList.Theme theme = themes.get(i);
				viewHolder.leftText.setText(theme.getTitle());
				viewHolder.titleText.setText(theme.getRemark());
		String icon = theme.getIcon();
		// A null or empty icon clears the old drawable first, so a recycled row does not show the
		// previous theme's icon.
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.loadImageDefault(icon, viewHolder.avatarImage);
		}else {
			viewHolder.avatarImage.setImageDrawable(null);
			viewHolder.avatarImage.setBackgroundResource(R.drawable.loading_img2);
		}
		// isneedpoint 0 hides the badge. Any other value shows it and sets its background to the
		// theme primary colour from owner.hostActivity.
		if (theme.getIsneedpoint() == 0) {
			viewHolder.slantedBadge.setVisibility(View.GONE);
		} else {
			viewHolder.slantedBadge.setVisibility(View.VISIBLE);
			// tint the badge background with the theme colour and redraw it
			SlantedTextView badge = viewHolder.slantedBadge;
			int colorPrimary = ColorUtils.getThemeColor(owner.hostActivity, R.color.theme_color_primary);
			badge.setSlantedBackgroundColor(colorPrimary);
			badge.postInvalidate();
		}
		// The count gets a participants suffix; for example, 12 shows "12人参与".
		viewHolder.rightText.setText(theme.getCount()+"人参与");

		return view;
	}

}
