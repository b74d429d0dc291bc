package us.zoom.videomeetings.richtext.spans;

/**
 * A formatting span that carries one style value (a colour, a size, an alignment...); two spans of a kind with the
 * same value are equal. Each span gives the value under one of the two names.
 */
public interface KeyedSpan {

    default int getValue() {
        return getStyleKey();
    }

    default int getStyleKey() {
        return getValue();
    }
}
