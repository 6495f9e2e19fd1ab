package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.room.RoomDatabase;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.torlevo.five.R;
import com.torlevo.five.room.MyDataBase;
import com.torlevo.five.room.MyDataBase_Impl;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.base.BaseDialog;
import app.dao.TodoDao2;
import app.dao.TodoInsertionAdapter;
import app.event.TodoChangedEvent;
import app.habit.PlanItem;
import picker.BottomDialogBuilder;
import theme.ColorUtils;
import app.toast.ToastUtil;
import app.wheel.WheelLayout;

import java.util.Calendar;

/**
 * Bottom-anchored dialog that edits the given PlanItem, or inserts a new one with status 1 when
 * planItem is null.
 */
public final class AddTodoDialog extends BaseDialog implements View.OnClickListener, BottomDialogBuilder.OnDatimePickedListener {
    public final EditText contentEdit;
    /**
     * Month and minute are zero-padded but the hour is not, so hour 9 and minute 5 print as
     * "9:05".
     */
    public final String dateFormat = "%04d-%02d-%02d %d:%02d";
    /**
     * day, month and year are fixed in the constructor and never changed by the picker, so they
     * always drive the end time and the picker's initial date.
     */
    public final int day;
    public final TextView dayTimeView;
    public String dateTimeText = "";
    public String contentText;

    public final EditText titleEdit;
    public final TextView cancelView;
    public final TextView sureView;
    public final int month;
    public final int year;
    public String titleText;
    public final PlanItem itemData;
    public final TodoDao2 repository;
    /**
     * Not final because the constructor moves it one hour ahead of the current hour.
     */
    public int hour;
    public final int minute;
    /**
     * Optional; onClick checks it for null before calling onSaved.
     */
    public HabitSavedListener saveListener;

    /**
     * When not empty, str must be year-month-day with a one-based month; fewer than three
     * dash-separated parts, or non-numeric parts, make the constructor throw.
     */
    public AddTodoDialog(androidx.fragment.app.FragmentActivity activity, String str, PlanItem planItem) {
        super(activity);
        setContentLayout(R.layout.dialog_addtodo);
        setAnimationStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        Calendar instance = Calendar.getInstance();

        titleEdit = (EditText) findView(R.id.etTitle);
        contentEdit = (EditText) findView(R.id.etContent);
        dayTimeView = (TextView) findView(R.id.tvDayTime);
        cancelView = (TextView) findView(R.id.cancel);
        sureView = (TextView) findView(R.id.sure);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        dayTimeView.setOnClickListener(this);

        this.itemData = planItem;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        setWidth(dm.widthPixels);

        if (planItem != null) {
            titleEdit.setText(planItem.title + "");
            contentEdit.setText(planItem.content + "");
        }

        if (!TextUtils.isEmpty(str)) {
            String[] s = str.split("-");
            this.year = Integer.parseInt(s[0]);
            // Stored zero-based, so a text month of 3 becomes 2 and prints back as 03.
            this.month = Integer.parseInt(s[1]) - 1;
            this.day = Integer.parseInt(s[2]);
            this.hour = instance.get(Calendar.HOUR_OF_DAY);
            // The default time is the next hour: 14 becomes 15, while 23 wraps to 0 without moving
            // the day forward.
            if (this.hour == 23) {
                this.hour = 0;
            } else {
                this.hour += 1;
            }
            this.minute = instance.get(Calendar.MINUTE);
            this.dayTimeView.setText(this.dateTimeText = String.format(this.dateFormat, new Object[]{Integer.valueOf(this.year), Integer.valueOf(this.month + 1), Integer.valueOf(this.day), Integer.valueOf(this.hour), Integer.valueOf(this.minute)}).toString());
        } else {
            this.year = instance.get(Calendar.YEAR);
            this.month = instance.get(Calendar.MONTH);
            this.day = instance.get(Calendar.DAY_OF_MONTH);
            this.hour = instance.get(Calendar.HOUR_OF_DAY);
            if (this.hour == 23) {
                this.hour = 0;
            } else {
                this.hour += 1;
            }
            this.minute = instance.get(Calendar.MINUTE);
            this.dayTimeView.setText(this.dateTimeText = String.format(this.dateFormat, new Object[]{Integer.valueOf(this.year), Integer.valueOf(this.month + 1), Integer.valueOf(this.day), Integer.valueOf(this.hour), Integer.valueOf(this.minute)}).toString());
        }
        // An existing item's own stored time replaces the computed default in both the label and
        // dateTimeText.
        if (planItem != null && !TextUtils.isEmpty(planItem.dateTime)) {
            this.dayTimeView.setText(this.dateTimeText = planItem.dateTime);
        }
        this.repository = MyDataBase.getInstance(context).getRecordDao();
    }

