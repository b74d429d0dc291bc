/*
 * BiHandler singleton whose rethrow always throws MessageFormatter's exception for source,
 * ignoring sink. Its static initializer builds a nested StringFormatter registration for
 * ComponentType and commits it.
 */
package unnamed;

public final class RethrowFlowAdapter implements BiHandler {
    public static final RethrowFlowAdapter INSTANCE = new RethrowFlowAdapter();

    @Override
    public final void rethrow(Object source, Object sink) {
        throw MessageFormatter.createException(source);
    }

    static {
        // All five locals hold the same ComponentType class.
        Class<ComponentType> stepOneType = ComponentType.class;
        Class<ComponentType> stepTwoType = ComponentType.class;
        Class<ComponentType> stepThreeType = ComponentType.class;
        Class<ComponentType> stepFourType = ComponentType.class;
        Class<ComponentType> stepFiveType = ComponentType.class;
        // The calls are evaluated innermost first. ComponentEntry(1) is registered, then each
        // result is chained with levels 2 through 6 and registered again, six registrations in
        // all, and the outermost result is committed.
        StringFormatter.commit(StringFormatter.register(ComponentType.class,
                StringFormatter.chain(StringFormatter.register(stepFiveType,
                StringFormatter.chain(StringFormatter.register(stepFourType,
                StringFormatter.chain(StringFormatter.register(stepThreeType,
                StringFormatter.chain(StringFormatter.register(stepTwoType,
                StringFormatter.chain(StringFormatter.register(stepOneType, new ComponentEntry(1)), 2)), 3)), 4)), 5)), 6)));
    }
}
