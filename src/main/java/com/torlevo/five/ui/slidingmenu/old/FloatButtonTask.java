/*
 * Runnable with two jobs chosen by mode. Mode 0 is posted to fBtn from initView so the button has
 * been measured. It places the button at its saved coordinates when they fit on screen; otherwise
 * it uses a default near the bottom-right and saves that. Other modes, while the activity is
 * alive, cancel ApiClient requests and call ActivityTracker.finishActivitiesExcept.
 */
package com.torlevo.five.ui.slidingmenu.old;

import android.util.TypedValue;

import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.util.ActivityTracker;

import app.api.ApiClient;

/**
 * 悬浮按钮定位任务
 */
public final class FloatButtonTask implements Runnable {
    public final int mode;
    public final ActivityHomeOld activity;

    public FloatButtonTask(ActivityHomeOld activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // 读取配置
                float savedX = (Float) ((ConfigStore) activity.code.configStore).getPreference(-1f, "float_btn_x");
                float savedY = (Float) ((ConfigStore) activity.code.configStore).getPreference(-1f, "float_btn_y");
                int screenWidth = activity.screenWidth;

                // 检查保存的位置是否有效
                boolean isSavedPositionValid = savedX != -1 && savedY != -1 &&
                        savedX >= 0 && savedX <= screenWidth - activity.fBtn.getWidth() &&
                        savedY >= 0 && savedY <= activity.screenHeight - activity.fBtn.getHeight();

                if (isSavedPositionValid) {
                    activity.isPositioningFloatButton = true;
                    activity.fBtn.setX(savedX);
                    activity.fBtn.setY(savedY);
                    activity.isPositioningFloatButton = false;
                } else {
                    // Default is EDGE_MARGIN from the right edge, and EDGE_MARGIN plus 100dp from
                    // the bottom. At density 3 with a 1080x2340 screen and a 150 px button: x =
                    // 1080-150-48 = 882, y = 2340-150-48-300 = 1842.
                    float defaultX = activity.screenWidth - activity.fBtn.getWidth() - activity.EDGE_MARGIN;
                    int yOffset = 100;
                    int yOffsetPixels = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            yOffset,
                            activity.getResources().getDisplayMetrics()
                    );
                    float defaultY = activity.screenHeight - activity.fBtn.getHeight() - activity.EDGE_MARGIN - yOffsetPixels;
                    // Only y is clamped at zero, which covers screens shorter than the button plus
                    // its offsets.
                    defaultY = Math.max(0, defaultY);
                    activity.fBtn.setX(defaultX);
                    activity.fBtn.setY(defaultY);
                    // Storing the default means the next run takes the saved-position branch.
                    activity.saveFloatButtonPosition();
                }
            }
            break;
            default: {
                if (activity.isActivityAlive()) {
                    ApiClient.cancelAll();
                    ActivityTracker.getInstance().finishActivitiesExcept(new Class[]{null});
                }
            }
            break;
        }
    }
}
