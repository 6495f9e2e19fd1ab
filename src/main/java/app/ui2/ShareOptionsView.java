/*
 * Implements a share sheet dialog. Each click is matched against its button fields. The two WeChat
 * buttons run a WeChatShareTask that shares the shareContainer view with a target label. The juzi
 * button builds a bottom GreetingDialog: it looks up its views, gives it a vertical greeting list
 * fed by a MultiTypeAdapter, wires its chip filters through a CallbackHandler, selects the first
 * chip, links the dialog back to this view and shows it.
 */
package app.ui2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MultiTypeAdapter;
import app.base.BaseDialog;
import app.base.BaseListAdapter;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespNewsList2;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.torlevo.five.widget.layout.WrapRecyclerView;

public final class ShareOptionsView extends BaseDialog implements View.OnClickListener {
    public ImageView closeIcon;
    public LinearLayout momentsButton;
    public RespNewsList2.NewsItem newsItem;
    public RelativeLayout shareContainer;
    public LinearLayout wechatFriendButton;
    public LinearLayout juziButton;
    public EditText inputEdit;
    public TextView contentText;
    public TextView dateText;
    public TextView countText;
    public TextView timeText;
    public RelativeLayout headerLayout;
    public ImageView coverImage;
    public LinearLayout footerLayout;
    public TextView subtitleView;
    public TextView titleView;

    @Override
    public final void onClick(View v) {
        // Clicks are matched by view identity, so a view that is none of the three buttons does
        // nothing.
        if (v == wechatFriendButton) {
            // Both share paths run the task with a single empty-string argument and differ only in
            // the label.
            new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), shareContainer, "微信好友")
                    .execute(new String[]{""});
        } else if (v == momentsButton) {
            new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), shareContainer, "朋友圈")
                    .execute(new String[]{""});
        } else if (v == juziButton) {
            // The cast throws ClassCastException unless AppUtils.findActivity returns a FragmentActivity.
            FragmentActivity activity = (FragmentActivity) com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this);
            GreetingDialog dialog = new GreetingDialog(activity, 0);
            dialog.setContentLayout(R.layout.dialog_juzi);
            dialog.setAnimStyle(R.style.BottomAnimStyle);
            // The dialog sits at the bottom of the window.
            dialog.setGravity(Gravity.BOTTOM);
            // The dialog is made first, so its window exists and takes no dimming.
            dialog.create();
            if (dialog.hasDialog()) {
                Window window = dialog.dialog.getWindow();
                if (window != null) {
                    window.setDimAmount(0.0F);
                }
            }
            // The dialog spans the full screen width of the host activity.
            dialog.setWidth(AppUtils.getScreenWidth(activity));
            dialog.closeButton = (TextView) dialog.findViewById(R.id.tvClose);
            dialog.contentView = (WrapRecyclerView) dialog.findViewById(R.id.wrcJuzi);
            dialog.anchor = (ChipGroup) dialog.findViewById(R.id.cg_type);
            Chip chip1 = (Chip) dialog.findViewById(R.id.chipZao);
            Chip chip2 = (Chip) dialog.findViewById(R.id.chipWan);
            Chip chip3 = (Chip) dialog.findViewById(R.id.chipLizhi);
            Chip chip4 = (Chip) dialog.findViewById(R.id.chipQinqing);
            Chip chip5 = (Chip) dialog.findViewById(R.id.chipAiqing);
            // The dialog listens to its own close button.
            dialog.closeButton.setOnClickListener(dialog);
            com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ((WrapRecyclerView) dialog.contentView).setLayoutManager(layoutManager);
            Activity dialogActivity = com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(dialog);
            // The adapter is built with code 12 and stored in the dialog's closeIcon field before
            // being attached to the list and filled with GreetingDialog.getGreetings.
            BaseListAdapter adapter = new MultiTypeAdapter(dialog, dialogActivity, 12);
            dialog.closeIcon = adapter;
            ((WrapRecyclerView) dialog.contentView).setAdapter(adapter);
            adapter.setItems(GreetingDialog.getGreetings());
            ChipGroup chipGroup = (ChipGroup) dialog.anchor;
            // Chip changes are passed to a CallbackHandler with code 4 that holds the dialog, so
            // filtering the list goes through that handler.
            CallbackHandler chipHandler = new CallbackHandler(4, dialog);
            chipGroup.setOnCheckedChangeListener((group, checkedId) -> chipHandler.onChipSelected(checkedId));
            // Called only after the listener has been set and the adapter has items.
            chipGroup.check(R.id.chipZao);
            // A CallbackHandler with code 6 links the new dialog back to this share view before it
            // is shown.
            dialog.host = new CallbackHandler(6, this);
            dialog.show();
        }
    }

    public ShareOptionsView(Activity activity) {
        super(activity);
    }
}
