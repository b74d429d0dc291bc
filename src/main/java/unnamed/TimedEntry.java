/*
 * Mutable entry pairing a pointer change with a timestamp, with no behavior of its own.
 */
package unnamed;

public final class TimedEntry extends BaseEntry {
    public PointerChange handle;
    public long timestamp;
}
