/*
 * Drives the account screens under Robolectric by typing into fields and clicking buttons. It then
 * reads back the latest toast, the shared UserSession and the server's outbox to check login,
 * registration, password recovery, phone binding, profile edits, head image upload and WeChat
 * sign-in, plus a few contact and member screens. Most tests follow the same order: start an
 * activity, type, click, idle so the request and its toast can finish, then assert. UserSession is
 * a singleton shared by every step, so a test sets the login id or points before starting the
 * screen that reads them. The last test swaps the HTTP client by reflection to record requests and
 * restores it in a finally block.
 */
package jobs.accountpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torlevo.five.JobTestBase;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityDown;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivitySms;
import com.torlevo.five.ui.user.ActivityForgetPass;
import com.torlevo.five.ui.user.ActivityModefyDetail;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.ui.user.ActivityRegister;
import com.torlevo.five.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.http.HttpClient;
import app.user.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Account jobs: login, register, forgotten password and phone binding against the stand-in. */
public class AccountJobsTest extends JobTestBase {

    /**
     * The session object outlives a test and its store keeps the preferences of the application it
     * first met; each test starts on this application's store, as a guest who is not a member.
     */
    @Before
    public void startAsGuest() {
        // Login id 0 is the logged-out state; the refused-login check below relies on it staying
        // 0.
        UserSession.instance.setLoginId(0);
        // Activation "1" is the non-member state in these tests; PointsJobsTest switches to "0" to
        // open member-only entries.
        UserSession.instance.setActivation("1");
    }

    /**
     * Builds the explicit intent for cls against the Robolectric application and passes it to the
     * base class's two-argument start.
     */
    private static <A extends Activity> A start(Class<A> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The id must name an EditText on a, otherwise the cast throws ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Returns the latest toast after a 1500 ms idle, which lets the request finish. A click that
     * shows no new toast therefore returns the previous toast's text, and the text "null" if no
     * toast has been shown yet.
     */
    private static String click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(1500);
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginByPasswordStoresTheUserAndRefusesAWrongPassword() {
        ActivityLogin login = start(ActivityLogin.class);
        type(login, R.id.et_username, "lixiaoyun");
        type(login, R.id.et_password, "wrong1");
        // Forces the username and password form visible before submitting, so the password path is
        // the one exercised.
        login.userLayout.setVisibility(android.view.View.VISIBLE);
        assertEquals("密码错误", click(login, R.id.submit));
        assertEquals(0, UserSession.instance.getLoginId());

        type(login, R.id.et_password, "yun-123");
        // A hyphen fails the screen's letters-or-digits check, so this toast comes back without
        // any login taking place.
        assertEquals("密码为数字或者字母", click(login, R.id.submit));

        type(login, R.id.et_password, "yun123456");
        assertEquals("登录成功", click(login, R.id.submit));
        // On success the session holds the server's id for this user, 1001.
        assertEquals(1001, UserSession.instance.getLoginId());
    }

    @Test
    public void registerCreatesAnAccountAndChecksTheEmail() {
        ActivityRegister register = start(ActivityRegister.class);
        type(register, R.id.et_username, "zhangsan");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_email, "zhangsan-at-example");
        // An address without an @ is refused before registration.
        assertEquals("请输入正确的邮箱", click(register, R.id.submit));

        type(register, R.id.et_email, "zhangsan@example.com");
        assertEquals("注册成功，请登录O(∩_∩)O", click(register, R.id.submit));
        // A successful registration finishes its screen.
        assertTrue(register.isFinishing());

        // A fresh screen repeating the same name must get the duplicate-name toast, so a second
        // registration with that name is refused.
        ActivityRegister again = start(ActivityRegister.class);
        type(again, R.id.et_username, "zhangsan");
        type(again, R.id.et_password, "abc123");
        type(again, R.id.et_email, "zhangsan@example.com");
        assertEquals("用户名已存在", click(again, R.id.submit));
    }

