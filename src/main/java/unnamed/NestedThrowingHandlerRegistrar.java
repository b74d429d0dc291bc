/*
 * A singleton BiHandler whose handle always throws the exception that Failures.unsupported builds
 * from its first argument. Loading the class builds a four-level nesting of NestedLayer around a
 * NestedRoot and passes it to NestedTypes.verify.
 */
package unnamed;

public final class NestedThrowingHandlerRegistrar implements BiHandler {

    public static final NestedThrowingHandlerRegistrar INSTANCE = new NestedThrowingHandlerRegistrar();

    static {
        Class<NestedLayer> innerType = NestedLayer.class;
        Class<NestedLayer> middleType = NestedLayer.class;
        Class<NestedLayer> outerType = NestedLayer.class;
        NestedTypes.verify(NestedTypes.nest(NestedLayer.class, NestedTypes.withDepth(NestedTypes.nest(outerType, NestedTypes.withDepth(NestedTypes.nest(middleType, NestedTypes.withDepth(NestedTypes.nest(innerType, new NestedRoot(1)), 2)), 3)), 4)));
    }

    @Override
    public final void handle(Object obj, Object obj2) {
        throw Failures.unsupported(obj);
    }
}
