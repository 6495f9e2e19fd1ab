package com.torlevo.five.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Immutable pair of an int kind and an untyped value, handed to an AppBarLayout as its offset
 * listener (kind 0 ActivityEventDetail, kind 3 BirthProfileFragment).
 */
public final class TaggedValue implements AppBarLayout.OnOffsetChangedListener {

    public final int kind;
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The source kept no body for either kind: scrolling the bar changes nothing in the host.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
