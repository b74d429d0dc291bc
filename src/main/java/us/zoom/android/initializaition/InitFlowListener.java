package us.zoom.android.initializaition;

/**
 * Called when an init flow starts and when it has finished.
 */
public interface InitFlowListener {
    void onInitStarted();

    void onInitFinished();
}
