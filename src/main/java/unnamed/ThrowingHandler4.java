/*
 * An error handler that always throws the exception MessageFormatter builds from its first
 * argument. Loading the class registers a Dispatchable formatter binding with StringFormatter.
 */
package unnamed;

public final class ThrowingHandler4 implements BiHandler {
    public static final ThrowingHandler4 INSTANCE = new ThrowingHandler4();

    static {
        StringFormatter.register(StringFormatter.bind(Dispatchable.class, StringFormatter.withIndex(StringFormatter.bind(Dispatchable.class, new Config(1)), 2)));
    }

    @Override
    public final void handleError(Object first, Object second) {
        throw MessageFormatter.createException(first);
    }
}
