/*
 * Shows the logged-in user's saved records in a list whose header is an entry form for name, sex
 * and birth date and hour, and submits new entries to the server. initView wires the list, the
 * pull-to-refresh helper and the form. The list is fetched through ApiClient.getSmRecords for the
 * current login id whenever the fragment becomes visible or a LoginInfo event arrives. submitUser
 * reads the form state kept in the public fields, validates it and calls ApiClient.addSmRecord;
 * mode decides whether the birth fields first pass through LocalTimeCorrector. The hint methods
 * let the shared hint helpers show loading, failure and retry states in hintLayout.
 */
package com.torlevo.five.ui;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.util.AdMsgRouter;
import com.torlevo.five.util.CharTable;
import com.torlevo.five.widget.HintLayout;
import com.torlevo.five.widget.layout.WrapRecyclerView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.api.ApiClient;
import app.base.ItemClickListener;
import app.base.LazyLoadFragment;
import app.calc.DispatchHolder;
import app.bazi2.LocalTimeCorrector;
import app.callback.CallbackRouter;
import callbacks.CallbackDispatcher;
import app.event.LoginInfo;
import app.base2.TextFormatter;
import app.base2.HintHost;
import app.user.UserSession;
import app.toast.ToastUtil;

import java.util.Calendar;

public class BaziUserFragment extends LazyLoadFragment implements HintHost, ItemClickListener {
    public WrapRecyclerView recyclerView;
    public FriendsAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SmartRefreshLayout refreshLayout;
    public Button addButton;
    public DispatchHolder refreshHelper;
    public RespSmRecode smRecord;
    public HintLayout hintLayout;
    /**
     * Selects how submitUser treats birthYear, birthMonth and birthDay: 1 converts them through
     * LocalTimeCorrector.toCalendar with isLeapMonth, and any other value sends them unchanged.
     */
    public int mode = 0;
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public boolean isLeapMonth;
    public String birthHour;
    /**
     * Passed as the last argument to checkBirthInfo in both submission paths; starts as 30.
     */
    public String timeOffset = "30";
    public LinearLayout timeLayout;
    public RelativeLayout siliLayout;
    public TintButton submitButton;
    public TextView timeText;
    public EditText nameEditText;
    public TintRadioButton singleNameRadio;
    public TintRadioButton maleRadio;
    public final NameInputFilter nameInputFilter = new NameInputFilter(0, this);
    public String userName = "";
    /**
     * Overwritten from maleRadio on every submission that passes the Chinese-name check, so this
     * initial value only holds until then.
     */
    public String sex = "男";
    /**
     * Set by submitUser to 0 when singleNameRadio is checked and 1 otherwise, then sent to
     * addSmRecord.
     */
    public int surnameType = 0;
    /**
     * Login id read from UserSession on each visible transition, on the add button and on
     * LoginInfo; onClick treats 0 as not logged in.
     */
    public int currentUserId;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_baziuser2;
    }

    @Override
    public final void initView() {
        hintLayout = (HintLayout) getViewById(R.id.hl_status_hint);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        recyclerView = (WrapRecyclerView) getViewById(R.id.rvBazi);
        addButton = (Button) getViewById(R.id.addBazi);
        // The form is inflated with no parent and then added as the list's header, so it scrolls
        // with the records instead of sitting above them.
        View dialogView = inflater.inflate(R.layout.view_dangan, null);
        LinearLayout namell = dialogView.findViewById(R.id.mNamell);
        TextView nameTitle = dialogView.findViewById(R.id.name_title);
        nameEditText = dialogView.findViewById(R.id.mNameET);
        singleNameRadio = dialogView.findViewById(R.id.radioButton03);
        TintRadioButton comboNameRadio = dialogView.findViewById(R.id.radioButton04);
        LinearLayout sexll = dialogView.findViewById(R.id.sexll);
        TextView sexTitle = dialogView.findViewById(R.id.tv_sex);
        maleRadio = dialogView.findViewById(R.id.radioButton01);
        TintRadioButton femaleRadio = dialogView.findViewById(R.id.radioButton02);
        timeLayout = dialogView.findViewById(R.id.timell);
        TextView timeTitle = dialogView.findViewById(R.id.time_title);
        timeText = dialogView.findViewById(R.id.tv_time);
        submitButton = dialogView.findViewById(R.id.btn_submit);
        siliLayout = dialogView.findViewById(R.id.llSili);

        layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FriendsAdapter(this, hostActivity);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addHeaderView(dialogView);

        refreshHelper = DispatchHolder.forRefreshLayout(refreshLayout);
        refreshHelper.setEnabledFlag(true);
        addButton.setOnClickListener(this);
        // The add button is hidden but still has this fragment as its listener, so onClick only
        // runs for it if something makes it visible again.
        addButton.setVisibility(View.GONE);
        // Pull-to-refresh uses SmsRecordCallback, the same callback type that loadBaziList passes
        // to getSmRecords, while load-more goes to a CallbackRouter.
        refreshHelper.setRefreshListener(new SmsRecordCallback(this));
        refreshHelper.setLoadMoreListener(new CallbackRouter(16, this));
        // The name field passes input through nameInputFilter and reports changes to a
        // SwitchingTextWatcher; the date row and the submit button share DateAddClickListener,
        // told apart by the arguments 0 and 1.
        nameEditText.setFilters(new InputFilter[]{nameInputFilter});
        nameEditText.addTextChangedListener(new SwitchingTextWatcher(2, this));
        nameEditText.setOnEditorActionListener(new SearchEditorActionListener(0));
        timeLayout.setOnClickListener(new DateAddClickListener(this, 0));
        submitButton.setOnClickListener(new DateAddClickListener(this, 1));
    }

    @Override
    public final void onLazyVisible(boolean z) {
        // Only a visible transition reloads, and the login id is read fresh each time rather than
        // kept from an earlier visit.
        if (z) {
            this.currentUserId = UserSession.current.getLoginId();
            loadBaziList(this.currentUserId);
        }
    }

    public final void loadBaziList(int userId) {
        // Shows the loading animation in the hint area before the request; the result goes to a
        // new SmsRecordCallback.
        com.tencent.mm.opensdk.modelbiz.AppUtils.setAnimationHint(this, R.raw.loading);
        ApiClient apiClient = ApiClient.getInstance();
        SmsRecordCallback smsRecordCallback = new SmsRecordCallback(this);
        apiClient.getClass();
        ApiClient.getSmRecords(userId, smsRecordCallback);
    }

    @Override
    public final void setButtonListener(int position, View.OnClickListener onClickListener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.showIconHint(this, R.drawable.img_loading_fail, position, onClickListener);
    }

    @Override
    public final void onItemClick(RecyclerView recyclerView, int position) {
    }

    @Override
    public final void showHint(Drawable drawable, String str, View.OnClickListener onClickListener) {
        com.tencent.mm.opensdk.modelbiz.AppUtils.applyHint(this, drawable, str, onClickListener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.addBazi) {
            this.currentUserId = UserSession.current.getLoginId();
            // A login id of 0 sends the user to ActivityLogin; any other id opens the 周易算命
            // fragment through AdMsgRouter.
            if (this.currentUserId != 0) {
                AdMsgRouter.startNormalFragment(this.hostActivity, "周易算命");
            } else {
                openActivity(ActivityLogin.class);
            }
        }
    }

    /**
     * Called through EventBus when a LoginInfo event is posted; reloads the list for the new login
     * id.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(LoginInfo loginInfo) {
        int loginId = UserSession.current.getLoginId();
        this.currentUserId = loginId;
        loadBaziList(loginId);
    }

    /**
     * Runs the checks in order and stops at the first failure with a toast: empty name,
     * non-Chinese name, name length for the chosen surname type, then the birth data. It is static
     * and given the fragment, so it reads and writes that fragment's fields directly.
     */
    public static void submitUser(BaziUserFragment fragment) {
        if (!TextUtils.isEmpty(fragment.userName)) {
            String normalizeName = com.torlevo.five.util.AppUtils.normalizeName(fragment.userName);

            // The normalized name replaces userName before any check, so it stays in the field
            // even when a later check stops the submission.
            fragment.userName = normalizeName;
            if (CharTable.isChinese(normalizeName)) {
                if (fragment.maleRadio.isChecked()) {
                    fragment.sex = "男";
                } else {
                    fragment.sex = "女";
                }
                if (fragment.mode == 1) {
                    // Length counts every character of the name: with singleNameRadio checked a
                    // 2-character name passes, while the other choice needs at least 3, so the
                    // same 2-character name is rejected.
                    if (fragment.singleNameRadio.isChecked()) {
                        fragment.surnameType = 0;
                        if (fragment.userName.length() < 2) {
                            ToastUtil.show("单姓时姓名长度不能小于2");
                            return;
                        }
                    } else {
                        fragment.surnameType = 1;
                        if (fragment.userName.length() < 3) {
                            ToastUtil.show("复姓时姓名长度不能小于3");
                            return;
                        }
                    }
                    Calendar lunarCalendar;
                    // An unparsable number or a failed conversion shows one toast and ends the
                    // submission.
                    try {
                        lunarCalendar = LocalTimeCorrector.toCalendar(
                                Integer.parseInt(fragment.birthYear),
                                Integer.parseInt(fragment.birthMonth),
                                Integer.parseInt(fragment.birthDay),
                                fragment.isLeapMonth);
                    } catch (Exception e) {
                        ToastUtil.show("出生日期有误");
                        return;
                    }
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts
                    // from 0, and the month goes through appendOffsetField with an offset of 1.
                    String year = TextFormatter.formatField(lunarCalendar, 1, new StringBuilder(), "");
                    String month = TextFormatter.appendOffsetField(lunarCalendar, 2, 1, new StringBuilder(), "");
                    String day = TextFormatter.formatField(lunarCalendar, 5, new StringBuilder(), "");
                    // checkBirthInfo returns null when the values pass and otherwise a message,
                    // which becomes the toast.
                    String validation = com.torlevo.five.util.AppUtils.checkBirthInfo(year, month, day, fragment.birthHour, fragment.timeOffset);
                    if (validation != null) {
                        ToastUtil.show(validation);
                        return;
                    }
                    // The date part is built as <year>年<month>月<day>日 and passed, with birthHour
                    // and 点, to appendTwo to form the time string.
                    String time = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(
                            new StringBuilder().append(year).append("年").append(month).append("月").append(day).append("日"),
                            fragment.birthHour,
                            "点");
                    ApiClient apiClient3 = ApiClient.getInstance();
                    apiClient3.getClass();
                    // After the time come the fixed value 3 and three empty strings; the reply
                    // goes to a CallbackDispatcher tied to this fragment.
                    ApiClient.addSmRecord(fragment.currentUserId, fragment.userName,
                            fragment.surnameType,
                            fragment.sex,
                            time, 3, "", "", "",
                            new CallbackDispatcher(18, fragment));
                    return;
                } else {
                    if (fragment.singleNameRadio.isChecked()) {
                        fragment.surnameType = 0;
                        if (fragment.userName.length() < 2) {
                            ToastUtil.show("单姓时姓名长度不能小于2");
                            return;
                        }
                    } else {
                        fragment.surnameType = 1;
                        if (fragment.userName.length() < 3) {
                            ToastUtil.show("复姓时姓名长度不能小于3");
                            return;
                        }
                    }
                    // Without conversion the entered strings go to checkBirthInfo and into the
                    // time string exactly as they were entered.
                    String validation2 = com.torlevo.five.util.AppUtils.checkBirthInfo(fragment.birthYear, fragment.birthMonth, fragment.birthDay, fragment.birthHour, fragment.timeOffset);
                    if (validation2 != null) {
                        ToastUtil.show(validation2);
                        return;
                    }
                    String time2 = com.tencent.mm.opensdk.modelbiz.AppUtils.appendTwo(new StringBuilder().append(fragment.birthYear).append("年").append(fragment.birthMonth).append("月").append(fragment.birthDay).append("日"), fragment.birthHour, "点");
                    ApiClient apiClient4 = ApiClient.getInstance();
                    apiClient4.getClass();
                    ApiClient.addSmRecord(fragment.currentUserId, fragment.userName, fragment.surnameType, fragment.sex, time2, 3, "", "", "", new CallbackDispatcher(18, fragment));
                    return;
                }
            }
            // Reached only when the normalized name fails CharTable.isChinese, since both branches
            // for a Chinese name return before this line.
            ToastUtil.show("姓名必须为中文");
        } else {
            ToastUtil.show("请输入姓名");
        }
    }

}
