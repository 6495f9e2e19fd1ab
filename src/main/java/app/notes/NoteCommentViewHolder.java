/*
 * Binds one top-level comment row of a note's comment list. It renders the HTML content, author
 * info, floor number and time, and decides whether the give-points button and the hidden-content
 * placeholder show. A nested WishCommentAdapter lists the comment's replies. Everything it reads
 * about the note and the viewer comes from adapter.activity (note, currentUid, nowTime), so that
 * activity must have its note set before rows bind. Click listeners are recreated on every bind
 * because the same holder is reused for different comments.
 */
package app.notes;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import androidx.core.content.ContextCompat;
import app.user.UserSession;
import app.text.ImageSpanHelper;
import app.text.LinkMovement;

import com.haozhang.lib.SlantedTextView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespWishComment;
import com.torlevo.five.ui.LongClickCopyListener;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.text.TweetTextView;
import com.jolky.magicasakurax.widgets.TintTextView;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

public final class NoteCommentViewHolder extends BaseViewHolder {
    /**
     * The owning adapter; bind reads its items, and its activity for note and viewer state.
     */
    public final NoteCommentAdapter adapter;
    public final RoundImageView headImage;
    public final SlantedTextView authTag;
    public final TextView floorText;
    public final TextView nicknameText;
    public final TextView levelText;
    public final TextView timeText;
    public final TintTextView pointsButton;
    public final TweetTextView contentText;
    public final View bottomLine;
    public final WrapRecyclerView replyList;
    public final ConstraintLayout contentLayout;
    public final LinearLayout hiddenContent;
    public final RelativeLayout replyLayout;

    public NoteCommentViewHolder(NoteCommentAdapter adapter) {
        super(adapter, R.layout.list_item_notecomment2);
        this.adapter = adapter;
        this.replyLayout = itemView.findViewById(R.id.rlReply);


        final RelativeLayout layout = itemView.findViewById(R.id.rl_head);
        headImage = itemView.findViewById(R.id.img_head);
        authTag = itemView.findViewById(R.id.tv_auth);
        floorText = itemView.findViewById(R.id.tv_lc);
        nicknameText = itemView.findViewById(R.id.tv_nickname);
        levelText = itemView.findViewById(R.id.tv_level);
        timeText = itemView.findViewById(R.id.tv_time);
        final TextView replayView = itemView.findViewById(R.id.tv_replay);
        pointsButton = itemView.findViewById(R.id.btn_GivePoints);
        contentText = itemView.findViewById(R.id.tv_content);
        bottomLine = itemView.findViewById(R.id.line_bottom);
        replyList = itemView.findViewById(R.id.rvReply);
        final View include = itemView.findViewById(R.id.include);
        contentLayout = itemView.findViewById(R.id.clContent);
        hiddenContent = itemView.findViewById(R.id.llYcContent);
    }

