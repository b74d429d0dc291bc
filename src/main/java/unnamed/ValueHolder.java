/*
 * A ValueSource whose getValue returns the object given to the constructor, or a fresh Object from
 * the no-argument constructor. cleanup does nothing.
 */
package unnamed;

public final class ValueHolder implements ValueSource {
    public final Object value;

    public ValueHolder() {
        // A new Object per instance, so values from two no-argument holders are never the same
        // reference.
        this.value = new Object();
    }

    public static SourceResult fromSource(SourceSpec source) {
        new SourceLambda((byte) 22);
        throw null;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final void cleanup() {
    }

    public ValueHolder(Object obj) {
        this.value = obj;
    }
}
