package us.zoom.unite.base;

import android.net.Uri;

/**
 * A file picked for a web page: its content Uri, the virtual path the page sees, its display name,
 * size in bytes and MIME type.
 */
public class UnifyWebviewFileInfo {
    private final Uri uri;
    private final String filePath;
    private final String name;
    private final long size;
    private final String mimeType;

    public UnifyWebviewFileInfo(Uri uri, String filePath, String name, long size, String mimeType) {
        this.uri = uri;
        this.filePath = filePath;
        this.name = name;
        this.size = size;
        this.mimeType = mimeType;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getMimeType() {
        return mimeType;
    }
}
