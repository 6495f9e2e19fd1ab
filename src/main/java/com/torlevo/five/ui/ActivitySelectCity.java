/*
 * City selection screen. Its first grid holds 25 fixed hot cities with coordinates, and its second
 * grid holds 34 region names. A typed keyword is sent to the area API, and CityListCallback
 * handles the matches. showCityPicker shows a list in a wheel dialog whose CitySelectListener
 * reports the pick back to the activity. The location label checks the fine-location permission.
 * If it is granted, a delayed task is posted; if not, a permission dialog is shown first.
 * onDestroy stops the location updates that LocationHelper holds for this activity.
 */
package com.torlevo.five.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ApiClient;
import app.base.BaseActivity;
import theme.ColorUtils;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.widget.MyGridView;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import app.adapter.CommonDialog;
import app.location.LocationHelper;
import permission.LocationCallback;
import app.picker.WheelPickerDialog;
import app.clicks.DelayedTask;
import app.toast.ToastUtil;

import java.util.ArrayList;

public class ActivitySelectCity extends BaseActivity {

    public static final int defaultIndex = 0;

    public EditText searchEdit;

    public ImageView deleteIcon;

    public TintButton searchButton;

    public TextView locationText;

    public MyGridView hotCityGrid;

    public MyGridView cityGrid;

    public MultiTypeListAdapter cityAdapter;

    public CityListAdapter hotCityAdapter;

    /**
     * Hot-city entries built by addCity. The same list object is handed to hotCityAdapter, so
     * changes made here show up there after notifyDataSetChanged.
     */
    public final ArrayList cityList = new ArrayList();

