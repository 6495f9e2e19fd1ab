package engine;

/**
 * A resource in use, with the key it was loaded under and the engine told when it is released.
 * memoryCacheable says whether it may go back to the memory cache then.
 */
public final class EngineResource {
    public final Resource resource;
    public final boolean memoryCacheable;
    public final boolean recyclable;
    public final ResourceKey key;
    public final ResourceEngine engine;

    public EngineResource(Resource resource, boolean memoryCacheable, boolean recyclable, ResourceKey key, ResourceEngine engine) {
        this.resource = resource;
        this.memoryCacheable = memoryCacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.engine = engine;
    }
}
