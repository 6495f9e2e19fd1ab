/*
 * Binds a user's wishes to list rows, caching a WishViewHolder in each row's tag. The wishes are
 * held in items, which WishListCallback fills. getView fills text, images and the up list from the
 * bean, and sizes pictures from the activity's screen and item dimensions. It then attaches fresh
 * click listeners that carry this adapter, the bean and the holder. Through them the vote and
 * comment flows reach the activity's currentUid and update the row they came from.
 */
package app.ad;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clicks.ImageClickListener;
import app.text.ImageSpanHelper;
import app.wish.WishPopupUpAdapter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyq;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.text.TweetTextView;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

public final class WishAdapter extends BaseAdapter {

    /**
     * items is final and is changed in place by WishListCallback, which then calls
     * notifyDataSetChanged.
     */
    public final ArrayList<Wishwall.WishBean> items = new ArrayList<>();
    public final ActivityUserXyq activity;
    public final LayoutInflater inflater;

    /**
     * activity supplies sizes, keyword and currentUid to the rows, while context is used only to
     * get the LayoutInflater.
     */
    public WishAdapter(ActivityUserXyq activity,  ActivityUserXyq context) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override public final int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override public final Object getItem(int position) {
        return position;
    }

    @Override public final long getItemId(int position) {
        return position;
    }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        WishViewHolder holder = null;
        // A recycled row reuses the holder from its tag. So each view state set below is set in
        // both branches of its condition, otherwise values from an earlier bean would remain.
        if (convertView == null) {
            // Because the parent passed is null, the inflater does not apply the root layout
            // params from the XML.
            convertView = inflater.inflate(R.layout.list_item_wish, null);
            holder = new WishViewHolder();
            holder.contentView = (TweetTextView) convertView.findViewById(R.id.tv_content);
            holder.authorView = (TextView) convertView.findViewById(R.id.tv_author);
            holder.levelView = (TextView) convertView.findViewById(R.id.tv_level);
            LinearLayout loveLayout = (LinearLayout) convertView.findViewById(R.id.llLove);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.loveView = (TextView) convertView.findViewById(R.id.tv_love);
            holder.headImage=(ImageView) convertView
                    .findViewById(R.id.img_head);
            holder.xymsgView=(TextView) convertView.findViewById(R.id.tv_xymsg);
            holder.picImage = (RoundImageView) convertView
                    .findViewById(R.id.img);
            holder.areaView=(TextView) convertView
                    .findViewById(R.id.tv_area);
            holder.upListView=(HorizontalListView)convertView
                    .findViewById(R.id.horizon_listview);
            holder.convertView = (RelativeLayout) convertView
                    .findViewById(R.id.ll_convertView);
            holder.smallPicView=(ImageView) convertView
                    .findViewById(R.id.img_type_smallpic);
            holder.bigPicView=(ImageView)convertView
                    .findViewById(R.id.img_type_bigpic);
            holder.typeLayout =(LinearLayout)convertView
            		.findViewById(R.id.ll_type);
            convertView.setTag(holder);
        } else {
            holder = (WishViewHolder) convertView.getTag();
        }
        Wishwall.WishBean bean=items.get(position);

