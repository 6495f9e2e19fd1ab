/*
 * Hosts a tabbed result screen whose setup is deferred. onCreate only binds the tab bar, pager and
 * floating button, reads selectPos, selectPos2, cflag and isSave from optional extras, and posts
 * message 1001 to a UiMessageHandler 200 ms later. None of the fragment fields is assigned in this
 * class; the date fields start from fixed defaults that applyDateParts can overwrite from a list.
 * The back key and the right title action both go through handleBack, which either finishes or
 * shows a save prompt. onDestroy drops pending messages, cancels API calls and unregisters from
 * EventBus.
 */
package com.torlevo.five.ui.zysm;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.CommonDialog;

import com.google.android.material.tabs.TabLayout;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespLogin;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.FindTabFragment;
import com.torlevo.five.ui.ZiweiChartFragment;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.widget.DragFloatActionButton;
import com.torlevo.five.widget.HomeViewPager;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.event.ThemeChangedEvent;
import app.event.LoginInfo;

import app.base.BaseActivity;

import app.divination.MeihuaResultFragment;
import app.divination.BaziResultFragment;
import app.divination.ResultMingshiFragment;
import app.divination.RecordTabCallback;
import app.divination.ResultShujiFragment;
import app.divination.LiuyaoResultFragment;
import app.divination.CoreTabLoginCallback;
import app.divination.UiMessageHandler;
import app.divination.BaziResultFragment2;
import app.divination.AiFragment;
import app.divination.ResultCateFragment;

import app.bazi.PaipanFragment;

import app.api.ApiClient;

import app.user.UserSession;

import app.ui2.BaziUserDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NewApi")
public class ActivityZysmCoreTab extends BaseActivity {
    /**
     * Both start as empty strings. getString can also leave them null, and TextUtils.isEmpty in
     * handleBack treats null and empty alike as not set.
     */
    public String isSave = "";
    public String cflag = "";

    public ZiweiChartFragment tabFragmentHolder;//紫微排盘
    public LiuyaoResultFragment presenter;//六爻排盘
    public PaipanFragment paipanFragment;//古籍断法
    public FindTabFragment tabAdapter;//易学拓展
    public AiFragment tabPresenter;//AI提示词
    public ResultMingshiFragment dataSource;//名師命理
    public ResultShujiFragment pagerAdapter;//書籍推薦
    public BaziResultFragment2 recordRepo;//基本信息和四柱
    public BaziResultFragment recordHolder;//八字排盘
    public ResultCateFragment tabState;//分类详解
    public MeihuaResultFragment recordRepository;//梅花排盘


    public RespLogin.LoginBean loginBean;
    public RespSmRecode.SmRecode smRecord;

    @Override
    public final boolean isEventDetail() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Eleven tab titles, in display order.
     */
    public static final String[] menuTitles = {"基础信息","八字命盘","古籍解读","AI提示词","分类详解","易学拓展","紫微排盘","六爻排盘","梅花排盘","奇门排盘","会员福利"};

    public String selectPos;
    public String selectPos2;
    public TabLayout tabLayout;
    public HomeViewPager viewPager;
    public DragFloatActionButton dragButton;

    public final String emptyField = "";
    /**
     * Default birth data kept until applyDateParts replaces year through minute. lon and sex are
     * never changed by that method.
     */
    public String year="2017",month="10",day="18",hour="12",minute="18",lon="",sex="男";

    public int tabIndex;

    public String tempField = "";
    public final String fixedField = "";

    public int loginState;

