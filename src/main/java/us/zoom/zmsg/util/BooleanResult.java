/*
 * Holds one boolean outcome as a ResultState, with the value fixed at construction.
 */
package us.zoom.zmsg.util;

public final class BooleanResult<T> extends ResultState<T> {

    private final boolean value;

    public final boolean getValue() {
        return this.value;
    }

    public BooleanResult(boolean value) {
        super();
        this.value = value;
    }
}
