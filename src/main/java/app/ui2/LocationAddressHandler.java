/*
 * Takes a geocoded address for a LocationPickerDialog and spreads the same province, city,
 * district and coordinates to the dialog's fields, the user session, the dialog's location text
 * and an AreaHolder event on the EventBus. After that it schedules an ActionTask with code 28 on
 * the dialog, 600 ms later. On failure, only a prompt is written into the location text.
 */
package app.ui2;

import android.location.Address;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;
import app.event.AreaHolder;
import app.home.ActionTask;
import app.location.AddressCallback;
import app.user.UserSession;

import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ZFiveApplication;

public final class LocationAddressHandler implements AddressCallback {

    public final ActionTask owner;

    public LocationAddressHandler(ActionTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAddressFound(Address address) {
        ActionTask action = this.owner;
        LocationPickerDialog dialog = (LocationPickerDialog) action.target;
        
        dialog.province = address.getAdminArea();
        dialog.city = address.getLocality();
        dialog.district = address.getSubLocality();
        // selectedCity holds the longitude and selectedDistrict the latitude, both as text. The
        // area bean below reads them back in the same pairing.
        dialog.selectedCity = "" + address.getLongitude();
        dialog.selectedDistrict = "" + address.getLatitude();
        
        String locationText = dialog.district;
        
        // Only non-empty parts overwrite the session, so a part missing from the address keeps the
        // session's earlier value. The two coordinates are never empty, because they are strings
        // built from numbers.
        if (!TextUtils.isEmpty(dialog.province)) {
            UserSession.instance.setProvince(dialog.province);
        }
        if (!TextUtils.isEmpty(dialog.city)) {
            UserSession.instance.setCityName(dialog.city);
        }
        if (!TextUtils.isEmpty(dialog.district)) {
            UserSession.instance.setDistrict(dialog.district);
        }
        if (!TextUtils.isEmpty(dialog.selectedCity)) {
            UserSession.instance.setLon(dialog.selectedCity);
        }
        if (!TextUtils.isEmpty(dialog.selectedDistrict)) {
            UserSession.instance.setLat(dialog.selectedDistrict);
        }
        
        // Address parts can be null, and a null part shows as empty text here.
        dialog.locationText.setText((dialog.province == null ? "" : dialog.province) + "," + (dialog.city == null ? "" : dialog.city) + "," + (dialog.district == null ? "" : dialog.district));
        
        ZFiveApplication.forgetWeather();
        // Unlike the session, the event bean takes every part as it is, nulls included.
        // Subscribers that skip empty parts therefore keep their own earlier values.
        RespArea.ZyArea areaBean = new RespArea().new ZyArea();
        areaBean.setProvince(dialog.province);
        areaBean.setCity(dialog.city);
        areaBean.setCounty(dialog.district);
        areaBean.setLat(dialog.selectedDistrict);
        areaBean.setLon(dialog.selectedCity);
        
        EventBus.getDefault().post(new AreaHolder(areaBean));
        
        dialog.postDelayed(new ActionTask(28, this), 600L);
    }

    @Override
    public final void onFailure() {
        ((LocationPickerDialog) this.owner.target).locationText.setText("请输入信息查询你所在的城市");
    }
}
