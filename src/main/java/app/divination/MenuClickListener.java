/*
 * Routes taps on the bazi result screen to one of several actions, chosen by the integer fixed at
 * construction: a choice dialog, a toggle of the shensha rows' heights, an alert dialog, two pages
 * opened through AdMsgRouter, or a member-only web page. Every branch reads its views, activity
 * and collapsed height from the shared BaziResultFragment, so the fragment's views must be bound
 * before any click arrives. The only state the toggle keeps is the header label's own text.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.MemberUtils;

import app.ui2.AlertDialogBuilder;
import app.ui2.ChoiceDialog;
import app.toast.ToastUtil;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 map to fixed actions, and any other value, including
     * negatives, falls through to the member-only web page.
     */
    public final int action;
    /**
     * Fragment whose activity and bound views every branch uses; the listener holds it for as long
     * as the listener lives.
     */
    public final BaziResultFragment host;

    public MenuClickListener(BaziResultFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The same text is passed twice, with an empty third argument, and a new dialog is
                // built and shown on each tap.
                new ChoiceDialog(this.host.hostActivity, "日主", "日主", "").create().show();
                break;
            case 1:
                // Toggles the shensha rows between expanded and collapsed height
                String sText = this.host.tvShengShaLeft.getText().toString();
                // findViewById searches only inside each pillar layout, so the nine lookups return
                // nine separate views sharing the id tvShengsha. A layout without that id yields
                // null, which the checks below skip.
                TextView tvNianzhuShengsha = this.host.llNianzhu.findViewById(R.id.tvShengsha);
                TextView tvYuezhuShengsha = this.host.llYuezhu.findViewById(R.id.tvShengsha);
                TextView tvRizhuShengsha = this.host.llRizhu.findViewById(R.id.tvShengsha);
                TextView tvShizhuShengsha = this.host.llShizhu.findViewById(R.id.tvShengsha);
                TextView tvDayunShengsha = this.host.llDayun.findViewById(R.id.tvShengsha);
                TextView tvLiunianShengsha = this.host.llLiunian.findViewById(R.id.tvShengsha);
                TextView tvLiuyueShengsha = this.host.llLiuyue.findViewById(R.id.tvShengsha);
                TextView tvLiuriShengsha = this.host.llLiuri.findViewById(R.id.tvShengsha);
                TextView tvRiShengSha = this.host.llLiushi.findViewById(R.id.tvShengsha);
                // Down-arrow text means the rows are collapsed, so this tap expands them. Any
                // other text, including a label that has never had an arrow, takes the collapse
                // branch.
                if (sText.contains("神煞↓")) {
                    // The label is flipped before the rows change, so the next tap takes the
                    // opposite branch even if no row has text.
                    this.host.tvShengShaLeft.setText("神煞↑");
                    // Rows with empty text keep their current height. The header label is resized
                    // only together with the year-pillar row, so if that row is empty the label's
                    // text flips but its height stays.
                    if (tvNianzhuShengsha != null && !TextUtils.isEmpty(tvNianzhuShengsha.getText())) {
                        // WRAP_CONTENT lets each row grow to show every line. A new LayoutParams
                        // replaces the old one, so any margins or weight the view had are dropped.
                        this.host.tvShengShaLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        tvNianzhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvYuezhuShengsha != null && !TextUtils.isEmpty(tvYuezhuShengsha.getText())) {
                        tvYuezhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvRizhuShengsha != null && !TextUtils.isEmpty(tvRizhuShengsha.getText())) {
                        tvRizhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvShizhuShengsha != null && !TextUtils.isEmpty(tvShizhuShengsha.getText())) {
                        tvShizhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvDayunShengsha != null && !TextUtils.isEmpty(tvDayunShengsha.getText())) {
                        tvDayunShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvLiunianShengsha != null && !TextUtils.isEmpty(tvLiunianShengsha.getText())) {
                        tvLiunianShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvLiuyueShengsha != null && !TextUtils.isEmpty(tvLiuyueShengsha.getText())) {
                        tvLiuyueShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvLiuriShengsha != null && !TextUtils.isEmpty(tvLiuriShengsha.getText())) {
                        tvLiuriShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    if (tvRiShengSha != null && !TextUtils.isEmpty(tvRiShengSha.getText())) {
                        tvRiShengSha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    // Collapse mirrors the expand branch row for row, with the fragment's fixed
                    // height in place of WRAP_CONTENT.
                    this.host.tvShengShaLeft.setText("神煞↓");
                    if (tvNianzhuShengsha != null && !TextUtils.isEmpty(tvNianzhuShengsha.getText())) {
                        // shenShaHeight is read on each tap and used as a pixel height, so a value
                        // of 0 hides the rows completely. Text longer than that height is cut off
                        // until the next expand.
                        this.host.tvShengShaLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                        tvNianzhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvYuezhuShengsha != null && !TextUtils.isEmpty(tvYuezhuShengsha.getText())) {
                        tvYuezhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvRizhuShengsha != null && !TextUtils.isEmpty(tvRizhuShengsha.getText())) {
                        tvRizhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvShizhuShengsha != null && !TextUtils.isEmpty(tvShizhuShengsha.getText())) {
                        tvShizhuShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvDayunShengsha != null && !TextUtils.isEmpty(tvDayunShengsha.getText())) {
                        tvDayunShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvLiunianShengsha != null && !TextUtils.isEmpty(tvLiunianShengsha.getText())) {
                        tvLiunianShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvLiuyueShengsha != null && !TextUtils.isEmpty(tvLiuyueShengsha.getText())) {
                        tvLiuyueShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvLiuriShengsha != null && !TextUtils.isEmpty(tvLiuriShengsha.getText())) {
                        tvLiuriShengsha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                    if (tvRiShengSha != null && !TextUtils.isEmpty(tvRiShengSha.getText())) {
                        tvRiShengSha.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.host.shenShaHeight));
                    }
                }
                break;
            case 2:
                // The dialog gets only the host activity; everything it shows comes from
                // AlertDialogBuilder itself.
                new AlertDialogBuilder(this.host.hostActivity).create().show();
                break;
            case 3:
                // Actions 3 and 4 differ only in the string handed to
                // AdMsgRouter.startNormalFragment along with the host activity.
                AdMsgRouter.startNormalFragment(this.host.hostActivity, "让中智万年历更好");
                break;
            case 4:
                AdMsgRouter.startNormalFragment(this.host.hostActivity, "易学图解宝典");
                break;
            // Reached for every action value outside 0 to 4.
            default:
                // Membership is checked on every tap rather than when the listener is built, so
                // activating membership unlocks the page without recreating the listener.
                if (MemberUtils.isActivated()) {
                    AdMsgRouter.openWebPage(this.host.hostActivity, "https://h5.calendar.example/app/#/pagesOther/other/bazi", "辅助解盘");
                } else {
                    // Non-members get only this toast; nothing is opened.
                    ToastUtil.show("会员专享");
                }
                break;
        }
    }
}
