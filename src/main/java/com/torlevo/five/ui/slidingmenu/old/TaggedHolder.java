/*
 * Immutable pair of an int tag and an untyped payload, both fixed at construction.
 */
package com.torlevo.five.ui.slidingmenu.old;

public final class TaggedHolder {

    public final Object payload;
    public final int tag;

    public TaggedHolder(int i, Object obj) {
        this.tag = i;
        this.payload = obj;
    }
}
