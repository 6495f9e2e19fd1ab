/*
 * Handles clicks on BaziResultFragment2 controls, choosing the action from the mode fixed at
 * construction. Some modes switch the fragment's result tab or call showDetailDialog. Others share
 * the content layout, pop up a choice dialog from a TextView's text, or open a city picker that
 * reports back through AreaPickCallback. The rest start screens for the zodiac, the star sign or
 * the name, fed from the fragment's lunar data and stored birth fields.
 */
package app.divination;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui2.ChoiceDialog;
import app.ui2.CitySelectDialog;
import com.torlevo.five.ui.nameTx.ActvityNameDetail;
import com.torlevo.five.ui.lorletro.ActivityStarDetail;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.WeChatShareTask;

/**
 * 点击事件处理器
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final BaziResultFragment2 host;

    public ClickHandler(BaziResultFragment2 view, int mode) {
        this.mode = mode;
        this.host = view;
    }

    @Override
    public void onClick(View v) {
        // Modes 0 and 1 select tabs 2 and 3; any mode not listed, such as 12 or -1, falls to the
        // default and selects tab 1.
        switch (mode) {
            default: {
                host.switchResultTab(1);
                return;
            }
            case 0: {
                host.switchResultTab(2);
                return;
            }
            case 1: {
                host.switchResultTab(3);
                return;
            }
            case 2: {
                BaziResultFragment2 ctx = host;
                WeChatShareTask task = new WeChatShareTask(ctx.hostActivity, ctx.contentLayout);
                task.execute("");
                return;
            }
            case 3: {
                Fragment self = host;
                // Mode 3 is only valid on a TextView; any other view type throws
                // ClassCastException here.
                TextView tv = (TextView) v;
                String text = tv.getText().toString();
                int index = text.indexOf("%");
                // Only text after the first percent sign is shown, and only if something follows
                // it: "abc%def" has index 3, so the dialog gets "def". Text that ends in "%" or
                // has no "%" opens nothing.
                if (index != -1 && index < text.length() - 1) {
                    String content = text.substring(index + 1);
                    new ChoiceDialog((FragmentActivity) self.getContext(), content, content, "").build().show();
                }
                return;
            }
            case 4: {
                BaziResultFragment2 ctx = host;
                CitySelectDialog dialog = new CitySelectDialog(ctx.hostActivity);
                // The picked area comes back through AreaPickCallback, which updates this
                // fragment's coordinates and closes the dialog.
                dialog.listener = new AreaPickCallback(ctx);
                dialog.build().show();
                return;
            }
            case 5: {
                BaziResultFragment2 ctx = host;
                // lunarDate is assigned in ProfileRefreshRunnable mode 0, so this click relies on
                // that having run with a birth year set.
                AdMsgRouter.startNormalFragmentWithParam(ctx.hostActivity, "生肖详解", ctx.lunarDate.getYearShengXiaoExact());
                return;
            }
            case 6: {
                BaziResultFragment2 ctx = host;
                Intent intent = new Intent();
                // The star-sign name from lunarSolar gets the suffix "座" before it is passed on.
                intent.putExtra("star", ctx.lunarSolar.getXingZuo() + "座");
                intent.setClass(ctx.hostActivity, ActivityStarDetail.class);
                ctx.hostActivity.startActivity(intent);
                return;
            }
            case 7: {
                BaziResultFragment2 ctx = host;
                if (TextUtils.isEmpty(ctx.personName)) {
                    // An empty name is replaced on the fragment itself, so later clicks and events
                    // also see the placeholder.
                    ctx.personName = "姓名";
                }
                Intent intent = new Intent();
                // The first character becomes the surname and the rest the given name: "张三丰" gives
                // "张" and "三丰". A one-character name gives an empty given name.
                intent.putExtra("surname", ctx.personName.substring(0, 1));
                String name = ctx.personName;
                name = name.substring(1, name.length());
                intent.putExtra("name", name);
                intent.putExtra("syear", ctx.birthYear);
                intent.putExtra("sday", ctx.birthDay);
                intent.putExtra("smonth", ctx.birthMonth);
                intent.putExtra("shour", ctx.birthHour);
                intent.putExtra("sminute", ctx.birthMinute);
                // A genderType of 1 is sent as "男"; any other value is sent as "女".
                intent.putExtra("mSex", ctx.genderType == 1 ? "男" : "女");
                intent.setClass(ctx.hostActivity, ActvityNameDetail.class);
                ctx.hostActivity.startActivity(intent);
                return;
            }
            case 8:
                // Modes 8 to 11 all open the same detail dialog.
                host.showDetailDialog();
                return;
            case 9:
                host.showDetailDialog();
                return;
            case 10:
                host.showDetailDialog();
                return;
            case 11:
                host.showDetailDialog();
                return;
        }
    }
}
