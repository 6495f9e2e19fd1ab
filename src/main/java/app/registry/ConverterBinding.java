package app.registry;

import codec.Converter;

/**
 * Immutable record of a converter and the source and target classes it is bound to.
 */
public final class ConverterBinding {

    public final Class     sourceType;
    public final Class     targetType;

    public final Converter converter;

    public ConverterBinding( Class sourceType, Class targetType, Converter converter ) {

        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter  = converter;
    }

}
