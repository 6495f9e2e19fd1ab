/*
 * Caches one wish row's views so that WishAdapter2 looks them up only when the row is first
 * inflated. The holder is stored in the row's tag and reused for every later wish bound to that
 * row.
 */
package app.ad;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlevo.five.widget.HorizontalListView;
import com.torlevo.five.widget.text.TweetTextView;

import net.csdn.roundview.RoundImageView;

public final class WishViewHolder2 {
    public TextView area;
    public RelativeLayout container;
    public TextView time;
    public TextView author;
    public TextView level;
    public TextView xyMessage;
    public TextView love;
    public ImageView headImage;
    public RoundImageView photo;
    public TweetTextView content;
    public HorizontalListView horizontalList;
    public LinearLayout typeLayout;
    public ImageView smallPic;
    public ImageView bigPic;
}
