/*
 * Shows one day's horoscope for a star sign. A request keyed by sign and date fills four rating
 * bars and a set of text views. The sign starts at a fixed default and is replaced from the user
 * state when the lazily loaded page becomes visible. Each StarChangedEvent replaces it again and
 * also triggers a reload. Views are assigned by FragmentTomorrow_ViewBinding during initView, so
 * they must be bound before onActivityCreated touches swipeContainer or any response arrives. A
 * pull-to-refresh reloads with the current sign and date and hides the spinner on a timer,
 * independent of when the request completes.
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

import com.torlevo.five.model.resp.star.RespStarDay;

public class FragmentTomorrow extends LazyLoadFragment {
    /**
     * Sign sent with every request. It is reassigned by onLazyVisible and by the event handler,
     * and read by the refresh listener at the moment of the pull.
     */
    public String sign = "天蝎座";
    /**
     * Set once when the fragment is constructed and never reassigned here, so every load,
     * refreshes included, sends this same value.
     */
    public String date = DateUtil.getCurrentDate();

    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Four score bars, reset to five stars and then rated in the success path of loadDay.
     */
    @BindView(R.id.rb_all)
    public XLHRatingBar rbAll;
    @BindView(R.id.rb_love)
    public XLHRatingBar rbLove;
    @BindView(R.id.rb_career)
    public XLHRatingBar rbCareer;
    @BindView(R.id.rb_fortune)
    public XLHRatingBar rbFortune;

    /**
     * Short daily fields. Each is filled with the response value concatenated to "", so a null
     * value shows as the text null rather than clearing the view.
     */
    @BindView(R.id.tv_friends)
    public TextView tvFriends;
    @BindView(R.id.tv_numbers)
    public TextView tvNumbers;
    @BindView(R.id.tv_luckly_color)
    public TextView tvLucklyColor;
    @BindView(R.id.tv_direction)
    public TextView tvDirection;
    @BindView(R.id.tv_luckly_time)
    public TextView tvLucklyTime;
    @BindView(R.id.tv_shorts)
    public TextView tvShorts;

    /**
     * Long texts from the contents block. They are left unchanged when a response has no contents
     * object.
     */
    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.tv_love)
    public TextView tvLove;
    @BindView(R.id.tv_career)
    public TextView tvCareer;
    @BindView(R.id.tv_fortune)
    public TextView tvFortune;

    /**
     * Pull-to-refresh container. Its colours and listener are installed in onActivityCreated.
     */
    @BindView(R.id.swipe_container)
    public SwipeRefreshLayout swipeContainer;

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.starday;
    }

    @Override
    public void initView() {
        // Assigns every annotated view field from the root view. The binder instance itself is not
        // stored.
        new FragmentTomorrow_ViewBinding(this, getViewOrNull());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置下拉进度的主题颜色
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull reloads with the current sign and date, then posts a runnable that stops the
        // spinner after delayMillis, whether or not the response has arrived.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDay(sign, date);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        swipeContainer.setRefreshing(false);
                    }
                };
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(FragmentTomorrow.this, runnable, delayMillis);
            }

        });

    }

    @Override
    public void onLazyVisible(boolean firstLoad) {
        // Acts only once isLoaded is set. A login state of 0 uses the default sign, and any other
        // state takes the user's stored sign. A null or empty stored sign also falls back to the
        // default, e.g. state 2 with sign "" ends with the default. Only the field changes here;
        // no request is made.
        if (isLoaded) {
            AppUserState userState = AppUserState.Holder.INSTANCE;
            int loginState = userState.getLoginState();
            // If the user state throws, sign keeps whatever value it held before the throw.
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
        // Writes the sign into the shared StarLuckFragment.selectedStar as well as this fragment's
        // field, then reloads at once with the existing date.
        String msg = starChangedEvent.sign;
        StarLuckFragment.selectedStar = msg;
        sign = msg;
        loadDay(sign, date);

    }

    /**
     * Shows the loading state, then requests the day data. If the activity is gone or finishing
     * when the response arrives, the success path returns before dismissLoading, so no views are
     * touched.
     */
    public final void loadDay(String sign, String date) {
        postDelayedLoad("");
        // Passes "0" as the second argument where FragmentYear passes "3". The wrapping callback
        // is given RespStarDay.class, and the success path casts the response to that type.
        ApiClient.getXzOut(sign, "0", date, new androidx.fragment.app.TypedResultCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                dismissLoading();
                RespStarDay tomorrow = (RespStarDay) response;
                try {
                    RespStarDay.StarDay day = tomorrow.getDay();
                    // A null day leaves every view exactly as the previous load left it.
                    // Exceptions thrown inside the try block are swallowed, so views already set
                    // stay set and later ones are skipped.
                    if (day != null) {
                        tvShorts.setText(day.getShorts() + "");
                        tvFriends.setText(day.getFriends() + "");
                        tvLucklyTime.setText(day.getLuckly_time() + "");
                        tvDirection.setText(day.getDirection() + "");
                        tvNumbers.setText(day.getNumbers() + "");
                        tvLucklyColor.setText(day.getLuckly_color() + "");
                        // Each bar's count is reset to 5 and redrawn before any score is applied.
                        // A bar whose score is missing or empty keeps only what buildStars
                        // draws.
                        rbAll.starCount = 5;
                        rbAll.buildStars();
                        rbLove.starCount = 5;
                        rbLove.buildStars();
                        rbCareer.starCount = 5;
                        rbCareer.buildStars();
                        rbFortune.starCount = 5;
                        rbFortune.buildStars();
                        // Contents and points are handled independently, so either block can be
                        // null without affecting the other.
                        if (day.getContents() != null) {
                            tvAll.setText(day.getContents().getAll() + "");
                            tvLove.setText(day.getContents().getLove() + "");
                            tvCareer.setText(day.getContents().getCareer() + "");
                            tvFortune.setText(day.getContents().getFortune() + "");
                        }
                        if (day.getPoints() != null) {
                            if (!TextUtils.isEmpty(day.getPoints().getAll())) {
                                // Scores must be whole-number strings. A value like "3.5" throws,
                                // the catch swallows it, and the bars after it get no setRating
                                // call.
                                rbAll.setRating(Integer.parseInt(day.getPoints().getAll()));
                            }
                            if (!TextUtils.isEmpty(day.getPoints().getLove())) {
                                rbLove.setRating(Integer.parseInt(day.getPoints().getLove()));
                            }
                            if (!TextUtils.isEmpty(day.getPoints().getCareer())) {
                                rbCareer.setRating(Integer.parseInt(day.getPoints().getCareer()));
                            }
                            if (!TextUtils.isEmpty(day.getPoints().getFortune())) {
                                rbFortune.setRating(Integer.parseInt(day.getPoints().getFortune()));
                            }
                        }

                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Object response) {
                // Failure only clears the loading state. Views keep their previous values, and the
                // refresh spinner still stops on its own timer.
                dismissLoading();
            }
        }, RespStarDay.class), RespStarDay.class);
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
