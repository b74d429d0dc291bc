/*
 * Stand-in for the native messaging engine's file object (JNI; the engine and its servers can't be
 * had): one file sent in a chat, as the file content manager hands it out.
 */
package us.zoom.zmsg.ptapp.jnibean;

public class ZoomFile {
    private final String webFileId;
    private final String sessionId;
    private final String messageId;
    private final String fileName;
    private final String owner;
    private final long fileSize;
    private final long timeStamp;
    private int fileType;
    private String localPath;
    private String previewPath;
    private int fileTransferState;
    private boolean fileDownloading;

    public ZoomFile(String webFileId, String sessionId, String messageId, String fileName, String owner,
            long fileSize, long timeStamp) {
        this.webFileId = webFileId;
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.fileName = fileName;
        this.owner = owner;
        this.fileSize = fileSize;
        this.timeStamp = timeStamp;
    }

    public String getWebFileID() {
        return webFileId;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getMessageID() {
        return messageId;
    }

    public String getFileName() {
        return fileName;
    }

    /** The name's extension without the dot, or "" when it has none. */
    public String getFileExt() {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /** The jid of the one who sent the file. */
    public String getOwner() {
        return owner;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /** The engine's file kind (7 a whiteboard or integration file, 100 an image kept as a file, ...). */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /** Where the file lies on this device once downloaded, else null. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public String getPicturePreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    private com.belrozo.videobox.ptapp.ZMsgProtos.PreviewDimension previewDimension;

    /** The width (x) and height (y) of the file's preview image; null when none was given. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.PreviewDimension getPreviewDimension() {
        return previewDimension;
    }

    public void setPreviewDimension(com.belrozo.videobox.ptapp.ZMsgProtos.PreviewDimension previewDimension) {
        this.previewDimension = previewDimension;
    }

    public boolean isFileDownloaded() {
        return localPath != null && new java.io.File(localPath).exists();
    }

    public boolean isPreviewDownloaded() {
        return previewPath != null && new java.io.File(previewPath).exists();
    }

    public boolean isFileDownloading() {
        return fileDownloading;
    }

    public void setFileDownloading(boolean fileDownloading) {
        this.fileDownloading = fileDownloading;
    }

    public int getFileTransferState() {
        return fileTransferState;
    }

    public void setFileTransferState(int fileTransferState) {
        this.fileTransferState = fileTransferState;
    }

    /** A screenshot is sent as an image without a name of its own. */
    public boolean isScreenShot() {
        return false;
    }

    public boolean isWhiteboard() {
        return false;
    }

    public boolean isWhiteboardPreview() {
        return false;
    }

    public boolean isDocs() {
        return false;
    }

    public boolean isCustomEmoji() {
        return false;
    }

    public boolean isPlayableVideo() {
        String ext = getFileExt().toLowerCase(java.util.Locale.ROOT);
        return ext.equals("mp4") || ext.equals("mov") || ext.equals("3gp") || ext.equals("webm");
    }

    /** A file shared from an integrated storage service (its storage and link); none in the stand-in. */
    public com.belrozo.videobox.ptapp.ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        return null;
    }
}
