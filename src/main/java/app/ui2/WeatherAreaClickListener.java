/*
 * Makes a saved weather friend's place the current area when its row is clicked. It copies
 * province, city, district and coordinates into a new RespArea.ZyArea and writes them to
 * UserSession. It then calls forgetWeather on the application class, posts an AreaHolder with the
 * area on the default EventBus, and finally reloads the LocationPickerDialog behind the row.
 */
package app.ui2;

import android.view.View;

import almanac.ItemViewHolder;
import com.torlevo.five.model.WeatherFriend;
import com.torlevo.five.model.resp.RespArea;

import app.adapter.MultiTypeAdapter;
import app.event.AreaHolder;
import app.user.UserSession;
import com.torlevo.five.ZFiveApplication;

public final class WeatherAreaClickListener implements View.OnClickListener {
    public final ItemViewHolder owner;
    public final WeatherFriend friend;

    public WeatherAreaClickListener(ItemViewHolder owner, WeatherFriend friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public void onClick(View v) {
        RespArea.ZyArea tempCurAreaModel = new RespArea().new ZyArea();
        tempCurAreaModel.setProvince(friend.getProvince());
        tempCurAreaModel.setCity(friend.getCity());
        // The friend's district is stored as the area's county.
        tempCurAreaModel.setCounty(friend.getDistrict());
        tempCurAreaModel.setLon(friend.getLon());
        tempCurAreaModel.setLat(friend.getLat());
        // The session values are read back from the new area, so the session and the posted event
        // carry identical values.
        UserSession.instance.setProvince(tempCurAreaModel.getProvince());
        UserSession.instance.setCityName(tempCurAreaModel.getCity());
        UserSession.instance.setDistrict(tempCurAreaModel.getCounty());
        UserSession.instance.setLon(tempCurAreaModel.getLon());
        UserSession.instance.setLat(tempCurAreaModel.getLat());
        ZFiveApplication.forgetWeather();
        // Posted after the session update, so subscribers that read UserSession see the new place.
        org.greenrobot.eventbus.EventBus.getDefault().post(new AreaHolder(tempCurAreaModel));
        ((LocationPickerDialog) (((MultiTypeAdapter) owner.baseAdapter).source)).reload();
    }
}
