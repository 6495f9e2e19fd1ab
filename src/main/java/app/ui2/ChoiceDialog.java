/*
 * Dialog with three unrelated layouts chosen by constructor and recorded in mode: 0 is a centered
 * confirm box with content and an optional remark, 1 is a bottom icon menu, and 2 is a bottom
 * sheet with a title and either a fetched list or HTML text. The same fields hold different view
 * types per mode, so every use casts to the type that mode bound. onClick serves only modes 0 and
 * 2, while mode 1 wires its views to MenuClickListener3 with indices 0 to 5. In mode 0 callback
 * starts null; if a caller stores a ConfirmCallback there, it receives the cancel or confirm
 * result.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import app.base.BaseDialog;
import app.alert.AlertBuilder;
import app.home.AdClickHandler;

import com.torlevo.five.R;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.WeChatShareTask;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;

import net.csdn.roundview.RoundTextView;

public final class ChoiceDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The rlMain root in mode 1, the rlRemark row in mode 0, the lv_bh list in mode 2.
     */
    public final ViewGroup bodyView;
    /**
     * Object because the modes store different things: the img_close ImageView in mode 1, an
     * AlertBuilder in mode 2, and nothing in mode 0 until assigned, where onClick casts it to
     * ConfirmCallback.
     */
    public Object callback;
    /**
     * Like bodyView, these point at different views per mode; each constructor shows which ids it
     * binds.
     */
    public final View contentView;
    public final View remarkView;
    public final View cancelView;
    public Object sureView;
    public final int mode;
    /**
     * Mode 1: the six click listeners differ only by index, which MenuClickListener3 receives to
     * tell the views apart; imgNormal is hidden but keeps its listener.
     */
    public ChoiceDialog(BaseActivity activity) {
        super(activity);
        this.mode = 1;
        this.setStyle(R.style.TransparentWindowBackground);
        this.setContentLayout(R.layout.dialog_switch);
        this.setAnimationStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        this.bodyView = (RelativeLayout)this.findView(R.id.rlMain);
        this.callback = (ImageView)this.findView(R.id.img_close);
        this.contentView = (ImageView)this.findView(R.id.imgNormal);
        this.remarkView = (ImageView)this.findView(R.id.imgDao);
        this.cancelView = (ImageView)this.findView(R.id.imgFo);
        this.sureView = (ImageView)this.findView(R.id.imgPerson);
        ((RelativeLayout)this.bodyView).setOnClickListener(new MenuClickListener3(this, 0));
        ((ImageView)this.callback).setOnClickListener(new MenuClickListener3(this, 1));
        ((ImageView)this.contentView).setVisibility(View.GONE);
        ((ImageView)this.contentView).setOnClickListener(new MenuClickListener3(this, 2));
        ((ImageView)this.sureView).setOnClickListener(new MenuClickListener3(this, 3));
        ((ImageView)this.remarkView).setOnClickListener(new MenuClickListener3(this, 4));
        ((ImageView)this.cancelView).setOnClickListener(new MenuClickListener3(this, 5));
    }

    /**
     * Mode 0: only cancel and sure report to onClick; titleLayout, titleText and bottomBar are
     * looked up but left as the layout defines them.
     */
    public ChoiceDialog(Activity activity, String content, String remark) {
        super(activity);
        this.mode = 0;
        this.setContentLayout(R.layout.dialog_normal);
        this.setAnimationStyle(R.style.IOSAnimStyle);
        this.setGravity(Gravity.CENTER);
        TintLinearLayout titleLayout = (TintLinearLayout)this.findView(R.id.llTitle);
        TextView titleText = (TextView)this.findView(R.id.tvTitle);
        this.contentView = (TextView)this.findView(R.id.content);
        this.bodyView = (RelativeLayout)this.findView(R.id.rlRemark);
        this.remarkView = (TextView)this.findView(R.id.remark);
        LinearLayout bottomBar = (LinearLayout)this.findView(R.id.bottom_bar);
        this.cancelView = (RoundTextView)this.findView(R.id.cancel);
        this.sureView = (TintTextView)this.findView(R.id.sure);
        ((RoundTextView)this.cancelView).setOnClickListener(this);
        ((TintTextView)this.sureView).setOnClickListener(this);
        // Width is nine tenths of the screen width in integer pixels: 1080 gives 972.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)(this.context.getSystemService("window"))).getDefaultDisplay().getMetrics(metrics);
        this.setWidth(metrics.widthPixels * 9 / 10);
        // An empty content leaves the content view's text unchanged.
        if(!TextUtils.isEmpty(content)) {
            ((TextView)this.contentView).setText(AppUtils.fromHtml(content));
        }

        // A non-empty remark shows the row and routes taps on it to AdClickHandler with index 8;
        // the return skips the hiding below.
        if(!TextUtils.isEmpty(remark)) {
            ((RelativeLayout)this.bodyView).setVisibility(View.VISIBLE);
            ((TextView)this.remarkView).setVisibility(View.VISIBLE);
            ((TextView)this.remarkView).setText(remark);
            ((TextView)this.remarkView).setOnClickListener(new AdClickHandler(this, remark, 8));
            return;
        }

        ((RelativeLayout)this.bodyView).setVisibility(View.GONE);
        ((TextView)this.remarkView).setVisibility(View.GONE);
    }

    /**
     * Mode 2: the AlertBuilder(5) is made first so it can be shown before the WnlXs request in the
     * url branch; WnljsResponseListener receives this dialog for the reply.
     */
    public ChoiceDialog(Activity activity, String title, String url, String content) {
        super(activity);
        this.mode = 2;
        this.callback = new AlertBuilder(5);
        this.setContentLayout(R.layout.dialog_baihua);
        this.setAnimationStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        this.setWidth(AppUtils.getScreenWidth(activity));
        String text = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder(), content, "");
        this.contentView = (ImageView)this.findView(R.id.img_close);
        this.bodyView = (ListView)this.findView(R.id.lv_bh);
        TextView titleText = (TextView)this.findView(R.id.tv_title);
        TextView contentText = (TextView)this.findView(R.id.tv_content);
        this.remarkView = (ImageView)this.findView(R.id.img_share);
        this.cancelView = (LinearLayout)this.findView(R.id.rl_content);
        // The close and share icons both report to onClick's default branch.
        this.contentView.setOnClickListener(this);
        this.remarkView.setOnClickListener(this);
        titleText.setText("" + title);
        // With names (comma-separated, in url), the list is shown at two-thirds of the screen height
        // (1920 pixels gives 1280) and filled from their WnlXs look-up. Without them, the HTML content text is shown
        // instead.
        if(!TextUtils.isEmpty(url)) {
            contentText.setVisibility(View.GONE);
            this.bodyView.setVisibility(View.VISIBLE);
            this.bodyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.getDisplayMetrics(this.context).heightPixels * 2 / 3));
            ((AlertBuilder)this.callback).show(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
            ApiClient.getWnlXs(url, new WnljsResponseListener(this));
            return;
        }

        contentText.setVisibility(View.VISIBLE);
        this.bodyView.setVisibility(View.GONE);
        contentText.setText(AppUtils.fromHtml(text));
    }

    private void handleClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        // In mode 0 the dialog is dismissed before the callback runs: cancel calls onPicked and
        // sure calls onResult2, each with the inherited dialog field. Mode 1 does nothing here.
        // Mode 2 closes on the close icon, and the share icon runs WeChatShareTask over the
        // rl_content layout held in cancelView.
        switch (this.mode) {
            case 0: {
                Object confirmCallback;
                if (view == (RoundTextView) this.cancelView) {
                    this.dismiss();
                    confirmCallback = this.callback;
                    if (confirmCallback != null) {
                        ((ConfirmCallback)confirmCallback).onPicked(this.dialog);
                    }
                    return;
                }
                if (view == (TintTextView) this.sureView) {
                    this.dismiss();
                    confirmCallback = this.callback;
                    if (confirmCallback != null) {
                        ((ConfirmCallback)confirmCallback).onResult2(this.dialog);
                    }
                }
                return;
            }
            case 1:
                break;
            default: {
                if (view == (ImageView) this.contentView) {
                    this.dismiss();
                    return;
                } else if (view == (ImageView) this.remarkView) {
                    WeChatShareTask weChatShareTask = new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), (LinearLayout)this.cancelView);
                    weChatShareTask.execute(new String[]{""});
                }
            }
        }
    }

    /**
     * In mode 0 sureView is the sure TintTextView, so despite the name this relabels the confirm
     * button; a null field is skipped.
     */
    public void setTitleText(String text) {
        TextView sureText = (TintTextView) this.sureView;
        if(sureText != null) {
            sureText.setText(text);
        }
    }
}
