package us.zoom.zmsg.navigation.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Entry points for opening a chat screen, targeted by URL, URI, message item, group id, contact or
 * buddy.
 */
public interface ChatNavigator {

    void openChat(@NonNull Context context, @NonNull String chatUrl, @Nullable String chatId);

    /** The chat sessionId sent its draft draftId as a message: the chat no longer keeps that draft. */
    void openChat(@Nullable String draftId, @Nullable String sessionId);

    void openChatFromUri(@NonNull Fragment fragment, Uri data);

    void openChatForSession(Context context, MessageItem messageItem);

    void openFragmentChat(@NonNull Fragment fragment);

    /**
     * Arguments line up with the GroupChatNavigation constructor in order, with isFromJumpToChat
     * as its jumpToChatThread.
     */
    void openGroupChat(@NonNull ZMActivity activity, @NonNull String groupId, @Nullable Intent sendIntent, boolean fromPushNotification, boolean isFromJumpToChat);

    void openContactChat(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo contact, @NonNull String buddyId, boolean needSaveOpenTime);

    /**
     * Same flags as openGroupChat, but targeted by a ZoomBuddy instead of a group id.
     */
    void openBuddyChat(@NonNull ZMActivity activity, @NonNull ZoomBuddy buddy, @Nullable Intent sendIntent, boolean fromPushNotification, boolean isFromJumpToChat);

    void openFragmentChatForSession(@NonNull Fragment fragment, MessageItem messageItem);

    /**
     * Opens the image viewer on one image of a message: imageKey is the image's URL, position its
     * place among the message's images.
     */
    void showImagePreview(@NonNull Fragment fragment, @Nullable String sessionId, @Nullable String messageId,
            @Nullable String imageKey, int position);
}
