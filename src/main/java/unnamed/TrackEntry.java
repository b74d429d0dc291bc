/*
 * Pairs a track group with its format-support array; numberOfTracks is accepted but not stored.
 */
package unnamed;

public final class TrackEntry {
    public final MediaTrackGroup track;
    public final int[] indices;

    public TrackEntry(int numberOfTracks, MediaTrackGroup track, int[] formatSupport) {
        this.track = track;
        this.indices = formatSupport;
    }

}
