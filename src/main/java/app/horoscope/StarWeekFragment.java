/*
 * Shows a weekly horoscope for one constellation in a lazily loaded fragment. initView looks up
 * the views and picks the sign: the logged-in user's saved sign, or a fixed default when nobody is
 * logged in or the value is empty. The first time the fragment becomes visible, loadWeek requests
 * the week for that sign and today's date. StarWeekCallback then hands the response to bindWeek,
 * which fills the text fields and rating bars. Two event-bus handlers change the sign and reload.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarWeek;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;

public class StarWeekFragment extends LazyLoadFragment {
    public TintLinearLayout topLayout;
    public NewNestedScrollView scrollContainer;
    public SwipeRefreshLayout swipeContainer;
    public XLHRatingBar allRating, loveRating, careerRating, fortuneRating;
    public TextView friendsText, colorsText, goodDayText, numbersText, directionText, enemiesText, shortsText, allText, loveText, careerText, fortuneText;
    public Button shareButton;
    public TintButton toTopButton;

    public RespStarWeek starWeek;
    /**
     * Used when loginId is 0 or the saved sign is empty; replaced by each event handled below.
     */
    public String constellation = "天蝎座";
    /**
     * Only the ProfileEvent handler reads this, and it keeps the last value when an event's date
     * is not numeric.
     */
    public com.nlf.calendar.Solar lunarCalendar = new com.nlf.calendar.Solar();
    @Override
    public final int getLayoutId() {
        return R.layout.starweek;
    }

    @Override
    public final void initView() {
        swipeContainer = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        scrollContainer = (NewNestedScrollView) getViewById(R.id.sv_container);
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
        FrameLayout adLayout = (FrameLayout) getViewById(R.id.fragmentAdToday);
        toTopButton = (TintButton) getViewById(R.id.btn_toTop);

        CallbackAdapter2 sharedPreference = UserSession.preferences;
        // A loginId of 0 counts as not logged in, so the default sign is used.
        int loginId = sharedPreference.getLoginId();
        try {
            if (loginId != 0) {
                constellation = sharedPreference.getConstellation();
            } else {
                constellation = "天蝎座";
            }

            // Also covers a saved sign that is null or empty. If reading preferences throws, the
            // catch leaves constellation at its earlier value.
            if (TextUtils.isEmpty(constellation)) {
                constellation = "天蝎座";
            }
        } catch (Exception e) { }

        // The same listener class serves both buttons, built with 0 here for the to-top button and
        // 1 below for the share button.
        toTopButton.setOnClickListener(new WeekShareClickListener(this, 0));
        scrollContainer.addScrollListener(new TaggedHolder(6, this));
        // DispatchRunnable code 0 casts an ActionDispatcher's target back to this fragment to stop
        // this spinner.
        swipeContainer.setOnRefreshListener(new ActionDispatcher(this, 15));
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The share button is shown only when MemberUtils.canAccessZysm() returns true.
        if (MemberUtils.canAccessZysm())
            shareButton.setVisibility(View.VISIBLE);
        else
            shareButton.setVisibility(View.GONE);

        shareButton.setOnClickListener(new WeekShareClickListener(this, 1));
    }

    /**
     * Captured once when the fragment is constructed, so every load from this instance uses that
     * date.
     */
    public String today = AppUtils.getTodayDate();
    @Override
    public final void onLazyVisible(boolean isVisible) {
        if (isVisible) {
            // starWeek is set by bindWeek, so once a response is bound, becoming visible again
            // does not request again; the ad fragment, however, is added on every visible call.
            if (starWeek == null) {
                loadWeek(constellation, today);
            }

            AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday, "jzcsad3");
        }
    }

    public final void loadWeek(String starName, String today) {
        postDelayedLoad("");
        // StarWeekCallback keeps the sign and date used for this request.
        ApiClient.getInstance().getXzOut(starName, "1", today, new StarWeekCallback(this, starName, today),RespStarWeek.class);
    }

    public static void bindWeek(StarWeekFragment fragment, RespStarWeek week) {
        // Stored before any parsing, so even a response without week data stops onLazyVisible from
        // requesting again; a null response throws below, is swallowed, and leaves starWeek null,
        // so the next visible call retries.
        fragment.starWeek = week;
        try {
            RespStarWeek.StarWeek starWeek = week.getWeek();
            if (starWeek != null) {
                fragment.shortsText.setText(starWeek.getShorts() + "");
                fragment.friendsText.setText(starWeek.getFriends() + "");
                fragment.enemiesText.setText(starWeek.getEnemies() + "");
                fragment.colorsText.setText(starWeek.getColors() + "");
                fragment.goodDayText.setText(starWeek.getGoodday() + "");
                fragment.directionText.setText(starWeek.getDirection() + "");
                fragment.numbersText.setText(starWeek.getNumbers() + "");
                // Bars are reset first, so a point that is missing or empty leaves its bar reset
                // instead of showing the previous sign's value.
                fragment.allRating.reset();
                fragment.loveRating.reset();
                fragment.careerRating.reset();
                fragment.fortuneRating.reset();
                if (starWeek.getContents() != null) {
                    fragment.allText.setText(starWeek.getContents().getAll() + "");
                    fragment.careerText.setText(starWeek.getContents().getCareer() + "");
                    fragment.fortuneText.setText(starWeek.getContents().getFortune() + "");
                    if (starWeek.getContents().getLove() != null) {
                        // The love text is HTML: the description, then two coloured labels each
                        // followed by its value, split by <br>, turned into styled text by
                        // AppUtils.fromHtml.
                        fragment.loveText.setText(AppUtils.fromHtml(starWeek.getContents().getLove().getDesc() + "<br><font color=\"#80bee4\">爱情秘籍：</font>" + starWeek.getContents().getLove().getLove_book() + "<br><font color=\"#ff8cb4\">速配星座：</font>" + starWeek.getContents().getLove().getHoro_match()));
                    }
                }
                if (starWeek.getPoints() != null) {
                    // Integer.parseInt throws on text that is not a number, and the outer catch
                    // then skips every later bar; for example all "4" and love "x" sets the
                    // overall bar and leaves love, career and fortune reset.
                    if(!TextUtils.isEmpty(starWeek.getPoints().getAll()))
                        fragment.allRating.setRating(Integer.parseInt(starWeek.getPoints().getAll()));
                    if(!TextUtils.isEmpty(starWeek.getPoints().getLove()))
                        fragment.loveRating.setRating(Integer.parseInt(starWeek.getPoints().getLove()));
                    if(!TextUtils.isEmpty(starWeek.getPoints().getCareer()))
                        fragment.careerRating.setRating(Integer.parseInt(starWeek.getPoints().getCareer()));
                    if(!TextUtils.isEmpty(starWeek.getPoints().getFortune()))
                        fragment.fortuneRating.setRating(Integer.parseInt(starWeek.getPoints().getFortune()));
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final boolean usesEventBus() {
        // Returning true marks this fragment as using the event bus, which the two @Subscribe
        // handlers below depend on.
        return true;
    }

    @Subscribe
    public void onEventMainThread(TextValue val) {
        // The assignment runs before the call, so the new sign is saved and loaded together; this
        // reloads even when a week is already bound.
        this.loadWeek(constellation = val.text, today);
    }
    @Subscribe
    public void onEventMainThread(ProfileEvent e) {
        // Year, month and day are checked; a hour or minute that is not numeric is taken as 0.
        // When the date is not numeric, the previous calendar is reused.
        if (AppUtils.isNumeric(e.year) && AppUtils.isNumeric(e.month) && AppUtils.isNumeric(e.day)) {
            lunarCalendar = new com.nlf.calendar.Solar(Integer.parseInt(e.year), Integer.parseInt(e.month), Integer.parseInt(e.day), AppUtils.isNumeric(e.hour) ? Integer.parseInt(e.hour) : 0, AppUtils.isNumeric(e.minute) ? Integer.parseInt(e.minute) : 0, 0);
        }
        // Appends 座, the same suffix the default sign ends with. For example, year "1990", month
        // "11", day "5" and an empty hour build a calendar at hour 0 and load the sign for that
        // date. A non-numeric date still triggers a load, using the earlier calendar's sign.
        loadWeek(constellation = lunarCalendar.getXingZuo() + "座", today);
    }
}
