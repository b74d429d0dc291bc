package us.zoom.zapp.onzoom;

/**
 * Dialogs of the events lobby.
 */
public final class OnZoomDialogs {

    private OnZoomDialogs() {
    }

    /**
     * Shows the lobby's dialogs for its page; kept by the lobby's logic (OnZoomLogic
     * setDialogHandler / getDialogHandler).
     */
    public interface DialogHandler {
    }
}
