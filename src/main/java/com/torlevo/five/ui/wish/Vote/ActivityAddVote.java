/*
 * Lets the user compose a vote: a title, detail text, an end time and up to twelve optional
 * choices typed into fixed fields. onCreate binds the views and presets the end time to the
 * current hour one year ahead. The time label opens a date-time picker and the options button
 * shows or hides the choice fields. setTitleBar gathers and trims every input, checks title,
 * detail and end time in that order, packs the non-empty choices into list and asks for
 * confirmation through a ChoiceDialog. Both the back key and the right-side action close the
 * screen with result code -100.
 */
package com.torlevo.five.ui.wish.Vote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.BaseRespBean;
import com.torlevo.five.util.TimeUtil;
import com.torlevo.five.widget.emoji.EmojiEditText;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.tencent.mm.opensdk.modelbiz.AppUtils;

import app.base.BaseActivity;

import app.toast.ToastUtil;

import app.ui2.CallbackHandler;
import app.ui2.ChoiceDialog;
import app.ui2.DateTimePickerDialog;
import app.ui2.TaskDispatcher;

import app.user.UserSession;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint({"NewApi"})
public class ActivityAddVote extends BaseActivity implements View.OnClickListener {
    // Reloaded from UserSession on every onResume, so it follows the session rather than the value
    // at creation.
    public int userId;
    // Held as an unpadded year-month-day hour:00 string; empty means no usable end time, which
    // setTitleBar rejects.
    public String endTime = "";
    public String title = "";
    public String content = "";
    // Trimmed snapshots of option_et1 to option_et12, taken in setTitleBar; an empty string marks
    // an unused choice.
    public String option1 = "";
    public String option2 = "";
    public String option3 = "";
    public String option4 = "";
    public String option5 = "";
    public String option6 = "";
    public String option7 = "";
    public String option8 = "";
    public String option9 = "";
    public String option10 = "";
    public String option11 = "";
    public String option12 = "";
    public EditText option_et1;
    public EditText option_et10;
    public EditText option_et11;
    public EditText option_et12;
    public EditText option_et2;
    public EditText option_et3;
    public EditText option_et4;
    public EditText option_et5;
    public EditText option_et6;
    public EditText option_et7;
    public EditText option_et8;
    public EditText option_et9;
    public BaseRespBean respBean;
    public TintButton btnOptions;
    public LinearLayout llOptions;
    public EditText et_title;
    public EmojiEditText et_content;
    public TextView tv_time;
    // Non-empty choices in field order, rebuilt on every submit attempt; the field is final, so it
    // is cleared rather than replaced.
    public final ArrayList<String> list = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.votedialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TintLinearLayout topsView1 = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        this.et_title = (EditText) findViewById(R.id.et_title);
        this.et_content = (EmojiEditText) findViewById(R.id.et_content);
        this.tv_time = (TextView) findViewById(R.id.tv_time);
        this.btnOptions = (TintButton) findViewById(R.id.btnOptions);
        this.llOptions = (LinearLayout) findViewById(R.id.llOptions);
        this.option_et1 = (EditText) findViewById(R.id.et_vote1);
        this.option_et2 = (EditText) findViewById(R.id.et_vote2);
        this.option_et3 = (EditText) findViewById(R.id.et_vote3);
        this.option_et4 = (EditText) findViewById(R.id.et_vote4);
        this.option_et5 = (EditText) findViewById(R.id.et_vote5);
        this.option_et6 = (EditText) findViewById(R.id.et_vote6);
        this.option_et7 = (EditText) findViewById(R.id.et_vote7);
        this.option_et8 = (EditText) findViewById(R.id.et_vote8);
        this.option_et9 = (EditText) findViewById(R.id.et_vote9);
        this.option_et10 = (EditText) findViewById(R.id.et_vote10);
        this.option_et11 = (EditText) findViewById(R.id.et_vote11);
        this.option_et12 = (EditText) findViewById(R.id.et_vote12);
        setTitle("发布投票");
        // Listeners are attached before the end-time check, so the picker stays reachable even
        // when the default is rejected and onCreate returns early.
        this.tv_time.setOnClickListener(this);
        this.btnOptions.setOnClickListener(this);
        setTitleBarText("发布");
        // Calendar.MONTH is zero-based, hence the +1 so the string uses 1 to 12. For month 3, day
        // 5 and hour 9 the string becomes the next year followed by -3-5 9:00, with no zero
        // padding on any part.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Default end time: one year from now, on the current hour
        this.endTime = (year + 1) + "-" + month + "-" + day_of_month + " " + hourOfDay + ":00";
        // A default that is already past clears endTime and leaves tv_time without the deadline
        // label; a submit attempt then stops at the end-time check.
        if (TimeUtil.isBeforeNow(this.endTime)) {
            this.endTime = "";
            ToastUtil.show("投票结束时间必须在当前时间之后");
            return;
        }
        this.tv_time.setText("截止时间：" + this.endTime);
    }

    @Override
    public void onClick(View v) {
        // Only the options button and the time label are handled; any other view id is ignored.
        int id = v.getId();
        if (id == R.id.btnOptions) {
            // Toggles the option block: a visible block is hidden and the button relabelled, a
            // hidden one is shown. Hiding does not clear the option fields, and setTitleBar still
            // reads all twelve.
            if (this.llOptions.getVisibility() == View.VISIBLE) {
                this.llOptions.setVisibility(View.GONE);
                this.btnOptions.setText("添加选项");
                this.btnOptions.setVisibility(View.VISIBLE);
                return;
            }
            this.llOptions.setVisibility(View.VISIBLE);
            this.btnOptions.setText("不需要选项");
            this.btnOptions.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_time) {
            Calendar c2 = Calendar.getInstance();
            // The picker opens at the current date and hour one year ahead with minutes 0,
            // matching the default endTime; the chosen value goes to CallbackHandler, not to this
            // method.
            DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(this, c2.get(Calendar.YEAR) + 1, c2.get(Calendar.MONTH) + 1, c2.get(Calendar.DAY_OF_MONTH), c2.get(Calendar.HOUR_OF_DAY), 0);
            datePickerDialog.listener = new CallbackHandler(20, this);
            datePickerDialog.create().show();
        }
    }

    @Override
    public final void setTitleBar(TitleBar titleBar) {
        // Every field is re-read on each call, so edits made since the last attempt are picked up;
        // et_content is trimmed directly rather than through AppUtils.
        this.title = AppUtils.getTrimmedText(this.et_title);
        this.content = this.et_content.getText().toString().trim();
        this.option1 = AppUtils.getTrimmedText(this.option_et1);
        this.option2 = AppUtils.getTrimmedText(this.option_et2);
        this.option3 = AppUtils.getTrimmedText(this.option_et3);
        this.option4 = AppUtils.getTrimmedText(this.option_et4);
        this.option5 = AppUtils.getTrimmedText(this.option_et5);
        this.option6 = AppUtils.getTrimmedText(this.option_et6);
        this.option7 = AppUtils.getTrimmedText(this.option_et7);
        this.option8 = AppUtils.getTrimmedText(this.option_et8);
        this.option9 = AppUtils.getTrimmedText(this.option_et9);
        this.option10 = AppUtils.getTrimmedText(this.option_et10);
        this.option11 = AppUtils.getTrimmedText(this.option_et11);
        this.option12 = AppUtils.getTrimmedText(this.option_et12);
        // Checks stop at the first missing item, in the order title, detail, end time, each with
        // its own toast and no dialog.
        if (this.title.equals("")) {
            ToastUtil.show("请输入投票标题");
        } else if (this.content.equals("")) {
            ToastUtil.show("请输入投票详情");
        } else if (this.endTime.equals("")) {
            ToastUtil.show("请输入投票结束时间");
        } else {
            // Clearing first keeps a second attempt from appending the same choices again. Blank
            // fields are skipped and later ones move up: with option 1 and 3 filled and 2 blank,
            // list is [option1, option3].
            this.list.clear();
            if (!this.option1.equals("")) {
                this.list.add(this.option1);
            }
            if (!this.option2.equals("")) {
                this.list.add(this.option2);
            }
            if (!this.option3.equals("")) {
                this.list.add(this.option3);
            }
            if (!this.option4.equals("")) {
                this.list.add(this.option4);
            }
            if (!this.option5.equals("")) {
                this.list.add(this.option5);
            }
            if (!this.option6.equals("")) {
                this.list.add(this.option6);
            }
            if (!this.option7.equals("")) {
                this.list.add(this.option7);
            }
            if (!this.option8.equals("")) {
                this.list.add(this.option8);
            }
            if (!this.option9.equals("")) {
                this.list.add(this.option9);
            }
            if (!this.option10.equals("")) {
                this.list.add(this.option10);
            }
            if (!this.option11.equals("")) {
                this.list.add(this.option11);
            }
            if (!this.option12.equals("")) {
                this.list.add(this.option12);
            }
            // Confirmation is handed to a TaskDispatcher holding this activity; nothing is sent
            // from this method itself.
            ChoiceDialog dialog = new ChoiceDialog(this, "请确认是否发布该投票", "");
            dialog.callback = new TaskDispatcher(18, this);
            dialog.create().show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the base teardown the content view is swapped for the view_null layout.
        setContentView(R.layout.view_null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; any other key returns false here without reaching the base
        // class.
        if (event.getKeyCode() != 4) {
            return false;
        }
        // Back sets result code -100 with an empty Intent and finishes, the same exit that
        // onRightAction takes.
        setResult(-100, new Intent());
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.userId = UserSession.INSTANCE.getUserId();
    }

    @Override
    public final void onRightAction() {
        setResult(-100, new Intent());
        finish();
    }
}
