package fortune;

import org.greenrobot.eventbus.Subscribe;

import app.horoscope.StarDayFragment2;
import event.StarChangedEvent;

/**
 * The 今日 page of the star luck screen: the day reading of StarDayFragment2, which also reloads
 * for the sign picked on that screen.
 */
public class DayFragment extends StarDayFragment2 {

    @Subscribe
    public void onEventMainThread(StarChangedEvent event) {
        zodiacSign = event.sign;
        requestDay(zodiacSign, date);
    }
}
