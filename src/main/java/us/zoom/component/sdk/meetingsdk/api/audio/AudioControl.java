/*
 * Declares the audio controls for one conference instance: every method takes a @NonNull
 * ConfInstInfo naming that instance, and its other arguments are plain flags, numbers, an index or
 * a device string. Settings come as query and setter pairs, such as isMuteOnEntryOn with
 * setMuteOnEntry and getSpkExternalVolume with setSpkExternalVolume. Actions such as startAudio,
 * muteAudio and startPlayout report their outcome as a boolean or an int.
 */
package us.zoom.component.sdk.meetingsdk.api.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface AudioControl {

    /**
     * Returns Object rather than boolean, as isOriginalSoundChangable does, so a caller must check
     * and cast the result before using it as a flag.
     */
    Object isMicKeepOriInputEnabled(@NonNull ConfInstInfo confInstInfo);

    boolean isMuteOnEntryOn(@NonNull ConfInstInfo confInstInfo);

    Object isOriginalSoundChangable(@NonNull ConfInstInfo confInstInfo);

    boolean isPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo);

    boolean canHostCohostUnmuteMeDirectly(@NonNull ConfInstInfo confInstInfo);

    boolean isUserNeedUnmuteAudioConsent(@NonNull ConfInstInfo confInstInfo, long userListId);

    boolean setAndroidAudioDeviceGuid(@NonNull ConfInstInfo confInstInfo, @Nullable String guidInfo);

    /**
     * Returns an int while its reader getLoudSpeakerStatus returns a boolean, so the setter's
     * result is not the flag that getLoudSpeakerStatus reads back.
     */
    int setLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo, boolean enabled);

    boolean getLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo);

    void unSelectMicrophone(@NonNull ConfInstInfo confInstInfo);

    int getAudioSessionType(@NonNull ConfInstInfo confInstInfo);

    boolean startAudio(@NonNull ConfInstInfo confInstInfo);

    boolean stopAudio(@NonNull ConfInstInfo confInstInfo);

    float getSpkExternalVolume(@NonNull ConfInstInfo confInstInfo);

    boolean setSpkExternalVolume(@NonNull ConfInstInfo confInstInfo, float currentVolume);

    void setMuteOnEntry(@NonNull ConfInstInfo confInstInfo, boolean mute);

    void setPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean setSpeakerDiarizationOfflineClustering(@NonNull ConfInstInfo confInstInfo, boolean enable);

    void setAECDetectMode(@NonNull ConfInstInfo confInstInfo);

    boolean setEnableMicKeepOriInput(@NonNull ConfInstInfo confInstInfo, boolean enable);

    /**
     * startPlayout and stopPlayout return int, unlike startAudio and stopAudio, which return
     * boolean; playSelectedSpk takes an int index and returns nothing.
     */
    int startPlayout(@NonNull ConfInstInfo confInstInfo);

    void playSelectedSpk(@NonNull ConfInstInfo confInstInfo, int index);

    int stopPlayout(@NonNull ConfInstInfo confInstInfo);

    boolean notifyVolumeChanged(@NonNull ConfInstInfo confInstInfo, boolean volumeChanged, int systemVolume);

    boolean setIsEnableSpeakerDiarization(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean notifyHeadsetStatusChanged(@NonNull ConfInstInfo confInstInfo, boolean connected);

    boolean turnOnOffAudioSession(@NonNull ConfInstInfo confInstInfo, boolean turnOn);

    boolean notifyIsTablet(@NonNull ConfInstInfo confInstInfo, boolean isTablet);

    boolean notifyChipAECEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean selectDefaultMicrophone(@NonNull ConfInstInfo confInstInfo);

    boolean muteAudio(@NonNull ConfInstInfo confInstInfo);

    boolean unmuteAudio(@NonNull ConfInstInfo confInstInfo);

    boolean resetAudio(@NonNull ConfInstInfo confInstInfo);

    boolean isAudioActive(@NonNull ConfInstInfo confInstInfo, boolean checkUnmuted);
}
