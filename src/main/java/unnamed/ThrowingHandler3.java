/*
 * Shares one BiHandler whose handle always throws the exception MessageFormatter builds from the
 * first argument; loading the class registers a BoundType binding.
 */
package unnamed;

public final class ThrowingHandler3 implements BiHandler {
    public static final ThrowingHandler3 INSTANCE = new ThrowingHandler3();

    static {
        Class<BoundType> type = BoundType.class;
        Registry.register(Registry.bind(BoundType.class, Registry.withCount(Registry.bind(type, new BindingFactory(1)), 2)));
    }

    @Override
    public final void handle(Object first, Object second) {
        throw MessageFormatter.toException(first);
    }
}
