package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The kinds of action a message button carries, written as "kind(values)": send a message, copy a
 * message, or send an HTTP request. Each kind names the keys its comma-separated values stand for,
 * in order.
 */
public enum MessageActionType {
    SENDMSG("sendmsg", "message", "type"),
    COPYMSG("copymsg", "message"),
    SENDHTTPMSG("sendhttpmsg", "method", "url", "text", "eventid");

    private final String prefix;
    private final List<String> keys;

    MessageActionType(String name, String... keys) {
        this.prefix = name + "(";
        this.keys = Collections.unmodifiableList(Arrays.asList(keys));
    }

    /** The keys of the action's values, in the order the values are written. */
    public List<String> getKeys() {
        return keys;
    }

    /** The kind of the action text (its name before "(", in any case), or null when it names none. */
    @Nullable
    public static MessageActionType parseType(@Nullable String action) {
        if (action == null) {
            return null;
        }
        String text = action.trim().toLowerCase(Locale.ROOT);
        for (MessageActionType type : values()) {
            if (text.startsWith(type.prefix)) {
                return type;
            }
        }
        return null;
    }
}
