/*
 * Takes the area chosen in a bottom dialog and stores its longitude and latitude on
 * BaziResultFragment2. It then clears three cached chart values, posts a ProfileEvent built from
 * the fragment's birth data and the new coordinates, and closes the dialog.
 */
package app.divination;

import app.base.BottomDialog;
import org.greenrobot.eventbus.EventBus;
import app.event.ProfileEvent;
import app.ui2.AreaSelectListener;
import com.torlevo.five.model.resp.RespArea;

/**
 * 地区选择回调
 */
public final class AreaPickCallback implements AreaSelectListener {
    public final BaziResultFragment2 profile;

    public AreaPickCallback(BaziResultFragment2 profile) {
        this.profile = profile;
    }

    @Override
    public void onAreaSelected(BottomDialog dialog, RespArea.ZyArea area) {
        String province = area.getProvince();
        String city = area.getCity();
        String county = area.getCounty();

        BaziResultFragment2 self = profile;
        self.longitude = area.getLon();
        self.latitude = area.getLat();

        // 重置排盘参数
        self.jieqiText = null;
        self.wuxingCountsShishen = null;
        self.wuxingCountsShishi = null;

        // The event is built after longitude and latitude are assigned, so it always carries the
        // newly picked coordinates.
        EventBus.getDefault().post(new ProfileEvent(
                self.birthYear, self.birthMonth, self.birthDay,
                self.birthHour, self.birthMinute,
                self.personName, self.sex,
                self.danfu, self.longitude, self.latitude));

        dialog.dismiss();
    }
}
