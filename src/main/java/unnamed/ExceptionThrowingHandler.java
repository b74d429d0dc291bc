/*
 * Handler whose handle method throws the exception that MessageFormatter builds from its first
 * argument; the second argument is ignored. Class loading installs a StringFormatter setup for
 * Dispatchable.
 */
package unnamed;

public final class ExceptionThrowingHandler implements BiHandler {
    public static final ExceptionThrowingHandler INSTANCE = new ExceptionThrowingHandler();

    static {
        // Registers Dispatchable five times, starting from Config(1) and wrapping with levels 2 to
        // 5, then installs the outermost result.
        StringFormatter.install(StringFormatter.register(Dispatchable.class, StringFormatter.withLevel(StringFormatter.register(Dispatchable.class, StringFormatter.withLevel(StringFormatter.register(Dispatchable.class, StringFormatter.withLevel(StringFormatter.register(Dispatchable.class, StringFormatter.withLevel(StringFormatter.register(Dispatchable.class, new Config(1)), 2)), 3)), 4)), 5)));
    }

    @Override // unnamed.BiHandler
    public final void handle(Object obj, Object obj2) {
        throw MessageFormatter.createException(obj);
    }
}
