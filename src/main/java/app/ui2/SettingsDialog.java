/*
 * Builds the bottom-anchored calendar settings sheet from dialog_riliset: it reads saved values
 * from the shared UserSession.settings object and its ConfigStore, sets each switch, label and
 * badge to match, then attaches listeners. Row taps go to SettingItemClickListener with kind codes
 * 0 to 10, while switch changes go to separate handler objects. The notification switch is first
 * reconciled with the runtime notification permission, and member-only rows are hidden when
 * MemberUtils.canAccessZysm is false. onClick handles only the restart button, and
 * restartWithReset turns notifications back on and refreshes the calendar notification.
 */
package app.ui2;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.AppHelper;
import app.api.ApiClient;
import app.base.BaseDialog;
import com.torlevo.five.R;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.layout.SettingBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.suke.widget.SwitchButton;

import app.calendar2.CalendarNotifier;
import app.user.UserSession;
import app.toast.ToastUtil;
import app.util.ZishiSwitchListener;
import app.holiday.HolidayToggleListener;

import net.csdn.roundview.RoundLinearLayout;

public final class SettingsDialog extends BaseDialog implements View.OnClickListener {
    public final TintButton sure;    // 确认重启
    /* 开关 */
    public final SwitchButton btnNotify;    //  通知
    public final SwitchButton btnGanzhi;    //  干支
    public final SwitchButton jierifoSwitch;  // 菩萨节日
    public final SwitchButton jieridaoSwitch; // 道家节日
    /**
     * Switch for the holidays stored under the isShowJieRiOther key, bound to the view id
     * sbJieRiOther.
     */
    public final SwitchButton sbJieri;
    public final SettingBar sbJieriFo; // 菩萨节日
    public final SettingBar sbJieriDao;// 道家节日
    /**
     * Tapping this row goes to SettingItemClickListener kind 0; wnlOrderBar and themeBar use kinds
     * 1 and 2.
     */
    public final SettingBar homeOrderBar;
    public final SwitchButton sbZishi;// 时辰
    public final SettingBar wnlOrderBar;
    public final SettingBar themeBar;
    public final SettingBar versionBar;//版本切换按钮
    public final SettingBar sbWnlFirstDay;//周日或周一起始
    public final SettingBar sbWnlFontSize; //控制字体大小
    public final SettingBar sbWnlHomePos;//控制选择日历首页
    /**
     * These four rows open SettingItemClickListener kinds 7 to 10 in order; their tv labels show
     * "使用中" on a blue shape when the stored flag is nonzero and "解锁" on a red shape otherwise.
     */
    public final RoundLinearLayout llGanzhi;
    public final RoundLinearLayout llZhixing;
    public final RoundLinearLayout llXiu;
    public final RoundLinearLayout llTianshen;
    public final TintTextView tvGanzhi;
    public final TintTextView tvZhixing;
    public final TintTextView tvXiu;
    public final TintTextView tvTianshen;
    /**
     * Visible only when MemberUtils.canAccessZysm() is true, like mLlYueliSet, versionBar and the
     * two festival bars.
     */
    public final LinearLayout llPaipan;
    public final SettingBar sbWidget;
    public final LinearLayout mLlYueliSet;

