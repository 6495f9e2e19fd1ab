/*
 * Shows a star sign's yearly outlook. A request keyed by sign and date returns scores for four
 * rating bars and several text sections. Some sections gain an appended month line, and some are
 * hidden along with their titles when empty. Sign handling follows the daily fragment: a fixed
 * default, replaced from user state when the page becomes visible, and replaced by each
 * StarChangedEvent, which also reloads. Views come from FragmentYear_ViewBinding in initView and
 * must be bound before onActivityCreated uses swipeContainer or a response is handled. The last
 * successful response is kept in yearData.
 */
package com.torlevo.five.ui.starluckTx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.torlevo.five.R;
import com.torlevo.five.widget.XLHRatingBar;

import util.DateUtil;

import e8.AppUserState;

import app.base.LazyLoadFragment;

import event.StarChangedEvent;

import app.api.ApiClient;

import callback.ResponseCallback;

import org.greenrobot.eventbus.Subscribe;

import com.torlevo.five.model.resp.star.RespStarYear;

public class FragmentYear extends LazyLoadFragment {
    /**
     * Sign sent with every request. It is reassigned by onLazyVisible and by the event handler.
     */
    public String sign = "天蝎座";
    /**
     * Set once at construction and never reassigned here, so all loads, refreshes included, use
     * this value.
     */
    public String date = DateUtil.getCurrentDate();

    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Text sections filled from the luck block. The love, work and money texts can carry an extra
     * month line.
     */
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_love)
    public TextView tvLove;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_health)
    public TextView tvHealth;
    @BindView(R.id.tv_keyword)
    public TextView tvKeyword;

    /**
     * Titles shown or hidden depending on whether their section has data. Only the title's
     * visibility changes, not the matching text view's.
     */
    @BindView(R.id.title_health)
    public TextView titleHealth;
    @BindView(R.id.title_keyword)
    public TextView titleKeyword;
    @BindView(R.id.title_travel)
    public TextView titleTravel;
    @BindView(R.id.tv_travel)
    public TextView tvTravel;

    /**
     * Four score bars. They are not reset before rating, so a missing or empty score leaves the
     * bar as the previous load drew it.
     */
    @BindView(R.id.rb_all)
    public XLHRatingBar rbAll;
    @BindView(R.id.rb_love)
    public XLHRatingBar rbLove;
    @BindView(R.id.rb_work)
    public XLHRatingBar rbWork;
    @BindView(R.id.rb_money)
    public XLHRatingBar rbMoney;

    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeContainer;

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.staryear;
    }

    /**
     * Most recent successful response. It is assigned before parsing, so it is replaced even when
     * the parsing that follows throws.
     */
    public RespStarYear yearData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Assigns every annotated view field from the root view. The binder instance is not
        // stored.
        new FragmentYear_ViewBinding(this, getViewOrNull());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置下拉进度的主题颜色
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull reloads with the current sign and date and schedules the spinner to stop after
        // delayMillis, independent of the response.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadYear(sign, date);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                };
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(FragmentYear.this, runnable, delayMillis);
            }

        });
    }

    @Override
    public void onLazyVisible(boolean firstLoad) {
        // Same rule as the daily fragment. A login state of 0, or a null or empty stored sign,
        // gives the default sign; otherwise the user's sign is used. Nothing is loaded here, and
        // an exception from the user state leaves sign unchanged.
        if (isLoaded) {
            AppUserState userState = AppUserState.Holder.INSTANCE;
            int loginState = userState.getLoginState();
            try {
                if (loginState != 0) {
                    sign = userState.getSign();
                } else {
                    sign = "天蝎座";
                }
                if (TextUtils.isEmpty(sign)) {
                    sign = "天蝎座";
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe
    public void onEventMainThread(StarChangedEvent starChangedEvent) {
        // Updates the shared StarLuckFragment.selectedStar and this fragment's sign, then reloads
        // immediately.
        String msg = starChangedEvent.sign;
        StarLuckFragment.selectedStar = msg;
        sign = msg;
        loadYear(sign, date);

    }

    /**
     * Shows the loading state and requests the year data with "3" as the second argument. A
     * response arriving after the activity is gone or finishing is dropped before dismissLoading.
     */
    public final void loadYear(String sign, String date) {
        postDelayedLoad("");
        ApiClient.getXzOut(sign, "3", date, new androidx.fragment.app.TypedResultCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissLoading();
                yearData = (RespStarYear) response;
                // Any exception in this block is swallowed, so views already updated keep their
                // new values and everything after the failing step is skipped.
                try {
                    RespStarYear.Luck luck = yearData.getLuck();

                    // Scores are applied before the texts. A score that fails to parse therefore
                    // skips every text and title update below.
                    RespStarYear.Index points = yearData.getPoint();
                    if (points != null) {
                        if (!TextUtils.isEmpty(points.getAll())) {
                            // The overall score is parsed as a float and truncated, so "3.5" rates
                            // 3 and "4.9" rates 4. The other three must be whole-number strings,
                            // or Integer.parseInt throws.
                            float all = Float.parseFloat(points.getAll());
                            rbAll.setRating((int) all);
                        }
                        if (!TextUtils.isEmpty(points.getLove())) {
                            int love = Integer.parseInt(points.getLove());
                            rbLove.setRating(love);
                        }
                        if (!TextUtils.isEmpty(points.getWork())) {
                            int work = Integer.parseInt(points.getWork());
                            rbWork.setRating(work);
                        }
                        if (!TextUtils.isEmpty(points.getMoney())) {
                            int money = Integer.parseInt(points.getMoney());
                            rbMoney.setRating(money);
                        }
                    }

                    // A null luck leaves all text views and titles unchanged from the previous
                    // load.
                    if (luck != null) {
                        RespStarYear.Content contents = luck.getContent();
                        RespStarYear.Event events = luck.getEvent();
                        RespStarYear.Love love = luck.getLove();
                        RespStarYear.Work work = luck.getWork();
                        RespStarYear.Money money = luck.getMoney();
                        if (contents != null) {
                            // Set directly without an emptiness check. A null value gives an empty
                            // TextView, unlike the other sections, which keep their old text when
                            // empty.
                            tvAll.setText(contents.getAll());

                            String love_contents = contents.getLove();
                            // Updated only when non-empty. If a love object is present, a newline,
                            // a label and love.getMonth() are appended. For example, text "A" with
                            // month "5" becomes "A", a line break, then the label followed by "5".
                            if (!TextUtils.isEmpty(love_contents)) {
                                StringBuffer sb = new StringBuffer();
                                sb.append("" + love_contents);
                                if (love != null) {
                                    sb.append("\n");
                                    sb.append("【爱情最旺月份】" + love.getMonth());
                                }
                                tvLove.setText("" + sb.toString());
                            }

                            // Work follows the same rule as love, with its own label and
                            // work.getMonth().
                            String work_contents = contents.getWork();
                            if (!TextUtils.isEmpty(work_contents)) {
                                StringBuffer sb = new StringBuffer();
                                sb.append("" + work_contents);
                                if (work != null) {
                                    sb.append("\n");
                                    sb.append("【事业最旺月份】" + work.getMonth());
                                }
                                tvWork.setText("" + sb.toString());
                            }

                            // Money follows the same rule, with its own label and
                            // money.getMonth().
                            String money_contents = contents.getMoney();
                            if (!TextUtils.isEmpty(money_contents)) {
                                StringBuffer sb = new StringBuffer();
                                sb.append("" + money_contents);
                                if (money != null) {
                                    sb.append("\n");
                                    sb.append("【财富最旺月份】" + money.getMonth());
                                }
                                tvMoney.setText("" + sb.toString());
                            }


                            String health_contents = contents.getHealth();
                            //健康建议
                            if (!TextUtils.isEmpty(health_contents)) {
                                // The health title is shown only with non-empty text. When the
                                // text is empty, only the title is hidden, so tvHealth keeps any
                                // text from an earlier load.
                                titleHealth.setVisibility(View.VISIBLE);
                                tvHealth.setText("" + health_contents);

                            } else {
                                titleHealth.setVisibility(View.GONE);
                            }

                            //流年出行指南
                            String travel_content = contents.getTravel();
                            // Travel uses the same rule as health: an empty value hides
                            // titleTravel but leaves tvTravel's earlier text in place.
                            if(!TextUtils.isEmpty(travel_content)){
                                titleTravel.setVisibility(View.VISIBLE);
                                tvTravel.setText(travel_content+"");
                            }else {
                                titleTravel.setVisibility(View.GONE);
                            }

                        }

                        // The keyword title appears whenever an event object exists. The five
                        // event fields are joined with newlines, and any null field shows as the
                        // text null.
                        if (events != null) {
                            titleKeyword.setVisibility(View.VISIBLE);
                            tvKeyword.setText(events.getA1() + "\n" + events.getA2() + "\n" + events.getA3() + "\n" + events.getA4() + "\n" + events.getA5());
                        } else {
                            titleKeyword.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Object response) {
                // Failure only clears the loading state. All views and yearData keep their
                // previous values.
                dismissLoading();
            }
        }, RespStarYear.class), RespStarYear.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }
}
