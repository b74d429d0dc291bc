/*
 * A shared handler whose accept always throws an error built from the first argument, while class
 * initialization registers a formatter binding for ComponentType.
 */
package unnamed;

public final class NoOpConsumer implements BiHandler {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object obj, Object other) {
        // The second argument plays no part in the error.
        throw MessageFormatter.createError(obj);
    }

    static {
        Class<ComponentType> cls = ComponentType.class;
        StringFormatter.register(StringFormatter.bind(ComponentType.class, StringFormatter.withPriority(StringFormatter.bind(cls, new ReleaseAction(1)), 2)));
    }
}
