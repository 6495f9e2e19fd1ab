package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespBusiness;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;

import java.util.ArrayList;

import app.api.ApiClient;
import app.base.BaseDialog;
import app.base.BottomDialog;
import app.home.ActionTask;
import app.config.PayConfig;
import app.user.UserSession;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

/**
 * The membership sheet: the member business (type "1") with its packages, each paid by Alipay
 * (channel "1"), WeChat (channel "2") or points (channel "3"). Without a content layout of the
 * caller's it shows the plain list, one pay button per package; VipFragment sets up the renewal
 * form instead (a horizontal package list, the user's remaining months and one pay button).
 * Paying records the purchase kind (payType) in the session, counts a pending payment and shows
 * the progress after 200 ms; a paid answer reports the bought months (ModifyUser). Every pay
 * service here is a stand-in that answers unpaid.
 */
public class SettingsFragment extends BaseDialog {
    public TextView titleText;
    public TextView contentText;
    public TextView discountText;
    public TextView tipText;
    public TextView emptyText;
    public TextView payButton;
    public ImageView closeImage;
    public RecyclerView payTypeRecycler;
    /** The plain list's adapter. */
    public PayTypeAdapter adapter;
    /** The renewal form's adapter, set by VipFragment. */
    public PayTypeAdapter2 payTypeAdapter;
    public RespBusiness businessResp;
    /** The renewal form's chosen package. */
    public int selectedIndex;
    /** The purchase kind recorded in the session while a payment is under way (4: membership). */
    public int payType = 4;
    public int renewMonths;
    public int userId;
    /** Months the package being paid buys. */
    public String buyMonth;
    public Object payItem;
    public String payChannel;
    /** Payments started and not answered yet. */
    public int pendingCount;
    public Dialog loadingDialog;
    private boolean viewsReady;
    boolean pricesRequested;

