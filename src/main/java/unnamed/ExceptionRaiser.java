/*
 * Singleton Consumer2 whose rethrow throws ExceptionFactory's exception for the first argument and
 * ignores the second.
 */
package unnamed;

public final class ExceptionRaiser implements Consumer2 {
    public static final ExceptionRaiser INSTANCE;

    static {
        ExceptionRaiser exceptionRaiser = new ExceptionRaiser();
        INSTANCE = exceptionRaiser;
        Class<ComponentType> cls = ComponentType.class;
        // Loading the class also builds a nested ComponentType registry tagged 2 and 3.
        Registry.build(Registry.of(ComponentType.class, Registry.withTag(Registry.of(cls, Registry.withTag(Registry.of(cls, new ReleaseAction(1)), 2)), 3)));
    }

    @Override
    public final void rethrow(Object obj, Object obj2) {
        throw ExceptionFactory.create(obj);
    }
}
