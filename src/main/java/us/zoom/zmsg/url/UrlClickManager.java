package us.zoom.zmsg.url;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The link clicks that the url click handlers (us.zoom.zmsg.url.impl) take: ClickParams holds one
 * tap on a link, as the handlers read it.
 */
public final class UrlClickManager {

    private UrlClickManager() {
    }

    /** One tap on a link: its url, where it was tapped, its chat's messenger, its kind and its checker. */
    public static final class ClickParams {
        @Nullable
        public final String url;
        @NonNull
        public final Context context;
        @NonNull
        public final MessengerInstance messengerInst;
        /** The link's kind: 1 is a link of the client's own pages. */
        public final int linkType;
        /** May refuse the link before it opens; null lets every link open. */
        @Nullable
        public final ZMTextView.UrlChecker linkListener;

        public ClickParams(@Nullable String url, @NonNull Context context, @NonNull MessengerInstance messengerInst,
                           int linkType, @Nullable ZMTextView.UrlChecker linkListener) {
            this.url = url;
            this.context = context;
            this.messengerInst = messengerInst;
            this.linkType = linkType;
            this.linkListener = linkListener;
        }
    }
}
