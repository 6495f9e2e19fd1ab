/*
 * Task-centre screen listing point-earning tasks (avatar, phone, review, sign-in, share, wish
 * wall, circle, recharge) together with a list of ads. initView wires the click handlers, hides
 * the ad-dependent sections and requests the ad list; onFortuneAds reveals those sections when
 * given a non-empty list. Each time the fragment becomes visible, and on every PointsHolder event,
 * refreshGoodComment reloads the task state from the server for a logged-in user and reloads the
 * review flag from local preferences. A StringFlag event either claims the share reward or shows a
 * toast.
 */
package app.home;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.base.LazyLoadFragment;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.event.AdEvent;
import app.event.LoginInfo;
import app.event.PointsHolder;
import app.event.StringFlag;
import app.http.HttpClient;
import app.ui2.CommentDialog;
import app.ui2.ShareDialog2;
import app.refresh.RefreshListener;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespGetTaskBean;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.ActivityNormalFragment;
import com.torlevo.five.ui.ActivityRecharge;
import com.torlevo.five.ui.ActivitySms;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.emui.EmuiActivitySign;
import com.torlevo.five.ui.user.ActivityMyDetail;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.torlevo.five.util.SmsCountdown;

import com.jolky.magicasakurax.widgets.TintButton;

import decoration.LineDecoration;

import app.base2.TextFormatter;
import java.util.ArrayList;

import network.RequestFactory;

import app.user.UserSession;

