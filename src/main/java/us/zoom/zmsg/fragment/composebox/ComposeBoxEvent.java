package us.zoom.zmsg.fragment.composebox;

/**
 * What comes with an action sent to a compose box's listeners (the keyboard's focus, ...);
 * EmptyComposeBoxEvent when nothing does.
 */
public interface ComposeBoxEvent {
}
