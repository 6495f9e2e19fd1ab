package e8;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user as the screens read it, from the app's "zysm_sp" preferences that login
 * fills: "loginId" is the user id (0 while nobody is signed in) and "Star" the user's sign.
 * Account.INSTANCE, Account.instance, Account.LoginState, Account.loginState and Holder.INSTANCE
 * all name the one object.
 */
public final class AppUserState {

    public static final class Account {
        public static final AppUserState INSTANCE = new AppUserState();
        public static final AppUserState instance = INSTANCE;
        public static final AppUserState LoginState = INSTANCE;
        public static final AppUserState loginState = INSTANCE;
    }

    public static final class Holder {
        public static final AppUserState INSTANCE = Account.INSTANCE;
    }

    /**
     * The preferences themselves, for the settings read next to the user (e.g. PermissionLocation).
     */
    public final SharedPreferences storage;

    private AppUserState() {
        storage = ActivityThread.currentApplication().getSharedPreferences("zysm_sp", Context.MODE_PRIVATE);
    }

    public int getUserId() {
        return storage.getInt("loginId", 0);
    }

    public int getUid() {
        return getUserId();
    }

    /**
     * 0 while nobody is signed in, else the signed-in user's id.
     */
    public int getLoginState() {
        return getUserId();
    }

    public int getState() {
        return getLoginState();
    }

    public String getStarName() {
        return storage.getString("Star", "");
    }

    public String getSign() {
        return getStarName();
    }

    /**
     * 1 for a manager, who may remove anyone's notes; 0 (an ordinary user) unless stored.
     */
    public int getRole() {
        return storage.getInt("role", 0);
    }

    public int getUserType() {
        return storage.getInt("userType", 0);
    }
}
