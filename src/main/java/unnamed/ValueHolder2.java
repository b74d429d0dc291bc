/*
 * Immutable holder for one ValueSource reference, set in the constructor.
 */
package unnamed;

public final class ValueHolder2 {
    public final ValueSource value;

    public ValueHolder2(ValueSource valueSource) {
        this.value = valueSource;
    }
}
