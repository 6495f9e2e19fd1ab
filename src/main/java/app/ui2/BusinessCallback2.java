/*
 * Handles the response of a business request for a SettingsFragment. It stores the response on the
 * fragment and fills the title, content and discount views from the first business entry. It then
 * lists pay types, offers a free trial, or falls back to the fragment's empty state. A request
 * error goes straight to the empty state.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.user.UserSession;
import app.toast.ToastUtil;

import com.torlevo.five.model.resp.RespBusiness;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class BusinessCallback2 implements ResultCallback {
    public final SettingsFragment dialog;

    public BusinessCallback2(SettingsFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult3(Object object) {
        // Stops when the AppUtils.findActivity lookup yields null or something already finishing, so no views are
        // touched after teardown.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) == null) return;
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
            return;
        }
        try {

            // A result of the wrong type or a null result throws inside the try, as does a null
            // discount flag below. Every such exception ends in showEmptyState.
            dialog.businessResp = (RespBusiness) object;
            if (dialog.businessResp.isResult()) {
                ArrayList<RespBusiness.Business> businessList = dialog.businessResp.getDataList();
                if (businessList != null && businessList.size() > 0) {
                    // Only the first entry of the list is used; later entries are ignored.
                    RespBusiness.Business business = businessList.get(0);
                    String isDiscount = business.getDiscount();
                    ArrayList<RespBusiness.PayType> payType = business.get_list();

                    // The title view keeps its previous text when the entry's title is null or
                    // empty.
                    if (!TextUtils.isEmpty(business.getTitle())) {
                        dialog.titleText.setText("" + business.getTitle());
                    }
                    dialog.contentText.setText(AppUtils.fromHtml(18, business.getContent()));


                    // The discount flag decides the layout. "0" hides the discount line and "1"
                    // shows its HTML description; both pass the flag to showPayTypes when pay
                    // types exist, else the empty state. "2" shows a toast and a free trial of the
                    // session's free months; with 0 months nothing further appears. Any other
                    // value gives the empty state.
                    if (isDiscount.equals("0")) {
                        dialog.discountText.setVisibility(View.GONE);
                        if (payType != null && payType.size() > 0) {
                            dialog.showPayTypes("0", payType);
                        } else {
                            dialog.showEmptyState();
                        }

                    } else if (isDiscount.equals("1")) {
                        dialog.discountText.setVisibility(View.VISIBLE);
                        dialog.discountText.setText(AppUtils.fromHtml(18, business.getDiscount_desc()));
                        if (payType != null && payType.size() > 0) {
                            dialog.showPayTypes("1", payType);
                        } else {
                            dialog.showEmptyState();
                        }
                    } else if (isDiscount.equals("2")) {
                        ToastUtil.show("限时福利、免费开放1个月！");
                        int months = UserSession.instance.getFreeMonths();
                        if (months != 0) {
                            dialog.showFreeTrial(months, 1);
                        }
                    } else {
                        dialog.showEmptyState();
                    }
                } else {
                    dialog.showEmptyState();
                }
            } else {
                dialog.showEmptyState();
            }

        } catch (Exception e) {
            dialog.showEmptyState();
        }
    }

    /**
     * A failed request shows the same empty state as an unusable response.
     */
    @Override
    public final void attachRequest(ErrorInfo errorInfo) {
        dialog.showEmptyState();
    }
}
