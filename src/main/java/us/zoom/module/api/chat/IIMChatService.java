package us.zoom.module.api.chat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.bridge.template.IZmService;

/** The team chat module's service, as other modules and the shared chat screens reach it. */
@Keep
public interface IIMChatService extends IZmService, ICommonChatService {

    /** Opens the message translation settings from fragment. */
    void navigateToTranslationSetting(@NonNull Fragment fragment);

    /**
     * Shows the action menu card that the smart summary's web app asks for over fragment; payload is
     * the card as the web app sent it (JSON text, unparsed).
     */
    void showSummaryActionMenuDialog(@NonNull Fragment fragment, String payload);

    /** A chat app opened inside a chat (UI type 3) was closed. */
    void onChatAppClosed();

    /**
     * Shows the menu of a chat app message (its card templateIndex) over fragment, with the
     * items allowed: reload, forward, copy link.
     */
    void showChatAppContextMenu(@NonNull Fragment fragment, String sessionId, String messageId, int templateIndex,
            boolean needReload, boolean needForward, boolean needCopyLink);

    /** Shows the menu of a video played from a chat message over fragment. */
    void showVideoAppContextMenu(@NonNull Fragment fragment, String messageId, String videoUrl);

    /** Opens the chat of sessionId (a group when isGroup) from activity; extras go to the chat screen. */
    void startChat(@NonNull android.app.Activity activity, String sessionId, boolean isGroup, android.os.Bundle extras);

    /**
     * Opens sessionId at message msgId (in the thread rootMsgId when it is a reply): time is the
     * thread's server time, msgTime the message's (0 when not known).
     */
    void commonJumpToMessage(@NonNull android.app.Activity activity, String sessionId, String msgId, long time,
            String rootMsgId, long msgTime);

    /**
     * Opens sessionId at message msgId sent at msgTime; a reply (threadId not empty) opens within
     * its thread, whose first message was sent at threadTime.
     */
    default void commonJumpToMessage(@NonNull android.app.Activity activity, String sessionId, String msgId,
            String threadId, long msgTime, long threadTime) {
        boolean isReply = threadId != null && !threadId.isEmpty();
        commonJumpToMessage(activity, sessionId, msgId, isReply ? threadTime : msgTime, isReply ? threadId : null, msgTime);
    }

    /**
     * Opens the chat of a message listed on a shared message page (pins, bookmarks, mentions) at that
     * message, within its thread when it is a reply. fromHistory: true from a session's history page
     * (pins); the jump is the same either way.
     */
    default void commonMsgListItemJumpToMessage(@NonNull android.app.Activity activity,
            us.zoom.zmsg.view.mm.MessageItem item, boolean fromHistory) {
        if (item == null) {
            return;
        }
        commonJumpToMessage(activity, item.sessionId, item.messageId,
                item.isComment ? item.threadServerTime : item.serverSideTime, item.isComment ? item.threadId : null,
                item.serverSideTime);
    }

    /**
     * Shows a public channel from its preview (a shared link to it) so the user can join it: opens
     * the channel's chat from fragment's activity.
     */
    default void showJoinPublicChannelByPreview(@NonNull Fragment fragment,
            com.belrozo.videobox.ptapp.IMProtos.PrevewGroupInfo previewInfo) {
        android.app.Activity activity = fragment.getActivity();
        if (activity == null || previewInfo == null || previewInfo.getGroupID().isEmpty()) {
            return;
        }
        startChat(activity, previewInfo.getGroupID(), true, null);
    }

    /** Whether the team chat's messenger (the signed-in chat engine) is there. */
    boolean hasZoomMessenger();

    /** The team chat's messenger, or null when there is none. */
    Object getZoomMessenger();

    /** Whether the chat connection has come up since the messenger was made. */
    boolean hasEverConnected();
}
