package us.zoom.common.render.units;

/**
 * Listener that a render unit's owner hands to the unit; the units that take one keep it for
 * their render events.
 */
public interface RenderListener {
}
