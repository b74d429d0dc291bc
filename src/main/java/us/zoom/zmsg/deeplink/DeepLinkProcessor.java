package us.zoom.zmsg.deeplink;

import androidx.annotation.Nullable;

/**
 * Opens links to chats and messages (deep links) for a screen.
 */
public interface DeepLinkProcessor {

    void openDeepLink(@Nullable String url);
}
