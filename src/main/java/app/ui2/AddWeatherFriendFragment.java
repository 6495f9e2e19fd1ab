/*
 * A dialog form that adds one weather friend and saves it to local storage. A preset relation row
 * or a picked photo sets the avatar and name, and the city screen fills in the place through an
 * AreaHolder event, which onEventMainThread handles while the dialog is registered. Save checks
 * the name and city, reloads the stored friend list, appends the new entry and writes the list
 * back as JSON under a fixed key. It then reloads the opening picker's items from storage and
 * dismisses.
 */
package app.ui2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseDialog;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.calc.MultiCallback;
import app.calc.TaggedDispatcher;
import app.callbacks.SettingsState;
import app.common.AppException;
import app.common.AppHelper;
import app.event.AreaHolder;
import app.text.TextHelper;
import app.toast.ToastUtil;

import com.torlevo.five.model.WeatherFriend;
import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.ActivitySelectCity;
import com.torlevo.five.util.AdListBuilder;
import com.torlevo.five.util.AppUtils;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;

public final class AddWeatherFriendFragment extends BaseDialog implements View.OnClickListener {

    public ImageView avatarView;
    public EditText nameEdit;
    public TextView cityText;
    public TextView saveButton;
    public TextView backButton;
    
    /**
     * These are the preset relation rows. Each click on one clears every check first, then shows
     * its own check and sets the avatar key and name.
     */
    public RoundLinearLayout fatherLayout, motherLayout, husbandLayout, wifeLayout, sonLayout, daughterLayout, wechatLayout;
    public ImageView fatherCheck, motherCheck, husbandCheck, wifeCheck, sonCheck, daughterCheck;
    
    /**
     * Form state gathered from clicks and area events and copied into the new WeatherFriend on
     * save. lat and lon are not assigned anywhere in this class.
     */
    public String pic, name, province, city, district, lat, lon;
    public ArrayList friends;
    /**
     * When set, its target is the LocationPickerDialog whose list Save refreshes; when null, that
     * refresh is skipped.
     */
    public CallbackHandler holder;

    public AddWeatherFriendFragment(Activity context) {
        super(context);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This guard stops a second registration: the picker that opens this dialog registers it
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Closing the dialog stops its area events. */
    @Override
    public final void onDismiss() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity against the fields, so those fields must hold the inflated
        // views before any click arrives.
        if (v == backButton) {
            dismiss();
        } else if (v == fatherLayout) {
            // Clearing first keeps at most one check mark visible. The preset name is also written
            // into the edit box because Save reads the name back from there.
            clearSelection();
            pic = "ic_father";
            fatherCheck.setVisibility(View.VISIBLE);
            name = "爸爸";
            nameEdit.setText(name);
        } else if (v == motherLayout) {
            clearSelection();
            pic = "ic_daughter";
            motherCheck.setVisibility(View.VISIBLE);
            name = "妈妈";
            nameEdit.setText(name);
        } else if (v == husbandLayout) {
            clearSelection();
            pic = "ic_husband";
            husbandCheck.setVisibility(View.VISIBLE);
            name = "老公";
            nameEdit.setText(name);
        } else if (v == wifeLayout) {
            clearSelection();
            pic = "ic_wife";
            wifeCheck.setVisibility(View.VISIBLE);
            name = "老婆";
            nameEdit.setText(name);
        } else if (v == sonLayout) {
            clearSelection();
            pic = "ic_son";
            sonCheck.setVisibility(View.VISIBLE);
            name = "儿子";
            nameEdit.setText(name);
        } else if (v == daughterLayout) {
            clearSelection();
            pic = "ic_mon";
            daughterCheck.setVisibility(View.VISIBLE);
            name = "女儿";
            nameEdit.setText(name);
        } else if (v == wechatLayout) {
            // The photo picker is limited to one image and gets a TaskDispatcher with code 0 as
            // its callback. The name is cleared so the user types one.
            clearSelection();
            
            TaggedDispatcher dispatcher = new TaggedDispatcher(MultiCallback.forActivity(com.tencent.mm.opensdk.modelbiz.AppUtils.findActivity(this)));
            ((SettingsState) dispatcher.first).imageEngine = AppUtils.imageEngine;
            dispatcher.setMaxCount(1);
            
            dispatcher.startPicking(new TaskDispatcher(0, this));
            
            name = "";
            nameEdit.setText("");
        } else if (v == cityText) {
            // The chosen city comes back as an AreaHolder event, not as a return value.
            com.tencent.mm.opensdk.modelbiz.AppUtils.startActivityClass(this, ActivitySelectCity.class);
        } else if (v == saveButton) {
            // The name is taken from the edit box, so a typed name overrides the preset one. A
            // missing name or city shows a toast and keeps the dialog open.
            name = nameEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(city)) {
                ToastUtil.show("请选择城市");
                return;
            }
            
            Activity activity = this.activity;
            // The list is read from storage on each save, so the new friend is appended to what is
            // stored at that moment.
            friends = AdListBuilder.loadFriends(activity);
            WeatherFriend friend = new WeatherFriend();
            friend.setName(name);
            friend.setPic(pic);
            friend.setProvince(province);
            friend.setCity(city);
            friend.setDistrict(district);
            friend.setLat(lat);
            friend.setLon(lon);
            friends.add(friend);
            
            try {
                AppHelper.getInstance().getClass();
                // A serialisation failure is only printed. The picker refresh and the closing below
                // still run.
                AdListBuilder.saveString(activity, AppHelper.toJson(friends), "weathermoduledata365");
            } catch (AppException e) {
                e.printStackTrace();
            }
            
            // The picker reloads from storage, so it shows the new entry only if the write above
            // succeeded.
            if (holder != null) {
                LocationPickerDialog picker = (LocationPickerDialog) holder.target;
                picker.items = AdListBuilder.loadFriends(picker.activity);
                picker.adapter.setItems(picker.items);
            }
            
            dismiss();
        }
    }

    /**
     * Clears the name and every check mark but leaves pic untouched, so a later save without
     * picking a new preset keeps the last avatar key.
     */
    public final void clearSelection() {
        name = "";
        fatherCheck.setVisibility(View.GONE);
        motherCheck.setVisibility(View.GONE);
        husbandCheck.setVisibility(View.GONE);
        wifeCheck.setVisibility(View.GONE);
        sonCheck.setVisibility(View.GONE);
        daughterCheck.setVisibility(View.GONE);
    }

    /**
     * Each non-empty part of the area replaces the stored value, and an empty part keeps the
     * previous one. For example, an area that has only a city keeps the old province and district.
     */
    @Subscribe
    public void onEventMainThread(AreaHolder event) {
        RespArea.ZyArea area = event.area;
        if (area != null) {
            if (!TextUtils.isEmpty(area.getCounty())) {
                this.district = area.getCounty();
            }
            if (!TextUtils.isEmpty(area.getCity())) {
                this.city = area.getCity();
            }
            if (!TextUtils.isEmpty(area.getProvince())) {
                this.province = area.getProvince();
            }
            // Builds the prefix from province, a comma, city and a comma, and passes it with
            // district and the city view to TextHelper.setJoinedText.
            TextHelper.setJoinedText(new StringBuilder().append(this.province).append(",").append(this.city).append(","), this.district, this.cityText);
        }
    }
}
