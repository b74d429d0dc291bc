package us.zoom.zmsg.chat;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.io.File;

import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The file rules of one messaging context (Team Chat, or the chat of a meeting): whether a file
 * may be opened, saved, sent again or downloaded there, the notices shown when it may not, and
 * what a click on a message's file does. A NavContext hands it out through getFileActionHandler().
 */
public interface FileActionHandler {

    /** Handles a click on the first image of a legacy image message; false when nothing more is to be done. */
    boolean handleLegacyImageClick(Activity activity, MessageItem item);

    /** Handles a click on a message's file before the viewer opens; false when nothing more is to be done. */
    boolean handleFileClick(Activity activity, MessageItem item);

    /** Gives the context a first chance at a click on a file; NO_HANDLE lets the caller go on. */
    OnClickFileResult onClickFile(Activity activity, MessageItem item, MMZoomFile file, String fileId);

    /** Whether the user's own file message may be sent again. */
    boolean canResendFile(MessageItem item);

    /** Whether the file of a message may be opened here (shows the notice when not). */
    boolean checkOpenFileAllowed(Activity activity, File file, MessageItem item, MMZoomFile zoomFile, boolean showAlert, boolean isOpen);

    /** Whether the file may be used here (shows the notice when not and showAlert is set). */
    boolean checkZoomFileAllowed(Activity activity, MMZoomFile zoomFile, boolean showAlert);

    /** Whether a local copy of a server file may be used here (shows the notice when not and showAlert is set). */
    boolean checkLocalFileAllowed(Activity activity, String webFileId, String path, boolean showAlert);

    /** Whether a file of this extension and size may be used here (shows the notice when not). */
    boolean checkFileAllowed(Activity activity, String ext, long size, String fileName);

    /** Whether the file at this path may be transferred. */
    boolean isFilePathAllowed(String path);

    /**
     * The file at path may be sent to the session (it is a file and transfers are allowed there);
     * with showAlert the user is told when not.
     */
    boolean checkFile(Activity activity, String sessionId, String path, boolean showAlert);

    /**
     * The files of a message may be used (saved, opened): transfers are allowed in its session and
     * each of fileIds (all when webFileId is empty, else that one) may be opened; the user is told
     * when not.
     */
    boolean checkMessageFiles(Activity activity, String sessionId, String messageId, String webFileId,
            java.util.List<us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID> fileIds);

    /** The file at path is within the size limit for users outside the account. */
    boolean isExternalFileSizeAllowed(String path);

    /** The file at path has at least minSize bytes. */
    boolean isFileSizeAtLeast(String path, long minSize);

    /** Tells the user the file is too large for users outside the account. */
    void showExternalFileSizeError(Activity activity);

    /** Whether the files of this message may be transferred. */
    boolean isMessageFileAllowed(MessageItem item);

    /** Whether the files of this message may be transferred to an external contact. */
    boolean isExternalFileTransferAllowed(MessageItem item);

    /** Whether the message's file is within the allowed size (shows the notice when not). */
    boolean checkFileSize(Activity activity, MessageItem item);

    /** Whether the message's file is of an allowed type (shows the notice when not). */
    boolean checkFileType(Activity activity, MessageItem item);

    /** Tells the user that file transfer is turned off. */
    void showFileNotAllowed(Activity activity);

    /** Tells the user that file transfer to external contacts is turned off. */
    void showExternalFileTransferDisabled(Activity activity);

    /** Downloads the file at the given index of a message. */
    void downloadMessageFile(Fragment fragment, MessageItem item, int index);

    /** Opens this context's file viewer on the file at fileIndex of message: a preview, nothing is downloaded. */
    void previewMessageFile(us.zoom.uicommon.activity.ZMActivity activity, MessageItem message, long fileIndex);

    /**
     * Opens this context's file viewer on a file of sessionId that no listed message stands for (by its
     * web file id, else by message id and index): a preview, nothing is downloaded.
     */
    void previewSessionFile(us.zoom.uicommon.activity.ZMActivity activity, String sessionId, String messageId,
            String messageXmppId, String fileName, String webFileId, boolean isConference, long fileIndex,
            boolean hasForwardAction);
    /**
     * What a click on a file that can't be downloaded may do, given the file policy's answer
     * (permissionResult, 0: allowed): preview it, or tell the user it is not allowed.
     */
    default OnClickFileResult checkPreviewPermission(us.zoom.uicommon.activity.ZMActivity activity, MMZoomFile file,
            us.zoom.zmsg.msgapp.MessengerInstance messengerInstance, int permissionResult, boolean fromContextMenu) {
        if (permissionResult == 0) {
            return OnClickFileResult.TO_PREVIEW;
        }
        showFileNotAllowed(activity);
        return OnClickFileResult.WARNING_NO_PERMISSION;
    }

    /**
     * Deletes the fileIndex-th file of a file message (the user's own) from the server, through the
     * item's messenger; null when the message has no such file.
     */
    default us.zoom.zmsg.ptapp.mgr.MMFileContentMgr.DeleteFileInfo deleteFile(MessageItem item, int fileIndex) {
        us.zoom.zmsg.msgapp.MessengerInstance messengerInst = item == null ? null : item.getMessengerInst();
        MMZoomFile file = messengerInst == null ? null
                : messengerInst.getMessageFile(item.sessionId, item.messageId, fileIndex, null);
        return file == null ? null : messengerInst.getFileContentMgr().deleteFile(file, item.sessionId);
    }
}
