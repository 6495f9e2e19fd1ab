package engine;

/**
 * A loaded resource that an EngineResource wraps and a RefWrapper keeps alive.
 */
public interface Resource {
}
