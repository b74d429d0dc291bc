/*
 * Singleton handler whose accept always throws the error MessageFormatter builds from its first
 * argument, ignoring the second; loading the class registers a nested Dispatchable configuration.
 */
package unnamed;

public final class ThrowingCallback implements BiHandler {
    public static final ThrowingCallback instance = new ThrowingCallback();

    static {
        Registry.register(Registry.configure(Dispatchable.class, Registry.apply(Registry.configure(Dispatchable.class, new FieldTag(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw MessageFormatter.createError(obj);
    }
}
