package us.zoom.uicommon.track;

/**
 * Told how a page's content loads: when the load starts, when its first content is drawn, and
 * when the load ends.
 */
public interface PageLoadListener {

    void onLoadStart();

    /** The first content was drawn; hasContent is false for an empty page. */
    void onFirstRender(boolean hasContent);

    /** The load ended, with success or not. */
    void onLoadEnd(boolean success);

    /** A reload of the page's content ended, with success or not. */
    default void onReloadResult(boolean success) {
        onLoadEnd(success);
    }

    /** A load of more content (an older or newer page) ended, with success or not. */
    default void onLoadMoreResult(boolean success) {
        onLoadEnd(success);
    }
}
