/*
 * Immutable record that links a source class and a target class to the Glide ResourceDecoder held
 * as converter. It has no logic beyond keeping the three final fields.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

public final class ConverterBinding {

    public final Class     sourceType;
    public final Class     targetType;

    public final ResourceDecoder converter;

    public ConverterBinding( Class sourceType, Class targetType, ResourceDecoder converter ) {

        this.sourceType = sourceType;
        this.targetType = targetType;
        this.converter  = converter;
    }

}
