/*
 * Caches the view references of one list_item_wish row so WishAdapter can rebind recycled rows
 * without repeated lookups. UpResponseCallback also reaches loveView, xymsgView and upListView
 * through it to update the row after a successful vote.
 */
package app.ad;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.text.TweetTextView;

import net.csdn.roundview.RoundImageView;

public final class WishViewHolder {
    public TweetTextView contentView;
    public TextView authorView;
    public TextView areaView;
    public TextView levelView;
    public TextView timeView;
    public TextView loveView;
    public RoundImageView picImage;
    public ImageView headImage;
    public TextView xymsgView;
    public RelativeLayout convertView;
    public HorizontalListView upListView;
    public ImageView smallPicView;
	public ImageView bigPicView;
	public LinearLayout typeLayout;

}
