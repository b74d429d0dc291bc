package us.zoom.zmsg.model;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A file that could not be attached to a message: the check's result code (see the input bar's
 * checkAttachment: too large, a type that can't be sent) and the file's path. Two errors of the same
 * code and path are one, so a set reports each once.
 */
public class AttachmentError {
    private final int code;
    @Nullable
    private final String path;

    public AttachmentError(int code, @Nullable String path) {
        this.code = code;
        this.path = path;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AttachmentError)) {
            return false;
        }
        AttachmentError other = (AttachmentError) o;
        return code == other.code && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, path);
    }
}
