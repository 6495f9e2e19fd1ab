package fortune;

import org.greenrobot.eventbus.Subscribe;

import app.horoscope.StarWeekFragment2;
import event.StarChangedEvent;

/**
 * The 本周 page of the star luck screen: the week reading of StarWeekFragment2, which also reloads
 * for the sign picked on that screen.
 */
public class WeekFragment extends StarWeekFragment2 {

    @Subscribe
    public void onEventMainThread(StarChangedEvent event) {
        starSign = event.sign;
        requestWeekData(starSign, currentDate);
    }
}
