/*
 * Shows the daily horoscope for one sign. The sign comes from the logged-in session or a default,
 * loadData requests the day report for that sign and the date fixed at construction, and the
 * static bindDay copies the response into the views. Later sign changes arrive as TextValue or
 * ProfileEvent bus events, and each one replaces sign and reloads. The four tab views share the
 * fields day and allText: onClick highlights one tab and swaps allText to that section's text from
 * the last bound day, so tab clicks change text only after bindDay has stored a day.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nlf.calendar.Solar;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;

import net.csdn.roundview.RoundTextView;

public class StarDayFragment extends LazyLoadFragment {
    public SwipeRefreshLayout swipeContainer;
    public NewNestedScrollView scrollView;

    public LinearLayout topLayout;

    public CircularProgressBar scoreProgress;
    public TextView allScoreText;

    public XLHRatingBar healthRating;
    public TintTextView healthPercentText;

    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;

    public TextView friendsText;
    public TextView luckyTimeText;
    public TintTextView luckyColorText;
    public TintTextView directionText;
    public TintTextView numbersText;
    public TextView shortsText;

    public TextView allText;
    public RoundTextView allTab;
    public RoundTextView loveTab;
    public RoundTextView careerTab;
    public RoundTextView fortuneTab;

    /**
     * Last response and its day section. A non-null starDay stops onLazyVisible from fetching
     * again, and day is the object the tab handlers read section text from.
     */
    public RespStarDay starDay;
    public RespStarDay.StarDay day;
    /**
     * Fallback sign used until initView or an event replaces it; initView also falls back to this
     * same string when the session has no sign.
     */
    public String sign = "天蝎座";
    /**
     * Evaluated once when the fragment is constructed, so every reload, including those triggered
     * by events, sends that same date for as long as the fragment lives.
     */
    public String today = AppUtils.getCurrentDate();
    public Button shareButton;
    /**
     * Holds the birth date from the last ProfileEvent that carried a full date; a later event
     * without one reuses it to derive the sign.
     */
    public Solar lunarCalendar = new Solar();
    public TintButton toTopButton;

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Static binder that stores the response, then fills the views from its day section; if that
     * section is null, nothing after the two assignments is touched. The whole body sits in a
     * catch-all, so a null result or a non-numeric score ends binding at that point without
     * reaching the caller, and views set before it keep their new values.
     */
    public static void bindDay(StarDayFragment f, RespStarDay result) {
        try {
            f.starDay = result;


            f.day = result.getDay();
            if (f.day != null) {

                // Wraps the short summary in quotation marks; because of the string concatenation,
                // a null summary shows as the text null rather than throwing.
                f.shortsText.setText("“" + f.day.getShorts() + "”");
                f.friendsText.setText(f.day.getFriends() + "");
                // The + "" turns a null lucky time into "null" before replace runs, so replace
                // never sees null; the am: and pm: prefixes are swapped for Chinese words.
                f.luckyTimeText.setText((f.day.getLuckly_time() + "").replace("pm:", "下午").replace("am:", "上午"));
                f.directionText.setText(f.day.getDirection() + "");
                f.numbersText.setText(f.day.getNumbers() + "");
                f.luckyColorText.setText(f.day.getLuckly_color() + "");

                // All four bars are reset up front, before the per-category checks below that may
                // skip setting a rating when a score is empty.
                f.healthRating.reset();

                f.loveRating.reset();
                f.careerRating.reset();
                f.fortuneRating.reset();
                // Binding fills allText with the overall section only; the love, career and
                // fortune texts are read from day later, when their tabs are clicked.
                if (f.day.getContents() != null) {
                    f.allText.setText(f.day.getContents().getAll() + "");

                }
                if (f.day.getPoints() != null) {
                    String all = f.day.getPoints().getAll();
                    if (!TextUtils.isEmpty(all)) {
                        // Scores come as 0-5 and are shown as a percentage
                        int sum = Integer.parseInt(all) * 20;
                        AppUtils.animateNumber(f.allScoreText, 10, sum, 800L);
                        f.scoreProgress.setProgressWithAnimation(sum, 800L);
                    }
                    if (!TextUtils.isEmpty(f.day.getPoints().getHealth())) {
                        // Health is the only category that also gets a percentage label: "3" sets
                        // the bar to 3 and the label to 60%.
                        f.healthRating.setRating(Integer.parseInt(f.day.getPoints().getHealth()));
                        f.healthPercentText.setText((Integer.parseInt(f.day.getPoints().getHealth()) * 20) + "%");
                    }
                    if (!TextUtils.isEmpty(f.day.getPoints().getLove())) {

                        f.loveRating.setRating(Integer.parseInt(f.day.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(f.day.getPoints().getCareer())) {

                        f.careerRating.setRating(Integer.parseInt(f.day.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(f.day.getPoints().getFortune())) {

                        f.fortuneRating.setRating(Integer.parseInt(f.day.getPoints().getFortune()));
                    }
                }
            }


        } catch (Exception e) {
        }

    }


    @Override
    public final void onLazyVisible(boolean isFirstTimeVisible) {
        // Acts only on the first visibility. The fetch is skipped when a response has already been
        // bound, for example by an event-triggered load before the fragment was shown, and the ad
        // web fragment is added into its container once.
        if (isFirstTimeVisible) {
            if (starDay == null) {

                loadData(sign, today);
            }
            AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday, "jzcsad2");
        }

    }

    /**
     * Issues the day request; the second argument is "0" here, where the month fragment passes
     * "2". The response goes to a DayStarCallback built with this fragment and the same sign and
     * date. Each call starts a new request.
     */
    public final void loadData(String sign, String today) {
        postDelayedLoad("");

        ApiClient.getInstance().getXzOut(sign, "0", today, new DayStarCallback(this, sign, today), RespStarDay.class);

    }

    /**
     * Returns all four tabs to the unselected background and hint text colours. Each onClick case
     * calls it first, so exactly one tab ends up highlighted.
     */
    public final void resetTabs() {

        allTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        loveTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        careerTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));
        fortuneTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.windowBackground));

        allTab.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
        loveTab.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
        careerTab.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
        fortuneTab.setTextColor(ContextCompat.getColor(getContext(), R.color.txthintcolor));
    }

    /**
     * Each tab case highlights its tab in its own colour and shows that section's text from the
     * stored day. When day, its contents or the section is null, the highlight still moves but
     * allText keeps whatever it showed before. Clicks on other ids match no case and change
     * nothing.
     */
    @Override
    public final void onClick(View v) {

        switch (v.getId()) {

            case R.id.rtLove:
                resetTabs();
                loveTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.huo));
                loveTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                if (day != null && day.getContents() != null && day.getContents().getLove() != null) {
                    allText.setText(day.getContents().getLove() + "");

                }
                break;
            case R.id.rtShiye:
                resetTabs();
                careerTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.shui));
                careerTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                if (day != null && day.getContents() != null && day.getContents().getCareer() != null) {
                    allText.setText(day.getContents().getCareer() + "");

                }
                break;

            case R.id.rtCaifu:
                resetTabs();
                fortuneTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.jin));
                fortuneTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                if (day != null && day.getContents() != null && day.getContents().getFortune() != null) {
                    allText.setText(day.getContents().getFortune() + "");

                }
                break;
            case R.id.rtAll:
                resetTabs();
                allTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.theme_color_primary));
                allTab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                if (day != null && day.getContents() != null && day.getContents().getAll() != null) {
                    allText.setText(day.getContents().getAll() + "");

                }

                break;
        }
    }


    @Subscribe
    public void onEventMainThread(TextValue text) {
        // Replaces the sign with the event's text and reloads for the fixed date; the text is not
        // checked for being empty or equal to the current sign.
        sign = text.text;

        loadData(sign, today);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.stardayjzcs;
    }

    @Override
    public final void initView() {


        swipeContainer = getViewById(R.id.swipe_container);
        scrollView = getViewById(R.id.sv_container);
        topLayout = getViewById(R.id.ll_top);
        scoreProgress = getViewById(R.id.pb_all_score);
        allScoreText = getViewById(R.id.tv_all_score);
        healthRating = getViewById(R.id.rb_health);
        healthPercentText = getViewById(R.id.tv_health_percent);
        loveRating = getViewById(R.id.rb_love);
        careerRating = getViewById(R.id.rb_career);
        fortuneRating = getViewById(R.id.rb_fortune);
        friendsText = getViewById(R.id.tv_friends);
        luckyTimeText = getViewById(R.id.tv_luckly_time);
        luckyColorText = getViewById(R.id.tv_luckly_color);
        directionText = getViewById(R.id.tv_direction);
        numbersText = getViewById(R.id.tv_numbers);
        shortsText = getViewById(R.id.tv_shorts);
        allText = getViewById(R.id.tv_all);
        shareButton = getViewById(R.id.btnShareLuck);
        FrameLayout flayout = getViewById(R.id.fragmentAdToday);
        toTopButton = getViewById(R.id.btn_toTop);
        allTab = getViewById(R.id.rtAll);
        loveTab = getViewById(R.id.rtLove);
        careerTab = getViewById(R.id.rtShiye);

        fortuneTab = getViewById(R.id.rtCaifu);
        WrapRecyclerView recyclerView = getViewById(R.id.rcvStar2);
        LinearLayout homeAdLayout = getViewById(R.id.llHomeadFragment);

        // The session's constellation is used only for a logged-in user, meaning a nonzero login
        // id; an empty value or a logged-out user gives the default sign. The catch covers the
        // getters inside the try, but getLoginId is called before it.
        CallbackAdapter2 userSession = UserSession.current;
        int userId = userSession.getLoginId();
        try {
            if (userId != 0) {
                sign = userSession.getConstellation();
                if (TextUtils.isEmpty(sign)) {
                    sign = "天蝎座";
                }
            } else {
                sign = "天蝎座";

            }
        } catch (Exception e) {
        }
        // The same listener class serves both buttons and tells them apart by its second argument:
        // 0 for the to-top button and 1 for share.
        toTopButton.setOnClickListener(new DayFortuneClickListener(this, 0));
        scrollView.addScrollListener(new TaggedHolder(4, this));

        swipeContainer.setOnRefreshListener(new ActionDispatcher(this, 8));
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The share button is shown only when MemberUtils.canAccessZysm returns true, but its
        // click listener is attached in both cases.
        if (MemberUtils.canAccessZysm()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        shareButton.setOnClickListener(new DayFortuneClickListener(this, 1));

        // Registers this fragment as the click listener for the four tabs, whose ids are the cases
        // handled in onClick.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, allTab, loveTab, careerTab, fortuneTab);



    }

    @Subscribe
    public void onEventMainThread(ProfileEvent e) {

        // Derive the sign from the birth date when one is given
        if (AppUtils.isNotEmpty(e.year) && AppUtils.isNotEmpty(e.month) && AppUtils.isNotEmpty(e.day)) {
            // Only year, month and day are checked for being non-empty; a hour or minute that is
            // not numeric is taken as 0.
            lunarCalendar = new Solar(Integer.parseInt(e.year), Integer.parseInt(e.month), Integer.parseInt(e.day), AppUtils.isNumeric(e.hour) ? Integer.parseInt(e.hour) : 0, AppUtils.isNumeric(e.minute) ? Integer.parseInt(e.minute) : 0, 0);
        }
        // Runs whether or not the date branch ran, so an event without a full date reloads using
        // the sign of the last stored date. A suffix character is appended to the getXingZuo
        // result to match the sign strings used elsewhere.
        sign = lunarCalendar.getXingZuo() + "座";
        loadData(sign, today);
    }



}
