/*
 * A singleton BiHandler whose handle always throws the exception that Failures.unsupported builds
 * from its first argument. Loading the class verifies a three-level NestedLayer nesting around a
 * NestedRoot.
 */
package unnamed;

public final class ThrowingHandlerRegistrar implements BiHandler {

    public static final ThrowingHandlerRegistrar INSTANCE = new ThrowingHandlerRegistrar();

    static {
        Class<NestedLayer> innerType = NestedLayer.class;
        Class<NestedLayer> middleType = NestedLayer.class;
        NestedTypes.verify(NestedTypes.nest(NestedLayer.class, NestedTypes.withDepth(NestedTypes.nest(middleType, NestedTypes.withDepth(NestedTypes.nest(innerType, new NestedRoot(1)), 2)), 3)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Failures.unsupported(obj);
    }
}
