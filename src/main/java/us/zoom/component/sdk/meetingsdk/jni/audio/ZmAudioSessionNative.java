/*
 * Forwards audio operations for one conference instance to native code. Every public method
 * follows the same two steps. First it checks MeetingSdkMgr's init flag and returns a fixed
 * default if the SDK is not ready: false, 0, 0.0f, Boolean.FALSE, or nothing for void methods.
 * Otherwise it encodes the ConfInstInfo through toBytes and passes those bytes, plus any extra
 * arguments, to a private native method. The native method's answer is returned unchanged. The
 * class keeps no state between calls, so each call names its conference instance again.
 */
package us.zoom.component.sdk.meetingsdk.jni.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.audio.AudioControl;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.utils.ProtoCodec;

/**
 * Holds no fields, so every call depends only on its arguments and the global SDK init flag.
 */
public class ZmAudioSessionNative implements AudioControl {

    @Override
    public Object isMicKeepOriInputEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }
        // The native result is passed through as an Object without any cast, so its runtime type
        // is whatever native code produces.
        return isMicKeepOriInputEnabledImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isMuteOnEntryOn(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMuteOnEntryOnImpl(toBytes(confInstInfo));
    }

    @Override
    public Object isOriginalSoundChangable(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }
        return isOriginalSoundChangableImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPlaySoundWhenMuteChangeEnabledImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean canHostCohostUnmuteMeDirectly(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canHostCohostUnmuteMeDirectlyImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isUserNeedUnmuteAudioConsent(@NonNull ConfInstInfo confInstInfo,
                                                long userListId) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUserNeedUnmuteAudioConsentImpl(toBytes(confInstInfo), userListId);
    }

    @Override
    public boolean setAndroidAudioDeviceGuid(@NonNull ConfInstInfo confInstInfo,
                                             @Nullable String guidInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAndroidAudioDeviceGuidImpl(toBytes(confInstInfo), guidInfo);
    }

    @Override
    public int setLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo, boolean enabled) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return setLoudSpeakerStatusImpl(toBytes(confInstInfo), enabled);
    }

    @Override
    public boolean getLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return getLoudSpeakerStatusImpl(toBytes(confInstInfo));
    }

    @Override
    public void unSelectMicrophone(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        unSelectMicrophoneImpl(toBytes(confInstInfo));
    }

    @Override
    public int getAudioSessionType(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAudioSessionTypeImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean startAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startAudioImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean stopAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopAudioImpl(toBytes(confInstInfo));
    }

    @Override
    public float getSpkExternalVolume(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0.0f;
        }
        return getSpkExternalVolumeImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean setSpkExternalVolume(@NonNull ConfInstInfo confInstInfo, float currentVolume) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSpkExternalVolumeImpl(toBytes(confInstInfo), currentVolume);
    }

    @Override
    public void setMuteOnEntry(@NonNull ConfInstInfo confInstInfo, boolean mute) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        setMuteOnEntryImpl(toBytes(confInstInfo), mute);
    }

    @Override
    public void setPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo,
                                                  boolean enable) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        setPlaySoundWhenMuteChangeEnabledImpl(toBytes(confInstInfo), enable);
    }

    @Override
    public boolean setSpeakerDiarizationOfflineClustering(@NonNull ConfInstInfo confInstInfo,
                                                          boolean enable) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setSpeakerDiarizationOfflineClusteringImpl(toBytes(confInstInfo), enable);
    }

    @Override
    public void setAECDetectMode(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        setAECDetectModeImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean setEnableMicKeepOriInput(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setEnableMicKeepOriInputImpl(toBytes(confInstInfo), enable);
    }

    @Override
    public int startPlayout(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return startPlayoutImpl(toBytes(confInstInfo));
    }

    @Override
    public void playSelectedSpk(@NonNull ConfInstInfo confInstInfo, int index) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return;
        }
        playSelectedSpkImpl(toBytes(confInstInfo), index);
    }

    @Override
    public int stopPlayout(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return stopPlayoutImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean notifyVolumeChanged(@NonNull ConfInstInfo confInstInfo, boolean volumeChanged,
                                       int systemVolume) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyVolumeChangedImpl(toBytes(confInstInfo), volumeChanged, systemVolume);
    }

    @Override
    public boolean setIsEnableSpeakerDiarization(@NonNull ConfInstInfo confInstInfo,
                                                 boolean enable) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setIsEnableSpeakerDiarizationImpl(toBytes(confInstInfo), enable);
    }

    @Override
    public boolean notifyHeadsetStatusChanged(@NonNull ConfInstInfo confInstInfo,
                                              boolean connected) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyHeadsetStatusChangedImpl(toBytes(confInstInfo), connected);
    }

    @Override
    public boolean turnOnOffAudioSession(@NonNull ConfInstInfo confInstInfo, boolean turnOn) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return turnOnOffAudioSessionImpl(toBytes(confInstInfo), turnOn);
    }

    @Override
    public boolean notifyIsTablet(@NonNull ConfInstInfo confInstInfo, boolean isTablet) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyIsTabletImpl(toBytes(confInstInfo), isTablet);
    }

    @Override
    public boolean notifyChipAECEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return notifyChipAECEnabledImpl(toBytes(confInstInfo), enable);
    }

    @Override
    public boolean selectDefaultMicrophone(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return selectDefaultMicrophoneImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean muteAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return muteAudioImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean unmuteAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return unmuteAudioImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean resetAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return resetAudioImpl(toBytes(confInstInfo));
    }

    @Override
    public boolean isAudioActive(@NonNull ConfInstInfo confInstInfo, boolean checkUnmuted) {
        if (!MeetingSdkMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAudioActiveImpl(toBytes(confInstInfo), checkUnmuted);
    }

    /**
     * Each native entry point takes the bytes from toBytes as its first argument. JNI binds these
     * declarations by class, name and signature, so renaming one or changing its parameter types
     * breaks the link to the native library at call time.
     */
    private native boolean setIsEnableSpeakerDiarizationImpl(byte[] confInstInfo, boolean enable);

    private native boolean muteAudioImpl(byte[] confInstInfo);

    private native boolean unmuteAudioImpl(byte[] confInstInfo);

    private native boolean resetAudioImpl(byte[] confInstInfo);

    private native boolean isAudioActiveImpl(byte[] confInstInfo, boolean checkUnmuted);

    /**
     * Declared to return Object so the public wrapper can pass the result through without
     * conversion.
     */
    private native Object isMicKeepOriInputEnabledImpl(byte[] confInstInfo);

    private native int setLoudSpeakerStatusImpl(byte[] confInstInfo, boolean enable);

    private native int stopPlayoutImpl(byte[] confInstInfo);

    private native float getSpkExternalVolumeImpl(byte[] confInstInfo);

    private native Object isOriginalSoundChangableImpl(byte[] confInstInfo);

    private native boolean isUserNeedUnmuteAudioConsentImpl(byte[] confInstInfo, long userListId);

    private native int startPlayoutImpl(byte[] confInstInfo);

    private native void setAECDetectModeImpl(byte[] confInstInfo);

    private native boolean canHostCohostUnmuteMeDirectlyImpl(byte[] confInstInfo);

    private native void setPlaySoundWhenMuteChangeEnabledImpl(byte[] confInstInfo, boolean enable);

    private native boolean startAudioImpl(byte[] confInstInfo);

    private native void setMuteOnEntryImpl(byte[] confInstInfo, boolean enable);

    private native boolean isPlaySoundWhenMuteChangeEnabledImpl(byte[] confInstInfo);

    private native boolean getLoudSpeakerStatusImpl(byte[] confInstInfo);

    private native boolean isMuteOnEntryOnImpl(byte[] confInstInfo);

    private native boolean notifyVolumeChangedImpl(byte[] confInstInfo, boolean volumeChanged,
                                                   int systemVolume);

    private native boolean notifyHeadsetStatusChangedImpl(byte[] confInstInfo, boolean connected);

    private native boolean setAndroidAudioDeviceGuidImpl(byte[] confInstInfo, String guidInfo);

    private native boolean selectDefaultMicrophoneImpl(byte[] confInstInfo);

    private native void playSelectedSpkImpl(byte[] confInstInfo, int index);

    private native void unSelectMicrophoneImpl(byte[] confInstInfo);

    private native boolean setSpeakerDiarizationOfflineClusteringImpl(byte[] confInstInfo, boolean enable);

    private native boolean turnOnOffAudioSessionImpl(byte[] confInstInfo, boolean turnOn);

    private native int getAudioSessionTypeImpl(byte[] confInstInfo);

    private native boolean notifyIsTabletImpl(byte[] confInstInfo, boolean isTablet);

    private native boolean stopAudioImpl(byte[] confInstInfo);

    private native boolean setEnableMicKeepOriInputImpl(byte[] confInstInfo, boolean enable);

    private native boolean setSpkExternalVolumeImpl(byte[] confInstInfo, float currentVolume);

    private native boolean notifyChipAECEnabledImpl(byte[] confInstInfo, boolean enable);

    // Serializes the conference instance info in the form the native layer expects.
    private byte[] toBytes(@NonNull ConfInstInfo confInstInfo) {
        return ProtoCodec.INSTANCE.toConfInstInfoBytes(confInstInfo);
    }
}
