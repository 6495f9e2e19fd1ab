/*
 * Exercises the points and payment screens under Robolectric: daily sign-in and its card, paging
 * of point records, ranks, membership and recharge orders, goods exchange, gift rewards, donation
 * and the tasks tab. Each test starts as a guest and sets a login id on the shared UserSession
 * before starting the screen that must read it. Every action is followed by an idle wait so that
 * server calls and toasts can finish. Results are read from the latest toast, the latest dialog,
 * started-activity intents or a freshly started screen. Every payment path exercised must end
 * unpaid, leaving membership and the point balance unchanged.
 */
package jobs.accountpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityPay;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.ActivityRechargeList;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.ActvityRank;
import com.torlevo.five.ui.ActvitySignList;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.emui.EmuiIntegralTabExchange;
import com.torlevo.five.util.MemberUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.BottomDialog;
import app.ui2.DashangDialog;
import app.ui2.ShareDialog;
import app.ui2.ShareDialog2;
import app.user.UserSession;

/** Points jobs: daily sign-in, the ranks and buying the membership, which the pay stand-in never completes. */
public class PointsJobsTest extends JobTestBase {

    /**
     * The session object outlives a test and its store keeps the preferences of the application it
     * first met; each test starts on this application's store, as a guest who is not a member.
     */
    @Before
    public void startAsGuest() {
        UserSession.instance.setLoginId(0);
        UserSession.instance.setActivation("1");
        // The 365 flag is switched on for every test, alongside the guest state.
        UserSession.instance.setIsShow365(true);
    }

