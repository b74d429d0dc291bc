package us.zoom.zmsg.fragment.composebox;

import androidx.annotation.NonNull;

/**
 * Hears the actions sent to a compose box (PanelDispatcher.sendAction/postAction).
 */
public interface ComposeActionListener {
    void onComposeAction(@NonNull Action action, @NonNull ComposeBoxEvent event);
}
