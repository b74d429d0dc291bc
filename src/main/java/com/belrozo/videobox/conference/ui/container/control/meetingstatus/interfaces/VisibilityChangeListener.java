package com.belrozo.videobox.conference.ui.container.control.meetingstatus.interfaces;

/**
 * Told when a status item's visibility may have changed, so that the strip can lay itself out
 * again.
 */
public interface VisibilityChangeListener {
    void onVisibilityChanged();
}
