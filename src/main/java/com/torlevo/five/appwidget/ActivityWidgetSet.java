package com.torlevo.five.appwidget;

import android.os.Bundle;
import android.widget.SeekBar;

import com.suke.widget.SwitchButton;
import com.torlevo.five.R;
import com.torlevo.five.appwidget.Worker.WidgetUpdateWorker;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.ConfigStore;
import com.torlevo.five.util.AdListBuilder;

import app.AppContext;
import app.base.BaseActivity;
import app.calendar2.CalendarNotifier;
import app.event.ColorConfig;
import widget.SeekBarListener;
import widget.WidgetClickListener;

/**
 * The widget settings screen, opened from the widgets and from the settings. It edits the
 * widgets' ColorConfig (background transparency in radius, gravity, padding, shown or not), saved
 * as JSON under "widgetmoduledata365" after each change, and switches the calendar notification
 * in the status bar. Every change redraws the placed widgets at once.
 */
public class ActivityWidgetSet extends BaseActivity {
    /** Request code of the notification permission asked for the calendar notification. */
    public static final int requestCode = 1001;

    public ColorConfig config;
    public SeekBar radiusSeekBar;
    public SeekBar gravitySeekBar;
    public SeekBar paddingSeekBar;
    public SwitchButton widgetSwitch;
    public SwitchButton notifySwitch;
    /** The transparency tip is shown once per visit. */
    public boolean tipPending = true;
    public String tipMessage = "小部件透明度调整为会员功能，开通会员后可随意设置";
    /** Set once the user touched the style on this visit. */
    public boolean styleChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_widget_set;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("小部件设置");
        config = AdListBuilder.getColorConfig(this);
        if (config == null) {
            config = new ColorConfig();
        }
        radiusSeekBar = findViewById(R.id.seekWidgetAlpha);
        gravitySeekBar = findViewById(R.id.seekWidgetGravity);
        paddingSeekBar = findViewById(R.id.seekWidgetPadding);
        widgetSwitch = findViewById(R.id.switchWidgetShow);
        notifySwitch = findViewById(R.id.switchNotify);

        // Progress is set before the listeners, so opening the screen saves nothing.
        radiusSeekBar.setProgress(config.radius);
        gravitySeekBar.setProgress(config.gravity);
        paddingSeekBar.setProgress(config.padding);
        widgetSwitch.setChecked(config.enabled);
        notifySwitch.setChecked(AppContext.instance.getCalendarReminder() == 1);

        radiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        gravitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBarListener(2, this));
        widgetSwitch.setOnCheckedChangeListener(new CallbackDispatcher(0, this));
        notifySwitch.setOnCheckedChangeListener(new ConfigStore(0, this));

        findViewById(R.id.ivWidgetBack).setOnClickListener(new WidgetClickListener(this, 0));
        findViewById(R.id.tvWidgetClose).setOnClickListener(new WidgetClickListener(this, 1));
        findViewById(R.id.tvWidgetReset).setOnClickListener(new WidgetClickListener(this, 2));
        findViewById(R.id.tvWidgetRefresh).setOnClickListener(new WidgetClickListener(this, 3));
    }

    /** Redraws every placed widget with the saved config. */
    public void refreshWidget() {
        WidgetUpdateWorker.updateAllWidgets(this);
    }

    /** Turns the calendar notification on: stored, posted now and kept up to date. */
    public static void enableCalendarReminder(ActivityWidgetSet activity) {
        AppContext.instance.setCalendarReminder(1);
        CalendarNotifier.showCalendarNotification(activity);
    }
}
