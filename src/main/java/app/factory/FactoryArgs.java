package app.factory;

/**
 * What a StoreComponent is built from: four providers, two stores and a delegate, kept as given.
 */
public final class FactoryArgs {
    public Object firstProvider;
    public Object secondProvider;
    public Object thirdProvider;
    public Object fourthProvider;
    public Object firstStore;
    public Object secondStore;
    public Object delegate;
}
