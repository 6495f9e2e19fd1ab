/*
 * Handles the detail page's buttons, choosing its behavior by the action code given at
 * construction. Code 0 buys the item. It shows a pay dialog when a price exists, and otherwise
 * shows a toast and buys after one second. Code 1 opens a dialog with the item's remark, code 2
 * posts a task to the UI thread, and any other code asks for storage permission before acting on
 * the poster image.
 */
package dalroza;

import android.view.View;
import android.widget.ImageView;

import androidx.emoji2.text.PostedTask;

import app.calc.MultiCallback;
import app.permission.PermissionDescription;
import app.permission.PermissionInterceptor;
import app.toast.ToastUtil;
import app.ui2.PayDialog;

import com.torlevo.five.R;
import com.torlevo.five.ui.dalroza.MagicDetail;
import com.torlevo.five.util.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;

public final class DetailActionListener implements View.OnClickListener {
    public final int action;
    public final MagicDetail detail;

    public DetailActionListener(MagicDetail detail, int action) {
        this.action = action;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        MagicDetail mDetail = detail;
        switch (action) {
            case 0:
                // A non-empty price goes through PayDialog, whose confirm callback
                // BuyConfirmListener dismisses the dialog and buys the item.
                if (AppUtils.isNotEmpty(mDetail.price)) {
                    PayDialog payDialog = new PayDialog(mDetail, "", mDetail.title, mDetail.price);
                    payDialog.payCallback = new BuyConfirmListener(mDetail);
                    payDialog.create().show();
                } else {
                    ToastUtil.show("\u9650\u65f6\u4f18\u60e0\uff0c\u65e0\u9700\u8d2d\u4e70");
                    // Without a price, the purchase goes ahead with no confirmation, 1000 ms after
                    // the toast.
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(mDetail, new DelayedBuyTask(mDetail), 1000L);
                }
                break;
            case 1:
                int buttonId = MagicDetail.DEFAULT_VALUE;
                String remark = mDetail.lifu.getRemark();
                LifuDetailDialog dialog = new LifuDetailDialog(mDetail, R.style.BaseDialogTheme);
                // activity must be set before show(), because LifuDetailDialog.onCreate reads it
                // to size its window.
                dialog.activity = mDetail;
                dialog.remark = remark;
                dialog.show();
                break;
            case 2:
                int id1 = MagicDetail.DEFAULT_VALUE;
                mDetail.runOnUiThread(new PostedTask(20, mDetail));
                break;
            default:

                ImageView imageView = mDetail.posterImage;
                // Every action code other than 0, 1 and 2 lands here. The result callback receives
                // the detail and its poster image.
                XXPermissions.with(mDetail).permission(PermissionLists.getManageExternalStoragePermission()).interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request(new MultiCallback(13, mDetail, imageView, false));
                break;
        }
    }
}
