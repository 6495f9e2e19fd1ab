/*
 * Immutable pair tying one ad message to the AlmanacFragment that shows it.
 */
package app.home;

import com.torlevo.five.model.resp.RespAd;

public final class AdEntry {
    public final RespAd.AdMsg ad;
    public final AlmanacFragment owner;

    public AdEntry(AlmanacFragment owner, RespAd.AdMsg ad) {
        this.owner = owner;
        this.ad = ad;
    }
}
