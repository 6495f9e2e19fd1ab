package loader;

/**
 * Loads content for the tasks of a data.ResolverBundle, which only holds it.
 */
public interface ContentLoader {
}
