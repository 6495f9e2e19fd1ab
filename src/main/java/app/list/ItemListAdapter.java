/*
 * Backs one of two list screens, chosen by the constructor. Kind 0 lists items for an
 * ActivityZY_Mianxiang and shows a tick on the entry that matches that activity's current
 * selection. Kind 1 shows bitmaps for an ActivityAddNote, followed by one add-picture cell. The
 * two Object fields swap roles by kind, so every method casts them according to kind, and a
 * mismatched cast throws ClassCastException. Rows reuse recycled views through holders stored on
 * the view tag. Clicks go to listener objects built with the adapter, an index and a code.
 */
package app.list;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.Item;
import com.torlevo.five.ui.mianxiang.ActivityZY_Mianxiang;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.notes.ImageViews;
import app.notes.PicDeleteClickListener;
import app.ui2.MultiClickListener;

public final class ItemListAdapter extends BaseAdapter {
    /**
     * The value is fixed by whichever constructor ran. Every override branches on it, and any
     * value other than 0 takes the bitmap path.
     */
    public final int kind;
    // kind 0: the face-reading activity; kind 1: the list of picked bitmaps
    public Object hostOrBitmaps;

    // kind 0: the list of items; kind 1: the note activity
    public Object itemsOrHost;
    /**
     * In kind 0, getView casts this to ActivityZY_Mianxiang to look up drawables, so it must be
     * that activity.
     */
    public final BaseActivity mContext;
    public final LayoutInflater inflater;

    /**
     * The first argument supplies step and the selected parts that getView reads. The second is
     * the Context used for inflating views and looking up resources. Rows appear only after
     * setItems.
     */
    public ItemListAdapter(ActivityZY_Mianxiang context1, ActivityZY_Mianxiang context) {
        this.kind = 0;
        this.hostOrBitmaps = context1;
        this.itemsOrHost = new ArrayList();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The first argument supplies imageWidth and resources for getView. The bitmap list starts
     * empty, so the grid shows only the add cell until bitmaps are put into that list.
     */
    public ItemListAdapter(ActivityAddNote context1, ActivityAddNote context) {
        this.kind = 1;
        this.itemsOrHost = context1;
        this.hostOrBitmaps = new ArrayList();
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored by reference, and notifyDataSetChanged makes the view query getCount and
     * getView again. It writes itemsOrHost, so it is meant for kind 0; in kind 1 it would replace
     * the host activity that getView casts.
     */
    public void setItems(List items) {
        this.itemsOrHost = items;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:

                // A null list, as left by setItems(null), counts as zero rows.
                return itemsOrHost != null ? ((List<Item>) this.itemsOrHost).size() : 0;
            default:
                // The extra cell is the add button: 3 bitmaps give 4 cells, and an empty list
                // still gives 1.
                return ((List<Bitmap>) this.hostOrBitmaps).size() + 1;

        }
    }

    @Override
    public final Object getItem(int position) {
        switch (this.kind) {
            case 0:

                break;
            default:

        }
        // Both kinds return the position itself, not a data object; the switch has no effect on
        // the result.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        switch (this.kind) {
            case 0:

                break;
            default:

        }
        // Ids equal positions, so a row's id changes whenever the list above it changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, final ViewGroup parent) {
        switch (this.kind) {
            case 0:

                final ItemViewHolder holder;

                // A null view means there is no recycled row, so the row is inflated and its child
                // views are cached in a holder on the tag.
                if (view == null) {
                    view = this.inflater.inflate(R.layout.list_item_mianxiang2, null);

                    holder = new ItemViewHolder();
                    holder.thumbnail = (ImageView) view.findViewById(R.id.img_item);
                    holder.title = (TextView) view.findViewById(R.id.tv_name);
                    holder.selectIcon = (ImageView) view.findViewById(R.id.img_select);
                    view.setTag(holder);
                } else { // 如果不等于空，则表示可以复用
                    holder = (ItemViewHolder) view.getTag();
                }

                // 获取当前数据对象
                Item item = ((List<Item>) this.itemsOrHost).get(position);
                ActivityZY_Mianxiang activityZYMianxiang = (ActivityZY_Mianxiang) mContext;
                // The drawable is resolved by name, so an item image value of 3 looks up mx_3.
                // getIdentifier returns 0 when no such drawable exists, and
                // setBackgroundResource(0) then clears the background.
                int imgId = activityZYMianxiang.getResources().getIdentifier("mx_" + item.getImg(),
                        "drawable", activityZYMianxiang.getPackageName());
                holder.thumbnail.setBackgroundResource(imgId);
                holder.title.setText(item.getName());


                // step picks which selection is compared: 1 face, 2 eyebrow, 3 eye, 4 nose, 5
                // mouth. Matching is by name, so every item sharing the selected name gets the
                // tick. Any other step leaves the icon's visibility as the recycled row had it.
                switch (((ActivityZY_Mianxiang) this.hostOrBitmaps).step) {
                    case 1:
                        if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedFace != null) {
                            if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedFace.getName().equals(item.getName())) {
                                holder.selectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.selectIcon.setVisibility(View.GONE);
                        }

                        break;
                    case 2:
                        if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedEyebrow != null) {
                            if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedEyebrow.getName().equals(item.getName())) {
                                holder.selectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.selectIcon.setVisibility(View.GONE);
                        }

                        break;
                    case 3:
                        if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedEye != null) {
                            if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedEye.getName().equals(item.getName())) {
                                holder.selectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.selectIcon.setVisibility(View.GONE);
                        }

