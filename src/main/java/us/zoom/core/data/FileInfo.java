package us.zoom.core.data;

import androidx.annotation.Nullable;

/** What a content provider tells of a file: its display name, size in bytes and MIME type. */
public class FileInfo {

    @Nullable
    private final String displayName;
    private final long size;
    @Nullable
    private final String mimeType;

    public FileInfo(@Nullable String displayName, long size, @Nullable String mimeType) {
        this.displayName = displayName;
        this.size = size;
        this.mimeType = mimeType;
    }

    /** The display name. */
    @Nullable
    public String getDescription() {
        return displayName;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public long getSize() {
        return size;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    /** The extension of the display name with its dot (".pdf"), or null when it has none. */
    @Nullable
    public String getExt() {
        return us.zoom.libtools.utils.FileUtils.getFileExtension(displayName);
    }
}
