package data;

/**
 * Told when the tasks of a ResolverBundle are done; ResolverBundle only holds it.
 */
public interface ResolverCallback {
}
