/*
 * Handler whose handle call always throws the exception that MessageFormatter builds from the
 * event. Loading the class registers a five-level nested Dispatchable binding.
 */
package unnamed;

public final class ChainedRethrowHandler
        implements BiHandler {
    public static final ChainedRethrowHandler INSTANCE =
            new ChainedRethrowHandler();

    static {
        // Runs once when the class loads. The innermost bind wraps Config(1), and each outer nest
        // call wraps the level inside it with depths 2, 3, 4 and 5 in turn, all bound to
        // Dispatchable.
        Registry.register(
                Registry.bind(Dispatchable.class,
                        Registry.nest(
                                Registry.bind(Dispatchable.class,
                                        Registry.nest(
                                                Registry.bind(Dispatchable.class,
                                                        Registry.nest(
                                                                Registry.bind(Dispatchable.class,
                                                                        Registry.nest(
                                                                                Registry.bind(Dispatchable.class, new Config(1)),
                                                                                2)),
                                                                3)),
                                                4)),
                                5)));
    }

    @Override
    public final void handle(Object event, Object param) {
        // Never returns normally, and param plays no part in the thrown exception.
        throw MessageFormatter.createException(event);
    }
}
