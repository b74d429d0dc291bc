package us.zoom.zphone;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.CmmSIPCallManager;

/**
 * Phone feature options. The engine announces changed options as a list of option bits; the
 * helpers here look a bit up in such a list, and the feature checks read the engine's current
 * state of one option.
 */
public final class PhoneConfig {
    /** SMS. */
    private static final int OPTION_SMS = 10;
    /** Searching SMS messages. */
    private static final int OPTION_SMS_SEARCH = 79;
    private static final int OPTION_118 = 118;
    /** The SMS input options. */
    private static final int OPTION_SMS_INPUT = 186;
    /** Live transcription of calls. */
    private static final int OPTION_LIVE_TRANSCRIPT = 54;
    /** Choosing the spoken language of a call's live transcript. */
    private static final int OPTION_TRANSCRIPT_LANGUAGE_SELECTION = 184;

    private PhoneConfig() {
    }

    /** The entry for the given bit in a changed-options list, or null when it is not there. */
    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit findFeatureBit(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        if (options == null) {
            return null;
        }
        for (PhoneProtos.CmmPBXFeatureOptionBit option : options) {
            if (option != null && option.getBit() == bit) {
                return option;
            }
        }
        return null;
    }

    @Nullable
    public static PhoneProtos.CmmPBXFeatureOptionBit getFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return findFeatureBit(options, bit);
    }

    /** Whether a changed-options list names the given bit. */
    public static boolean isFeatureOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return findFeatureBit(options, bit) != null;
    }

    public static boolean hasFeatureBit(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean hasFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean hasFeatureOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsFeatureOption(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean containsFeature(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isFeatureBitSet(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return isFeatureOptionChanged(options, bit);
    }

    public static boolean isSmsEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS);
    }

    public static boolean isSmsOptionEnabled() {
        return isSmsEnabled();
    }

    public static boolean isOption10Enabled() {
        return isSmsEnabled();
    }

    public static boolean isSmsSearchEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS_SEARCH);
    }

    public static boolean isOption118Enabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_118);
    }

    public static boolean isSmsInputOptionEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS_INPUT);
    }

    /** The phone user is registered in India, where call records hold the caller's location. */
    public static boolean isIndiaUser() {
        return CmmSIPCallManager.getInstance().isIndiaUser();
    }

    /** The phone account turned location off for its calls. */
    public static boolean isLocationUnsupported() {
        return CmmSIPCallManager.getInstance().isLocationUnsupported();
    }

    /**
     * Whether calls carry the caller's location in their records (the India call-record rule): for a
     * user registered in India whose account did not turn location off.
     */
    public static boolean isLocationCdrEnabled() {
        return isIndiaUser() && !isLocationUnsupported();
    }

    /**
     * Whether the app helps the user give the location and phone-state access such records need
     * (PBXLocationAssistFragment, whose texts are the India call-record ones).
     */
    public static boolean isLocationAssistEnabled() {
        return isLocationCdrEnabled();
    }

    /** Live transcription of calls (feature option 54, the one LiveTranscriptManager follows). */
    public static boolean isLiveTranscriptEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_LIVE_TRANSCRIPT);
    }

    /**
     * Choosing the spoken language of a live transcript (feature option 184, the one
     * PBXLiveTranscriptViewModel follows for its language switch).
     */
    public static boolean isTranscriptLanguageSelectionEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_TRANSCRIPT_LANGUAGE_SELECTION);
    }

    /** Copying, saving and opening SMS content is not allowed by the account's policy. */
    public static boolean isSmsFeatureOneEnabled() {
        return CmmSIPCallManager.getInstance().isSmsCopyRestricted();
    }

    public static boolean isSmsFeatureTwoEnabled() {
        return CmmSIPCallManager.getInstance().isSmsFeatureTwoEnabled();
    }

    /** Whether the newer SMS policy, not the legacy setting, decides if SMS may be sent. */
    public static boolean isSmsPolicyEnabled() {
        return CmmSIPCallManager.getInstance().isSmsPolicyEnabled();
    }

    public static boolean isSmsPolicyRestricted() {
        return CmmSIPCallManager.getInstance().isSmsPolicyRestricted();
    }

    public static boolean isLegacySmsRestricted() {
        return CmmSIPCallManager.getInstance().isLegacySmsRestricted();
    }

    /** Caller IDs show the number of their source extension. */
    public static boolean isSourceExtensionEnabled() {
        return CmmSIPCallManager.getInstance().isSourceExtensionEnabled();
    }

    /** Hiding the caller ID applies to external calls only. */
    public static boolean isHideCallerIdExternalEnabled() {
        return CmmSIPCallManager.getInstance().isHideCallerIdExternalEnabled();
    }

    /** Every line of the account can be dialed directly (SharedLineState.isDirectDial). */
    public static boolean isDirectDialSupported() {
        return CmmSIPCallManager.getInstance().isDirectDialSupported();
    }

    /** The account has nomadic emergency services: the device's location goes with emergency calls. */
    public static boolean isEmergencyLocationEnabled() {
        return CmmSIPCallManager.getInstance().isEmergencyLocationEnabled();
    }

    /** The account's region supports locating the device for emergency calls. */
    public static boolean isEmergencyLocationSupported() {
        return CmmSIPCallManager.getInstance().isEmergencyLocationSupported();
    }

    /** The account has the AI companion (call summaries, voicemail intents). */
    public static boolean isAICompanionEnabled() {
        return CmmSIPCallManager.getInstance().isAICompanionEnabled();
    }

    /** The account has voicemail. */
    public static boolean isVoicemailEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailEnabled();
    }

    /** The account sorts voicemails by intent (topic). */
    public static boolean isVoicemailIntentEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailIntentEnabled();
    }

    /** The call history can be filtered by line (filter type 6). */
    public static boolean isLineFilterEnabled() {
        return CmmSIPCallManager.getInstance().isLineFilterEnabled();
    }

    /** The call history offers filter type 7 (its meaning isn't named in the code). */
    public static boolean isFilterType7Enabled() {
        return CmmSIPCallManager.getInstance().isFilterType7Enabled();
    }

    /** The user can pick the caller id (line) of outgoing calls and filter the history by it. */
    public static boolean isCallerIdSelectionEnabled() {
        return CmmSIPCallManager.getInstance().isCallerIdSelectionEnabled();
    }

    /** The call history can be filtered to blocked calls. */
    public static boolean isBlockedCallsFilterSupported() {
        return CmmSIPCallManager.getInstance().isBlockedCallsFilterSupported();
    }

    /** ZRA calls are hidden from the call history. */
    public static boolean isHideZraCallLogEnabled() {
        return CmmSIPCallManager.getInstance().isHideZraCallLogEnabled();
    }

    /** The account offers the ZRA call log option. */
    public static boolean isZraCallLogOptionEnabled() {
        return CmmSIPCallManager.getInstance().isZraCallLogOptionEnabled();
    }

    /** The account uses the new call history (the call log service). */
    public static boolean isNewCallHistoryEnabled() {
        return CmmSIPCallManager.getInstance().isNewCallHistoryEnabled();
    }
}
