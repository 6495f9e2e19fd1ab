/*
 * Handles the business-config reply for AlertDialogBuilder and picks what the dialog shows. A
 * failed request, a false result, a missing or empty list, an unknown discount or any exception
 * all end in showDefault. Otherwise the first Business fills the title, content and discount text,
 * and its discount value chooses between pay types, a free month and the default.
 */
package app.ui2;

import android.text.TextUtils;
import android.view.View;

import app.callback2.ResultCallback;
import app.error.ErrorInfo;
import app.toast.ToastUtil;
import app.user.UserSession;
import com.torlevo.five.model.resp.RespBusiness;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

public final class BusinessCallback implements ResultCallback {
    public final AlertDialogBuilder dialog;

    public BusinessCallback(AlertDialogBuilder alertDialogBuilder) {
        this.dialog = alertDialogBuilder;
    }

    @Override
    public final void attachRequest(ErrorInfo error) {
        this.dialog.showDefault();
    }

    @Override
    public final void onResult3(Object data) {
        // Nothing is touched once the dialog's activity is gone or finishing, so a late reply
        // cannot update a closed screen.
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog) == null) {
            return;
        }
        if (com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).isFinishing()) {
            return;
        }
        try {
            // Stored on the dialog before any check, so the dialog keeps the last parsed response
            // even when the default view is chosen.
            dialog.respBusiness = (RespBusiness) data;
            if (dialog.respBusiness.isResult()) {
                ArrayList<RespBusiness.Business> list = dialog.respBusiness.getDataList();
                if (list == null) {
                    this.dialog.showDefault();
                    return;
                }
                if (list.size() > 0) {
                    RespBusiness.Business business = list.get(0);
                    String discount = business.getDiscount();
                    ArrayList<RespBusiness.PayType> payTypeList = business.get_list();
                    if (!TextUtils.isEmpty(business.getTitle())) {
                        dialog.tvTitle.setText("" + business.getTitle());
                    }
                    dialog.tvContent.setText(AppUtils.fromHtml(18, business.getContent()));
                    dialog.tvDiscount.setVisibility(View.VISIBLE);
                    dialog.tvDiscount.setText(AppUtils.fromHtml(18, business.getDiscount_desc()));
                    // For 0 and 1 the discount string is passed on to showPayTypes, but only with
                    // a non-empty pay type list; a null discount throws here and is caught below.
                    if (discount.equals("0")) {
                        if (payTypeList != null && payTypeList.size() > 0) {
                            this.dialog.showPayTypes("0", payTypeList);
                        } else {
                            this.dialog.showDefault();
                        }
                    } else if (discount.equals("1")) {
                        if (payTypeList != null && payTypeList.size() > 0) {
                            this.dialog.showPayTypes("1", payTypeList);
                        } else {
                            this.dialog.showDefault();
                        }
                    } else if (discount.equals("2")) {
                        ToastUtil.show("限时福利、免费开放1个月！");
                        int userId = UserSession.instance.getUserId();
                        // With no logged-in user (id 0) the free month is skipped and nothing else
                        // is shown, though the toast has already appeared.
                        if (userId != 0) {
                            this.dialog.openFree(userId, 1);
                        }
                    } else {
                        this.dialog.showDefault();
                    }
                } else {
                    this.dialog.showDefault();
                }
            } else {
                this.dialog.showDefault();
            }
        } catch (Exception e) {
            this.dialog.showDefault();
        }
    }
}
