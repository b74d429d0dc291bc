/*
 * Singleton handler that always throws whatever mu.c returns for its first argument and ignores
 * the second. Loading the class also registers a nested StringFormatter binding.
 */
package unnamed;

public final class ExceptionThrower2 implements BiHandler {
    public static final ExceptionThrower2 INSTANCE = new ExceptionThrower2();

    @Override
    public final void handle(Object self, Object parameter) {
        throw mu.c(self);
    }

    static {
        Class<ComponentType> componentType1 = ComponentType.class;
        Class<ComponentType> componentType2 = ComponentType.class;
        Class<ComponentType> componentType3 = ComponentType.class;
        Class<ComponentType> componentType4 = ComponentType.class;
        // The innermost binding wraps ReleaseAction(1), and each outer layer adds an index from 2
        // up to 5, all bound to ComponentType, before the result is registered.
        StringFormatter.register(StringFormatter.bind(ComponentType.class,
                StringFormatter.withIndex(StringFormatter.bind(componentType4,
                        StringFormatter.withIndex(StringFormatter.bind(componentType3,
                                StringFormatter.withIndex(StringFormatter.bind(componentType2,
                                        StringFormatter.withIndex(StringFormatter.bind(componentType1, new ReleaseAction(1)), 2)), 3)), 4)), 5)));
    }
}