    @Test
    public void forgottenPasswordIsMailedOnlyToTheRegisteredAddress() {
        ActivityForgetPass forget = start(ActivityForgetPass.class);
        type(forget, R.id.et_username, "wangzihan");
        type(forget, R.id.et_email, "other@example.com");
        assertEquals("邮箱与注册邮箱不一致", click(forget, R.id.submit));

        type(forget, R.id.et_email, "wangzihan@example.com");
        click(forget, R.id.submit);
        // The password reaches the user only as a mail line in the server's outbox, matched
        // exactly, including the registered address.
        assertTrue(server.outbox().contains("mail wangzihan@example.com 您的密码是：han888888"));
    }

    @Test
    public void phoneIsBoundWithTheSmsCode() {
        // The login id is set before the screen starts so that the screen sees a logged-in user.
        UserSession.instance.setLoginId(1001);
        ActivitySms sms = start(ActivitySms.class);
        type(sms, R.id.et_phone, "1380000");
        // A seven-digit number is refused before any SMS is sent.
        assertEquals("手机号输入有误", click(sms, R.id.btn_getCode));

        type(sms, R.id.et_phone, "13900000009");
        click(sms, R.id.btn_getCode);
        // The server chooses the code, so it is read from the newest outbox entry.
        String sent = server.outbox().get(server.outbox().size() - 1);
        // The prefix "sms 13900000009 " is 16 characters long, which is why substring(16) below
        // yields the code itself.
        assertTrue(sent, sent.startsWith("sms 13900000009 "));

        // Types a code that is certain to differ from the real one: 111111 when the sent code is
        // 000000, otherwise 000000.
        type(sms, R.id.et_code, "000000".equals(sent.substring(16)) ? "111111" : "000000");
        assertEquals("验证码错误", click(sms, R.id.btn_submit));

        type(sms, R.id.et_code, sent.substring(16));
        click(sms, R.id.btn_submit);
        // Success is judged by the absence of the error toast and by the screen finishing, not by
        // a particular success text.
        assertFalse("验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(sms.isFinishing());
    }

    @Test
    public void nicknameIsChangedFromTheProfile() {
        UserSession.instance.setLoginId(1002);
        ActivityMyDetail profile = start(ActivityMyDetail.class);
        // User 1002's stored nickname must show on the profile.
        assertTrue(texts(profile).contains("王子涵"));
        profile.findViewById(R.id.ll_nickName).performClick();
        // Robolectric records the started intent without launching it, so the test takes the
        // intent and starts the edit screen itself.
        Intent edit = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals("昵称", edit.getStringExtra("type"));

        ActivityModefyDetail modify = start(ActivityModefyDetail.class, edit);
        // A nickname of a single space counts as empty.
        type(modify, R.id.et_content, " ");
        // The title bar's right view is the save action.
        modify.titleBar.getRightView().performClick();
        idle(500);
        assertEquals("请输入昵称", String.valueOf(ShadowToast.getTextOfLatestToast()));

        type(modify, R.id.et_content, "子涵");
        modify.titleBar.getRightView().performClick();
        idle(1500);
        // A newly started profile shows the saved name. The old name "王子涵" contains "子涵", so the
        // second check confirms the old one is gone.
        String after = texts(start(ActivityMyDetail.class));
        assertTrue(after, after.contains("子涵") && !after.contains("王子涵"));
    }

    /** The picture selector's answer as the profile receives it: its request code and the picked media. */
    private static Intent picked(File image) {
        // Puts one PNG path in the selector's result list under its selection key. The request
        // code is supplied separately to onActivityResult.
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(LocalMedia.generateLocalMedia(image.getPath(), "image/png"));
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media);
    }

