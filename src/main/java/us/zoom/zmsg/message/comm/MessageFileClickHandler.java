/*
 * Decides what happens when a file in a chat message is tapped. The navigation context's
 * FileActionHandler sees the tap first and can end it. For most messages the item is first
 * refreshed from the messenger's session, and the file content manager gets a first chance to open
 * the file. Own messages with file type 1 or 4 then stop early, and the rest end in the file
 * navigator's viewer. Each step returns quietly when a needed object, such as the activity,
 * messenger, session or manager, is null.
 */
package us.zoom.zmsg.message.comm;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

public class MessageFileClickHandler extends ChatMessageModule {
    public MessageFileClickHandler(MessageContext messageContext) {
        super(messageContext);
    }

    public void handleMessageClick(MessageItem data, boolean isReplyOriginMsg) {
        if (data == null) {
            return;
        }
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        MessengerInstance messengerInstance = getMessengerInst();
        // Message type 11 at file index 0 with file type 4 or 6 takes only the legacy image path.
        // A false result from handleLegacyImageClick ends the tap there.
        if (data.messageType == 11 && data.fileIndex == 0 && (data.fileType == 4 || data.fileType == 6)) {
            FileActionHandler actionHandler = getNavContext().getFileActionHandler();
            if (!actionHandler.handleLegacyImageClick(activity, data)) {
                return;
            }
        } else {
            // Without a quoted message, the item is replaced by the one findMessageItem returns
            // for the stored message, so later checks read that item's fields. When none is found,
            // the tapped item is kept.
            if (data.quotedMessage == null) {
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ZoomChatSession session = zoomMessenger.getSessionById(data.sessionId);
                if (session == null) {
                    return;
                }
                ZoomMessage msg = session.getMessageById(data.messageId);
                MessageItem msgOld = findMessageItem(msg);
                if (msgOld != null) {
                    data = msgOld;
                }
            }
            MMFileContentMgr contentMgr = messengerInstance.getFileContentMgr();
            if (contentMgr == null) {
                return;
            }
            // When file content is not disabled and the web file id resolves, the file is wrapped
            // in an MMZoomFile and offered to onClickFile. Any result other than NO_HANDLE means
            // the file was handled, and the tap ends.
            if (!messengerInstance.isFileContentDisabled()) {
                ZoomFile file = contentMgr.getFileWithWebFileID(data.webFileId);
                if (file != null) {
                    MMZoomFile mmFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, contentMgr, messengerInstance);
                    if (getNavContext().getFileActionHandler().onClickFile(getHostActivity(), data, mmFile, null) != OnClickFileResult.NO_HANDLE) {
                        return;
                    }
                }
            }
            // Reached when file content is disabled, the file is unknown, or onClickFile returned
            // NO_HANDLE. A false result from handleFileClick stops the tap here.
            FileActionHandler actionHandler = getNavContext().getFileActionHandler();
            if (!actionHandler.handleFileClick(activity, data)) {
                return;
            }
        }
        // Own messages with file type 1 run the resend lookups and then return without opening the
        // viewer. Own file type 4 returns at once.
        if (data.fromMe) {
            if (data.fileType == 1) {
                FileActionHandler actionHandler = getNavContext().getFileActionHandler();
                if (!actionHandler.canResendFile(data)) {
                    return;
                }
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ZoomChatSession session = zoomMessenger.getSessionById(data.sessionId);
                if (session == null) {
                    return;
                }
                ZoomMessage msg = session.getMessageById(data.messageId);
                if (msg == null) {
                    return;
                }
                findMessageItem(msg);
                return;
            } else if (data.fileType == 4) {
                return;
            }
        }
        // Reached for incoming messages and for own messages with any file type other than 1 and
        // 4.
        getNavContext().getFileNavigator().openFileViewer(activity, data.sessionId, data.messageId, data.serverSideTime, 0, data.webFileId, 0, isReplyOriginMsg);
    }


}
