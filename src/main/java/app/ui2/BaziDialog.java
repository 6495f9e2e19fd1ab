/*
 * Bottom dialog that parses a date string into year, month, day, hour and minute fields, and shows
 * a BaziPanel chart when all five are set. For solar (公历) text, the normalized string is split on
 * "-" and used as is. For lunar (农历) text, with an optional leap marker (闰), the date goes through
 * LocalTimeCorrector to a Calendar, while the hour and minute still come from the split text. All
 * four buttons share one onClick, which acts only while listener is non-null. Close dismisses the
 * dialog, and paihan opens a fragment. More passes the parsed fields to ActivityZysmCoreTab, or
 * sends a guest to login. Share runs WeChatShareTask on the chart layout.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseDialog;
import app.bazi2.LocalTimeCorrector;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import app.user.UserSession;
import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLogin;
import com.torlevo.five.ui.zysm.ActivityZysmCoreTab;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.BaziPanel;
import com.torlevo.five.util.WeChatShareTask;

import java.util.Calendar;

public final class BaziDialog extends BaseDialog implements View.OnClickListener {
    public BaziDialogListener listener;
    /**
     * The parsed fields are kept as strings. minute starts as "0"; the others stay null unless the
     * constructor parses them from dateString.
     */
    public String year, month, day, hour, minute = "0", sex = "";
    /**
     * 1 for 男, 0 for 女 and -1 for anything else; passed to BaziPanel.buildPanel.
     */
    public int gender = 1;
    public final TextView closeButton;
    public final LinearLayout baziLayout;
    public final TextView paihanButton;
    public final TextView moreButton;
    public final TextView shareButton;
    public final boolean dismissOnClose = true;

    @Override
    public void onClick(final View view) {
        // While listener is null, every button click is ignored, including close.
        if (this.listener != null) {
            if (view == this.closeButton) {
                if (this.dismissOnClose) {
                    this.dismiss();
                }
            }
            if (view == this.paihanButton) {
                AdMsgRouter.startNormalFragment(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), "八字排盘");
            }
            if (view == this.moreButton) {
                // A user id of 0 is treated as not logged in.
                if (UserSession.instance.getUserId() != 0) {
                    // The extras for ActivityZysmCoreTab are the parsed fields, an empty mName,
                    // the sex text and danfu fixed at 0.
                    final Bundle bundle = new Bundle();
                    bundle.putString("syear", this.year);
                    bundle.putString("sday", this.day);
                    bundle.putString("smonth", this.month);
                    bundle.putString("shour", this.hour);
                    bundle.putString("sminute", this.minute);
                    bundle.putString("mName", "");
                    bundle.putString("mSex", this.sex);
                    bundle.putInt("danfu", 0);
                    final Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), ActivityZysmCoreTab.class);
                    com.tencent.mm.opensdk.modelbiz.AppUtils.startActivityFromContext(this, intent);
                } else {
                    ToastUtil.show("请先登录");
                    com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this).startActivity(new Intent(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), ActivityLogin.class));
                }
            }
            if (view == this.shareButton) {
                // Hands baziLayout, the container holding the chart, to WeChatShareTask; a single
                // empty string is its argument.
                new WeChatShareTask(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), this.baziLayout).execute(new String[]{""});
            }
        }
    }

    public BaziDialog(final FragmentActivity activity, final String str, final String dateString, final String sex) {
        super(activity);
        // The layout must be set before the findView calls below, which look up its children.
        this.setContentView(R.layout.dialog_bazi);
        this.setAnimStyle(R.style.BottomAnimStyle);
        // The bottom gravity matches the bottom animation style set above.
        this.setGravity(Gravity.BOTTOM);
        // The width comes from AppUtils.getDialogWidth for this activity.
        this.setWidth(AppUtils.getDialogWidth(activity));
        this.sex = sex;
        final TextView view = (TextView) this.findView(R.id.tvTitle);
        this.closeButton = (TextView) this.findView(R.id.tv_close);
        this.baziLayout = (LinearLayout) this.findView(R.id.ll_bazi);
        this.paihanButton = (TextView) this.findView(R.id.btn_paihan);
        this.moreButton = (TextView) this.findView(R.id.btnMore);
        this.shareButton = (TextView) this.findView(R.id.btnShare);
        this.closeButton.setOnClickListener((View.OnClickListener) this);
        this.paihanButton.setOnClickListener((View.OnClickListener) this);
        this.moreButton.setOnClickListener((View.OnClickListener) this);
        this.shareButton.setOnClickListener((View.OnClickListener) this);
        view.setText((CharSequence) str);
        if (!TextUtils.isEmpty(dateString)) {
            // If normalization yields "1990-5-1-8-30", there are five parts and minute is "30". If
            // it yields "1990-5-1-8", there are four parts and minute is "0". With fewer than four
            // parts the fields stay unset and no chart is built.
            if (dateString.contains("公历")) {
                final String[] split = AppUtils.normalize(dateString).split("-");
                if (split != null && split.length > 4) {
                    this.year = split[0];
                    this.month = split[1];
                    this.day = split[2];
                    this.hour = split[3];
                    this.minute = split[4];
                } else if (split != null && split.length > 3) {
                    this.year = split[0];
                    this.month = split[1];
                    this.day = split[2];
                    this.hour = split[3];
                    this.minute = "0";
                }
            } else if (dateString.contains("农历")) {
                // The leap marker is stripped before normalizing and is passed on as the leap flag
                // instead.
                final boolean contains = dateString.contains("闰");
                final String[] split2 = AppUtils.normalize(dateString.replace("闰", "")).split("-");
                Calendar calendar;
                try {
                    // If there are fewer than three parts or the text is not numeric, the
                    // constructor returns early. The title and buttons are then set, but no chart
                    // is built.
                    calendar = LocalTimeCorrector.lunarToCalendar(Integer.parseInt(split2[0]), Integer.parseInt(split2[1]), Integer.parseInt(split2[2]), contains);
                } catch (Exception ex) {
                    return;
                }
                // Calendar field numbers 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts
                // from 0, and appendOffsetField is given 1 for it.
                this.year = TextFormatter.appendField(calendar, 1, new StringBuilder(), "");
                this.month = TextFormatter.appendOffsetField(calendar, 2, 1, new StringBuilder(), "");
                this.day = TextFormatter.appendField(calendar, 5, new StringBuilder(), "");
                // The hour and minute come from the lunar text itself, because the conversion only
                // produces the date.
                if (split2.length > 4) {
                    this.hour = split2[3];
                    this.minute = split2[4];
                } else if (split2.length > 3) {
                    this.hour = split2[3];
                    this.minute = "0";
                }
            }
        }
            // The chart is built only when all five fields are non-empty. Integer.parseInt below
            // throws NumberFormatException if any of them is not numeric.
            if (!TextUtils.isEmpty(this.year) && !TextUtils.isEmpty(this.month) && !TextUtils.isEmpty(this.day) && !TextUtils.isEmpty(this.hour) && !TextUtils.isEmpty(this.minute)) {
                // Clears anything already in the container, so it holds only the new chart.
                this.baziLayout.removeAllViews();
                if (sex.equals("男")) {
                    this.gender = 1;
                } else if (sex.equals("女")) {
                    this.gender = 0;
                } else {
                    this.gender = -1;
                }
                this.baziLayout.addView(BaziPanel.getInstance().buildPanel(false, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this), LayoutInflater.from(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this)), "", Integer.parseInt(this.year), Integer.parseInt(this.month), Integer.parseInt(this.day), Integer.parseInt(this.hour), Integer.parseInt(this.minute), this.gender, ""));
            }
            }
    }
