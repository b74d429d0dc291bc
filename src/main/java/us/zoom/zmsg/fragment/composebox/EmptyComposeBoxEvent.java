package us.zoom.zmsg.fragment.composebox;

/**
 * The event of an action that carries nothing.
 */
public class EmptyComposeBoxEvent implements ComposeBoxEvent {
}
