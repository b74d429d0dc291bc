package us.zoom.zmsg.list;

/**
 * A tab page that a BackEventDispatcher hands the back key to while the page is visible.
 */
public interface BackEventListener extends LifecycleListener {
}
