/*
 * More Robolectric tests for the community screens, in the same style: set a login id, open a
 * screen, act, idle, then check. next checks that the activity just launched has the expected
 * class and starts it. openVote reaches a vote detail through the list's own click handler.
 * comments binds every comment position into a fresh holder, and tab reads one page of the
 * my-votes pager. Several tests chain next calls, and each call consumes one started intent from
 * the shadow.
 */
package jobs.communityother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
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
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityUserDetail;
import com.torlevo.five.ui.ActvityMyVoteTab;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.wish.Vote.ActivityVoteDetail;
import com.torlevo.five.ui.wish.video.ActivityVideo;
import com.torlevo.five.ui.wish.video.ActivityVideoList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.user.UserSession;
import app.vote.VoteListFragment;
import test.TestTabFragment;

/** My votes, vote comments, a video's episodes, the profile's gender and another user's page. */
public class CommunityMoreJobsTest extends JobTestBase {

    /**
     * getNextStartedActivity removes the intent it returns. A null result, when nothing was
     * started, makes getComponent throw, and a class mismatch fails the assertion.
     */
    private static Activity next(Activity from, Class<? extends Activity> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Opens the detail of the vote titled title from the vote list, as a tap on its row does. */
    private static ActivityVoteDetail openVote(String title) {
        // The loop does not stop at the first match. A title that matches nothing starts nothing,
        // so next() fails.
        Activity votes = open("投票");
        VoteListFragment list = (VoteListFragment) ((ActivityNormalFragment) votes).currentFragment;
        for (int i = 0; i < list.adapter.items.size(); i++) {
            if (title.equals(((RespVoteList.Vote) list.adapter.items.get(i)).getTitle())) {
                list.onItemClick(list.recyclerView, i);
            }
        }
        return (ActivityVoteDetail) next(votes, ActivityVoteDetail.class);
    }

    /** The texts of every comment row the detail's adapter holds, shown on screen or not. */
    private static String comments(ActivityVoteDetail detail) {
        RecyclerView list = detail.findViewById(R.id.rvVoteList);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < detail.commentAdapter.getItemCount(); i++) {
            // A holder of view type 0 is created and bound for every position, so comments off
            // screen are read too. Positions that use another view type would be bound into a
            // type-0 row.
            RecyclerView.ViewHolder row = detail.commentAdapter.onCreateViewHolder(list, 0);
            detail.commentAdapter.onBindViewHolder(row, i);
            out.append(texts(row.itemView));
        }
        return out.toString();
    }

