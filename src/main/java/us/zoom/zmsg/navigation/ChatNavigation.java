package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import us.zoom.zmsg.deeplink.DeepLinkChatInfo;

import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * How a context opens a chat it may not hold yet (from a link): the group opener asks the
 * messenger for the group, the session loader loads a found group's chat, the start handler then
 * starts the chat on the screen.
 */
public class ChatNavigation {

    /** Opens a group chat by id; the callback gets the result (0 = found, 9 = no such chat) and a sub-code. */
    public interface GroupOpener {
        void openGroup(@NonNull String sessionId, @Nullable String messageId, int source, boolean fromLink,
                @NonNull GroupOpenCallback callback);
    }

    public interface GroupOpenCallback {
        void onResult(@Nullable Integer resultCode, @Nullable Integer subCode, @Nullable CallbackResult callbackResult);
    }

    /** Loads a found group's chat for the screen of owner; the callback gets its info (null when not loaded). */
    public interface SessionLoader {
        void load(@NonNull LifecycleOwner owner, @NonNull String sessionId, @NonNull SessionLoadCallback callback);
    }

    public interface SessionLoadCallback {
        void onLoaded(@Nullable DeepLinkChatInfo chatInfo, @Nullable CallbackResult callbackResult);
    }

    /** Starts a chat that was found on the screen, through the given start. */
    public interface ChatStartHandler {
        void handle(@NonNull FragmentActivity activity, @NonNull String sessionId, @NonNull Runnable startChat);
    }

    public final GroupOpener groupOpener;
    public final SessionLoader sessionLoader;
    public final ChatStartHandler chatStartHandler;

    public ChatNavigation(@NonNull GroupOpener groupOpener, @NonNull SessionLoader sessionLoader,
            @NonNull ChatStartHandler chatStartHandler) {
        this.groupOpener = groupOpener;
        this.sessionLoader = sessionLoader;
        this.chatStartHandler = chatStartHandler;
    }

    /**
     * The openings of a messaging context: a group is found when its messenger holds it (result 0),
     * else there is no such chat (9); a held group's chat loads while its screen is not destroyed; a
     * chat starts while the screen is still there.
     */
    @NonNull
    public static ChatNavigation of(@Nullable MessengerInstance messengerInstance) {
        return new ChatNavigation((sessionId, messageId, source, fromLink, callback) -> {
            ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
            boolean found = zoomMessenger != null && zoomMessenger.getGroupById(sessionId) != null;
            callback.onResult(found ? 0 : 9, 0, CallbackResult.SUCCESS);
        }, (owner, sessionId, callback) -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
            ZoomGroup group = zoomMessenger == null ? null : zoomMessenger.getGroupById(sessionId);
            callback.onLoaded(group == null ? null : new DeepLinkChatInfo(sessionId, group.getGroupName()),
                    CallbackResult.SUCCESS);
        }, (activity, sessionId, startChat) -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                startChat.run();
            }
        });
    }
}