    @Test
    public void headImageIsUploadedFromThePickedPictureOnlyWithPointsAccess() throws Exception {
        UserSession.instance.setLoginId(1002);
        ActivityMyDetail refused = start(ActivityMyDetail.class);
        // User 1002 does not get the upload control.
        assertEquals(View.GONE, refused.findViewById(R.id.head_img2).getVisibility());

        // User 1003 with 300 points does get the upload control.
        UserSession.instance.setLoginId(1003);
        UserSession.instance.setPoint(300);
        ActivityMyDetail profile = start(ActivityMyDetail.class);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.head_img2).getVisibility());
        File image = new File(profile.getCacheDir(), "head.png");
        // Writes a real 40x40 PNG into the cache dir so the upload has a file to read.
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the selector's answer directly, as if the picker had returned it.
        profile.onActivityResult(PictureConfig.CHOOSE_REQUEST, Activity.RESULT_OK, picked(image));
        idle(1500);
        assertEquals("头像上传成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        String head = UserSession.instance.getHeadUrl();
        // The stored head URL must point at the local server's /upload/ path on its port.
        assertTrue(head, head.startsWith("http://127.0.0.1:" + server.port() + "/upload/"));
        start(ActivityMyDetail.class);
        // Reopening the profile must leave the stored URL unchanged.
        assertEquals(head, UserSession.instance.getHeadUrl());
        // 我的会员 shows it at an avatar's size: scrolled to it, the rows below it are on the window.
        Activity vip = open("我的会员");
        View avatar = vip.findViewById(R.id.head_img), row = vip.findViewById(R.id.tvWeixin);
        ((View) avatar.getParent().getParent()).scrollTo(0, avatar.getTop());
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        // The avatar must be 60 dp tall: 60 px at density 1.0, 180 px at 3.0.
        assertEquals(Math.round(60 * vip.getResources().getDisplayMetrics().density), avatar.getHeight());
        // The row's bottom edge, its screen y plus its height, must not pass the display height.
        assertTrue(at[1] + " " + row.getHeight(), at[1] + row.getHeight() <= vip.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void weChatSignInLogsInWithTheGrantedCode() {
        // A login screen is running when the WeChat answer arrives.
        start(ActivityLogin.class);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        // A user cancel must show the cancel toast and leave the session logged out.
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(answer);
        idle(500);
        assertEquals("已取消微信登录", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserSession.instance.getLoginId());

        answer.errCode = BaseResp.ErrCode.ERR_OK;
        // The server maps this granted code to an account, whose nickname the profile shows
        // afterwards.
        answer.code = "wx-auth-code-1001";
        entry.onResp(answer);
        // Waits longer than the other clicks so that the code exchange and the login can both
        // complete.
        idle(2500);
        assertEquals("登录成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserSession.instance.getLoginId() != 0);
        String profile = texts(start(ActivityMyDetail.class));
        assertTrue(profile, profile.contains("云淡风轻"));
    }

    /** The input field that shows the hint, as a user finds it. */
    private static EditText input(View view, String hint) {
        // Depth-first search: a view is checked before its children, and the first EditText whose
        // hint equals hint exactly wins. Null comes back when nothing matches.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves cost no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginPageWordsLogInAndOpenRegisterAndForgottenPassword() {
        ActivityLogin login = start(ActivityLogin.class);
        View page = login.getWindow().getDecorView();
        // Uses the base class's click by visible text and asserts that the click went through.
        assertTrue(click(page, "注册"));
        // Only the next started intent is checked; the register screen itself is never launched.
        assertEquals(ActivityRegister.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(click(page, "忘记密码"));
        assertEquals(ActivityForgetPass.class.getName(), Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Exact hint matching keeps "密码" from landing on a field whose hint merely contains it.
        input(page, "用户名").setText("lixiaoyun");
        input(page, "密码").setText("yun123456");
        assertTrue(click(page, "登录"));
        idle(1500);
        assertEquals("登录成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactRowsOpenTheirScreensAndTheConfirmDialogCancels() {
        Activity contact = open("联系我们");
        View page = contact.getWindow().getDecorView();
        String shown = texts(page);
        // The newline-joined text fixes the row order: the three rows appear consecutively, and
        // the two others each appear as a line.
        assertTrue(shown, shown.contains("我的私信\n微信公众号\n微信在线客服\n") && shown.contains("意见反馈\n") && shown.contains("客服微信\n"));
        assertTrue(click(page, "我的私信"));
        // The row passes its title as the flag extra to the screen it starts.
        assertEquals("我的私信", Shadows.shadowOf(contact).getNextStartedActivity().getStringExtra("flag"));
        assertTrue(click(page, "客服微信"));
        idle(300);
        Dialog ask = ShadowDialog.getLatestDialog();
        // The dialog's text must read: copied notice, then the 取消 and 确定 buttons, in that order.
        assertTrue(texts(ask.getWindow().getDecorView()).contains("客服微信号已复制，是否前往微信添加？\n取消\n确定"));
        assertTrue(click(ask.getWindow().getDecorView(), "取消"));
        // 取消 must dismiss the dialog.
        assertFalse(ask.isShowing());
    }

    @Test
    public void memberPageCopiesTheServiceWeChat() {
        UserSession.instance.setLoginId(1001);
        Activity vip = open("我的会员");
        assertTrue(click(vip.getWindow().getDecorView(), "客服微信"));
        // Tapping the service WeChat row copies the ID and confirms it with a toast.
        assertEquals("微信号已复制", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitePosterLeavesTheShareTargetsInTheWindow() {
        UserSession.instance.setLoginId(1003);
        ActivityDown down = start(ActivityDown.class);
        // User 1003 opens the share dialog from the invite poster screen.
        assertTrue(click(down.getWindow().getDecorView(), "分享我的邀请码"));
        idle(1000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View targets = dialog.findViewById(R.id.rcv_share);
        int[] at = new int[2];
        targets.getLocationOnScreen(at);
        // The share target list must have a height and must end within the display height.
        assertTrue(at[1] + " " + targets.getHeight(), targets.getHeight() > 0 && at[1] + targets.getHeight() <= down.getResources().getDisplayMetrics().heightPixels);
        assertTrue(texts(targets).contains("微信好友"));
    }

    @Test
    public void loginAndRegisterSendThePasswordInAnHttpsPostBody() throws Exception {
        // A CopyOnWriteArrayList is used because the interceptor may add requests on OkHttp's
        // threads while the test reads the list later.
        List<Request> sent = new CopyOnWriteArrayList<>();
        HttpClient app = HttpClient.getInstance();
        OkHttpClient.Builder recording = app.client.newBuilder();
        // Inserted at index 0 so it records each request before the client's other interceptors
        // see it.
        recording.interceptors().add(0, chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        });
        // getField finds only a public field; it is made accessible before being overwritten.
        Field client = HttpClient.class.getField("client");
        client.setAccessible(true);
        // Keeps the original client so the finally block can restore it for later tests.
        OkHttpClient plain = app.client;
        client.set(app, recording.build());
        try {
            ActivityLogin login = start(ActivityLogin.class);
            type(login, R.id.et_username, "lixiaoyun");
            type(login, R.id.et_password, "yun123456");
            login.userLayout.setVisibility(View.VISIBLE);
            assertEquals("登录成功", click(login, R.id.submit));
            ActivityRegister register = start(ActivityRegister.class);
            type(register, R.id.et_username, "lisi");
            type(register, R.id.et_password, "abc123");
            type(register, R.id.et_email, "lisi@example.com");
            assertEquals("注册成功，请登录O(∩_∩)O", click(register, R.id.submit));
        } finally {
            // Restored even when an assertion fails, so later tests do not keep recording.
            client.set(app, plain);
        }
        StringBuilder seen = new StringBuilder();
        for (Request r : sent) {
            // Keeps only the Login.action and Register.action calls.
            if (r.url().encodedPath().matches(".*/(Login|Register)\\.action")) {
                seen.append(r.method()).append(' ').append(r.url().scheme()).append(' ').append(r.url().query()).append('\n');
            }
        }
        // Each call must be a POST over https with no query string. HttpUrl.query() returns null
        // when there is none, and that appends as "null"; a password in the URL would show up as a
        // non-null query.
        assertEquals("POST https null\nPOST https null\n", seen.toString());
    }
}
