package us.zoom.zmsg.msgapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helpers of the messaging screens that depend on the messenger instance they run in.
 */
public final class AtAllUtils {

    private AtAllUtils() {
    }

    /** A link in a message's text to an e-mail address (mailto:, or the address itself). */
    public static boolean isEmailLink(@Nullable String url) {
        return url != null && (url.startsWith("mailto:") || android.util.Patterns.EMAIL_ADDRESS.matcher(url).matches());
    }

    /** A link in a message's text that calls a number (tel:). */
    public static boolean isPhoneNumberLink(@Nullable String url) {
        return url != null && url.startsWith("tel:");
    }

    /** A phone number written in a message's text (not a web address). */
    public static boolean isContactLink(@Nullable String url) {
        return url != null && !url.contains(":") && android.util.Patterns.PHONE.matcher(url).matches();
    }

    /** The text can get no text message: it is no phone number (such as a meeting id with letters or too few digits). */
    public static boolean isSmsUnsupported(@Nullable String number) {
        return number == null || !android.telephony.PhoneNumberUtils.isGlobalPhoneNumber(
                android.telephony.PhoneNumberUtils.stripSeparators(number.trim()));
    }

    /** The jid that a mention of everyone in the session stands for: the session's own (group) jid. */
    @Nullable
    public static String getAtAllJid(@Nullable String sessionId) {
        return sessionId;
    }

    /**
     * The preference key under which a setting named key is kept for messengerInst: the in-meeting
     * chat keeps its own value apart from the team chat's.
     */
    @NonNull
    public static String buildPreferenceKey(@NonNull String key, @Nullable MessengerInstance messengerInst) {
        if (messengerInst != null && messengerInst.isMeetingChat()) {
            return key + "_meeting";
        }
        return key;
    }
    /**
     * Notes a message that mentions @all (atAllData): the time of the latest such message of the
     * session is kept, for messengerInst, under "at_all_time_" + the session id. An older or
     * repeated time leaves it as it is; atAllExtraData (the mention as written) is not kept.
     */
    public static void processMessage(@Nullable android.content.Context context, @Nullable MessengerInstance messengerInst,
            @Nullable String sessionId, long time, boolean atAllData, @Nullable String atAllExtraData) {
        if (!atAllData || sessionId == null) {
            return;
        }
        String key = buildPreferenceKey("at_all_time_" + sessionId, messengerInst);
        if (time > us.zoom.libtools.storage.PreferenceUtil.readLongValue(key, 0L)) {
            us.zoom.libtools.storage.PreferenceUtil.saveLongValue(key, time);
        }
    }

    /**
     * processMessage for a message known by its session and id: its server time is read from the
     * session; nothing without the message.
     */
    public static void processMentions(@Nullable android.content.Context context, @Nullable MessengerInstance messengerInst,
            @Nullable String sessionId, @Nullable String messageId, boolean atAllData, @Nullable String atAllExtraData) {
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        us.zoom.zmsg.ptapp.jnibean.ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message != null) {
            processMessage(context, messengerInst, sessionId, message.getServerSideTime(), atAllData, atAllExtraData);
        }
    }

    /**
     * The preview state of a message's file card, as the file content manager reports it: 0 the
     * file can be previewed, 2 it is too large to preview, 5 its preview is being made; another
     * value: no preview. 0 without a messenger or manager.
     */
    public static int getFileCardState(us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, String sessionId,
            String messageId, long fileIndex, String webFileId) {
        us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr = zoomMessenger == null ? null : zoomMessenger.getFileContentMgr();
        return fileContentMgr == null ? 0 : fileContentMgr.getFileCardState(sessionId, messageId, fileIndex, webFileId);
    }
    /**
     * Whether the user may open a message's file under the account's file policy, as the file
     * content manager reports it: 0 allowed, another value the policy's refusal. 0 without a
     * messenger or manager.
     */
    public static int getFilePermission(us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger, String sessionId,
            String messageId, long fileIndex, String webFileId) {
        us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr = zoomMessenger == null ? null : zoomMessenger.getFileContentMgr();
        return fileContentMgr == null ? 0 : fileContentMgr.getFilePermission(sessionId, messageId, fileIndex, webFileId);
    }

    /**
     * The name a file's row shows for who sent it (jid): the contact's display name, the file's
     * owner name, else the JID; "" with no JID.
     */
    @NonNull
    public static String getSenderName(@Nullable MessengerInstance messengerInst, @NonNull android.content.Context context,
            @Nullable us.zoom.zmsg.model.MMZoomFile file, @Nullable String jid) {
        if (jid == null) {
            return "";
        }
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(jid);
        String name = buddy == null ? null : us.zoom.business.buddy.BuddyDisplayNames.getDisplayName(buddy);
        if (name == null || name.isEmpty()) {
            name = file != null && jid.equals(file.getOwnerJid()) ? file.getOwnerName() : null;
        }
        return name == null || name.isEmpty() ? jid : name;
    }
}