    @Override
    public void bind(int i) {
        // The adapter's items must hold WishCommentBean objects; any other type at index i fails
        // with a ClassCastException.
        RespWishComment.WishCommentBean comment = (RespWishComment.WishCommentBean) adapter.items.get(i);
        String mContent = comment.getContent();
        // Line feeds become <br/> so that Html.fromHtml keeps them as line breaks instead of
        // folding them into spaces.
        mContent = mContent.replace("\n", "<br/>");
        mContent = mContent.replace("\r\n", "<br/>");
        Spanned span = Html.fromHtml(mContent);
        // shared movement method, created on first use
        if (LinkMovement.instance == null) {
            LinkMovement.instance = new LinkMovement();
        }
        contentText.setMovementMethod(LinkMovement.instance);
        contentText.linkClickEnabled = true;
        // The text is set as a plain String built from the span. ImageSpanHelper then receives the
        // parsed span to add its image spans.
        contentText.setText(span + "");
        ImageSpanHelper.applyImageSpans(contentText, span);
        nicknameText.setText(comment.getNickName());
        // The level shown is points plus gold coins. For example, 30 points and 20 coins call
        // showLevel with 50.
        int level = comment.getPoints() + comment.getGoldCoin();
        AppUtils.showLevel(level, levelText);
        //点评
        if (adapter.activity.note.getXspoint() == 0) {
            pointsButton.setVisibility(View.GONE);
        } else {
            pointsButton.setVisibility(View.VISIBLE);
            // A comment that already received points shows the awarded amount as a flat label. The
            // listener is cleared because a recycled holder may still carry one from an earlier
            // bind.
            if (comment.getXspoint() != 0) {
                pointsButton.setVisibility(View.VISIBLE);
                pointsButton.setBackgroundResource(R.drawable.touming);
                pointsButton.setText("分析不错，得" + comment.getXspoint() + "分");
                pointsButton.setTextColor(ContextCompat.getColor(adapter.activity ,R.color.theme_color_primary));
                pointsButton.setOnClickListener(null);
            } else {
                // The give-points button is visible only when the viewer wrote the note and did
                // not write this comment.
                if (adapter.activity.note.getUid() != adapter.activity.currentUid) {
                    pointsButton.setVisibility(View.GONE);
                } else {
                    if (adapter.activity.currentUid == comment.getUid()) {
                        pointsButton.setVisibility(View.GONE);
                    } else {
                        pointsButton.setVisibility(View.VISIBLE);
                    }
                }

                // Restores the button style, because a recycled holder may still show the flat
                // awarded label from an earlier bind.
                pointsButton.setBackgroundResource(R.drawable.btn_ok_shape);
                pointsButton.setText("给 分");
                pointsButton.setTextColor(ContextCompat.getColor(adapter.activity ,R.color.white));
                pointsButton.setTextSize(12);
                pointsButton.setOnClickListener(new AssignPointsClickListener(this, comment));
            }
        }

        // An auth value of 1 shows the slanted badge; every other value hides it.
        if (comment.getAuth() == 1) {
            authTag.setVisibility(View.VISIBLE);
        } else {
            authTag.setVisibility(View.GONE);
        }
        // Privacy 0 shows the content to everyone. Otherwise only the note's author, or a session
        // uid of 1, sees it, and everyone else gets the placeholder layout.
        if (adapter.activity.note.getPrivacy() == 0) {
            hiddenContent.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            if (adapter.activity.currentUid != adapter.activity.note.getUid() && UserSession.INSTANCE.getUid() != 1) {
                hiddenContent.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                hiddenContent.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
        }
        // The time text is formatted relative to the activity's nowTime value.
        String dateSub = AppUtils.formatTime(adapter.activity.nowTime, comment.getOperateTime());
        timeText.setText(dateSub);
        String headPath = comment.getHeadPath();
        // Without a head path the drawable is cleared first, so a recycled image view does not
        // keep the previous comment's avatar over the default background.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, headImage);
        } else {
            headImage.setImageDrawable(null);
            headImage.setBackgroundResource(R.drawable.default_head_head);
        }
        headImage.setOnClickListener(new CommentAuthorDialogClickListener(this, comment));
        nicknameText.setOnClickListener(new WishCommentClickListener(this, comment));
        // The floor number gets a floor suffix; for example, lc 3 shows "3楼".
        floorText.setText((comment.getLc()) + "楼");
        // A long press passes the parsed span to LongClickCopyListener. A short tap hands position
        // i and the comment to WishCommentReplyListener.
        replyLayout.setOnLongClickListener(new LongClickCopyListener(this, span, 1));
        replyLayout.setOnClickListener(new WishCommentReplyListener(this,i,comment));
        ArrayList<RespWishComment.ReplayData> replyList2 = comment.getReplyData();
        // Each bind builds a fresh vertical layout manager and WishCommentAdapter for the replies.
        // A null or empty reply list hides the nested list instead.
        if (replyList2 != null && replyList2.size() > 0) {
            this.replyList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(adapter.context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            this.replyList.setLayoutManager(layoutManager);
            BaseListAdapter replyAdapter = new WishCommentAdapter(adapter.activity, adapter.context, comment, i);
            this.replyList.setAdapter(replyAdapter);
            replyAdapter.addItems(replyList2);
        } else {
            this.replyList.setVisibility(View.GONE);
        }

    }
}
