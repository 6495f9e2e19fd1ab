/*
 * Provides one click handler shared by many screens: kind picks the action, and target holds the
 * object it acts on, cast to the type that kind expects. The actions include loading the day's
 * news, closing popups and dialogs, and opening named screens through AdMsgRouter. Others check
 * name input before starting background work or another activity, open a date-time picker, search
 * cities, toggle a coin-toss timer, and share a layout. Any kind outside 0 to 28 falls to the
 * default branch. Pairing a kind with a target of another type throws ClassCastException on click.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.emui.EmuiActivityEveryDay;
import com.torlevo.five.ui.dalroza.MagicDetail;
import com.torlevo.five.ui.nameTx.ActivityMakeName;
import com.torlevo.five.ui.nameTx.ActivityMakeNameResult;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.VerticalTextview;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter.CommonDialog;
import app.alert.AlertBuilder;
import app.api.ApiClient;
import app.callback2.ResultCallback;
import app.mole.MessageTimerTask;
import app.ui2.AreaCallback;
import app.ui2.BusinessDialogViews;
import app.ui2.ChoiceDialog;
import app.ui2.CitySelectDialog;
import app.ui2.CoinTossDialog;
import app.ui2.DateTimePickerDialog;
import app.ui2.FortuneSharePanel;
import app.ui2.LifuListFragment;
import app.ui2.SetPointDialog;
import app.ui2.ShareDialog;
import app.ui2.ShareDialog2;
import app.ui2.WeatherAlertViewHolder;
import app.user.UserSession;
import app.toast.ToastUtil;
import dalroza.DalrozaFragment;
import naming.AdSetupRunnable;
import naming.JiemingFragment;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It must match the runtime type of target.
     */
    public final int kind;
    /**
     * The object each kind acts on, cast per branch: kind 1 expects an AdBannerView, kind 16 a
     * Toolbar, kind 23 any Activity.
     */
    public final Object target;

    public MultiClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object targetRef = this.target;
        switch (kind) {
            case 0: {
                // The id from UserSession is passed as the first argument of getDayNews.
                // NewsListCallback then shows the first returned item on this activity.
                int sex = UserSession.instance.getUserId();
                EmuiActivityEveryDay act = (EmuiActivityEveryDay) targetRef;
                ApiClient api = ApiClient.getInstance();
                ResultCallback callback = new NewsListCallback(act);
                api.getDayNews(sex, callback);
                break;
            }
            case 1: {
                AdBannerView fcl = (AdBannerView) targetRef;
                fcl.dismiss();
                break;
            }
            case 2: {
                ThemeListFragment frag = (ThemeListFragment) targetRef;
                AdMsgRouter.startNormalFragment(frag.hostActivity, "易友圈");
                break;
            }
            case 3: {
                BaziInputFragment bif = (BaziInputFragment) targetRef;
                AdMsgRouter.startNormalFragment(bif.hostActivity, "精准测算");
                break;
            }
            // Kinds 4, 8, 9, 11, 14 and 15 have no action, so clicks carrying them are ignored.
            case 4: {
                break;
            }
            case 5: {
                MagicDetail md = (MagicDetail) targetRef;
                // The hand image is made visible before the fade-in starts, so the animation can
                // be seen.
                md.handImage.setVisibility(View.VISIBLE);
                md.handImage.startAnimation(md.fadeIn);
                break;
            }
            case 6: {
                BottomPopupView bpv = (BottomPopupView) targetRef;
                // The popup closes only when its info exists and dismissOnTouchOutside is true.
                // The null check runs before the Boolean is unboxed.
                if (bpv.popupInfo != null && bpv.popupInfo.dismissOnTouchOutside != null
                        && bpv.popupInfo.dismissOnTouchOutside) {
                    bpv.dismiss();
                }
                break;
            }
            case 7: {
                DrawerPopupView dpv = (DrawerPopupView) targetRef;
                // The drawer closes only when its popup info allows dismissal on an outside touch.
                if (dpv.popupInfo != null && dpv.popupInfo.dismissOnTouchOutside) {
                    dpv.dismiss();
                }
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                break;
            }
            case 10:
                ((BottomListPopupView) targetRef).dismiss();
                break;
            case 11: {
                break;
            }
            case 12: {
                ActivityMakeName amn = (ActivityMakeName) targetRef;
                amn.surname = amn.nameEdit.getText().toString();
                // The surname is checked before the birth year, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(amn.surname)) {
                    ToastUtil.show("请输入姓氏");
                } else {
                    if (TextUtils.isEmpty(amn.birthYear)) {
                        ToastUtil.show("请输入出生日期");
                    } else {
                        // A loading message shows first. Then a new thread runs ActionTask of kind
                        // 10 with this listener, keeping that work off the UI thread.
                        amn.showLoadingDelayed("大师分析中...");
                        Runnable action = new ActionTask(10, this);
                        new Thread(action).start();
                    }
                }
                break;
            }
            case 13: {
                ActivityMakeNameResult act = (ActivityMakeNameResult) targetRef;
                // With no stored birth year, the picker opens at the current date and hour.
                // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH, DAY_OF_MONTH and HOUR_OF_DAY.
                // MONTH is zero-based, so index 2 becomes month 3.
                if (TextUtils.isEmpty(act.birthYear)) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(1);
                    int month = calendar.get(2) + 1;
                    int day = calendar.get(5);
                    int hour = calendar.get(11);
                    DateTimePickerDialog dialog = new DateTimePickerDialog(act, year, month, day, hour, act.position);
                    dialog.listener = new CallbackAdapter2(20, this);
                    dialog.build().show();
                } else {
                    // The stored strings are parsed, so each must hold an integer or parseInt
                    // throws NumberFormatException. This branch's listener is ConfigStore of kind
                    // 21, while the other branch uses CallbackAdapter2 of kind 20.
                    DateTimePickerDialog dialog = new DateTimePickerDialog(act,
                            Integer.parseInt(act.birthYear),
                            Integer.parseInt(act.birthMonth),
                            Integer.parseInt(act.birthDay),
                            Integer.parseInt(act.birthHour), act.position);
                    dialog.listener = new ConfigStore(21, this);
                    dialog.build().show();
                }
                break;
            }
            case 14: {
                break;
            }
            case 15:
                break;
            case 16: {
                Toolbar toolbar = (Toolbar) targetRef;
                // Collapses only when an action view is expanded, and leaves the toolbar alone
                // otherwise.
                if (toolbar.hasExpandedActionView()) {
                    toolbar.collapseActionView();
                }
                break;
            }
            case 17: {
                AdSetupRunnable setup = (AdSetupRunnable) targetRef;
                String name = setup.fragment.nameEdit.getText().toString();
                JiemingFragment fragment = setup.fragment;
                String surname = fragment.surnameEdit.getText().toString();
                // The surname is checked before the name, so only the first empty field is
                // reported.
                if (TextUtils.isEmpty(surname)) {
                    ToastUtil.show("请输入姓氏");
                } else {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show("请输入名字");
                    } else {
                        // Only activated members go on to the detail screen. Others get a
                        // ChoiceDialog whose callback is ConfigStore of kind 25.
                        boolean isActivated = MemberUtils.isActivated();
                        if (isActivated) {
                            // Gender is stored as "1" when the male radio is checked and "2"
                            // otherwise. It is then sent as the mSex extra.
                            if (fragment.maleRadio.isChecked()) {
                                fragment.defaultGender = "1";
                            } else {
                                fragment.defaultGender = "2";
                            }
                            Intent intent = new Intent();
                            intent.putExtra("surname", surname);
                            intent.putExtra("name", name);
                            // The birth fields are taken from the fragment as stored, with no
                            // checks in this branch.
                            intent.putExtra("syear", fragment.birthYear);
                            intent.putExtra("sday", fragment.birthDay);
                            intent.putExtra("smonth", fragment.birthMonth);
                            intent.putExtra("shour", fragment.birthHour);
                            intent.putExtra("sminute", fragment.birthMinute);
                            intent.putExtra("mSex", fragment.defaultGender);
                            intent.setClass(fragment.getActivity(), ActvityNameDetail.class);
                            fragment.startActivity(intent);
                        } else {
                            android.app.Activity activity = fragment.hostActivity;
                            ChoiceDialog dialog = new ChoiceDialog(activity,
                                    "您好，该模块为会员专享模块，解锁会员可进行无限制解名！", "");
                            dialog.setTitleText("立即解锁");
                            dialog.callback = new ConfigStore(25, this);
                            dialog.build().show();
                        }
                    }
                }
                break;
            }
            case 18: {
                VerticalTextview vt = (VerticalTextview) targetRef;
                // The click is forwarded only when a listener is set and the text list is not
                // empty. An index of -1 is skipped.
                if (vt.itemClickListener != null && vt.textList.size() > 0) {
                    int idx = vt.currentIndex;
                    if (idx != -1) {
                        // The index is wrapped by the list size: currentIndex 7 over 5 texts
                        // reports item 2.
                        int itemIndex = idx % vt.textList.size();
                        vt.itemClickListener.onItemClick(itemIndex);
                    }
                }
                break;
            }
            case 19: {
                BusinessDialogViews bdv = (BusinessDialogViews) targetRef;
                bdv.close();
                break;
            }
            case 20: {
                LifuListFragment frag = (LifuListFragment) targetRef;
                // Kinds 20 and 21 resolve an activity from their target with findActivity and open
                // a named screen through AdMsgRouter.
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(frag), "周易算命");
                break;
            }
            case 21: {
                CommonDialog dia2 = (CommonDialog) targetRef;
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dia2), "我的会员");
                break;
            }
            case 22: {
                CitySelectDialog csd = (CitySelectDialog) targetRef;
                String cityname = csd.searchInput.getText().toString();
                // A blank search term shows a prompt instead of calling getArea. Results go to an
                // AreaCallback bound to this dialog.
                if (cityname != null && !cityname.equals("")) {
                    ApiClient api = ApiClient.getInstance();
                    ResultCallback callback = new AreaCallback(csd);
                    api.getArea(cityname, callback);
                } else {
                    ToastUtil.show("请输入城市");
                }
                break;
            }
            case 23: {
                // Kind 23 accepts any Activity and starts ActivityRecharge from it.
                Activity act4 = (Activity) targetRef;
                Intent intent = new Intent();
                intent.setClass(act4, ActivityRecharge.class);
                act4.startActivity(intent);
                break;
            }
            case 24: {
                SetPointDialog spd = (SetPointDialog) targetRef;
                spd.dismiss();
                break;
            }
            case 25: {
                ShareDialog sd = (ShareDialog) targetRef;
                sd.release();
                break;
            }
            case 26: {
                ShareDialog2 sd2 = (ShareDialog2) targetRef;
                sd2.release();
                break;
            }
            case 27: {
                FortuneSharePanel fsp = (FortuneSharePanel) targetRef;
                fsp.release();
                break;
            }
            case 28: {
                CoinTossDialog ctd = (CoinTossDialog) targetRef;
                // toggles the repeating toss animation
                if (ctd.timer == null) {
                    // The timer runs on a daemon thread and fires the toss task every 200 ms after
                    // a 100 ms delay. The task is a MessageTimerTask of kind 2 bound to this
                    // listener.
                    ctd.timer = new Timer(true);
                    ctd.tossTask = new MessageTimerTask(2, this);
                    ctd.timer.scheduleAtFixedRate(ctd.tossTask, 100L, 200L);
                } else {
                    // A second click cancels the timer and its task and clears both fields, so the
                    // next click builds a new Timer. A cancelled Timer cannot be scheduled again.
                    ctd.timer.cancel();
                    ctd.timer = null;
                    TimerTask task = ctd.tossTask;
                    if (task != null) {
                        task.cancel();
                        ctd.tossTask = null;
                    }
                }
                break;
            }
            default: {
                // The default branch expects a WeatherAlertViewHolder. It runs WeChatShareTask on
                // the holder's content layout, with the activity found from the holder's adapter
                // owner.
                WeatherAlertViewHolder wava = (WeatherAlertViewHolder) targetRef;
                WeChatShareTask task = new WeChatShareTask(
                        com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(wava.adapter.owner), wava.contentLayout);
                String[] params = new String[]{""};
                task.execute(params);
                break;
            }
        }
    }
}
