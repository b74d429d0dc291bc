/*
 * Abstract base requiring position and seek methods; default options fall back to
 * MediaTypeDefaults.NONE.
 */
package unnamed;

public abstract class PollableSource {
    public MediaTypeInfo getDefaultOptions() {
        return MediaTypeDefaults.NONE;
    }

    public abstract long getPosition();

    public abstract void seekTo(OutputSink sink);
}
