/*
 * Callback for the city picker. It receives the chosen area and writes its province, city,
 * district and coordinates into AppContext.settings. It then clears the cached weather, broadcasts
 * the area on the default EventBus, and closes the picker.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.resp.RespArea;
import com.torlevo.five.ui.slidingmenu.old.CallbackAdapter2;

import app.event.AreaHolder;
import callback.PairCallback;
import app.AppContext;
import com.torlevo.five.ZFiveApplication;

public final class CitySelectListener implements PairCallback {

    public final ActivitySelectCity citySelectActivity;

    public CitySelectListener(ActivitySelectCity citySelectActivity){
        this.citySelectActivity = citySelectActivity;
    }

    @Override
    public final void dispatch(int type, Object message) {
        // The type argument is ignored; the message must be a RespArea.ZyArea, or the cast throws.
        RespArea.ZyArea area = (RespArea.ZyArea) message;

        CallbackAdapter2 myApplication = AppContext.settings;
        myApplication.setProvince(area.getProvince());
        myApplication.setCityName(area.getCity());
        myApplication.setDistrict(area.getCounty());
        myApplication.setLon(area.getLon());
        myApplication.setLat(area.getLat());
        // The saved location changed, so any weather held for the previous place is dropped.
        ZFiveApplication.forgetWeather();

        // Other screens that subscribe to AreaHolder learn the new area without holding a
        // reference to this activity.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AreaHolder(area));

        citySelectActivity.finish();
    }
}
