/*
 * Immutable pair that binds a class to the Glide Encoder held as factory. It does nothing beyond
 * storing the two values.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

public final class ClassBinding {

    public final Class           type;
    public final Encoder         factory;

    public ClassBinding( Class type, Encoder factory ) {

        this.type    = type;
        this.factory = factory;
    }
}
