/*
 * Click handler for the coin-toss screen of a LiuyaoResultFragment, with actionId choosing the
 * action; all state lives in the owner. Action 0 steps the start button through states read from
 * its own label: spin the three coin images, stop them and turn three random bits into the result
 * for the current line, or reset all six lines once the sixth is filled. Actions 1 to 6 open the
 * picker for the line with that number, 7 shows an alert, 8 shares the content layout, and 9 opens
 * a lunar time picker at the current time. 10 and every other id switch the two selection buttons
 * and hide the result panel.
 */
package app.divination;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui2.AlertDialogBuilder;
import app.ui2.LunarTimePickerDialog;
import com.torlevo.five.R;
import com.torlevo.five.ui.MultiActionCallback;
import com.torlevo.five.util.WeChatShareTask;

import java.util.Calendar;
import java.util.Random;

public final class CoinClickListener implements View.OnClickListener {
    public final int actionId;
    public final LiuyaoResultFragment owner;

    public CoinClickListener(LiuyaoResultFragment owner, int actionId) {
        super();
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Stays -1 when the coin code matches none of the eight patterns, and yaoText then stays
        // empty.
        int hexagramIndex = -1;
        String yaoText = "";
        LiuyaoResultFragment owner = this.owner;
        switch (actionId) {
            case 0:
                // The label holds the state: the stop label means the coins are spinning, the
                // retry label means six lines are filled, and any other label starts a spin.
                String buttonText = owner.startPaiButton.getText().toString();
                if (buttonText.equals("停止")) {
                    Animator animator1 = owner.shakeAnimator1;
                    // A coin is stopped and given a new random 0 or 1 only if its animator is
                    // running; a coin that is not running keeps its earlier value.
                    if (animator1 != null && animator1.isRunning()) {
                        owner.shakeAnimator1.cancel();
                        owner.selectedYao1 = "" + (new Random()).nextInt(2);
                        if (owner.selectedYao1.equals("0")) {
                            // Face 0 shows icon_tongqian and face 1 shows icon_tongqian1.
                            owner.tong01Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong01Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }

                    Animator animator2 = owner.shakeAnimator2;
                    if (animator2 != null && animator2.isRunning()) {
                        owner.shakeAnimator2.cancel();
                        owner.selectedYao2 = "" + (new Random()).nextInt(2);
                        if (owner.selectedYao2.equals("0")) {
                            owner.tong02Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong02Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }

                    Animator animator3 = owner.shakeAnimator3;
                    if (animator3 != null && animator3.isRunning()) {
                        owner.shakeAnimator3.cancel();
                        owner.selectedYao3 = "" + (new Random()).nextInt(2);
                        if (owner.selectedYao3.equals("0")) {
                            owner.tong03Image.setImageResource(R.drawable.icon_tongqian);
                        } else {
                            owner.tong03Image.setImageResource(R.drawable.icon_tongqian1);
                        }
                    }

                    // Set before the line is written and replaced below once the count has
                    // advanced.
                    owner.startPaiButton.setText("点击第" + owner.startClickCount + "次");
                    // The three digits are read as a binary number, so 101 gives index 5.
                    String code = owner.selectedYao1 + owner.selectedYao2 + owner.selectedYao3;
                    switch (code) {
                        case "000": hexagramIndex = 0; break;
                        case "001": hexagramIndex = 1; break;
                        case "010": hexagramIndex = 2; break;
                        case "011": hexagramIndex = 3; break;
                        case "100": hexagramIndex = 4; break;
                        case "101": hexagramIndex = 5; break;
                        case "110": hexagramIndex = 6; break;
                        case "111": hexagramIndex = 7; break;
                        default:
                    }

                    // The result depends only on how many 1s the code has: none is old yang, one
                    // is young yin, two is young yang and three is old yin. Example: 011 gives
                    // index 3, which has two 1s and so gives young yang.
                    switch (hexagramIndex) {
                        case 0:
                            yaoText = "老阳---0 (三正)";
                            break;
                        case 1:
                        case 2:
                        case 4:
                            yaoText = "少阴- - (二正一反)";
                            break;
                        case 3:
                        case 5:
                        case 6:
                            yaoText = "少阳--- (二反一正)";
                            break;
                        case 7:
                            yaoText = "老阴- -X (三反)";
                    }

                    // startClickCount, from 1 to 6, picks which line text receives the result, and
                    // setYaoColor colors that text by its content.
                    switch (owner.startClickCount) {
                        case 1:
                            owner.yao01Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao01Text, yaoText);
                            break;
                        case 2:
                            owner.yao02Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao02Text, yaoText);
                            break;
                        case 3:
                            owner.yao03Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao03Text, yaoText);
                            break;
                        case 4:
                            owner.yao04Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao04Text, yaoText);
                            break;
                        case 5:
                            owner.yao05Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao05Text, yaoText);
                            break;
                        case 6:
                            owner.yao06Text.setText(yaoText);
                            LiuyaoResultFragment.setYaoColor(owner, owner.yao06Text, yaoText);
                    }

