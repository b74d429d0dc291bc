/*
 * A stateless singleton BiHandler whose invoke always throws the error that
 * ErrorFactory.unsupported builds from the first argument; the second argument is ignored. Loading
 * the class also registers a type chain of five nested NestedType levels over BaseType(1), with
 * withDepth applied at depths 2 through 5.
 */
package unnamed;

public final class ThrowingBinaryOperation implements BiHandler {
    public static final ThrowingBinaryOperation INSTANCE = new ThrowingBinaryOperation();

    // Builds the nested type descriptor and registers it.
    static {
        Class<NestedType> depth1Type = NestedType.class;
        Class<NestedType> depth2Type = NestedType.class;
        Class<NestedType> depth3Type = NestedType.class;
        Class<NestedType> depth4Type = NestedType.class;
        TypeChain.register(TypeChain.nest(NestedType.class,
                TypeChain.withDepth(TypeChain.nest(depth4Type, TypeChain.withDepth(TypeChain.nest(depth3Type, TypeChain.withDepth(TypeChain.nest(depth2Type, TypeChain.withDepth(TypeChain.nest(depth1Type, new BaseType(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void invoke(Object obj, Object obj2) {
        throw ErrorFactory.unsupported(obj);
    }
}
