/*
 * A singleton BiHandler whose invoke throws the error ErrorFactory.unsupported builds from its
 * first argument. Its static block registers a three-level NestedType chain over BaseType(1), with
 * withDepth 2 and 3.
 */
package unnamed;

public final class UnsupportedOperationHandler implements BiHandler {
    public static final UnsupportedOperationHandler INSTANCE = new UnsupportedOperationHandler();

    // Builds the nested type descriptor and registers it.
    static {
        Class<NestedType> innerType = NestedType.class;
        Class<NestedType> middleType = NestedType.class;
        TypeChain.register(TypeChain.nest(NestedType.class, TypeChain.withDepth(TypeChain.nest(middleType, TypeChain.withDepth(TypeChain.nest(innerType, new BaseType(1)), 2)), 3)));
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        throw ErrorFactory.unsupported(obj);
    }
}
