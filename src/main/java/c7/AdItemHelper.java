package c7;

import com.torlevo.five.model.resp.RespAd;

/**
 * Fills the id, title and code of an advert item built by hand (the sample home cards).
 */
public final class AdItemHelper {

    public static void fill(RespAd.AdMsg adItem, int id, String title, String code) {
        adItem.setId(id);
        adItem.setTitle(title);
        adItem.setCode(code);
    }
}