    /** Taps the row of an adapter view that shows text. */
    private static void tapRow(ViewGroup rows, String text) {
        // Only laid-out children are checked, unlike comments(). The first row whose text contains
        // the given string is tapped, and an AssertionError is thrown if none does.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                tapFirstClickable(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The view itself is tried before its children, in depth-first order. Returns false when
     * nothing in the subtree has a click listener.
     */
    private static boolean tapFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapFirstClickable(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The titles of the votes the my-votes tab holds that lists one user's votes from the address ending with path. */
    private static List<String> tab(ActvityMyVoteTab votes, String path) {
        // A nonzero targetUid marks a page that lists one user's votes. The url suffix tells the
        // started-votes page from the joined-votes page.
        for (androidx.fragment.app.Fragment page : votes.getSupportFragmentManager().getFragments()) {
            if (page instanceof VoteListFragment && ((VoteListFragment) page).targetUid != 0
                    && ((VoteListFragment) page).url.endsWith(path)) {
                List<String> titles = new ArrayList<>();
                for (Object vote : ((VoteListFragment) page).adapter.items) {
                    titles.add(((RespVoteList.Vote) vote).getTitle());
                }
                return titles;
            }
        }
        throw new AssertionError("no tab for " + path);
    }

    @Test
    public void myVotesListTheVotesIStartedAndTheOnesIJoined() {
        UserSession.instance.setLoginId(1003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActvityMyVoteTab.class).putExtra("uid", 1003);
        ActvityMyVoteTab votes = start(ActvityMyVoteTab.class, intent);
        // User 1003 started "早起还是晚睡？" and joined "你最喜欢哪个传统节日？". The first page lists only the vote
        // started.
        assertEquals(Arrays.asList("早起还是晚睡？"), tab(votes, "/GetVoteList.action?"));

        // The second page is selected and given time to load before its list is read.
        votes.pager.setCurrentItem(1);
        idle(1500);
        assertEquals(Arrays.asList("你最喜欢哪个传统节日？"), tab(votes, "/GetMyVoteList.action?"));
    }

    @Test
    public void voteCommentsShowAndANewOneJoins() {
        UserSession.instance.setLoginId(1001);
        ActivityVoteDetail detail = openVote("你最喜欢哪个传统节日？");
        assertTrue(comments(detail).contains("春节一家团圆，最有年味。"));

        detail.findViewById(R.id.btnComment).performClick();
        // An empty comment is refused with a toast before anything is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.content)).setText("中秋赏月，最是团圆。");
        detail.findViewById(R.id.btnComment).performClick();
        idle(1500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The list reread after posting must hold the new comment with its author and the seeded
        // one.
        String shown = comments(detail);
        assertTrue(shown, shown.contains("中秋赏月，最是团圆。") && shown.contains("李晓云") && shown.contains("春节一家团圆，最有年味。"));
        // Both have points and coins of level 2 (王子涵 60 + 10, 李晓云 120 + 0).
        assertTrue(shown, shown.contains("Lv2") && !shown.replace("Lv2", "").contains("Lv"));
    }

    @Test
    public void aVideoOpensItsEpisodes() {
        Activity types = open("视频专区");
        GridView typeGrid = ((PullToRefreshGridView) types.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
        // The type grid and the video list are tapped by the text their rows show. Each tap's
        // started intent is replayed through next.
        tapRow(typeGrid, "民俗文化");
        Activity videos = next(types, ActivityVideo.class);
        ListView videoList = ((PullToRefreshListView) videos.findViewById(R.id.pullToRefreshGridView)).getRefreshableView();
        tapRow(videoList, "春节贴春联的讲究");

        ActivityVideoList episodes = (ActivityVideoList) next(videos, ActivityVideoList.class);
        String shown = texts(episodes);
        // Only the chosen video's episodes show, not those of another video.
        assertTrue(shown, shown.contains("上联下联怎么分") && shown.contains("春联什么时候贴"));
        assertFalse(shown, shown.contains("腊八粥里放哪八样"));
    }

    @Test
    public void genderIsChosenInTheProfile() {
        UserSession.instance.setLoginId(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMyDetail.class);
        ActivityMyDetail profile = start(ActivityMyDetail.class, intent);
        // User 1002 starts as "男".
        assertEquals("男", profile.genderText.getText().toString());
        profile.findViewById(R.id.ll_gender).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.female).performClick();
        idle(1500);
        // A fresh ActivityMyDetail is started with the same intent. Reading "女" there shows the
        // choice was saved, not just written into the old screen's label.
        assertEquals("女", start(ActivityMyDetail.class, intent).genderText.getText().toString());
    }

    @Test
    public void voteAuthorOpensTheirPageAndFans() {
        UserSession.instance.setLoginId(1003);
        ActivityVoteDetail detail = openVote("你最喜欢哪个传统节日？");
        // Tapping the author's avatar opens ActivityUserDetail, whose fans label reads "粉丝 2".
        // Tapping that label opens the list of both fans.
        detail.findViewById(R.id.img_head).performClick();
        Activity page = next(detail, ActivityUserDetail.class);
        assertEquals("粉丝 2", ((TextView) page.findViewById(R.id.fans)).getText().toString());
        assertTrue(texts(page).contains("心存善念，步步生莲"));

        page.findViewById(R.id.fans).performClick();
        String fans = texts(next(page, ActivityNormalFragment.class));
        assertTrue(fans, fans.contains("王子涵") && fans.contains("陈静"));
    }

    @Test
    public void psychologicalTestTabsListEachCategory() {
        TestTabFragment tabs = (TestTabFragment) ((ActivityNormalFragment) open("心理测试")).currentFragment;
        // The first category page holds four tests.
        assertEquals(4, tabs.fragments[0].adapter.tests.size());
        // Selecting tab 6 and idling lets fragments[6] load. It must show the career test but not
        // the wealth test.
        tabs.tabLayout.getTabAt(6).select();
        idle(1500);
        String shown = texts(tabs.fragments[6].getView());
        assertTrue(shown, shown.contains("你最适合的职业方向"));
        assertFalse(shown, shown.contains("测测你的财运何时到来"));
    }

    @Test
    public void psychologicalTestRefreshWithoutAnswerStopsAndShowsTheError() {
        TestTabFragment tabs = (TestTabFragment) ((ActivityNormalFragment) open("心理测试")).currentFragment;
        PullToRefreshListView list = tabs.fragments[0].listView;
        // The original value of five.server is saved. It is written back in the finally block even
        // when an assertion fails, so later tests see the usual address.
        String standIn = System.getProperty("five.server");
        // Points five.server at port 1 on the loopback address. The test expects the refresh
        // started here to end in an error.
        System.setProperty("five.server", "http://127.0.0.1:1");
        try {
            long now = android.os.SystemClock.uptimeMillis();
            // DOWN at y 100, then MOVE and UP at y 900, all at x 100, drags the list 800 pixels
            // down. That pull starts a refresh.
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
            }
            assertTrue(list.isRefreshing());
            idle(1500);
        } finally {
            System.setProperty("five.server", standIn);
        }
        // After the failed load, the list must have left the refreshing state and the error view
        // must be visible.
        assertFalse(list.isRefreshing());
        assertEquals(View.VISIBLE, tabs.fragments[0].errorView.getVisibility());
    }

    @Test
    public void homeVoteCardListsTheVotes() {
        String shown = texts(open("首页投票"));
        assertTrue(shown, shown.contains("你最喜欢哪个传统节日？") && shown.contains("早起还是晚睡？"));
    }
}
