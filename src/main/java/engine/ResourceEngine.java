package engine;

/**
 * Told when no one holds an in-use resource any more, so it can be cached or let go.
 */
public interface ResourceEngine {
    void onResourceReleased(ResourceKey key, EngineResource resource);
}
