/*
 * Binds one note to its list row. The constructor passes list_item_note to BaseViewHolder and
 * looks up its views once. bind then fills them from the adapter's item at the given position. It
 * decides visibility for location, private text, private images and reward points from the note
 * and from the viewer's loginFlag, userPoints and role. Because rows are recycled, each branch
 * sets text or visibility explicitly, and click listeners are created anew on every bind.
 */
package app.notes;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.calc.Dispatcher;
import app.user.UserSession;
import app.text.ImageSpanHelper;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.MultiImageViewLayout;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

/**
 * View holder for a note in the note list.
 */
public final class NoteViewHolder2 extends BaseViewHolder {
    public NoteViewHolder2(NoteListAdapter a) {
        super(a, R.layout.list_item_note);
        adapter = a;
        LinearLayout commentLayout = itemView.findViewById(R.id.ll_content);
        RelativeLayout top = itemView.findViewById(R.id.top);
        avatar = itemView.findViewById(R.id.img_head);
        nicknameView = itemView.findViewById(R.id.tv_author);
        levelView = itemView.findViewById(R.id.tv_level);
        timeView = itemView.findViewById(R.id.tv_time);
        areaView = itemView.findViewById(R.id.tv_area);
        pointsView = itemView.findViewById(R.id.tv_points);
        points2View = itemView.findViewById(R.id.tv_points2);
        contentView = itemView.findViewById(R.id.tv_content);
        contentLayout = itemView.findViewById(R.id.mh_content);
        imagesLayout = itemView.findViewById(R.id.mlImgs);
        privacyLayout = itemView.findViewById(R.id.mlImgsPrivacy);
        LinearLayout bottom = itemView.findViewById(R.id.bottom);
        loveLayout = itemView.findViewById(R.id.llLove);
        ImageView loveIcon = itemView.findViewById(R.id.love);
        loveCountView = itemView.findViewById(R.id.tv_love);
        LinearLayout commentLayout2 = itemView.findViewById(R.id.llComments);
        ImageView comments = itemView.findViewById(R.id.comments);
        commentCountView = itemView.findViewById(R.id.tv_comments);
        collectionLayout = itemView.findViewById(R.id.llCollectionNote);
        TextView collectionText = itemView.findViewById(R.id.tv_collection);
    }

    /**
     * These fields are assigned once in the constructor, and bind only changes their content,
     * visibility and listeners.
     */
    public final NoteListAdapter adapter;
    public final LinearLayout contentLayout;
    public final TextView pointsView;
    public final LinearLayout collectionLayout;
    public final TextView levelView;
    public final RoundImageView avatar;
    public final TextView contentView;
    public final TextView timeView;
    public final TextView nicknameView;
    public final TextView commentCountView;
    public final MultiImageViewLayout imagesLayout;
    public final LinearLayout privacyLayout;
    public final TextView loveCountView;
    public final TextView areaView;
    public final TextView points2View;
    public final LinearLayout loveLayout;

