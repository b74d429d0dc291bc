package us.zoom.uicommon.stats;

/**
 * Told by LaunchTrack once the launch stages have been recorded and reported.
 */
public interface LaunchListener {

    void onLaunchReady();
}
