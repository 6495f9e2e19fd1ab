/*
 * Carries one orientation reading (azimuth, pitch, roll) and applies it to ActivityLuoPan's views
 * when run. It sets the angle text, rebuilds the direction text from the activity's last computed
 * fields, rotates the dial image and pointer against the heading, and hands the heading to the
 * compass view. Any exception in these steps is swallowed, so a failed update only skips that
 * reading.
 */
package com.torlevo.five.ui;

import com.torlevo.five.widget.CompassView1;

public final class CompassUpdateTask implements Runnable {
    public final ActivityLuoPan activity;
    public final float azimuth;
    public final int pitch;
    public final int roll;

    public CompassUpdateTask(ActivityLuoPan activity, float azimuth, int pitch, int roll) {
        this.activity = activity;
        this.azimuth = azimuth;
        this.pitch = pitch;
        this.roll = roll;
    }

    @Override
    public final void run() {
        float azimuth = this.azimuth;
        int pitch = this.pitch;
        int roll = this.roll;
        int zero = ActivityLuoPan.DEFAULT_STATE;
        ActivityLuoPan activity = this.activity;

        try {
            activity.dir2Text.setText("俯仰角=" + pitch + "\n侧倾角=" + roll);
            activity.dirText.setText(String.format("%s%d° [%s]", activity.lastDirection, activity.lastRound, activity.lastSitDesc));

            // Turns the dial opposite to the heading: azimuth 30 gives 330, azimuth 0 gives 360 %
            // 360 = 0, and azimuth -10 gives 370 % 360 = 10.
            float angle = (360.0F - azimuth) % 360.0F;
            activity.compassImage.setRotation(angle);
            activity.compassPointer.setRotation(angle);

            CompassView1 compassView = activity.compassView;
            compassView.degree = azimuth;
            // Redraws only when the heading differs from the last one drawn; lastDegree is updated
            // after posting, so repeated identical readings queue no redraws.
            if (compassView.lastDegree != azimuth) {
                compassView.postInvalidateDelayed(0L);
                compassView.lastDegree = azimuth;
            }
        } catch (Exception e) {

        }
    }
}
