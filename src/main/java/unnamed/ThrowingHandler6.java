/*
 * Pair consumer whose accept always throws the exception MessageFormatter builds from the first
 * argument; loading the class also registers a ComponentType handler with StringFormatter.
 */
package unnamed;

public final class ThrowingHandler6 implements PairConsumer {
    public static final ThrowingHandler6 INSTANCE = new ThrowingHandler6();

    static {
        StringFormatter.register(StringFormatter.bind(ComponentType.class, new ComponentTypeHandler(1)));
    }

    @Override
    public final void accept(Object type, Object perKeyType) {
        // The second argument is ignored.
        throw MessageFormatter.createException(type);
    }
}
