package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One file of an SMS message: where it belongs (session, message record, file id), its name, type
 * and size, and where its downloaded copy and preview are on this device.
 */
public class MessageEntry {
    @Nullable
    private String sessionId;
    @Nullable
    private String fileId;
    @Nullable
    private String fileName;
    @Nullable
    private String recordId;
    @Nullable
    private String webFileId;
    private int fileType;
    private long fileSize;
    @Nullable
    private String localPath;
    @Nullable
    private String previewPath;
    private boolean downloaded;
    @Nullable
    private String messageId;
    private long timestamp;
    private int fileDownloadState;
    private boolean hidden;
    private int ratio;
    private int completeSize;
    private int bitPerSecond;

    /** The file the engine reports, or null when there is none. */
    @Nullable
    public static MessageEntry fromProto(@Nullable PhoneProtos.PBXFile proto) {
        if (proto == null) {
            return null;
        }
        MessageEntry entry = new MessageEntry();
        entry.sessionId = proto.getSessionId();
        entry.fileId = proto.getFileId();
        entry.fileName = proto.getFileName();
        entry.recordId = proto.getRecordId();
        entry.webFileId = proto.getWebFileId();
        entry.fileType = proto.getFileType();
        entry.fileSize = proto.getFileSize();
        entry.localPath = proto.getLocalPath();
        entry.previewPath = proto.getPreviewPath();
        entry.downloaded = proto.getIsDownloaded();
        entry.hidden = proto.getIsHidden();
        entry.messageId = proto.getMessageId();
        entry.timestamp = proto.getTimestamp();
        entry.fileDownloadState = proto.getFileDownloadState();
        return entry;
    }

    /** The id of the message the file came with. */
    @Nullable
    public String getMessageId() {
        return messageId;
    }

    /** When the message the file came with was sent, in milliseconds. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The engine's state of the file's download, as it reports it (the preview page shows a failure for 11). */
    public int getFileDownloadState() {
        return fileDownloadState;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    @Nullable
    public String getFileId() {
        return fileId;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    @Nullable
    public String getRecordId() {
        return recordId;
    }

    @Nullable
    public String getWebFileId() {
        return webFileId;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Nullable
    public String getLocalPath() {
        return localPath;
    }

    @Nullable
    public String getPreviewPath() {
        return previewPath;
    }

    /** The file on the device: the downloaded file, else its preview; null when it has neither. */
    @Nullable
    public String getFilePath() {
        return localPath != null && !localPath.isEmpty() ? localPath : previewPath;
    }

    /** The downloaded file is on the device. */
    public boolean isFileExist() {
        return localPath != null && !localPath.isEmpty() && new java.io.File(localPath).exists();
    }

    /** The account's policy hides the file: it neither opens nor downloads. */
    public boolean isFileHidden() {
        return hidden;
    }

    public boolean isFileDownloaded() {
        return downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    /** A transfer of the file has reported progress and not yet finished. */
    public boolean isDownloading() {
        return !downloaded && ratio > 0 && ratio < 100;
    }

    /** A preview of the file is on this device. */
    public boolean hasPreview() {
        return previewPath != null && !previewPath.isEmpty() && new java.io.File(previewPath).exists();
    }

    /** How much of the file's transfer is done, in percent. */
    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public void setBitPerSecond(int bitPerSecond) {
        this.bitPerSecond = bitPerSecond;
    }
}
