package us.zoom.zmsg.chat;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.uicommon.activity.ZMActivity;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.filehandle.OnClickFileResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The file rules of a messaging context, read from its messenger: files may be sent and received
 * in a session when the messenger's file content manager allows it for the session, and saved,
 * opened in other apps or downloaded when the messenger allows saving files. The messenger sets
 * no size or type limits.
 */
public abstract class MessengerFileActionHandler implements FileActionHandler {

    /** The messenger of this context. */
    protected abstract MessengerInstance getMessengerInst();

    /** The class name of this context's file viewer (an MMContentFileViewerFragment). */
    protected abstract String getFileViewerName();

    private boolean isTransferAllowed(String sessionId) {
        MMFileContentMgr contentMgr = getMessengerInst().getFileContentMgr();
        return contentMgr != null && contentMgr.isFileTransferAllowed(sessionId);
    }

    private boolean canSave(Activity activity, boolean showAlert) {
        if (getMessengerInst().canSaveFile()) {
            return true;
        }
        if (showAlert) {
            showFileNotAllowed(activity);
        }
        return false;
    }

    @Override
    public boolean handleLegacyImageClick(Activity activity, MessageItem item) {
        return handleFileClick(activity, item);
    }

    @Override
    public boolean handleFileClick(Activity activity, MessageItem item) {
        if (isMessageFileAllowed(item)) {
            return true;
        }
        showFileNotAllowed(activity);
        return false;
    }

    /** The context adds no handling of its own: the caller opens the file. */
    @Override
    public OnClickFileResult onClickFile(Activity activity, MessageItem item, MMZoomFile file, String fileId) {
        return OnClickFileResult.NO_HANDLE;
    }

    @Override
    public boolean canResendFile(MessageItem item) {
        return isMessageFileAllowed(item);
    }

    @Override
    public boolean checkOpenFileAllowed(Activity activity, File file, MessageItem item, MMZoomFile zoomFile,
            boolean showAlert, boolean isOpen) {
        return file != null && file.exists() && canSave(activity, showAlert);
    }

    @Override
    public boolean checkZoomFileAllowed(Activity activity, MMZoomFile zoomFile, boolean showAlert) {
        return zoomFile != null && canSave(activity, showAlert);
    }

    @Override
    public boolean checkLocalFileAllowed(Activity activity, String webFileId, String path, boolean showAlert) {
        return path != null && new File(path).exists() && canSave(activity, showAlert);
    }

    @Override
    public boolean checkFileAllowed(Activity activity, String ext, long size, String fileName) {
        return canSave(activity, true);
    }

    /** A local file may be sent in the session: it exists and files may be sent there. */
    public boolean checkFile(Activity activity, String sessionId, String path, boolean showAlert) {
        if (path != null && new File(path).isFile() && isTransferAllowed(sessionId)) {
            return true;
        }
        if (showAlert) {
            showFileNotAllowed(activity);
        }
        return false;
    }

    @Override
    public boolean checkMessageFiles(Activity activity, String sessionId, String messageId, String webFileId,
            java.util.List<ZoomMessage.FileID> fileIds) {
        MMFileContentMgr contentMgr = getMessengerInst().getFileContentMgr();
        boolean allowed = contentMgr != null && isTransferAllowed(sessionId);
        if (allowed && fileIds != null) {
            for (ZoomMessage.FileID fileId : fileIds) {
                if (fileId != null && (webFileId == null || webFileId.isEmpty() || webFileId.equals(fileId.fileWebID))
                        && contentMgr.getFilePermission(sessionId, messageId, fileId.fileIndex, fileId.fileWebID) != 0) {
                    allowed = false;
                    break;
                }
            }
        }
        if (!allowed) {
            showFileNotAllowed(activity);
        }
        return allowed;
    }

    /** A file of that size is within the account's limit. */
    public boolean isFileSizeAllowed(long size) {
        MMFileContentMgr contentMgr = getMessengerInst().getFileContentMgr();
        return contentMgr != null && size <= contentMgr.getMaxFileSize();
    }

    public boolean isFileSizeAllowed(String path) {
        return path != null && isFileSizeAllowed(new File(path).length());
    }

    /** A file of that size is within the limit for users outside the account. */
    public boolean isExternalFileSizeAllowed(long size) {
        MMFileContentMgr contentMgr = getMessengerInst().getFileContentMgr();
        return contentMgr != null && size <= contentMgr.getMaxExternalFileSize();
    }

    public boolean isExternalFileSizeAllowed(String path) {
        return path != null && isExternalFileSizeAllowed(new File(path).length());
    }

    public boolean isFileSizeAtLeast(String path, long minSize) {
        return path != null && new File(path).length() >= minSize;
    }

    public void showFileSizeError(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.zm_msg_file_too_large, Toast.LENGTH_LONG).show();
        }
    }

    public void showExternalFileSizeError(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.zm_msg_external_file_too_large, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isFilePathAllowed(String path) {
        return path != null && new File(path).isFile() && getMessengerInst().canSaveFile();
    }

    @Override
    public boolean isMessageFileAllowed(MessageItem item) {
        return item != null && isTransferAllowed(item.sessionId);
    }

    /** The messenger keeps one rule for all contacts: the session's. */
    @Override
    public boolean isExternalFileTransferAllowed(MessageItem item) {
        return isMessageFileAllowed(item);
    }

    @Override
    public boolean checkFileSize(Activity activity, MessageItem item) {
        return item != null;
    }

    @Override
    public boolean checkFileType(Activity activity, MessageItem item) {
        return item != null;
    }

    @Override
    public void showFileNotAllowed(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.zm_mm_file_transfer_disabled, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showExternalFileTransferDisabled(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, R.string.zm_mm_external_file_transfer_disabled, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void previewMessageFile(ZMActivity activity, MessageItem message, long fileIndex) {
        if (activity == null || message == null) {
            return;
        }
        previewSessionFile(activity, message.sessionId, message.messageId, message.messageGuid, null, null, false,
                fileIndex, false);
    }

    /** The viewer finds the file by web file id, else by message id and index, and only shows it. */
    @Override
    public void previewSessionFile(ZMActivity activity, String sessionId, String messageId, String messageXmppId,
            String fileName, String webFileId, boolean isConference, long fileIndex, boolean hasForwardAction) {
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(MMContentFileViewerFragment.ARG_SESSION_ID, sessionId);
        args.putString(MMContentFileViewerFragment.ARG_MESSAGE_ID, messageId);
        args.putString(MMContentFileViewerFragment.ARG_FILE_WEB_ID, webFileId);
        args.putLong(MMContentFileViewerFragment.ARG_FILE_INDEX, fileIndex);
        SimpleActivity.show(activity, getFileViewerName(), args, 0);
    }

    /** Asks the messenger to download the file; nothing happens when the message is gone. */
    @Override
    public void downloadMessageFile(Fragment fragment, MessageItem item, int index) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || item == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(item.sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(item.messageId);
        if (message != null) {
            message.downloadFile(index);
        }
    }
}
