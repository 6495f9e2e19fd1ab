/*
 * Static helpers for timestamps, request ids, and membership and feature gates. Membership is
 * decided from a login answer's pay flag, pay date and bought months, or from the stored
 * activation flag. The other gates read counters and strings through the ConfigStore of
 * UserSession.instance, each with a default when nothing is stored.
 */
package com.torlevo.five.util;

import android.text.TextUtils;

import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.user.UserSession;
import app.base2.TextFormatter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class MemberUtils {
    /**
     * Shared static formatters; getTimestamp yields a 17-digit local stamp down to milliseconds.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("ssSSS", Locale.CHINA);

    public static String getTimestamp() {
        return dateTimeFormat.format(new Date());
    }

    /** The same stamp, as the name of a saved picture. */
    public static String formatNow() {
        return getTimestamp();
    }

    public static int nextRequestId() {
        // "ssSSS" gives seconds and milliseconds, 0 to 59999, plus a random 0 to 9999; at 12.345 s
        // the base is 12345, so ids stay below 70000 and can repeat.
        return Integer.parseInt(shortTimeFormat.format(new Date())) + (int)(Math.random() * 10000.0D);
    }

    public static boolean shouldShowRating() {
        CallbackAdapter2 preferenceAccessor = UserSession.instance;
        // The count defaults to 0, which never passes either test below, so a missing count never
        // prompts.
        int num = (int)((ConfigStore) preferenceAccessor.store).get(0, "StartCount");
        // GoodComment defaults to "1"; while it is "0" the prompt comes every tenth start from 10,
        // otherwise every fifth from 5, so a count of 15 prompts only in the second case.
        return ((String) ((ConfigStore) preferenceAccessor.store).get("1", "GoodComment")).equals("0")
                ? num >= 10 && num % 10 == 0
                : num >= 5 && num % 5 == 0;
    }

    public static String getMembershipText(RespLogin.LoginBean bean) {
        int isPay = bean.getIsPay();
        int buyMonth = bean.getBuyMonth();
        String membershipText = "";
        if (isPay == 1) {
            String isPayTime = bean.getIsPayTime();
            if (TextUtils.isEmpty(isPayTime)) {
                // Without a pay date the purchase counts as one year before today.
                isPayTime = AppUtils.addDays(-365, AppUtils.today());
            }
            if (buyMonth == 0) {
                membershipText = "有效期：终身会员！";
            } else {
                // Each bought month counts as 31 days, so 12 months from a pay date give 372 days.
                String expireTime = AppUtils.addDays(buyMonth * 31, isPayTime);
                membershipText =  AppUtils.isDateAfter(expireTime, AppUtils.today()) ? TextFormatter.concat("会员到期时间是：", expireTime) : TextFormatter.concat("会员已过期，到期时间是：", expireTime);
            }
        }
        return membershipText;
    }

    public static boolean isMemberActive(RespLogin.LoginBean bean) {
        int isPay = bean.getIsPay();
        int buyMonth = bean.getBuyMonth();
        if (isPay != 1) {
            return false;
        }
        String payTime = bean.getIsPayTime();
        if (TextUtils.isEmpty(payTime)) {
            payTime = AppUtils.addDays(-365, AppUtils.today());
        }
        // Mirrors getMembershipText: lifetime when buyMonth is 0, otherwise active while the
        // computed expiry is after today.
        return buyMonth == 0 || AppUtils.isDateAfter(AppUtils.addDays(buyMonth * 31, payTime), AppUtils.today());
    }

    public static boolean isActivated() {
        return ((String) ((ConfigStore) UserSession.instance.store).get("1", "activation")).equals("0");
    }

    /**
     * The membership gate of the member-only parts, read from the state the app stores: the login
     * and user-info answers write "activation" as "0" while isMemberActive holds for the stored
     * user and "1" otherwise, and logout or account deletion writes "1" again. Nothing stored means
     * not a member. The same as isActivated; the screens ask it under these names.
     */
    public static boolean isMember() {
        return isActivated();
    }

    public static boolean isVip() {
        return isActivated();
    }

    /** The same as isMemberActive, for a login answer. */
    public static boolean isMember(RespLogin.LoginBean bean) {
        return isMemberActive(bean);
    }

    /** The QQ group and mini-program contacts are offered where the full fortune part is open. */
    public static boolean shouldShowExtraContacts() {
        return canAccessZysm();
    }

    public static boolean isCaiyunShown() {
        CallbackAdapter2 userInfoAccessor = UserSession.instance;
        int loginId = userInfoAccessor.getLoginId();
        String caiyunList = (String)((ConfigStore) userInfoAccessor.store).get("", "showCaiyun");
        // Logged out, only "caiyunapp" in the stored list shows it; logged in, the login id
        // appearing anywhere in the list text also does.
        return (loginId != 0 ? !TextUtils.isEmpty(caiyunList) && (caiyunList.contains("caiyunapp") || caiyunList.contains("" + loginId)) : !TextUtils.isEmpty(caiyunList) && caiyunList.contains("caiyunapp"));
    }

    public static boolean canAccessZysm() {
        CallbackAdapter2 userInfoAccessor = UserSession.instance;
        // Without the isShow365 gate, access is always granted.
        if (userInfoAccessor.isShow365()) {
            int point = userInfoAccessor.getPoint();
            ConfigStore store = (ConfigStore) userInfoAccessor.store;
            int goldCoin = (int)store.get(0, "GoldCoin");
            long startTime = (long)store.get(0L, "StartTime");
            String sCode = (String)store.get("", "sCode");
            long currentTime = System.currentTimeMillis();
            int zysmTime = (int)store.get(3000, "zysmTime");
            // Compares the minutes elapsed since the stored start time against zysmTime, which
            // defaults to 3000; a start time of 0 never passes.
            boolean condition2 = startTime != 0 && (currentTime - startTime) / 60000L >= zysmTime;
            boolean condition3 = !TextUtils.isEmpty(sCode) && (sCode.equals("158899") || sCode.equals("778899") || sCode.equals("168899"));
            ConfigStore.getImei();
            // Access is refused only when all three fail; for example 150 points plus 60 gold is
            // 210, which passes on its own.
            if (point + goldCoin <= 200 && !condition2 && !condition3) {
                return false;
            }
        }
        return true;
    }
}
