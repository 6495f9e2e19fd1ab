/*
 * Lazy-loaded page that shows a yearly reading for one star sign, with four star ratings and
 * several text sections. On its first visible pass the sign comes from the logged-in session, or a
 * default when there is none. Two event-bus handlers change the sign, either from a birth date in
 * a ProfileEvent or from a sign name in a TextValue, and then call loadYear. loadYear requests the
 * data with a YearDataCallback. The static bindYear fills the views from a RespStarYear, so
 * initView must have bound them first.
 */
package app.horoscope;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import org.greenrobot.eventbus.Subscribe;
import app.event.ProfileEvent;
import app.event.TextValue;
import app.user.UserSession;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.star.RespStarYear;
import com.torlevo.five.ui.ActionDispatcher;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.widget.XLHRatingBar;
import com.nlf.calendar.Solar;

public class StarYearFragment2 extends LazyLoadFragment {
    public TextView tvAll;
    public TextView tvLove;
    public TextView tvWork;
    public TextView tvMoney;
    public TextView tvTravel;
    public TextView tvHealth;
    public TextView tvKeyword;
    public TextView titleHealth;
    public TextView titleTravel;
    public TextView titleKeyword;
    public SwipeRefreshLayout swipeRefresh;

    public XLHRatingBar ratingAll;
    public XLHRatingBar ratingLove;
    public XLHRatingBar ratingWork;
    public XLHRatingBar ratingMoney;

    /**
     * Default sign, used until a session or an event supplies another; it is also the fallback
     * when the session gives an empty name.
     */
    public String starSign = "天蝎座";
    @LayoutRes
    @Override
    public final int getLayoutId() {
        return R.layout.staryear;
    }

    @Override
    public final void initView() {
        swipeRefresh = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        ratingAll = (XLHRatingBar) getViewById(R.id.rb_all);
        ratingLove = (XLHRatingBar) getViewById(R.id.rb_love);
        ratingWork = (XLHRatingBar) getViewById(R.id.rb_work);
        ratingMoney = (XLHRatingBar) getViewById(R.id.rb_money);

        tvAll = (TextView) getViewById(R.id.tv_all);
        titleKeyword = (TextView) getViewById(R.id.title_keyword);
        tvKeyword = (TextView) getViewById(R.id.tv_keyword);
        tvLove = (TextView) getViewById(R.id.tv_love);
        tvWork = (TextView) getViewById(R.id.tv_work);
        tvMoney = (TextView) getViewById(R.id.tv_money);
        titleHealth = (TextView) getViewById(R.id.title_health);
        tvHealth = (TextView) getViewById(R.id.tv_health);
        titleTravel = (TextView) getViewById(R.id.title_travel);
        tvTravel = (TextView) getViewById(R.id.tv_travel);


    }



    public String userId;
    public Solar calendar;
    public RespStarYear yearData;

