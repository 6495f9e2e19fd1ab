package engine;

/**
 * Identifies a loaded resource; ReplaceBatcher's reference cache (mode 3) is keyed by it, so
 * implementations define equals and hashCode.
 */
public interface ResourceKey {
}
