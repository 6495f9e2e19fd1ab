/*
 * Binds RespThemeList.Theme items from the themes list into theme cards for ThemeListFragment.
 * onCreateViewHolder inflates list_item_theme_home, caches its child views on a ThemeViewHolder
 * and sizes the card from the fragment's screenWidth, so that width must be set before the first
 * layout. onBindViewHolder fills the title, remark, icon and participant count, and attaches a
 * ThemeButtonClickListener with mode 0 to the content area and mode 1 to the join button.
 */
package app.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespThemeList;
import com.torlevo.five.util.ImageLoader;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

class ThemeAdapter extends RecyclerView.Adapter {
    final ThemeListFragment fragment;
    /**
     * A raw list read by index in onBindViewHolder; every element must be a RespThemeList.Theme or
     * the cast there fails.
     */
    ArrayList themes = new ArrayList();
    private final LayoutInflater inflater;


    public ThemeAdapter(ThemeListFragment fragment,FragmentActivity activity) {
        super();
        this.fragment=fragment;
        inflater = LayoutInflater.from(activity);
    }



    /**
     * 设置指定类型布局的View
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the parent's layout params
        // without adding the view to the parent.
        View view = inflater.inflate(R.layout.list_item_theme_home, parent, false);

        ThemeViewHolder holder = new ThemeViewHolder(view);
        holder.icon = (RoundImageView) view.findViewById(R.id.icon);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.remark = (TextView) view.findViewById(R.id.tv_remark);
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
        holder.joinButton = (Button) view.findViewById(R.id.submit);
        holder.countText= (TextView) view.findViewById(R.id.tvNum);
        holder.cardView= (CardView) view.findViewById(R.id.cardView);

        // The card is two thirds of the screen wide, and a height of -2 is WRAP_CONTENT; on a
        // 1080-pixel screen each card is 720 pixels wide.
        LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(fragment.screenWidth * 2 / 3, -2);
        holder.cardView.setLayoutParams(params);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder viewHolder = (ThemeViewHolder) holder;
        final RespThemeList.Theme item = (RespThemeList.Theme) themes.get(position);

        viewHolder.title.setText(item.getTitle());
        viewHolder.remark.setText(item.getRemark());

        String imgUrl = item.getIcon();

        // Without an icon URL the drawable is cleared, so a recycled holder does not keep the
        // previous item's image, and loading_img2 shows as the background.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.loadImageDefault(imgUrl, viewHolder.icon);
        } else {
            viewHolder.icon.setImageDrawable(null);
            viewHolder.icon.setBackgroundResource(R.drawable.loading_img2);
        }

        // fragment.getContext() must return a context while items are bound, because the
        // background color is resolved from it on every bind.
        viewHolder.contentLayout.setBackgroundColor(ContextCompat.getColor(fragment.getContext(),R.color.module2));
        // The listeners set below are rebuilt on each bind with the current item, so a recycled
        // holder acts on the item now at its position.
        viewHolder.countText.setText(item.getCount() + "人参与");

        //跳转到专题页面
        viewHolder.contentLayout.setOnClickListener(new ThemeButtonClickListener(this, item,0));

        //点击参与
        viewHolder.joinButton.setOnClickListener(new ThemeButtonClickListener(this, item,1));
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items.
        return themes != null ? themes.size() : 0;
    }
}
