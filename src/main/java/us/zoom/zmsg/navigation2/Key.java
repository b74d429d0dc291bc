package us.zoom.zmsg.navigation2;

/**
 * What a navigation request opens (a chat session, a settings page, ...); requests carry it in
 * their parameters.
 */
public abstract class Key {
}
