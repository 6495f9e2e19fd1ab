/*
 * Cache of Glide LoadPath values keyed by a MultiClassKey built from three classes. register
 * stores the given path while holding the cache's lock, or stores the shared defaultAdapter when
 * the path is null. The default is created once in the static initializer and shared by every
 * instance.
 */
package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

public final class TypeRegistry {

    /**
     * ArrayMap is not thread-safe, so register synchronizes on this map. Any other access needs
     * the same lock.
     */
    public final ArrayMap                          cache  = new ArrayMap();
    public final AtomicReference                   winner = new AtomicReference<>();

    // Fallback stored when register() is given no adapter.
    public static final LoadPath                   defaultAdapter;

    static {
        final UnitTranscoder opts = new UnitTranscoder();
        final DecodePath cfg  = new DecodePath(Object.class, Object.class, Object.class,
                                               Collections.emptyList(), opts, null);

        // Object is used for all three types, with a single DecodePath that has no decoders and a
        // UnitTranscoder.
        defaultAdapter = new LoadPath( Object.class, Object.class, Object.class, Collections.singletonList( cfg ), null);
    }

    public final void register( final Class  sourceType
                                , final Class  descType
                                , final Class                  extType
                                , final LoadPath               type    ) {

        final ArrayMap cache;

        cache = this.cache;

        synchronized( cache ) {

            // The same three classes in the same order give an equal key, so a repeated call
            // replaces the earlier entry.
            cache.put(new MultiClassKey( sourceType, descType, extType ), type != null ? type: defaultAdapter );
        }
    }



}
