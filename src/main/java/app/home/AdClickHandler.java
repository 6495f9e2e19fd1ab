/*
 * Routes a tap to one of several screen-specific actions, picked by the action code fixed at
 * construction: opening a dated fragment, selecting a crop image, starting a payment, confirming a
 * friend deletion, passing a greeting's text on, routing from a choice dialog, toggling a chart
 * row, or previewing a wish image. Each branch casts owner and item to the types it expects. A
 * handler built with an action that does not match its owner or item throws a ClassCastException
 * when tapped. All three fields are final and are set only in the two constructors.
 */
package app.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.adapter.MultiTypeAdapter;
import almanac.ItemHolder;
import almanac.ItemViewHolder;
import app.toast.ToastUtil;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;
import app.ui2.CallbackHandler;
import app.ui2.ChoiceDialog;
import app.ui2.GreetingDialog;
import app.ui2.LocationPickerDialog;
import app.ui2.ImagePreviewDialog;
import app.ui2.MultiCallback;
import app.ui2.ShareOptionsView;
import app.ui2.PayDialog;
import app.ui2.ResultCallback;
import app.wish.WishViewHolder;
import com.torlevo.five.model.ZiweiNew;
import com.torlevo.five.ui.ActivityRecharge;
import app.ui2.DispatchCallback;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;
import com.yalantis.ucrop.UCropMultipleActivity;

// One listener for several screens; the meaning of owner and item depends on action.
public final class AdClickHandler implements View.OnClickListener
{

    /**
     * Picks the branch in onClick. Codes 0 and 4 to 9 have their own branch, and every other value
     * falls to the image preview default.
     */
    public final int action;
    public final Object owner;
    public final Object item;

