/*
 * Inflates one vote row and fills it from the vote at its position in the list adapter: title,
 * content, close time, level, author, head image, vote count and a running or ended label. The
 * background cycles through four fixed colours by position. The label's colour comes from the
 * adapter context once ended, or from the host activity's theme while voting is open. Each bind
 * replaces the head and nickname listeners with ones holding the current vote.
 */
package app.vote;

import android.text.TextUtils;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import theme.ColorUtils;

public final class VoteItemViewHolder extends BaseViewHolder {
    public final RoundImageView headImage;
    public final RoundRelativeLayout rootLayout;
    public final TextView authorView;
    public final TextView levelView;
    public final TextView timeView;
    public final TextView stateView;
    public final TextView titleView;
    public final TextView contentView;
    public final TintTextView voteNumView;
    /**
     * Used for the shared items, the context and, through its fragment, the host activity and
     * screen launches.
     */
    public final VoteListAdapter adapter;

    public VoteItemViewHolder(VoteListAdapter adapter) {
        super(adapter,R.layout.list_item_vote2);
        this.adapter = adapter;
        rootLayout = (RoundRelativeLayout) itemView.findViewById(R.id.rlItem);
        titleView = (TextView) itemView.findViewById(R.id.title);
        timeView = (TextView) itemView.findViewById(R.id.time);
        contentView = (TextView) itemView.findViewById(R.id.content);

        headImage = (RoundImageView) itemView.findViewById(R.id.img_head);
        authorView = (TextView) itemView.findViewById(R.id.tv_author);
        levelView = (TextView) itemView.findViewById(R.id.tv_level);
        voteNumView = (TintTextView) itemView.findViewById(R.id.votenum);
        stateView = (TextView) itemView.findViewById(R.id.state);
    }

    @Override
    public void bind(int position) {
        RespVoteList.Vote vote = (RespVoteList.Vote) adapter.items.get(position);
        // Position modulo 4 picks the background, so colours repeat every four rows. For example,
        // position 6 gives index 2, the third colour.
        int index = position % 4;
        if (index == 0) {
            rootLayout.setBackgroundColor(0xffeff5f3);
        } else if (index == 1) {
            rootLayout.setBackgroundColor(0xfff5f1e8);
        } else if (index == 2) {
            rootLayout.setBackgroundColor(0xfffcf4f2);
        } else if (index == 3) {
            rootLayout.setBackgroundColor(0xfff2f2fc);
        }
        titleView.setText("" + vote.getTitle());
        contentView.setText("" + vote.getContent());
        timeView.setText("截止时间：" + vote.getCloseTime());
        // Level text is fed points plus gold coins, the same sum used for comment rows.
        AppUtils.setPointsText(vote.getPoints() + vote.getGoldCoin(), levelView);
        authorView.setText(vote.getNickName());
        String headPath = vote.getHeadPath();
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, headImage);
        } else {
            // Clearing the drawable first keeps a recycled row from showing the previous author's
            // picture over the default background.
            headImage.setImageDrawable(null);
            headImage.setBackgroundResource(R.drawable.default_head_head);
        }
        voteNumView.setText("" + vote.getVotenum());
        // isExpired decides from the close time whether voting has ended, and that choice sets
        // both the label text and its colour.
        if (AppUtils.isExpired(vote.getCloseTime())) {
            stateView.setTextColor(ContextCompat.getColor(adapter.context, R.color.txthintcolor));
            stateView.setText("已结束");
        } else {
            stateView.setTextColor(ColorUtils.getThemeColor(adapter.fragment.hostActivity, R.color.theme_color_primary));
            stateView.setText("投票中");
        }
        headImage.setOnClickListener(new VoteHeadClickListener(this, vote));
        authorView.setOnClickListener(new VoteNickNameClickListener(this, vote));
    }
}
