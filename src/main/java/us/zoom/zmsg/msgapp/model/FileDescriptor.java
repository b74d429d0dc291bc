package us.zoom.zmsg.msgapp.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Files handed on to be shared, as their path and the name shown for them.
 */
public final class FileDescriptor {

    private FileDescriptor() {
    }

    /** One file to share: where it is and its name (null: the name of the file at path). */
    public static final class Entry {
        @NonNull
        private final String path;
        @Nullable
        private final String name;

        public Entry(@NonNull String path, @Nullable String name) {
            this.path = path;
            this.name = name;
        }

        @NonNull
        public String getPath() {
            return path;
        }

        @Nullable
        public String getName() {
            return name;
        }
    }
}
