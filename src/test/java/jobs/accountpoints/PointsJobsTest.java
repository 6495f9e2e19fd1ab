package jobs.accountpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.ActivityRechargeList;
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

import app.user.UserSession;

/** Points jobs: daily sign-in, the ranks and buying the membership, which the pay stand-in never completes. */
public class PointsJobsTest extends JobTestBase {

    /** The session object outlives a test; each test starts as a guest who is not a member. */
    @Before
    public void startAsGuest() {
        UserSession.instance.setLoginId(0);
        UserSession.instance.setActivation("1");
        UserSession.instance.setIsShow365(true);
    }

    private static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void signInOncePerDay() {
        UserSession.instance.setLoginId(1003);
        EmuiActivitySign sign = start(EmuiActivitySign.class);
        TextView button = sign.findViewById(R.id.btn_sign);
        assertTrue(button.getText().toString(), button.getText().toString().contains("签到"));
        button.performClick();
        idle(1500);
        assertEquals("今日宜忌", button.getText().toString());

        EmuiActivitySign again = start(EmuiActivitySign.class);
        assertEquals("今日宜忌", ((TextView) again.findViewById(R.id.btn_sign)).getText().toString());
        String signers = texts(start(ActvitySignList.class));
        assertTrue(signers, signers.contains("陈静"));
    }

    @Test
    public void rankListsUsersByTotalPoints() {
        String shown = texts(start(ActvityRank.class));
        assertTrue(shown, shown.indexOf("陈静") >= 0 && shown.indexOf("陈静") < shown.indexOf("李晓云"));
    }

    @Test
    public void vipOrderStaysUnpaidAndTheGateStaysClosed() {
        UserSession.instance.setLoginId(1001);
        Activity vip = open("我的会员");
        vip.findViewById(R.id.btnVip).performClick();
        idle(1500);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        RecyclerView payTypes = sheet.findViewById(R.id.rvPayType);
        payTypes.getChildAt(0).findViewById(R.id.rlItem).performClick();
        idle(2000);
        assertEquals("支付服务不可用，订单未支付", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertFalse(MemberUtils.isMember());
    }

    @Test
    public void rechargeOrderStaysUnpaidAndAddsNoPoints() {
        UserSession.instance.setLoginId(1002);
        ActivityRecharge recharge = start(ActivityRecharge.class);
        String offers = texts(recharge);
        assertTrue(offers, offers.contains("300积分") && offers.contains("赠送30积分"));
        recharge.findViewById(R.id.ll_submit).performClick();
        idle(2000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("支付失败"));

        String orders = texts(start(ActivityRechargeList.class));
        assertTrue(orders, orders.contains("订单号：cz1002v") && orders.contains("我的积分：60积分"));
    }

    /** Taps the exchange button of the row titled title in the list listId. */
    private static void exchange(Activity screen, int listId, String title) {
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
        intent.putExtra("pos", 1);
        Activity goods = start(EmuiIntegralTabExchange.class, intent);
        exchange(goods, R.id.rcv_themes, "话费10元");
        assertEquals("积分不够，加油赚取积分吧", String.valueOf(ShadowToast.getTextOfLatestToast()));
        exchange(goods, R.id.rcv_themes, "节气明信片一张");
        assertEquals("会员专享", String.valueOf(ShadowToast.getTextOfLatestToast()));

        exchange(goods, R.id.rcvCesuan, "节气明信片一张");
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.sure).performClick();
        assertEquals("请填写完整的兑换信息", String.valueOf(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_phone)).setText("北京市东城区某路1号 王子涵 13800000002");
        form.findViewById(R.id.sure).performClick();
        idle(1500);
        assertEquals("兑换成功，请等待处理", String.valueOf(ShadowToast.getTextOfLatestToast()));

        intent.putExtra("pos", 2);
        String mine = texts(start(EmuiIntegralTabExchange.class, intent));
        assertTrue(mine, mine.contains("兑换节气明信片一张"));
    }
}