    /** The picked date and time become the todo's time; the end time stays 23:59 of the dialog's day. */
    @Override
    public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
        // The second is dropped, and the year, month, day, hour and minute fields stay as they
        // were, so reopening the picker starts again from the constructor's values.
        this.dayTimeView.setText(this.dateTimeText = String.format(this.dateFormat, year, month, day, hour, minute));
    }

    @Override
    public void onClick(View v) {
        int i = this.day;
        int i2 = this.month;
        int i3 = this.year;
        if (v == cancelView) {
            dismiss();
        } else if (v == sureView) {
            titleText = titleEdit.getText().toString();
            // An empty title shows a toast and keeps the dialog open; empty content is accepted.
            if (TextUtils.isEmpty(titleText)) {
                ToastUtil.show("标题不能为空");
                return;
            }
            contentText = contentEdit.getText().toString();
            String content = contentText;

            // Built from the dialog's fields, not the picked time: with the month field at 2 and
            // the day at 7, the string ends in "-03-07 23:59".
            String strTodoEndTime = String.format(dateFormat, new Object[]{i3, Integer.valueOf(i2 + 1), i, 23, 59}).toString();
            TodoDao2 todoDao2 = repository;

            // Editing mutates the caller's PlanItem in place before handing it to update.
            if (itemData != null) {
                itemData.title = titleText;
                itemData.content = contentText;
                itemData.dateTime = dateTimeText;
                itemData.endTime = strTodoEndTime;
                todoDao2.update(itemData);
            } else {
                String todoContent = content;
                String todoTime = dateTimeText;
                String todoTitle = titleText;
                String todoEndTime = strTodoEndTime;
                PlanItem newPlanItem = new PlanItem();
                newPlanItem.title = todoTitle;
                newPlanItem.content = todoContent;
                newPlanItem.dateTime = todoTime;
                newPlanItem.endTime = todoEndTime;
                newPlanItem.status = 1;
                // The insert runs in a manually managed transaction: it is marked successful only
                // after insert returns, and endTransaction in finally then commits or rolls back.
                RoomDatabase database = (MyDataBase_Impl) todoDao2.database;
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((TodoInsertionAdapter) todoDao2.insertAdapter).insert(newPlanItem);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }

            // Posted after either save path completes, before saveListener is told and the dialog
            // closes.
            org.greenrobot.eventbus.EventBus.getDefault().post(new TodoChangedEvent());

            HabitSavedListener callback = this.saveListener;
            if (callback != null) {
                callback.onSaved();
            }
            dismiss();
        } else if (v == dayTimeView) {
            // The picker's header, buttons and title are themed with the app's primary color and
            // white text.
            BottomDialogBuilder builder = new BottomDialogBuilder(AppUtils.findActivity(this), 0);
            builder.headerView.setBackgroundColor(ColorUtils.getThemeColor(AppUtils.findActivity(this), R.color.theme_color_primary));
            builder.cancelView.setTextColor(Color.WHITE);
            builder.okView.setTextColor(Color.WHITE);
            builder.titleView.setText("请选择执行时间");
            builder.titleView.setTextColor(Color.WHITE);
            WheelLayout wheelLayout = builder.wheelLayout;
            // The picked value comes back to onDatimePicked.
            builder.onPickedListener = this;

            DateWheelLayout dateWheelLayout = wheelLayout.dateWheel;
            dateWheelLayout.setDateMode(0);
            TimeWheelLayout timeWheelLayout = wheelLayout.timeWheel;
            timeWheelLayout.setTimeMode(0);

            // The selectable range runs from the current moment to ten years ahead, so earlier
            // times cannot be picked.
            wheelLayout.setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10), null);

            DateWheelLayout dateWheelLayout2 = wheelLayout.dateWheel;
            dateWheelLayout2.getYearLabelView().setText("年");
            dateWheelLayout2.getMonthLabelView().setText("月");
            dateWheelLayout2.getDayLabelView().setText("日");

            TimeWheelLayout timeWheelLayout2 = wheelLayout.timeWheel;
            timeWheelLayout2.getHourLabelView().setText("时");
            timeWheelLayout2.getMinuteLabelView().setText("分");
            timeWheelLayout2.getSecondLabelView().setText("秒");

            // The initial selection is the dialog's date with the month converted to one-based,
            // plus the stored hour and minute, with seconds at zero.
            DatimeEntity dateTimePicker = new DatimeEntity();
            dateTimePicker.setDate(DateEntity.target(i3, i2 + 1, i));
            dateTimePicker.setTime(TimeEntity.target(this.hour, this.minute, 0));
            DateWheelLayout dateWheelLayout3 = wheelLayout.dateWheel;
            DateEntity date = dateTimePicker.getDate();
            // Re-applying each wheel's existing start and end keeps the range set above while
            // moving the default selection to the initial value.
            dateWheelLayout3.setRange(dateWheelLayout3.getStartValue(), dateWheelLayout3.getEndValue(), date);
            TimeWheelLayout timeWheelLayout3 = wheelLayout.timeWheel;
            TimeEntity time = dateTimePicker.getTime();
            timeWheelLayout3.setRange(timeWheelLayout3.getStartValue(), timeWheelLayout3.getEndValue(), time);

            builder.show();
        }
    }
}
