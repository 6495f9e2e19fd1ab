package app.shape;

import app.event.ThemeChangedEvent;
import app.user.UserSession;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.torlevo.five.ui.ConfigStore;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Receives the picture picked for the theme background (kind 3, from ThemePickerDialog): its path
 * (the cropped one when the picture was cropped) is saved under "ThemeBg", where MineFragment
 * reads it, and listeners are told to redraw. A cancelled or empty pick changes nothing.
 */
public final class ShapeEffect implements OnResultCallbackListener<LocalMedia> {
    public final int kind;

    public ShapeEffect(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result == null || result.isEmpty()) {
            return;
        }
        LocalMedia media = result.get(0);
        String path = media.isCut() ? media.getCutPath() : media.getPath();
        ((ConfigStore) UserSession.settings.store).putPreference(path, "ThemeBg");
        EventBus.getDefault().post(new ThemeChangedEvent());
    }

    @Override
    public void onCancel() {
    }
}
