/*
 * Binds an author's articles to list rows and reuses their views through a ZjNewsViewHolder tag.
 * ZjNewsCallback fills dataList with RespZjNewsList.ZJNews items. Each bind sizes the picture from
 * the fragment's screenWidth and attaches a ZjNewsClickListener for that row's article.
 */
package app.authors;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespZjNewsList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class ZjNewsAdapter extends BaseAdapter {

    /**
     * Elements must be RespZjNewsList.ZJNews for the cast in getView.
     */
    public final ArrayList dataList = new ArrayList();
    public final LayoutInflater inflater;
    public final AuthorNewsFragment fragment;

    public ZjNewsAdapter(AuthorNewsFragment fragment, FragmentActivity activity) {
        super();
        this.fragment = fragment;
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
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ZjNewsViewHolder holder;
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_item_zjnews, null);
            holder = new ZjNewsViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.openCountView = (TextView) view.findViewById(R.id.openc);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.introductionView = (TextView) view.findViewById(R.id.introduction);
            holder.picView = (ImageView) view.findViewById(R.id.pic);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ZjNewsViewHolder) convertView.getTag();
        }
        RespZjNewsList.ZJNews news = (RespZjNewsList.ZJNews)dataList.get(position);
        // Each text value is concatenated with an empty string, so a null shows as the text null.
        holder.titleView.setText("" + news.getTitle());
        holder.openCountView.setText(news.getOpenCount() + "人");
        holder.timeView.setText("" + news.getOperateTime());
        holder.introductionView.setText("" + news.getIntroduction());
        String pic = news.getIcon();
        // New LayoutParams are set on every bind: the full screen width by half of it, for example
        // 1080 by 540. They replace whatever the layout file declared.
        holder.picView.setLayoutParams(new RelativeLayout.LayoutParams(fragment.screenWidth, fragment.screenWidth/2));
        // An empty or null icon clears the recycled image and shows a placeholder background, so a
        // reused row never keeps the previous picture.
        if (!TextUtils.isEmpty(pic)) {
            ImageLoader.loadImageDefault(pic, holder.picView);
        } else {
            holder.picView.setImageDrawable(null);
            holder.picView.setBackgroundResource(R.drawable.loading_img2);
        }
        // A new listener on each bind ties the tap to the article this row currently shows.
        view.setOnClickListener(new ZjNewsClickListener(this, news));

        return view;
    }

}
