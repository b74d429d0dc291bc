/*
 * Singleton BiHandler whose handle always throws the exception MessageFormatter builds from the
 * first argument. When the class loads, it registers Config(1) bound to Dispatchable, wrapped at
 * depth 2, and bound again.
 */
package unnamed;

public final class SingleSerializerRegistrar
implements BiHandler {
    public static final SingleSerializerRegistrar INSTANCE = new SingleSerializerRegistrar();

    @Override
    public final void handle(Object first, Object second) {
        throw MessageFormatter.toException(first);
    }

    static {
        StringFormatter.register(StringFormatter.bind(Dispatchable.class, StringFormatter.withDepth(StringFormatter.bind(Dispatchable.class, new Config(1)), 2)));
    }
}
