package id;

/**
 * Makes a fresh value, and maps a value to what stands for it.
 */
public interface ServiceRegistry {
    Object create();

    Object identity(Object target);
}
