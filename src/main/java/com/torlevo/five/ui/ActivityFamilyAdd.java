/*
 * Form for adding a relative (spouse, parent, child or sibling) of the member passed under
 * "family_info", or for editing that member when "add_type" matches none of those. Edit mode fills
 * the name, call, birthday and gender fields from the bean and shows delete except for the self
 * member. Tapping the birthday parses its text back into year, month, day and hour and opens
 * DateTimePickerDialog with them. A Delegate with code 14 holds a CompositeDisposable, a
 * FamilyModel and this activity; onDestroy disposes the first and drops the activity reference.
 * finishWithResult broadcasts the member's fmember and returns it as the activity result.
 */
package com.torlevo.five.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.core.family.model.FamilyBean;
import com.torlevo.five.core.family.model.FamilyModel;
import com.torlevo.five.util.AdMsgRouter;

import java.util.Calendar;

import app.base.BaseActivity;
import app.base2.TextFormatter;
import app.bus.CallbackDispatcher;
import app.event.TextField;
import app.calc.Delegate;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.ui2.DateTimePickerDialog;

public class ActivityFamilyAdd extends BaseActivity {

    /**
     * Calendar mode used when the birthday is empty. The parse sets 1 for lunar text and 0
     * otherwise, so this matches the non-lunar value.
     */
    public static final int NONE = 0x0;

    public Delegate presenter;

    public TextView tvQinqi;

    public EditText etName;
    public EditText etCall;
    public EditText etBirthDay;

    public RadioGroup rgGender;

    public Button btnDelete;
    public Button btnAdd;
    public FamilyBean familyBean;

    /**
     * Raw birthday text and its parsed pieces, kept as strings until they are handed to the
     * picker.
     */
    public String birthdayNl;
    public String yearNl;
    public String monthNl;
    public String dayNl;
    public String hourNl;
    public int shunbianNl = NONE;
    public boolean isLeap;

