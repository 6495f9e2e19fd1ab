/*
 * Shows one vote: its title, content, close time, author, level, head image, vote count and open
 * or closed state. The constructor inflates the item layout through the base class and caches the
 * views. bind reads the vote at its position from the adapter's items and sets every view again,
 * since a holder can be reused for another vote. Taps on the head image or the author name go to
 * listeners built for the current vote.
 */
package app.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import theme.ColorUtils;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.LeanTextView;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundRelativeLayout;

public final class VoteViewHolder extends BaseViewHolder {

	public final TextView authorText;
	public final LeanTextView stateText;
	public final TextView contentText;
	public final RoundImageView headImage;
	public final TextView levelText;
	public final RoundRelativeLayout rootLayout;
	public final TextView timeText;
	public final TextView titleText;
	public final TintTextView voteCountText;
	
	public final VoteListAdapter adapter;

	public VoteViewHolder(VoteListAdapter adapter) {
		super(adapter, R.layout.list_item_vote2_home);
		this.adapter = adapter;
		rootLayout = itemView.findViewById(R.id.rlItem);
		View itemView = this.itemView;
		titleText = itemView.findViewById(R.id.title);
		TextView contentText = itemView.findViewById(R.id.content);
		this.contentText = contentText;
		TextView timeText = itemView.findViewById(R.id.time);
		this.timeText = timeText;
		RoundImageView headImage = itemView.findViewById(R.id.img_head);
		this.headImage = headImage;
		TextView authorText = itemView.findViewById(R.id.tv_author);
		this.authorText = authorText;
		TextView levelText = itemView.findViewById(R.id.tv_level);
		this.levelText = levelText;
		TintTextView voteCountText = itemView.findViewById(R.id.votenum);
		this.voteCountText = voteCountText;
		LeanTextView stateText = itemView.findViewById(R.id.state);
		this.stateText = stateText;
	}

	@Override
	public final void bind(int pos) {
		VoteListAdapter adapter = this.adapter;
		// The item at this position must be a RespVoteList.Vote, or the cast fails.
		RespVoteList.Vote vote = (RespVoteList.Vote) adapter.items.get(pos);
		RoundRelativeLayout rootLayout = this.rootLayout;
		Context context = adapter.context;
		
		// The background is set on every bind, so a reused row always shows module4.
		rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.module4));
		
		titleText.setText("" + vote.getTitle());
		// Title and content are fixed at two lines, and longer content ends with an ellipsis.
		titleText.setLines(2);
		contentText.setText("" + vote.getContent());
		contentText.setLines(2);
		contentText.setEllipsize(TextUtils.TruncateAt.END);
		timeText.setText("截止时间：" + vote.getCloseTime());
		
		int points = vote.getPoints();
		int gold = vote.getGoldCoin();
		
		// The level is computed from gold coins plus points; for example, 40 coins and 60 points
		// give 100.
		int total = gold + points;
		AppUtils.setLevel(total, levelText);

		authorText.setText(vote.getNickName());
		String headPath = vote.getHeadPath();
		if (!TextUtils.isEmpty(headPath))
			ImageLoader.loadHeadImage(headPath, headImage);
		else {
			// The drawable is cleared before the default background is set, so a reused row does
			// not keep the previous author's picture.
			headImage.setImageDrawable(null);
			headImage.setBackgroundResource(R.drawable.default_head_head);
		}
		
		voteCountText.setText("" + vote.getVotenum());

		// An expired close time shows "已结束" in the hint color. Otherwise it shows "投票中" in the
		// host activity's primary theme color.
		if (AppUtils.isExpired(vote.getCloseTime())) {
			int resid = R.color.txthintcolor;
			
			stateText.setTextColor(ContextCompat.getColor(context, resid));
			stateText.setText("已结束");
		} else {
			
			stateText.setTextColor(ColorUtils.getThemeColor(adapter.owner.hostActivity, R.color.theme_color_primary));
			stateText.setText("投票中");
		}

		// Both listeners are rebuilt on every bind so that they refer to this position's vote.
		headImage.setOnClickListener(new VoteUserClickListener(this, vote));
		authorText.setOnClickListener(new VoteAuthorClickListener(this, vote));
	}
}
