package us.zoom.zmsg.view.threadsview;

/**
 * The screen that hosts a thread session's alert area; the alert holders reach it through their
 * AlertHolderContext.
 */
public interface AlertCallback {
}
