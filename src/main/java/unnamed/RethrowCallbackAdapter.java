/*
 * BiHandler singleton whose rethrow always throws the exception MessageFormatter builds from
 * source, ignoring sink. Its static initializer binds Dispatchable with Config(1) in
 * StringFormatter, wraps that at level 2, binds the result again and commits it.
 */
package unnamed;

public final class RethrowCallbackAdapter implements BiHandler {
    public static final RethrowCallbackAdapter INSTANCE = new RethrowCallbackAdapter();

    @Override
    public final void rethrow(Object source, Object sink) {
        // Never returns normally; callers always receive the thrown exception.
        throw MessageFormatter.createException(source);
    }

    static {
        Class<Dispatchable> dispatchableType = Dispatchable.class;
        StringFormatter.commit(StringFormatter.bind(Dispatchable.class,
                StringFormatter.wrap(StringFormatter.bind(dispatchableType, new Config(1)), 2)));
    }
}
