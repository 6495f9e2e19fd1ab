package event;

import com.torlevo.five.model.resp.RespLogin;

/**
 * Posted when the user's data changed; carries the new user info, or null when listeners should
 * fetch it again themselves.
 */
public final class EventUpdateEvent {
    public final RespLogin.LoginBean userInfo;

    public EventUpdateEvent(RespLogin.LoginBean userInfo) {
        this.userInfo = userInfo;
    }
}
