/*
 * Plain mutable record holding a parent, a track array, a ready flag and flags; the no-argument
 * constructor leaves every field at its default.
 */
package unnamed;

public final class Frame {
    public Object parent;
    public TrackEntry[] tracks;
    public boolean ready;
    public short flags;

    public Frame(Frame parent, TrackEntry[] tracks, boolean ready, int flags) {
        this.parent = parent;
        this.tracks = tracks;
        // Ready is forced to false whenever tracks is null, whatever the caller passes.
        this.ready = tracks != null && ready;
        this.flags = (short) flags;
    }

    public Frame() {
    }
}
