/*
 * Declares a single callback for changes in toolbar visibility.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.listener;

public interface InfoLabelToolbarListener {

    void onToolbarVisibilityChanged(boolean z);
}
