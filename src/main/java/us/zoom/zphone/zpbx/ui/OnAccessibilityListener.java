package us.zoom.zphone.zpbx.ui;

/**
 * Told by a history list once its rows are laid out, so that accessibility focus can be moved to a
 * row.
 */
public interface OnAccessibilityListener {
    void onAccessibilityReady();
}
