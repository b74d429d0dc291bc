package us.zoom.feature.annotate.toolbar.popup.toolbarpopup;

/**
 * Marks a toolbar popup that floats over the share (tool, colour, stamp, clear and more popups);
 * PopupManager.dismissFloatingPopups closes only these.
 */
public interface FloatingToolbarPopup {
}
