/*
 * An encoder that never writes anything: every encode call throws whatever
 * CommonHelpers.unsupportedValue builds for the object. The static block creates the shared
 * instance and then finishes a chain of registry bindings.
 */
package unnamed;

public final class ErrorThrowingEncoder implements BiHandler {
    public static final ErrorThrowingEncoder INSTANCE;

    @Override
    public final void encode(Object obj, Object obj2) {
        throw CommonHelpers.unsupportedValue(obj);
    }

    static {
        INSTANCE = new ErrorThrowingEncoder();
        Registry.finish(
                Registry.bind(
                        ComponentType.class,
                        Registry.tag(
                                Registry.bind(
                                        ComponentType.class,
                                        Registry.tag(Registry.bind(ComponentType.class, new ReleaseAction(1)), 2)
                                ),
                                3
                        )
                )
        );
    }
}