    public UiMessageHandler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the delayed message is posted and kept in a field, so onDestroy can
        // remove anything still queued.
        handler = new UiMessageHandler(this);
        final LinearLayout fl_main = findViewById(R.id.fl_main);
        final TintLinearLayout mToolbar = findViewById(R.id.ll_toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (HomeViewPager) findViewById(R.id.viewPager);

        dragButton = findViewById(R.id.fBtn);

        setTitle("运程精批");
        setTitleBarText("切换档案");

        //从传递过来的信息中读取参数
        Bundle bd = getIntent().getExtras();
        // Extras are optional. Without them selectPos and selectPos2 stay null, and cflag and
        // isSave keep their empty defaults.
        if (bd != null) {
            selectPos = bd.getString("selectPos");
            selectPos2 = bd.getString("selectPos2");
            cflag = bd.getString("cflag");
            isSave = bd.getString("isSave");
        }

        //开始加载
        handler.sendEmptyMessageDelayed(1001,200);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback. A 1001 still queued when the
        // screen closes within 200 ms is therefore never delivered to a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        ApiClient.cancelAll();
        // Unregisters only when registered, so a screen that never subscribed closes without
        // touching the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThemeChangedEvent event) {
    }

    //接受全局的事件----登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginInfo loginInfo) {
        // With a bean present, an active member only has the session token set to "0". Without
        // one, the stored user id is read; if it is non-zero, a loading view is shown and user
        // info is requested with that id as both arguments, with the reply going to
        // CoreTabLoginCallback.
        RespLogin.LoginBean loginBean = loginInfo.loginBean;
        if (loginBean != null) {
            if (MemberUtils.isMemberActive(loginBean)) {
                UserSession.instance.setToken("0") ;
            }
        } else {
            loginState = UserSession.instance.getUserId();
            if (loginState != 0) {
                showLoadingDelayed("");
                //获取用户数据
                ApiClient.getInstance().getUserInfo(loginState, loginState, new CoreTabLoginCallback(ActivityZysmCoreTab.this));
            }
        }
    }

    //选择返回时需要提示是否保存当前用户
    public final void handleBack() {
        // cflag equal to record, or any non-empty isSave, finishes at once. Only when neither
        // holds does the prompt appear, and its answer goes to a CallbackDispatcher built from 6
        // and this activity.
        if (!TextUtils.isEmpty(cflag) && cflag.equals("record")) {
            //单纯的获取记录
            finish();
        } else if (!TextUtils.isEmpty(isSave)) {
            finish();
        } else {
            //提醒对话框让客户选择是否保存
            CommonDialog dialog = new CommonDialog(this);
            dialog.callback = new CallbackDispatcher(6, this);
            dialog.create().show();
        }

    }

    @Override
    public final void onRightAction() {
        //判断当前状态是否需要提醒保存或者什么（双按钮提醒对话框）
        handleBack();
    }

    @Override
    public final void setTitleBar(TitleBar headBar) {
        //头部右侧是切换档案按钮
        BaziUserDialog baziUserDialog = new BaziUserDialog(this);
        // headBar is not used. Each call builds and shows a new BaziUserDialog whose itemAdapter
        // is a RecordTabCallback bound to this activity.
        baziUserDialog.itemAdapter = new RecordTabCallback(ActivityZysmCoreTab.this);
        baziUserDialog.create().show();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_zysmcore_tab;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tests the event's own key code. Back is consumed by returning true, so the default
        // finish never runs and handleBack decides instead.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 从列表中依次读取年、月、日、时、分，缺少分钟时记为"0"
    public final void applyDateParts(ArrayList dateStr) {
        // Five or more entries fill minute from index 4 and ignore the rest. Exactly four entries,
        // for example [1990, 5, 3, 8], fill year to hour and set minute to "0". Fewer than four
        // leave every field as it was. Each entry used is cast to String, so any other type throws
        // ClassCastException.
        if (dateStr.size() > 4) {
            year = (String) dateStr.get(0);
            month = (String) dateStr.get(1);
            day = (String) dateStr.get(2);
            hour = (String) dateStr.get(3);
            minute = (String) dateStr.get(4);

        } else if (dateStr.size() > 3) {
            year = (String) dateStr.get(0);
            month = (String) dateStr.get(1);
            day = (String) dateStr.get(2);
            hour = (String) dateStr.get(3);
            minute = "0";

        }
    }

    /**
     * True once finish has been called or after destruction. isDestroyed requires API 17, which
     * the class-level NewApi suppression keeps lint from flagging.
     */
    public static boolean isFinishedOrDestroyed(ActivityZysmCoreTab context) {
        return context.isFinishing() || context.isDestroyed();
    }

}