    public SettingsDialog(FragmentActivity context) {
        super(context);

        setContentView(R.layout.dialog_riliset);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        // The sheet spans the full screen width.
        setWidth(AppUtils.getScreenWidth(context));


        // Field names do not always match view ids: sbJieri binds sbJieRiOther, the bars sbJieriFo
        // and sbJieriDao bind llJieRiFo and llJieRiDao, and jierifoSwitch and jieridaoSwitch bind
        // sbJieRiFo and sbJieRiDao, so check ids before renaming.
        btnNotify = findViewById(R.id.btnNotify);
        btnGanzhi = findViewById(R.id.btnGanzhi);
        sbJieri = findViewById(R.id.sbJieRiOther);
        homeOrderBar = findViewById(R.id.sbHomeOrder);
        wnlOrderBar = findViewById(R.id.sbWnlOrder);
        themeBar = findViewById(R.id.sbTheme);
        sure = (TintButton) findViewById(R.id.sure);
        versionBar = findViewById(R.id.sbVersion);
        sbWnlFirstDay = findViewById(R.id.sbWnlFirstDay);
        sbWnlFontSize = findViewById(R.id.sbWnlFontSize);
        sbJieriFo = findViewById(R.id.llJieRiFo);
        sbJieriDao = findViewById(R.id.llJieRiDao);
        jierifoSwitch = findViewById(R.id.sbJieRiFo);
        jieridaoSwitch = findViewById(R.id.sbJieRiDao);
        llGanzhi = (RoundLinearLayout) findViewById(R.id.llGanzhi);
        tvGanzhi = (TintTextView) findViewById(R.id.tvGanzhi);
        llZhixing = (RoundLinearLayout) findViewById(R.id.llZhixing);
        tvZhixing = (TintTextView) findViewById(R.id.tvZhixing);
        llXiu = (RoundLinearLayout) findViewById(R.id.llXiu);
        tvXiu = (TintTextView) findViewById(R.id.tvXiu);
        llTianshen = (RoundLinearLayout) findViewById(R.id.llTianshen);
        tvTianshen = (TintTextView) findViewById(R.id.tvTianshen);
        llPaipan = (LinearLayout) findViewById(R.id.llPaipan);
        sbZishi = findViewById(R.id.sbZishi);
        mLlYueliSet = (LinearLayout) findViewById(R.id.llYueliSet);
        sbWnlHomePos = findViewById(R.id.sbWnlHomePos);
        sbWidget = findViewById(R.id.sbWidget);


        // All reads and writes below go through this one shared settings object; its ConfigStore
        // is reached through the target field.
        CallbackAdapter2 instance = UserSession.settings;

        // Read before the permission check so a stored "on" can be cleared if the permission turns
        // out to be missing.
        int noti = instance.isShowNotify();

        // 取应用的 targetSdkVersion，取不到时使用系统版本
        Context appContext = this.context;
        int targetSdk;
        // Without a context the device's SDK level is used in place of the target SDK, and any
        // exception while reading ApplicationInfo falls back the same way.
        if (appContext == null) {
            targetSdk = Build.VERSION.SDK_INT;
        } else {
            try {
                targetSdk = appContext.getApplicationContext().getApplicationInfo().targetSdkVersion;
            } catch (Exception e) {
                targetSdk = Build.VERSION.SDK_INT;
            }
        }

        boolean permissionNotify;
        // POST_NOTIFICATIONS became a runtime permission at API 33, so for a target of 32 or lower
        // the permission counts as granted and the permission flag is stored as false; from 33 up
        // the real grant is queried through XXPermissions.
        if (targetSdk <= 32) {
            instance.setPermissionNotify(false);
            permissionNotify = true;
        } else {
            permissionNotify = XXPermissions.isGrantedPermission(this.context, PermissionLists.getPostNotificationsPermission());
        }
        // A stored "on" without the permission is written back as 0, so the saved value matches
        // what the system allows.
        if (!permissionNotify && noti == 1) {
            instance.setIsShowNotify(0);
        }

        // The switch is on only when both the permission and the stored flag allow it; it is set
        // again below from a fresh read.
        btnNotify.setChecked(permissionNotify && noti == 1);

        if (MemberUtils.canAccessZysm()) {
            sbJieriFo.setVisibility(View.VISIBLE);
            sbJieriDao.setVisibility(View.VISIBLE);
            versionBar.setVisibility(View.VISIBLE);
            llPaipan.setVisibility(View.VISIBLE);
            mLlYueliSet.setVisibility(View.VISIBLE);

            // The label offers the other edition: show365 true shows "切换到测算版" and false shows
            // "切换到大众版". The current flag is passed to VersionSwitchListener along with the
            // activity.
            boolean show365 = instance.isShow365();
            if (show365) {
                versionBar.leftView.setText("切换到测算版");
            } else {
                versionBar.leftView.setText("切换到大众版");
            }

            versionBar.setOnClickListener(new VersionSwitchListener(this, show365, context));
        } else {
            sbJieriFo.setVisibility(View.GONE);
            sbJieriDao.setVisibility(View.GONE);
            versionBar.setVisibility(View.GONE);
            llPaipan.setVisibility(View.GONE);
            mLlYueliSet.setVisibility(View.GONE);
        }

        sure.setOnClickListener(this);

        int isShowGanzhi = instance.isShowGanzhi();

        // Zhixing, Xiu, Tianshen, isShowJieRiOther and zwZishi come straight from the ConfigStore
        // by key, and each result is cast to Integer. zwZishi is the only key read with 1 instead
        // of 0 as the first argument.
        ConfigStore store = (ConfigStore) instance.target;
        int isShowZhixing = (Integer) store.getPreference(0, "Zhixing");
        int isShowXiu = (Integer) store.getPreference(0, "Xiu");
        int isShowTianshen = (Integer) store.getPreference(0, "Tianshen");

        // This is read again after the possible setIsShowNotify(0) above, and the notification
        // switch is finally set from this value rather than from the earlier noti.
        int isShowNotify = instance.isShowNotify();

        int isShowJieRiOther = (Integer) store.getPreference(0, "isShowJieRiOther");
        int isShowJieRiFo = instance.isShowJieRiFo();
        int isShowJieRiDao = instance.isShowJieRiDao();
        int zwZishi = (Integer) store.getPreference(1, "zwZishi");
        int homepos = instance.getHomepos();

        // Only 0 (日历), 1 (黄历) and 2 (测算) set a label; any other homepos leaves the bar's right
        // text as laid out.
        switch (homepos) {
            case 0:
                sbWnlHomePos.setRightText("日历");
                break;
            case 1:
                sbWnlHomePos.setRightText("黄历");
                break;
            case 2:
                sbWnlHomePos.setRightText("测算");
                break;
        }

        sbWnlHomePos.setOnClickListener(new SettingItemClickListener(this, 6));

        // Any nonzero flag counts as on, here and for the other switches below.
        if (isShowGanzhi != 0) {
            btnGanzhi.setChecked(true);
            tvGanzhi.setBackgroundResource(R.drawable.shape_blue);
            tvGanzhi.setText("使用中");
        } else {
            btnGanzhi.setChecked(false);
            tvGanzhi.setBackgroundResource(R.drawable.shape_red);
            tvGanzhi.setText("解锁");
        }
        if (isShowNotify != 0) {
            btnNotify.setChecked(true);
        } else {
            btnNotify.setChecked(false);
        }
        if (isShowJieRiOther != 0) {
            sbJieri.setChecked(true);
        } else {
            sbJieri.setChecked(false);
        }
        if (isShowJieRiFo != 0) {
            jierifoSwitch.setChecked(true);
        } else {
            jierifoSwitch.setChecked(false);
        }
        if (isShowJieRiDao != 0) {
            jieridaoSwitch.setChecked(true);
        } else {
            jieridaoSwitch.setChecked(false);
        }
        // Change listeners are attached only after the initial setChecked calls above, so
        // restoring the saved state happens before any listener is present.
        btnNotify.setOnCheckedChangeListener(new DispatchCallback(4, this)::onNotificationToggle);
        btnGanzhi.setOnCheckedChangeListener(new AppHelper()::onCalendarSwitchChanged);

        llGanzhi.setOnClickListener(new SettingItemClickListener(this, 7));

        if (isShowZhixing != 0) {
            tvZhixing.setText("使用中");
            tvZhixing.setBackgroundResource(R.drawable.shape_blue);
        } else {
            tvZhixing.setText("解锁");
            tvZhixing.setBackgroundResource(R.drawable.shape_red);
        }
        llZhixing.setOnClickListener(new SettingItemClickListener(this, 8));
        if (isShowXiu != 0) {
            tvXiu.setText("使用中");
            tvXiu.setBackgroundResource(R.drawable.shape_blue);
        } else {
            tvXiu.setText("解锁");
            tvXiu.setBackgroundResource(R.drawable.shape_red);
        }
        llXiu.setOnClickListener(new SettingItemClickListener(this, 9));
        if (isShowTianshen != 0) {
            tvTianshen.setText("使用中");
            tvTianshen.setBackgroundResource(R.drawable.shape_blue);
        } else {
            tvTianshen.setText("解锁");
            tvTianshen.setBackgroundResource(R.drawable.shape_red);
        }
        llTianshen.setOnClickListener(new SettingItemClickListener(this, 10));
        sbJieri.setOnCheckedChangeListener(new HolidayToggleListener(11));
        jierifoSwitch.setOnCheckedChangeListener(new app.common.AppHelper(12)::onCheckedChanged);
        jieridaoSwitch.setOnCheckedChangeListener(new ApiClient()::onCheckedChanged);
        homeOrderBar.setOnClickListener(new SettingItemClickListener(this, 0));
        wnlOrderBar.setOnClickListener(new SettingItemClickListener(this, 1));
        themeBar.setOnClickListener(new SettingItemClickListener(this, 2));
        int wnlFirstDay = instance.getWnlFirstDay();//0 周日  1 周一
        // Only 0 shows 周日; any other stored value shows 周一.
        if (wnlFirstDay == 0) {
            sbWnlFirstDay.setRightText("周日");
        } else {
            sbWnlFirstDay.setRightText("周一");
        }
        sbWnlFirstDay.setOnClickListener(new SettingItemClickListener(this, 3));

        float fontSize = instance.getFontsize();

        // These are exact float comparisons: the stored size must equal 1.0f or 1.2f exactly to
        // show 默认 or 大号. Every other value, including one merely close to 1.2, shows 特大号.
        if (fontSize == 1.0f) {
            sbWnlFontSize.setRightText("默认");
        } else if (fontSize == 1.2f) {
            sbWnlFontSize.setRightText("大号");
        } else {
            sbWnlFontSize.setRightText("特大号");
        }
        sbWnlFontSize.setOnClickListener(new SettingItemClickListener(this, 4));

        // Only the value 2 turns the switch on; 0, 1 or anything else leaves it off.
        if (zwZishi == 2) {
            sbZishi.setChecked(true);
        } else {
            sbZishi.setChecked(false);
        }
        sbZishi.setOnCheckedChangeListener(new ZishiSwitchListener(12));
        sbWidget.setOnClickListener(new SettingItemClickListener(this, 5));
    }

    /**
     * Static helper that uses the dialog only for its context. It stores the permission flag as
     * false, sets notifications to 1, then asks CalendarNotifier to refresh the notification.
     */
    public static void restartWithReset(SettingsDialog homeDialogSet2) {
        CallbackAdapter2 instance1 = UserSession.settings;
        instance1.setPermissionNotify(false);
        instance1.setIsShowNotify(1);
        CalendarNotifier.refreshCalendarNotification(homeDialogSet2.context);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // Only the restart button is handled. A toast asks the user to wait, and the sheet is
        // dismissed before AppUtils.restartApp runs.
        if (id == R.id.sure) {

            ToastUtil.show("正在重启，请稍后");
            dismiss();
            AppUtils.restartApp(context);
        }
    }
}