import app.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends LazyLoadFragment implements RefreshListener {

    public LinearLayout goodCommentLayout;
    public TextView goodCommentText;

    public LinearLayout headTaskLayout;
    public TextView headTaskState;

    public LinearLayout mobileTaskLayout;
    public TextView mobileTaskState;

    public LinearLayout signLayout;

    public TextView shareText;
    public LinearLayout shareLayout;

    public TextView wishText;
    public LinearLayout wishLayout;

    public TextView noteText;
    public LinearLayout noteLayout;
    public TintButton taskButton;

    public RecyclerView taskRecycler;

    public LinearLayout rechargeMainLayout;
    public LinearLayout rechargeLayout;


    /**
     * Used only as a null check before the AdEvent handler shows the countdown button.
     */
    public RespAd.AdMsg adMsg;

    public LinearLayoutManager layoutManager;
    public HomeAdsAdapter taskAdapter;


    public RespGetTaskBean taskBean;

    /**
     * Review-task flag read from preferences, where "0" means reviewed. It starts empty, so the
     * equals check in onClick does not fail before the first refresh.
     */
    public String goodCommentStatus = "";//是否评论
    /**
     * Login id cached by refreshGoodComment, where 0 means logged out. The share-reward request
     * sends whatever value was cached last.
     */
    public int uid;

    /**
     * One Intent instance shared by most of the click branches below.
     */
    public final Intent intent = new Intent();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public final void initView() {
        headTaskLayout = getViewById(R.id.ll_head_task);
        headTaskState = getViewById(R.id.person_head_state);

        mobileTaskLayout = getViewById(R.id.ll_mobile_task);
        mobileTaskState = getViewById(R.id.person_mobile_state);

        goodCommentLayout = getViewById(R.id.ll_goodcomment);
        goodCommentText = getViewById(R.id.tv_goodcomment);

        signLayout = getViewById(R.id.ll_sign);

        shareLayout = getViewById(R.id.ll_share);
        shareText = getViewById(R.id.tv_share);

        ImageView rightArrow = getViewById(R.id.right3);

        wishLayout = getViewById(R.id.ll_wish);
        wishText = getViewById(R.id.tv_wish);

        noteLayout = getViewById(R.id.ll_note);
        noteText = getViewById(R.id.tv_note);

        rechargeMainLayout = getViewById(R.id.ll_recharge_main);
        rechargeLayout = getViewById(R.id.ll_recharge);

        taskRecycler = getViewById(R.id.rcvTask);

        shareLayout.setOnClickListener(this);
        wishLayout.setOnClickListener(this);
        noteLayout.setOnClickListener(this);
        noteLayout.setVisibility(View.VISIBLE);
        goodCommentLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        headTaskLayout.setOnClickListener(this);
        mobileTaskLayout.setOnClickListener(this);

        // The recharge, circle and wish sections end up hidden here, and only onFortuneAds makes
        // them visible again once ads exist.
        rechargeMainLayout.setVisibility(View.GONE);
        noteLayout.setVisibility(View.GONE);
        wishLayout.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taskRecycler.setLayoutManager(layoutManager);
        // The paint's colour is looked up through the decoration's own context field, so that
        // field must already be set by the LineDecoration constructor.
        LineDecoration spaceDecoration = new LineDecoration(getContext());
        spaceDecoration.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        spaceDecoration.paint.setStyle(Paint.Style.FILL);
        spaceDecoration.paint.setColor(androidx.core.content.ContextCompat.getColor(spaceDecoration.context, R.color.list_line));
        spaceDecoration.lineWidth = 2;
        spaceDecoration.marginLeft = 0;
        spaceDecoration.marginRight = 0;
        spaceDecoration.divider = null;
        taskRecycler.addItemDecoration(spaceDecoration);
        // The adapter starts empty, and onFortuneAds fills it.
        taskAdapter = new HomeAdsAdapter(this, hostActivity);
        taskRecycler.setAdapter(taskAdapter);


        ApiClient instance = ApiClient.getInstance();
        // Requests ads under the placement key task_emui; the result is handled by AdListCallback,
        // not here.
        instance.getAdverts("task_emui", new AdListCallback(this));

        // The avatar, review and share tasks are shown only when canAccessZysm allows them. The
        // check runs once per initView, so a change in access shows only after the view is
        // rebuilt.
        if (!MemberUtils.canAccessZysm()) {//不显示
            headTaskLayout.setVisibility(View.GONE);
            goodCommentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);

        } else {
            headTaskLayout.setVisibility(View.VISIBLE);
            goodCommentLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends a locally built daily-fortune entry to the caller's list, unless an ad with that
     * code is already present, and shows the ad-dependent sections when the list is non-empty.
     * Every ad must have a non-null code for the loop. For example, two server ads without that
     * code plus access give a list of three, and all sections appear. No server ads and no access
     * leave the list empty, and the sections stay hidden.
     */
    public static void onFortuneAds(TaskFragment fragment, ArrayList<RespAd.AdMsg> ads) {
        boolean Ad = true;
        for (RespAd.AdMsg ad : ads) {
            if (ad.getCode().equals("星座运势")) {
                Ad = false;
                break;
            }
        }
        if (Ad && MemberUtils.canAccessZysm()) {
            RespAd respAdD = new RespAd();
            RespAd.AdMsg adD = respAdD.new AdMsg();
            // fillAdMsg writes 1000 and the two labels into the new message; the second label is
            // the code the loop above searches for.
            TextFormatter.fillAdMsg(adD, 1000, "每日运势", "星座运势");
            ads.add(adD);
        }
        // For an empty list the adapter is not updated, so items from an earlier call stay shown.
        if (ads.size() > 0) {
            fragment.rechargeMainLayout.setVisibility(View.VISIBLE);
            fragment.noteLayout.setVisibility(View.VISIBLE);
            fragment.wishLayout.setVisibility(View.VISIBLE);
            fragment.taskAdapter.setItems(ads);
        }


    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onLazyVisible(boolean isInit) {
        // Runs on every lazy visibility, including the first, so task and review state reload each
        // time the tab is shown.
        refreshGoodComment();
    }

    public final void refreshGoodComment() {
        //获取用户id
        uid = UserSession.current.getLoginId();
        if (uid != 0) {//已登录，请求服务器数据
            fetchTask(uid);
        }

        // The default "1" means not yet reviewed, and any value other than "0" shows the task as
        // incomplete. The cast expects configStore to be a ConfigStore and the stored value to be
        // a String.
        goodCommentStatus = (String) ((ConfigStore) UserSession.current.configStore).getPreference("1", "GoodComment");
        if (goodCommentStatus.equals("0")) {//已评论
            goodCommentText.setText("已完成");
            goodCommentText.setTextColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.txtscolor));
        } else {//未评论
            goodCommentText.setText("未完成");
            goodCommentText.setTextColor(androidx.core.content.ContextCompat.getColor(hostActivity, R.color.txtcolor));
        }
    }

    /**
     * Builds the body {serviceid: GetTask, dataList: [{uid}]} and queues it, with the parsed
     * RespGetTaskBean delivered to TaskResultCallback.
     */
    public final void fetchTask(int uid) {
        ApiClient.getInstance();
        TaskResultCallback callback = new TaskResultCallback(this);
        JSONObject request = new JSONObject();
        JSONObject params = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GetTask");
            params.put("uid", uid);
            dataList.put(0, params);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(
                RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/app/reportsCatacory/GetTask.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespGetTaskBean.class, false)));
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_head_task://头像任务

                intent.setClass(getActivity(), ActivityMyDetail.class);
                startActivity(intent);
                break;
            case R.id.ll_mobile_task://手机任务

                // The phone task needs a login; without one the login screen opens instead.
                boolean loginId = UserSession.current.getLoginId() != 0;
                if (loginId) {
                    intent.putExtra("type", "手机");
                    intent.putExtra("name", "");
                    intent.setClass(getActivity(), ActivitySms.class);
                    startActivity(intent);
                } else {
                    getActivity().startActivity(new Intent().setClass(getActivity(), ActivityLogin.class));
                }
                break;
            case R.id.ll_goodcomment://好评任务
                //是否已评论
                if (goodCommentStatus.equals("0")) {
                    AppUtils.openMarket(getActivity());//已评论
                } else {
                    CommentDialog StartDialog = new CommentDialog(
                            uid, getActivity(), "赐五星好评，奖励5个积分！");
                    StartDialog.create().show();
                }

                break;
            case R.id.ll_sign://签到任务
                intent.setClass(getActivity(), EmuiActivitySign.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_share://分享任务
                ShareDialog2 dialog = new ShareDialog2(hostActivity);
                dialog.show();
                break;
            case R.id.ll_wish://许愿墙
                intent.putExtra("flag", "许愿墙");
                intent.setClass(getActivity(), ActivityNormalFragment.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_note://易友圈
                intent.putExtra("flag", "易友圈");
                intent.setClass(getActivity(), ActivityNormalFragment.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_recharge:
                // A fresh local Intent shadows the shared field, so none of the extras set on that
                // field reach the recharge screen.
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityRecharge.class);
                startActivity(intent);
                break;
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(StringFlag info) {
        if (info != null) {
            if (info.enabled) {
                final int loginId = uid;
                ApiClient.getInstance();
                PointsResultCallback callback = new PointsResultCallback(this);
                JSONObject request = new JSONObject();
                JSONObject params = new JSONObject();
                JSONArray dataList = new JSONArray();
                try {
                    request.put("serviceid", "Share");
                    params.put("uid", loginId);
                    dataList.put(0, params);
                    request.put("dataList", dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpClient.getInstance().enqueue(
                        RequestFactory.buildGetRequestFromJson(request, "http://api.fortune.example/app/reportsCatacory/Share.action?"),
                        new DispatchHolder(new Dispatcher(13, callback, BaseRespBean.class, false)));
            } else {
                ToastUtil.show(info.label);
            }
        } else {
            ToastUtil.show("分享失败");
        }
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh does not reload directly: it posts LoginInfo and PointsHolder events,
        // and this fragment's PointsHolder handler then calls refreshGoodComment.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginInfo(null));
        org.greenrobot.eventbus.EventBus.getDefault().post(new PointsHolder(null));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the countdown on resume only while SmsCountdown reports the close period as not
        // expired and a button exists.
        if (!SmsCountdown.isCloseExpired()) {
            if (taskButton != null) {
                SmsCountdown.startCountdown(taskButton);
            }

        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(PointsHolder holder) {
        refreshGoodComment();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(AdEvent info) {
        // Both an ad message and an unexpired close period are required before the button is shown
        // and its countdown starts.
        if (adMsg != null && !SmsCountdown.isCloseExpired()) {//不为空弹Ad

            if (taskButton != null) {
                taskButton.setVisibility(View.VISIBLE);
                SmsCountdown.startCountdown(taskButton);
            }
        }
    }

}
