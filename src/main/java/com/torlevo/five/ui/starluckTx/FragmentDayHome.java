/*
 * Shows the daily fortune for one star sign, with a horizontal strip of adverts below it. initView
 * binds the views, sets up the ad list and click handlers, and picks the star: the fallback name
 * if logged out, else the account's star. onLazyVisible then fetches the fortune through loadStar
 * and the adverts into an AdListCallback; loadStar's callback fills the text fields and the four
 * rating bars. A star change comes from a StarChangedEvent or from the chooser dialog; either one
 * updates starName and starIndex, fetches again and rewrites the header labels.
 */
package com.torlevo.five.ui.starluckTx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import handler.ItemClickListener;

import com.bilibili.magicasakura.widgets.TintButton;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.csdn.roundview.RoundImageView;
import com.torlevo.five.R;
import com.torlevo.five.aop.SingleClick;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.widget.NoshadowTextView;
import com.torlevo.five.widget.XLHRatingBar;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.torlevo.five.widget.recyclerViewScrollBar.RecyclerViewScrollBar;

import util.DateUtil;
import com.torlevo.five.util.ImageLoader;
import util.ShareImageUtil;
import util.ShareTask;
import util.StarData;
import com.torlevo.five.util.AdMsgRouter;

import e8.AppUserState;

import app.base.LazyLoadFragment;
import base.BaseRecyclerAdapter;
import base.BaseRecyclerAdapterHelper;

import event.StarChangedEvent;

import popup.OnStarSelectListener;
import popup.StarChooseDialog;

import com.torlevo.five.model.resp.star.RespStarDay;

import callback.ResponseCallback;

import com.torlevo.five.model.resp.RespAd;


import org.greenrobot.eventbus.Subscribe;
import app.api.ApiClient;

/**
 * Passes itself as the click listener for the header, star picker, profile link and share button,
 * so every tap on those views ends in onClick below.
 */
public class FragmentDayHome extends LazyLoadFragment {
    @BindView(R.id.tv_change_mymessage)
    public TextView tvChangeMymessage;

    @BindView(R.id.btn_share)
    public TintButton btnShare;

    @BindView(R.id.rb_health)
    public XLHRatingBar rbHealth;

    @BindView(R.id.rb_love)
    public XLHRatingBar rbLove;

    @BindView(R.id.rb_career)
    public XLHRatingBar rbCareer;

    @BindView(R.id.rb_fortune)
    public XLHRatingBar rbFortune;

    @BindView(R.id.tv_friends)
    public TextView tvFriends;

    @BindView(R.id.tv_luckly_time)
    public TextView tvLucklyTime;

    @BindView(R.id.tv_health_percent)
    public TintTextView tvHealthPercent;

    @BindView(R.id.tv_luckly_color)
    public TintTextView tvLucklyColor;

    @BindView(R.id.tv_direction)
    public TintTextView tvDirection;

    @BindView(R.id.tv_numbers)
    public TintTextView tvNumbers;

    @BindView(R.id.tv_shorts)
    public TextView tvShorts;

