/*
 * Sorts ad messages by ascending selectPos, exactly as AdMsgPosComparator does, by subtracting the
 * second position from the first.
 */
package com.torlevo.five.util;

import com.torlevo.five.model.resp.RespAd;

import java.util.Comparator;

public final class AdMsgSortComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return ((RespAd.AdMsg) o1).getSelectPos() - ((RespAd.AdMsg) o2).getSelectPos();
    }
}
