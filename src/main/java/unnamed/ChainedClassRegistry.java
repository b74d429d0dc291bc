/*
 * Registers, once when the class loads, seven ComponentType entries nested through
 * Registry.indexed. The innermost entry holds a ReleaseAction(1), and each entry outside it is
 * wrapped at indexes 2 up to 7 in turn.
 */
package unnamed;

public final class ChainedClassRegistry implements BiHandler {
    public static final ChainedClassRegistry INSTANCE = new ChainedClassRegistry();

    static {
        // The nesting is built inside out: the innermost entry holds the ReleaseAction, and the
        // outermost entry wraps index 7.
        Registry.register(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, new ReleaseAction(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void handle(Object any, Object arg) {
        // handle never returns normally; it throws the result of
        // MessageFormatter.unsupported(any), and arg is not read.
        throw MessageFormatter.unsupported(any);
    }
}
