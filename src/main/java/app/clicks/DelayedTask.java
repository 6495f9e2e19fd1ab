package app.clicks;


import app.ad.LoginCallback;
import app.ad.UserDetailFragment;
import app.api.ApiClient;
import app.bus.CallbackDispatcher;
import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.callbacks.SettingsState;
import app.location.LocationHelper;
import app.permission.EventPermissionHelper;

import com.torlevo.five.ui.ActivityEventAdd;
import com.torlevo.five.ui.ActivityHomeN;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.ui.ActvitySignList;
import com.torlevo.five.ui.CityListAdapter;
import com.torlevo.five.ui.CityLocationListener;
import com.torlevo.five.ui.FamilyTreeActivity;
import com.torlevo.five.ui.FindTabFragment;
import com.torlevo.five.ui.FragmentQianGua;
import com.torlevo.five.ui.FragmentQianGuanyin;
import com.torlevo.five.ui.GuanyinLoader;
import com.torlevo.five.ui.LoginCallback4;
import com.torlevo.five.ui.LoginCallback5;
import com.torlevo.five.ui.LoginResponseHandler;
import com.torlevo.five.ui.LunarCalendarFragment;
import com.torlevo.five.ui.LunarCalendarFragment2;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.PersonFragment;
import com.torlevo.five.ui.RandomGuaPopupTask;
import com.torlevo.five.ui.SignListFragment;
import com.torlevo.five.util.AppUtils;

/**
 * A follow-up posted to run a moment after something finished; kind picks the step and the type
 * target must have:
 * 1 UserDetailFragment: loads the profile shown;
 * 5 app.bus.CallbackDispatcher (kind 11): closes the event editor after its upload;
 * 7 app.callback3.MultiCallback (storage granted): opens the photo picker of the event editor;
 * 9 ActivityHomeN: sizes the month grid once the first layout pass has measured it;
 * 11 LoginResponseHandler, 12 LoginCallback4: closes the login screen after a successful login;
 * 15 CityLocationListener, 17 CityListAdapter: closes the city screen once a city is set;
 * 16 ActivitySelectCity: starts locating, the address going to a CityLocationListener;
 * 18 ActvitySignList: loads the first ranking page;
 * 19 LunarCalendarFragment, 22 LunarCalendarFragment2: shows the selected lunar date;
 * 20 FamilyTreeActivity: loads the family tree ("601");
 * 21 FindTabFragment: loads the two advert slots of the find tab;
 * 26 FragmentQianGua: ends the shake and draws a hexagram;
 * 27 FragmentQianGuanyin: ends the shake and draws a Guanyin lot;
 * 28 PersonFragment: loads its ranking list;
 * 29 LoginCallback5: dismisses a loading view shown late after a failed request.
 * Any other kind does nothing.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                UserDetailFragment fragment = (UserDetailFragment) this.target;
                fragment.postDelayedLoad("");
                ApiClient.getInstance().getUserInfo(fragment.userId, fragment.loginUserId, new LoginCallback(fragment));
                return;
            }
            case 5: {
                ActivityEventAdd activity = (ActivityEventAdd) ((CallbackDispatcher) this.target).target;
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                return;
            }
            case 7: {
                app.callback3.MultiCallback callback = (app.callback3.MultiCallback) this.target;
                ActivityEventAdd activity = (ActivityEventAdd) ((EventPermissionHelper) callback.target).host;
                if (activity.isFinishing()) {
                    return;
                }
                // One picture, chosen from the gallery; the result comes back to the editor's
                // onActivityResult under its requestCode (188).
                TaggedDispatcher selection = new TaggedDispatcher(MultiCallback.forActivity(activity));
                SettingsState config = (SettingsState) selection.first;
                config.imageEngine = AppUtils.imageEngine;
                config.maxSelectNum = 1;
                selection.setMode(1);
                selection.startPictureSelector();
                return;
            }
            case 9:
                ((ActivityHomeN) this.target).adjustGridHeight();
                return;
            case 11:
                closeActivity(((LoginResponseHandler) this.target).activity);
                return;
            case 12:
                closeActivity(((LoginCallback4) this.target).activity);
                return;
            case 15:
                closeActivity((ActivitySelectCity) ((CityLocationListener) this.target).owner.target);
                return;
            case 16: {
                ActivitySelectCity activity = (ActivitySelectCity) this.target;
                LocationHelper helper = LocationHelper.getInstance(activity);
                // The listener reaches the activity through this task's target.
                helper.callback = new CityLocationListener(this);
                helper.requestLocation();
                return;
            }
            case 17:
                closeActivity(((CityListAdapter) this.target).activity);
                return;
            case 18: {
                ActvitySignList activity = (ActvitySignList) this.target;
                SignListFragment first = (SignListFragment) activity.fragments[0];
                if (first != null) {
                    first.loadSignList("http://api.pairing.example/app/reportsCatacory/SignRandContinue.action?");
                }
                return;
            }
            case 19: {
                LunarCalendarFragment fragment = (LunarCalendarFragment) this.target;
                fragment.showLunarDate(fragment.selectedTime);
                return;
            }
            case 20:
                ((FamilyTreeActivity) this.target).menuDialog.loadFamily("601", true);
                return;
            case 21:
                new CallbackDispatcher(21, this.target).onDone();
                return;
            case 22: {
                LunarCalendarFragment2 fragment = (LunarCalendarFragment2) this.target;
                fragment.showLunarDate(fragment.selectedTime);
                return;
            }
            case 26: {
                FragmentQianGua fragment = (FragmentQianGua) this.target;
                if (fragment.drawable != null && fragment.drawable.isRunning()) {
                    fragment.drawable.stop();
                }
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopSound();
                }
                new RandomGuaPopupTask(fragment).run();
                return;
            }
            case 27: {
                FragmentQianGuanyin fragment = (FragmentQianGuanyin) this.target;
                if (fragment.rotateAnimation != null) {
                    fragment.rotateAnimation.cancel();
                    fragment.rotateAnimation = null;
                }
                if (fragment.soundEnabled) {
                    MultiActionHandler.getInstance(fragment.getContext()).stopSound();
                }
                new GuanyinLoader(fragment).run();
                return;
            }
            case 28: {
                PersonFragment fragment = (PersonFragment) this.target;
                PersonFragment.requestUserInfo(fragment, fragment.userId, fragment.userToken);
                return;
            }
            case 29:
                ((LoginCallback5) this.target).fragment.dismissLoading();
                return;
            default:
                return;
        }
    }

    private static void closeActivity(android.app.Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
