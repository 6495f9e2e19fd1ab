/*
 * Result callback for the sign request of EmuiActivitySign; it stores the RespSign on the
 * activity. For a successful response with at least one entry, it shows the sign count, the points
 * for that count, the calendar, a streak hint and, when showToast is set, an ad and a possible
 * dialog. An unsuccessful response or an empty or null list only redraws the calendar with null. A
 * null model only hides loading.
 */
package app.home;

import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.ui2.ChoiceDialog;
import app.toast.ToastUtil;
import com.torlevo.five.model.resp.RespSign;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.PreferenceStore;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.MemberUtils;

public final class SignCallback2
        implements ResultCallback {
    public final EmuiActivitySign activity;
    public final boolean showToast;

    public SignCallback2(EmuiActivitySign activity, boolean showToast) {
        this.activity = activity;
        this.showToast = showToast;
    }

    @Override
    public void onResult3(Object model) {
        EmuiActivitySign activity = this.activity;
        activity.hideLoading();
        // Loading is hidden even when the activity is finishing, but no views are touched in that
        // case.
        if (activity.isFinishing()) return;
        activity.respSign = (RespSign) model;
        if (activity.respSign != null) {
            if (activity.respSign.isResult() && activity.respSign.getDataList() != null && activity.respSign.getDataList().size() > 0) {
                // Only the first entry of the data list is used, both for the count w and for the
                // calendar list.
                int w = activity.respSign.getDataList().get(0).getSignCount();
                CallbackAdapter2 account = UserSession.instance;
                ((PreferenceStore) account.preferences).put(activity.loginBean.getSignCount(), "SignCount");
                activity.tv_num.setText(w + "");
                // Points shown for w: 1 or 2 give 1, 3 or 4 give 2, 5 or 6 give 3, and 7 or more
                // give 5. Anything below 1 also gives 1. For example, w = 5 fails the first two
                // tests and shows 3.
                if (w != 1 && w != 2) {
                    if (w != 3 && w != 4) {
                        if (w != 5 && w != 6) {
                            if (w >= 7) {
                                activity.tv_point.setText("5");
                            } else {
                                activity.tv_point.setText("1");
                            }
                        } else {
                            activity.tv_point.setText("3");
                        }
                    } else {
                        activity.tv_point.setText("2");
                    }
                } else {
                    activity.tv_point.setText("1");
                }
                //设置日历
                EmuiActivitySign.applySignList(activity, activity.requestCode, activity.respSign.getDataList().get(0).get_list());
                if (showToast) {
                    // The ad key is signad2_emui only when the title bar is shown and
                    // MemberUtils.canAccessZysm() is false; every other case loads signad2_zysm.
                    if (activity.showTitleBar && !MemberUtils.canAccessZysm()) {
                        activity.loadAd("signad2_emui");
                    } else {
                        activity.loadAd("signad2_zysm");
                    }
                    // The dialog appears on every third day after twenty, such as 21, 24 or 27.
                    // Its callback is a MultiActionHandler built with 13 and this callback.
                    if (w > 20 && w % 3 == 0) {
                        ChoiceDialog choiceDialog = new ChoiceDialog(activity, "您已连续签到" + w + "天，非常感谢您的支持，如果您觉得应用还不错的话，加个会员支持我们一下吧！感谢", "");
                        choiceDialog.callback = new MultiActionHandler(13, this);
                        choiceDialog.create().show();
                    }
                }
                // PostEventTask posts LoginInfo(null) to EventBus 100 ms later, whether or not
                // showToast is set.
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, new PostEventTask(), 100L);

                // The total adds the account's points to the stored GoldCoin value, which defaults
                // to 0 when nothing is stored.
                int lingfushu = account.getPoint() +
                        (Integer) ((PreferenceStore) account.preferences).get(0, "GoldCoin");
                // Below 210 the hint is shown. When w is 8 or more, 210 minus the total goes to
                // ToastUtil.changePoints with an id of userId, an underscore and the current time;
                // a total of 170 gives 40. Otherwise the text counts the days left, so w = 3 shows
                // 5.
                if (lingfushu < 210) {
                    if (w >= 8) {
                        activity.tvAlert2.setVisibility(View.VISIBLE);
                        ToastUtil.changePoints(activity, activity, activity.userId, activity.userId + "_" + System.currentTimeMillis(), 210 - lingfushu, "连续签到8天，总积分将达到210积分！");
                    } else {
                        activity.tvAlert2.setVisibility(View.VISIBLE);
                        activity.tvAlert2.setText("连续签到" + (8 - w) + "天，总积分将达到210分！");
                    }
                } else {
                    activity.tvAlert2.setVisibility(View.GONE);
                }
                // Returning here keeps the success path from falling through to the null-calendar
                // call below.
                return;
            }
            // 设置日历
            EmuiActivitySign.applySignList(activity, activity.requestCode, null);
        }
    }

    @Override
    public void attachRequest(ErrorInfo error) {
        EmuiActivitySign activity = this.activity;
        // A failed request hides loading and redraws the calendar with a null list, just as an
        // unusable response does.
        activity.hideLoading();
        // 设置日历
        EmuiActivitySign.applySignList(activity, activity.requestCode, null);
    }
}
