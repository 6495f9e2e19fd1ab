/*
 * Shows one day's horoscope for a star sign. The sign comes from the logged-in user, from a
 * TextValue event that carries a sign, or from a ProfileEvent birth date converted through Solar.
 * Each event stores the sign in starSign and calls requestDayData, which fetches with the date
 * captured when the fragment was created and hands the response to StarDayCallback3. showDay is
 * the static binder that writes a RespStarDay's texts into the TextViews and its scores into four
 * XLHRatingBars. It relies on initView having assigned those views.
 */
package app.horoscope;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.nlf.calendar.Solar;
import org.greenrobot.eventbus.Subscribe;

public class StarDayFragment4 extends LazyLoadFragment {

    public SwipeRefreshLayout swipeRefresh;
    public XLHRatingBar allRating;
    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;
    public TextView friendsText;
    public TextView numbersText;
    public TextView luckyColorText;
    public TextView directionText;
    public TextView luckyTimeText;
    public TextView shortsText;
    public TextView allText;
    public TextView loveText;
    public TextView careerText;
    public TextView fortuneText;

    /**
     * Birth-date calendar. Only a ProfileEvent whose year, month and day all pass
     * AppUtils.isNumber replaces it.
     */
    public Solar calendar = new Solar();
    public RespStarDay dayData;
    /**
     * Read once when the instance is created and sent with every request; nothing here refreshes
     * it.
     */
    public String currentDate = AppUtils.getCurrentDate();

    /**
     * Sign sent by the event handlers. It starts as the default sign and onLazyVisible resets it
     * to that default when the user has no usable sign.
     */
    public String starSign = "天蝎座";

    /**
     * Static binder for a daily response. Each text is prefixed with "", so a null field shows as
     * "null" instead of throwing. Any exception ends binding and is logged, and fields not yet reached
     * keep their earlier values.
     */
    public static void showDay(final StarDayFragment4 fragment, RespStarDay resp) {

        try {
            // A null resp throws NullPointerException here, which the catch below logs, so no view
            // changes.
            RespStarDay.StarDay day = resp.getDay();
            // A response without a day leaves every view as it was.
            if (day != null) {
                fragment.shortsText.setText("" + day.getShorts());
                fragment.friendsText.setText("" + day.getFriends());
                fragment.luckyTimeText.setText("" + day.getLuckly_time());
                fragment.directionText.setText("" + day.getDirection());
                fragment.numbersText.setText("" + day.getNumbers());
                fragment.luckyColorText.setText("" + day.getLuckly_color());

                // reset() runs on all four bars before the contents and points checks, so it runs even
                // when both are null.
                fragment.allRating.reset();
                fragment.loveRating.reset();
                fragment.careerRating.reset();
                fragment.fortuneRating.reset();

                // With null contents the four description texts keep their previous values.
                if (day.getContents() != null) {
                    fragment.allText.setText("" + day.getContents().getAll());
                    fragment.loveText.setText("" + day.getContents().getLove());
                    fragment.careerText.setText("" + day.getContents().getCareer());
                    fragment.fortuneText.setText("" + day.getContents().getFortune());
                }

                if (day.getPoints() != null) {
                    // Each score is parsed on its own. For example, all "4" and love "x" sets
                    // allRating to 4, then parseInt throws on love, so careerRating and
                    // fortuneRating stay reset.
                    if (!TextUtils.isEmpty(day.getPoints().getAll()))
                        fragment.allRating.setRating(Integer.parseInt(day.getPoints().getAll()));
                    if (!TextUtils.isEmpty(day.getPoints().getLove()))
                        fragment.loveRating.setRating(Integer.parseInt(day.getPoints().getLove()));
                    if (!TextUtils.isEmpty(day.getPoints().getCareer()))
                        fragment.careerRating.setRating(Integer.parseInt(day.getPoints().getCareer()));
                    if (!TextUtils.isEmpty(day.getPoints().getFortune()))
                        fragment.fortuneRating.setRating(Integer.parseInt(day.getPoints().getFortune()));
                }
            }
        } catch (Exception e) {
            // This also catches the NullPointerException thrown when showDay runs before initView
            // has assigned the views.
            Log.e("StarDayFragment4", "Failed to bind daily horoscope", e);
        }

    }

