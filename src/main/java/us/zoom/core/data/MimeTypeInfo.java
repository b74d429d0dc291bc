package us.zoom.core.data;

import androidx.annotation.Nullable;

/** A file's MIME type (e.g. "image/png") and extension (without the dot). */
public class MimeTypeInfo {

    @Nullable
    public String mimeType;
    @Nullable
    public String extension;
    @Nullable
    public String fileName;

    public MimeTypeInfo(@Nullable String mimeType, @Nullable String extension, @Nullable String fileName) {
        this.mimeType = mimeType;
        this.extension = extension;
        this.fileName = fileName;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }
}
