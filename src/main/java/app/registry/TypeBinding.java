package app.registry;

import codec.Mapper;

/**
 * Immutable pairing of a class with its mapper. Neither field is checked for null.
 */
public final class TypeBinding {
    public final Class  type;
    public final Mapper mapper;

    public TypeBinding( Class type, Mapper mapper ) {
        this.type   = type;
        this.mapper = mapper;
    }

}