    /**
     * Builds the explicit intent for cls and passes it to the base class's start.
     */
    private static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void signInOncePerDay() {
        // A guest's 点击签到 asks for a login first.
        EmuiActivitySign guest = start(EmuiActivitySign.class);
        // A guest's tap starts the login screen instead of signing in.
        assertTrue(click(guest.getWindow().getDecorView(), "点击签到"));
        assertEquals(ActivityLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        UserSession.instance.setLoginId(1003);
        EmuiActivitySign sign = start(EmuiActivitySign.class);
        View page = sign.getWindow().getDecorView();
        assertTrue(click(page, "点击签到"));
        idle(1500);
        // Once the sign-in is recorded, the button text changes to 今日宜忌; that change is the only
        // evidence the test uses.
        assertEquals("今日宜忌", ((TextView) sign.findViewById(R.id.btn_sign)).getText().toString());
        // 今日宜忌 opens the day's card; its 分享 closes it and offers a picture of the card.
        assertTrue(click(page, "今日宜忌"));
        idle(300);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(click(card.getWindow().getDecorView(), "分享"));
        idle(1500);
        assertFalse(card.isShowing());
        // The share dialog is a BottomDialog built by a ShareDialog builder; a non-null
        // shareBitmap means the card picture was made.
        assertNotNull(((ShareDialog) ((BottomDialog) ShadowDialog.getLatestDialog()).builder).shareBitmap);

        EmuiActivitySign again = start(EmuiActivitySign.class);
        // A fresh screen still shows the signed state, so no second sign-in is offered on the same
        // day.
        assertEquals("今日宜忌", ((TextView) again.findViewById(R.id.btn_sign)).getText().toString());
        String signers = texts(start(ActvitySignList.class));
        // The signers list must include user 1003's name.
        assertTrue(signers, signers.contains("陈静"));
    }

    @Test
    public void anAdThatFailsAfterTheSignScreenClosesShowsNothing() {
        EmuiActivitySign sign = start(EmuiActivitySign.class);
        Dialog before = ShadowDialog.getLatestDialog();
        String standIn = System.getProperty("five.server");
        // Points the server property at port 1 on loopback so the ad request fails. Finishing the
        // screen before idling makes that failure arrive after the screen has closed.
        System.setProperty("five.server", "http://127.0.0.1:1");
        try {
            sign.loadAd("signad2_emui");
            sign.finish();
            idle(1500);
        } finally {
            // Restored in finally so that later tests reach the real server again.
            System.setProperty("five.server", standIn);
        }
        // The latest dialog must be the same object as before the load, meaning the failed ad
        // showed no dialog.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEmptyLoadMoreOfPointRecordsAsksForTheSamePageAgain() {
        ActivityTaskUserPoint records = start(ActivityTaskUserPoint.class);
        idle(1500);
        // Synthesises a drag at x 100 from y 900 up to y 100, which pulls the list up to load
        // more; all three events share one timestamp.
        long now = android.os.SystemClock.uptimeMillis();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            records.refreshList.dispatchTouchEvent(MotionEvent.obtain(now, now, e[0], 100, e[1], 0));
        }
        idle(1500);
        assertEquals("暂无更多数据~", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // An empty load-more leaves pageNum at 1, so the next load asks for the same page again
        // instead of skipping one.
        assertEquals(1, records.pageNum);
    }

    @Test
    public void rankListsUsersByTotalPoints() {
        String shown = texts(start(ActvityRank.class));
        // indexOf >= 0 guards the first name. Without it, a missing name's -1 would pass as coming
        // first.
        assertTrue(shown, shown.indexOf("陈静") >= 0 && shown.indexOf("陈静") < shown.indexOf("李晓云"));
    }

    @Test
    public void vipOrderStaysUnpaidAndTheGateStaysClosed() {
        UserSession.instance.setLoginId(1001);
        Activity vip = open("我的会员");
        assertTrue(click(vip.getWindow().getDecorView(), "加入会员"));
        idle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        RecyclerView payTypes = sheet.findViewById(R.id.rvPayType);
        // Chooses the first listed pay type.
        payTypes.getChildAt(0).findViewById(R.id.rlItem).performClick();
        idle(2000);
        assertEquals("支付服务不可用，订单未支付", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // After the unpaid order, the member check must still be false.
        assertFalse(MemberUtils.isMember());
    }

    @Test
    public void rechargeOrderStaysUnpaidAndAddsNoPoints() {
        UserSession.instance.setLoginId(1002);
        ActivityRecharge recharge = start(ActivityRecharge.class);
        String offers = texts(recharge);
        // The offers must include the 300-point pack and its 30-point bonus.
        assertTrue(offers, offers.contains("300积分") && offers.contains("赠送30积分"));
        assertTrue(click(recharge.getWindow().getDecorView(), "赚取积分"));
        assertEquals(EmuiIntegralTabExchange.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(recharge.getWindow().getDecorView(), "立即充值"));
        idle(2000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        String orders = texts(start(ActivityRechargeList.class));
        // The new order is listed, yet the balance stays at 60 points, so nothing was added.
        assertTrue(orders, orders.contains("订单号：cz1002v") && orders.contains("我的积分：60积分"));
    }

    /** Taps the exchange button of the row titled title in the list listId. */
    private static void exchange(Activity screen, int listId, String title) {
        // Only rows the RecyclerView currently holds as children are searched. A title that is not
        // laid out fails with the AssertionError even if it is in the data.
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) {
                row.findViewById(R.id.btn_submit).performClick();
                idle(500);
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    @Test
    public void goodsAreExchangedForPointsWithinTheRules() {
        UserSession.instance.setLoginId(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmuiIntegralTabExchange.class);
        // The pos extra chooses the tab the screen opens on: 1 here, and 2 below for the user's
        // own exchanges.
        intent.putExtra("pos", 1);
        Activity goods = start(EmuiIntegralTabExchange.class, intent);
        exchange(goods, R.id.rcv_themes, "话费10元");
        // User 1002 does not have enough points for the 10 yuan phone credit.
        assertEquals("积分不够，加油赚取积分吧", String.valueOf(ShadowToast.getTextOfLatestToast()));
        exchange(goods, R.id.rcv_themes, "节气明信片一张");
        // In this list the postcard is member-only.
        assertEquals("会员专享", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // The same title in the rcvCesuan list opens an exchange form.
        exchange(goods, R.id.rcvCesuan, "节气明信片一张");
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.sure).performClick();
        // Submitting the form empty is refused with a toast.
        assertEquals("请填写完整的兑换信息", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_phone)).setText("北京市东城区某路1号 王子涵 13800000002");
        form.findViewById(R.id.sure).performClick();
        idle(1500);
        assertEquals("兑换成功，请等待处理", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // Reuses the intent with pos 2 to list what this user has exchanged.
        intent.putExtra("pos", 2);
        String mine = texts(start(EmuiIntegralTabExchange.class, intent));
        assertTrue(mine, mine.contains("兑换节气明信片一张"));
    }

    @Test
    public void guestSeesTheRewardList() {
        String shown = texts(open("让365小时光更好"));
        // A guest sees the two reward items but not 随缘支持.
        assertTrue(shown, shown.contains("一杯清茶") && shown.contains("一份点心") && !shown.contains("随缘支持"));
    }

    @Test
    public void orderScreenShowsTheGoodsAndItsAlipayPaymentStaysUnpaid() {
        UserSession.instance.setLoginId(1002);
        Intent order = new Intent(RuntimeEnvironment.getApplication(), ActivityPay.class)
                .putExtra("goodsName", "节气明信片一张").putExtra("price", 1990);
        ActivityPay pay = start(ActivityPay.class, order);
        String shown = texts(pay);
        assertTrue(shown, shown.contains("节气明信片一张") && shown.contains("19.9元"));
        assertTrue(click(pay.getWindow().getDecorView(), "支付宝支付"));
        idle(2000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));
        // A failed payment leaves the order screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void rewardingAnAuthorSendsTheChosenGiftsPoints() {
        UserSession.instance.setLoginId(1003);
        DashangDialog reward = new DashangDialog(start(ActvityRank.class));
        // Targets user 1001; the third argument is empty here.
        reward.setUserInfo(1001, "李晓云", "");
        reward.create().show();
        idle(1500);
        TextView points = reward.pointText;
        // The sender starts with a balance of 300 points.
        assertEquals("300积分", points.getText().toString());
        reward.findView(R.id.btn_send).performClick();
        assertEquals("请选择打赏礼物", String.valueOf(ShadowToast.getTextOfLatestToast()));

        RecyclerView gifts = reward.findView(R.id.recyclerView);
        // Chooses the third gift. The balance then drops from 300 to 250, a cost of 50 that
        // matches the -50 record.
        gifts.getChildAt(2).performClick();
        reward.findView(R.id.btn_send).performClick();
        idle(2000);
        assertEquals("打赏成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("250积分", points.getText().toString());
        String records = texts(start(ActivityTaskUserPoint.class));
        assertTrue(records, records.contains("打赏李晓云元宝") && records.contains("-50积分"));
        // Switches to the receiving user, whose records must show +50 from the sender and no -50
        // entry.
        UserSession.instance.setLoginId(1001);
        String received = texts(start(ActivityTaskUserPoint.class));
        assertTrue(received, received.contains("收到陈静打赏的元宝") && received.contains("+50积分") && !received.contains("-50积分"));
    }

    @Test
    public void memberPageListsWhatMembersGetAndOpensTheirReadingsForMembersOnly() {
        Activity vip = open("我的会员");
        String shown = texts(vip);
        // The comparison row lists 10 notes for non-members and unlimited for members.
        assertTrue(shown, shown.contains("限制备忘个数\n10个\n无限制") && shown.contains("周易算命"));
        View list = vip.findViewById(R.id.rvAds);
        click(list, "周易算命");
        assertEquals("会员专享", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // Activation "0" is the member state, so the same entry that gave the member-only toast
        // now starts its screen.
        UserSession.instance.setActivation("0");
        // Clears earlier intents so that the next started activity comes from this click.
        shadowOf(vip).clearNextStartedActivities();
        click(list, "周易算命");
        assertEquals("周易算命", shadowOf(vip).getNextStartedActivity().getStringExtra("flag"));
        click(list, "八字排盘");
        assertEquals("八字排盘", shadowOf(vip).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void tasksTabShowsThePointsAndWhichTasksAreDone() {
        UserSession.instance.setLoginId(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmuiIntegralTabExchange.class);
        EmuiIntegralTabExchange screen = start(EmuiIntegralTabExchange.class, intent);
        // User 1002's total points read 70 on the tasks tab.
        assertEquals("70", ((TextView) screen.findViewById(R.id.tv_allPoint)).getText().toString());
        // The phone task shows as done and the head image task as not done for this user.
        assertEquals("已完成", screen.pointsHelper.mobileTaskState.getText().toString());
        assertEquals("未完成", screen.pointsHelper.headTaskState.getText().toString());
        assertTrue(click(screen.getWindow().getDecorView(), "每日签到"));
        assertEquals(EmuiActivitySign.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(screen.getWindow().getDecorView(), "积分充值"));
        assertEquals(ActivityRecharge.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareTaskComposesItsPosterForWeChat() {
        UserSession.instance.setLoginId(1002);
        EmuiIntegralTabExchange screen = start(EmuiIntegralTabExchange.class);
        screen.pointsHelper.shareLayout.performClick();
        idle(300);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(click(panel.getWindow().getDecorView(), "微信好友"));
        // The test host has no WeChat client, so sharing stops with this toast.
        assertEquals("您还未安装微信客户端", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The poster is the panel's capture drawn over white (the test host's canvas records its drawing).
        Bitmap poster = ((ShareDialog2) ((BottomDialog) panel).builder).shareBitmap;
        // Robolectric's shadow bitmap records the drawing calls made on it, and that record must
        // include a white color fill.
        String drawn = shadowOf(poster).getDescription();
        assertTrue(drawn, drawn.contains("draw color " + Color.WHITE));
    }

    @Test
    public void donationNeedsALoginAndItsPaymentStaysUnpaid() {
        Activity guest = open("随喜捐赠");
        RecyclerView amounts = guest.findViewById(R.id.wrvReward);
        amounts.getChildAt(0).findViewById(R.id.llItem).performClick();
        // A guest's tap on an amount starts the login screen.
        assertEquals(ActivityLogin.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        UserSession.instance.setLoginId(1001);
        Activity page = open("随喜捐赠");
        String shown = texts(page);
        // Once logged in, the page lists the 6.6 and 18.8 yuan amounts.
        assertTrue(shown, shown.contains("6.6元") && shown.contains("18.8元"));
        ((RecyclerView) page.findViewById(R.id.wrvReward)).getChildAt(0).findViewById(R.id.llItem).performClick();
        idle(1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pay sheet shows the first amount, ¥ 6.6.
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("¥ 6.6"));
        sheet.findViewById(R.id.btnPay).performClick();
        idle(2000);
        assertEquals("支付服务不可用，订单未支付", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