                        break;
                    case 4:
                        if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedNose != null) {
                            if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedNose.getName().equals(item.getName())) {
                                holder.selectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.selectIcon.setVisibility(View.GONE);
                        }

                        break;
                    case 5:
                        if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedMouth != null) {
                            if (((ActivityZY_Mianxiang) this.hostOrBitmaps).selectedMouth.getName().equals(item.getName())) {
                                holder.selectIcon.setVisibility(View.VISIBLE);
                            } else {
                                holder.selectIcon.setVisibility(View.GONE);
                            }
                        } else {
                            holder.selectIcon.setVisibility(View.GONE);
                        }

                        break;
                }

                // A new listener is attached on every bind, so a recycled row never fires for the
                // item it showed before.
                view.setOnClickListener(new DispatchClickListener(this,
                        item, position, 2));
                break;
            default:

                final ImageViews imageHolder;

                if (view == null) {
                    view = this.inflater.inflate(R.layout.list_item_img, null);
                    imageHolder = new ImageViews();
                    imageHolder.leftImage = (ImageView) view.findViewById(R.id.img);
                    imageHolder.rightImage = (ImageView) view.findViewById(R.id.delete);
                    view.setTag(imageHolder);
                } else {
                    imageHolder = (ImageViews) view.getTag();
                }

                // Each cell is a square imageWidth on a side, set on every bind.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((ActivityAddNote) this.itemsOrHost).imageWidth, ((ActivityAddNote) this.itemsOrHost).imageWidth);
                imageHolder.leftImage.setLayoutParams(params);
                // Positions below the bitmap count are pictures with a delete badge; the one
                // position past the end is the add cell.
                if (position < ((List<Bitmap>) this.hostOrBitmaps).size()) {
                    imageHolder.leftImage.setBackgroundResource(R.drawable.touming);
                    // The bitmap is rescaled on every bind, including each time a row scrolls back
                    // into view.
                    imageHolder.leftImage.setImageBitmap(BitmapHelper.scaleToWidth(((List<Bitmap>) this.hostOrBitmaps).get(position), ((ActivityAddNote) this.itemsOrHost).imageWidth));
                    // The same listener type and position serve both the picture and the badge;
                    // the last argument tells them apart, 0 for the picture and 1 for the badge.
                    imageHolder.leftImage.setOnClickListener(new PicDeleteClickListener(this,
                            position, 0));
                    imageHolder.rightImage.setVisibility(View.VISIBLE);
                    imageHolder.rightImage.setOnClickListener(new PicDeleteClickListener(this,
                            position, 1));
                } else {
                    // Resets both the image and the background so a recycled picture row does not
                    // keep its bitmap, and hides the badge, which such a row would otherwise still
                    // show.
                    imageHolder.leftImage.setImageBitmap(BitmapFactory.decodeResource(((ActivityAddNote) this.itemsOrHost).getResources(), R.drawable.touming));
                    imageHolder.leftImage.setBackgroundResource(R.drawable.img_addpic);
                    imageHolder.rightImage.setVisibility(View.GONE);
                    imageHolder.leftImage.setOnClickListener(new MultiClickListener(18,
                            this));
                }
                break;

        }
        return view;
    }
}
