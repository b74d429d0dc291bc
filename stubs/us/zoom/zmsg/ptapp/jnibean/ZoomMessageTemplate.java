package us.zoom.zmsg.ptapp.jnibean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's message-card support table: for each card element
 * type, the highest version the engine can render; and which messages are shown to this user only
 * or, from a system app, without their app tag.
 */
public class ZoomMessageTemplate {
    private static final String[] ELEMENT_TYPES = {
            "message", "section", "header", "fields", "alert", "actions", "attachments", "meeting_card", "page",
            "select", "image", "video", "datepicker", "timepicker", "checkboxes", "radio_buttons", "divider",
            "channel", "progress_bar", "plain_text_input", "file"
    };

    private final Map<String, Integer> supportedVersions = new HashMap<>();
    /** Messages (session id and message id) shown to this user only. */
    private final Set<String> onlyVisibleToYou = new HashSet<>();
    /** System app messages (session id and message id) shown without their app tag. */
    private final Set<String> appTagDisabled = new HashSet<>();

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

    public boolean isOnlyVisibleToYou(String sessionId, String messageId) {
        return onlyVisibleToYou.contains(sessionId + "/" + messageId);
    }

    public void setOnlyVisibleToYou(String sessionId, String messageId, boolean only) {
        if (only) {
            onlyVisibleToYou.add(sessionId + "/" + messageId);
        } else {
            onlyVisibleToYou.remove(sessionId + "/" + messageId);
        }
    }

    public boolean isDisableAppTagForSystemApp(String sessionId, String messageId) {
        return appTagDisabled.contains(sessionId + "/" + messageId);
    }

    public void setDisableAppTagForSystemApp(String sessionId, String messageId, boolean disabled) {
        if (disabled) {
            appTagDisabled.add(sessionId + "/" + messageId);
        } else {
            appTagDisabled.remove(sessionId + "/" + messageId);
        }
    }
}
