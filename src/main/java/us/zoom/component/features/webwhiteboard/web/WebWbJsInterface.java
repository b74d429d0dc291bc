package us.zoom.component.features.webwhiteboard.web;

/**
 * The whiteboard page's JS bridge: the name the page calls it by, its injection into the page,
 * and the messages the page sends through it.
 */
public interface WebWbJsInterface {

    /** The name of the bridge object in the page's script. */
    String getBridgeName();

    /** Injects the bridge into the page; returns 1 once the injection is under way. */
    int initJs();

    /** A message the page sent through the bridge. */
    void send(String message);
}
