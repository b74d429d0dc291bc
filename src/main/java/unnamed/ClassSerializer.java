/*
 * Serializes each value by passing it, together with the class fixed at construction, to the
 * context's encoder.
 */
package unnamed;

public final class ClassSerializer extends ValueWriter {

    public final Class valueClass;

    public ClassSerializer(Class valueClass) {
        this.valueClass = valueClass;
    }

    @Override
    public final void write(SerializationContext context, Object obj) {
        Class cls = this.valueClass;

        context.encoder.encodeValue(cls, obj);
    }
}
