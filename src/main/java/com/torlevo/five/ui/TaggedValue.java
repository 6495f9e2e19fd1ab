package com.torlevo.five.ui;

/**
 * Immutable pair of an int kind and an untyped value.
 */
public final class TaggedValue {

    public final int kind;
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