    public SettingsFragment(Activity activity) {
        super(activity);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.BottomAnimStyle);
    }

    /** Looks up the sheet's views, in the plain layout unless the caller set one. */
    public void initViews() {
        if (viewsReady) {
            return;
        }
        if (contentView == null) {
            setContentLayout(R.layout.dialog_actionapp2_vip);
        }
        viewsReady = true;
        titleText = findView(R.id.tvTitle);
        contentText = findView(R.id.tvContent);
        discountText = findView(R.id.tvDiscount);
        tipText = findView(R.id.tvTip);
        emptyText = findView(R.id.tvEmpty);
        payButton = findView(R.id.btnPay);
        closeImage = findView(R.id.imgClose);
        payTypeRecycler = findView(R.id.rvPayType);
        closeImage.setOnClickListener(this);
        if (payTypeAdapter == null) {
            payTypeRecycler.setLayoutManager(new LinearLayoutManager(context));
            adapter = new PayTypeAdapter(this, activity);
            payTypeRecycler.setAdapter(adapter);
        }
    }

    /** Asks the server for the member business; BusinessCallback2 fills the sheet. */
    public void refreshPrices() {
        initViews();
        pricesRequested = true;
        ApiClient.getBusiness("1", new BusinessCallback2(this));
    }

    /** The renewal form's line about the account and the months still left. */
    public void showUserInfo() {
        initViews();
        payButton.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        if (renewMonths > 0) {
            tipText.setText("会员剩余约" + renewMonths + "个月，续费后有效期顺延");
        } else {
            tipText.setText("会员已到期，续费后立即生效");
        }
    }

    @Override
    public BottomDialog create() {
        initViews();
        if (!pricesRequested) {
            refreshPrices();
        }
        return super.create();
    }

    /** showMode "0" charges list prices, any other value the discounted ones. */
    public void showPayTypes(String showMode, ArrayList<RespBusiness.PayType> payTypes) {
        emptyText.setVisibility(View.GONE);
        payTypeRecycler.setVisibility(View.VISIBLE);
        if (payTypeAdapter != null) {
            payTypeAdapter.showMode = showMode;
            if (selectedIndex < 0 || selectedIndex >= payTypes.size()) {
                selectedIndex = 0;
            }
            payTypeAdapter.setItems(payTypes);
        } else {
            adapter.payMode = showMode;
            adapter.setItems(payTypes);
        }
    }

    public void showEmptyState() {
        if (!viewsReady) {
            return;
        }
        payTypeRecycler.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    /**
     * The business is free for a while: the pay button claims the given months for the account
     * (the server decides whether the offer stands).
     */
    public void showFreeTrial(int months, int count) {
        payTypeRecycler.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText("限时福利：免费开通" + months + "个月会员");
        payButton.setVisibility(View.VISIBLE);
        payButton.setText("免费领取");
        buyMonth = String.valueOf(months * Math.max(1, count));
        payButton.setOnClickListener(v -> onPaySuccess(payType, null));
    }

    /** A paid purchase of the membership: the bought months go to the account. */
    public void onPaySuccess(int paidType, Object item) {
        int account = userId != 0 ? userId : UserSession.instance.getUserId();
        int months = 0;
        try {
            months = Integer.parseInt(buyMonth == null ? "0" : buyMonth.trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (account == 0 || months <= 0) {
            dismiss();
            return;
        }
        ApiClient.modifyUserPay(account, months, new RefreshCallback(this));
    }

    /** Alipay answered paid (9000): the purchase is booked as for any paid answer. */
    public void queryPayResult(int paidType, String channel) {
        onPaySuccess(paidType, payItem);
    }

    @Override
    public void onClick(View view) {
        if (view == closeImage) {
            dismiss();
        }
    }

    // ---------------------------------------------------------------- paying

    private static void startPayment(SettingsFragment dialog, String channel) {
        dialog.payChannel = channel;
        ((ConfigStore) UserSession.instance.store).putPreference(dialog.payType, "payType");
        dialog.pendingCount++;
        // The progress shows only if the answer has not come within 200 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionTask(25, dialog), 200L);
    }

    /** Alipay; price in fen. The answer goes to CallbackAdapter, where 9000 means paid. */
    public static void payWithMode1(SettingsFragment dialog, Activity activity, String name, int price) {
        startPayment(dialog, "1");
        CallbackAdapter answer = new CallbackAdapter(0, dialog);
        BCPay.getInstance(activity).reqAliPaymentAsync(name, price, "vip" + System.currentTimeMillis(), null, result -> {
            BCPayResult payResult = (BCPayResult) result;
            boolean paid = "SUCCESS".equals(payResult.getResult());
            String message = TextUtils.isEmpty(payResult.getDetailInfo()) ? "支付失败" : payResult.getDetailInfo();
            int code = paid ? 9000 : (payResult.getErrCode() == null ? -1 : payResult.getErrCode());
            activity.runOnUiThread(() -> answer.onPayResult(code, message));
        });
    }

    /** WeChat pay; the answer goes to CallbackHandler, where 0 means paid. */
    public static void payWithMode2(SettingsFragment dialog, Activity activity, String name, int price) {
        startPayment(dialog, "2");
        CallbackHandler answer = new CallbackHandler(1, dialog);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PayConfig.APP_ID, false);
        if (!api.isWXAppInstalled()) {
            answer.onPayResult(1, "未安装微信或微信版本过低");
            return;
        }
        // No order service stands behind WeChat pay here, so the payment cannot be made.
        answer.onPayResult(2, "暂未开通，联系客服或选择其他支付方式");
    }

    /** Points; price is the number of points. */
    public static void payWithMode3(SettingsFragment dialog, int price) {
        startPayment(dialog, "3");
        CallbackHandler answer = new CallbackHandler(1, dialog);
        if (UserSession.instance.getPoints() < price) {
            answer.onPayResult(3, "积分不足");
            return;
        }
        answer.onPayResult(2, "暂未开通，联系客服或选择其他支付方式");
    }
}
