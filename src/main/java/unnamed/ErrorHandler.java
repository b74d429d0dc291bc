/*
 * Shared stateless BiHandler whose handleError throws whatever mu.c returns for its first argument
 * and ignores the second. Loading the class also installs a ComponentType binding, with priority
 * 2, in Registry.
 */
package unnamed;

public final class ErrorHandler implements BiHandler {

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    static {
    	final Class<ComponentType> type = ComponentType.class;
        Registry.install(Registry.bind(ComponentType.class, Registry.withPriority(Registry.bind(type, new ReleaseAction(1)), 2)));
    }

    @Override
    public final void handleError(Object obj, Object obj2) {
        throw mu.c(obj);
    }
}
