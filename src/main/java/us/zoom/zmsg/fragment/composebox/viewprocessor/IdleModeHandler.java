package us.zoom.zmsg.fragment.composebox.viewprocessor;

/**
 * No-op mode handler used when no mode handler is registered for the current view mode.
 */
public final class IdleModeHandler extends InputBoxViewProcessor.InputModeHandler {

    /**
     * Leaves every view as the previous handler left it.
     */
    @Override
    public void applyState() {
        // No-op
    }
}
