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
}
