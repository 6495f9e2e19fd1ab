/*
 * Binds one note row in NoteListFragment2's list. It sets the collection label, area,
 * private-content masking, points badges, level, HTML content with links and inline images,
 * avatar, images with a privacy overlay, like and comment counts, time, and click listeners.
 * Viewer identity, role, service and time format are read from the fragment through the adapter.
 * Views are looked up once in the constructor. Most states in bind are set both ways because rows
 * are recycled.
 */
package app.notes;

import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import app.calc.MultiCallback;
import app.user.UserSession;
import app.text.ImageSpanHelper;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNoteList;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.ImageLoader;
import com.torlevo.five.widget.MultiImageViewLayout;

import java.util.ArrayList;

import net.csdn.roundview.RoundImageView;

public final class NoteViewHolder extends BaseViewHolder {
    public final RoundImageView avatar;
    public final TextView nicknameText;
    public final TextView levelText;
    public final TextView timeText;
    public final TextView areaText;
    public final TextView pointsText;
    /**
     * Remaining-points badge; it is formatted by fragment.showPoints here and later patched by the
     * fragment's event subscriber, which finds it by id.
     */
    public final TextView points2Text;
    public final TextView contentText;
    /**
     * Shown in place of contentText when a note is private and the viewer may not read it.
     */
    public final LinearLayout hiddenContentLayout;
    public final MultiImageViewLayout imagesLayout;
    public final LinearLayout privacyImagesLayout;
    public final LinearLayout loveLayout;
    public final TextView loveText;
    public final LinearLayout collectionLayout;
    public final TextView collectionText;
    public final TextView commentsText;
    public final NoteAdapter adapter;

    public NoteViewHolder(NoteAdapter adapter) {
        super(adapter, R.layout.list_item_note);
        this.adapter = adapter;
        LinearLayout head = itemView.findViewById(R.id.ll_content);
        RelativeLayout relative = itemView.findViewById(R.id.top);
        avatar = itemView.findViewById(R.id.img_head);
        nicknameText = itemView.findViewById(R.id.tv_author);
        levelText = itemView.findViewById(R.id.tv_level);
        timeText = itemView.findViewById(R.id.tv_time);
        areaText = itemView.findViewById(R.id.tv_area);
        pointsText = itemView.findViewById(R.id.tv_points);
        points2Text = itemView.findViewById(R.id.tv_points2);
        contentText = itemView.findViewById(R.id.tv_content);
        hiddenContentLayout = itemView.findViewById(R.id.mh_content);
        imagesLayout = itemView.findViewById(R.id.mlImgs);
        privacyImagesLayout = itemView.findViewById(R.id.mlImgsPrivacy);
        LinearLayout bottomLayout = itemView.findViewById(R.id.bottom);
        loveLayout = itemView.findViewById(R.id.llLove);
        ImageView loveArrow = itemView.findViewById(R.id.love);
        loveText = itemView.findViewById(R.id.tv_love);
        LinearLayout commentLayout = itemView.findViewById(R.id.llComments);
        ImageView commentArrow = itemView.findViewById(R.id.comments);
        commentsText = itemView.findViewById(R.id.tv_comments);
        collectionLayout = itemView.findViewById(R.id.llCollectionNote);
        collectionText = itemView.findViewById(R.id.tv_collection);
    }

