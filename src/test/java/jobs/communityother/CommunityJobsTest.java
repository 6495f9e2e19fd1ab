/*
 * Robolectric tests for the community screens. Each test sets the logged-in user on UserSession,
 * opens screens through the JobTestBase helpers, drives taps and text input, and calls idle so
 * queued work can finish. It then checks rendered text, toasts, started intents or adapter
 * contents. The local helpers read list adapters directly, so rows off screen are counted, and
 * clickText taps a row by its visible text. Any login id a test needs is set before the screen
 * that uses it is opened.
 */
package jobs.communityother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespVoteList;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.wish.Vote.ActivityAddVote;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.ui.wish.test.ActivityTest;
import com.torlevo.five.ui.wish.video.ActivityVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.user.UserSession;
import app.vote.VoteListFragment;

/** Votes, articles, videos, tests, people and messages, and search, through the server stand-in. */
public class CommunityJobsTest extends JobTestBase {

    /**
     * Builds an ActivityNormalFragment intent whose "flag" extra picks the screen and whose single
     * int extra under key, such as "authorId" 701 or "uid" 1002, says whose data to show. The
     * started activity is returned.
     */
    private static Activity openWith(String flag, String key, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNormalFragment.class);
        intent.putExtra("flag", flag).putExtra(key, value);
        return start(ActivityNormalFragment.class, intent);
    }

    /** The texts of every row the list's adapter makes, shown on screen or not. */
    private static String rows(PullToRefreshListView pullList) {
        // getRefreshableView unwraps the inner ListView that the pull-to-refresh wrapper holds.
        ListView list = pullList.getRefreshableView();
        StringBuilder out = new StringBuilder();
        // Each adapter position is asked for a view with a null convertView, so a fresh row is
        // built for every item. Reading the ListView's children would give only the rows laid out
        // on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    /**
     * Walks depth first and appends each TextView's text (subclasses such as EditText and Button
     * included) with a newline. A TextView is not searched further, and views that are neither a
     * TextView nor a ViewGroup add nothing.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The titles of the votes the list holds, in its order. */
    private static List<String> voteTitles(Activity votes) {
        List<String> titles = new ArrayList<>();
        // The fragment ActivityNormalFragment currently shows is cast to VoteListFragment. This
        // throws ClassCastException if the activity was opened with a flag that shows another
        // fragment. Items are untyped and are cast one by one to RespVoteList.Vote.
        for (Object vote : ((VoteListFragment) ((ActivityNormalFragment) votes).currentFragment).adapter.items) {
            titles.add(((RespVoteList.Vote) vote).getTitle());
        }
        return titles;
    }

    @Test
    public void voteListShowsEveryonesVotes() {
        UserSession.instance.setLoginId(1002);
        // 1002 wrote none of the seeded votes and cast a ballot in one, yet sees both.
        List<String> titles = voteTitles(open("投票"));
        assertTrue(titles.toString(), titles.contains("你最喜欢哪个传统节日？") && titles.contains("早起还是晚睡？"));
    }

    @Test
    public void authorNewsListsTheAuthorsArticles() {
        Activity news = openWith("专家资讯", "authorId", 701);
        // rows() is used rather than texts() so that articles below the visible part of the list
        // still count.
        String shown = rows(news.findViewById(R.id.pull_refresh_list));
        assertTrue(shown, shown.contains("二十四节气的来历") && shown.contains("黄历中的“宜”与“忌”怎么看"));
    }

    @Test
    public void authorListShowsTheAuthors() {
        String shown = texts(open("专栏文章"));
        assertTrue(shown, shown.contains("易学小编"));
    }

    @Test
    public void myCollectionListsCollectedArticles() {
        UserSession.instance.setLoginId(1001);
        Activity collection = open("我的收藏");
        String shown = texts(collection);
        // Collected articles show at once, but the empty text of the tests' page must not be there
        // until that page loads.
        assertTrue(shown, shown.contains("二十四节气的来历") && !shown.contains("没有收藏心理测试"));
        // The tests' page, not loaded yet, shows its band; a tap on it loads the page.
        assertTrue(click(collection.getWindow().getDecorView(), "点击刷新"));
        // idle(1500) gives the page load started by the tap time to finish. The same wait follows
        // every server-backed action in these tests.
        idle(1500);
        shown = texts(collection);
        assertTrue(shown, shown.contains("没有收藏心理测试"));
    }

    @Test
    public void testZoneListsTests() {
        Activity zone = open("测试专区");
        RecyclerView tiles = zone.findViewById(R.id.recyclerView);
        // The tile at adapter position 0 must start ActivityTest with a "pos" extra of 1. The
        // default of 0 passed to getIntExtra makes a missing extra fail this check.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent love = Shadows.shadowOf(zone).getNextStartedActivity();
        assertEquals(1, love.getIntExtra("pos", 0));

        // The captured intent is replayed into ActivityTest. Only the test chosen by pos 1 may
        // show, not the career test.
        String shown = texts(start(ActivityTest.class, love));
        assertTrue(shown, shown.contains("测你在爱情中是哪种类型"));
        assertFalse(shown, shown.contains("你最适合的职业方向"));
    }

    @Test
    public void videoZoneListsTheVideosOfAType() {
        Activity types = open("视频专区");
        String shown = texts(types);
        assertTrue(shown, shown.contains("民俗文化") && shown.contains("养生知识"));

        // getChildAt(0) is the first laid-out cell, and its R.id.content view carries the click
        // listener. The next started intent is then replayed into ActivityVideo, which must list
        // only that type's videos.
        GridView grid = ((PullToRefreshGridView) types.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
        grid.getChildAt(0).findViewById(R.id.content).performClick();
        String videos = texts(start(ActivityVideo.class, Shadows.shadowOf(types).getNextStartedActivity()));
        assertTrue(videos, videos.contains("腊八节为什么要喝腊八粥") && videos.contains("春节贴春联的讲究"));
        assertFalse(videos, videos.contains("十二时辰养生法"));
    }

    @Test
    public void fansListsFollowers() {
        UserSession.instance.setLoginId(1001);
        String shown = texts(open("粉丝"));
        assertTrue(shown, shown.contains("王子涵") && shown.contains("陈静"));
    }

    @Test
    public void privateMessagesShowReceivedMessages() {
        UserSession.instance.setLoginId(1001);
        String shown = texts(open("我的私信"));
        assertTrue(shown, shown.contains("陈静") && shown.contains("你好，看到你的许愿，一起加油！"));
    }

    @Test
    public void userProfileShowsTheOtherUser() {
        UserSession.instance.setLoginId(1001);
        String shown = texts(openWith("他的资料", "uid", 1002));
        assertTrue(shown, shown.contains("王子涵") && shown.contains("天道酬勤"));
    }

    @Test
    public void searchFiltersModulesAndTellsWhenNothingMatches() {
        Activity search = open("搜索");
        EditText input = search.findViewById(R.id.etSearch);
        RecyclerView modules = search.findViewById(R.id.rcvFind2);
        // A query must be typed and the search button tapped. The 300 ms idle lets the module list
        // update before its count is read.
        input.setText("三伏");
        search.findViewById(R.id.btnSearch).performClick();
        idle(300);
        assertEquals(1, modules.getAdapter().getItemCount());
        // With one match, the no-result view tvNo stays GONE.
        assertEquals(View.GONE, search.findViewById(R.id.tvNo).getVisibility());

        input.setText("无此模块");
        search.findViewById(R.id.btnSearch).performClick();
        idle(300);
        // A term that matches nothing empties the list and makes tvNo VISIBLE.
        assertEquals(0, modules.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNo).getVisibility());
    }

    @Test
    public void followFromProfileShowsInFollowList() {
        UserSession.instance.setLoginId(1001);
        // Precondition: before the follow, the followed user is absent from the follow list.
        assertFalse(texts(open("关注")).contains("王子涵"));
        Activity profile = openWith("他的资料", "uid", 1002);
        TextView follow = profile.findViewById(R.id.attentionTA);
        // The follow button's label switches from "关注" to "已关注" only after the request finishes,
        // so the test idles between the click and the second check.
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        idle(1500);
        assertEquals("已关注", follow.getText().toString());

        // A fresh follow list is opened after the follow, so the check reads data loaded from the
        // server.
        String shown = texts(open("关注"));
        assertTrue(shown, shown.contains("王子涵"));
    }

    @Test
    public void castingABallotCountsItOnce() {
        UserSession.instance.setLoginId(1001);
        Activity votes = open("投票");
        VoteListFragment list = (VoteListFragment) ((ActivityNormalFragment) votes).currentFragment;
        // onItemClick is called with the index found by title, so the test does not depend on row
        // order or on which rows are laid out.
        list.onItemClick(list.recyclerView, voteTitles(votes).indexOf("你最喜欢哪个传统节日？"));
        Activity detail = start(ActivityVoteDetail.class, Shadows.shadowOf(votes).getNextStartedActivity());
        // Before any ballot, the detail shows no "投了" line.
        assertFalse(texts(detail).contains("投了"));
        clickText(detail.getWindow().getDecorView(), "中秋节");
        idle(1500);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).contains("您查看的用户投了：中秋节"));

        // A second ballot for a different option is refused with a toast. The recorded choice
        // stays the first one, so each user's ballot counts once.
        clickText(detail.getWindow().getDecorView(), "端午节");
        idle(1500);
        assertEquals("您已经投过票了", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail).contains("您查看的用户投了：中秋节"));
    }

    /** Taps the row that shows text, as a finger on it would. */
    private static boolean clickText(View view, String text) {
        // Matches only text exactly equal to the given string, through contentEquals on the
        // CharSequence. It then climbs from the matching TextView to the nearest view with a click
        // listener and returns that view's performClick result. If no ancestor is clickable, the
        // search goes on with the remaining views, and the first match in depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // getParent returns a ViewParent, so the climb stops at the first parent that is not a
            // View, such as the window's root.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void guestTappingAVoteIsSentToLogin() {
        // Login id 0 is the guest case. Tapping the first vote must start ActivityLogin instead of
        // the detail.
        UserSession.instance.setLoginId(0);
        Activity votes = open("投票");
        ((RecyclerView) votes.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Shadows.shadowOf(votes).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void messageSentFromProfileReachesTheOtherUser() {
        UserSession.instance.setLoginId(1001);
        Activity profile = openWith("他的资料", "uid", 1002);
        profile.findViewById(R.id.ll_InviteMessage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog with empty content only shows a toast. The dialog stays usable for
        // the second try below.
        dialog.findViewById(R.id.yes).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.content)).setText("谢谢你的祝福，也祝你心想事成！");
        dialog.findViewById(R.id.yes).performClick();
        idle(1500);

        // The login switches to the recipient, and the recipient's message list is reopened to
        // show that the message arrived, with the sender's name.
        UserSession.instance.setLoginId(1002);
        String shown = texts(open("我的私信"));
        assertTrue(shown, shown.contains("李晓云") && shown.contains("谢谢你的祝福，也祝你心想事成！"));
    }

    @Test
    public void newVoteNeedsATitleAndJoinsTheList() {
        UserSession.instance.setLoginId(1003);
        Activity votes = open("投票");
        // The add button starts ActivityAddVote, and the captured intent is replayed into it.
        votes.findViewById(R.id.btn_add).performClick();
        ActivityAddVote add = start(ActivityAddVote.class, Shadows.shadowOf(votes).getNextStartedActivity());
        TextView publish = add.getTitleBar().getRightView();
        // Publishing with no title is refused with a toast before anything is sent.
        publish.performClick();
        assertEquals("请输入投票标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("你更喜欢哪个季节？");
        ((EditText) add.findViewById(R.id.et_content)).setText("四季各有其美，说说你的偏爱。");
        // "不需要选项" hides the option inputs, and "添加选项" brings them back, so both options can be
        // filled.
        assertTrue(click(add.getWindow().getDecorView(), "不需要选项"));
        assertFalse(add.findViewById(R.id.et_vote1).isShown());
        assertTrue(click(add.getWindow().getDecorView(), "添加选项"));
        ((EditText) add.findViewById(R.id.et_vote1)).setText("春");
        ((EditText) add.findViewById(R.id.et_vote2)).setText("秋");
        publish.performClick();
        // Publishing opens a confirmation dialog, and only its sure button sends the vote. After
        // success the screen finishes and the new vote heads a fresh vote list with its author's
        // name.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(1500);
        assertEquals("发起投票成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String shown = texts(open("投票"));
        assertTrue(shown, shown.contains("你更喜欢哪个季节？") && shown.contains("陈静"));
    }
}
