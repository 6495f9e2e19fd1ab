/*
 * Binds a list of author entries to ListView rows and reuses each row's child views through an
 * AuthorViewHolder stored as the row's tag. Callers fill dataList: AuthorListCallback appends
 * RespAuthorList.Author objects and then calls notifyDataSetChanged. getView casts each element
 * back to that type. Each row shows the author's name, remark and type, a head image, and a star
 * drawable chosen from the author's level.
 */
package app.authors;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAuthorList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class AuthorAdapter extends BaseAdapter {

    /**
     * A raw list filled from outside. Every element must be a RespAuthorList.Author, or the cast
     * in getView throws ClassCastException. The field is final, so callers clear it and add to it
     * rather than replace it.
     */
    public final ArrayList dataList = new ArrayList();
    public final LayoutInflater inflater;

    public AuthorAdapter(AuthorListFragment fragment, FragmentActivity activity) {
        super();
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        if (dataList != null)
            return dataList.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the author stored at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AuthorViewHolder holder;
        // A null convertView means there is no recycled row to reuse. A new row is inflated and
        // its child views are cached in a holder, so later reuse of the row skips the findViewById
        // lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_author, null);
            holder = new AuthorViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_title);
            holder.typeView = (TextView) view.findViewById(R.id.tv_type);
            holder.remarkView = (TextView) view.findViewById(R.id.tv_remark);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.starView = (ImageView) view.findViewById(R.id.img_star);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (AuthorViewHolder) convertView.getTag();
        }
        RespAuthorList.Author author = (RespAuthorList.Author) dataList.get(position);
        holder.titleView.setText(author.getName());
        holder.remarkView.setText(author.getRemark());
        // Concatenating with an empty string turns the type value into a String before it reaches
        // setText.
        holder.typeView.setText("" + author.getType());
        String headPath = author.getHeadPath();
        // Without a head path, the recycled icon is cleared and a placeholder background is set.
        // This keeps a reused row from showing the previous author's image.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadImageDefault(headPath, holder.iconView);
        } else {
            holder.iconView.setImageDrawable(null);
            holder.iconView.setBackgroundResource(R.drawable.loading_img2);
        }
        // Levels 0 to 5 each select a star drawable. Any other level leaves starView's background
        // unchanged, so on a recycled row it keeps the star set for the row's previous author.
        switch (author.getLevel()) {
            case 0:
                holder.starView.setBackgroundResource(R.drawable.star_zero_l);
                break;
            case 1:
                holder.starView.setBackgroundResource(R.drawable.star_one_l);
                break;
            case 2:
                holder.starView.setBackgroundResource(R.drawable.star_two_l);
                break;
            case 3:
                holder.starView.setBackgroundResource(R.drawable.star_three_l);
                break;
            case 4:
                holder.starView.setBackgroundResource(R.drawable.star_four_l);
                break;
            case 5:
                holder.starView.setBackgroundResource(R.drawable.star_five_l);
                break;
            default:
                break;
        }
        return view;
    }

}
