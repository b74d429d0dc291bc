package us.zoom.zmsg.navigation;

import us.zoom.uicommon.activity.ZMActivity;

/**
 * Opens a message's file in a messaging context's file viewer.
 */
public interface FileNavigator {

    /**
     * Opens the file (by its web file id, else by the message and the file's index) of the message
     * sent at messageTime; openFrom tells where it is opened from, isReplyOriginMsg that the
     * message is the original a reply quotes.
     */
    void openFileViewer(ZMActivity activity, String sessionId, String messageId, long messageTime, long fileIndex,
            String webFileId, int openFrom, boolean isReplyOriginMsg);
}
