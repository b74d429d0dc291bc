package us.zoom.zmsg.ptapp;

/**
 * Stand-in for the native messaging engine's UI callback adapter: a listener that takes no event
 * unless a subclass overrides it.
 */
public class SimpleZoomMessengerUIListener implements IZoomMessengerUIListener {
}
