/*
 * Exposes one shared BiHandler whose onError throws whatever MessageFormatter builds from its
 * first argument. Loading the class also registers a ComponentType entry with Registry.
 */
package unnamed;

public final class ThrowingHandler2
implements BiHandler {
    public static final ThrowingHandler2 INSTANCE;

    static {
        ThrowingHandler2 throwingHandler2 = new ThrowingHandler2();
        INSTANCE = throwingHandler2;
        Class<ComponentType> componentClass = ComponentType.class;
        ReleaseAction releaseAction = new ReleaseAction(1);
        Registry.register(Registry.create(ComponentType.class, Registry.withIndex(Registry.create(componentClass, releaseAction), 2)));
    }

    @Override
    public final void onError(Object object, Object object2) {
        // The second argument is not used.
        throw MessageFormatter.createException(object);
    }
}