    public boolean shouldSave;
    /**
     * Selects add-relative mode and its title; any other value, including null, means edit mode.
     */
    public String addType;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_family;
    }

    // 通知其他页面成员信息已变更，并带结果返回
    public final void finishWithResult() {
        // familyBean must be non-null. The event is posted on the default EventBus before the
        // result is set. onBackPressed then closes the activity, so the caller receives RESULT_OK
        // with "family_info" = fmember.
        org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
        String fmember = familyBean.getFmember();
        TextField event = new TextField();
        event.text = fmember;
        eventBus.post(event);
        Intent intent = new Intent();
        intent.putExtra("family_info", familyBean.getFmember());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        addType = intent.getStringExtra("add_type");
        // The bean is required in every mode: its name is read right below without a null check.
        familyBean = (FamilyBean) intent.getSerializableExtra("family_info");

        // primary holds subscriptions, secondary the model and tertiary this activity; onDestroy
        // relies on this layout.
        Delegate delegate = new Delegate(14);
        delegate.primary = new CompositeDisposable();
        delegate.secondary = new FamilyModel();
        this.presenter = delegate;
        delegate.tertiary = this;

        ImageView ivAvatar = findViewById(R.id.iv_avatar);
        tvQinqi = findViewById(R.id.tvQinqi);
        etName = findViewById(R.id.et_name);
        etCall = findViewById(R.id.et_call);
        etBirthDay = findViewById(R.id.et_birthday);
        rgGender = findViewById(R.id.rg_gender);
        btnDelete = findViewById(R.id.btn_delete);
        btnAdd = findViewById(R.id.btn_add);

        String name = familyBean.getName();
        if ("type_add_spouse".equals(addType)) {
            setTitle(String.format(getString(R.string.add_who_s_spouse), name));
        } else if ("type_add_parent".equals(addType)) {
            setTitle(String.format(getString(R.string.add_who_s_parent), name));
        } else if ("type_add_child".equals(addType)) {
            setTitle(String.format(getString(R.string.add_who_s_child), name));
        } else if ("type_add_brothers_and_sisters".equals(addType)) {
            setTitle(String.format(getString(R.string.add_who_s_brother_and_sister), name));
        } else {
            //编辑成员信息，fmember==601 为本人，本人不可删除
            setTitle(R.string.family_information);
            etName.setText(familyBean.getName());
            etCall.setText(familyBean.getCall());
            etBirthDay.setText(familyBean.getBirthday());

            boolean isSelf = "601".equals(familyBean.getFmember());
            btnDelete.setVisibility(isSelf ? View.GONE : View.VISIBLE);

            btnDelete.setOnClickListener(new FamilyAddClickListener(ActivityFamilyAdd.this, 0));
            // Gender is applied only when the group has exactly two buttons. "1" checks the first;
            // any other value, including null, checks the second.
            int count = rgGender.getChildCount();
            if (count == 2) {
                RadioButton button1 = (RadioButton) rgGender.getChildAt(0);
                RadioButton button2 = (RadioButton) rgGender.getChildAt(1);
                if ("1".equals(familyBean.getGender())) {
                    button1.setChecked(true);
                    button2.setChecked(false);
                } else {
                    button1.setChecked(false);
                    button2.setChecked(true);
                }
            }

            // Long-press is disabled so the birthday is changed only through the picker opened on
            // click.
            etBirthDay.setLongClickable(false);
            btnAdd.setText("修改");
        }

        etBirthDay.setOnClickListener(this);
        // Save goes through FamilyAddClickListener code 1 in both modes; only its label changes
        // when editing.
        btnAdd.setOnClickListener(new FamilyAddClickListener(ActivityFamilyAdd.this, 1));
        tvQinqi.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.et_birthday){//跳转出生时间选择dialog
            // Expected text is "<x>历YYYY年M月D日H时", with "M闰月" for leap months. For example,
            // "农历1990年5月12日8时" gives mode 1, year 1990, month 5, day 12, hour 8. Without a "历"
            // prefix, indexOf returns -1, so the year is read from the start.
            if (!(birthdayNl = etBirthDay.getText().toString()).equals("")) {
                //日期不为空
                shunbianNl = birthdayNl.contains("农历") ? 1 : 0;
                yearNl = birthdayNl.substring(birthdayNl.indexOf("历") + 1, birthdayNl.indexOf("年"));
                if (birthdayNl.contains("闰")) {
                    monthNl = birthdayNl.substring(birthdayNl.indexOf("年") + 1, birthdayNl.indexOf("闰月"));
                } else {
                    monthNl = birthdayNl.substring(birthdayNl.indexOf("年") + 1, birthdayNl.indexOf("月"));
                }
                dayNl = birthdayNl.substring(birthdayNl.indexOf("月") + 1, birthdayNl.indexOf("日"));
                hourNl = birthdayNl.substring(birthdayNl.indexOf("日") + 1, birthdayNl.indexOf("时"));
            } else {
                //日期为空
                shunbianNl = NONE;
                Calendar calendar = Calendar.getInstance();
                yearNl = TextFormatter.appendField(
                        calendar, Calendar.YEAR,
                        new StringBuilder(),
                        "");
                monthNl = TextFormatter.appendOffsetField(
                        calendar, Calendar.MONTH, 1,
                        new StringBuilder(),
                        "");
                dayNl = TextFormatter.appendField(
                        calendar, Calendar.DAY_OF_MONTH,
                        new StringBuilder(),
                        "");
                hourNl = TextFormatter.appendField(
                        calendar, Calendar.HOUR_OF_DAY,
                        new StringBuilder(),
                        "");
            }

            // A "闰" in the text opens the picker in leap-month mode; both branches report the
            // choice through CallbackDispatcher code 12.
            if (birthdayNl.contains("闰")) {
                DateTimePickerDialog dialog = new DateTimePickerDialog(
                        ActivityFamilyAdd.this, Integer.parseInt(yearNl), Integer.parseInt(monthNl), Integer.parseInt(dayNl), Integer.parseInt(
                        hourNl), shunbianNl,true);
                dialog.listener = new CallbackDispatcher(12, ActivityFamilyAdd.this);
                dialog.create().show();
            } else {
                DateTimePickerDialog dialog = new DateTimePickerDialog(
                        ActivityFamilyAdd.this, Integer.parseInt(yearNl), Integer.parseInt(monthNl), Integer.parseInt(dayNl), Integer.parseInt(
                        hourNl), shunbianNl,false);
                dialog.listener = new CallbackDispatcher(12, ActivityFamilyAdd.this);
                dialog.create().show();
            }
        } else if (id ==R.id.tvQinqi) {
            // Opens the relative-calculator web page with that title.
            AdMsgRouter.openWebPage(ActivityFamilyAdd.this, "https://h5.app.example/web/#/pagesOther/other/qinqi", "亲戚计算器");
        }
    }


    @Override
    public final void onDestroy() {
        // Disposes pending subscriptions unless already disposed, then clears the delegate's link
        // to this activity.
        super.onDestroy();
        Delegate delegate = presenter;
        CompositeDisposable disposable = (CompositeDisposable) delegate.primary;
        if (disposable != null && !disposable.isDisposed()) {
            ((CompositeDisposable) delegate.primary).dispose();
        }
        delegate.tertiary = null;
    }
}
