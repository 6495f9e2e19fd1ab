/*
 * Bundles seven dependencies into one holder: four Provider fields, two Store fields and an
 * untyped delegate, each assigned once in the constructor and exposed as a public final field.
 */
package app.factory;

/**
 * Holds the providers, stores and delegate it was built from (see FactoryArgs).
 */
public final class StoreComponent {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Store firstStore;
    public final Store secondStore;
    public final Object delegate;

    /**
     * Arguments are stored as passed, in declared order, without null checks, so a null argument
     * stays null in its field.
     */
    public StoreComponent(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider,
                          Store firstStore, Store secondStore, Object delegate) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstStore = firstStore;
        this.secondStore = secondStore;
        this.delegate = delegate;
    }
}