                    // After the sixth result the count becomes 7 and the button shows the retry
                    // label, which the next click handles.
                    if (++owner.startClickCount <= 6) {
                        owner.startPaiButton.setText("点击第" + owner.startClickCount + "次");
                    } else {
                        owner.startPaiButton.setText("再摇一次");
                    }
                } else if (buttonText.equals("再摇一次")) {
                    // Reset starts counting again at 1 and marks all six lines as unselected
                    // without spinning any coin.
                    owner.startClickCount = 1;
                    owner.startPaiButton.setText("点击第" + owner.startClickCount + "次");
                    owner.yao01Text.setText("未选择");
                    owner.yao02Text.setText("未选择");
                    owner.yao03Text.setText("未选择");
                    owner.yao04Text.setText("未选择");
                    owner.yao05Text.setText("未选择");
                    owner.yao06Text.setText("未选择");
                } else {
                    owner.startPaiButton.setText("停止");
                    Animator animator1 = owner.shakeAnimator1;
                    // A new animator is made only when none is running, so a repeated start does
                    // not stack spins. Each coin turns once every 800 ms and repeats until the
                    // stop branch cancels it.
                    if (animator1 == null || !animator1.isRunning()) {
                        owner.shakeAnimator1 = ObjectAnimator.ofFloat(owner.tong01Image, "rotation", new float[]{0.0F, 360.0F});
                        owner.shakeAnimator1.setDuration(800L);
                        owner.shakeAnimator1.setRepeatCount(-1);
                        owner.shakeAnimator1.setRepeatMode(ValueAnimator.RESTART);
                        owner.shakeAnimator1.setInterpolator(new LinearInterpolator());
                        owner.shakeAnimator1.start();
                    }

                    Animator animator2 = owner.shakeAnimator2;
                    if (animator2 == null || !animator2.isRunning()) {
                        owner.shakeAnimator2 = ObjectAnimator.ofFloat(owner.tong02Image, "rotation", new float[]{0.0F, 360.0F});
                        owner.shakeAnimator2.setDuration(800L);
                        owner.shakeAnimator2.setRepeatCount(-1);
                        owner.shakeAnimator2.setRepeatMode(ValueAnimator.RESTART);
                        owner.shakeAnimator2.setInterpolator(new LinearInterpolator());
                        owner.shakeAnimator2.start();
                    }

                    Animator animator3 = owner.shakeAnimator3;
                    if (animator3 == null || !animator3.isRunning()) {
                        owner.shakeAnimator3 = ObjectAnimator.ofFloat(owner.tong03Image, "rotation", new float[]{0.0F, 360.0F});
                        owner.shakeAnimator3.setDuration(800L);
                        owner.shakeAnimator3.setRepeatCount(-1);
                        owner.shakeAnimator3.setRepeatMode(ValueAnimator.RESTART);
                        owner.shakeAnimator3.setInterpolator(new LinearInterpolator());
                        owner.shakeAnimator3.start();
                    }
                }
                break;
            case 10:
                // Action 10 highlights and selects selectButton1; the default branch does the
                // reverse for selectButton2. Both hide the result panel.
                owner.liuyaoPanLayout.setVisibility(View.GONE);
                owner.selectButton1.setBackgroundResource(R.drawable.setbtn01);
                owner.selectButton1.setTextColorRes(R.color.theme_color_primary);
                owner.selectButton2.setBackgroundResource(R.drawable.setbtn);
                owner.selectButton1.setSelected(true);
                owner.selectButton2.setSelected(false);
                break;
            default:
                owner.liuyaoPanLayout.setVisibility(View.GONE);
                owner.selectButton1.setBackgroundResource(R.drawable.setbtn);
                owner.selectButton2.setBackgroundResource(R.drawable.setbtn01);
                owner.selectButton2.setTextColorRes(R.color.theme_color_primary);
                owner.selectButton1.setSelected(false);
                owner.selectButton2.setSelected(true);
                break;
            case 7:
                AlertDialogBuilder builder = new AlertDialogBuilder(owner.hostActivity);
                builder.build().show();
                break;
            case 8:
                WeChatShareTask shareTask = new WeChatShareTask(owner.hostActivity, owner.contentLayout);
                // The task is run with a single empty string as its argument.
                shareTask.execute(new String[]{""});
                break;
            case 9:
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY
                // and MINUTE. MONTH counts from zero, so March becomes 3 after the +1.
                int[] times = new int[]{calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.get(11), calendar.get(12)};
                LunarTimePickerDialog timePickerDialog = new LunarTimePickerDialog(
                        owner.hostActivity, times[0], times[1], times[2], times[3], times[4], 0
                );
                // The chosen time goes to a MultiActionCallback with action 6 on the owner
                // fragment.
                timePickerDialog.listener = new MultiActionCallback(6, owner);
                timePickerDialog.build().show();
                break;
            // Actions 1 to 6 each open the picker for the line text with the same number.
            case 1:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao01Text);
                break;
            case 2:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao02Text);
                break;
            case 3:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao03Text);
                break;
            case 4:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao04Text);
                break;
            case 5:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao05Text);
                break;
            case 6:
                LiuyaoResultFragment.showYaoPicker(owner, owner.yao06Text);
        }
    }
}
