/*
 * Decides whether chat content may be saved or deleted. Outside the conference process both checks
 * allow the action. Inside it, each check asks the ZmChatMultiInstHelper singleton about meeting
 * settings and the user's role.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

import us.zoom.business.common.CommonConfigManager;

/**
 * Class to judge if the chat message can save or delete.
 */
public class ChatSaveUtil {

    private final static int PRIVILEGE_NONE = 0;
    private final static int PRIVILEGE_HOST_COHOST_MODERATOR = 1;
    private final static int PRIVILEGE_EVERYONE = 2;
    private final static int PRIVILEGE_3 = 3;
    private final static int PRIVILEGE_4 = 4;
    private final static int PRIVILEGE_SAME_ACCOUNT_AS_HOST = 5;

    /**
     * Checks run in order and the first one that returns decides the result. Save turned off, or
     * copying not allowed, refuses. Privilege 1 refuses anyone who is not host, co-host or BO
     * moderator. Privilege 5 refuses users on a different account from the host. Privilege 2
     * allows. Any case left over refuses webinar attendees and allows everyone else.
     */
    public static boolean canSaveChat() {
        if (!CommonConfigManager.getInstance().isConfProcess()) {
            return true;
        }
        if (ZmChatMultiInstHelper.getInstance().isSaveChatOFF()) {
            return false;
        }

        if (!ZmChatMultiInstHelper.getInstance().canCopyChatContent()) {
            return false;
        }
        if (ZmChatMultiInstHelper.getInstance().getSaveChatPrivilege() == PRIVILEGE_HOST_COHOST_MODERATOR
                && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
            return false;
        }
        if (ZmChatMultiInstHelper.getInstance().getSaveChatPrivilege() == PRIVILEGE_SAME_ACCOUNT_AS_HOST
                && !ZmChatMultiInstHelper.getInstance().isSameAccountWithHost()) {
            return false;
        }
        if (ZmChatMultiInstHelper.getInstance().getSaveChatPrivilege() == PRIVILEGE_EVERYONE) {
            return true;
        }
        if (ZmChatMultiInstHelper.getInstance().isWebinarAttendee()) {
            return false;
        }
        return true;
    }


    /**
     * True only when the meeting supports deletion, the user is not in silent mode and the helper
     * accepts this message id; evaluation stops at the first false check.
     */
    public static boolean canDeleteChat(String messageId) {
        if (!CommonConfigManager.getInstance().isConfProcess()) {
            return true;
        }

        return ZmChatMultiInstHelper.getInstance().isMeetingSupportDelete()
                && !ZmChatMultiInstHelper.getInstance().isInSilentMode()
                && ZmChatMultiInstHelper.getInstance().chatMessageCanBeDelete(messageId);
    }
}
