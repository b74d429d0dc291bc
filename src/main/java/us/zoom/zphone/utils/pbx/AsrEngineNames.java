package us.zoom.zphone.utils.pbx;

import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The phone pages' helpers: phone numbers (recognizing a typed number, formatting it for display
 * in the device's region, reducing it to what is dialed or compared, calling it), what the phone
 * service offers the account (fax, call transcription, the dial keypad), a contact's actions from
 * those pages (chat, meeting, star, device contacts), shared-line conversation levels, whether
 * message notifications are snoozed, and the display names of the speech-recognition (ASR)
 * engines.
 */
public final class AsrEngineNames {
    private AsrEngineNames() {
    }

    /** Whether the account can send and receive faxes (the phone engine says so). */
    public static boolean isFaxAvailable() {
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().isFaxEnabled();
    }

    /**
     * Whether the text is a phone number once separators such as "(", ")", "-" and spaces go: at most the 15 digits
     * that an international number has.
     */
    public static boolean isPhoneNumber(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String stripped = PhoneNumberUtils.stripSeparators(text.trim());
        return !TextUtils.isEmpty(stripped) && PhoneNumberUtils.isGlobalPhoneNumber(stripped)
                && stripped.replaceAll("\\D", "").length() <= 15;
    }

    /** Whether the number carries display separators, as a formatted number does. */
    public static boolean isNumberFormatted(@Nullable String number) {
        return isPhoneNumber(number) && !number.trim().equals(PhoneNumberUtils.stripSeparators(number.trim()));
    }

    /** The number formatted for the device's region, or as given when it cannot be formatted. */
    @Nullable
    public static String formatPhoneNumber(@Nullable String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String formatted = PhoneNumberUtils.formatNumber(number, Locale.getDefault().getCountry());
        return formatted == null ? number : formatted;
    }

    /** The number formatted as formatPhoneNumber does, without its extension (after ",", ";" or "ext"/"x"). */
    @Nullable
    public static String formatPhoneNumberNoExt(@Nullable String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String main = number.split("(?i)[,;]|\\s*(ext\\.?|x)\\s*\\d+$", 2)[0];
        return formatPhoneNumber(main.trim());
    }

    /** A location's latitude and longitude as "lat, lon", each to six decimals when it is a number. */
    @NonNull
    public static CharSequence formatCoordinates(@Nullable String lat, @Nullable String lon) {
        return formatCoordinate(lat) + ", " + formatCoordinate(lon);
    }

