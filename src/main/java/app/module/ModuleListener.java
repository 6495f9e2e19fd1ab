package app.module;

/**
 * The values a module starts with when nothing was chosen yet.
 */
public interface ModuleListener {
    int getDefaultFlags();

    int getDefaultIndex();
}