    public RespArea areaResp;
    public String provinceName = "";
    public String cityName = "";
    public String countyName = "";
    public String latitude = "";
    public String longitude = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_searchcity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("请选择城市");
        TintLinearLayout toolbarLayout = (TintLinearLayout) findViewById(R.id.ll_toolbar);
        LinearLayout topView = (LinearLayout) findViewById(R.id.top);
        searchEdit = (EditText) findViewById(R.id.et_content);
        deleteIcon = (ImageView) findViewById(R.id.img_delete);
        searchButton = (TintButton) findViewById(R.id.btn_search);
        locationText = (TextView) findViewById(R.id.tv_location);
        hotCityGrid = (MyGridView) findViewById(R.id.myGridView);
        cityGrid = (MyGridView) findViewById(R.id.myGridView2);
        // Both adapters receive this activity twice, once as context and once as the owner they
        // report back to.
        hotCityAdapter = new CityListAdapter(this, this);
        cityAdapter = new MultiTypeListAdapter(this, this);
        hotCityGrid.setAdapter(hotCityAdapter);
        cityGrid.setAdapter(cityAdapter);
        // Clearing first means that if onCreate runs again on this instance, the 25 cities are not
        // appended a second time.
        cityList.clear();
        addCity("北京","39.902451","116.427301");
        addCity("天津","39.136253","117.209479");
        addCity("上海","31.250033","121.455711");
        addCity("重庆","29.549747","106.547669");
        addCity("沈阳","41.798347","123.396650");
        addCity("大连","38.926090","121.637840");
        addCity("长春","43.910686","125.319720");
        addCity("哈尔滨","45.765015","126.634890");
        addCity("郑州","34.741222","113.662450");
        addCity("武汉","30.607485","114.424268");
        addCity("长沙","28.199392","113.014770");
        addCity("广州","23.150696","113.256970");
        addCity("深圳","22.531844","114.117273");
        addCity("南京","32.086727","118.796834");
        addCity("杭州","30.243487","120.182875");
        addCity("福州","26.113592","119.319876");
        addCity("成都","30.697455","104.074005");
        addCity("济南","36.671209","116.991585");
        addCity("石家庄","38.021416","114.486740");
        addCity("南昌","28.654222","115.919010");
        addCity("昆明","25.015207","102.721955");
        addCity("合肥","31.885897","117.317334");
        addCity("西安","34.277916","108.962817");
        addCity("南宁","22.827307","108.314989");
        addCity("太原","37.860558","112.587997");
        hotCityAdapter.cities = cityList;
        hotCityAdapter.notifyDataSetChanged();
        // The region grid shows plain strings rather than RespArea entries, so these names carry
        // no coordinates.
        ArrayList<String> cities = new ArrayList();
        cities.add("安徽");
        cities.add("北京");
        cities.add("重庆");
        cities.add("福建");
        cities.add("甘肃");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "广东", "广西", "贵州", "海南");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "河北", "黑龙江", "河南", "香港");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "湖北", "湖南", "江苏", "江西");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "吉林", "辽宁", "澳门", "内蒙古");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "宁夏", "青海", "陕西", "山东");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "上海", "山西", "四川", "台湾");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(cities, "天津", "新疆", "西藏", "云南");
        cities.add("浙江");
        cityAdapter.items = cities;
        cityAdapter.notifyDataSetChanged();
        searchButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        locationText.setOnClickListener(this);
        // The watcher is created with mode 0 and this activity, so edits to the search box are
        // reported back here.
        searchEdit.addTextChangedListener(new SwitchingTextWatcher(0, this));
    }

    /**
     * Wraps one hot city as a RespArea.ZyArea whose province and county are empty strings. Only
     * the city name and the latitude and longitude strings are filled.
     */
    public final void addCity(String city, String lat, String lon)
    {
        RespArea.ZyArea area = new RespArea().new ZyArea();
        area.setProvince("");
        area.setCity(city);
        area.setCounty("");
        area.setLat(lat);
        area.setLon(lon);
        this.cityList.add(area);
    }

    @Override
    public void onClick(View view) {
        String keyword;

        // The search button, the clear icon and the location label share this handler; any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.btn_search:
                keyword = this.searchEdit.getText().toString();
                // An empty keyword only shows a toast, and no loading indicator or request is
                // started.
                if ((keyword == null) || (keyword.equals(""))) {
                    ToastUtil.show("请输入城市");
                    break;
                }
                showLoadingDelayed("");
                // The matches go to CityListCallback, which holds this activity.
                ApiClient.getInstance().getArea(keyword, new CityListCallback(this));
                break;
            case R.id.img_delete:
                this.searchEdit.setText("");
                break;
            case R.id.tv_location:
                this.locationText.setText("定位中...");
                // When the permission is already granted, a DelayedTask tied to this activity is
                // posted and the dialog is skipped.
                if (XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission())) {
                    com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(this, new DelayedTask(16, this), delayMillis);
                    break;
                }
                // ask for the location permission first
                CommonDialog dialog = new CommonDialog(this, "为了正常使用相关功能，需向您申请以下权限", com.bumptech.glide.PermissionColorUtils.locationPermissions());
                // The dialog's callback holds this activity and runs after the user answers the
                // permission prompt.
                dialog.callback = new LocationCallback(13, this);
                dialog.build().show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the location updates started for this activity so they do not continue after it is
        // gone.
        LocationHelper.getInstance(this).stopUpdates();
    }

    /**
     * Shows a wheel dialog with the given list. The header is themed and its text is white, and
     * names are shown through AreaNameFormatter. The number of visible rows depends on the list
     * size: more than 20 items give 10 rows, 11 to 20 give 8, and 10 or fewer give 6. A null list
     * also gives 6. For example, 15 results show 8 rows.
     */
    public static void showCityPicker(ActivitySelectCity activity, ArrayList list) {
        WheelPickerDialog dialog = new WheelPickerDialog(activity);
        dialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(activity, R.color.theme_color_primary));
        dialog.cancelView.setTextColor(Color.WHITE);
        dialog.okView.setTextColor(Color.WHITE);
        dialog.titleView.setText("请选择地区");
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.prepare();
        dialog.setItems(list);
        WheelView wv = dialog.wheelLayout.wheelView;
        wv.setFormatter(new AreaNameFormatter());
        // The listener holds the activity, so the picked entry is reported back to it.
        dialog.onPickedListener = new CitySelectListener(activity);
        wv.setMinimumHeight(50);
        // longer lists show more rows
        if ((list != null) && (list.size() > 20))
            dialog.wheelLayout.wheelView.setVisibleItemCount(5 * 2);
        else if ((list != null) && (list.size() > 10))
            dialog.wheelLayout.wheelView.setVisibleItemCount(4 * 2);
        else
            dialog.wheelLayout.wheelView.setVisibleItemCount(3 * 2);
        // The dialog is shown only after the items, formatter, listener and row count are set, so
        // it opens fully configured.
        dialog.show();
    }
}
