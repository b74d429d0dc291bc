/*
 * Counterpart of ExceptionThrowingHandler with the same throwing handle method. Its static setup
 * registers ComponentType actions instead of Dispatchable.
 */
package unnamed;

public final class ExceptionThrowingHandlerB implements BiHandler {
    public static final ExceptionThrowingHandlerB INSTANCE = new ExceptionThrowingHandlerB();

    static {
        // Registers ComponentType four times, starting from ReleaseAction(1) and wrapping with
        // levels 2 to 4, then installs the result.
        StringFormatter.install(StringFormatter.registerAction(ComponentType.class, StringFormatter.withActionLevel(StringFormatter.registerAction(ComponentType.class, StringFormatter.withActionLevel(StringFormatter.registerAction(ComponentType.class, StringFormatter.withActionLevel(StringFormatter.registerAction(ComponentType.class, new ReleaseAction(1)), 2)), 3)), 4)));
    }

    @Override // unnamed.BiHandler
    public final void handle(Object obj, Object obj2) {
        throw MessageFormatter.createException(obj);
    }
}
