/*
 * Immutable pair of a class and the Glide ResourceEncoder held as mapper. It has no behaviour
 * beyond storing the two values.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeBinding {
    public final Class  type;
    public final ResourceEncoder mapper;

    public TypeBinding( Class type, ResourceEncoder mapper ) {
        this.type   = type;
        this.mapper = mapper;
    }

}
