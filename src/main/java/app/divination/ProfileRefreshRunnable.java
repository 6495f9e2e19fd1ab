/*
 * Refreshes the BaziResultFragment2 display, choosing the work by mode. Mode 0 requests user info
 * when someone is logged in. If a birth year is stored, it also rebuilds the head view, derives
 * lunarSolar, lunarDate and baziCalendar from the birth time and shows the basic info. Any other
 * mode shows or hides the four VIP frames according to membership.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.api.ApiClient;
import app.bazi2.LocalTimeCorrector;
import app.user.UserSession;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.MemberUtils;
import com.nlf.calendar.Solar;

/**
 * UI 刷新 Runnable
 */
public final class ProfileRefreshRunnable implements Runnable {
    public final BaziResultFragment2 profile;
    public final int mode;

    public ProfileRefreshRunnable(BaziResultFragment2 fragment, int mode) {
        this.mode = mode;
        this.profile = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                int userid = UserSession.instance.getUserId();
                // A user id of 0 means no one is logged in, so no request is sent; the birth-data
                // branch below runs either way.
                if (userid != 0) {
                    // The response comes back to the fragment through CallbackAdapter with code 5.
                    ApiClient.getInstance().getUserInfo(userid, userid, new CallbackAdapter(5, profile));
                }

                // Once birthYear is non-empty, month, day, hour and minute must also be numeric
                // strings, or parseInt throws NumberFormatException, and sex must be non-null.
                if (!TextUtils.isEmpty(profile.birthYear)) {
                    final int year = Integer.parseInt(profile.birthYear);
                    final int month = Integer.parseInt(profile.birthMonth);
                    final int day = Integer.parseInt(profile.birthDay);
                    final int hour = Integer.parseInt(profile.birthHour);
                    final int minute = Integer.parseInt(profile.birthMinute);
                    // Only "男" gives 1; any other value, including an empty string, gives 0.
                    profile.genderType = profile.sex.equals("男") ? 1 : 0;
                    // Old views are removed first so repeated runs replace the head view instead
                    // of stacking new ones.
                    profile.baziHeadLayout.removeAllViews();
                    // The head view is given the uncorrected time together with the longitude.
                    View detailHead = BaziPanel.getInstance().buildHeadView(
                            profile.hostActivity,
                            profile.inflater,
                            profile.danfu,
                            profile.personName,
                            year,
                            month,
                            day,
                            hour,
                            minute,
                            profile.genderType,
                            profile.longitude
                    );
                    profile.baziHeadLayout.addView(detailHead);

                    int[] dateTime = {year, month, day, hour, minute};
                    // Without a longitude the raw parsed values are used as they are.
                    if (!TextUtils.isEmpty(profile.longitude)) {
                        dateTime = LocalTimeCorrector.correctTime(year, month, day, hour, minute, profile.longitude);
                    }

                    // Solar is built from the parsed values, corrected for longitude when one is
                    // set, with seconds fixed at 0. lunarDate
                    // and baziCalendar are derived from it in turn.
                    profile.lunarSolar = new Solar(dateTime[0], dateTime[1], dateTime[2], dateTime[3], dateTime[4], 0);
                    profile.lunarDate = profile.lunarSolar.getLunar();
                    profile.baziCalendar = profile.lunarDate.getEightChar();
                    profile.xinxiLayout.setVisibility(View.VISIBLE);
                    profile.chenguLayout.setVisibility(View.GONE);
                    profile.gongduLayout.setVisibility(View.GONE);

                    // showBasicInfo runs last, after lunarSolar, lunarDate and baziCalendar are
                    // assigned and the layouts are switched.
                    profile.showBasicInfo();
                }
                return;
            }
            default: {
                // 检查会员状态
                boolean isActive = MemberUtils.isActivated();
                // All four frames follow the same flag: hidden for an activated member, visible
                // otherwise.
                profile.vipFrame.setVisibility(isActive ? View.GONE : View.VISIBLE);
                profile.healthVipFrame.setVisibility(isActive ? View.GONE : View.VISIBLE);
                profile.workVipFrame.setVisibility(isActive ? View.GONE : View.VISIBLE);
                profile.loveVipFrame.setVisibility(isActive ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
