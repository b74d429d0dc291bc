package us.zoom.zmsg.list;

/**
 * Takes the back key for a page.
 */
public interface OnBackHandler {
    /**
     * True when the back event was handled here and goes no further.
     */
    boolean onBack();
}
