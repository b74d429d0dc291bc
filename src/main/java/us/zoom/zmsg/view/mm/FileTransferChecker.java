package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Checks whether the files of a message may be transferred under the account's file transfer
 * policy.
 */
public final class FileTransferChecker {

    /** The engine's result for a file send that the file transfer policy blocks. */
    public static final int RESULT_BLOCKED = 5063;

    private FileTransferChecker() {
    }

    /**
     * The file transfer check of a message: 0 when its session's files may be sent and received,
     * RESULT_BLOCKED when the policy blocks them or there is no messenger to ask.
     */
    public static int check(MessengerInstance messengerInstance, String sessionId, String messageId) {
        ZoomMessenger zoomMessenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        MMFileContentMgr fileContentMgr = zoomMessenger == null ? null : zoomMessenger.getFileContentMgr();
        if (fileContentMgr == null || messageId == null) {
            return RESULT_BLOCKED;
        }
        return fileContentMgr.isFileTransferAllowed(sessionId) ? 0 : RESULT_BLOCKED;
    }
    /** Whether the files of the message may be transferred: its check gives 0. */
    public static boolean isFileTransferSupported(MessageItem messageItem) {
        return messageItem != null && check(messageItem.getMessengerInst(), messageItem.sessionId, messageItem.messageId) == 0;
    }

    /** Whether the files of the message may be transferred, asked of that messenger. */
    public static boolean isFileTransferAllowed(MessageItem messageItem, MessengerInstance messengerInstance) {
        return messageItem != null && check(messengerInstance, messageItem.sessionId, messageItem.messageId) == 0;
    }

    /**
     * The web file id of the message's file at that index: from its file ids, else (index 0) the
     * message's own web file id; null when it has none there.
     */
    public static String getWebFileId(MessageItem messageItem, long index) {
        if (messageItem == null) {
            return null;
        }
        if (messageItem.fileIds != null) {
            for (us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID fileId : messageItem.fileIds) {
                if (fileId != null && fileId.fileIndex == index) {
                    return fileId.fileWebID;
                }
            }
        }
        return index == 0 ? messageItem.webFileId : null;
    }

    /** The message's files are kept from the user: the file transfer policy blocks them. */
    public static boolean isRestricted(MessageItem messageItem) {
        return isFileMessage(messageItem) && !isFileTransferSupported(messageItem);
    }

    /** The message carries a file. */
    public static boolean isFileMessage(MessageItem messageItem) {
        return messageItem != null && (messageItem.fileName != null || !messageItem.zoomFiles.isEmpty());
    }
}

