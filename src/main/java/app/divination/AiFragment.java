/*
 * Collects a birth profile and a typed question, then, for members only, copies a formatted
 * reading prompt to the clipboard and can open another installed app by package name. Profile
 * fields start with fixed defaults. They are overwritten from the fragment arguments in initView
 * and again whenever a ProfileEvent arrives, and each event-driven overwrite posts the same
 * refresh task. A LoginInfo event starts a user lookup, and its callback, LoginCallback3, stores
 * the first returned record in loginBean. Seven tappable rows each get an AppLaunchListener with
 * its own index, which calls back into openApp or repeats its copy step.
 */
package app.divination;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.bazi2.LocalTimeCorrector;
import org.greenrobot.eventbus.Subscribe;
import app.event.LoginInfo;
import app.event.ProfileEvent;
import app.user.UserSession;
import app.toast.ToastUtil;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.LongClickConsumer;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

public class AiFragment extends LazyLoadFragment {
    /**
     * Birth date and time are held as strings, not numbers. These defaults stay in use until the
     * arguments or a ProfileEvent supply other values.
     */
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String name = "";
    /**
     * The default gender value "男" is passed unchanged to the prompt formatter.
     */
    public String gender = "男";
    /**
     * LoginCallback3 fills this with the first record of a successful user-info response; it stays
     * null until then.
     */
    public RespLogin.LoginBean loginBean;
    /**
     * The shared client instance is taken once, when the fragment object is created.
     */
    public final ApiClient presenter = ApiClient.getInstance();
    /**
     * Read only when the copied prompt is built, together with name, gender and the question text.
     */
    public com.nlf.calendar.EightChar calendar;
    public int danfu;
    /**
     * Coordinates arrive as strings from the arguments or a ProfileEvent and default to empty.
     */
    public String longitude = "";
    public String latitude = "";
    /**
     * View references are bound in initView and are null before it runs.
     */
    public EditText titleEdit;
    public EditText questEdit;
    public LinearLayout copyLayout;
    public LinearLayout dbLayout;
    public LinearLayout wxyLayout;
    public LinearLayout ybLayout;
    public LinearLayout tyLayout;
    public LinearLayout dsLayout;
    public LinearLayout kmLayout;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Refreshes only when the base class reports that a refresh is needed; the same posted task
     * code 19 is used after a ProfileEvent.
     */
    @Override
    public final void onLazyVisible(boolean needRefresh) {
        if (needRefresh) {
            post(new androidx.emoji2.text.PostedTask(19, this));
        }

    }

    /**
     * The member gate comes first. A non-member gets a members-only toast and is sent to the
     * membership page, and nothing is copied or launched. A member gets a prompt built from name,
     * gender, chart and the current question text.
     */
    public final void openApp(String packageName) {
        if (!MemberUtils.isActivated()) {
            ToastUtil.show("会员专享");
            AdMsgRouter.startNormalFragment(this.hostActivity, "我的会员");
        } else {
            // questEdit must already be bound by initView, so this path cannot run before the view
            // exists.
            String text = LocalTimeCorrector.formatText(this.getContext(), this.name, this.gender, this.calendar, this.questEdit.getText().toString());
            AppUtils.copyToClipboard(this.hostActivity, text);
            ToastUtil.show("复制成功，去粘贴");
            // The copy happens before the launch, so the target app opens with the prompt already
            // on the clipboard.
            AppUtils.launchApp(this.hostActivity, "", packageName);
        }

    }

    /**
     * A user id of 0 counts as not logged in and skips the request; otherwise the same id fills
     * both id parameters of getUserInfo.
     */
    @Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        int userId = UserSession.instance.getUserId();
        if (userId != 0) {
            ApiClient.getUserInfo(userId, userId, new LoginCallback3(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.frament_ai;
    }

    /**
     * Binds the nine views first, then reads the profile from the arguments bundle, then wires the
     * click listeners.
     */
    @Override
    public final void initView() {
        this.titleEdit = (EditText) this.getViewById(R.id.etTitle);
        this.questEdit = (EditText) this.getViewById(R.id.etQuest);
        this.copyLayout = (LinearLayout) this.getViewById(R.id.llCopy);
        this.dbLayout = (LinearLayout) this.getViewById(R.id.llDb);
        this.wxyLayout = (LinearLayout) this.getViewById(R.id.llWxy);
        this.ybLayout = (LinearLayout) this.getViewById(R.id.llYb);
        this.tyLayout = (LinearLayout) this.getViewById(R.id.llTy);
        this.dsLayout = (LinearLayout) this.getViewById(R.id.llDs);
        this.kmLayout = (LinearLayout) this.getViewById(R.id.llKm);
        // A missing bundle leaves all defaults in place. A bundle missing one key keeps that
        // field's current value, because each getter receives the field as its fallback. Example:
        // a bundle holding only year "1990" yields 1990-10-18 12:18.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            bundle.getBoolean("isAll");
            this.year = bundle.getString("year", this.year);
            this.month = bundle.getString("month", this.month);
            this.day = bundle.getString("day", this.day);
            this.hour = bundle.getString("hour", this.hour);
            this.minute = bundle.getString("minute", this.minute);
            this.danfu = bundle.getInt("danfu", this.danfu);
            this.name = bundle.getString("name", this.name);
            this.gender = bundle.getString("gender", this.gender);
            this.longitude = bundle.getString("longitude", this.longitude);
            this.latitude = bundle.getString("latitude", this.latitude);
        }

        // Index values 0 to 6 map to the AppLaunchListener switch: 0 only copies, 1 to 5 open
        // fixed apps, and 6 falls through to the default branch.
        this.copyLayout.setOnClickListener(new AppLaunchListener(this, 0));
        this.dbLayout.setOnClickListener(new AppLaunchListener(this, 1));
        this.wxyLayout.setOnClickListener(new AppLaunchListener(this, 2));
        this.ybLayout.setOnClickListener(new AppLaunchListener(this, 3));
        this.tyLayout.setOnClickListener(new AppLaunchListener(this, 4));
        this.dsLayout.setOnClickListener(new AppLaunchListener(this, 5));
        this.kmLayout.setOnClickListener(new AppLaunchListener(this, 6));
        this.titleEdit.setOnLongClickListener(new LongClickConsumer(1));
    }

    /**
     * Replaces every profile field at once from the event, even when the event carries blank
     * values, then posts the same refresh as onLazyVisible. The event's sex field maps to gender,
     * and lon/lat map to longitude/latitude.
     */
    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        this.year = event.year;
        this.month = event.month;
        this.day = event.day;
        this.hour = event.hour;
        this.minute = event.minute;
        this.name = event.name;
        this.danfu = event.danfu;
        this.gender = event.sex;
        this.longitude = event.lon;
        this.latitude = event.lat;
        this.post(new androidx.emoji2.text.PostedTask(19, this));
    }
}
