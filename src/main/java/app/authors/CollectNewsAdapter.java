/*
 * Binds collected articles to list rows in either a large or a small layout and reuses row views
 * through a CollectNewsViewHolder tag. It borrows the inflater and both layout-parameter sets from
 * CollectNewsFragment, so the fragment's onCreate and onCreateView must have run before the first
 * row is drawn. Every bind attaches a fresh CollectNewsClickListener that carries that row's
 * article.
 */
package app.authors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsCollect;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

public final class CollectNewsAdapter extends BaseAdapter {

    /**
     * Not final, because CollectNewsCallback substitutes the response list when this field is
     * null. Elements must be RespNewsCollect.CollectNews for the cast in getView.
     */
    public ArrayList dataList = new ArrayList();
    public final CollectNewsFragment fragment;

    public CollectNewsAdapter(CollectNewsFragment fragment) {
        super();
        this.fragment = fragment;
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
        CollectNewsViewHolder holder;
        if (convertView == null) {
            // Uses the inflater that the fragment captured in onCreateView.
            view = fragment.inflater4.inflate(R.layout.list_home_news, null);
            holder = new CollectNewsViewHolder();
            holder.smallOpenCount = (TextView) view.findViewById(R.id.openc);
            holder.bigOpenCount = (TextView) view.findViewById(R.id.openc_big);
            holder.bigTitle = (TextView) view.findViewById(R.id.title_big);
            holder.smallTitle = (TextView) view.findViewById(R.id.title);
            holder.bigPic = (ImageView) view.findViewById(R.id.pic_big);
            holder.smallPic = (ImageView) view.findViewById(R.id.pic);
            holder.bigLayout = (RelativeLayout) view.findViewById(R.id.rl_big);
            holder.smallLayout = (RelativeLayout) view.findViewById(R.id.rl_small);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CollectNewsViewHolder) convertView.getTag();
        }
        RespNewsCollect.CollectNews news = (RespNewsCollect.CollectNews) dataList.get(position);
        // A row uses the large layout when isbig is 1 or type is 1. For example, isbig 0 with type
        // 1 still gets the full-width picture, while both 0 gives the small one. Both layouts
        // exist in every row and one is hidden with GONE, so a recycled row can switch style.
        if (news.getIsbig() == 1 || news.getType() == 1) {
            holder.bigLayout.setLayoutParams(fragment.bigLayoutParams);
            holder.bigLayout.setVisibility(View.VISIBLE);
            holder.smallLayout.setVisibility(View.GONE);
            holder.bigTitle.setText(news.getTitle());
            // The large layout shows the bare count, while the small one appends 人.
            holder.bigOpenCount.setText("" + news.getOpenCount());
            ImageLoader.loadImageDefault(news.getIcon(), holder.bigPic);
        } else {
            holder.smallPic.setLayoutParams(fragment.smallLayoutParams);
            holder.bigLayout.setVisibility(View.GONE);
            holder.smallLayout.setVisibility(View.VISIBLE);
            holder.smallTitle.setText(news.getTitle());
            holder.smallOpenCount.setText(news.getOpenCount() + "人");
            ImageLoader.loadImageDefault(news.getIcon(), holder.smallPic);
        }
        // A new listener on each bind ties the click to the article now shown, so a recycled row
        // never opens its previous article.
        view.setOnClickListener(new CollectNewsClickListener(this, news));

        return view;
    }

}
