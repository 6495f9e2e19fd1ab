/*
 * Sorts palaces in ascending order of the first value in their decadal range.
 */
package com.torlevo.five.ui;

import com.torlevo.five.model.IztroAll;

import java.util.Comparator;

public final class PalacePositionComparator
    implements Comparator<IztroAll.AstrolabeBean.PalacesBean> {

    @Override
    public final int compare(
        IztroAll.AstrolabeBean.PalacesBean fst,
        IztroAll.AstrolabeBean.PalacesBean snd) {
        // getDecadal() itself must not be null, because only its range is checked.
        if (fst.getDecadal().getRange() != null
            && fst.getDecadal().getRange().size() > 0
            && (snd.getDecadal().getRange() != null)
            && snd.getDecadal().getRange().size() > 0) {
            return Integer.compare(
                fst.getDecadal().getRange().get(0),
                snd.getDecadal().getRange().get(0));
        }
        // A null or empty range on either side makes the pair equal, so those palaces keep their
        // relative order in a stable sort.
        return 0;
    }
}
