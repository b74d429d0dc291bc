/*
 * Singleton BiHandler whose handle always throws the exception MessageFormatter builds from the
 * first argument. When the class loads, its static block registers one formatter. That formatter
 * alternates seven bindAll wraps for ComponentType with withDepthAll wraps at depths 2 through 7
 * around ReleaseAction(1).
 */
package unnamed;

public final class ChainedSerializerRegistrar
implements BiHandler {
    public static final ChainedSerializerRegistrar INSTANCE = new ChainedSerializerRegistrar();

    @Override
    public final void handle(Object first, Object second) {
        // Never returns normally, and the second argument is ignored.
        throw MessageFormatter.toException(first);
    }

    static {
        StringFormatter.register(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, StringFormatter.withDepthAll(StringFormatter.bindAll(ComponentType.class, new ReleaseAction(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
