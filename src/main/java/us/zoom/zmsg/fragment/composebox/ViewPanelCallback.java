package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

/**
 * Observes a compose box's panels: each request to show one (and may change it), each change,
 * and the end of the compose box.
 */
public interface ViewPanelCallback {
    void onViewPanelRequest(@NonNull ViewPanelRequest request);

    void onViewPanelChanged(@NonNull ViewPanel panel);

    void onDestroy();
}
