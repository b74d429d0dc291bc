/*
 * A shared two-argument handler whose accept throws the exception that MessageFormatter builds
 * from the first argument and ignores the second. Loading the class also registers a Dispatchable
 * binding with DelegatingDispatcher.
 */
package unnamed;

public final class ThrowingConsumer3 implements BiHandler {
    public static final ThrowingConsumer3 INSTANCE = new ThrowingConsumer3();

    static {
        Class<Dispatchable> dispatchableClass = Dispatchable.class;
        DelegatingDispatcher.register(DelegatingDispatcher.bind(Dispatchable.class, DelegatingDispatcher.wrap(DelegatingDispatcher.bind(dispatchableClass, new ProcessStep(1)), 2)));
    }

    @Override // unnamed.BiHandler
    public final void accept(Object first, Object second) {
        throw MessageFormatter.toException(first);
    }
}
