/*
 * Error handler whose handle always throws, building the exception from the first argument and
 * ignoring the second.
 */
package unnamed;

public final class ThrowingErrorHandler implements BiHandler {
    public static final ThrowingErrorHandler INSTANCE;
    
    static {
        // Loading the class creates the shared instance and, as a side effect, registers a release
        // action for ComponentType.
        INSTANCE = new ThrowingErrorHandler();
        Registry.register(Registry.forClass(ComponentType.class, new ReleaseAction(1)));
    }

    @Override
    public final void handle(Object value, Object other) {
        throw MessageFormatter.create(value);
    }
}
