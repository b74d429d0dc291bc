package us.zoom.docs.viewmodel.share;

/**
 * Told by the meeting docs sink (ConfZoomDocsSink.bindNotify) when a doc share starts, changes its
 * address or stops.
 */
public interface DocsShareNotify {
    /** A share of the doc at url started. */
    void startShare(String url);

    /** The shared doc is now at url. */
    void setShareUrl(String url);

    /** The current share stopped. */
    void stopShare();

    /** The share of the doc at url stopped. */
    void stopShareWithUrl(String url);
}