    /**
     * userId is read once here and reused by every later load. The no-argument Solar is what a
     * ProfileEvent without a full date falls back on.
     */
    public StarYearFragment2() {
        super();
        userId = AppUtils.getUserId();
        calendar = new Solar();
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isFirstVisible) {
        if (isFirstVisible) {
            // A loginId of 0 counts as not logged in and keeps the default sign.
            CallbackAdapter2 info = UserSession.instance;
            int loginId = info.getLoginId();
            // Any exception from the session getters is swallowed, so starSign keeps its previous
            // value.
            try {
                if (loginId != 0) {
                    starSign = info.getSignName();
                } else {
                    starSign = "天蝎座";
                }

                if (TextUtils.isEmpty(starSign)) {
                    starSign = "天蝎座";
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Calls postDelayedLoad before the request. It then passes the sign, the fixed argument "3"
     * and the user id, and gives name and uid to the callback along with this fragment.
     */
    public final void loadYear(final String name, final String uid) {
        postDelayedLoad("");
        ApiClient.getInstance().getXzOut(name, "3", uid, new YearDataCallback(this,name,uid), RespStarYear.class);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置下拉刷新的监听和进度条颜色
        swipeRefresh.setOnRefreshListener(new ActionDispatcher(this, 13));
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Subscribe
    public void onEventMainThread(ProfileEvent event) {
        // The calendar is rebuilt only when year, month and day are all non-empty. Otherwise the
        // sign below comes from the calendar already held, either the constructor's or the last
        // complete event's.
        final String year = event.year;
        if (AppUtils.isNotEmpty(year)) {
            final String month = event.month;
            if (AppUtils.isNotEmpty(month)) {
                final String day = event.day;
                if (AppUtils.isNotEmpty(day)) {
                    // An empty hour or minute (unknown birth time) is taken as 0. A present value
                    // must parse as an integer, or parseInt throws out of this handler.
                    final String hour = event.hour;
                    final String minute = event.minute;
                    // Example: year "1990", month "11", day "5", hour "" and minute "30" give
                    // Solar(1990, 11, 5, 0, 30, 0).
                    calendar = new Solar(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), TextUtils.isEmpty(hour) ? 0 : Integer.parseInt(hour), TextUtils.isEmpty(minute) ? 0 : Integer.parseInt(minute), 0);
                }
            }
        }
        // getXingZuo gives a name without the trailing 座, so it is appended here to match the form
        // the default sign uses.
        starSign = calendar.getXingZuo() + "座";
        loadYear(starSign, userId);
    }

    @Subscribe
    public void onEventMainThread(TextValue event) {
        // The text is used as the sign as-is, with no check for an empty value.
        starSign = event.text;
        loadYear(event.text, userId);
    }

    /**
     * Static binder that fills a page's views from one RespStarYear; views whose matching field is
     * absent keep their current content.
     */
    public static void bindYear(StarYearFragment2 page, RespStarYear result) {
        // One try wraps everything. If a rating string does not parse, the NumberFormatException
        // skips every later step, the whole luck section included, and is swallowed.
        try {
            RespStarYear.Luck luck = result.getLuck();
            RespStarYear.Index point = result.getPoint();
            if (point != null) {
                if (!TextUtils.isEmpty(point.getAll())) {
                    // The overall score is parsed as a float and truncated, so "4.5" shows 4
                    // stars. The other three scores must be plain integers.
                    float all = Float.parseFloat(point.getAll());
                    page.ratingAll.setRating((int) all);
                }
                if (!TextUtils.isEmpty(point.getLove())) {
                    int love = Integer.parseInt(point.getLove());
                    page.ratingLove.setRating(love);
                }
                if (!TextUtils.isEmpty(point.getWork())) {
                    int work = Integer.parseInt(point.getWork());
                    page.ratingWork.setRating(work);
                }
                if (!TextUtils.isEmpty(point.getMoney())) {
                    int money = Integer.parseInt(point.getMoney());
                    page.ratingMoney.setRating(money);
                }
            }

            if (luck != null) {
                RespStarYear.Content content = luck.getContent();
                RespStarYear.Event event = luck.getEvent();
                RespStarYear.Love love = luck.getLove();
                RespStarYear.Work work = luck.getWork();
                RespStarYear.Money money = luck.getMoney();
                if (content != null) {
                    page.tvAll.setText(content.getAll());
                    if (!TextUtils.isEmpty(content.getLove())) {
                        // The section text and a labelled peak-month line are joined with an HTML
                        // break and rendered through AppUtils.toHtml. The month line is added only
                        // when the matching Love, Work or Money object exists.
                        StringBuffer sb = new StringBuffer();
                        sb.append(content.getLove() + "");
                        if (love != null) {
                            sb.append("<br>");
                            sb.append("【爱情最旺月份】" + love.getMonth());
                        }
                        page.tvLove.setText(AppUtils.toHtml(sb.toString()));
                    }
                    if (!TextUtils.isEmpty(content.getWork())) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(content.getWork() + "");
                        if (work != null) {
                            sb.append("<br>");
                            sb.append("【事业最旺月份】" + work.getMonth());
                        }
                        page.tvWork.setText(AppUtils.toHtml(sb.toString()));
                    }
                    if (!TextUtils.isEmpty(content.getMoney())) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(content.getMoney() + "");
                        if (money != null) {
                            sb.append("<br>");
                            sb.append("【财富最旺月份】" + money.getMonth());
                        }
                        page.tvMoney.setText(AppUtils.toHtml(sb.toString()));
                    }
                    // The health and travel titles are shown or hidden to match whether their text
                    // is present.
                    if (!TextUtils.isEmpty(content.getHealth())) {
                        page.titleHealth.setVisibility(View.VISIBLE);
                        page.tvHealth.setText(AppUtils.toHtml(content.getHealth()));
                    } else {
                        page.titleHealth.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(content.getTravel())) {
                        page.titleTravel.setVisibility(View.VISIBLE);
                        page.tvTravel.setText(AppUtils.toHtml(content.getTravel()));
                    } else {
                        page.titleTravel.setVisibility(View.GONE);
                    }
                }
                if (event != null) {
                    page.titleKeyword.setVisibility(View.VISIBLE);
                    // The five keyword fields are joined one per line. The keyword title is hidden
                    // when the event object is missing.
                    page.tvKeyword.setText(event.getA1() + "\n" + event.getA2() + "\n" + event.getA3() + "\n" + event.getA4() + "\n" + event.getA5());
                } else {
                    page.titleKeyword.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
