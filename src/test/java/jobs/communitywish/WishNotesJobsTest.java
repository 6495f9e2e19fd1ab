/*
 * Robolectric tests for the wish wall and the circle's posts. Each test sets a login id on
 * UserSession, opens screens through the JobTestBase helpers, and enters text or taps. After an
 * idle it checks toasts, finishing state, or lists reopened from scratch. postsOf and
 * openFirstPost open one user's posts and the comment page of the first post. findBar finds the
 * title bar whose right view publishes a post. Some tests change data that a later open in the
 * same test reads back.
 */
package jobs.communitywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hjq.bar.TitleBar;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.wish.ActivityXyqComment;
import com.torlevo.five.ui.wish.themeGroup.ActivityAddNote;
import com.torlevo.five.ui.wish.themeGroup.ActivityNoteComment;
import com.torlevo.five.ui.wish.themeGroup.ActvityNoteTab;
import com.torlevo.five.ui.wish.userdetail.ActivityUserXyq;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.UserSession;
import app.wish.WishTabFragment;

/** The wish wall (许愿墙, 填写愿望) and the circle (易友圈 and the 我/他 post lists), through the server stand-in. */
public class WishNotesJobsTest extends JobTestBase {

    @Test
    public void publishedWishShowsOnTheWishWall() {
        UserSession.instance.setLoginId(1002);
        Activity publish = open("填写愿望");
        EditText content = publish.findViewById(R.id.et_content);

        // Whitespace-only content gives the empty-content toast. The three-character "愿平安" then
        // fails the five-character minimum, and the screen stays open.
        content.setText("   ");
        publish.findViewById(R.id.submit).performClick();
        assertEquals("请输入许愿内容", ShadowToast.getTextOfLatestToast());
        content.setText("愿平安");
        publish.findViewById(R.id.submit).performClick();
        assertEquals("请用心许愿，至少输入5个汉字！", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        // The emoji panel opens from 表情 and its 删除 takes back the last character.
        View emojis = publish.findViewById(R.id.rcv_view);
        // The emoji panel starts hidden. After a tap on "表情" and a 300 ms idle it must be shown
        // with a nonzero height.
        assertFalse(emojis.isShown());
        assertTrue(click(publish.getWindow().getDecorView(), "表情"));
        idle(300);
        assertTrue(emojis.isShown() && emojis.getHeight() > 0);
        content.setText("愿今年全家平安喜乐啊");
        // With the cursor at the end, "删除" removes the last character. The ten-character text
        // loses its final "啊" and keeps nine characters.
        content.setSelection(content.length());
        assertTrue(click(publish.getWindow().getDecorView(), "删除"));
        assertEquals("愿今年全家平安喜乐", content.getText().toString());
        publish.findViewById(R.id.submit).performClick();
        idle(1500);
        assertEquals("许愿成功", ShadowToast.getTextOfLatestToast());
        assertTrue(publish.isFinishing());

        // A freshly opened wall must show the author's name and the saved text.
        String wall = texts(open("许愿墙"));
        assertTrue(wall, wall.contains("王子涵") && wall.contains("愿今年全家平安喜乐"));
    }

    @Test
    public void publishWishAsGuestIsRefused() {
        // Login id 0 is the guest case. Submitting valid content gives "请先登录" and the screen stays
        // open.
        UserSession.instance.setLoginId(0);
        Activity publish = open("填写愿望");
        ((EditText) publish.findViewById(R.id.et_content)).setText("愿今年全家平安喜乐");
        publish.findViewById(R.id.submit).performClick();
        idle(1500);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
    }

    @Test
    public void circleListsTheThemes() {
        UserSession.instance.setLoginId(0);
        Activity circle = open("易友圈");
        String shown = texts(circle);
        assertTrue(shown, shown.contains("许愿祈福") && shown.contains("八字交流") && shown.contains("解梦问答"));
        // Each click starts one activity. Each getNextStartedActivity call consumes that intent,
        // so the second check reads the vote launch.
        assertTrue(click(circle.getWindow().getDecorView(), "许愿墙"));
        assertEquals("许愿墙", Shadows.shadowOf(circle).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(click(circle.getWindow().getDecorView(), "投票"));
        assertEquals("投票", Shadows.shadowOf(circle).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void myPostsListTheUsersNotes() {
        UserSession.instance.setLoginId(1001);
        // Only user 1001's own posts show, not another user's.
        String shown = texts(open("我发布的帖子"));
        assertTrue(shown, shown.contains("愿家人平安健康，今年诸事顺遂。"));
        assertFalse(shown, shown.contains("昨晚梦见自己在清水里游泳"));
    }

    @Test
    public void collectedPostShowsInMyCollectedPosts() {
        UserSession.instance.setLoginId(1003);
        Activity collected = open("我收藏的帖子");
        // Precondition: the post is not yet in user 1003's collected list.
        assertFalse(texts(collected).contains("愿家人平安健康"));

        Intent theirs = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        theirs.putExtra("flag", "他发布的帖子").putExtra("uid", 1001);
        Activity posts = start(ActivityNormalFragment.class, theirs);
        // The first tap on the collect control toasts "收藏" and the second toasts "已收藏". The post
        // then shows in the collected list with a "取消收藏" action.
        posts.findViewById(R.id.llCollectionNote).performClick();
        idle(1500);
        assertEquals("收藏", ShadowToast.getTextOfLatestToast());
        posts.findViewById(R.id.llCollectionNote).performClick();
        idle(1500);
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        String shown = texts(open("我收藏的帖子"));
        assertTrue(shown, shown.contains("愿家人平安健康，今年诸事顺遂。") && shown.contains("取消收藏"));
    }

    /**
     * Opens the post list of the user given by uid through the "他发布的帖子" flag.
     */
    private static Activity postsOf(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", "他发布的帖子").putExtra("uid", uid);
        return start(ActivityNormalFragment.class, intent);
    }

    /** Opens the comment page of the first post in a list, as a tap on the post does. */
    private static Activity openFirstPost(Activity posts) {
        ((RecyclerView) posts.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent started by the tap on row 0 is replayed into ActivityNoteComment.
        return start(ActivityNoteComment.class, Shadows.shadowOf(posts).getNextStartedActivity());
    }

    @Test
    public void replyToPostShowsInMyRepliedPosts() {
        UserSession.instance.setLoginId(1002);
        // Precondition: user 1002 has not yet replied to that post.
        assertFalse(texts(open("我参与的帖子")).contains("愿家人平安健康"));
        Activity comment = openFirstPost(postsOf(1001));
        EditText input = comment.findViewById(R.id.content);

        input.setText("同愿平安");
        comment.findViewById(R.id.btnComment).performClick();
        // A four-character reply is refused as shorter than 20 characters. The longer reply is
        // then sent, and the post joins user 1002's replied list.
        assertEquals("回复内容不得少于20个字", ShadowToast.getTextOfLatestToast());

        input.setText("愿您和家人平安健康，诸事顺遂，福慧增长，心想事成！");
        comment.findViewById(R.id.btnComment).performClick();
        idle(1500);
        String shown = texts(open("我参与的帖子"));
        assertTrue(shown, shown.contains("愿家人平安健康，今年诸事顺遂。"));
    }

    @Test
    public void rewardedPostRefusesRepliesFromNonMembers() {
        UserSession.instance.setLoginId(1001);
        // User 1001 opens user 1002's first post and sends a reply long enough to pass the length
        // check.
        Activity comment = openFirstPost(postsOf(1002));
        ((EditText) comment.findViewById(R.id.content)).setText("梦见清水游泳，多主运势顺畅，心情舒畅，是吉兆啊。");
        comment.findViewById(R.id.btnComment).performClick();
        idle(300);
        // A dialog is shown instead of a post, and the reply never reaches the user's replied
        // list.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(texts(open("我参与的帖子")).contains("昨晚梦见自己在清水里游泳"));
    }

    @Test
    public void commentOnWishShowsUnderIt() {
        UserSession.instance.setLoginId(1003);
        Activity wall = open("许愿墙");
        ((ViewPager) wall.findViewById(R.id.pager)).setCurrentItem(2);
        idle(1500);
        WishTabFragment tabs = (WishTabFragment) ((ActivityNormalFragment) wall).currentFragment;
        RecyclerView latest = tabs.pages[2].getView().findViewById(R.id.recyclerView);
        // The tap target is the row's ll_convertView, not the whole item view.
        latest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_convertView).performClick();
        Activity comment = start(ActivityXyqComment.class, Shadows.shadowOf(wall).getNextStartedActivity());
        comment.findViewById(R.id.btn_comment).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) comment.findViewById(R.id.content)).setText("心诚则灵，祝愿成真！");
        comment.findViewById(R.id.btn_comment).performClick();
        idle(1500);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());

        Activity again = open("许愿墙");
        ((ViewPager) again.findViewById(R.id.pager)).setCurrentItem(4);
        idle(1500);
        WishTabFragment myComments = (WishTabFragment) ((ActivityNormalFragment) again).currentFragment;
        // Reopening the wall and idling on page 4 must show exactly one item for user 1003, the
        // comment just made.
        assertEquals(1, ((RecyclerView) myComments.pages[4].getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** TA的许愿: a wish the viewer blessed reads 已祝福, also in a row that showed an unblessed wish, and so does one just blessed. */
    @Test
    public void blessedWishReadsBlessedInTheUsersWishes() {
        UserSession.instance.setLoginId(1002);
        Intent theirs = new Intent(RuntimeEnvironment.getApplication(), ActivityUserXyq.class).putExtra("uid", 1001);
        assertTrue(texts(start(ActivityUserXyq.class, theirs)).contains("已祝福"));

        // Without a uid the list holds every wish: 401 blessed by 1002 and 402 not.
        ActivityUserXyq all = start(ActivityUserXyq.class, new Intent(RuntimeEnvironment.getApplication(), ActivityUserXyq.class).putExtra("uid", 0));
        // The adapter's order is not fixed. If item 0 has id 401, blessed is 0; otherwise, with
        // order 402 then 401, blessed is 1.
        int blessed = all.adapter.items.get(0).getId() == 401 ? 0 : 1;
        // A row is first built for the unblessed wish and must read "送祝福".
        View row = all.adapter.getView(1 - blessed, null, all.listView);
        TextView love = row.findViewById(R.id.tv_love);
        assertEquals("送祝福", love.getText().toString());
        // The same row is passed back as convertView for the blessed wish and must switch to
        // "已祝福". This checks that binding sets the label in both cases, not only the first time.
        all.adapter.getView(blessed, row, all.listView);
        assertEquals("已祝福", love.getText().toString());

        // The row is bound back to the unblessed wish and its bless label tapped. The toast
        // follows, and the label must then read "已祝福".
        all.adapter.getView(1 - blessed, row, all.listView);
        love.performClick();
        idle(1500);
        assertEquals("祝福他人，温暖自己", ShadowToast.getTextOfLatestToast());
        assertEquals("已祝福", love.getText().toString());
    }

    @Test
    public void newPostInAThemeShowsInMyPosts() {
        UserSession.instance.setLoginId(1003);
        Activity circle = open("易友圈");
        ListView themes = ((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Position 2 of the inner list opens the theme page, which must show "八字交流".
        themes.performItemClick(null, 2, 0);
        Activity theme = start(ActvityNoteTab.class, Shadows.shadowOf(circle).getNextStartedActivity());
        assertTrue(texts(theme).contains("八字交流"));
        theme.findViewById(R.id.btn_AddNote).performClick();
        Activity add = start(ActivityAddNote.class, Shadows.shadowOf(theme).getNextStartedActivity());
        // The add screen's TitleBar is found by walking the view tree, and its right view
        // publishes.
        TitleBar bar = findBar(add.getWindow().getDecorView());
        ((EditText) add.findViewById(R.id.et_content)).setText("八字");
        bar.getRightView().performClick();
        // Two characters of content are refused with the too-little-content toast.
        assertEquals("发布内容太少啦，请多输入点内容后发布吧", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("请教各位：日主甲木生于寅月，身旺喜什么？");
        bar.getRightView().performClick();
        idle(1500);
        // After success the add screen finishes, and the post shows in a freshly opened "我发布的帖子"
        // list.
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String shown = texts(open("我发布的帖子"));
        assertTrue(shown, shown.contains("请教各位：日主甲木生于寅月，身旺喜什么？"));
    }

    @Test
    public void postAfterLoggingInFromAddNoteReloadsTheTheme() {
        Activity circle = open("易友圈");
        ListView themes = ((PullToRefreshListView) circle.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        themes.performItemClick(null, 2, 0);
        ActvityNoteTab theme = start(ActvityNoteTab.class, Shadows.shadowOf(circle).getNextStartedActivity());
        theme.findViewById(R.id.btn_AddNote).performClick();
        // With no login set in this test, the add button starts an activity for result, and its
        // intent is captured. The login id is set before the OK result is delivered, so the theme
        // page sees a logged-in user.
        Intent login = Shadows.shadowOf(theme).getNextStartedActivityForResult().intent;
        UserSession.instance.setLoginId(1003);
        Shadows.shadowOf(theme).receiveResult(login, Activity.RESULT_OK, null);
        // The add screen is opened for result 1003, whose success reloads the latest posts.
        assertEquals(1003, Shadows.shadowOf(theme).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Searches depth first and returns the first TitleBar, or null if the tree has none. A null
     * result would make bar.getRightView() throw in the caller.
     */
    private static TitleBar findBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TitleBar bar = findBar(((ViewGroup) view).getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }
}
