/*
 * Handler that always throws the exception built from the event.
 */
package unnamed;

public final class RethrowHandler implements BiHandler {
    public static final RethrowHandler INSTANCE =
            new RethrowHandler();

    static {
        // On class load, registers Config(1) bound to Dispatchable and nested once at depth 2.
        Registry.register(
                Registry.bind(Dispatchable.class,
                        Registry.nest(
                                Registry.bind(Dispatchable.class, new Config(1)),
                                2)));
    }

    @Override
    public final void handle(Object event, Object param) {
        throw MessageFormatter.createException(event);
    }
}
