package fortune;

import org.greenrobot.eventbus.Subscribe;

import app.horoscope.StarMonthFragment2;
import event.StarChangedEvent;

/**
 * The 本月 page of the star luck screen: the month reading of StarMonthFragment2, which also
 * reloads for the sign picked on that screen.
 */
public class MonthFragment extends StarMonthFragment2 {

    @Subscribe
    public void onEventMainThread(StarChangedEvent event) {
        sign = event.sign;
        requestMonthData(sign, date);
    }
}
