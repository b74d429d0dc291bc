package us.zoom.zmsg.view.mm.message;

/**
 * A message view of a special kind, outside the ordinary message rows: the GIF animation
 * registry leaves such views out.
 */
public interface SpecialMessageView {
}
