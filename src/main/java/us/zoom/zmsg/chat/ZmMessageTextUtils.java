package us.zoom.zmsg.chat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Texts the chat input builds: a mention as shown in the text, and the plain text of a reply for
 * clients that can't show replies.
 */
public final class ZmMessageTextUtils {

    private ZmMessageTextUtils() {
    }

    /** A mention of that name as the text shows it: "@" and the name. */
    @NonNull
    public static String formatAtName(@Nullable String name) {
        return "@" + (name == null ? "" : name);
    }

    /** The reply's text under the quoted message ("> quoted"); the text alone when nothing is quoted. */
    @NonNull
    public static String buildReplyMessage(@Nullable String quoted, @Nullable String text) {
        String body = text == null ? "" : text;
        if (TextUtils.isEmpty(quoted)) {
            return body;
        }
        return "> " + quoted + "\n" + body;
    }
}
