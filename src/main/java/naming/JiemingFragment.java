/*
 * Screen with a banner, a refreshable layout and a form for name, surname, gender and birth date
 * and time. initView looks up the views, fills the form from smRecode when it holds a usable
 * birthday, and posts an AdSetupRunnable. onActivityCreated posts another, and a pull to refresh
 * requests the banner ads and posts a third one second later. Tapping the time row opens a
 * DateTimePickerDialog whose result goes to a CallbackAdapter2. The birth fields keep the date
 * parts as strings, which are parsed back to integers when the picker opens again.
 */
package naming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.ui2.DateTimePickerDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespSmRecode;
import com.torlevo.five.ui.NameInputFilter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;
import com.torlevo.five.util.AppUtils;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class JiemingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    //轮播图
    public BannerViewPager bannerPager;
    public TextView titleView, timeView;
    public EditText nameEdit, surnameEdit;
    public TintRadioButton maleRadio, femaleRadio;
    public Button circleButton;

    public String birthYear;
    public String birthMonth;
    public String birthDay;
    /**
     * Only birthMinute gets a starting value; birthHour starts as null like the other birth
     * fields.
     */
    public String birthHour, birthMinute = "30";

    public String name = "", sex = "";
    public RespAd ad;

    public int pickerMode = 0;
    public String defaultGender = "1";
    public RespSmRecode.SmRecode smRecode;
    public ArrayList adList;

    public boolean isSexSet = false;

    public final NameInputFilter inputFilter = new NameInputFilter(2, this);

    /**
     * 广告
     */
    @Override
    public final void onRefresh() {
        // The ads come back through AdLoadCallback, while the runnable below runs one second later
        // on a Handler for the calling thread's looper, whether or not the ads have arrived.
        ApiClient.getInstance().getAdverts("jieming_emui", new AdLoadCallback(this));

        new Handler().postDelayed(new AdSetupRunnable(this, 2), 1000L);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posts the setup runnable with action 0 after the inherited delay instead of running it
        // at once.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new AdSetupRunnable(this, 0), delayMillis);
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.timell) {
            // A stored year opens the picker on the saved date and hour, so birthMonth, birthDay
            // and birthHour must then hold digits for parsing.
            if (birthYear != null && !birthYear.equals("")) {
                DateTimePickerDialog dtp = new DateTimePickerDialog(getActivity(), Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), pickerMode);
                dtp.listener = new CallbackAdapter2(24, this);
                dtp.buildDialog().show();
            } else {
                int yearNow;
                int monthOfYear;
                int dayOfMonth;
                int hour;

                final Calendar c = Calendar.getInstance();// 首先要获取日历对象
                yearNow = c.get(Calendar.YEAR); // 获取的年月日和系统时间相关
                // Calendar months count from 0, so 1 is added to give 1 to 12; March gives 2 + 1 =
                // 3.
                monthOfYear = c.get(Calendar.MONTH) + 1;
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                hour = c.get(Calendar.HOUR_OF_DAY);
                DateTimePickerDialog dtp = new DateTimePickerDialog(getActivity(), yearNow, monthOfYear, dayOfMonth, hour,
                        pickerMode);
                dtp.listener = new CallbackAdapter2(24, this);
                dtp.buildDialog().show();
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_jieming;
    }

    @Override
    public final void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_color_primary, R.color.theme2, R.color.theme4, R.color.theme3);
        bannerPager = (BannerViewPager) getViewById(R.id.bvpBanner);

        LinearLayout timell = (LinearLayout) getViewById(R.id.timell);
        timell.setOnClickListener(this);
        titleView = (TextView) getViewById(R.id.tv_title);
        timeView = (TextView) getViewById(R.id.tv_time);
        nameEdit = (EditText) getViewById(R.id.et_name);
        surnameEdit = (EditText) getViewById(R.id.et_surname);
        circleButton = (Button) getViewById(R.id.mcircle);
        maleRadio = (TintRadioButton) getViewById(R.id.radioButton_boy);
        femaleRadio = (TintRadioButton) getViewById(R.id.radioButton_gril);
        // Fills the form only when smRecode was set before this method runs and its birthday is
        // non-empty.
        if (smRecode != null) {
            String birthday = smRecode.getBirthday();
            if (!TextUtils.isEmpty(birthday)) {
                final String[] times = AppUtils.splitBirthday(birthday);
                // Five or more parts fill year, month, day, hour and minute in that order; a split
                // giving {y, m, d, h, mi} sets birthMinute to mi.
                if (times.length > 4) {
                    birthYear = times[0];
                    birthMonth = times[1];
                    birthDay = times[2];
                    birthHour = times[3];
                    birthMinute = times[4];

                    name = smRecode.getName();
                    sex = smRecode.getSex();
                    // An isf of "0" takes the first character as the surname and the rest as the
                    // given name, so "ABC" becomes "A" and "BC". Any other value takes two
                    // characters, giving "AB" and "C". A name too short for its split leaves both
                    // fields untouched.
                    if (smRecode.getIsf().equals("0")) {
                        if (!TextUtils.isEmpty(name) && name.length() > 1) {
                            surnameEdit.setText(name.substring(0, 1));
                            nameEdit.setText(name.substring(1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(name) && name.length() > 2) {
                            surnameEdit.setText(name.substring(0, 2));
                            nameEdit.setText(name.substring(2));
                        }
                    }
                    // Any sex other than "男" checks the female button, an empty value included.
                    if (sex.equals("男")) {
                        this.maleRadio.setChecked(true);
                    } else {
                        this.femaleRadio.setChecked(true);
                    }

                    // Shows the raw birthday string, not a reformatted one.
                    timeView.setText("" + birthday);
                } else if (times.length > 3) {
                    birthYear = times[0];
                    birthMonth = times[1];
                    birthDay = times[2];
                    birthHour = times[3];
                    birthMinute = "0";

                    name = smRecode.getName();
                    sex = smRecode.getSex();
                    if (smRecode.getIsf().equals("0")) {
                        if (!TextUtils.isEmpty(name) && name.length() > 1) {
                            surnameEdit.setText(name.substring(0, 1));
                            nameEdit.setText(name.substring(1));
                        }
                    } else {
                        if (!TextUtils.isEmpty(name) && name.length() > 2) {
                            surnameEdit.setText(name.substring(0, 2));
                            nameEdit.setText(name.substring(2));
                        }
                    }
                    if (sex.equals("男")) {
                        this.maleRadio.setChecked(true);
                    } else {
                        this.femaleRadio.setChecked(true);
                    }

                    timeView.setText("" + birthday);
                }
            }
        }

        // Posted after every view above is assigned, with action 1 and the inherited delay.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new AdSetupRunnable(this, 1), delayMillis);
    }
}