    @BindView(R.id.tv_all)
    public TextView tvAll;
    @BindView(R.id.ll_top)
    public LinearLayout llTop;
    @BindView(R.id.rcv_view)
    public WrapRecyclerView rcvView;
    @BindView(R.id.scrollBar)
    public RecyclerViewScrollBar scrollBar;
    @BindView(R.id.tv_star_name)
    public TextView tvStarName;
    @BindView(R.id.tv_star_title)
    public TextView tvStarTitle;
    @BindView(R.id.tv_star)
    public TextView tvStar;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_star)
    public TintLinearLayout llStar;

    /**
     * Fallback star name, used while logged out or when the account has no star; replaced whenever
     * the user picks a star.
     */
    public String starName = "天蝎座";
    /**
     * Position into StarData.names, tags and titles; it must stay in step with starName, since
     * labels read the arrays by this index.
     */
    public int starIndex;
    /**
     * Set once, when the fragment is built; every fetch and the share image's file name use this
     * value.
     */
    public String currentDate = DateUtil.getCurrentDate();
    public HomeAdapter homeAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmentdayhome;
    }

    @Override
    public void initView() {
        new FragmentDayHome_ViewBinding(this, getViewOrNull());
        LinearLayoutManager manager = new LinearLayoutManager(
                this.getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvView.setLayoutManager(manager);
        homeAdapter = new HomeAdapter(this.getActivity());
        // The adapter starts empty here; the advert list is fetched in onLazyVisible.
        rcvView.setAdapter(homeAdapter);
        llStar.setOnClickListener(this);
        tvChangeMymessage.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        llTop.setOnClickListener(this);
        tvChangeMymessage.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // A state of 0 is treated as logged out, here and in onClick.
        int state = AppUserState.Account.instance.getLoginState();
        try {
            if (state == 0) {
                starName = "天蝎座";
                tvChangeMymessage.setText("设置您的出生日期");
            } else {
                // The account may hold no star name; the empty case shows the birth date prompt
                // and falls back to the fallback name below.
                starName = AppUserState.Account.instance.getStarName();
                if (!TextUtils.isEmpty(starName)) {
                    tvChangeMymessage.setText("您是" + starName);
                } else {
                    tvChangeMymessage.setText("设置您的出生日期");
                }
            }
            if (TextUtils.isEmpty(starName)) {
                starName = "天蝎座";
            }
            tvStar.setText(starName + "今日运势");
            tvTime.setText("有效期至：" + DateUtil.getCurrentDate());
            // The tag and title reads use this index, so any exception in this block skips the
            // labels after it and is swallowed by the empty catch.
            starIndex = StarData.indexOf(starName);
            tvStarName.setText(starName + "·" + StarData.tags[starIndex]);
            tvStarTitle.setText(StarData.titles[starIndex] + "");
        } catch (Exception ex) {

        }
    }


    /**
     * Requests the fortune for the given star and date; the callback is wrapped with
     * RespStarDay.class so onSuccess receives that type.
     */
    public final void loadStar(final String star_name, String date_time) {
        ApiClient.getXzOut(star_name, "0", date_time, new androidx.fragment.app.TypedResultCallback(new ResponseCallback() {
            @Override
            public void onSuccess(Object arg) {
                // Returns early if the activity has gone or is finishing, so no view is written
                // after the screen closes.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }

                RespStarDay data = (RespStarDay) arg;
                if (data != null) {
                    try {
                        RespStarDay.StarDay tomorrow = data.getDay();
                        if (tomorrow != null) {
                            tvShorts.setText("“" + tomorrow.getShorts() + "”");
                            tvFriends.setText(tomorrow.getFriends() + "");
                            tvLucklyTime.setText(tomorrow.getLuckly_time() + "");
                            tvDirection.setText(tomorrow.getDirection() + "");
                            tvNumbers.setText(tomorrow.getNumbers() + "");
                            tvLucklyColor.setText(tomorrow.getLuckly_color() + "");

                            // Each bar is set to five stars and rebuilt before its rating is
                            // applied.
                            rbHealth.starCount = 5;
                            rbHealth.buildStars();
                            rbLove.starCount = 5;
                            rbLove.buildStars();
                            rbCareer.starCount = 5;
                            rbCareer.buildStars();
                            rbFortune.starCount = 5;
                            rbFortune.buildStars();

                            if (tomorrow.getContents() != null) {
                                tvAll.setText(tomorrow.getContents().getAll() + "");
                            }
                            if (tomorrow.getPoints() != null) {
                                TextUtils.isEmpty(tomorrow.getPoints().getAll());
                                //健康、爱情、事业、财福
                                if (!TextUtils.isEmpty(tomorrow.getPoints().getHealth())) {
                                    // A score that is not an integer makes parseInt throw; the
                                    // outer catch swallows it, and the bars after it are not
                                    // updated.
                                    rbHealth.setRating(Integer.parseInt(tomorrow.getPoints().getHealth()));
                                    // Only health also shows a percentage: score times 20, so a
                                    // score of "4" shows 80%.
                                    tvHealthPercent.setText(20 * Integer.parseInt(tomorrow.getPoints().getHealth()) + "%");
                                }
                                if (!TextUtils.isEmpty(tomorrow.getPoints().getLove())) {
                                    rbLove.setRating(Integer.parseInt(tomorrow.getPoints().getLove()));
                                }
                                if (!TextUtils.isEmpty(tomorrow.getPoints().getCareer())) {
                                    rbCareer.setRating(Integer.parseInt(tomorrow.getPoints().getCareer()));
                                }
                                if (!TextUtils.isEmpty(tomorrow.getPoints().getFortune())) {
                                    rbFortune.setRating(Integer.parseInt(tomorrow.getPoints().getFortune()));
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }

            @Override
            public void onFailure(Object arg) {
                app.toast.ToastUtil.showTextRes(R.string.http_network_error);
            }
        }, RespStarDay.class), RespStarDay.class);
    }

    /**
     * Lists RespAd.AdMsg items from the base adapter's data list; every item uses the same holder,
     * whatever the view type.
     */
    public class HomeAdapter extends BaseRecyclerAdapter<RespAd.AdMsg> {
        public HomeAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdHolder(parent);
        }

        public final class AdHolder extends BaseRecyclerAdapterHelper.BaseViewHolder {
            public LinearLayout llContent;
            public RoundImageView pic;
            public NoshadowTextView title;

            public AdHolder(ViewGroup parent) {
                super(R.layout.list_item_home_star_ad);
                llContent = (LinearLayout) findViewById(R.id.ll_content);
                pic = (RoundImageView) findViewById(R.id.pic);
                title = (NoshadowTextView) findViewById(R.id.title);
            }

            @Override
            public void bindData(final int position) {
                // Reads the item from the enclosing adapter's data list by position.
                final RespAd.AdMsg data = HomeAdapter.this.data.get(position);
                title.setText(data.getTitle());
                // Selecting the title lets a marquee scroll, if the layout gives it one.
                title.setSelected(true);
                String url = data.getPicUrl();
                // With no picture URL, a placeholder background is shown and the image loader is
                // not called.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader.load(url, pic);
                } else {
                    pic.setBackgroundResource(R.drawable.loading_img2);
                }
                // A new listener is made on each bind, so a recycled holder opens the item it now
                // shows.
                llContent.setOnClickListener(new ItemClickListener(this, data));
            }
        }
    }

    /**
     * Handles a star change sent from elsewhere in the app. It also stores the choice in
     * StarLuckFragment.selectedStar and updates the profile link text, which the dialog path does
     * not do.
     */
    @Subscribe
    public void onEventMainThread(StarChangedEvent msg) {
        starName = msg.starName;
        starIndex = StarData.indexOf(msg.starName);
        StarLuckFragment.selectedStar = msg.starName;
        loadStar(starName, currentDate);
        tvStar.setText(starName + "今日运势");
        tvTime.setText("有效期至：" + DateUtil.getCurrentDate());
        tvStarName.setText(starName + "·" + StarData.tags[starIndex]);
        tvStarTitle.setText(StarData.titles[starIndex] + "");
        if (!TextUtils.isEmpty(starName)) {
            tvChangeMymessage.setText("您是" + starName);
        } else {
            tvChangeMymessage.setText("设置您的出生日期");
        }
    }

    @Override
    public void onLazyVisible(boolean firstLoad) {
        // Runs only once the base fragment has marked itself loaded, and fetches the fortune and
        // adverts each time the fragment becomes visible.
        if (isLoaded) {
            loadStar(starName, currentDate);
            ApiClient.getAdverts("zysm_star", new AdListCallback(this));
        }
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top:
                AdMsgRouter.startNormalFragment(hostActivity, "星座每日运势");
                break;
            case R.id.ll_star:
                chooseStarPop();
                break;
            // Logged-in users open their detail page; others go to login with request code 1000.
            case R.id.tv_change_mymessage://加登陆成功的判断
                if (AppUserState.Account.instance.getLoginState() != 0) {
                    Intent intentIndex;
                    intentIndex = new Intent();
                    intentIndex.setClass(hostActivity, ActivityMyDetail.class);
                    hostActivity.startActivity(intentIndex);
                } else {
                    hostActivity.startActivityForResult(new Intent().setClass(hostActivity, ActivityLogin.class), 1000);
                }
                break;
            case R.id.btn_share:
                // Captures llTop as an image, saves it under the formatted currentDate, and hands
                // the share text and image to ShareTask.
                new ShareTask(hostActivity, "传承人文，乐享生活！你的贴心生活助手！点击下载：http://www.app-download.example/app.html", ShareImageUtil.saveImage(getContext(),
                        ShareImageUtil.captureView(llTop, false), DateUtil.formatDate(currentDate))).execute("");
                break;
        }
    }

    /**
     * The dialog's position is used directly as an index into StarData.names, so the dialog's list
     * must be in the same order as that array.
     */
    private void chooseStarPop() {
        StarChooseDialog dialog = new StarChooseDialog(
                this.getActivity());
        dialog.listener = new OnStarSelectListener() {
            @Override
            public void onSelect(BaseRecyclerAdapterHelper helper, int position) {
                starIndex = position;
                starName = StarData.names[position];
                loadStar(starName, currentDate);
                tvStar.setText(starName + "今日运势");
                tvTime.setText("有效期至：" + DateUtil.getCurrentDate());
                tvStarName.setText(starName + "·" + StarData.tags[starIndex]);
                tvStarTitle.setText(StarData.titles[starIndex] + "");
            }
        };
        Dialog pop = dialog.create();
        pop.show();
    }
}
