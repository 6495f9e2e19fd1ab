/*
 * Shows the monthly horoscope for one sign and follows the same flow as the daily view: the sign
 * comes from the logged-in session or a default, loadData requests the month report, and the
 * static bindMonth fills the views from the response. TextValue and ProfileEvent bus events
 * replace the sign and reload. There are no tabs; all four section texts are bound at once, with
 * the love and career sections built from small HTML snippets.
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
import com.torlevo.five.model.resp.star.RespStarMonth;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.ui.slidingmenu.old.TaggedHolder;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.pullextend.NewNestedScrollView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.Solar;
import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;

public class StarMonthFragment extends LazyLoadFragment {
    public SwipeRefreshLayout swipeContainer;
    public NewNestedScrollView scrollView;

    public LinearLayout topLayout;

    public XLHRatingBar allRating;
    public TextView txStarText;
    public XLHRatingBar careerRating;
    public TextView ftStarText;
    public XLHRatingBar loveRating;
    public TextView csStarText;
    public XLHRatingBar fortuneRating;
    public TextView leisureText;

    public TextView directionText, luckItemText, advantageText, faultsText;
    public TextView allText, loveText, careerText, fortuneText;
    /**
     * Stays null until bindMonth runs; onLazyVisible fetches only while it is null.
     */
    public RespStarMonth starMonth;

    public String sign = "天蝎座";
    /**
     * Fixed when the fragment is constructed, so every reload, whether from visibility or an
     * event, sends that same date.
     */
    public String today = AppUtils.getCurrentDate();
    public Button shareButton;
    public Solar lunarCalendar = new Solar();
    public TintButton toTopButton;

    /**
     * Stores the response and fills the views from its month section, held in a local named day; a
     * null section leaves every view unchanged. A catch-all ends binding at the first exception,
     * such as a null result or a non-numeric score, and keeps whatever was already set.
     */
    public static void bindMonth(StarMonthFragment f, RespStarMonth result) {
        try {
            f.starMonth = result;
            RespStarMonth.StarMonth day = result.getMonth();
            if (day != null) {

                // The + "" concatenation shows a null field as the text null instead of throwing.
                f.advantageText.setText(day.getAdvantage() + "");
                f.faultsText.setText(day.getFaults() + "");
                f.directionText.setText(day.getDirection() + "");
                f.luckItemText.setText(day.getLuck_item() + "");
                f.ftStarText.setText(day.getFrstar() + "");
                f.txStarText.setText(day.getTxstar() + "");
                f.csStarText.setText(day.getCsstar() + "");
                f.leisureText.setText(day.getLeisure() + "");


                // The bars are reset before the optional scores below are applied, since any of
                // them may be skipped when its score string is empty.
                f.allRating.reset();
                f.loveRating.reset();
                f.careerRating.reset();
                f.fortuneRating.reset();
                if (day.getContents() != null) {
                    f.allText.setText(day.getContents().getAll() + "");
                    f.fortuneText.setText(day.getContents().getFortune() + "");
                    // When the love section is null, loveText keeps its previous content, and the
                    // same holds for the career section below.
                    if (day.getContents().getLove() != null) {


                        // Two coloured labels joined by a line break, each followed by the raw
                        // text for readers without and with a partner; AppUtils.fromHtml turns the
                        // markup into styled text. A null half appears as null in the output.
                        String format1 = "<font color=\"#80bee4\">单人爱情际遇：</font>" + day.getContents().getLove().getNo_lover() +

                                "<br><font color=\"#ff8cb4\">双人恋情发展：</font>" + day.getContents().getLove().getHas_lover();
                        f.loveText.setText(AppUtils.fromHtml(format1));

                    }
                    if (day.getContents().getCareer() != null) {

                        // Same layout for career, with the employee and student texts under their
                        // own coloured labels.
                        String format1 = "<font color=\"#f0c163\">上班族：</font>" + day.getContents().getCareer().getEmployee() +

                                "<br><font color=\"#b39ede\">学生：</font>" + day.getContents().getCareer().getStudent();
                        f.careerText.setText(AppUtils.fromHtml(format1));
                    }

                }
                if (day.getPoints() != null) {
                    if (!TextUtils.isEmpty(day.getPoints().getAll())) {


                        // Month scores go straight to the bars and no percentage is shown; "4"
                        // sets the overall bar to 4.
                        f.allRating.setRating(Integer.parseInt(day.getPoints().getAll()));
                    }
                    if (!TextUtils.isEmpty(day.getPoints().getLove())) {

                        f.loveRating.setRating(Integer.parseInt(day.getPoints().getLove()));
                    }
                    if (!TextUtils.isEmpty(day.getPoints().getCareer())) {

                        f.careerRating.setRating(Integer.parseInt(day.getPoints().getCareer()));
                    }
                    if (!TextUtils.isEmpty(day.getPoints().getFortune())) {

                        f.fortuneRating.setRating(Integer.parseInt(day.getPoints().getFortune()));
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }


    /**
     * Acts only on the first visibility: it fetches if nothing has been bound yet and adds the ad
     * web fragment into its container once.
     */
    @Override
    public final void onLazyVisible(boolean isFirstTimeVisible) {
        if (isFirstTimeVisible) {
            if (starMonth == null) {

                loadData(sign, today);
            }
            AdMsgRouter.addWebFragment(this, R.id.fragmentAdToday, "jzcsad4");
        }

    }

    /**
     * Same request as the daily view, but with "2" as the second argument and a MonthStarCallback
     * built with this fragment, sign and date receiving the result.
     */
    public final void loadData(String sign, String today) {
        postDelayedLoad("");

        ApiClient.getInstance().getXzOut(sign, "2", today, new MonthStarCallback(this, sign, today), RespStarMonth.class);

    }


    @Subscribe
    public void onEventMainThread(TextValue text) {
        // Replaces the sign with the event's text and reloads for the date fixed at construction.
        sign = text.text;

        loadData(sign, today);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.starmonth;
    }

    @Override
    public final void initView() {


        swipeContainer = getViewById(R.id.swipe_container);
        scrollView = getViewById(R.id.sv_container);
        topLayout = getViewById(R.id.ll_top);
        allRating = getViewById(R.id.rb_all);
        txStarText = getViewById(R.id.tv_txstar);
        careerRating = getViewById(R.id.rb_career);
        ftStarText = getViewById(R.id.tv_ftstar);
        loveRating = getViewById(R.id.rb_love);
        csStarText = getViewById(R.id.tv_csstar);
        fortuneRating = getViewById(R.id.rb_fortune);
        leisureText = getViewById(R.id.tv_leisure);
        directionText = getViewById(R.id.tv_direction);
        luckItemText = getViewById(R.id.tv_luck_item);
        advantageText = getViewById(R.id.tv_advantage);
        faultsText = getViewById(R.id.tv_faults);

        allText = getViewById(R.id.tv_all);
        loveText = getViewById(R.id.tv_love);
        careerText = getViewById(R.id.tv_career);
        fortuneText = getViewById(R.id.tv_fortune);
        shareButton = getViewById(R.id.btnShareLuck);
        FrameLayout flayout = getViewById(R.id.fragmentAdToday);
        toTopButton = getViewById(R.id.btn_toTop);

        // A nonzero login id selects the session's constellation; an empty value or a logged-out
        // user falls back to the default sign. getLoginId is called outside the try.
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
        // Listener argument 0 marks the to-top button here and 1 marks the share button below.
        toTopButton.setOnClickListener(new MonthFortuneClickListener(this, 0));
        scrollView.addScrollListener(new TaggedHolder(5, this));


        swipeContainer.setOnRefreshListener(new ActionDispatcher(this, 14));
        swipeContainer.setColorSchemeResources(android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Visibility depends on MemberUtils.canAccessZysm, but the share listener is attached
        // either way.
        if (MemberUtils.canAccessZysm()) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        shareButton.setOnClickListener(new MonthFortuneClickListener(this, 1));

    }

    @Subscribe
    public void onEventMainThread(ProfileEvent e) {

        // Derive the sign from the birth date when one is given
        if (AppUtils.isNotEmpty(e.year) && AppUtils.isNotEmpty(e.month) && AppUtils.isNotEmpty(e.day)) {
            // Only year, month and day are checked for being non-empty; a hour or minute that is
            // not numeric is taken as 0.
            lunarCalendar = new Solar(Integer.parseInt(e.year), Integer.parseInt(e.month), Integer.parseInt(e.day), AppUtils.isNumeric(e.hour) ? Integer.parseInt(e.hour) : 0, AppUtils.isNumeric(e.minute) ? Integer.parseInt(e.minute) : 0, 0);
        }

        // Runs even when the event lacks a full date, so the sign is then derived from the last
        // stored birth date and reloaded.
        sign = lunarCalendar.getXingZuo() + "座";
        loadData(sign, today);
    }



}
