/*
 * Shared BiHandler that throws on every handle call, building the exception from the first
 * argument through MessageFormatter.create. Loading the class registers a nested ComponentType
 * formatter chain.
 */
package unnamed;

public final class ThrowingHandler5 implements BiHandler {

    public static final ThrowingHandler5 INSTANCE = new ThrowingHandler5();

    @Override
    public void handle(Object value, Object candidate) {
        throw MessageFormatter.create(value);
    }

    static {
        Class<ComponentType> clazz = ComponentType.class;
        Class<ComponentType> clazz2 = ComponentType.class;
        StringFormatter.register(StringFormatter.wrap(ComponentType.class, StringFormatter.tag(StringFormatter.wrap(clazz2, StringFormatter.tag(StringFormatter.wrap(clazz, new ReleaseAction(1)), 2)), 3)));
    }
}
