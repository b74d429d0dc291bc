/*
 * Static helpers that turn a chat message into navigation data. buildAnchorInfo produces the
 * anchor for a message, and buildSessionArgs turns that anchor into fragment arguments for a group
 * or one-to-one chat. Other helpers build emoji-detail arguments, prepare a reaction detail dialog
 * builder, and ask the messenger to refresh a buddy's vCard. Each one that needs the ZoomMessenger
 * returns null or does nothing when none is available.
 */
package us.zoom.zmsg.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageSegment;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailDialog.ReactionDetailBuilder;

public class MessageNavigationHelper {

    /**
     * Returns null for a null item, a missing messenger or a missing own buddy. Every non-null
     * result uses the message's own sessionId.
     */
    @Nullable
    public static MMContentMessageAnchorInfo buildAnchorInfo(@NonNull MessengerInstance messenger,
            @Nullable MessageItem messageItem, boolean isFromPin) {
        if (messageItem == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }

        MMContentMessageAnchorInfo anchorInfo = new MMContentMessageAnchorInfo();
        anchorInfo.setMsgGuid(messageItem.messageGuid);
        anchorInfo.setSendTime(messageItem.serverSideTime);
        anchorInfo.setFromPin(isFromPin);

        // Local messages skip every self-chat check.
        if (messageItem.isLocal) {
            anchorInfo.setSessionId(messageItem.sessionId);
            return anchorInfo;
        }

        boolean messageToMyself = StringUtils.isSameString(myself.getJid(), messageItem.sessionId);
        if (!messageToMyself) {
            anchorInfo.setSessionId(messageItem.sessionId);
            return anchorInfo;
        }

        // Only a self-chat message sent by myself reaches the session check below. For example,
        // with my jid "a", sessionId "a" and senderJid "a", the anchor is returned only if
        // isChatSessionValid("a") is true; otherwise the method returns null.
        boolean sentByMyself = StringUtils.isSameString(myself.getJid(), messageItem.senderJid);
        String sessionId = messageItem.sessionId;
        if (!sentByMyself) {
            anchorInfo.setSessionId(sessionId);
            return anchorInfo;
        }

        if (messenger.isChatSessionValid(sessionId)) {
            anchorInfo.setSessionId(messageItem.sessionId);
            return anchorInfo;
        }

        return null;
    }

    /**
     * Returns null for an empty session id, a missing messenger, or an id that matches neither a
     * group nor a buddy.
     */
    @Nullable
    public static Bundle buildSessionArgs(@NonNull MessengerInstance messenger,
            @NonNull MMContentMessageAnchorInfo anchorMsg) {
        String sessionId = anchorMsg.getSessionId();

        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        boolean isGroup;
        @Nullable
        ZmBuddyMetaInfo contact = null;
        // The group lookup runs first, so an id known as a group is never looked up as a buddy.
        if (zoomMessenger.getGroupById(sessionId) != null) {
            isGroup = true;
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            if (buddy == null) {
                return null;
            }

            contact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messenger);
            isGroup = false;
        }

        Bundle bundle = new Bundle();
        if (isGroup) {
            bundle.putString("groupId", sessionId);
            bundle.putBoolean("isGroup", true);
        } else {
            bundle.putSerializable("contact", contact);
            bundle.putString("buddyId", sessionId);
        }
        bundle.putSerializable("anchorMsg", anchorMsg);

        return bundle;
    }

    /**
     * Builds a bundle with the session id, message id, emoji and emoji file id under their four
     * keys.
     */
    @Nullable
    public static Bundle buildEmojiDetailArgs(String sessionId, String msgId, String emoji, String emojiFileId) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>("sessionID", sessionId), new Pair<>("arg_msg_id", msgId));

        bundle.putString("arg_emoji", emoji);
        bundle.putString("arg_emoji_file_id", emojiFileId);

        return bundle;
    }

    /**
     * Returns a configured builder without showing it; the caller shows the dialog. The result is
     * null when not web signed on, when there is no segment, or when the fragment has no activity.
     */
    @Nullable
    public static ReactionDetailBuilder showReactionDetail(@NonNull Fragment fragment,
            @NonNull MessageItem messageItem, @Nullable MessageSegment messageSegment,
            @NonNull MessengerInstance instance) {
        if(!instance.isWebSignedOn()){
            return null;
        }
        if (messageSegment == null) {
            return null;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity == null ? null : ReactionEmojiDetailDialog.builder(activity)
                .setMessageItem(messageItem)
                .setEmoji(messageSegment.getEmoji())
                .setShowAll(Boolean.TRUE);
    }

    /**
     * Same as refreshBuddyVCard with isValid set to true.
     */
    public static void refreshBuddyCard(@NonNull MessengerInstance messenger,
            @NonNull String jid) {
        refreshBuddyVCard(messenger, jid, true);
    }

    /**
     * Does nothing when the messenger has no ZoomMessenger.
     */
    public static void refreshBuddyVCard(@NonNull MessengerInstance messenger,
            @NonNull String jid, boolean isValid) {
        ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.refreshBuddyVCard(jid, isValid);
        }
    }

}
