/*
 * Serves three buttons of a LiuyaoResultFragment, chosen by the action code. Code 0 casts a random
 * hexagram; code 1 starts a divination from a picked or default date; any other code opens a
 * coin-toss dialog, for members only. The fragment is reached through the adapter's target field
 * and cast on each use, so that target must be a LiuyaoResultFragment. Every branch writes the
 * fragment's views directly.
 */
package app.divination;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.Gua64Bean;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.MemberUtils;
import app.hexagram.HexagramCalculator;
import app.base2.TextFormatter;
import app.toast.ToastUtil;
import java.util.Random;
import app.ui2.AlertDialogBuilder;
import app.ui2.CoinTossDialog;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Every value other than 0 and 1 takes the default member-only
     * branch.
     */
    public final int action;
    public final CallbackAdapter adapter;

    public MultiClickListener(CallbackAdapter callbackAdapter, int i) {
        this.action = i;
        this.adapter = callbackAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                final LiuyaoResultFragment liuyaoResultFragment = (LiuyaoResultFragment) this.adapter.target;
                // All six markers are cleared first, so no marker from an earlier cast survives
                // into this one.
                liuyaoResultFragment.bg11Text.setText("");
                liuyaoResultFragment.bg22Text.setText("");
                liuyaoResultFragment.bg33Text.setText("");
                liuyaoResultFragment.bg44Text.setText("");
                liuyaoResultFragment.bg55Text.setText("");
                liuyaoResultFragment.bg66Text.setText("");
                // Each of the twelve draws is nextInt(2) + 1, so every string is "1" or "2" with
                // equal chance. A fresh Random is created for each draw.
                String str2 = "" + (new Random().nextInt(2) + 1);
                String str3 = "" + (new Random().nextInt(2) + 1);
                String str4 = "" + (new Random().nextInt(2) + 1);
                String str5 = "" + (new Random().nextInt(2) + 1);
                String str6 = "" + (new Random().nextInt(2) + 1);
                String str7 = "" + (new Random().nextInt(2) + 1);
                String str8 = "" + (new Random().nextInt(2) + 1);
                String str9 = "" + (new Random().nextInt(2) + 1);
                String str10 = "" + (new Random().nextInt(2) + 1);
                String str11 = "" + (new Random().nextInt(2) + 1);
                String str12 = "" + (new Random().nextInt(2) + 1);
                String str13 = "" + (new Random().nextInt(2) + 1);
                // The twelve draws go in as four groups of three, in draw order: str2–str4,
                // str5–str7, str8–str10 and str11–str13.
                Gua64Bean.Data[] calculate = HexagramCalculator.calculate(liuyaoResultFragment.hostActivity, TextFormatter.combine(str2, str3, str4), TextFormatter.combine(str5, str6, str7), TextFormatter.combine(str8, str9, str10), TextFormatter.combine(str11, str12, str13));
                // The pan stays hidden while the loading text shows, and the
                // CaseRunnable is queued with a 1000 ms argument.
                liuyaoResultFragment.liuyaoPanLayout.setVisibility(View.GONE);
                liuyaoResultFragment.postDelayedLoad("静气凝神，清除杂念...");
                // The fields, markers and rendering below are all set during this click, before
                // the queued runnable fires.
                com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(liuyaoResultFragment, new CaseRunnable(liuyaoResultFragment, 2), 1000L);
                // benGua takes index 0 and bianGua index 2, so the array needs at least three
                // entries.
                liuyaoResultFragment.benGua = calculate[0];
                liuyaoResultFragment.bianGua = calculate[2];
                // Same visibility rule as HexagramRefreshTask: equal shuzi strings make the bian
                // views INVISIBLE, which keeps their layout space.
                if (liuyaoResultFragment.benGua.getShuzi().equals(liuyaoResultFragment.bianGua.getShuzi())) {
                    liuyaoResultFragment.bianLayout.setVisibility(View.INVISIBLE);
                    liuyaoResultFragment.bianChip.setVisibility(View.INVISIBLE);
                } else {
                    liuyaoResultFragment.bianLayout.setVisibility(View.VISIBLE);
                    liuyaoResultFragment.bianChip.setVisibility(View.VISIBLE);
                }
                String shuzi = liuyaoResultFragment.benGua.getShuzi();
                String shuzi2 = liuyaoResultFragment.bianGua.getShuzi();
                // The markers follow the rule in HexagramRefreshTask: position 0 feeds bg66Text
                // and position 5 feeds bg11Text. A differing position shows "0" when benGua has
                // "1", and "X" otherwise. Both strings need six characters, or substring throws.
                if (!shuzi.substring(0, 1).equals(shuzi2.substring(0, 1))) {
                    if (shuzi.substring(0, 1).equals("1")) {
                        liuyaoResultFragment.bg66Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg66Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg66Text.setText("");
                }
                if (!shuzi.substring(1, 2).equals(shuzi2.substring(1, 2))) {
                    if (shuzi.substring(1, 2).equals("1")) {
                        liuyaoResultFragment.bg55Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg55Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg55Text.setText("");
                }
                if (!shuzi.substring(2, 3).equals(shuzi2.substring(2, 3))) {
                    if (shuzi.substring(2, 3).equals("1")) {
                        liuyaoResultFragment.bg44Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg44Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg44Text.setText("");
                }
                if (!shuzi.substring(3, 4).equals(shuzi2.substring(3, 4))) {
                    if (shuzi.substring(3, 4).equals("1")) {
                        liuyaoResultFragment.bg33Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg33Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg33Text.setText("");
                }
                if (!shuzi.substring(4, 5).equals(shuzi2.substring(4, 5))) {
                    if (shuzi.substring(4, 5).equals("1")) {
                        liuyaoResultFragment.bg22Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg22Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg22Text.setText("");
                }
                if (!shuzi.substring(5, 6).equals(shuzi2.substring(5, 6))) {
                    if (shuzi.substring(5, 6).equals("1")) {
                        liuyaoResultFragment.bg11Text.setText("0");
                    } else {
                        liuyaoResultFragment.bg11Text.setText("X");
                    }
                } else {
                    liuyaoResultFragment.bg11Text.setText("");
                }
                liuyaoResultFragment.showHexagrams(liuyaoResultFragment.benGua, liuyaoResultFragment.bianGua);
                return;
            // The first selection button takes priority when it is selected. Otherwise the second
            // one is checked. With neither selected the click does nothing.
            case 1:
                CallbackAdapter callbackAdapter = this.adapter;
                if (((LiuyaoResultFragment) callbackAdapter.target).selectButton1.isSelected()) {
                    // An empty date text only shows a toast asking for a date, and no divination
                    // starts.
                    if (TextUtils.isEmpty(((LiuyaoResultFragment) callbackAdapter.target).selectText1.getText().toString())) {
                        ((LiuyaoResultFragment) callbackAdapter.target).getClass();
                        ToastUtil.show("请输入日期");
                        return;
                    } else {
                        LiuyaoResultFragment liuyaoResultFragment2 = (LiuyaoResultFragment) callbackAdapter.target;
                        // The picked year, month, day and hour are passed on; no minute value goes
                        // to startDivination.
                        LiuyaoResultFragment.startDivination(liuyaoResultFragment2, liuyaoResultFragment2.year, liuyaoResultFragment2.month, liuyaoResultFragment2.day, liuyaoResultFragment2.hour);
                        return;
                    }
                }
                if (!((LiuyaoResultFragment) callbackAdapter.target).selectButton2.isSelected()) {
                    return;
                }
                // When the second button's text is not empty, it is first overwritten with the
                // default date, so the shown text matches the values passed to startDivination.
                if (!TextUtils.isEmpty(((LiuyaoResultFragment) callbackAdapter.target).selectText2.getText().toString())) {
                    TextView textView = ((LiuyaoResultFragment) callbackAdapter.target).selectText2;
                    StringBuilder sb = new StringBuilder();
                    // The text is built as "<year>年<month>月<day>日 <hour>时", with a space before
                    // the hour. TextFormatter.formatTime receives it together with defaultMinute
                    // and "分".
                    sb.append(((LiuyaoResultFragment) callbackAdapter.target).defaultYear);
                    sb.append("年");
                    sb.append(((LiuyaoResultFragment) callbackAdapter.target).defaultMonth);
                    sb.append("月");
                    sb.append(((LiuyaoResultFragment) callbackAdapter.target).defaultDay);
                    sb.append("日 ");
                    sb.append(((LiuyaoResultFragment) callbackAdapter.target).defaultHour);
                    sb.append("时");
                    TextFormatter.appendAndSet(sb, ((LiuyaoResultFragment) callbackAdapter.target).defaultMinute, "分", textView);
                    LiuyaoResultFragment liuyaoResultFragment3 = (LiuyaoResultFragment) callbackAdapter.target;
                    // startDivination receives the default year, month, day and hour;
                    // defaultMinute only appears in the displayed text.
                    LiuyaoResultFragment.startDivination(liuyaoResultFragment3, liuyaoResultFragment3.defaultYear, liuyaoResultFragment3.defaultMonth, liuyaoResultFragment3.defaultDay, liuyaoResultFragment3.defaultHour);
                    return;
                }
                ((LiuyaoResultFragment) callbackAdapter.target).getClass();
                ToastUtil.show("请输入日期");
                return;
            default:
                // A non-member gets a members-only toast and an alert dialog, and neither the
                // buttons nor the fragment's state change.
                if (!MemberUtils.isActivated()) {
                    LiuyaoResultFragment liuyaoResultFragment4 = (LiuyaoResultFragment) this.adapter.target;
                    liuyaoResultFragment4.getClass();
                    ToastUtil.show("此功能会员专享");
                    new AlertDialogBuilder(liuyaoResultFragment4.hostActivity).build().show();
                    return;
                }
                CallbackAdapter callbackAdapter2 = this.adapter;
                ((LiuyaoResultFragment) callbackAdapter2.target).selectButton1.setBackgroundResource(R.drawable.setbtn);
                ((LiuyaoResultFragment) callbackAdapter2.target).selectButton2.setBackgroundResource(R.drawable.setbtn);
                CoinTossDialog coinTossDialog = new CoinTossDialog(((LiuyaoResultFragment) callbackAdapter2.target).hostActivity);
                // The listener is assigned before build() and show(). It wraps this click listener
                // with the code 3.
                coinTossDialog.listener = new CallbackAdapter2(3, this);
                coinTossDialog.build().show();
                return;
        }
    }
}
