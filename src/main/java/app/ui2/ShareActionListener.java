/*
 * Click handler for a wish item that picks one of five behaviours by its action code, all working
 * on the bound text. Codes 0 and 1 copy the text to the clipboard and post it as a MsgEvent, 1
 * adding a toast. Codes 2 and 3 show a ChoiceDialog whose callback carries this listener, and any
 * other code opens a ShareDialog with the text. The fragment and context are reached through the
 * holder's MultiTypeAdapter.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.adapter.MultiTypeAdapter;
import org.greenrobot.eventbus.EventBus;
import app.event.MsgEvent;
import app.toast.ToastUtil;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.WishDialogClickListener;
import com.torlevo.five.ui.WishViewHolder2;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

public final class ShareActionListener implements View.OnClickListener {

    public final String text;
    /**
     * Selects the branch in onClick; 0 to 3 have their own cases and every other value shares the
     * text.
     */
    public final int action;
    public final WishViewHolder2 host;

    public ShareActionListener(WishViewHolder2 owner, String text,
                               int action) {
        this.action = action;
        host = owner;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The cast expects the adapter's source to be a BaziSearchFragment; any other
                // source throws ClassCastException.
                final BaziSearchFragment owner = (BaziSearchFragment) ((MultiTypeAdapter) host.adapter).source;
                final MultiActionHandler handler = owner.actionHandler;
                // Dismisses the wish sheet and finishes the activity reached through the
                // dialog chain before the text is copied and posted.
                owner.dismiss();
                final Activity activity =
                        ((WishDialogClickListener) handler.target).parent.adapter.owner.hostActivity;
                if (activity != null && !activity.isFinishing())
                    activity.finish();

                final Context context = ((MultiTypeAdapter) host.adapter).context;
                com.torlevo.five.util.AppUtils.copyToClipboard(context, text);
                // 发送消息
                final MsgEvent event = new MsgEvent(text);
                EventBus.getDefault().post(event);
                break;
            }
            case 1: {
                final Context context = ((MultiTypeAdapter) host.adapter).context;
                com.torlevo.five.util.AppUtils.copyToClipboard(context, text);
                // 发送消息
                final MsgEvent event = new MsgEvent(text);
                EventBus.getDefault().post(event);
                ToastUtil.show("内容已复制");
                break;
            }
            case 2: {
                final BaziSearchFragment owner = (BaziSearchFragment) ((MultiTypeAdapter) host.adapter).source;
                final Activity activity = AppUtils.findActivity(owner);
                final ChoiceDialog builder = new ChoiceDialog(activity,
                        "祝福内容已复制，请确认是否跳转到短信发送", "");
                // The confirm dialog passes its answer to DispatchCallback with code 5 and this
                // listener, so the follow-up step can read text.
                builder.callback = new DispatchCallback(5, this);
                builder.build().show();
                break;
            }
            case 3: {
                final BaziSearchFragment owner = (BaziSearchFragment) ((MultiTypeAdapter) host.adapter).source;
                final Activity activity = AppUtils.findActivity(owner);
                final ChoiceDialog builder = new ChoiceDialog(activity,
                        "祝福内容已复制，请确认是否跳转到微信发送", "");
                // Same prompt flow as code 2, but with TaskDispatcher as the callback type.
                builder.callback = new TaskDispatcher(5, this);
                builder.build().show();
                break;
            }
            default: {
                final BaziSearchFragment owner = (BaziSearchFragment) ((MultiTypeAdapter) host.adapter).source;
                final Activity activity = AppUtils.findActivity(owner);
                // Reached for every action above 3 and for any negative value.
                final ShareDialog shareDialog = new ShareDialog(activity, text);
                shareDialog.show();
            }
        }
    }
}
