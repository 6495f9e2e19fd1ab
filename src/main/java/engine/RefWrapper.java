package engine;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference to an in-use EngineResource, queued once the resource is collected. It keeps the
 * key and, when the resource may be cached, the inner resource itself, so that the release can
 * still hand it back (ReplaceBatcher.onReleased).
 */
public final class RefWrapper extends WeakReference<EngineResource> {
    public final ResourceKey key;
    public final boolean cacheable;
    public Resource resource;

    public RefWrapper(ResourceKey key, EngineResource value, ReferenceQueue queue) {
        super(value, queue);
        this.key = key;
        this.cacheable = value.memoryCacheable;
        this.resource = value.memoryCacheable ? value.resource : null;
    }
}
