/*
 * Receives a geocoded address for ActivitySelectCity, copies province, city, county and
 * coordinates onto that activity, and saves the non-empty values to UserSession. It then clears
 * the cached weather, posts the area on EventBus as an AreaHolder and schedules a follow-up
 * DelayedTask after the activity's delayMillis. On failure it only changes the location text to a
 * prompt asking the user to enter their city.
 */
package com.torlevo.five.ui;

import android.location.Address;
import android.text.TextUtils;

import com.torlevo.five.model.resp.RespArea;

import app.clicks.DelayedTask;
import app.event.AreaHolder;
import app.location.AddressCallback;
import app.user.UserSession;
import com.torlevo.five.ZFiveApplication;

public final class CityLocationListener implements AddressCallback {
    public final DelayedTask owner;

    public CityLocationListener(DelayedTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onAddressFound(Address address) {
        // The owner DelayedTask's target must be an ActivitySelectCity; each cast here throws
        // ClassCastException otherwise.
        DelayedTask owner = this.owner;
        ((ActivitySelectCity) owner.target).provinceName = address.getAdminArea();
        String locality = address.getLocality();
        ActivitySelectCity activity = (ActivitySelectCity) owner.target;
        activity.cityName = locality;
        activity.countyName = address.getSubLocality();
        // Coordinates become strings by concatenation, so a longitude of 116.4 gives "116.4";
        // these strings are never empty and are always saved below.
        activity.longitude = "" + address.getLongitude();
        activity.latitude = "" + address.getLatitude();
        // TextUtils.isEmpty is also true for null, so a missing province, city or county keeps the
        // session's earlier value, while the null still goes into the posted area.
        if (!TextUtils.isEmpty(activity.provinceName)) {
            UserSession.instance.setProvince(activity.provinceName);
        }
        if (!TextUtils.isEmpty(activity.cityName)) {
            UserSession.instance.setCityName(activity.cityName);
        }
        if (!TextUtils.isEmpty(activity.countyName)) {
            UserSession.instance.setDistrict(activity.countyName);
        }
        if (!TextUtils.isEmpty(activity.longitude)) {
            UserSession.instance.setLon(activity.longitude);
        }
        if (!TextUtils.isEmpty(activity.latitude)) {
            UserSession.instance.setLat(activity.latitude);
        }
        ZFiveApplication.forgetWeather();
        RespArea.ZyArea area = new RespArea().new ZyArea();
        area.setProvince(activity.provinceName);
        area.setCity(activity.cityName);
        area.setCounty(activity.countyName);
        area.setLat(activity.latitude);
        area.setLon(activity.longitude);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AreaHolder(area));
        // The delay comes from the activity, and the scheduled task is built with this listener.
        com.tencent.mm.opensdk.modelbiz.AppUtils.postDelayed(activity, new DelayedTask(15, this), activity.delayMillis);
    }

    @Override
    public final void onFailure() {
        ((ActivitySelectCity) owner.target).locationText.setText("请输入信息查询你所在的城市");
    }

}
