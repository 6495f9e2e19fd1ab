/*
 * Click handler whose index picks the action. Indices 0 and 1 both open the same normal fragment
 * through AdMsgRouter. Any other index opens a WheelPickerDialog with a themed header that lists
 * the twelve zodiac signs. The picked item is delivered to an ActionDispatcher built with code 1
 * and this listener.
 */
package app.lorletro;

import android.graphics.Color;
import android.view.View;

import com.torlevo.five.R;

import com.torlevo.five.util.AdMsgRouter;

import app.dispatch.ActionDispatcher;

import app.picker.WheelPickerDialog;

import theme.ColorUtils;

public final class ZodiacPickerClickListener implements View.OnClickListener {

    public final int                  index;
    /**
     * Provides hostActivity, which both routing and the dialog use, so it must be non-null when
     * the view is clicked.
     */
    public final LifeBodyDetailFragment host;

    public ZodiacPickerClickListener(LifeBodyDetailFragment host, int index) {
        this.index = index;
        this.host  = host;
    }

    @Override
    public final void onClick( View view ) {

        switch(index) {
            case 0:
                AdMsgRouter.startNormalFragment(host.hostActivity, "生肖推算");
                break;
            case 1:
                AdMsgRouter.startNormalFragment(host.hostActivity, "生肖推算");
                break;
            default: {
                WheelPickerDialog picker = new WheelPickerDialog(host.hostActivity);

                // The header takes the theme's primary colour, resolved through hostActivity. The
                // cancel, ok and title text are set to white to stand out against it.
                picker.headerView.setBackgroundColor(ColorUtils.getThemeColor(host.hostActivity, R.color.theme_color_primary));
                picker.cancelView.setTextColor(Color.WHITE);
                picker.okView.setTextColor(Color.WHITE);
                picker.titleView.setText("请选择生肖");
                picker.titleView.setTextColor(Color.WHITE);
                // Header styling is applied before prepare, the items after it, and show is called
                // only once everything is set.
                picker.prepare();
                picker.setItems(new String[]{"鼠","牛","虎","兔","龙","蛇","马","羊","猴","鸡","狗","猪"});
                picker.onPickedListener = new ActionDispatcher(1, this);
                picker.wheelLayout.wheelView.setMinimumHeight(50);

                picker.show();
            }
        }
    }



}
