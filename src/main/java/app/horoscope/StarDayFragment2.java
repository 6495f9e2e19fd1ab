/*
 * Shows a simpler daily horoscope page for a zodiac sign, with lucky details, four star ratings
 * and four separate text sections. On first visibility it picks the sign from the user session and
 * calls requestDay, which starts a loading indicator and sends the reply to StarDayCallback. That
 * callback stores the response and calls bindDay, or falls back to a list request. ProfileEvent
 * and TextValue events on the event bus change the sign and request again.
 */
package app.horoscope;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.nlf.calendar.Solar;

public class StarDayFragment2 extends LazyLoadFragment {

    public SwipeRefreshLayout swipeRefresh;
    public TextView tvFriends;
    public TextView tvLuckyTime;
    public TextView tvNumbers;
    public TextView tvDirection;
    public TextView tvLuckyColor;
    public TextView tvShorts;
    public TextView tvAll;
    public TextView tvLove;
    public TextView tvCareer;
    public TextView tvFortune;
    public XLHRatingBar allRating;
    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;

    /**
     * Set by StarDayCallback before it calls bindDay; bindDay itself does not store it.
     */
    public RespStarDay dayResponse;
    public String zodiacSign = "天蝎座";
    public String date = AppUtils.getToday();

    /**
     * Replaced only by a ProfileEvent with numeric year, month and day; otherwise the sign is
     * recomputed from the last value, which at first is the no-argument Solar.
     */
    public Solar lunarCalendar = new Solar();

    @Override
    public final int getLayoutId() {
        return R.layout.starday;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean firstTime) {
        // Only the first visibility picks the sign and requests, so returning to the page keeps
        // what is already shown.
        if (!firstTime) {
            return;
        }
        // Signed-in users (nonzero id) use the session sign; others, or an empty session sign, use
        // the fixed default.
        int userId = UserSession.current.getUserId();
        try{
            if (userId != 0) {
                zodiacSign = UserSession.current.getZodiacSign();
            } else {
                zodiacSign = "天蝎座";
            }
            if (TextUtils.isEmpty(zodiacSign)){
                zodiacSign = "天蝎座";
            }
            // The request sits inside the try, so an exception while reading the session skips it
            // entirely.
            requestDay(zodiacSign, date);
        }catch (Exception e){
        }

        // The web ad keyed "starad1_emui" goes into fragmentAdStar1 even when the request was
        // skipped.
        AdMsgRouter.addWebFragment(this, R.id.fragmentAdStar1,"starad1_emui");

    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        allRating = (XLHRatingBar) getViewById(R.id.rb_all);
        loveRating = (XLHRatingBar) getViewById(R.id.rb_love);
        careerRating = (XLHRatingBar) getViewById(R.id.rb_career);
        fortuneRating = (XLHRatingBar) getViewById(R.id.rb_fortune);
        tvFriends = (TextView) getViewById(R.id.tv_friends);
        tvNumbers = (TextView) getViewById(R.id.tv_numbers);
        tvLuckyColor = (TextView) getViewById(R.id.tv_luckly_color);
        tvDirection = (TextView) getViewById(R.id.tv_direction);
        tvLuckyTime = (TextView) getViewById(R.id.tv_luckly_time);
        tvShorts = (TextView) getViewById(R.id.tv_shorts);
        tvAll = (TextView) getViewById(R.id.tv_all);
        tvLove = (TextView) getViewById(R.id.tv_love);
        tvCareer = (TextView) getViewById(R.id.tv_career);
        tvFortune = (TextView) getViewById(R.id.tv_fortune);
        FrameLayout adContainer = (FrameLayout) getViewById(R.id.fragmentAdStar1);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on initView having already set swipeRefresh; refresh gestures go to an
        // ActionDispatcher built with this fragment and code 9.
        swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 9));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    public final void requestDay(String zodiacSign, String date) {
        // The loading indicator started here is dismissed by StarDayCallback on both success and
        // failure.
        postDelayedLoad("");
        ApiClient.getInstance().getXzOut(zodiacSign, "0", date, new StarDayCallback(this,zodiacSign,date), RespStarDay.class);
    }

    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        String year = event.year;
        if (AppUtils.isNumeric(year)) {
            String month = event.month;
            if (AppUtils.isNumeric(month)) {
                String day = event.day;
                if (AppUtils.isNumeric(day)) {
                    // Hour and minute each fall back to 0 on their own, so hour "8" with an empty
                    // minute gives 08:00.
                    int hour = AppUtils.isNumeric(event.hour) ? Integer.parseInt(event.hour) : 0;
                    int minute = AppUtils.isNumeric(event.minute) ? Integer.parseInt(event.minute) : 0;
                    lunarCalendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), hour, minute,0);
                }
            }
        }
        // Requests again even when the event's date was unusable, using the sign from the previous
        // lunarCalendar.
        zodiacSign = lunarCalendar.getXingZuo() + "座";
        requestDay(zodiacSign, date);
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        // The event text becomes the sign as is.
        zodiacSign = event.text;
        requestDay(zodiacSign, date);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    /**
     * Copies a day response into the views without storing anything on the fragment; an exception,
     * such as a null result or a non-numeric point, is swallowed and leaves the later views
     * unbound.
     */
    public static void bindDay(StarDayFragment2 fragment2, RespStarDay result) {
        RespStarDay.StarDay sday;
        try {
            if ((sday = result.getDay()) == null) {
                return;
            }

            fragment2.tvShorts.setText(sday.getShorts() + "");
            fragment2.tvFriends.setText(sday.getFriends() + "");
            fragment2.tvLuckyTime.setText(sday.getLuckly_time() + "");
            fragment2.tvDirection.setText(sday.getDirection() + "");
            fragment2.tvNumbers.setText(sday.getNumbers() + "");
            fragment2.tvLuckyColor.setText(sday.getLuckly_color() + "");

            // Cleared first, so an empty point leaves its bar cleared rather than keeping the
            // previous value.
            fragment2.allRating.reset();
            fragment2.loveRating.reset();
            fragment2.careerRating.reset();
            fragment2.fortuneRating.reset();

            // Each contents section gets its own text view here, instead of the single tabbed view
            // used by StarDayDetailFragment.
            if (sday.getContents() != null) {
                fragment2.tvAll.setText(sday.getContents().getAll() + "");

                fragment2.tvLove.setText(sday.getContents().getLove() + "");

                fragment2.tvCareer.setText(sday.getContents().getCareer() + "");

                fragment2.tvFortune.setText(sday.getContents().getFortune() + "");
            }
            if(sday.getPoints() != null) {
                if (!TextUtils.isEmpty(sday.getPoints().getAll())) {
                    // Points go to the bars as parsed, without the factor of 20 that
                    // StarDayDetailFragment applies.
                    fragment2.allRating.setRating(Integer.parseInt(sday.getPoints().getAll()));
                }
                if (!TextUtils.isEmpty(sday.getPoints().getLove())) {
                    fragment2.loveRating.setRating(Integer.parseInt(sday.getPoints().getLove()));
                }
                if (!TextUtils.isEmpty(sday.getPoints().getCareer())) {
                    fragment2.careerRating.setRating(Integer.parseInt(sday.getPoints().getCareer()));
                }
                if (!TextUtils.isEmpty(sday.getPoints().getFortune())) {
                    fragment2.fortuneRating.setRating(Integer.parseInt(sday.getPoints().getFortune()));
                }
            }
        } catch (Exception e) {
        }
    }
}