    /**
     * Only updates starSign and sends no request. getLoginId is outside the try, so an exception
     * there propagates, while one from getStarSign is swallowed and leaves starSign at its
     * previous value.
     */
    @Override
    public final void onLazyVisible(boolean visible) {

        if (visible) {
            CallbackAdapter2 currentUser = UserSession.current;
            int uid = currentUser.getLoginId();
            try {
                // logged-in users get their own sign, everyone else the default one
                if (uid != 0)
                    starSign = currentUser.getStarSign();
                else
                    starSign = "天蝎座";
                if (TextUtils.isEmpty(starSign))
                    starSign = "天蝎座";
            }
            catch (Exception e) {
            }
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * postDelayedLoad is called before the request is sent. The second getXzOut argument is "0"
     * here and "1" in the weekly fragment, and StarDayCallback3 receives the same sign and date.
     */
    public final void requestDayData(String xz, String currentDate) {
        postDelayedLoad("");

        ApiClient.getInstance().getXzOut(xz, "0", currentDate, new StarDayCallback3(this, xz, currentDate), RespStarDay.class);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // swipeRefresh must already be set by initView here, or this call throws
        // NullPointerException.
        swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 11));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /**
     * With no threadMode given, EventBus uses POSTING and calls this on the thread that posted the
     * event, whatever the method name says. The event text becomes the sign without the empty
     * check that onLazyVisible applies.
     */
    @Subscribe
    public void onEventMainThread(final TextValue event) {
        starSign = event.text;
        requestDayData(starSign, this.currentDate);
    }

    @Subscribe
    public void onEventMainThread(final ProfileEvent event) {
        // year, month and day must all be numeric to replace calendar. Hour and minute fall back
        // to 0 when not numeric. If any of the three fails, the previous calendar (initially new
        // Solar()) is kept and its sign is still requested.
        String year = event.year;
        if (AppUtils.isNumber(year)) {
            String month = event.month;
            if (AppUtils.isNumber(month)) {
                String day = event.day;
                if (AppUtils.isNumber(day))
                    calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day),
                            AppUtils.isNumber(event.hour) ? Integer.parseInt(event.hour) : 0,
                            AppUtils.isNumber(event.minute) ? Integer.parseInt(event.minute) : 0, 0);
            }
        }

        // Example: year "1990", month "11" and day "20" with hour and minute rejected build
        // Solar(1990, 11, 20, 0, 0, 0). getXingZuo gives that date's sign, and the suffix is
        // appended to match the form of the default sign.
        starSign = calendar.getXingZuo() + "座";
        requestDayData(starSign, this.currentDate);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.starday;
    }

    @Override
    public final void initView() {

        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        allRating = (XLHRatingBar) getViewById(R.id.rb_all);
        loveRating = (XLHRatingBar) getViewById(R.id.rb_love);
        careerRating = (XLHRatingBar) getViewById(R.id.rb_career);
        fortuneRating = (XLHRatingBar) getViewById(R.id.rb_fortune);
        friendsText = (TextView) getViewById(R.id.tv_friends);
        numbersText = (TextView) getViewById(R.id.tv_numbers);
        luckyColorText = (TextView) getViewById(R.id.tv_luckly_color);
        directionText = (TextView) getViewById(R.id.tv_direction);
        luckyTimeText = (TextView) getViewById(R.id.tv_luckly_time);
        shortsText = (TextView) getViewById(R.id.tv_shorts);
        allText = (TextView) getViewById(R.id.tv_all);
        loveText = (TextView) getViewById(R.id.tv_love);
        careerText = (TextView) getViewById(R.id.tv_career);
        fortuneText = (TextView) getViewById(R.id.tv_fortune);
        FrameLayout adStar1 = (FrameLayout) getViewById(R.id.fragmentAdStar1);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }
}
