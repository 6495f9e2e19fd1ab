/*
 * Bottom sheet for choosing a region. A grid lists 34 province-level names, and the search field
 * and button send their input to shared listener classes. The static showAreaPicker opens a themed
 * wheel picker over a given list of areas and hands the pick to an AreaPickListener bound to the
 * dialog.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlevo.five.R;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.MultiTypeListAdapter;
import com.torlevo.five.ui.SwitchingTextWatcher;
import com.torlevo.five.widget.MyGridView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;

import app.base.BaseDialog;
import app.home.MultiClickListener;
import app.picker.WheelPickerDialog;
import theme.ColorUtils;

import java.util.ArrayList;

/**
 * 城市选择器
 *
 */
public final class CitySelectDialog extends BaseDialog implements View.OnClickListener {

    public AreaSelectListener listener;
    public RespArea selectedArea;
    public final ImageView clearImage;
    public final EditText searchInput;
    public final TintButton searchButton;
    public final MyGridView cityGrid;

    public CitySelectDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_selectcity);

        setAnimationStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);

        TintLinearLayout llTitle = (TintLinearLayout) findView(R.id.llTitle);
        TextView tvTitle = (TextView) findView(R.id.tvTitle);

        LinearLayout top = (LinearLayout) findView(R.id.top);
        searchInput = (EditText) findView(R.id.et_content);
        clearImage = (ImageView) findView(R.id.img_delete);
        searchButton = (TintButton) findView(R.id.btn_search);
        cityGrid = (MyGridView) findView(R.id.myGridView2);

        // The adapter receives this dialog and its activity and is filled directly through its
        // items field below.
        MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this));
        cityGrid.setAdapter(adapter);
        // The grid gets 34 names in the order written: three added singly, seven groups of four
        // through addFour and a final three through addThree.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("安徽");
        arrayList.add("北京");
        arrayList.add("重庆");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "福建", "甘肃", "广东", "广西");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "贵州", "海南", "河北", "黑龙江");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "河南", "香港", "湖北", "湖南");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "江苏", "江西", "吉林", "辽宁");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "澳门", "内蒙古", "宁夏", "青海");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "陕西", "山东", "上海", "山西");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addFour(arrayList, "四川", "台湾", "天津", "新疆");
        com.tencent.mm.opensdk.modelbiz.AppUtils.addThree(arrayList, "西藏", "云南", "浙江");
        // Assigning items does not redraw the grid, so notifyDataSetChanged follows to refresh it
        // with the new list.
        adapter.items = arrayList;
        adapter.notifyDataSetChanged();

        // Typing goes to SwitchingTextWatcher with case 10 and the search button to
        // MultiClickListener with case 22, both bound to this dialog.
        searchInput.addTextChangedListener(new SwitchingTextWatcher(10, this));

        searchButton.setOnClickListener(new MultiClickListener(22, this));
    }

    @Override
    public final void onClick(View v) {
    }

    /**
     * Each call builds a new WheelPickerDialog on owner's activity. Its header takes the theme
     * primary colour, and its title and both buttons are white.
     */
    public static void showAreaPicker(CitySelectDialog owner, ArrayList items) {
        WheelPickerDialog wheelPickerDialog = new WheelPickerDialog(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner));

        wheelPickerDialog.headerView.setBackgroundColor(ColorUtils.getThemeColor(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(owner), R.color.theme_color_primary));
        wheelPickerDialog.cancelView.setTextColor(Color.WHITE);
        wheelPickerDialog.okView.setTextColor(Color.WHITE);
        wheelPickerDialog.titleView.setText("请选择地区");
        wheelPickerDialog.titleView.setTextColor(Color.WHITE);
        wheelPickerDialog.prepare();

        wheelPickerDialog.setItems(items);

        // AreaFormatter decides how each entry appears in the wheel, and the picked value goes to
        // an AreaPickListener holding owner.
        wheelPickerDialog.wheelLayout.wheelView.setFormatter(new AreaFormatter());
        wheelPickerDialog.onPickedListener = new AreaPickListener(owner);

        wheelPickerDialog.wheelLayout.wheelView.setMinimumHeight(50);
        // Row count grows with list size: more than 20 items show 10 rows, 11 to 20 show 8, and
        // ten or fewer or a null list show 6. For example, 34 items give 10.
        if (items != null && items.size() > 20) {
            wheelPickerDialog.wheelLayout.wheelView.setVisibleItemCount(10);
        } else if (items != null && items.size() > 10) {
            wheelPickerDialog.wheelLayout.wheelView.setVisibleItemCount(8);
        } else {
            wheelPickerDialog.wheelLayout.wheelView.setVisibleItemCount(6);
        }
        wheelPickerDialog.show();
    }


}
