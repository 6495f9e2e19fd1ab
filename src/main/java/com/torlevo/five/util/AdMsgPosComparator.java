/*
 * Orders ad messages by ascending selectPos, returning the first position minus the second, so
 * lower positions sort first.
 */
package com.torlevo.five.util;

import com.torlevo.five.model.resp.RespAd;

import java.util.Comparator;

public final class AdMsgPosComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return ((RespAd.AdMsg) o1).getSelectPos() - ((RespAd.AdMsg) o2).getSelectPos();
    }
}
