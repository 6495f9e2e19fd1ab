/*
 * Dispatches seek bar changes by the type given at construction. Types 0, 1 and 2 edit the radius,
 * gravity and padding of an ActivityWidgetSet's config, and any other type seeks a BookPlayer.
 * Each widget change serializes the whole config to JSON, saves it under the "widgetmoduledata365"
 * key and refreshes the widget, so the stored copy follows the latest value. The target is cast
 * without a check, so it must match the type.
 */
package widget;

import android.widget.SeekBar;

import com.torlevo.five.appwidget.ActivityWidgetSet;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppConfig2;

import player.BookPlayer;

import time.TimeFormat;

import app.ui2.ChoiceDialog;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int type;

    public SeekBarListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0: {
                ActivityWidgetSet activityWidgetSet = (ActivityWidgetSet) target;
                // The radius is saved when the app reports activated or when the progress is
                // anything but -1; only the unactivated -1 case falls through to the tip.
                if (AppConfig2.isActivated() || progress != -1) {
                    activityWidgetSet.config.radius = progress;
                    AdListBuilder.saveString(activityWidgetSet, android.support.v4.media.session.BaziThemeHelpers.toJson(activityWidgetSet.config), "widgetmoduledata365");
                    activityWidgetSet.refreshWidget();
                    return;
                }
                // the tip dialog is shown only once
                if (activityWidgetSet.tipPending) {
                    // The flag is cleared after the dialog is shown, so later -1 values do
                    // nothing. The dialog's callback receives this listener.
                    final ChoiceDialog choiceDialog = new ChoiceDialog(activityWidgetSet, activityWidgetSet.tipMessage, "");
                    choiceDialog.callback = new MultiActionHandler(25, this);
                    choiceDialog.create().show();
                    activityWidgetSet.tipPending = false;
                    return;
                }
                // Reached only when the app is unactivated, progress is -1 and the tip was already
                // shown, so nothing is saved.
                break;
            }
            case 1: {
                ActivityWidgetSet activityWidgetSet = (ActivityWidgetSet) target;
                // Same save-and-refresh sequence as the radius, without any activation check.
                activityWidgetSet.config.gravity = progress;
                AdListBuilder.saveString(activityWidgetSet, android.support.v4.media.session.BaziThemeHelpers.toJson(activityWidgetSet.config), "widgetmoduledata365");
                activityWidgetSet.refreshWidget();
                return;
            }
            case 2: {
                ActivityWidgetSet activityWidgetSet = (ActivityWidgetSet) target;
                activityWidgetSet.config.padding = progress;
                AdListBuilder.saveString(activityWidgetSet, android.support.v4.media.session.BaziThemeHelpers.toJson(activityWidgetSet.config), "widgetmoduledata365");
                activityWidgetSet.refreshWidget();
                return;
            }
            default: {
                // Only user drags act here; programmatic setProgress calls report fromUser false
                // and are ignored.
                if (fromUser) {
                    seekBar.setProgress(progress);
                    BookPlayer bookPlayerHost = (BookPlayer) target;
                    bookPlayerHost.getClass();
                    String durationText = TimeFormat.format(progress);
                    // The time label always follows the drag, but the player moves only while
                    // playing, so a drag while paused changes just the label.
                    bookPlayerHost.timeView.setText(durationText);
                    if (bookPlayerHost.isPlaying())
                        bookPlayerHost.mediaPlayer.seekTo(seekBar.getProgress());
                }
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
