/*
 * Handles clicks on the divination result fragment, with the kind given at construction choosing
 * the behaviour. Kind 0 casts from random numbers, computes the related hexagrams through
 * HexagramCalculator and draws them into the fragment. Kind 1 casts from a date, either the
 * user-entered one or the fragment's defaults. Any other kind opens a coin-toss dialog for
 * members. Every branch reaches the fragment by casting the callback's target, so that target must
 * be a MeihuaResultFragment.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;

import app.base2.TextFormatter;
import app.hexagram.HexagramCalculator;
import app.toast.ToastUtil;
import app.ui2.AlertDialogBuilder;
import app.ui2.CoinTossDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.MemberUtils;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import java.util.Random;

public final class HexagramClickListener implements View.OnClickListener {
    /**
     * 0 casts at random, 1 casts from the selected date, and any other value takes the membership
     * and coin-toss path; the value is fixed for the listener's life.
     */
    public final int kind;
    /**
     * Each branch casts this callback's target to MeihuaResultFragment, so a target of another
     * type throws ClassCastException on click.
     */
    public final MultiActionCallback page;

    public HexagramClickListener(MultiActionCallback multiActionCallback, int kind) {
        this.kind = kind;
        this.page = multiActionCallback;  // 保存 MultiActionCallback 实例
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                MeihuaResultFragment meihuaResultFragment = (MeihuaResultFragment) this.page.target;
                // 随机起卦：六个爻各取 1 或 2，动爻取 1~6
                String str2 = "" + (new Random().nextInt(2) + 1);
                String str3 = "" + (new Random().nextInt(2) + 1);
                String str4 = "" + (new Random().nextInt(2) + 1);
                String str5 = "" + (new Random().nextInt(2) + 1);
                String str6 = "" + (new Random().nextInt(2) + 1);
                String str7 = "" + (new Random().nextInt(2) + 1);
                int nextInt = new Random().nextInt(6) + 1;
                // The six digits go in as two groups of three, first three then last three,
                // together with the moving line; the returned array must hold at least five
                // entries, since indices 0 to 4 are read below.
                Gua64Bean.Data[] d = HexagramCalculator.calculate(meihuaResultFragment.hostActivity, TextFormatter.combine(str2, str3, str4), TextFormatter.combine(str5, str6, str7), nextInt);
                // The input panel is hidden while the result loads.
                meihuaResultFragment.meihuaPanLayout.setVisibility(View.GONE);
                meihuaResultFragment.postDelayedLoad("静气凝神，清除杂念...");
                // Scheduled with a 1000 ms delay, while the result fields below are assigned and
                // drawn synchronously within this same call.
                AppUtils.postDelayed(meihuaResultFragment, new ResultUpdateRunnable(meihuaResultFragment, 2), 1000L);
                meihuaResultFragment.benData = d[0];
                meihuaResultFragment.huData = d[1];
                meihuaResultFragment.bianData = d[2];
                // Assignment does not follow array order: index 4 is stored as zong and index 3 as
                // cuo.
                meihuaResultFragment.zongData = d[4];
                meihuaResultFragment.cuoData = d[3];
                meihuaResultFragment.showGuaLines("本卦", meihuaResultFragment.benData, meihuaResultFragment.benLayout);
                meihuaResultFragment.showGuaLines("互卦", meihuaResultFragment.huData, meihuaResultFragment.huLayout);
                meihuaResultFragment.showGuaLines("变卦", meihuaResultFragment.bianData, meihuaResultFragment.bianLayout);
                meihuaResultFragment.showGuaLines("综卦", meihuaResultFragment.zongData, meihuaResultFragment.zongLayout);
                meihuaResultFragment.showGuaLines("错卦", meihuaResultFragment.cuoData, meihuaResultFragment.cuoLayout);
                meihuaResultFragment.benLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                meihuaResultFragment.huLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                // Only the changed hexagram gets the redline drawable; the other four layouts
                // share redline2.
                meihuaResultFragment.bianLayout.setBackgroundResource(R.drawable.shape_mengchen_redline);
                meihuaResultFragment.zongLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                meihuaResultFragment.cuoLayout.setBackgroundResource(R.drawable.shape_mengchen_redline2);
                // The detailed reading is built from the base hexagram alone, with the current
                // membership status passed along.
                meihuaResultFragment.showGuaResult(meihuaResultFragment.benData, MemberUtils.isActivated());
                return;
            case 1:
                MultiActionCallback multiActionCallback = this.page;
                // The first button is checked first, so if both are selected only the user-entered
                // date is used.
                if (((MeihuaResultFragment) multiActionCallback.target).selectButton.isSelected()) {
                    if (TextUtils.isEmpty(((MeihuaResultFragment) multiActionCallback.target).selectText.getText().toString())) {
                        ToastUtil.show("请输入日期");
                        return;
                    } else {
                        MeihuaResultFragment meihuaResultFragment3 = (MeihuaResultFragment) multiActionCallback.target;
                        // Only year through hour are passed to castByTime, so minutes never affect
                        // the cast.
                        MeihuaResultFragment.castByTime(meihuaResultFragment3, meihuaResultFragment3.years, meihuaResultFragment3.months, meihuaResultFragment3.days, meihuaResultFragment3.hours);
                        return;
                    }
                } else if (((MeihuaResultFragment) multiActionCallback.target).select2Button.isSelected()) {
                    if (TextUtils.isEmpty(((MeihuaResultFragment) multiActionCallback.target).select2Text.getText().toString())) {
                        ToastUtil.show("请输入日期");
                        return;
                    } else {
                        // Writes the default date into the second text field as year年 month月 day日
                        // hour时 minute分 before casting, so the field shows the date that was used.
                        TextFormatter.appendAndSet(new StringBuilder().append(((MeihuaResultFragment) multiActionCallback.target).defaultYears).append("年").append(((MeihuaResultFragment) multiActionCallback.target).defaultMonths).append("月").append(((MeihuaResultFragment) multiActionCallback.target).defaultDays).append("日 ").append(((MeihuaResultFragment) multiActionCallback.target).defaultHours).append("时"), ((MeihuaResultFragment) multiActionCallback.target).defaultMinutes, "分", ((MeihuaResultFragment) multiActionCallback.target).select2Text);
                        MeihuaResultFragment meihuaResultFragment2 = (MeihuaResultFragment) multiActionCallback.target;
                        MeihuaResultFragment.castByTime(meihuaResultFragment2, meihuaResultFragment2.defaultYears, meihuaResultFragment2.defaultMonths, meihuaResultFragment2.defaultDays, meihuaResultFragment2.defaultHours);
                        return;
                    }
                } else {
                    // With neither mode selected, the click does nothing and shows no message.
                    return;
                }
            default:
                // Non-members get a toast and a dialog built on the host activity, and no
                // coin-toss dialog is opened.
                if (!MemberUtils.isActivated()) {
                    ToastUtil.show("此功能会员专享");
                    new AlertDialogBuilder(((MeihuaResultFragment) this.page.target).hostActivity).create().show();
                } else {
                    ((MeihuaResultFragment) this.page.target).selectButton.setBackgroundResource(R.drawable.setbtn);
                    ((MeihuaResultFragment) this.page.target).select2Button.setBackgroundResource(R.drawable.setbtn);
                    CoinTossDialog coinTossDialog = new CoinTossDialog(((MeihuaResultFragment) this.page.target).hostActivity);
                    // The dialog reports back through a CallbackDispatcher created with code 7
                    // that wraps this listener.
                    coinTossDialog.listener = new CallbackDispatcher(7, this);
                    coinTossDialog.create().show();
                }
                return;
        }
    }
}
