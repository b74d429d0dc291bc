/*
 * Builds, once at class load, a SerializerRegistry that maps RegisteredEvent to a MultiCaseMapper
 * of kind 17.
 */
package unnamed;

public abstract class EventSerializers {
    public static final SerializerRegistry registry;

    static {
        CompletionHolder builder = new CompletionHolder((byte) 28);
        MultiCaseMapper mapper = new MultiCaseMapper((byte) 17);
        builder.add(ClassRefs.of(RegisteredEvent.class), mapper);
        registry = builder.build();
    }
}