    @Override
    public final void bind(int pos) {
        NoteAdapter a = adapter;
        RespNoteList.Note note = (RespNoteList.Note) a.items.get(pos);
        NoteListFragment2 fragment = a.fragment;
        // Collect and reply lists show the collect label. The collection list shows the cancel
        // label only when the listed user is the viewer (uid equals myUid), and blank otherwise.
        // Other services leave the text as it was.
        if (fragment.serviceId.equals("MyAddNotes")) {
            collectionText.setText("收藏");
        } else if (fragment.serviceId.equals("MyReplyNotes")) {
            collectionText.setText("收藏");
        } else if (fragment.serviceId.equals("MyCollectionNotes")) {
            if (fragment.uid != fragment.myUid) {
                collectionText.setText("");
            } else {
                collectionText.setText("取消收藏");
            }
        }
        // A null, empty or literal "null" area counts as missing and gets placeholder text.
        if (note.getArea() != null && !note.getArea().equals("") && !note.getArea().equals("null")) {
            areaText.setText("" + note.getArea());
        } else {
            areaText.setText("隐藏到月球");
        }

        // Privacy 0 always shows the text. Otherwise it is masked unless the viewer owns the note
        // or myRole is 1. Example: privacy 1, owner 42, viewer 7, role 0 gives the masked layout.
        if (Integer.valueOf(note.getPrivacy()) == 0) {
            hiddenContentLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
        } else {
            if (fragment.myUid != Integer.valueOf(note.getUid()) && fragment.myRole != 1) {
                hiddenContentLayout.setVisibility(View.VISIBLE);
                contentText.setVisibility(View.GONE);
            } else {
                hiddenContentLayout.setVisibility(View.GONE);
                contentText.setVisibility(View.VISIBLE);
            }
        }

        // xspoint 0 hides both badges. Otherwise the remainder is xspoint minus givepoint: 50 and
        // 20 show "50" and a remaining 30, while 50 and 50 give 0, which shows the accepted icon.
        if (Integer.valueOf(note.getXspoint()) == 0) {
            pointsText.setVisibility(View.GONE);
            points2Text.setVisibility(View.GONE);
        } else {
            pointsText.setVisibility(View.VISIBLE);
            points2Text.setVisibility(View.VISIBLE);
            int count = note.getXspoint() - note.getGivepoint();
            pointsText.setText(note.getXspoint() + "积分");
            fragment.showPoints(count, points2Text);
        }

        int level = note.getPoints();
        int point = note.getGoldCoin();
        // The level text is driven by points plus gold coins, e.g. 120 + 30 passes 150 to
        // setPointsText.
        point = level + point;
        AppUtils.setPointsText(point, levelText);

        String content = note.getContent();
        // Line breaks become <br/> before the markup conversion, and LinkMovementMethod makes
        // links clickable. Empty content clears the text view.
        if (!TextUtils.isEmpty(content)) {
            // "\r\n" is replaced before "\n", so a CRLF pair becomes one break with no carriage
            // return left behind.
            Spanned spanned = AppUtils.fromHtml(content.replace("\r\n", "<br/>").replace("\n", "<br/>"));
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
            contentText.setText(spanned);
            ImageSpanHelper.applyImageSpans(contentText, spanned);
        } else {
            contentText.setText("");
        }
        // The listener is rebuilt on every bind so the note and position match the row's current
        // item.
        contentText.setOnClickListener(new NoteClickListener(this, note, pos));

        nicknameText.setText(note.getNickName());
        String headPath = note.getHeadPath();
        // With no head path, the old drawable is cleared and the default head background is shown.
        if (!TextUtils.isEmpty(headPath)) {
            ImageLoader.loadHeadImage(headPath, avatar);
        } else {
            avatar.setImageDrawable(null);
            avatar.setBackgroundResource(R.drawable.default_head_head);
        }

        final ArrayList<String> urls = note.getPicUrls();
        // A null URL list hides both the image grid and the privacy overlay.
        if (urls != null) {
            // The privacy overlay is only shown for private notes, and this check uses UserSession
            // auth rather than fragment.myRole.
            if (note.getPrivacy() == 1) {
                if (fragment.myUid != Integer.valueOf(note.getUid()) && UserSession.instance.getAuth() != 1) {
                    privacyImagesLayout.setVisibility(View.VISIBLE);
                } else {
                    privacyImagesLayout.setVisibility(View.GONE);
                }
            } else {
                privacyImagesLayout.setVisibility(View.GONE);
            }

            imagesLayout.setVisibility(View.VISIBLE);
            imagesLayout.setImages(urls);
            // The image click handler gets the same URL list that was given to the layout.
            imagesLayout.imageClickListener = new MultiCallback(26, this, urls, false);
        } else {
            imagesLayout.setVisibility(View.GONE);
            privacyImagesLayout.setVisibility(View.GONE);
        }

        int upNum = note.getUpNum();
        // A count of 0 shows the label without a number.
        if (upNum != 0) {
            loveText.setText("超赞 " + upNum);
        } else {
            loveText.setText("超赞 ");
        }

        commentsText.setText("留言 " + note.getReplyNum());
        timeText.setText(AppUtils.formatTime(fragment.timeFormat, note.getOperateTime()));
        // The third argument distinguishes the like area, the avatar and the collection area
        // within NoteActionClickListener.
        loveLayout.setOnClickListener(new NoteActionClickListener(this, note, 0));
        avatar.setOnClickListener(new NoteActionClickListener(this, note, 1));
        collectionLayout.setOnClickListener(new NoteActionClickListener(this, note, 2));

    }

}
