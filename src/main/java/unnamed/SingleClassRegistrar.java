/*
 * On class load, registers one ComponentType entry holding ReleaseAction(1); handle throws the
 * result of MessageFormatter.unsupported.
 */
package unnamed;

public final class SingleClassRegistrar implements BiHandler {
    public static final SingleClassRegistrar INSTANCE = new SingleClassRegistrar();

    static {
        Registry.register(Registry.entry(ComponentType.class, new ReleaseAction(1)));
    }

    @Override
    public final void handle(Object any, Object arg) {
        throw MessageFormatter.unsupported(any);
    }
}
