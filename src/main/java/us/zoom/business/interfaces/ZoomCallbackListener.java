package us.zoom.business.interfaces;

/**
 * The callback an opener of the events lobby leaves with the lobby's logic (OnZoomLogic
 * setListener / getListener), for the lobby to report back to it.
 */
public interface ZoomCallbackListener {
}
