package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Makes and keeps the panels of a compose box (one controller per panel) for its PanelDispatcher.
 */
public interface ViewPanelManager {

    /** The observer of the panels this manager brings; null when none. */
    @Nullable
    ViewPanelCallback getCallback();

    @NonNull
    ComposePanelController getPanel(@NonNull ViewPanel viewPanel);

    /** The action that closes the panel shown now: the input panel goes back to the text input. */
    @NonNull
    default Action getDismissAction() {
        return Action.ResetInputPanel;
    }

    /** Drops the panels (the compose box ends). */
    void release();
}
