package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.module.api.bridge.aic.AicBridge;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The message list of one chat session as its message handlers and menu items see it: the
 * session, its messenger and navigation, and the listed items they look up and refresh.
 */
public interface MessageContext extends FakeSessionHost {

    /** The session the list shows. */
    interface SessionInfo {

        @Nullable
        String getSessionId();

        boolean isGroup();

        /** The contact of a one-to-one session; null for a group, or where the screen holds none. */
        @Nullable
        default us.zoom.zmsg.model.ZmBuddyMetaInfo getBuddyMetaInfo() {
            return null;
        }
    }

    @NonNull
    SessionInfo getSessionInfo();

    @Nullable
    AicBridge getAicBridge();

    /** The listed item of that engine message, or null when it is not listed. */
    @Nullable
    MessageItem findMessageItem(@NonNull ZoomMessage message);

    /** Puts the changed item in place of the listed one with its id. */
    void updateItem(@Nullable MessageItem item);

    /** Shows the item again; with reRender, its view is built anew. */
    void refreshItem(@Nullable MessageItem item, boolean reRender);

    /** The reminders of this screen's messaging context; null for a screen that keeps none. */
    @Nullable
    default us.zoom.zmsg.viewmodel.ReminderViewModel getReminderViewModel() {
        return null;
    }

    /** What this screen does with links to chats; null for a screen that keeps none. */
    @Nullable
    default us.zoom.zmsg.deeplink.DeepLinkViewModel getDeepLinkViewModel() {
        return null;
    }

    /** The translation state of this screen's messages; null for a screen that keeps none. */
    @Nullable
    default us.zoom.zmsg.viewmodel.MessageSearchViewModel getMessageSearchViewModel() {
        return null;
    }
}
