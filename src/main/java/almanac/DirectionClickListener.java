/*
 * Handles taps on the wealth-direction screen, and the type code fixed at construction picks what
 * a tap does. Type 0 opens ActivityLuoPan with the fragment's dayStem under the extra key "rigan".
 * Types 1 to 5 highlight one of the five god icons and put that god's description in the
 * fragment's remark text. Any other type opens the same screen, but only if
 * MemberUtils.canAccessZysm() or else AppUtils.checkAccess() returns true. The listener reads and
 * writes the fragment's public view fields directly, so those views must already be bound by
 * initView when a tap arrives.
 */
package almanac;

import android.content.Intent;
import android.view.View;

import com.torlevo.five.R;
import com.torlevo.five.ui.ActivityLuoPan;
import com.torlevo.five.util.AppUtils;
import com.torlevo.five.util.MemberUtils;

public final class DirectionClickListener implements View.OnClickListener {
    /**
     * WealthDirectionFragment passes 0 for the more-link and 1 to 5 for the cai, xi, fu, yang and
     * yin icons. It passes 6 for the point layout, which reaches the default branch.
     */
    public final int type;
    public final WealthDirectionFragment fragment;

    public DirectionClickListener(WealthDirectionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                Intent intent = new Intent();
                // dayStem is read at tap time, so it holds the value stored by the most recent
                // showDate call.
                intent.putExtra("rigan", fragment.dayStem);
                intent.setClass(fragment.getActivity(), ActivityLuoPan.class);
                fragment.getActivity().startActivity(intent);
                break;
            case 1:
                // All icons first go back to their normal drawable, so after the tap exactly one
                // icon shows the selected state. Cases 2 to 5 follow the same reset-then-select
                // order.
                fragment.resetImages();
                fragment.caiImage.setBackgroundResource(R.drawable.img_round_small_cai_selected);
                fragment.remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                break;
            case 2:
                fragment.resetImages();
                fragment.xiImage.setBackgroundResource(R.drawable.img_round_small_xi_selected);
                fragment.remarkText.setText("喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。");
                break;
            case 3:
                fragment.resetImages();
                fragment.fuImage.setBackgroundResource(R.drawable.img_round_small_fu_selected);
                fragment.remarkText.setText("福神象征多福多寿。吉星高照、福大财多、延年益寿。在福神方位活动可增添福气、增长寿元。");
                break;
            case 4:
                fragment.resetImages();
                fragment.yangImage.setBackgroundResource(R.drawable.img_round_small_yang_selected);
                fragment.remarkText.setText("求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阳贵神在白天起作用。");
                break;
            case 5:
                fragment.resetImages();
                fragment.yinImage.setBackgroundResource(R.drawable.img_round_small_yin_selected);
                fragment.remarkText.setText("求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阴贵神在晚上起作用。");
                break;
            default: // 使用罗盘
                // Type 6 and any unknown type land here. The screen opens without a second check
                // when canAccessZysm() is true, otherwise only if checkAccess() returns true, and
                // nothing happens when both are false.
                if (MemberUtils.canAccessZysm()) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("rigan", fragment.dayStem);
                    intent2.setClass(fragment.getActivity(), ActivityLuoPan.class);
                    fragment.getActivity().startActivity(intent2);
                } else {
                    if (AppUtils.checkAccess()) {
                        Intent intent2 = new Intent();
                        intent2.putExtra("rigan", fragment.dayStem);
                        intent2.setClass(fragment.getActivity(), ActivityLuoPan.class);
                        fragment.getActivity().startActivity(intent2);
                    }
                }
                break;
        }
    }
}
