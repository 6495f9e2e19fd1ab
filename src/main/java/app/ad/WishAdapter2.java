/*
 * Turns a list of wish posts into rows for the ActivityUserXyqByAnswer screen. getView recycles
 * each row through a WishViewHolder2 kept in the view tag, then binds one Wishwall.WishBean from
 * items into it: area, level, HTML content with image spans, avatar, optional photo and type
 * images, time, the row of blessing users and the blessing button state. Image sizes and the time
 * keyword come from the activity's public fields. Each bind sets new click listeners, so a
 * recycled row never acts on the wish it showed before.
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

import app.clicks.ClickRouter;
import app.text.ImageSpanHelper;
import app.wish.WishPopupUpAdapter;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.Wishwall;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyqByAnswer;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.text.TweetTextView;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

public final class WishAdapter2 extends BaseAdapter {
    /**
     * The host screen; it supplies the screen width, the item and image sizes, the time keyword
     * and the context for activities started from row clicks.
     */
    public final ActivityUserXyqByAnswer activity;
    public final LayoutInflater inflater;
    /**
     * A raw list that getView casts entry by entry to Wishwall.WishBean, so any other element type
     * fails there.
     */
    public final ArrayList items;

    public WishAdapter2(ActivityUserXyqByAnswer context, ActivityUserXyqByAnswer activityUserXyqByAnswer) {
        this.items = new ArrayList();
        this.activity = context;
        this.inflater = LayoutInflater.from(activityUserXyqByAnswer);
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position, not the wish, so code that needs the bean must read items itself.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        final WishViewHolder2 wishViewHolder;
        if (view == null) {
            // A null convertView means there is no row to recycle, so a new row is inflated and
            // its views are looked up once into the holder.
            view = this.inflater.inflate(R.layout.list_item_wish, null);
            wishViewHolder = new WishViewHolder2();
            wishViewHolder.content = (TweetTextView) view.findViewById(R.id.tv_content);
            wishViewHolder.author = (TextView) view.findViewById(R.id.tv_author);
            wishViewHolder.level = (TextView) view.findViewById(R.id.tv_level);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.llLove);
            wishViewHolder.time = (TextView) view.findViewById(R.id.tv_time);
            wishViewHolder.love = (TextView) view.findViewById(R.id.tv_love);
            wishViewHolder.headImage = (ImageView) view.findViewById(R.id.img_head);
            wishViewHolder.xyMessage = (TextView) view.findViewById(R.id.tv_xymsg);
            wishViewHolder.photo = (RoundImageView) view.findViewById(R.id.img);
            wishViewHolder.area = (TextView) view.findViewById(R.id.tv_area);
            wishViewHolder.horizontalList = (HorizontalListView) view.findViewById(R.id.horizon_listview);
            wishViewHolder.container = (RelativeLayout) view.findViewById(R.id.ll_convertView);
            wishViewHolder.smallPic = (ImageView) view.findViewById(R.id.img_type_smallpic);
            wishViewHolder.bigPic = (ImageView) view.findViewById(R.id.img_type_bigpic);
            wishViewHolder.typeLayout = (LinearLayout) view.findViewById(R.id.ll_type);
            view.setTag(wishViewHolder);
        } else {
            wishViewHolder = (WishViewHolder2) view.getTag();
        }
        final Wishwall.WishBean wishBean = (Wishwall.WishBean) this.items.get(i);
        // A missing area, an empty area or the literal text "null" all show the same placeholder
        // text.
        if (wishBean.getArea() == null || wishBean.getArea().equals("") || wishBean.getArea().equals("null")) {
            wishViewHolder.area.setText("隐藏到月球");
        } else {
            wishViewHolder.area.setText("" + wishBean.getArea());
        }
        // The level comes from points plus gold coin, so 80 and 20 pass 100 to setLevel.
        int intValue = wishBean.getPoints() + wishBean.getGoldCoin();
        TextView textView = wishViewHolder.level;
        AppUtils.setLevel(intValue, textView);
        // Line breaks become <br/> so fromHtml keeps them; the result is set as plain text and
        // ImageSpanHelper then reapplies image spans from the spanned form.
        Spanned A = AppUtils.fromHtml(wishBean.getContent().replace("\n", "<br/>").replace("\r\n", "<br/>"));
        wishViewHolder.content.linkClickEnabled = true;
        wishViewHolder.content.setText("" + A);
        ImageSpanHelper.applyImageSpans(wishViewHolder.content, A);
        wishViewHolder.author.setText(wishBean.getNickName());
        String headPath = wishBean.getHeadPath();
        String path = wishBean.getPath();
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, wishViewHolder.headImage);
        } else {
            // The drawable is cleared first so a recycled row does not keep the previous author's
            // avatar over the default background.
            wishViewHolder.headImage.setImageDrawable(null);
            wishViewHolder.headImage.setBackgroundResource(R.drawable.default_head_head);
        }
        if (TextUtils.isEmpty(path)) {
            // A wish without a photo takes no space.
            wishViewHolder.photo.setVisibility(View.GONE);
        } else {
            wishViewHolder.photo.setVisibility(View.VISIBLE);
            // The photo is a square a third of the screen wide, so a width of 1080 px gives 360 x
            // 360.
            int i2 = this.activity.screenWidth / 3;
            wishViewHolder.photo.setLayoutParams(new LinearLayout.LayoutParams(i2, i2));
            ImageLoader.loadImageDefault(path, wishViewHolder.photo);
        }
        String typeSmallpic = wishBean.getType_smallpic();
        if (typeSmallpic == null || typeSmallpic.equals("")) {
            wishViewHolder.smallPic.setVisibility(View.GONE);
        } else {
            wishViewHolder.smallPic.setVisibility(View.VISIBLE);
            wishViewHolder.smallPic.setLayoutParams(new LinearLayout.LayoutParams(this.activity.itemWidth, this.activity.itemHeight));
            ImageLoader.loadImageDefault(typeSmallpic, wishViewHolder.smallPic);
        }
        String type_bigpic = wishBean.getType_bigpic();
        if (type_bigpic == null || type_bigpic.equals("")) {
            wishViewHolder.bigPic.setVisibility(View.GONE);
            // Without a big type picture the whole type section is hidden, not only the image.
            wishViewHolder.typeLayout.setVisibility(View.GONE);
        } else {
            wishViewHolder.bigPic.setVisibility(View.VISIBLE);
            wishViewHolder.bigPic.setLayoutParams(new LinearLayout.LayoutParams(this.activity.imageWidth, this.activity.imageHeight));
            ImageLoader.loadImageDefault(type_bigpic, wishViewHolder.bigPic);
            wishViewHolder.typeLayout.setVisibility(View.VISIBLE);
        }
        final int upNum = wishBean.getUpNum();
        wishViewHolder.time.setText(AppUtils.formatTime(this.activity.keyword, wishBean.getOperateTime()));
        // With no blessing users the message text shows and the list turns INVISIBLE, so it keeps
        // its space instead of collapsing the row.
        if (wishBean.getUpList() == null || wishBean.getUpList().size() <= 0) {
            wishViewHolder.xyMessage.setVisibility(View.VISIBLE);
            wishViewHolder.horizontalList.setVisibility(View.INVISIBLE);
        } else {
            wishViewHolder.xyMessage.setVisibility(View.GONE);
            wishViewHolder.horizontalList.setVisibility(View.VISIBLE);
            wishViewHolder.horizontalList.setAdapter(new WishPopupUpAdapter(upNum, this.activity, wishBean.getUpList()));
        }
        // An empty isUp shows "送祝福"; "1" or a true isMyUp shows the blessed text and style; any
        // other value falls back to the unblessed state.
        if (TextUtils.isEmpty(wishBean.getIsUp())) {
            wishViewHolder.love.setText("送祝福");
            wishViewHolder.love.setBackgroundResource(R.drawable.shapelove);
        } else if (wishBean.getIsUp().equals("1")) {
            wishViewHolder.love.setText("已祝福");
            wishViewHolder.love.setBackgroundResource(R.drawable.shapeloves);
        } else if (wishBean.isMyUp()) {
            wishViewHolder.love.setText("已祝福");
            wishViewHolder.love.setBackgroundResource(R.drawable.shapeloves);
        } else {
            wishViewHolder.love.setText("送祝福");
            wishViewHolder.love.setBackgroundResource(R.drawable.shapelove);
        }
        // upNum is captured now, so the listener works with the count as it stood when this row
        // was bound.
        wishViewHolder.love.setOnClickListener(new AnswerUpClickListener(this, wishBean, wishViewHolder, upNum));
        wishViewHolder.container.setOnClickListener(new AnswerCommentClickListener(this, wishBean));
        wishViewHolder.headImage.setOnClickListener(new WishClickListener(this, wishBean));
        wishViewHolder.photo.setOnClickListener(new ClickRouter(this, path, 2));
        return view;
    }
}
