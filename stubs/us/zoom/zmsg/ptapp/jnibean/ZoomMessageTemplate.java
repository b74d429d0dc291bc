package us.zoom.zmsg.ptapp.jnibean;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the native messaging engine's message-card support table: for each card element
 * type, the highest version the engine can render. The stand-in's messages are shown to everyone in
 * their chat, and a system app's with its app tag.
 */
public class ZoomMessageTemplate {
    private static final String[] ELEMENT_TYPES = {
            "message", "section", "header", "fields", "alert", "actions", "attachments", "meeting_card", "page",
            "select", "image", "video", "datepicker", "timepicker", "checkboxes", "radio_buttons", "divider",
            "channel", "progress_bar", "plain_text_input", "file"
    };

    private final Map<String, Integer> supportedVersions = new HashMap<>();

    public ZoomMessageTemplate() {
        for (String type : ELEMENT_TYPES) {
            supportedVersions.put(type, 1);
        }
    }

    public boolean isSupportItem(String type, int version) {
        Integer max = type == null ? null : supportedVersions.get(type);
        return max != null && version <= max;
    }

    public void setSupportedVersion(String type, int maxVersion) {
        supportedVersions.put(type, maxVersion);
    }

    /** The message is shown to this user only; none is in the stand-in. */
    public boolean isOnlyVisibleToYou(String sessionId, String messageId) {
        return false;
    }

    /** The system app's message is shown without its app tag; none is in the stand-in. */
    public boolean isDisableAppTagForSystemApp(String sessionId, String messageId) {
        return false;
    }

    /**
     * Asks the chat app of a session (its JID) to send its welcome message; false without a
     * session. The stand-in's apps send none.
     */
    public boolean setChatAppShowWelcomeMessage(String sessionId) {
        return sessionId != null && !sessionId.isEmpty();
    }

    /** The card templates kept for messages, by session, message id and template index. */
    private final Map<String, com.belrozo.videobox.ptapp.ZMsgProtos.IMessageTemplate> messageTemplates = new HashMap<>();

    private static String templateKey(String sessionId, String messageId, int index) {
        return sessionId + "|" + messageId + "|" + index;
    }

    /**
     * The card template of a message (index: the template among a chat bot message's cards; -1 for
     * a message's one card): its hash, async id, allowed domains and app features; null when the
     * message has none.
     */
    public com.belrozo.videobox.ptapp.ZMsgProtos.IMessageTemplate getMessageTemplate(String sessionId, String messageId,
            int index) {
        return messageTemplates.get(templateKey(sessionId, messageId, index));
    }

    /** Keeps a message's card template, as the engine does when the message arrives. */
    public void setMessageTemplate(String sessionId, String messageId, int index,
            com.belrozo.videobox.ptapp.ZMsgProtos.IMessageTemplate template) {
        messageTemplates.put(templateKey(sessionId, messageId, index), template);
    }

    /**
     * The URL an action of a message's card opens in its app. The engine signs the link for an
     * internal app; the stand-in's apps take the link as it is.
     */
    public String getActionUrl(String sessionId, String messageId, String url, int index) {
        return url;
    }
}