    private static String formatCoordinate(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return String.format(Locale.US, "%.6f", Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /** The number as a name line shows it: formatted for the device's region; "" without a number. */
    public static String formatNumberForDisplay(@Nullable String number) {
        return TextUtils.isEmpty(number) ? "" : formatPhoneNumber(number);
    }

    /** The number with only its digits and a leading "+". */
    @Nullable
    public static String normalizeNumber(@Nullable String number) {
        return TextUtils.isEmpty(number) ? number : PhoneNumberUtils.normalizeNumber(number);
    }

    /** The text as a phone number (its digits and a leading "+") when it reads as one; "" otherwise. */
    @NonNull
    public static String toPhoneNumber(@Nullable String text) {
        return isPhoneNumber(text) ? PhoneNumberUtils.normalizeNumber(text) : "";
    }

    /** The number as it is dialed: separators removed, pause and wait characters kept. */
    @Nullable
    public static String toDialableNumber(@Nullable String number) {
        return TextUtils.isEmpty(number) ? number : PhoneNumberUtils.stripSeparators(number);
    }

    /** Whether two numbers name the same line, whatever their formatting. */
    public static boolean isSameNumber(@Nullable String first, @Nullable String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        return PhoneNumberUtils.compare(first, second);
    }

    /**
     * Whether the contact with that jid is left out when a number is matched to contacts: the user's
     * own contact is (as ZMPhoneSearchHelper leaves it out), and so is a jid the messenger knows no
     * contact by.
     */
    public static boolean shouldSkipBuddy(@Nullable us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, @Nullable String jid) {
        if (zoomMessenger == null || jid == null || jid.isEmpty()) {
            return true;
        }
        return zoomMessenger.isMyself(jid) || zoomMessenger.getBuddyWithJID(jid) == null;
    }

    /**
     * Whether a saved number matches the target number. loose: compare as the same line whatever the
     * formatting and prefix (national vs international); otherwise (both international) the digits
     * must be the same.
     */
    public static boolean isNumberMatch(@Nullable String target, @Nullable String number, boolean loose) {
        if (loose) {
            return isSameNumber(target, number);
        }
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(number)) {
            return false;
        }
        return PhoneNumberUtils.stripSeparators(target).equals(PhoneNumberUtils.stripSeparators(number));
    }

    /**
     * An address for display: each comma separated part on its own line, as the emergency calling
     * settings show it. Empty for no address.
     */
    @NonNull
    public static String formatAddress(@Nullable String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address.trim().replaceAll("\\s*,\\s*", "\n");
    }

    /**
     * Calls the number through the phone service, showing displayName for it (null: none). True when
     * the call was placed.
     */
    public static boolean callNumber(@NonNull String number, @Nullable String displayName) {
        us.zoom.zphone.CallPeerData peerData = new us.zoom.zphone.CallPeerData();
        peerData.setPhoneNumber(number);
        peerData.setDisplayName(displayName);
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().callPeer(peerData) == 0;
    }

    /**
     * A contact's name as a list shows it: a name that is a phone number is formatted for the
     * device's region when formatNumber is set; any other name is kept as given.
     */
    @Nullable
    public static String formatDisplayName(@Nullable String name, boolean formatNumber) {
        return formatNumber && isPhoneNumber(name) ? formatPhoneNumber(name) : name;
    }

    /**
     * Whether the number is a short number (a service code or an extension, as "611" or "1234") of the
     * device's region: such a number is dialed as it is, not formatted as a phone number.
     */
    public static boolean isSpecialNumber(@Nullable String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        String region = Locale.getDefault().getCountry();
        try {
            return com.google.i18n.phonenumbers.ShortNumberInfo.getInstance().isPossibleShortNumberForRegion(
                    com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(number, region), region);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The number formatted for display: read in the region of countryCode (calling code digits), else
     * of isoCountryCode, else the device's; in international form when international is set, else in
     * the region's national form. As given when it can't be read.
     */
    @Nullable
    public static String formatPhoneNumber(@Nullable String number, @Nullable String countryCode,
            @Nullable String isoCountryCode, boolean international) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String region = us.zoom.libtools.utils.CountryCodeUtils.getIsoFromCountryCode(countryCode);
        if (region == null) {
            region = TextUtils.isEmpty(isoCountryCode) ? Locale.getDefault().getCountry() : isoCountryCode.toUpperCase(Locale.US);
        }
        try {
            com.google.i18n.phonenumbers.PhoneNumberUtil util = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
            return util.format(util.parse(number, region), international
                    ? com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
                    : com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (Exception e) {
            return number;
        }
    }

    /** Whether the phone service can't transcribe calls (its speech recognition is unavailable to the account). */
    public static boolean isAsrUnavailable() {
        return us.zoom.zphone.server.PhoneServerUtil.getTranscriptionStatus(true) != 0;
    }

    /** Whether the phone service's speech recognition (call transcription) is available to the account. */
    public static boolean isAsrEnabled() {
        return !isAsrUnavailable();
    }

    /** Whether the dial keypad is off: no phone service (cloud PBX or SIP) to call through. */
    public static boolean shouldDisableDialpad() {
        return !us.zoom.zphone.server.CmmSIPCallManager.getInstance().isCallFeatureAvailable();
    }

    /** Whether the number is outside the account's phone system: a phone number, not an extension or a short code. */
    public static boolean isExternalNumber(@Nullable String number) {
        return isPhoneNumber(number) && !isSpecialNumber(number);
    }

    /**
     * Opens the device's contacts app with the number: to add it to an existing contact
     * (addToExisting) or to create a new contact. Nothing happens without a contacts app.
     */
    public static void openDeviceContact(@NonNull android.content.Context context, @Nullable String number, boolean addToExisting) {
        android.content.Intent intent;
        if (addToExisting) {
            intent = new android.content.Intent(android.content.Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(android.provider.ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        } else {
            intent = new android.content.Intent(android.content.Intent.ACTION_INSERT, android.provider.ContactsContract.Contacts.CONTENT_URI);
        }
        intent.putExtra(android.provider.ContactsContract.Intents.Insert.PHONE, number);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
            // No contacts app.
        }
    }

    /**
     * Whether a meeting can be started with the contact, or the contact invited to one: not with an
     * entry of the shared global directory or a personal contact, which have no account to meet.
     */
    public static boolean isMeetingActionAllowed(@NonNull us.zoom.zmsg.model.ZmBuddyMetaInfo buddy) {
        return !buddy.isSharedGlobalDirectory() && !buddy.isPersonalContact();
    }

    /** Whether the contact can be starred: a chat contact the messenger knows, not the user's own notes. */
    public static boolean canStarContact(@NonNull us.zoom.zmsg.model.ZmBuddyMetaInfo buddy,
            @NonNull us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger) {
        return isMeetingActionAllowed(buddy) && !buddy.isMyNote()
                && zoomMessenger.getBuddyWithJID(buddy.getJid()) != null;
    }

    /** Opens the chat with the contact. */
    public static void startChat(@Nullable android.app.Activity activity, @NonNull us.zoom.zmsg.model.ZmBuddyMetaInfo buddy) {
        us.zoom.zmsg.util.MMChatUtils.startChat(us.zoom.zimmsg.module.MessengerModule.getMessengerInst(), activity, buddy.getJid());
    }

    /** Starts a meeting with the contact rung, with video on when video is 1; true when it started. */
    public static boolean startMeetingWithVideo(@Nullable android.app.Activity activity, @Nullable String jid, int video) {
        return activity != null && !TextUtils.isEmpty(jid)
                && com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().startInstantMeeting(new String[] {jid}, video == 1);
    }

    /** Invites the contact to the meeting going on; true when the invitation went out. */
    public static boolean inviteToMeeting(@Nullable android.content.Context context, @Nullable String jid) {
        return !TextUtils.isEmpty(jid)
                && com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().inviteBuddiesToMeeting(new String[] {jid});
    }

    /** The account's lines are restricted (its phone features, for example by IP control): the lines and push-to-talk pages are not shown. */
    public static boolean isLineRestricted() {
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().isPbxFeatureRestricted();
    }

    /** Whether the account's phone features are on: there is a phone service to call through. */
    public static boolean isPbxFeatureEnabled() {
        return us.zoom.zphone.server.CmmSIPCallManager.getInstance().isCallFeatureAvailable();
    }

    /**
     * A conversation of an extension of this level is shared by its members (2 a call queue, 3 an
     * auto receptionist): replying to it takes it, so the user is asked first.
     */
    public static boolean needsReplyChoice(int extensionLevel) {
        return extensionLevel == 2 || extensionLevel == 3;
    }

    /** A conversation taken from an extension of this level (a call queue or an auto receptionist) can be released back to it. */
    public static boolean isReleaseLevel(int extensionLevel) {
        return needsReplyChoice(extensionLevel);
    }

    /**
     * Whether message notifications are held back now: the user snoozed notifications (the
     * presence menu's snooze) and the snooze has not ended.
     */
    public static boolean isMessageNotificationDisabled() {
        us.zoom.zmsg.ptapp.mm.NotificationSettingMgr mgr =
                us.zoom.zimmsg.navigation.NavigationRouter.getInstance().getNotificationSettingMgr();
        long[] snooze = mgr == null ? null : mgr.getSnoozeSettings();
        long now = System.currentTimeMillis();
        return snooze != null && snooze.length > 2 && snooze[1] <= now && now < snooze[2];
    }

    /**
     * The name of the speech recognition engine that made a transcript, for its "Powered by" line:
     * none (null) for the phone service's own engine (type 0), else a partner's engine.
     */
    @Nullable
    public static String getDisplayName(int asrEngineType) {
        android.content.Context context = us.zoom.libtools.ZmBaseApplication.getAppContext();
        if (asrEngineType == 0 || context == null) {
            return null;
        }
        return context.getString(us.zoom.videomeetings.R.string.zm_pbx_asr_engine_partner);
    }
}
