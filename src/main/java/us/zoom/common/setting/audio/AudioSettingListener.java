package us.zoom.common.setting.audio;

/**
 * An {@link AudioSettingObserver} that also hears which route the audio takes: a headset (wired or
 * Bluetooth) or not. The isolation switch is of no concern to it.
 */
public interface AudioSettingListener extends AudioSettingObserver {

    void onAudioRouteChanged(boolean isHeadSet);

    @Override
    default void onPersonalizedAudioIsolationEnableChanged(boolean enable) {
    }
}
