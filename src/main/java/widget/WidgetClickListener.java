/*
 * Click handler for ActivityWidgetSet buttons, chosen by type. Types 0 and 1 close the screen,
 * type 2 resets the widget config, and any other type refreshes the widget, shows a toast and
 * closes.
 */
package widget;

import android.view.View;

import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.util.AdListBuilder;

import app.event.ColorConfig;

import app.toast.ToastUtil;

public final class WidgetClickListener implements View.OnClickListener {
    public final int type;
    public final ActivityWidgetSet widgetSet;

    public WidgetClickListener(ActivityWidgetSet widgetSet, int type) {
        this.type = type;
        this.widgetSet = widgetSet;
    }

    @Override
    public final void onClick(View view) {
        ColorConfig colorConfig;
        ActivityWidgetSet activityWidgetSet;
        switch (type) {
        case 0:
            widgetSet.finish();
            return;
        case 1:
            widgetSet.finish();
            return;
        case 2:
            // restore the default configuration
            colorConfig = new ColorConfig();
            activityWidgetSet = widgetSet;
            // The config is replaced before the seek bar moves, so any change listener fired by
            // setProgress works on the new config.
            activityWidgetSet.config = colorConfig;
            // After the reset the radius bar is set to 125. The new config is then saved under the
            // same key the seek bar listener uses, and the widget is redrawn.
            activityWidgetSet.radiusSeekBar.setProgress(125);
            AdListBuilder.saveString(activityWidgetSet, android.support.v4.media.session.BaziThemeHelpers.toJson(activityWidgetSet.config), "widgetmoduledata365");
            activityWidgetSet.refreshWidget();
            return;
        default:
            ToastUtil.show("刷新成功");
            activityWidgetSet = widgetSet;
            // The refresh runs before finish, so the widget is redrawn even though the screen
            // closes.
            activityWidgetSet.refreshWidget();
            activityWidgetSet.finish();
            return;
        }
    }
}