    @Override
    public final void bind(int pos) {
        NoteListAdapter adapter = this.adapter;
        RespNoteList.Note note = (RespNoteList.Note) adapter.items.get(pos);
        String area = note.getArea();
        // The literal string "null" is treated like a missing area, so null, empty and "null" all
        // show the fixed fallback text.
        if (area != null && !area.equals("") && !area.equals("null")) {
            StringBuilder areaText = new StringBuilder();
            areaText.append(note.getArea());
            areaView.setText(areaText.toString());
        } else {
            areaView.setText("隐藏到月球");
        }
        int privacy = note.getPrivacy();
        NoteListFragment fragment = adapter.fragment;
        // Privacy 0 shows the text. Nonzero privacy hides it unless the viewer is the author or
        // userPoints is 1.
        if (privacy == 0) {
            contentLayout.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            // For nonzero privacy, loginFlag is compared to the author's uid, so authors always
            // see their own text; for example loginFlag 7 on a note by uid 9 with userPoints 0
            // shows contentLayout instead.
            if (fragment.loginFlag != note.getUid() && fragment.userPoints != 1) {
                // Private note of someone else: hide the content
                contentLayout.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }
        }
        int xspointStor = note.getXspoint();
        // xspoint 0 means no reward, so both point labels are hidden.
        if (xspointStor == 0) {
            pointsView.setVisibility(View.GONE);
            points2View.setVisibility(View.GONE);
        } else {
            pointsView.setVisibility(View.VISIBLE);
            points2View.setVisibility(View.VISIBLE);
            // The remaining reward is the offered amount minus what was given: xspoint 50 and
            // givepoint 20 pass 30 to showPointsLabel, while pointsView shows the full 50.
            int gegeiStuPoint = note.getXspoint() - note.getGivepoint();
            StringBuilder pointsText = new StringBuilder();
            pointsText.append(note.getXspoint());
            pointsText.append("积分");
            pointsView.setText(pointsText.toString());
            fragment.showPointsLabel(gegeiStuPoint, points2View);
        }
        int notePoints = note.getPoints();
        // The level comes from the sum of goldCoin and points, for example 120 + 30 gives 150.
        AppUtils.showLevel(note.getGoldCoin() + notePoints, levelView);
        String content = note.getContent();
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = this.contentView;
            // LinkMovementMethod makes links in the parsed HTML respond to taps.
            MovementMethod method = LinkMovementMethod.getInstance();
            contentView.setMovementMethod(method);
            // CRLF is replaced before LF; in the other order "a\r\nb" would become "a\r<br/>b" and
            // keep a stray carriage return.
            String replacedContent = content.replace("\r\n", "<br/>");
            String replaceAll2 = replacedContent.replace("\n", "<br/>");
            Spanned parsedHtml = AppUtils.fromHtml(replaceAll2);
            this.contentView.setText(parsedHtml);
            // Image spans are applied after setText, to the same Spanned that was set.
            ImageSpanHelper.applyImageSpans(contentView, parsedHtml);
        } else {
            // Empty content clears the text so a recycled row does not keep the previous note's
            // text.
            contentView.setText("");
        }
        contentView.setOnClickListener(new NoteItemClickListener(this, note, pos));
        String nickname = note.getNickName();
        nicknameView.setText(nickname);
        String headPath = note.getHeadPath();
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, avatar);
        } else {
            // With no head path the drawable is cleared before the default background is set, so a
            // recycled row's image does not cover it.
            avatar.setImageDrawable(null);
            avatar.setBackgroundResource(R.drawable.default_head_head);
        }
        ArrayList<String> picUrls = note.getPicUrls();
        if (picUrls != null) {
            int privacy2 = note.getPrivacy();
            // Image privacy applies only to privacy 1 and exempts the author and a viewer whose
            // role is 1; any other privacy value keeps the cover hidden.
            if (privacy2 == 1) {
                if (fragment.loginFlag != note.getUid() && UserSession.instance.getRole() != 1) {
                    privacyLayout.setVisibility(View.VISIBLE);
                } else {
                    privacyLayout.setVisibility(View.GONE);
                }
            } else {
                privacyLayout.setVisibility(View.GONE);
            }
            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setImages(picUrls);
            // The image click handler is replaced on every bind with a Dispatcher built with this
            // holder, these URLs and code 24.
            imagesLayout.imageClickListener = new Dispatcher(this, picUrls, 24);
        } else {
            // A note without a picture list hides both the images and the privacy cover.
            imagesLayout.setVisibility(View.GONE);
            privacyLayout.setVisibility(View.GONE);
        }
        int upNum = note.getUpNum();
        // Zero likes show the label with no number.
        if (upNum != 0) {
            StringBuilder loveCountText = new StringBuilder();
            loveCountText.append("超赞 ");
            loveCountText.append(upNum);
            loveCountView.setText(loveCountText.toString());
        } else {
            loveCountView.setText("超赞 ");
        }
        StringBuilder commentCountText = new StringBuilder();
        commentCountText.append("留言 ");
        commentCountText.append(note.getReplyNum());
        commentCountView.setText(commentCountText.toString());
        // The time label is formatted from the fragment's keyword, the server time saved by
        // NoteListCallback2, together with the note's operateTime.
        String timeVal = fragment.keyword;
        String operateTime = note.getOperateTime();
        String formatTime = AppUtils.formatTime(timeVal, operateTime);
        timeView.setText(formatTime);
        // Action codes 0, 1 and 2 select like, profile and collect in NoteActionClickListener2.
        loveLayout.setOnClickListener(new NoteActionClickListener2(this, note, 0));
        avatar.setOnClickListener(new NoteActionClickListener2(this, note, 1));
        collectionLayout.setOnClickListener(new NoteActionClickListener2(this, note, 2));
    }
}
