/*
 * A stateless shared consumer whose accept always throws the exception MessageFormatter builds
 * from the first argument, ignoring the second. Loading the class also registers, with
 * StringFormatter, three nested map calls using field indexes 2 and 3 around a ReleaseAction.
 */
package unnamed;

public final class ThrowingConsumer implements BiHandler {
    public static final ThrowingConsumer INSTANCE = new ThrowingConsumer();

    @Override
    public final void accept(Object value, Object other) {
        throw MessageFormatter.create(value);
    }

    static {
        Class<ComponentType> type = ComponentType.class;
        Class<ComponentType> klass = ComponentType.class;

        StringFormatter.register(
            StringFormatter.map(ComponentType.class,
                StringFormatter.field(
                    StringFormatter.map(klass,
                        StringFormatter.field(
                            StringFormatter.map(type, new ReleaseAction(1)), 2)), 3))
        );
    }
}
