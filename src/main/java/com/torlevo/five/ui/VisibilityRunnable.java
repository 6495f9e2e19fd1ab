/*
 * Bundles a target object, a visibility flag and a kind, so that a voice-image visibility change
 * can be carried out as a Runnable. run casts target to the fragment type that kind selects, with
 * 0 to 5 naming specific types and any other value meaning AlmanacFragment. It then sets VISIBLE
 * or GONE on that fragment's image field. A target of the wrong type throws ClassCastException
 * inside run rather than at construction.
 */
package com.torlevo.five.ui;

import android.view.View;

import app.home.AlmanacFragment;

import com.torlevo.five.ui.slidingmenu.old.FragmentHomeOld;

/**
 * Shows or hides one view of the fragment chosen by kind. A hidden view is GONE, so
 * it also gives up its layout space. The targeted view field must be non-null when run
 * executes.
 */
public final class VisibilityRunnable implements Runnable {
    /**
     * Selects the cast in run, so it must agree with the actual class of target.
     */
    public final int kind;
    public final Object target;
    public final boolean visible;

    /**
     * Nothing is checked here. For kind 0, target must be a PostedHostTask whose host is a
     * CalendarHomeFragment, and for kinds 1 to 5 it is the fragment itself.
     */
    public VisibilityRunnable(Object target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // Kinds 0 and 5 change imgVoiceWnl, while every other kind changes voiceImage.
        switch (kind) {
            case 0: {
                // For kind 0 the target is not the fragment itself; the fragment is read from the
                // target's host field.
                CalendarHomeFragment calendarHome = (CalendarHomeFragment) ((androidx.recyclerview.widget.PostedHostTask) this.target).host;
                if (this.visible) {
                    calendarHome.imgVoiceWnl.setVisibility(View.VISIBLE);
                } else {
                    calendarHome.imgVoiceWnl.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                HomeCalendarFragment2 buddhist = (HomeCalendarFragment2) this.target;
                if (this.visible) {
                    buddhist.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    buddhist.voiceImage.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                HomeCalendarFragment homeCalendar = (HomeCalendarFragment) this.target;
                if (this.visible) {
                    homeCalendar.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    homeCalendar.voiceImage.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                WeatherFragment dailyWeather = (WeatherFragment) this.target;
                if (this.visible) {
                    dailyWeather.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    dailyWeather.voiceImage.setVisibility(View.GONE);
                }
                return;
            }
            case 4: {
                WeatherFragment2 weather = (WeatherFragment2) this.target;
                if (this.visible) {
                    weather.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    weather.voiceImage.setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                FragmentHomeOld homeOld = (FragmentHomeOld) this.target;
                if (this.visible) {
                    homeOld.imgVoiceWnl.setVisibility(View.VISIBLE);
                } else {
                    homeOld.imgVoiceWnl.setVisibility(View.GONE);
                }
                return;
            }
            // Any kind outside 0 to 5 arrives here, so an unexpected kind is treated as an
            // AlmanacFragment.
            default: {
                AlmanacFragment almanac = (AlmanacFragment) this.target;
                if (this.visible) {
                    almanac.voiceImage.setVisibility(View.VISIBLE);
                } else {
                    almanac.voiceImage.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
