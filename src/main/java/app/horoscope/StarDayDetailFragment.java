/*
 * Shows one day's horoscope for a zodiac sign: an overall score with a progress ring, four star
 * ratings, lucky details, and a text area that four tabs switch between the overall, love, career
 * and fortune sections. The sign comes from the user session when the views are set up, and later
 * from ProfileEvent or TextValue events on the event bus. Each sign change calls requestDay, whose
 * reply goes to StarDayDetailCallback. bindDay copies a response into the views and keeps the day
 * in starDay, which the tab handler reads later. Ads and a home ad fragment are added the first
 * time the fragment becomes visible.
 */
package app.horoscope;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.StarAdapter;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.content.ContextCompat;
import decoration.GridSpacingDecoration;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarDay;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.HomeGridAdFragment;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BitmapHelper;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.nlf.calendar.Solar;
import net.csdn.roundview.RoundTextView;

public class StarDayDetailFragment extends LazyLoadFragment {

    public SwipeRefreshLayout swipeRefresh;
    public NewNestedScrollView scrollView;
    public LinearLayout topLayout;
    public CircularProgressBar scoreProgress;
    public TextView allScoreText;
    public XLHRatingBar healthRating;
    public XLHRatingBar loveRating;
    public XLHRatingBar careerRating;
    public XLHRatingBar fortuneRating;
    public TextView friendsText;
    public TextView luckyTimeText;
    public TintTextView healthPercentText;
    public TintTextView tvDirection;
    public TintTextView tvNumbers;
    public TintTextView tvLuckyColor;
    public TextView tvShorts;
    public TextView tvAll;
    public Button shareButton;
    public TintButton toTopButton;
    public WrapRecyclerView starRecycler;
    public RoundTextView allTab;
    public RoundTextView loveTab;
    public RoundTextView careerTab;
    public RoundTextView fortuneTab;

    public StarAdapter starAdapter;
    /**
     * Last response passed to bindDay; onLazyVisible skips the initial request when this is
     * already set.
     */
    public RespStarDay dayResponse;
    /**
     * Day taken from the last bound response, possibly null; onClick reads its contents, so a tab
     * shows text only after a day has been bound.
     */
    public RespStarDay.StarDay starDay;

    /**
     * Sign sent with every request, replaced by initView and by both event handlers.
     */
    public String zodiacSign = "天蝎座";
    /**
     * Date from AppUtils.getToday, taken once at construction and reused by every request from
     * this instance.
     */
    public String date = AppUtils.getToday();

    /**
     * Starts as a no-argument Solar; only a ProfileEvent with numeric year, month and day replaces
     * it.
     */
    public Solar lunarCalendar = new Solar();

