/*
 * Mutable box holding one int that any holder of the reference can read or replace; the empty form
 * holds 0.
 */
package us.zoom.telemetry.jni.entities;

public class IntValue {
    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public IntValue() {
    }
}
