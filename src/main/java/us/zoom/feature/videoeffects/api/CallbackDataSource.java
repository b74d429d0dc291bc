/*
 * Registration point for VideoEffectsCallback; VideoEffectsManager unregisters a container's
 * callback before replacing that container.
 */
package us.zoom.feature.videoeffects.api;

public interface CallbackDataSource {
    void registerVECallback(VideoEffectsCallback videoEffectsCallback);

    void unregisterVECallback(VideoEffectsCallback videoEffectsCallback);
}
