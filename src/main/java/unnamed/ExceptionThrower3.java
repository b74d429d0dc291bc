/*
 * A singleton BiHandler whose handle always throws the exception built by
 * MessageFormatter.unsupported from its first argument and ignores the second.
 */
package unnamed;

public final class ExceptionThrower3 implements BiHandler {
    public static final ExceptionThrower3 INSTANCE = new ExceptionThrower3();

    static {
        Registry.seal(Registry.bind(ComponentType.class, Registry.withFlags(Registry.bind(ComponentType.class, new ReleaseAction(1)), 2)));
    }

    @Override
    public final void handle(Object p0, Object p1) {
        throw MessageFormatter.unsupported(p0);
    }
}
