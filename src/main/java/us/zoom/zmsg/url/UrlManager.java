package us.zoom.zmsg.url;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Opens a link tapped in chat text: the url's checker may refuse it; a url of one of the client's
 * own pages (the action kind says which) opens there, any other in the browser.
 */
public class UrlManager {

    private static final UrlManager INSTANCE = new UrlManager();

    @NonNull
    public static UrlManager getInstance() {
        return INSTANCE;
    }

    private UrlManager() {
    }

    /**
     * Opens the action's url: false when there is none, the checker refuses it or nothing could
     * open it.
     */
    public boolean open(@NonNull UrlAction action) {
        if (TextUtils.isEmpty(action.url)) {
            return false;
        }
        if (action.urlChecker != null && !action.urlChecker.checkUrl(action.url)) {
            return false;
        }
        if (action.messengerInst != null && action.messengerInst.handleInternalNavigateUrl(action.actionType, action.url)) {
            return true;
        }
        return BroadcastUtils.openUrl(action.context, action.url);
    }

    /** One tap on a link: where it was tapped, the kind of internal page it may open, its chat. */
    public static class UrlAction {
        @NonNull
        public final Context context;
        public final int actionType;
        @Nullable
        public final String sessionId;
        @Nullable
        public final MessengerInstance messengerInst;
        @Nullable
        public final String url;
        @Nullable
        public final ZMTextView.UrlChecker urlChecker;

        public UrlAction(@NonNull Context context, int actionType, @Nullable String sessionId,
                         @Nullable MessengerInstance messengerInst, @Nullable String url,
                         @Nullable ZMTextView.UrlChecker urlChecker) {
            this.context = context;
            this.actionType = actionType;
            this.sessionId = sessionId;
            this.messengerInst = messengerInst;
            this.url = url;
            this.urlChecker = urlChecker;
        }
    }
}
