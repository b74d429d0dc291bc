/*
 * Wraps a native audio-settings layer behind a lazily created singleton: audio profile selection,
 * personalized voice isolation, voiceprint recording and deletion, and a device GUID that names
 * the current audio route. Each feature method first runs isAvailable and returns false, null or
 * nothing when it fails, without reaching native code. initialize must run before any feature
 * works, since it sets the flag isAvailable needs. getDeviceNames builds speaker, mic and GUID
 * strings for a route id, asking findAudioDevice on Android M and later for the first matching
 * AudioDeviceInfo, and getDeviceGuid passes that GUID on to native code.
 */
package us.zoom.common.setting.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.TextUtils;

import unnamed.BluetoothScoController;
import unnamed.BundleFactory;
import unnamed.FileHelper;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.core.helper.LogHelper;

public class AudioSettingHelper {
    private static final String TAG = "AudioSettingHelper";

    private static AudioSettingHelper instance;

    private AudioSettingHelper() {
    }

    /**
     * Set by initialize and cleared only by uninitialize; isAvailable treats it as one of its four
     * conditions.
     */
    private boolean initialized = false;

    /********************Native Method Start************************/
    private native void nativeInit(Context ctx);

    private native void nativeUninit();

    private native AudioProfileResult getAudioProfileImpl();

    private native void setAudioProfileImpl(int audioProfile);

    private native void setPersonalizedVoiceIsolationEnabledInMeetingImpl(boolean enabled);

    private native boolean deletePersonlizeAudioSignatureImpl();

    private native boolean setAndroidPSEDeviceGUIDImpl(String guid);

    private native boolean isCurrentHardwareSupportPSEImpl();

    private native boolean isPersonalizedAudioIsolationEnabledImpl();

    private native boolean isPersonalizedVoiceIsolationEnabledInMeetingImpl();

    private native boolean isVoicePrintDataExistImpl(boolean isMe);

    private native boolean activateVoicePrintImpl();

    private native boolean startRecordImpl();

    private native boolean stopRecordImpl();

    /********************Native Method End************************/
    public static AudioSettingHelper getInstance() {
        if (instance == null) {
            instance = new AudioSettingHelper();
        }
        return instance;
    }

    /**
     * True only when a session exists, the feature flag is on, that session reports initialized,
     * and initialize has run here; the null check must come first because the final expression
     * calls isInitialized on the session.
     */
    private boolean isAvailable() {
        if (CommonConfigManager.getInstance().getAudioSession() == null) {
            return false;
        }
        return CommonConfigManager.getInstance().isFeatureEnabled()
                && CommonConfigManager.getInstance().getAudioSession().isInitialized()
                && initialized;
    }

    public boolean activateVoicePrint() {
        if (!isAvailable()) {
            return false;
        }
        return AudioSettingNative.activateVoicePrintImpl();
    }

    /**
     * Permission is checked before availability, so without RECORD_AUDIO this returns false even
     * when the feature is available, logging a warning only when permission logging is enabled.
     */
    public boolean startRecord(Context ctx) {
        boolean hasRecordPermission = AudioPermissionUtils.hasRecordPermission(ctx);
        if (!hasRecordPermission) {
            if (CommonConfigManager.getInstance().isPermissionLogEnabled()) {
                BundleFactory.logWarning("the method stopRecord called but RECORD_AUDIO haven't granted");
            }
            return false;
        }
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.startRecordImpl();
    }

    public boolean stopRecord() {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.stopRecordImpl();
    }

    public boolean deletePersonalizedAudioSignature() {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.deletePersonlizeAudioSignatureImpl();
    }

    /**
     * Null or empty GUIDs return false without a native call; otherwise the native result is
     * returned as is.
     */
    public boolean setPseDeviceGuid(String deviceGUID) {
        if (!isAvailable()) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(deviceGUID)) {
            return false;
        }

