/*
 * Activity showing the user's point balance above four titled tabs, with the pager and tab strip
 * kept in step. onCreate builds the tabs, selects the tab passed as "pos" and, only for a
 * signed-in user, requests the balance through ApiClient with a PointsExchangeCallback. showPoints
 * fills the header from a balance and writes gold coins and points back into UserSession. A
 * PointsHolder EventBus event carrying points calls showPoints directly, while one without points
 * starts a new request.
 */
package com.torlevo.five.ui.emui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;

import app.base.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespGetPoints;
import com.torlevo.five.ui.ActivityTaskUserPoint;
import com.torlevo.five.ui.GoodsFragment;
import com.torlevo.five.ui.IntegralMyFragment;
import com.torlevo.five.ui.TabPagerAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.hjq.bar.TitleBar;

import app.event.PointsHolder;

import app.home.NoteTabClickListener;
import app.home.PointsExchangeCallback;
import app.home.TaskFragment;

import org.greenrobot.eventbus.Subscribe;

import app.tabaction.TabActionDispatcher;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayout.TabLayoutOnPageChangeListener;

import app.user.UserSession;

public class EmuiIntegralTabExchange extends BaseActivity {
    /**
     * Static, so it outlives this activity. It holds only the points part of the balance, without
     * gold coins, and showPoints updates it on each call.
     */
    public static int lastTotalPoints = 0;
    public int selectedPos;
    public int userId;
    public int totalPoints, goldCoin, lockPoint;
    public TextView tvLevel, tvAllPoint, tvPoints, tvGoldCoin, tvLockPoint;
    public LinearLayout llLockPoint;
    public ViewPager pager;
    public TabLayout tabs;
    /**
     * Tab titles; their count sets how many tabs are created and the pager's offscreen limit.
     */
    public final String[] titles = {"赚取积分", "积分兑换", "我的兑换", "积分等级"};
    public GoodsFragment taskAdapter;
    public IntegralMyFragment exchangeAdapter;
    public TaskFragment pointsHelper;

    @Override
    public final boolean isEventDetail() {
        return true;
    }

    /**
     * totalPoints is points plus gold coins and sets both the level and the total, e.g. 300 points
     * and 200 coins give 500. The points field animates from the number it currently shows (0 if
     * that text does not parse) to the new points value, with 1000 as the duration argument.
     * userId is only handed to the locked-points click listener.
     */
    public final void showPoints(RespGetPoints.GetPoints points, int userId) {
        totalPoints = points.getGoldCoin() + points.getPoints();
        lastTotalPoints = points.getPoints();
        goldCoin = points.getGoldCoin();
        lockPoint = points.getLockPoint();
        AppUtils.setLevel(totalPoints, tvLevel);
        tvAllPoint.setText(totalPoints + "");
        int strpoints = 0;
        try {
            strpoints = Integer.parseInt(tvPoints.getText().toString());
        } catch (NumberFormatException e) {
            strpoints = 0;
        }
        AppUtils.animateNumber(tvPoints, strpoints, lastTotalPoints, 1000);
        tvGoldCoin.setText(goldCoin + "");
        // Locked points appear, underlined and clickable, only when positive; otherwise the whole
        // row is hidden.
        if (lockPoint > 0) {
            llLockPoint.setVisibility(View.VISIBLE);
            tvLockPoint.setText(lockPoint + "");
            tvLockPoint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            // setFlags replaced the whole paint flag set, clearing anti-aliasing, so it is
            // switched back on here.
            tvLockPoint.getPaint().setAntiAlias(true);
            llLockPoint.setOnClickListener(new NoteTabClickListener(this, userId));
        } else {
            llLockPoint.setVisibility(View.GONE);
        }
        // The new balance is copied into the session so other screens read the same gold coins and
        // points.
        CallbackAdapter2 callbackAdapter2 = UserSession.instance;
        callbackAdapter2.setGoldCoin(goldCoin);
        callbackAdapter2.setPoint(lastTotalPoints);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.integraltab;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void setTitleBar(TitleBar titleBar) {
        Intent intent = new Intent();
        intent.setClass(EmuiIntegralTabExchange.this, ActivityTaskUserPoint.class);
        startActivity(intent);
    }

    /**
     * Home closes the activity and share starts a share task with a fixed message; both cases
     * still fall through to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new WeChatShareTask(this, "传承人文，乐享生活！您的掌上运势助手！点击下载：http://www.fortune.example/365xsg.html").execute("");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvAllPoint = (TextView) findViewById(R.id.tv_allPoint);
        tvPoints = (TextView) findViewById(R.id.tv_points);
        TextView tvPoints2 = (TextView) findViewById(R.id.tv_points2);
        tvGoldCoin = (TextView) findViewById(R.id.tv_goldCoin);
        tvLockPoint = (TextView) findViewById(R.id.tv_lockPoint);
        llLockPoint = (LinearLayout) findViewById(R.id.ll_lockPoint);
        Intent intent = getIntent();
        // pos selects the starting tab; it is 0 when the extra is absent.
        selectedPos = intent.getIntExtra("pos", 0);
        taskAdapter = new GoodsFragment();
        exchangeAdapter = new IntegralMyFragment();
        pointsHelper = new TaskFragment();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), 3);
        pager = findViewById(R.id.pager);
        tabs = findViewById(R.id.tabs);
        // Each tab gets a custom view from createLineTab, built from its index and title.
        for (int i = 0; i < titles.length; i++) {
            Tab item = tabs.newTab();
            item.setCustomView(createLineTab(i, titles[i]));
            tabs.addTab(item);
        }
        // An offscreen limit equal to the tab count keeps every page alive while swiping.
        pager.setOffscreenPageLimit(titles.length);
        pager.setAdapter(pagerAdapter);
        // Pager swipes move the tab indicator; tab selections go to the TabActionDispatcher
        // listeners added next.
        pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabs));

        tabs.addOnTabSelectedListener(new TabActionDispatcher(0, pager));
        tabs.addOnTabSelectedListener(new TabActionDispatcher(5, this));

        setTitleBarText("积分记录");
        // The start tab is selected after the adapter is set; only tab 0 also sets the title.
        pager.setCurrentItem(selectedPos);
        if (selectedPos == 0) {
            setTitle("赚取积分");
        }
        this.userId = UserSession.instance.getUserId();
        // No request is made when nobody is signed in, so the header keeps the values from the
        // layout.
        if (userId != 0) {
            ApiClient.getInstance().getPoints(userId, new PointsExchangeCallback(this, userId));
        }

    }

    /**
     * EventBus subscriber: an event carrying points shows them directly, and one without points
     * triggers a new request for the current userId.
     */
    @Subscribe
    public void onEventMainThread(PointsHolder event) {
        RespGetPoints.GetPoints pointInfo = event.points;
        if (pointInfo != null) {
            showPoints(pointInfo, userId);
        } else {
            ApiClient.getInstance().getPoints(userId, new PointsExchangeCallback(this, userId));
        }
    }


}
