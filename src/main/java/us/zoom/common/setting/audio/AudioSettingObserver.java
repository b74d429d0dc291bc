package us.zoom.common.setting.audio;

/** Hears the engine's audio-setting events that {@link AudioSettingCallback} forwards. */
public interface AudioSettingObserver {
    void onPersonalizedAudioIsolationEnableChanged(boolean enable);

    void onManualSpkEmbStatusChanged(boolean isManualSpkEmb);
}