        return AudioSettingNative.setAndroidPSEDeviceGUIDImpl(deviceGUID);
    }

    /**
     * These three setters send only profiles 1, 2 and 4; restoreSettings can send whatever value
     * getAudioProfile reported.
     */
    public void setAudioProfileOne() {
        if (!isAvailable()) {
            return;
        }

        AudioSettingNative.setAudioProfileImpl(1);
    }

    public void setAudioProfileTwo() {
        if (!isAvailable()) {
            return;
        }

        AudioSettingNative.setAudioProfileImpl(2);
    }

    public void setAudioProfileFour() {
        if (!isAvailable()) {
            return;
        }

        AudioSettingNative.setAudioProfileImpl(4);
    }

    public void setPersonalizedVoiceIsolationEnabledInMeeting(boolean enabled) {
        if (!isAvailable()) {
            return;
        }

        AudioSettingNative.setPersonalizedVoiceIsolationEnabledInMeetingImpl(enabled);
    }

    public boolean isHardwarePseSupported() {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.isCurrentHardwareSupportPSEImpl();
    }

    public boolean isPersonalizedAudioIsolationEnabled() {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.isPersonalizedAudioIsolationEnabledImpl();
    }

    public boolean isPersonalizedVoiceIsolationEnabledInMeeting() {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.isPersonalizedVoiceIsolationEnabledInMeetingImpl();
    }

    public boolean isVoicePrintDataExist(boolean isMe) {
        if (!isAvailable()) {
            return false;
        }

        return AudioSettingNative.isVoicePrintDataExistImpl(isMe);
    }

    /** Applies the saved audio profile to the meeting's audio again; nothing while unavailable. */
    public void restoreSettings() {
        AudioProfileResult profile = getAudioProfile();
        if (profile != null) {
            // A non-null profile means getAudioProfile already passed isAvailable, so this native
            // call needs no check of its own.
            AudioSettingNative.setAudioProfileImpl(profile.getProfile());
        }
    }

    /**
     * Returns null while unavailable, so callers must null-check the result as restoreSettings
     * does.
     */
    public AudioProfileResult getAudioProfile() {
        if (!isAvailable()) {
            return null;
        }

        return AudioSettingNative.getAudioProfileImpl();
    }

    /**
     * Returns null for null or empty input, removes every $, %, @, & and space, then keeps at most
     * the first 120 characters; "My Phone+15+off" becomes "MyPhone+15+off", while input made only
     * of removed characters, such as "$ %", comes back as an empty string rather than null.
     */
    public String normalizeDeviceName(String deviceName) {
        if (StringUtils.isEmptyOrNull(deviceName)) {
            return null;
        }
        // 删除特殊字符, eg: $ % @ & space
        String normalize = deviceName.replaceAll("[$%@& ]", "");
        final int MAX_LENGTH = 120;
        if (normalize.length() > MAX_LENGTH) {// 限制最大 120 位
            normalize = normalize.substring(0, MAX_LENGTH);
        }
        return normalize;
    }

    /**
     * Returns "off" when no AudioManager is available; the result ends every GUID, so one route
     * gives different GUIDs with speakerphone on and off.
     */
    private static String getSpeakerphoneState(Context context) {
        boolean speakerOn = false;
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            speakerOn = manager.isSpeakerphoneOn();
        }
        return speakerOn ? "on" : "off";
    }

    /**
     * nativeInit runs at most once until uninitialize clears the flag, but the callback's
     * initialize runs again on every call.
     */
    public void initialize() {
        if (!initialized) {
            AudioSettingNative.nativeInit(ZmBaseApplication.getAppContext());
            initialized = true;
        }
        AudioSettingCallback.getInstance().initialize();
    }

    public void uninitialize() {
        // Native teardown and the flag reset happen only while isAvailable is true; if the session
        // or feature flag is already gone, initialized stays true and nativeUninit is skipped,
        // while the callback is torn down either way.
        if (isAvailable()) {
            initialized = false;
            AudioSettingNative.nativeUninit();
        }
        AudioSettingCallback.getInstance().uninitialize();
    }

    // srcId: 0 speaker phone, 1 ear phone, 2 wired, 3 bluetooth
    public String[] getDeviceNames(Context ctx, int srcId) {
        // Returns exactly three entries, speaker, mic and GUID, for every srcId; ids 0 and 1 take
        // built-in devices, 2 and 3 wired or Bluetooth ones.
        String speaker;
        String mic;
        String device;

        if (srcId == 0) {
            speaker = ZmDeviceUtils.getDeviceDefaultName() + "." + "AUDIO_SOURCE_SPEAKER_PHONE";
            mic = ZmDeviceUtils.getDeviceDefaultName();

            AudioDeviceInfo audioDevice;
            // On M and later the first matching input gives "productName+type", so a built-in mic
            // named "Phone" of type 15 yields "Phone+15"; below M, or with no match, device
            // becomes "<default name>+builtin+0".
            if (ZmOsUtils.isAtLeastM() && (audioDevice = findAudioDevice(ctx, true, srcId)) != null) {
                CharSequence productName = audioDevice.getProductName();
                device = productName.toString() + "+" + audioDevice.getType();
            } else {
                device = "None";
            }
            if(StringUtils.isEmptyOrNull(device) || "None".equals(device)) {
                device = mic + "+builtin+" + srcId;
            }
        } else if (srcId == 1) {
            speaker = ZmDeviceUtils.getDeviceDefaultName() + "." + "AUDIO_SOURCE_EAR_PHONE";
            mic = ZmDeviceUtils.getDeviceDefaultName();

            AudioDeviceInfo audioDevice;
            if (ZmOsUtils.isAtLeastM() && (audioDevice = findAudioDevice(ctx, true, srcId)) != null) {
                CharSequence productName = audioDevice.getProductName();
                device = productName.toString() + "+" + audioDevice.getType();
            } else {
                device = "None";
            }
            // A device that was not found ("None") falls back to "<default name>+builtin+1".
            if (StringUtils.isEmptyOrNull(device) || "None".equals(device)) {
                device = mic + "+builtin+" + srcId;
            }
        } else if (srcId == 2 || srcId == 3) {
            // Routes 2 and 3 share this branch; on M and later only findAudioDevice's type list
            // tells them apart, while below M the Bluetooth speaker and mic names come from the
            // SCO controller.
            mic = "AUDIO_SOURCE_WIRED";
            if (ZmOsUtils.isAtLeastM()) {
                AudioDeviceInfo realSpeaker = findAudioDevice(ctx, false, srcId);
                // "None" stays when no output matches, and since it is not empty the default-name
                // fallback below does not replace it.
                speaker = "None";
                if (realSpeaker != null) {
                    CharSequence productName = realSpeaker.getProductName();
                    speaker = productName.toString();
                }
            } else {
                if (srcId == 2) {
                    speaker = "AUDIO_SOURCE_WIRED";
                } else {
                    speaker = BluetoothScoController.getInstance().getDeviceName();
                }
            }

            if (TextUtils.isEmpty(speaker)) {
                speaker = ZmDeviceUtils.getDeviceDefaultName();
            }

            if (ZmOsUtils.isAtLeastM()) {
                // With no matching input both mic and device become "None", so the GUID is built
                // from "None" plus the speakerphone state.
                AudioDeviceInfo sourceDevice = findAudioDevice(ctx, true, srcId);
                if (sourceDevice != null) {
                    CharSequence productName = sourceDevice.getProductName();
                    mic = productName.toString();
                    device = FileHelper.newBuilder(mic, "+").append(sourceDevice.getType()).toString();
                } else {
                    device = "None";
                    mic = "None";
                }
            } else {
                // Below M the wired route keeps mic as "AUDIO_SOURCE_WIRED", giving device
                // "AUDIO_SOURCE_WIRED+wired_bt+2".
                if (srcId != 2) {
                    mic = BluetoothScoController.getInstance().getDeviceName();
                }
                device = mic + "+wired_bt+" + srcId;
            }

            if (TextUtils.isEmpty(speaker)) {
                speaker = ZmDeviceUtils.getDeviceDefaultName();
            }
        } else {
            // Unknown ids such as 5 or -1 land here and report "None" for both speaker and mic.
            speaker = "None";
            mic = "None";
            device = BundleFactory.concat(srcId, "None+builtin+");
        }

        // Guarantees a non-empty device part before the speakerphone state is appended.
        if (StringUtils.isEmptyOrNull(device)) {
            device = "None";
        }
        // Normalizing strips spaces and the other removed characters that product names may
        // contain, and caps the GUID at 120 characters.
        String guig = normalizeDeviceName(BundleFactory.concatToBuilder(device, "+").append(getSpeakerphoneState(ctx)).toString());
        LogHelper.d(TAG, "speaker:%s,mic:%s,guid:%s", speaker, mic, guig);
        return new String[]{speaker, mic, guig};
    }

    /**
     * Forwards the GUID through setPseDeviceGuid but ignores its result, so the GUID is returned
     * even when the feature is unavailable and the native side received nothing.
     */
    public String getDeviceGuid(Context ctx, int srcId) {
        String[] deviceNames = getDeviceNames(ctx, srcId);
        if (deviceNames.length == 3) {
            setPseDeviceGuid(deviceNames[2]);
            return deviceNames[2];
        }
        return null;
    }

    /**
     * Returns the first device, in AudioManager's order, whose type fits srcId; sourceOrSink true
     * searches inputs, false outputs. A missing AudioManager or an id outside 0 to 3 gives null.
     * Needs Android M or later, which every caller in getDeviceNames checks first.
     */
    public AudioDeviceInfo findAudioDevice(Context ctx, boolean sourceOrSink, int srcId) {
        AudioDeviceInfo audioInfo = null;
        int requiredDeviceType = 0;
        final int DEVICE_TYPE_BLE_HEADSET = 26;
        final int DEVICE_TYPE_BLE_SPEAKER = 27;
        final int DEVICE_TYPE_HDMI_EARC = 29;
        final int DEVICE_TYPE_BLE_BROADCAST = 30;
        final int DEVICE_TYPE_DOCK = 13;
        final int DEVICE_TYPE_DOCK_ANALOG = 31;
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager == null) {
            return null;
        }

        // Read once before the loop, so every device in this search is judged against the same
        // mode.
        int audioMode = audioManager.getMode();
        AudioDeviceInfo[] deviceInfo
                = audioManager.getDevices(sourceOrSink ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS);
        // The log lists only devices rejected before a match; the header says whether inputs or
        // outputs were searched.
        StringBuilder deviceBuilder = new StringBuilder(sourceOrSink ? "Input:" : "Output:");
        deviceBuilder.append("\r\n");
        for (AudioDeviceInfo di : deviceInfo) {
            boolean validDevice = false;
            requiredDeviceType = di.getType();
            if (srcId == 2) {
                // wired
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_USB_DEVICE);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_USB_HEADSET);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUS);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_HDMI);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_HDMI_EARC);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_HDMI_ARC);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_LINE_ANALOG);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_LINE_DIGITAL);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_AUX_LINE);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_DOCK);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_DOCK_ANALOG);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_IP);
            } else if (srcId == 3) {
                // bluetooth
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_BLE_HEADSET);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_BLE_SPEAKER);
                validDevice |= (requiredDeviceType == DEVICE_TYPE_BLE_BROADCAST);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_HEARING_AID);
            } else if (srcId == 1) {
                // ear phone; telephony only while in a call
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
                // TYPE_BUILTIN_MIC matches both route 0 and route 1, so an input search for either
                // picks whichever matching device is listed first.
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUILTIN_MIC);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_TELEPHONY
                        && (audioMode == AudioManager.MODE_IN_CALL || audioMode == AudioManager.MODE_IN_COMMUNICATION));
            } else if (srcId == 0) {
                // speaker phone; telephony only while in a call
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_BUILTIN_MIC);
                validDevice |= (requiredDeviceType == AudioDeviceInfo.TYPE_TELEPHONY
                        && (audioMode == AudioManager.MODE_IN_CALL || audioMode == AudioManager.MODE_IN_COMMUNICATION));
            }

            if (validDevice) {
                audioInfo = di;
                // Stopping at the first match means later matches are neither chosen nor logged,
                // so the list order decides between, say, a wired headset and a USB device.
                break;
            } else {
                deviceBuilder.append(di.getId());
                deviceBuilder.append(",");
                deviceBuilder.append(di.getProductName());
                deviceBuilder.append(",");
                deviceBuilder.append(di.getType());
                deviceBuilder.append(",");
                deviceBuilder.append(di.isSource());
                deviceBuilder.append(",");
                deviceBuilder.append(di.isSink());
                deviceBuilder.append("\r\n");
            }
        }
        LogHelper.d(TAG, "[getAudioDeviceInfo]%s", deviceBuilder.toString());
        if (audioInfo != null) {
            LogHelper.d(TAG, "[getAudioDeviceInfo]selected:%s,%d", audioInfo.getProductName(),
                    audioInfo.getType());
        }
        return audioInfo;
    }
}
