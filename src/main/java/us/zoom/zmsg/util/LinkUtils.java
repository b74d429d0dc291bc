package us.zoom.zmsg.util;

import android.net.Uri;

import androidx.annotation.Nullable;

import us.zoom.docs.service.DocsServices;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * What kind of page a link in a message opens. The kinds named here open inside the app; any other
 * link opens in the browser.
 */
public final class LinkUtils {

    private LinkUtils() {
    }

    @Nullable
    private static String path(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String path = Uri.parse(url).getPath();
        return path == null ? null : path.toLowerCase();
    }

    private static boolean pathStartsWith(@Nullable String url, String... prefixes) {
        String path = path(url);
        if (path == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** A link to a chat or a message of this messaging context. */
    public static boolean isChatLink(@Nullable MessengerInstance messengerInst, @Nullable String url) {
        return (messengerInst != null && url != null && messengerInst.isDeepLink(url))
                || pathStartsWith(url, "/launch/chat", "/chat/");
    }

    public static boolean isJoinMeetingLink(@Nullable String url) {
        return pathStartsWith(url, "/j/", "/join", "/w/", "/my/");
    }

    public static boolean isStartMeetingLink(@Nullable String url) {
        return pathStartsWith(url, "/s/", "/start");
    }

    public static boolean isWhiteboardLink(@Nullable String url) {
        return pathStartsWith(url, "/wb/");
    }

    public static boolean isDocsLink(@Nullable String url) {
        return url != null && DocsServices.isDocsLink(url);
    }

    public static boolean isClipsLink(@Nullable String url) {
        return pathStartsWith(url, "/clips/");
    }

    public static boolean isNotesLink(@Nullable String url) {
        return pathStartsWith(url, "/notes/");
    }
}
