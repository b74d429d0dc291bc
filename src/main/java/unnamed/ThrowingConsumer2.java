/*
 * Supplies one shared two-argument handler that ignores its second argument, and registers a
 * formatter configuration over Dispatchable when the class loads.
 */
package unnamed;

/**
 * Handler that always throws the error built from its first argument.
 */
public final class ThrowingConsumer2 implements BiHandler {
    public static final ThrowingConsumer2 INSTANCE = new ThrowingConsumer2();
    @Override public void accept(Object first, Object second) { throw Handlers.errorFor(first); }

    static {
        Class firstType = Dispatchable.class, secondType = Dispatchable.class;
        // Built inside out: Config(1) is annotated, tagged 2, annotated, tagged 3, annotated
        // again, then registered.
        StringFormatter.register(StringFormatter.annotate(Dispatchable.class, StringFormatter.tag(StringFormatter.annotate(secondType, StringFormatter.tag(StringFormatter.annotate(firstType, new Config(1)), 2)), 3)));
    }
}
