/*
 * Stateless singleton handler: fail turns its first argument into an exception through
 * MessageFormatter and throws it, never reading the second. Loading the class also builds and
 * finishes a nested Chains configuration.
 */
package unnamed;

public final class ErrorThrower implements BiHandler {
    public static final ErrorThrower INSTANCE = new ErrorThrower();

    // Evaluated once when the class loads.
    static {
        Class<Dispatchable> innerType = Dispatchable.class;
        Class<Dispatchable> middleType = Dispatchable.class;
        Chains.finish(Chains.wrap(Dispatchable.class, Chains.withIndex(Chains.wrap(middleType, Chains.withIndex(Chains.wrap(innerType, new Config(1)), 2)), 3)));
    }

    @Override // unnamed.BiHandler
    public final void fail(Object obj, Object obj2) {
        throw MessageFormatter.toException(obj);
    }
}
