/*
 * Stand-in for the native side of the personalized audio settings (AudioSettingHelper's and
 * AudioSettingCallback's native methods; the engine's libraries can't be had). The engine keeps the
 * audio profile the user chose for the meeting's audio (1 background noise suppression, 2 original
 * sound, 4 personalized audio isolation), the device the microphone records on, the user's voice
 * print and the in-meeting voice isolation switch, and reports to the callback it is given. The
 * stand-in keeps them while its module is initialized; no profile is saved until one is set, and
 * this device has no speech enhancement hardware.
 */
package us.zoom.common.setting.audio;

import android.content.Context;

final class AudioSettingNative {

    private static boolean initialized;
    private static int audioProfile;
    private static boolean voiceIsolationInMeeting;
    private static String deviceGuid;
    private static boolean recording;
    private static boolean recorded;
    private static boolean voicePrint;

    private AudioSettingNative() {
    }

    static void nativeInit(Context context) {
        initialized = true;
    }

    /** The module goes down with what it kept. */
    static void nativeUninit() {
        initialized = false;
        audioProfile = 0;
        voiceIsolationInMeeting = false;
        deviceGuid = null;
        recording = false;
        recorded = false;
        voicePrint = false;
    }

    /** The saved profile, none (null) until one is set; no policy makes it mandatory here. */
    static AudioProfileResult getAudioProfileImpl() {
        return initialized && audioProfile != 0 ? new AudioProfileResult(audioProfile, false) : null;
    }

    static void setAudioProfileImpl(int profile) {
        if (initialized) {
            audioProfile = profile;
        }
    }

    static void setPersonalizedVoiceIsolationEnabledInMeetingImpl(boolean enabled) {
        voiceIsolationInMeeting = enabled;
    }

    static boolean isPersonalizedVoiceIsolationEnabledInMeetingImpl() {
        return voiceIsolationInMeeting;
    }

    /** Deletes the user's voice print; false when there is none. */
    static boolean deletePersonlizeAudioSignatureImpl() {
        if (!voicePrint) {
            return false;
        }
        voicePrint = false;
        Callback.report(false);
        return true;
    }

    static boolean setAndroidPSEDeviceGUIDImpl(String guid) {
        deviceGuid = guid;
        return true;
    }

    static boolean isCurrentHardwareSupportPSEImpl() {
        return false;
    }

    /** Personalized audio isolation is on once the user's voice print is active. */
    static boolean isPersonalizedAudioIsolationEnabledImpl() {
        return voicePrint;
    }

    static boolean isVoicePrintDataExistImpl(boolean isMe) {
        return isMe && voicePrint;
    }

    static boolean startRecordImpl() {
        if (!initialized || recording) {
            return false;
        }
        recording = true;
        return true;
    }

    /** Ends the recording; what was recorded waits to be made the voice print. */
    static boolean stopRecordImpl() {
        if (!recording) {
            return false;
        }
        recording = false;
        recorded = true;
        return true;
    }

    /** Makes the last recording the user's voice print. */
    static boolean activateVoicePrintImpl() {
        if (!recorded) {
            return false;
        }
        recorded = false;
        voicePrint = true;
        Callback.report(true);
        return true;
    }

    /** The engine's side of AudioSettingCallback: the callback it reports to while registered. */
    static final class Callback {

        private static boolean registered;

        private Callback() {
        }

        static void nativeInit() {
            registered = true;
        }

        static void nativeUninit() {
            registered = false;
        }

        /** Tells the registered callback that personalized audio isolation was turned on or off. */
        private static void report(boolean enabled) {
            if (registered) {
                AudioSettingCallback.getInstance().OnPersonalizedAudioIsolationEnableChanged(enabled);
            }
        }
    }
}