    /**
     * The last int becomes the action and the Parcelable becomes the item; case 0 reads that item
     * as a Solar date.
     */
    public AdClickHandler(Object paramObject1, int paramInt, Parcelable paramParcelable, int paramInt2)
    {
        this.action = paramInt2;
        this.owner = paramObject1;
        this.item = paramParcelable;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
        case 0:
        {
            FragmentActivity activity = ((MineFragment)owner).hostActivity;
            com.nlf.calendar.Solar date = (com.nlf.calendar.Solar)item;
            // Builds an unpadded "month-day" parameter; for example, a Solar for 5 March gives
            // "3-5".
            AdMsgRouter.startNormalFragmentWithParam(activity, "", date.getMonth() + "-" + date.getDay());
            return;
        }
        case 4:
        {
            // A tap in the crop gallery: the crop activity switches to that picture (or says it
            // cannot be cropped).
            ((UCropMultipleActivity)owner).selectImage(((Integer)item).intValue());
            return;
        }
        case 5:
        {
            // A payType of 1 takes the first path and any other value takes the Alipay path. In
            // both paths, a price that fails isValidPrice is treated as needing no purchase: a
            // toast is shown, and the dialog's payCallback, if set, receives the inner dialog
            // directly.
            PayDialog dialog = (PayDialog)owner;
            int payType = dialog.payType;
            String price = (String)item;
            if(payType == 1)
            {
                if(AppUtils.isValidPrice(price))
                {
                    Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                    // Price is given in yuan, the payment takes cents
                    int amount = (int)(Float.parseFloat(price) * 100.0F);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                    dialog.payCount++;
                    new Handler().postDelayed(new ActionTask(24, dialog), 200L);
                    // No WeChat order service stands behind this, so the payment cannot be made.
                    new MultiCallback(0, dialog).onPayResult(2, "暂未开通，联系客服或选择其他支付方式");
                } else
                {
                    ToastUtil.show("限时优惠，无需购买");
                    ResultCallback listener = dialog.payCallback;
                    if(listener != null)
                    {
                        listener.onResult2(dialog.dialog);
                    }
                }
            } else
            if(AppUtils.isValidPrice(price))
            {
                Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
                // The cast truncates toward zero, so "12.5" gives 1250, and any fraction of a cent
                // left by float arithmetic is dropped.
                int amount = (int)(Float.parseFloat(price) * 100.0F);
                dialog.payCount++;
                new Handler().postDelayed(new ActionTask(24, dialog), 200L);
                // Created before the async request, so that the lambda can report the outcome to
                // this dialog.
                MultiCallback answer = new MultiCallback(0, dialog);
                // Alipay through BCPay; only SUCCESS is told as 9000, the code MultiCallback takes as paid.
                BCPay.getInstance(activity).reqAliPaymentAsync("", amount, "" + MemberUtils.formatNow(), null, result -> {
                    BCPayResult payResult = (BCPayResult) result;
                    int code = "SUCCESS".equals(payResult.getResult()) ? 9000 : -1;
                    // runOnUiThread makes the MultiCallback run on the main thread, whatever
                    // thread BCPay replies on. A null detail message is replaced with a generic
                    // failure text.
                    activity.runOnUiThread(() -> answer.onPayResult(code, payResult.getDetailInfo() == null ? "支付失败" : payResult.getDetailInfo()));
                });
            } else
            {
                ToastUtil.show("限时优惠，无需购买");
                ResultCallback listener = dialog.payCallback;
                if(listener != null)
                {
                    listener.onResult2(dialog.dialog);
                }
            }
            return;
        }
        case 6:
        {
            // The location dialog is reached through the holder's adapter source. Confirming goes
            // to CallbackHandler action 1, which gets this handler and therefore its item.
            LocationPickerDialog dialog = (LocationPickerDialog)((MultiTypeAdapter)((ItemViewHolder)owner).baseAdapter).source;
            Activity activity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
            ChoiceDialog choiceDialog = new ChoiceDialog(activity, "请确认是否删除该好友", "");
            choiceDialog.callback = new CallbackHandler(1, this);
            choiceDialog.create().show();
            return;
        }
        case 7:
        {
            ItemHolder holder = (ItemHolder)owner;
            ((GreetingDialog)((MultiTypeAdapter)holder.adapter).source).close();
            GreetingDialog dialog = (GreetingDialog)((MultiTypeAdapter)holder.adapter).source;
            CallbackHandler listener = (CallbackHandler)dialog.host;
            if(listener != null)
            {
                Object dataAdapter = dialog.closeIcon;
                ((ShareOptionsView)listener.target).inputEdit.setText((String)item);
            }
            return;
        }
        case 8:
        {
            // The checks run in order and only the first match acts: two fragment routes, then the
            // recharge activity. If none match, the tap does nothing.
            String s = (String)item;
            boolean contains = s.contains("");
            ChoiceDialog dialog = (ChoiceDialog)owner;
            if(contains)
            {
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), "");
            } else
            if(s.contains(""))
            {
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), "");
            } else
            if(s.contains(""))
            {
                Intent intent = new Intent();
                intent.setClass(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog), ActivityRecharge.class);
                com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog).startActivity(intent);
            }
            return;
        }
        case 9:
        {
            // The expanded state is kept in the model, so it survives row rebinding. The whole
            // list is refreshed, not just this row.
            ZiweiNew ziwei = (ZiweiNew)item;
            if(ziwei.isShow())
            {
                ziwei.setShow(false);
            } else
            {
                ziwei.setShow(true);
            }
            ((com.torlevo.five.ui.MultiTypeAdapter)owner).notifyDataSetChanged();
            return;
        }
        default:
        {
            // Here the owner is a WishViewHolder and the item is an image string, which is
            // previewed in a dialog over the fragment's activity.
            FragmentActivity activity = ((WishViewHolder)owner).adapter.fragment.getActivity();
            String s = (String)item;
            new ImagePreviewDialog(activity, s).show();
            return;
        }
        }
    }

    /**
     * Same fields with a different argument order (owner, item, action); the item may be any
     * Object.
     */
    public AdClickHandler(Object paramObject1, Object paramObject2, int paramInt)
    {
        this.action = paramInt;
        this.owner = paramObject1;
        this.item = paramObject2;
    }
}
