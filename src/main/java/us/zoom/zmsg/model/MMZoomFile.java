package us.zoom.zmsg.model;

/**
 * A file shared in a chat message: its id on the server and its name.
 */
public class MMZoomFile {

    private final String webId;
    private String fileName;

    public MMZoomFile(String webId, String fileName) {
        this.webId = webId;
        this.fileName = fileName;
    }

    /** A file known only by what its setters give (a local file has no web id). */
    public MMZoomFile() {
        this(null, null);
    }

    public String getWebID() {
        return webId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Copies what the list needs from the engine's file object, then frees that object through
     * its manager: the engine file must not be used after this call. Null when there is no file.
     */
    public static MMZoomFile initWithZoomFileAndDestroyZoomFile(us.zoom.zmsg.ptapp.jnibean.ZoomFile zoomFile,
            us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        if (zoomFile == null) {
            return null;
        }
        MMZoomFile file = new MMZoomFile(zoomFile.getWebFileID(), zoomFile.getFileName());
        file.setFileType(zoomFile.getFileType());
        file.customEmoji = zoomFile.isCustomEmoji();
        file.setLocalPath(zoomFile.getLocalPath());
        file.setFileSize((int) zoomFile.getFileSize());
        file.picturePreviewPath = zoomFile.getPicturePreviewPath();
        file.fileExt = zoomFile.getFileExt();
        file.screenShot = zoomFile.isScreenShot();
        file.ownerJid = zoomFile.getOwner();
        file.timeStamp = zoomFile.getTimeStamp();
        file.docs = zoomFile.isDocs();
        file.playableVideo = zoomFile.isPlayableVideo();
        com.belrozo.videobox.ptapp.ZMsgProtos.FileIntegrationShareInfo shareInfo = zoomFile.getFileIntegrationShareInfo();
        if (shareInfo != null) {
            file.fileIntegrationFileName = shareInfo.getFileName();
            file.fileIntegrationType = shareInfo.getType();
            file.fileIntegrationFileSize = shareInfo.getFileSize();
        }
        us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger = messengerInstance == null ? null : messengerInstance.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy owner = messenger == null || file.ownerJid == null ? null
                : messenger.getBuddyWithJID(file.ownerJid);
        file.ownerName = owner == null ? null : us.zoom.business.buddy.BuddyDisplayNames.getDisplayName(owner);
        if (fileContentMgr != null) {
            fileContentMgr.destroyFileObject(zoomFile);
        }
        return file;
    }

    private int fileType;
    private String ownerJid;
    private long timeStamp;

    /** The JID of the user who sent the file. */
    public String getOwnerJid() {
        return ownerJid;
    }

    /** When the file was sent (ms). */
    public long getTimeStamp() {
        return timeStamp;
    }

    private String ownerName;
    private boolean docs;
    private boolean playableVideo;
    private boolean deletePending;
    private String fileIntegrationFileName;
    private int fileIntegrationType;
    private long fileIntegrationFileSize;
    /** Set for a file listed from a third-party storage (fileStorageSource 1 or 2). */
    private String modifiedBy;
    private long modifiedTime;
    private String parentId;
    private String thumbnailLink;
    private String locationLink;
    private int thirdPartyFileType;
    private CustomDocsIconInfo customDocsIconInfo;

    /** The icon a docs file was given: an image (mType 1, mValue its URL) or an emoji (mType 2, mValue the emoji). */
    public static class CustomDocsIconInfo {
        public final int mType;
        public final String mValue;

        public CustomDocsIconInfo(int mType, String mValue) {
            this.mType = mType;
            this.mValue = mValue;
        }
    }

    /** The display name of the user who sent the file; null when the messenger does not know them. */
    public String getOwnerName() {
        return ownerName;
    }

    /** The file is a document of the docs app. */
    public boolean isDocs() {
        return docs;
    }

    public boolean isPlayableVideo() {
        return playableVideo;
    }

    /** A delete of the file was sent and is not yet answered. */
    public boolean isDeletePending() {
        return deletePending;
    }

    public void setDeletePending(boolean deletePending) {
        this.deletePending = deletePending;
    }

    /** Name, kind and size of a file shared from an integrated storage service. */
    public String getFileIntegrationFileName() {
        return fileIntegrationFileName;
    }

    public int getFileIntegrationType() {
        return fileIntegrationType;
    }

    public long getFileIntegrationFileSize() {
        return fileIntegrationFileSize;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getParentId() {
        return parentId;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getLocationLink() {
        return locationLink;
    }

    /** The third-party storage's kind of the file (4: one with no icon of its own). */
    public int getThirdPartyFileType() {
        return thirdPartyFileType;
    }

    /** The docs file's own icon; null when it has none. */
    public CustomDocsIconInfo getCustomDocsIconInfo() {
        return customDocsIconInfo;
    }
    private boolean isGiphy;
    private java.util.List<MMZoomShareAction> shareAction = new java.util.ArrayList<>();

    /** The engine's file kind (see ZoomFile.getFileType). */
    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /** An image, by its name's MIME type. */
    public boolean isImage() {
        String mimeType = fileName == null ? null : java.net.URLConnection.guessContentTypeFromName(fileName);
        return mimeType != null && mimeType.startsWith("image/");
    }

    /** A GIPHY image sent in the message. */
    public boolean getIsGiphy() {
        return isGiphy;
    }

    public void setIsGiphy(boolean isGiphy) {
        this.isGiphy = isGiphy;
    }

    /** Where the file was shared, first share first. */
    public java.util.List<MMZoomShareAction> getShareAction() {
        return shareAction;
    }

    public void setShareAction(java.util.List<MMZoomShareAction> shareAction) {
        this.shareAction = shareAction;
    }

    private long fileIndex;
    private String sessionId;
    private String messageId;
    private int fileTransferState;

    /** The file's index among its message's files. */
    public long getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(long fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getSessionID() {
        return sessionId;
    }

    public String getMessageID() {
        return messageId;
    }

    /** The engine's transfer state of the file (13: downloaded). */
    public int getFileTransferState() {
        return fileTransferState;
    }

    public void setFileTransferState(int fileTransferState) {
        this.fileTransferState = fileTransferState;
    }

    /**
     * The file entry of a Giphy image in a message with several of them: its web id is the Giphy
     * id. Null without a messenger or a Giphy id.
     */
    public static MMZoomFile initWithGiphyMessage(android.content.Context context, String sessionId, String messageId,
            String giphyId, int fileIndex, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        if (giphyId == null || messengerInstance == null || messengerInstance.getZoomMessenger() == null) {
            return null;
        }
        MMZoomFile file = new MMZoomFile(giphyId, giphyId + ".gif");
        file.sessionId = sessionId;
        file.messageId = messageId;
        file.fileIndex = fileIndex;
        file.isGiphy = true;
        return file;
    }

    private boolean customEmoji;

    /** The file is a custom emoji image. */
    public boolean isCustomEmoji() {
        return customEmoji;
    }
    /** The file's size in bytes (0: not known). */
    private int fileSize;
    /** Where the file is kept on this device; null when it is not downloaded. */
    private String localPath;

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    private boolean fileDownloaded;

    /**
     * The file is kept on this device: it was marked so, or it has a local path and a file stands
     * there.
     */
    public boolean isFileDownloaded() {
        return fileDownloaded || (localPath != null && !localPath.isEmpty() && new java.io.File(localPath).exists());
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    /** The file is being downloaded (transfer state 10). */
    public boolean isFileDownloading() {
        return fileTransferState == 10;
    }
    /** The picture of the file's preview and the attachment preview (a document's first page) on this device; null when none. */
    private String picturePreviewPath;
    private String attachmentPreviewPath;
    /** The file's extension as the server reports it. */
    private String fileExt;

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public String getAttachmentPreviewPath() {
        return attachmentPreviewPath;
    }

    public void setAttachmentPreviewPath(String attachmentPreviewPath) {
        this.attachmentPreviewPath = attachmentPreviewPath;
    }

    public String getFileExt() {
        return fileExt;
    }
    /** The file is a screenshot (shown as a picture). */
    private boolean screenShot;
    /** The file comes from an integrated third-party file storage. */
    private boolean fileIntegrationThirdFileStorage;

    public boolean isScreenShot() {
        return screenShot;
    }

    public boolean getFileIntegrationThirdFileStorage() {
        return fileIntegrationThirdFileStorage;
    }

    public void setFileIntegrationThirdFileStorage(boolean fileIntegrationThirdFileStorage) {
        this.fileIntegrationThirdFileStorage = fileIntegrationThirdFileStorage;
    }

    /** Which storage keeps the file: 0 the chat's own, else the file integration it comes from. */
    private int fileStorageSource;

    public int getFileStorageSource() {
        return fileStorageSource;
    }

    public void setFileStorageSource(int fileStorageSource) {
        this.fileStorageSource = fileStorageSource;
    }

    /** The file was forwarded: one of its share actions is in another message than its own. */
    public boolean containForwardedMsgAction() {
        for (MMZoomShareAction action : shareAction) {
            if (action != null && action.getMsgId() != null && !action.getMsgId().equals(getMessageID())) {
                return true;
            }
        }
        return false;
    }
}

