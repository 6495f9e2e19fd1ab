package app.registry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import collection.TypeMap;

import keys.TypeKey;

import options.Options;

import adapters.TypeConfig;
import adapters.TypeAdapter;

/**
 * Maps triples of source, descriptor and extension classes to adapters. Writes lock the shared
 * cache.
 */
public final class TypeRegistry {

    public final TypeMap                           cache  = new TypeMap();
    public final AtomicReference                   winner = new AtomicReference<>();

    // Fallback stored when register() is given no adapter.
    public static final TypeAdapter                defaultAdapter;

    static {
        // Built once at class load. It is an adapter with Object for all three types and a single
        // config whose list is empty.
        final Options    opts = new Options(0);
        final TypeConfig cfg  = new TypeConfig(Object.class, Object.class, Object.class,
                                               Collections.emptyList(), opts, null);

        defaultAdapter = new TypeAdapter( Object.class, Object.class, Object.class, Collections.singletonList( cfg ), null);
    }

    /**
     * A null adapter is stored as defaultAdapter, so this method never puts null into the cache.
     */
    public final void register( final Class  sourceType
                                , final Class  descType
                                , final Class                  extType
                                , final TypeAdapter            type    ) {

        final TypeMap cache;

        cache = this.cache;

        // Locks the cache instance itself. Other code that syncs on the same object cannot run
        // during a registration.
        synchronized( cache ) {

            cache.put(new TypeKey( sourceType, descType, extType ), type != null ? type: defaultAdapter );
        }
    }



}
