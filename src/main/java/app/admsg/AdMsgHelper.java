package app.admsg;

import com.torlevo.five.model.resp.RespAd;

/**
 * Fills the id, title and code of an advert item built by hand (the built-in module lists).
 */
public final class AdMsgHelper {

    public static void init(RespAd.AdMsg msg, int id, String title, String code) {
        msg.setId(id);
        msg.setTitle(title);
        msg.setCode(code);
    }
}