    @Override
    public final int getLayoutId() {
        return R.layout.stardayjzcs;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean firstTime) {
        // Everything below runs only on the first visibility, so the ads and the home ad fragment
        // are added once per instance.
        if (!firstTime) {
            return;
        }

        // A response bound before the fragment became visible is not fetched again.
        if(dayResponse==null) {
            requestDay(zodiacSign, date);
        }
        // Ad data for the "zysm_star2" position is handed to an AdCallback built on this fragment.
        ApiClient.getInstance().getAdverts("zysm_star2", new AdCallback(this));
        // home ad fragment goes into llHomeadFragment
        androidx.fragment.app.FragmentTransaction transaction = getFragmentManagerSafe().beginTransaction();
        transaction.replace(R.id.llHomeadFragment, new HomeGridAdFragment());
        // The replacement is put on the back stack, so a back press can reverse it.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction go through even after the host's state was
        // saved, where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
        // A web ad fragment keyed "jzcsad" goes into the fragmentAdToday container.
        AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday,"jzcsad");
    }



    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        scrollView = (NewNestedScrollView) getViewById(R.id.sv_container);
        topLayout = (LinearLayout) getViewById(R.id.ll_top);
        scoreProgress = (CircularProgressBar) getViewById(R.id.pb_all_score);
        allScoreText = (TextView) getViewById(R.id.tv_all_score);
        healthRating = (XLHRatingBar) getViewById(R.id.rb_health);
        loveRating = (XLHRatingBar) getViewById(R.id.rb_love);
        careerRating = (XLHRatingBar) getViewById(R.id.rb_career);
        fortuneRating = (XLHRatingBar) getViewById(R.id.rb_fortune);
        friendsText = (TextView) getViewById(R.id.tv_friends);
        luckyTimeText = (TextView) getViewById(R.id.tv_luckly_time);
        healthPercentText = (TintTextView) getViewById(R.id.tv_health_percent);
        tvLuckyColor = (TintTextView) getViewById(R.id.tv_luckly_color);
        tvDirection = (TintTextView) getViewById(R.id.tv_direction);
        tvNumbers = (TintTextView) getViewById(R.id.tv_numbers);
        tvShorts = (TextView) getViewById(R.id.tv_shorts);
        tvAll = (TextView) getViewById(R.id.tv_all);
        shareButton = (Button) getViewById(R.id.btnShareLuck);
        FrameLayout adContainer = (FrameLayout) getViewById(R.id.fragmentAdToday);
        toTopButton = (TintButton) getViewById(R.id.btn_toTop);
        starRecycler = (WrapRecyclerView) getViewById(R.id.rcvStar2);
        LinearLayout adLayout = (LinearLayout) getViewById(R.id.llHomeadFragment);
        allTab = (RoundTextView) getViewById(R.id.rtAll);
        loveTab = (RoundTextView) getViewById(R.id.rtLove);
        careerTab = (RoundTextView) getViewById(R.id.rtShiye);
        fortuneTab = (RoundTextView) getViewById(R.id.rtCaifu);
        // A signed-in user (nonzero id) gets the sign stored in the session, anyone else the fixed
        // default; an empty session sign also falls back to the default.
        int userId = UserSession.current.getUserId();
        // An exception here is ignored and leaves zodiacSign at whatever was last assigned, which
        // is at least the field's default.
        try{
            if (userId != 0) {
                zodiacSign = UserSession.current.getZodiacSign();
            } else {
                zodiacSign = "天蝎座";
            }
            if (TextUtils.isEmpty(zodiacSign)){
                zodiacSign = "天蝎座";
            }
        }catch (Exception e){
        }
        // The top button jumps the scroll view straight to its origin, without animation.
        toTopButton.setOnClickListener(v -> scrollView.scrollTo(0, 0));
        scrollView.addScrollListener(new TaggedHolder(3,this));
        swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 7));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The share button shows only when MemberUtils.canAccessZysm allows it; otherwise it is
        // GONE and takes no space in the layout.
        if (MemberUtils.canAccessZysm()){
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // Sharing captures topLayout as a bitmap, draws a title built from zodiacSign onto it, and
        // runs WeChatShareTask with a fixed promotional text; the sign is read at click time, so
        // the title follows later sign changes.
        shareButton.setOnClickListener(v -> {
            new WeChatShareTask(getActivity(),
                    BitmapHelper.drawTitledBitmap(getContext(),
                            BitmapHelper.captureView(topLayout, true),"本周"+zodiacSign+"运势"),
                    "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.app.example/download.html"
            )
                    .execute("");
        });
        // All four tabs route their clicks to this fragment's onClick.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setClickListeners(this, allTab, loveTab, careerTab, fortuneTab);

        // A two-column grid; GridLayoutManager is a LinearLayoutManager, so it can be held and set
        // vertical through that type.
        LinearLayoutManager linearlayoutManager = new GridLayoutManager(getContext(), 2);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Grid spacing is 6 dp, converted to pixels for the current screen density.
        starRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(getContext(),6),0));
        starRecycler.setLayoutManager(linearlayoutManager);

        starAdapter = new StarAdapter(getActivity());
        starRecycler.setAdapter(starAdapter);
    }
    /**
     * Unlike StarDayFragment2.requestDay, no loading indicator is started here; the callback is
     * given the fragment, sign and date.
     */
    public final void requestDay(String zodiacSign, String date) {
        ApiClient.getInstance().getXzOut(zodiacSign, "0", date, new StarDayDetailCallback(this,zodiacSign,date), RespStarDay.class);
    }

    /**
     * The lunar date is replaced only when year, month and day are all numeric. Otherwise the
     * previous lunarCalendar stays, and the sign is recomputed from it (at first, the no-argument
     * Solar).
     */
    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        String year = event.year;
        if (AppUtils.isNumeric(year)) {
            String month = event.month;
            if (AppUtils.isNumeric(month)) {
                String day = event.day;
                if (AppUtils.isNumeric(day)) {
                    // Hour and minute are used only when both are numeric, with seconds 0; if
                    // either is not, the date-only constructor is used, so hour "8" with an empty
                    // minute drops the hour as well.
                    if (AppUtils.isNumeric(event.hour) && AppUtils.isNumeric(event.minute)) {
                        lunarCalendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(event.hour), Integer.parseInt(event.minute),0);
                    } else {
                        lunarCalendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
                    }
                }
            }
        }
        // The sign is computed from lunarCalendar with the sign suffix appended, and is requested
        // even when the event carried no usable date.
        zodiacSign = lunarCalendar.getXingZuo() + "座";
        requestDay(zodiacSign, date);
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        // The event text becomes the new sign verbatim, with no empty check.
        zodiacSign = event.text;
        requestDay(zodiacSign, date);
    }

    /**
     * Returns all four tabs to the unselected look, so that onClick can then highlight only the
     * clicked one.
     */
    public final void resetTabs() {
        allTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.windowBackground));
        loveTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.windowBackground));
        careerTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.windowBackground));
        fortuneTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.windowBackground));
        allTab.setTextColor(ContextCompat.getColor(getContext(),R.color.txthintcolor));
        loveTab.setTextColor(ContextCompat.getColor(getContext(),R.color.txthintcolor));
        careerTab.setTextColor(ContextCompat.getColor(getContext(),R.color.txthintcolor));
        fortuneTab.setTextColor(ContextCompat.getColor(getContext(),R.color.txthintcolor));
    }

    @Override
    public final void onClick(View v) {
        // Each tab clears all tabs, highlights itself in its own color, then shows the matching
        // section of starDay's contents in the shared tvAll view; if that section is missing,
        // tvAll keeps its previous text.
        switch (v.getId()) {
            case R.id.rtAll:
                resetTabs();
                allTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.theme_color_primary));
                allTab.setTextColor(ContextCompat.getColor(getContext(),R.color.white));

                if (this.starDay != null && this.starDay.getContents() != null && this.starDay.getContents().getAll() != null) {
                    this.tvAll.setText(this.starDay.getContents().getAll() + "");
                    break;
                }
                break;
            case R.id.rtLove:
                resetTabs();
                loveTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.huo));
                loveTab.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                if (this.starDay != null && this.starDay.getContents() != null && this.starDay.getContents().getLove() != null) {
                    this.tvAll.setText(this.starDay.getContents().getLove() + "");
                    break;
                }
                break;
            case R.id.rtShiye:
                resetTabs();
                careerTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.shui));
                careerTab.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                if (this.starDay != null && this.starDay.getContents() != null && this.starDay.getContents().getCareer() != null) {
                    this.tvAll.setText(this.starDay.getContents().getCareer() + "");
                    break;
                }
                break;
            case R.id.rtCaifu:
                resetTabs();
                fortuneTab.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.jin));
                fortuneTab.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                if (this.starDay != null && this.starDay.getContents() != null && this.starDay.getContents().getFortune() != null) {
                    this.tvAll.setText(this.starDay.getContents().getFortune() + "");
                    break;
                }
                break;
        }
    }


    /**
     * Copies a day response into the fragment's views and state, turning the string points into
     * ints for the score ring and rating bars.
     */
    public static void bindDay(StarDayDetailFragment fragment, RespStarDay result) {
        // The response is stored before the day is checked, so it is kept even when it has no day
        // and the method returns early.
        fragment.dayResponse = result;
        RespStarDay.StarDay sday;
        try {
            // starDay is overwritten even with null, after which tab clicks only recolor; a null
            // result throws here and the catch swallows it, as it does any later exception,
            // leaving the remaining views unbound.
            if ((sday = fragment.starDay = result.getDay()) == null) {
                return;
            }
            fragment.tvShorts.setText("“" + sday.getShorts() + "”");
            fragment.friendsText.setText(sday.getFriends() + "");
            // The am/pm prefixes in the lucky-time text are replaced with Chinese labels.
            fragment.luckyTimeText.setText((sday.getLuckly_time() + "").replace("pm:", "下午").replace("am:", "上午"));
            fragment.tvDirection.setText(sday.getDirection() + "");
            fragment.tvNumbers.setText(sday.getNumbers() + "");
            fragment.tvLuckyColor.setText(sday.getLuckly_color() + "");

            // Ratings are cleared first, so a point that is empty in this response leaves its bar
            // cleared instead of showing the previous value.
            fragment.healthRating.reset();
            fragment.loveRating.reset();
            fragment.careerRating.reset();
            fragment.fortuneRating.reset();

            if (sday.getContents() != null) {
                fragment.tvAll.setText(sday.getContents().getAll() + "");
            }
            if(sday.getPoints() != null) {
                String all = sday.getPoints().getAll();
                if(!TextUtils.isEmpty(all)) {
                    // Points are scaled by 20 for display: an overall point of "4" gives 80, which
                    // the score text counts up to from 10 and the progress ring animates to, both
                    // over 800 ms; a non-numeric point throws and ends binding.
                    int score = Integer.parseInt(all)*20;
                    AppUtils.animateScoreText(fragment.allScoreText,10,score,800L);
                    fragment.scoreProgress.setProgressWithAnimation(score, 800L);
                }
                if (!TextUtils.isEmpty(sday.getPoints().getHealth()))  {
                    fragment.healthRating.setRating(Integer.parseInt(sday.getPoints().getHealth()));
                    // Health is also shown as a percentage with the same factor, so "3" prints as
                    // "60%".
                    fragment.healthPercentText.setText(Integer.parseInt(sday.getPoints().getHealth())*20+"%");
                }
                if (!TextUtils.isEmpty(sday.getPoints().getLove())) {
                    fragment.loveRating.setRating(Integer.parseInt(sday.getPoints().getLove()));
                }
                if (!TextUtils.isEmpty(sday.getPoints().getCareer())) {
                    fragment.careerRating.setRating(Integer.parseInt(sday.getPoints().getCareer()));
                }
                if (!TextUtils.isEmpty(sday.getPoints().getFortune())) {
                    fragment.fortuneRating.setRating(Integer.parseInt(sday.getPoints().getFortune()));
                }
            }
        } catch (Exception ignored) {}
    }
}
