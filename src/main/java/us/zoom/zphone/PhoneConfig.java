package us.zoom.zphone;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;

import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.server.IPBXParkService;

/**
 * Phone feature options. The engine announces changed options as a list of option bits; the
 * helpers here look a bit up in such a list, and the feature checks read the engine's current
 * state of one option.
 */
public final class PhoneConfig {
    /** SMS. */
    private static final int OPTION_SMS = 10;
    /** Signing in to a desk phone by tapping it with NFC (hot desking). */
    private static final int OPTION_NFC_SIGN_IN = 204;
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

    /** Whether a changed-options list names the given bit. */
    public static boolean isFeatureOptionChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, int bit) {
        return findFeatureBit(options, bit) != null;
    }

    /** A voicemail is deleted without asking when it goes to the recently deleted list (it can be recovered). */
    public static boolean isDeleteConfirmDisabled() {
        return isRecentlyDeletedEnabled();
    }

    /** A call can be parked at the user's site (or the site's cross-site group). */
    public static boolean isParkToMySiteEnabled() {
        IPBXParkService parkService = PhoneServerUtil.getParkService();
        return parkService != null && parkService.isParkToMySiteEnabled();
    }

    /** A call can be parked into the call park groups of its line. */
    public static boolean isParkToGroupEnabled() {
        IPBXParkService parkService = PhoneServerUtil.getParkService();
        return parkService != null && parkService.isParkToGroupEnabled();
    }

    /** The park menu lists the park codes aimed at the user under each place. */
    public static boolean isAimedParkEnabled() {
        IPBXParkService parkService = PhoneServerUtil.getParkService();
        return parkService != null && parkService.isAimedParkEnabled();
    }

    /** The user's site belongs to a cross-site park group, which the menu offers instead of the site. */
    public static boolean isCrossSiteParkGroupEnabled() {
        IPBXParkService parkService = PhoneServerUtil.getParkService();
        return parkService != null && parkService.isCrossSiteParkGroupEnabled();
    }

    /** Line calls can be merged into the user's calls (the merge sheet lists the mergeable calls). */
    public static boolean isCallMergeEnabled() {
        return CmmSIPCallManager.getInstance().isCallMergeEnabled();
    }

    /** The merge sheet offers merging while the user's call is held. */
    public static boolean isMergeHoldEnabled() {
        return CmmSIPCallManager.getInstance().isMergeHoldEnabled();
    }

    /** Calls on the user's other devices can be moved to this one (the phone tab's switch bar). */
    public static boolean isSwitchCallEnabled() {
        return CmmSIPCallManager.getInstance().isSwitchCallEnabled();
    }

    public static boolean isNfcSignInEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_NFC_SIGN_IN);
    }

    public static boolean isSmsEnabled() {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn(OPTION_SMS);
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

    /** Recipients must opt in before the user's messages reach them. */
    public static boolean isOptInEnabled() {
        return CmmSIPCallManager.getInstance().isSmsOptInEnabled();
    }

    public static boolean isAccountSpamWarningEnabled() {
        return CmmSIPCallManager.getInstance().isAccountSpamWarningEnabled();
    }

    /** Conversations of a call queue or auto receptionist may be handed over to another member. */
    public static boolean isMessageTransferEnabled() {
        return CmmSIPCallManager.getInstance().isSmsTransferEnabled();
    }

    /** A new conversation looks up the existing session with the same sender and recipient. */
    public static boolean isSmsSessionLookupEnabled() {
        return CmmSIPCallManager.getInstance().isSmsSessionLookupEnabled();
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

    /** A conference may take more than two merged calls. */
    public static boolean canMergeMultipleCalls() {
        return CmmSIPCallManager.getInstance().canMergeMultipleCalls();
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

    /** A call-out number can be verified by a call ("Call me") as well as by text. */
    public static boolean isCallMeVerifyEnabled() {
        return CmmSIPCallManager.getInstance().isCallMeVerifyEnabled();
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

    /** The phone's calling: a phone service to call through (cloud PBX or SIP) is there. */
    public static boolean isFeatureEnabled() {
        return CmmSIPCallManager.getInstance().isCallFeatureAvailable();
    }

    /** The account's auto lines are on: the history can be filtered by the line a call came through. */
    public static boolean isAutoLineEnabled() {
        return CmmSIPCallManager.getInstance().isAutoLineEnabled();
    }

    /** Deleted call logs go to the account's trash first, from which they can be recovered. */
    public static boolean isCallHistoryTrashEnabled() {
        return CmmSIPCallManager.getInstance().isCallHistoryTrashEnabled();
    }

    /** The account's voicemails are end-to-end encrypted (this device needs their key to play them). */
    public static boolean isVoicemailE2EEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailE2EEnabled();
    }

    /** The account lets the user mark voicemails for follow-up. */
    public static boolean isVoicemailFollowUpEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailFollowUpEnabled();
    }

    /** The history shows the account's automatic call recordings (the second recording type). */
    public static boolean isSecondaryFeatureEnabled() {
        return CmmSIPCallManager.getInstance().isAutoRecordingAllowed();
    }

    /** Push-to-talk is on for the account (feature option 124). */
    public static boolean isPttEnabled() {
        return CmmSIPCallManager.getInstance().isPttEnabled();
    }

    /**
     * Whether the hardware PTT keys (the rugged phones' side keys, which their makers broadcast)
     * are heard: wherever push-to-talk is on, as the receiver reacts only to those broadcasts.
     */
    public static boolean isPttHardwareKeySupported() {
        return isPttEnabled();
    }

    /** The phone system takes a number as typed, "+" and trunk "0" included, without rewriting it to E.164. */
    public static boolean supportsPlusPrefix() {
        return CmmSIPCallManager.getInstance().isPlusPrefixSupported();
    }

    /** The user's cloud phone (PBX) is on. */
    public static boolean isZPhoneEnabled() {
        return CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }

    /** The account has videomail (video greetings and messages). */
    public static boolean isVideomailSupported() {
        return CmmSIPCallManager.getInstance().isVideomailSupported();
    }

    /** The account offers call forwarding. */
    public static boolean isCallForwardingSupported() {
        return CmmSIPCallManager.getInstance().isCallForwardingSupported();
    }

    /** The account's local search option (a forwarding number is then shown as stored). */
    public static boolean isLocalSearchEnabled() {
        return CmmSIPCallManager.getInstance().isLocalSearchEnabled();
    }

    /** The account's dual mode option. */
    public static boolean isDualModeEnabled() {
        return CmmSIPCallManager.getInstance().isDualModeEnabled();
    }

    /** The account turned the cloud phone off. */
    public static boolean isCloudPbxDisabled() {
        return CmmSIPCallManager.getInstance().isCloudPbxDisabled();
    }

    /** The phone's local-only mode. */
    public static boolean isLocalOnlyMode() {
        return CmmSIPCallManager.getInstance().isLocalOnlyMode();
    }

    /** Numbers are kept as the user typed them, not reformatted for display. */
    public static boolean isRawNumberMode() {
        return CmmSIPCallManager.getInstance().isRawNumberMode();
    }

    /** Forwarding to voicemail (mail) is restricted for same-account contacts. */
    public static boolean isMailTargetRestricted() {
        return CmmSIPCallManager.getInstance().isMailTargetRestricted();
    }

    /** The forward-to-voicemail (mail) choice is hidden from the forwarding settings. */
    public static boolean isMailForwardHidden() {
        return CmmSIPCallManager.getInstance().isMailForwardHidden();
    }

    /** Calls of the user's call queues, shared line appearances and shared line groups ring the user. */
    public static boolean isReceiveCallQueueCallsEnabled() {
        return CmmSIPCallManager.getInstance().isReceiveCallQueueCallsEnabled();
    }

    public static boolean isReceiveSharedLineAppearanceCallsEnabled() {
        return CmmSIPCallManager.getInstance().isReceiveSharedLineAppearanceCallsEnabled();
    }

    public static boolean isReceiveSharedLineGroupCallsEnabled() {
        return CmmSIPCallManager.getInstance().isReceiveSharedLineGroupCallsEnabled();
    }

    /** The user may choose which call queues, shared lines and shared line groups ring them. */
    public static boolean isCallQueueSettingAvailable() {
        return CmmSIPCallManager.getInstance().isCallQueueSettingAvailable();
    }

    public static boolean isSharedLineAppearanceSettingAvailable() {
        return CmmSIPCallManager.getInstance().isSharedLineAppearanceSettingAvailable();
    }

    public static boolean isSharedLineGroupSettingAvailable() {
        return CmmSIPCallManager.getInstance().isSharedLineGroupSettingAvailable();
    }

    /** The account has shared line appearances. */
    public static boolean isSharedLineAppearanceAvailable() {
        return CmmSIPCallManager.getInstance().isSharedLineAppearanceAvailable();
    }

    /** The engine's feature option of the given bit (e.g. 14) is on. */
    public static boolean isFeatureEnabled(long bit) {
        return CmmSIPCallManager.getInstance().isFeatureOptionOn((int) bit);
    }

    /** The account offers voicemail prioritization (sorting voicemails by topic) and the user may use it. */
    public static boolean isVoicemailPrioritizationSupported() {
        return CmmSIPCallManager.getInstance().isVoicemailPrioritizationSupported();
    }

    public static boolean isVoicemailPrioritizationAllowed() {
        return CmmSIPCallManager.getInstance().isVoicemailPrioritizationAllowed();
    }

    /** Voicemail prioritization can be opened: offered and allowed. */
    public static boolean isVoicemailPrioritizationAvailable() {
        return isVoicemailPrioritizationSupported() && isVoicemailPrioritizationAllowed();
    }

    /** The user turned voicemail prioritization on. */
    public static boolean isVoicemailPrioritizationOn() {
        return CmmSIPCallManager.getInstance().isVoicemailPrioritizationOn();
    }

    /** The account offers call-out (calls placed from another phone). */
    public static boolean isCallOutEnabled() {
        return CmmSIPCallManager.getInstance().isCallOutEnabled();
    }

    /** The account's area code, local dialing and region settings, which emergency calling needs. */
    public static boolean isAreaCodeSupported() {
        return CmmSIPCallManager.getInstance().isAreaCodeSupported();
    }

    public static boolean isLocalDialingSupported() {
        return CmmSIPCallManager.getInstance().isLocalDialingSupported();
    }

    public static boolean isRegionSupported() {
        return CmmSIPCallManager.getInstance().isRegionSupported();
    }

    /** The account hides the local dialing, area code and region settings. */
    public static boolean isLocalDialingHidden() {
        return CmmSIPCallManager.getInstance().isLocalDialingHidden();
    }

    /** The account has the emergency dashboard. */
    public static boolean isEmergencyDashboardEnabled() {
        return CmmSIPCallManager.getInstance().isEmergencyDashboardEnabled();
    }

    /** The account offers automatic live transcription of calls, and whether the user turned it on. */
    public static boolean isAutoLiveTranscriptEnabled() {
        return CmmSIPCallManager.getInstance().isAutoLiveTranscriptEnabled();
    }

    public static boolean isAutoLiveTranscriptChecked() {
        return CmmSIPCallManager.getInstance().isAutoLiveTranscriptChecked();
    }

    /** The phone service is still being set up (bootstrap mode). */
    public static boolean isInBootstrapMode() {
        return CmmSIPCallManager.getInstance().isInBootstrapMode();
    }

    /** The account sends the emergency address id along with the address. */
    public static boolean isEmergencyAddressIdEnabled() {
        return CmmSIPCallManager.getInstance().isEmergencyAddressIdEnabled();
    }

    /** The voicemail page's options: its filters, the trash of deleted voicemails, task reminders, and marking voicemails read. */
    public static boolean isVoicemailFilterEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailFilterEnabled();
    }

    public static boolean isRecentlyDeletedEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailTrashEnabled();
    }

    public static boolean isReminderEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailTaskReminderEnabled();
    }

    public static boolean isVoicemailStatusEnabled() {
        return CmmSIPCallManager.getInstance().isVoicemailStatusEnabled();
    }

    /** Whether the user may block numbers, have spam blocked, and have numbers blocked automatically. */
    public static boolean isBlockNumberEnabled() {
        return CmmSIPCallManager.getInstance().isBlockNumberEnabled();
    }

    public static boolean isSpamBlockEnabled() {
        return CmmSIPCallManager.getInstance().isSpamBlockEnabled();
    }

    /** Whether a number may be blocked for threatening messages (a reason of its own). */
    public static boolean isThreatBlockReasonEnabled() {
        return CmmSIPCallManager.getInstance().isThreatBlockEnabled();
    }

    public static boolean isAutoBlockEnabled() {
        return CmmSIPCallManager.getInstance().isAutoBlockEnabled();
    }

    /** Whether the account has a cloud PBX line. */
    public static boolean isCloudPbxEnabled() {
        return CmmSIPCallManager.getInstance().isCloudPbxAvailable();
    }

    /** The user may see the account's automatic call recordings (recording type 20). */
    public static boolean isAutomaticRecordingEnabled() {
        return CmmSIPCallManager.getInstance().isAutoRecordingAllowed();
    }

    /** The user may see the call recordings made on demand (recording type 10). */
    public static boolean isOnDemandRecordingEnabled() {
        return CmmSIPCallManager.getInstance().isOnDemandRecordingAllowed();
    }

    /** A call's details can be shared to a chat. */
    public static boolean isShareCallDetailsEnabled() {
        return CmmSIPCallManager.getInstance().isShareCallDetailsEnabled();
    }

    /** The account's admin lets the user block numbers the admin marked as spam. */
    public static boolean isAdminBlockNumberAllowed() {
        return CmmSIPCallManager.getInstance().isAdminBlockNumberAllowed();
    }

    /** The user may unblock a number the service blocked as spam (mark it not spam). */
    public static boolean isUnmarkNotSpamAllowed() {
        return CmmSIPCallManager.getInstance().isUnmarkNotSpamAllowed();
    }
}
