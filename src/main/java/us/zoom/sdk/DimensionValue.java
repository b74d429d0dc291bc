package us.zoom.sdk;

/**
 * A size the app sets for a part of the meeting's UI, such as "16sp"; its text carries the
 * number.
 */
public class DimensionValue {
    private final String value;

    public DimensionValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
