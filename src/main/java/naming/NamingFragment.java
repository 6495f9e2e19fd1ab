/*
 * Naming screen: the user enters a surname, birth date and hour, gender and an element choice from
 * the spinner. The user then either picks a category from a grid, which opens ActivityGoodName, or
 * presses the results button, which opens ActivityZY_Wuxing, and the inputs travel as extras.
 * initView assigns the views and posts InitRunnable action 1 to wire them up. onActivityCreated
 * requests the banner ads through NameAdCallback and posts InitRunnable action 0, whose
 * loadGoodTypes result GoodTypeCallback puts into the grid.
 */
package naming;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.base.BaseFragment;
import app.base.ItemClickListener;
import app.calc.DispatchHolder;
import app.calc.Dispatcher;
import app.calc.ZodiacUtils;
import app.http.HttpClient;
import network.RequestFactory;
import app.toast.ToastUtil;
import app.ui2.DateTimePickerDialog;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespAd;
import com.torlevo.five.model.resp.RespGoodType;
import com.torlevo.five.ui.ActivityZY_Wuxing;
import com.torlevo.five.ui.CallbackDispatcher;
import com.torlevo.five.ui.MultiActionHandler;
import com.torlevo.five.ui.NameInputFilter;
import com.torlevo.five.ui.nameTx.ActivityGoodName;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class NamingFragment extends BaseFragment implements ItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    /**
     * Only the minute has a default; the other birth fields stay null until they are set
     * elsewhere.
     */
    public String minute = "30";

    public RecyclerView goodTypeList;
    public GoodTypeAdapter goodTypeAdapter;
    //广告
    public BannerViewPager bannerPager;
    public RespGoodType goodTypeResp;
    public RespAd adResp;
    public ArrayList adMsgList;
    public TextView titleView, timeView;
    public EditText nameEdit;
    public EditText surnameEdit;
    public RadioGroup sexGroup;
    public RadioButton singleRadio;
    public boolean isSingleName;
    public Button circleButton;
    public Button jiemingButton;
    public Spinner wuxingSpinner;
    public String surname = "";

    public String fullName ="";
    public String birthYearText = "0";

    public String birthMonthText = "";

    /**
     * sex holds the label sent to ActivityZY_Wuxing, while sexCode is the code sent to
     * ActivityGoodName.
     */
    public String sex = "男";
    public String sexCode = "0";

    public int pickerMode = 0;
    /**
     * "0" when the surname has one character and "1" otherwise, updated by the results button
     * before it builds its extras.
     */
    public String isSingleChar = "0";

    /**
     * Spinner labels, in the order that the index choices in setSpinnerByWuxing rely on.
     */
    public final String[] wuxingNames = new String[]{"不缺", "喜用金", "喜用木", "喜用水", "喜用火", "喜用土"};
    /** The spinner's choice as a code: "0" for 不缺, "1" to "5" for 喜用金 木 水 火 土. */
    public String selectedWuxing = "0";

    public final NameInputFilter nameFilter = new NameInputFilter(3, this);

    /**
     * Picks the spinner entry for the element that ZodiacUtils computes from the stored birth
     * fields, following the label order in wuxingNames: "木" selects index 2, the "喜用木" entry. An
     * empty result selects 0, and any other value leaves the selection unchanged.
     */
    public static void setSpinnerByWuxing(final NamingFragment fragment) {
        final String wuxing = ZodiacUtils.getFavorableElement(fragment.birthYear, fragment.birthMonth, fragment.birthDay, fragment.birthHour, fragment.minute);
        switch (wuxing) {
            case "":
                fragment.wuxingSpinner.setSelection(0);
                break;
            case "土":
                fragment.wuxingSpinner.setSelection(5);
                break;
            case "木":
                fragment.wuxingSpinner.setSelection(2);
                break;
            case "水":
                fragment.wuxingSpinner.setSelection(3);
                break;
            case "火":
                fragment.wuxingSpinner.setSelection(4);
                break;
            case "金":
                fragment.wuxingSpinner.setSelection(1);
                break;
            default:
                break;
        }
    }

    /**
     * 获取分类
     */
    public final void loadGoodTypes() {
        // Builds a JSON body with the service id and an empty data list, turns it into a GET
        // request and enqueues it. The dispatcher is given GoodTypeCallback together with the
        // RespGoodType class.
        final GoodTypeCallback callback = new GoodTypeCallback(this);
        JSONObject object = new JSONObject();
        new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("serviceid", "GoodTList");
            object.put("dataList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance()
                .enqueue(RequestFactory.buildGetRequestFromJson(object, "http://api.service.example/api/Sm/GoodTList.action?"),
                new DispatchHolder(new Dispatcher(13, callback, RespGoodType.class, false)));
    }

    @Override
    public final void onRefresh() {
        // A refresh repeats both startup requests: the banner ads and the category list.
        ApiClient.getInstance().getAdverts("qiming_emui", new NameAdCallback(this));

        loadGoodTypes();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApiClient.getInstance().getAdverts("qiming_emui", new NameAdCallback(this));
        // GoodTypeCallback needs goodTypeAdapter, which InitRunnable action 1 creates.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new InitRunnable(this, 0), delayMillis);
    }

    @Override
    public final void onItemClick(RecyclerView itemView, int position) {
        surname = nameEdit.getText().toString();//姓氏
        // A category opens only once a surname is typed; otherwise a toast asks for one.
        if (TextUtils.isEmpty(surname)) {
            ToastUtil.show("请输入姓氏");
        } else {
            final RespGoodType.GoodType curItem = (RespGoodType.GoodType) goodTypeAdapter.items.get(position);
            final Intent intent = new Intent();
            intent.putExtra("surname", surname);
            intent.putExtra("GoodType", curItem);

            // The birth fields go as strings and are null if no date has been picked.
            intent.putExtra("syear", birthYear);
            intent.putExtra("sday", birthDay);
            intent.putExtra("smonth", birthMonth);
            intent.putExtra("shour", birthHour);
            intent.putExtra("sminute", minute);

            intent.putExtra("mSex", sexCode);
            intent.putExtra("danfu", isSingleChar);
            intent.setClass(getActivity(), ActivityGoodName.class);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.timell) {
            // With a stored year the picker opens on the saved date and hour, which must then hold
            // digits, and reports to MultiActionHandler 26. Otherwise it opens on the current date
            // and hour and reports to CallbackDispatcher 28.
            if (!TextUtils.isEmpty(birthYear)) {
                DateTimePickerDialog dtp = new DateTimePickerDialog(getActivity(), Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), pickerMode);
                dtp.listener = new MultiActionHandler(26, this);
                dtp.buildDialog().show();
            } else {
                int yearNow;
                int monthOfYear;
                int dayOfMonth;
                int hour;

                final Calendar c = Calendar.getInstance();// 首先要获取日历对象
                yearNow = c.get(Calendar.YEAR); // 获取的年月日和系统时间相关
                // Calendar months count from 0, so 1 is added; June gives 5 + 1 = 6.
                monthOfYear = c.get(Calendar.MONTH) + 1;
                dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                hour = c.get(Calendar.HOUR_OF_DAY);
                DateTimePickerDialog dtp = new DateTimePickerDialog(getActivity(), yearNow, monthOfYear, dayOfMonth, hour,
                        pickerMode);
                dtp.listener = new CallbackDispatcher(28, this);
                dtp.buildDialog().show();
            }
        } else if (vId == R.id.btn_cha) {
        // The analysis needs a birth date; only the year is checked, and the other fields are sent
        // as they are.
        if (TextUtils.isEmpty(birthYear)) {
            ToastUtil.show("请输入出生日期");
        } else {
            // Length 1 gives "0" and two or more give "1"; an empty surname keeps the previous
            // value, "0" at first.
            if (!TextUtils.isEmpty(surname)) {
                if (surname.length() == 1) {
                    isSingleChar = "0";
                } else {
                    isSingleChar = "1";
                }
            }

            // The extras go into a Bundle here, under the same keys that onItemClick uses for the
            // birth fields and danfu.
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();//参数
            bundle.putString("syear", birthYear);
            bundle.putString("sday", birthDay);
            bundle.putString("smonth", birthMonth);
            bundle.putString("shour", birthHour);
            bundle.putString("sminute", minute);

            bundle.putString("mName", surname);
            bundle.putString("mSex", sex);
            bundle.putString("danfu", isSingleChar);

            intent.putExtras(bundle);
            intent.setClass(getActivity(), ActivityZY_Wuxing.class);
            startActivity(intent);
        }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_qiming;
    }

    @Override
    public final void initView() {
        this.bannerPager = (BannerViewPager) this.getViewById(R.id.bvpBanner);
        LinearLayout timell = (LinearLayout) this.getViewById(R.id.timell);
        timell.setOnClickListener(this);
        titleView = (TextView) this.getViewById(R.id.tv_title);
        timeView = (TextView) this.getViewById(R.id.tv_time);
        nameEdit = (EditText) this.getViewById(R.id.et_name);
        surnameEdit = (EditText) this.getViewById(R.id.et_sname);
        singleRadio = (RadioButton) this.getViewById(R.id.radioButton_dan);
        sexGroup = (RadioGroup) this.getViewById(R.id.radioGroup_sex);
        circleButton = (Button) this.getViewById(R.id.mcircle);
        jiemingButton = (Button) this.getViewById(R.id.tbJieming);
        wuxingSpinner = (Spinner) this.getViewById(R.id.sp_five);
        ((Button) this.getViewById(R.id.btn_cha)).setOnClickListener(this);
        this.goodTypeList = (RecyclerView) this.getViewById(R.id.rcv_type);
        // Posted last, after every view that InitRunnable action 1 uses has been assigned.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new InitRunnable(this, 1), delayMillis);
    }
}