        // The area falls back to a placeholder text when it is null, empty or the literal string
        // "null".
        if(bean.getArea() != null && !bean.getArea().equals("")&& !bean.getArea().equals("null")) {
            holder.areaView.setText(""+bean.getArea());
        }else {
            holder.areaView.setText("隐藏到月球");
        }
        // The level is shown for points and goldCoin summed, so 120 points and 30 coins show the
        // level for 150.
        int goldCoin=bean.getPoints()+bean.getGoldCoin();
        AppUtils.showLevel(goldCoin,holder.levelView);
        String message = bean.getContent();
        // Line breaks become <br/> so that fromHtml keeps them. The span's text is then set, and
        // ImageSpanHelper applies image spans to the view.
        message=message.replace("\n", "<br/>").replace("\r\n", "<br/>");
        Spanned span = AppUtils.fromHtml(message);
        holder.contentView.linkClickEnabled = true;
        holder.contentView.setText("" + span);
        ImageSpanHelper.applyImageSpans(holder.contentView, span);
        holder.authorView.setText(bean.getNickName());
        String headPath=bean.getHeadPath();
        String path = bean.getPath();
        // With no head path, the drawable is cleared and the default head is set as the
        // background, so a recycled row does not keep the previous author's picture.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath,holder.headImage);
        } else {
            holder.headImage.setImageDrawable(null);
            holder.headImage.setBackgroundResource(R.drawable.default_head_head);
        }
        if (!TextUtils.isEmpty(path)) {
            holder.picImage.setVisibility(View.VISIBLE);

            // The picture is a square one third of the screen width on each side, for example 360
            // by 360 on a 1080-pixel-wide screen.
            holder.picImage.setLayoutParams(new LinearLayout.LayoutParams(
                    activity.screenWidth / 3, activity.screenWidth / 3));

            ImageLoader.loadImageDefault(path,holder.picImage);

        } else {
            holder.picImage.setVisibility(View.GONE);
        }

        String type_smallpic=bean.getType_smallpic();
        if (type_smallpic != null && !type_smallpic.equals("")) {

            holder.smallPicView.setVisibility(View.VISIBLE);
            holder.smallPicView.setLayoutParams(new LinearLayout.LayoutParams(activity.itemWidth, activity.itemHeight));
            ImageLoader.loadImageDefault(type_smallpic,holder.smallPicView);

        } else {
            holder.smallPicView.setVisibility(View.GONE);
        }

        String type_bigpic=bean.getType_bigpic();
        // typeLayout follows only the big picture, shown and hidden with it and independent of the
        // small picture.
        if (type_bigpic != null && !type_bigpic.equals("")) {
            holder.bigPicView.setVisibility(View.VISIBLE);
            holder.bigPicView.setLayoutParams(new LinearLayout.LayoutParams(activity.imageWidth, activity.imageHeight));
            ImageLoader.loadImageDefault(type_bigpic,holder.bigPicView);
            holder.typeLayout.setVisibility(View.VISIBLE);
            
        } else {
            holder.bigPicView.setVisibility(View.GONE);
            holder.typeLayout.setVisibility(View.GONE);
        }

        final int upCount = bean.getUpNum(); // 赞的人数
        holder.timeView.setText(AppUtils.formatTime(
                activity.keyword, bean.getOperateTime()));
        // With no ups the message text shows, and the up list becomes INVISIBLE so it keeps its
        // space. UpResponseCallback swaps these two views after a successful vote.
        if (bean.getUpList() != null && bean.getUpList().size() > 0) {
            holder.xymsgView.setVisibility(View.GONE);
            holder.upListView.setVisibility(View.VISIBLE);
            WishPopupUpAdapter popupadapter = new WishPopupUpAdapter(
                    upCount, activity, bean.getUpList());
            holder.upListView.setAdapter(popupadapter);
        }else {
            holder.xymsgView.setVisibility(View.VISIBLE);
            holder.upListView.setVisibility(View.INVISIBLE);
        }

        // The button reads as blessed when isUp is "1", or when isUp has another non-empty value
        // and isMyUp is set. An empty or null isUp always shows the unblessed state.
        if (!TextUtils.isEmpty(bean.getIsUp())) {

            if (bean.getIsUp().equals("1")) {
                holder.loveView.setText("已祝福");
                holder.loveView.setBackgroundResource(R.drawable.shapeloves);

            } else {

                if (bean.isMyUp()) {
                    holder.loveView.setText("已祝福");
                    holder.loveView.setBackgroundResource(R.drawable.shapeloves);
                } else {
                    holder.loveView.setText("送祝福");
                    holder.loveView.setBackgroundResource(R.drawable.shapelove);
                }
            }

        } else {
            holder.loveView.setText("送祝福");
            holder.loveView.setBackgroundResource(R.drawable.shapelove);

        }
        // New listeners are created on each bind, so they hold the current bean and holder rather
        // than those of a recycled row.
        holder.loveView.setOnClickListener(new UpClickListener(this,bean,holder,upCount));

        holder.convertView.setOnClickListener(new CommentClickListener(this,bean));

        holder.headImage.setOnClickListener(new AvatarClickListener(this,bean));

        // ImageClickListener receives the path even when it is empty, although the picture is
        // hidden in that case.
        holder.picImage.setOnClickListener(new ImageClickListener(this, path, 1));
        return convertView;
    }

}
