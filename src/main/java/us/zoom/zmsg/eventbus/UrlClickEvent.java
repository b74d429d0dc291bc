package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

/** Posted when a styled link in message text was tapped: its url and the text shown for it. */
public class UrlClickEvent {
    @Nullable
    public final String url;
    @Nullable
    public final String displayName;

    public UrlClickEvent(@Nullable String url, @Nullable String displayName) {
        this.url = url;
        this.displayName = displayName;
    }
}
