/*
 * Inflates one comment row and fills it from the comment at its position in the adapter's items:
 * nickname, level text, content, time text, head image and chosen option. Each bind installs new
 * head and nickname click listeners holding that comment, so a tap acts on what the row shows at
 * that moment.
 */
package app.vote;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteComment;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.text.TweetTextView;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundImageView;

import app.base.BaseViewHolder;

public final class VoteCommentViewHolder extends BaseViewHolder {
    public final TextView nickNameView;
    public final TextView levelView;
    public final TextView timeView;
    public final TweetTextView contentView;
    public final TintTextView optionInfoView;
    public final RoundImageView headImage;
    /**
     * Gives access to the shared items list and, through it, the host activity used by the click
     * handlers.
     */
    public final VoteCommentAdapter adapter;

    public VoteCommentViewHolder(VoteCommentAdapter adapter) {
        super(adapter,R.layout.list_item_votecomment);
        this.adapter = adapter;
        RelativeLayout rlHead = (RelativeLayout) itemView.findViewById(R.id.rl_head);
        headImage = (RoundImageView) itemView.findViewById(R.id.img_head);
        SlantedTextView biaoqian = (SlantedTextView) itemView.findViewById(R.id.tv_auth);
        TextView lcView = (TextView) itemView.findViewById(R.id.tv_lc);
        nickNameView = (TextView) itemView.findViewById(R.id.tv_nickname);
        levelView = (TextView) itemView.findViewById(R.id.tv_level);
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        optionInfoView = (TintTextView) itemView.findViewById(R.id.tvOptioninfo);
        contentView = (TweetTextView) itemView.findViewById(R.id.tv_content);
    }

    @Override
    public void bind(int position) {
        // The cast assumes the adapter holds only VoteComment objects; any other type throws
        // ClassCastException here.
        RespVoteComment.VoteComment comment = (RespVoteComment.VoteComment) adapter.items.get(position);
        nickNameView.setText(comment.getNickName());
        // Level text comes from points plus gold coins. For example, 30 points and 5 coins pass 35
        // to setPointsText.
        AppUtils.setPointsText(comment.getPoints() + comment.getGoldCoin(), levelView);
        contentView.setText(comment.getContent());
        // formatTime receives the current time alongside the operate time, so the shown text
        // depends on when the row is bound.
        timeView.setText(AppUtils.formatTime(AppUtils.getCurrentTime(), comment.getOperateTime()));

        String headPath = comment.getHeadPath();
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, headImage);
        } else {
            // Clearing the drawable before setting the default background stops a recycled row
            // from keeping the previous author's picture.
            headImage.setImageDrawable(null);
            headImage.setBackgroundResource(R.drawable.default_head_head);
        }
        // Rows without a chosen option hide the label with GONE so it takes no space; otherwise
        // the option follows a fixed prefix.
        if (!TextUtils.isEmpty(comment.getOptioninfo())) {
            optionInfoView.setVisibility(View.VISIBLE);
            optionInfoView.setText("已选：" + comment.getOptioninfo());
        } else {
            optionInfoView.setVisibility(View.GONE);
        }
        headImage.setOnClickListener(new VoteCommentClickListener(this, comment));
        nickNameView.setOnClickListener(new VoteCommentUserClickListener(this, comment));
    }
}
