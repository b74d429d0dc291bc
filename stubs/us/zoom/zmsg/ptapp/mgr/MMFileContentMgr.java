/*
 * Stand-in for the native messaging engine's file content manager (JNI; the engine and its servers
 * can't be had). It keeps the files added to it, by web file id and by the message they came with;
 * with no file server, previews are never fetched.
 */
package us.zoom.zmsg.ptapp.mgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.ptapp.jnibean.ZoomFile;

public class MMFileContentMgr {

    private final Map<String, ZoomFile> files = new LinkedHashMap<>();
    /** The messenger whose chats shared files are posted into. */
    private final us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger;

    public MMFileContentMgr(us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /** Keeps a file the engine received or sent. */
    public void addFile(ZoomFile file) {
        if (file != null && file.getWebFileID() != null) {
            files.put(file.getWebFileID(), file);
        }
    }

    public ZoomFile getFileWithWebFileID(String webFileId) {
        return webFileId == null ? null : files.get(webFileId);
    }

    /** The files kept, in the order they came. */
    public List<ZoomFile> getAllFiles() {
        return new ArrayList<>(files.values());
    }

    /** The index-th file sent with that message, or null. */
    public ZoomFile getFileWithMsgIDAndFileIndex(String sessionId, String messageId, int index) {
        List<ZoomFile> found = new ArrayList<>();
        for (ZoomFile file : files.values()) {
            if (eq(sessionId, file.getSessionID()) && eq(messageId, file.getMessageID())) {
                found.add(file);
            }
        }
        return index >= 0 && index < found.size() ? found.get(index) : null;
    }

    /** Releases a file object handed out; the stand-in's objects hold nothing native. */
    public void destroyFileObject(ZoomFile file) {
    }

    /** Asks the file server for an image preview: the request id, or null (the stand-in has no server). */
    public String downloadImgPreview(String webFileId) {
        return null;
    }

    /** Whether files may be sent to and received from that contact. */
    public boolean isFileTransferAllowed(String jid) {
        return jid != null;
    }

    private long maxFileSize = 512L * 1024 * 1024;
    private long maxExternalFileSize = 512L * 1024 * 1024;

    /** The largest file (bytes) the account lets its users send; set by the engine's policy. */
    public long getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    /** The largest file (bytes) that may be sent to users outside the account. */
    public long getMaxExternalFileSize() {
        return maxExternalFileSize;
    }

    public void setMaxExternalFileSize(long maxExternalFileSize) {
        this.maxExternalFileSize = maxExternalFileSize;
    }

    private final Map<String, List<String>> fileShares = new LinkedHashMap<>();

    /**
     * Shares a kept file into the chat of sessionId: a message with the file is posted there as the
     * signed-in user. False when the file is not known or the message can't be posted.
     */
    public boolean shareFile(String webFileId, String sessionId) {
        ZoomFile file = getFileWithWebFileID(webFileId);
        if (file == null || sessionId == null || messenger.postFile(sessionId, file) == null) {
            return false;
        }
        List<String> sessions = fileShares.get(webFileId);
        if (sessions == null) {
            sessions = new ArrayList<>();
            fileShares.put(webFileId, sessions);
        }
        if (!sessions.contains(sessionId)) {
            sessions.add(sessionId);
        }
        return true;
    }

    /** The chats a file was shared into, in order. */
    public List<String> getFileShareSessions(String webFileId) {
        List<String> sessions = webFileId == null ? null : fileShares.get(webFileId);
        return sessions == null ? new ArrayList<>() : new ArrayList<>(sessions);
    }

    /** The engine's answer to a file delete: whether it was sent, its request id, and the server's error code. */
    public static class DeleteFileInfo {
        public final boolean result;
        public final String reqId;
        public final long errorCode;

        public DeleteFileInfo(boolean result, String reqId, long errorCode) {
            this.result = result;
            this.reqId = reqId;
            this.errorCode = errorCode;
        }
    }

    /**
     * Deletes a kept file as its owner: it is no longer kept nor listed as shared anywhere. The
     * stand-in answers at once; an unknown file gives error code 404 and no request id.
     */
    public DeleteFileInfo deleteFile(us.zoom.zmsg.model.MMZoomFile file, String sessionId) {
        String webFileId = file == null ? null : file.getWebID();
        if (webFileId == null || files.remove(webFileId) == null) {
            return new DeleteFileInfo(false, null, 404);
        }
        fileShares.remove(webFileId);
        return new DeleteFileInfo(true, java.util.UUID.randomUUID().toString(), 0);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
    /** The preview state of a message's file (0 previewable, 2 too large, 5 being processed); the stand-in's files can be previewed. */
    public int getFileCardState(String sessionId, String messageId, long fileIndex, String webFileId) {
        return 0;
    }
    /** Whether the user may open a message's file (0 allowed, else the policy's refusal); the stand-in allows every file. */
    public int getFilePermission(String sessionId, String messageId, long fileIndex, String webFileId) {
        return 0;
    }

    /** Every file sent with that message, by index and web file id, in file order. */
    public List<us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID> getAllFileWithMsgID(String sessionId, String messageId) {
        List<us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID> found = new ArrayList<>();
        for (ZoomFile file : files.values()) {
            if (eq(sessionId, file.getSessionID()) && eq(messageId, file.getMessageID())) {
                us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID fileID = new us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID();
                fileID.fileIndex = found.size();
                fileID.fileWebID = file.getWebFileID();
                found.add(fileID);
            }
        }
        return found;
    }

    private us.zoom.zmsg.ptapp.MessengerUIListenerMgr uiListenerMgr;

    /** Where the answers to the downloaded-files queries go (the messenger's UI listeners). */
    public void setUIListenerMgr(us.zoom.zmsg.ptapp.MessengerUIListenerMgr uiListenerMgr) {
        this.uiListenerMgr = uiListenerMgr;
    }

    /** Sizes the kept files that were downloaded (have a local file); the answer goes to the listeners. */
    public void queryDownloadedFilesTotalSize() {
        long total = 0;
        for (ZoomFile file : files.values()) {
            java.io.File local = file.getLocalPath() == null ? null : new java.io.File(file.getLocalPath());
            if (local != null && local.isFile()) {
                total += local.length();
            }
        }
        if (uiListenerMgr != null) {
            uiListenerMgr.onQueryDownloadedFileTotalSize(total);
        }
    }

    /** Lists the local paths of the downloaded files for cleaning up; the answer goes to the listeners. */
    public void queryDownloadedFilesInfo() {
        com.belrozo.videobox.ptapp.PTAppProtos.DownloadedLocalFileInfoList.Builder list =
                com.belrozo.videobox.ptapp.PTAppProtos.DownloadedLocalFileInfoList.newBuilder();
        for (ZoomFile file : files.values()) {
            if (file.getLocalPath() != null && !file.getLocalPath().isEmpty()) {
                list.addFileInfo(com.belrozo.videobox.ptapp.PTAppProtos.DownloadedLocalFileInfo.newBuilder()
                        .setPath(file.getLocalPath()));
            }
        }
        if (uiListenerMgr != null) {
            uiListenerMgr.onCleanDownloadedFilesResult(list.build());
        }
    }

    /** The downloaded files were deleted: the kept files no longer have a local copy. */
    public void cleanupDownloadedFiles() {
        for (ZoomFile file : files.values()) {
            file.setLocalPath(null);
        }
    }
}
