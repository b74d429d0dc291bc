package us.zoom.zphone.zpbx.ui.efax;

/**
 * The document of a fax as the engine reports it: its id, whether it is being or has been
 * downloaded, and the local file's name, path and size in bytes.
 */
public final class ContactOwner {
    private final String id;
    private final boolean fileDownloading;
    private final boolean fileDownloaded;
    private final String localFileName;
    private final String localFilePath;
    private final long fileSize;

    public ContactOwner(String id, boolean fileDownloading, boolean fileDownloaded, String localFileName,
                        String localFilePath, long fileSize) {
        this.id = id;
        this.fileDownloading = fileDownloading;
        this.fileDownloaded = fileDownloaded;
        this.localFileName = localFileName;
        this.localFilePath = localFilePath;
        this.fileSize = fileSize;
    }

    public String getId() {
        return this.id;
    }

    public boolean isFileDownloading() {
        return this.fileDownloading;
    }

    public boolean isFileDownloaded() {
        return this.fileDownloaded;
    }

    public String getLocalFileName() {
        return this.localFileName;
    }

    public String getLocalFilePath() {
        return this.localFilePath;
    }

    public long getFileSize() {
        return this.fileSize;
    }
}
