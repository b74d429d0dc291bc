/*
 * Handler whose fail method never returns normally; initializing the class registers a descriptor
 * chain with FieldDescriptors.
 */
package unnamed;

public final class ThrowingHandler7 implements BiHandler {
    /**
     * INSTANCE is created before the static registration below runs.
     */
    public static final ThrowingHandler7 INSTANCE = new ThrowingHandler7();

    static {
        // builds the tagged descriptor chain with tags 1 to 5
        FieldDescriptors.register(FieldDescriptors.annotate(FieldTag.class,
                FieldDescriptors.tagged(FieldDescriptors.annotate(FieldTag.class,
                        FieldDescriptors.tagged(FieldDescriptors.annotate(FieldTag.class,
                                FieldDescriptors.tagged(FieldDescriptors.annotate(FieldTag.class,
                                        FieldDescriptors.tagged(FieldDescriptors.annotate(FieldTag.class,
                                                new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void fail(Object value, Object context) {
        // Throws whatever function.newFailure(value) returns; context is ignored.
        throw function.newFailure(value);
    }
}
