/*
 * On class load, registers a ComponentType entry that wraps, at index 2, a second ComponentType
 * entry holding ReleaseAction(1); handle always throws.
 */
package unnamed;

public final class ClassRegistry implements BiHandler {
    public static final ClassRegistry INSTANCE = new ClassRegistry();

    static {
        Registry.register(Registry.entry(ComponentType.class, Registry.indexed(Registry.entry(ComponentType.class, new ReleaseAction(1)), 2)));
    }

    @Override
    public final void handle(Object any, Object arg) {
        throw MessageFormatter.unsupported(any);
    }
}
