/*
 * Shows one week's horoscope for a star sign, chosen the same three ways as in the daily fragment:
 * the logged-in user's sign, a TextValue event, or a ProfileEvent birth date converted through
 * Solar. requestWeekData fetches dated weekly data through WeekDataCallback. When that response
 * has no week, or the request fails, the callback asks for a list of weekly entries and
 * WeekListCallback binds one picked at random. Both callbacks store what they get in the week
 * field and call showWeek, which fills the texts, builds an HTML love section and sets four
 * ratings.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import app.ui2.MultiClickListener;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarWeek;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Solar;
import org.greenrobot.eventbus.Subscribe;

public class StarWeekFragment2 extends LazyLoadFragment {

    public SwipeRefreshLayout swipeRefresh;
    public TintLinearLayout topLayout;
    public XLHRatingBar allRating;
    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;
    public TextView friendsText;
    public TextView enemiesText;
    public TextView numbersText;
    public TextView colorsText;
    public TextView goodDayText;
    public TextView directionText;
    public TextView shortsText;
    public TextView allText;
    public TextView loveText;
    public TextView careerText;
    public TextView fortuneText;
    public Button shareButton;

    public Solar calendar = new Solar();

    /**
     * WeekDataCallback stores the raw response here, even when null. WeekListCallback replaces it
     * only when the list has an entry.
     */
    public RespStarWeek week;

    /**
     * Sign sent by the event handlers; onLazyVisible falls back to the default sign when the user
     * has none.
     */
    public String starSign = "天蝎座";
    /**
     * Captured once per instance and sent unchanged with every weekly request.
     */
    public String currentDate = AppUtils.getCurrentDate();

    /**
     * Binds a weekly response the way the daily binder does, with enemies, colors and good day in
     * place of lucky time and color, and HTML for the love text. Exceptions are caught and dropped
     * without logging, so views written before the failure keep their new values and the rest keep
     * their old ones.
     */
    public static void showWeek(final StarWeekFragment2 fragment, RespStarWeek resp) {

        try {
            // A null resp throws NullPointerException here, which is swallowed, so no view
            // changes.
            RespStarWeek.StarWeek week = resp.getWeek();
            if (week != null) {
                fragment.shortsText.setText("" + week.getShorts());
                fragment.friendsText.setText("" + week.getFriends());

                fragment.enemiesText.setText("" + week.getEnemies());

                fragment.colorsText.setText("" + week.getColors());
                fragment.goodDayText.setText("" + week.getGoodday());
                fragment.directionText.setText("" + week.getDirection());
                fragment.numbersText.setText("" + week.getNumbers());

                // These resets happen before the points check, so with null points all four bars
                // stay reset.
                fragment.allRating.reset();
                fragment.loveRating.reset();
                fragment.careerRating.reset();
                fragment.fortuneRating.reset();

                if (week.getContents() != null) {
                    fragment.allText.setText("" + week.getContents().getAll());


                    fragment.careerText.setText("" + week.getContents().getCareer());

                    fragment.fortuneText.setText("" + week.getContents().getFortune());

                    // With null love data loveText keeps its previous text, while the other three
                    // descriptions are already updated.
                    if (week.getContents().getLove() != null) {
                        // Parts are concatenated as they are, so a null desc, love_book or
                        // horo_match shows as the text null. Two labelled, colored sections follow
                        // line breaks, and AppUtils.fromHtml renders the whole string.
                        String desc = week.getContents().getLove().getDesc()
                                + "<br><font color=\"#80bee4\">爱情秘籍：</font>" + week.getContents().getLove().getLove_book()
                                + "<br><font color=\"#ff8cb4\">速配星座：</font>" + week.getContents().getLove().getHoro_match();

                        fragment.loveText.setText(AppUtils.fromHtml(desc));
                    }
                }

                if (week.getPoints() != null) {
                    // Each score is parsed on its own. For example, all "3" and love "" sets
                    // allRating to 3 and skips love, while a non-numeric value throws and stops
                    // the remaining bars.
                    if (!TextUtils.isEmpty(week.getPoints().getAll()))
                        fragment.allRating.setRating(Integer.parseInt(week.getPoints().getAll()));
                    if (!TextUtils.isEmpty(week.getPoints().getLove()))
                        fragment.loveRating.setRating(Integer.parseInt(week.getPoints().getLove()));
                    if (!TextUtils.isEmpty(week.getPoints().getCareer()))
                        fragment.careerRating.setRating(Integer.parseInt(week.getPoints().getCareer()));
                    if (!TextUtils.isEmpty(week.getPoints().getFortune()))
                        fragment.fortuneRating.setRating(Integer.parseInt(week.getPoints().getFortune()));
                }
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.starweek;
    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        NewNestedScrollView scrollView = (NewNestedScrollView) getViewById(R.id.sv_container);
        topLayout = (TintLinearLayout) getViewById(R.id.ll_top);
        allRating = (XLHRatingBar) getViewById(R.id.rb_all);
        friendsText = (TextView) getViewById(R.id.tv_friends);
        careerRating = (XLHRatingBar) getViewById(R.id.rb_career);
        colorsText = (TextView) getViewById(R.id.tv_colors);
        loveRating = (XLHRatingBar) getViewById(R.id.rb_love);
        goodDayText = (TextView) getViewById(R.id.tv_goodday);
        fortuneRating = (XLHRatingBar) getViewById(R.id.rb_fortune);
        numbersText = (TextView) getViewById(R.id.tv_numbers);
        directionText = (TextView) getViewById(R.id.tv_direction);
        enemiesText = (TextView) getViewById(R.id.tv_enemies);


        shortsText = (TextView) getViewById(R.id.tv_shorts);


        allText = (TextView) getViewById(R.id.tv_all);
        loveText = (TextView) getViewById(R.id.tv_love);
        careerText = (TextView) getViewById(R.id.tv_career);
        fortuneText = (TextView) getViewById(R.id.tv_fortune);
        shareButton = (Button) getViewById(R.id.btnShareLuck);
        FrameLayout adToday = (FrameLayout) getViewById(R.id.fragmentAdToday);
        TintButton btnToTop = (TintButton) getViewById(R.id.btn_toTop);

        // Wired straight after the lookup, so swipeRefresh is known to be assigned here.
        swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 12));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Visibility is decided only here, so a later change in MemberUtils.canAccessZysm() shows
        // no effect until initView runs again.
        if (MemberUtils.canAccessZysm())
            shareButton.setVisibility(View.VISIBLE);
        else
            shareButton.setVisibility(View.GONE);

        shareButton.setOnClickListener(new MultiClickListener(6, StarWeekFragment2.this));
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    /**
     * Only sets starSign and sends no request. An exception from getStarSign is swallowed and
     * leaves starSign unchanged, while getLoginId sits outside the try.
     */
    @Override
    public final void onLazyVisible(boolean visible) {

        if (visible) {
            CallbackAdapter2 user = UserSession.current;
            int uid = user.getLoginId();
            try {
                // logged-in users get their own sign, everyone else the default one
                if (uid != 0)
                    starSign = user.getStarSign();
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
     * postDelayedLoad here pairs with the dismissLoading calls in WeekDataCallback and
     * WeekListCallback. The second getXzOut argument is "1" here and "0" in the daily fragment.
     */
    public final void requestWeekData(String xz, String currentDate) {
        postDelayedLoad("");

        ApiClient.getInstance().getXzOut(xz, "1", currentDate, new WeekDataCallback(this, xz, currentDate), RespStarWeek.class);
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. The event text is used
     * as the sign without an empty check.
     */
    @Subscribe
    public void onEventMainThread(final TextValue event) {
        starSign = event.text;
        requestWeekData(starSign, this.currentDate);
    }

    @Subscribe
    public void onEventMainThread(final ProfileEvent event) {
        // year, month and day must all be numeric to replace calendar, while hour and minute fall
        // back to 0 when not numeric. Otherwise the previous calendar's sign is requested.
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

        // Example: year "1985", month "3" and day "8" with a rejected hour build Solar(1985, 3, 8,
        // 0, minute or 0, 0). The suffix is appended to the getXingZuo result to match the default
        // sign's form.
        starSign = calendar.getXingZuo() + "座";
        requestWeekData(starSign, this.currentDate);
    }
}
