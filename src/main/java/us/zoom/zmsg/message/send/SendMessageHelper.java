package us.zoom.zmsg.message.send;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.message.send.model.FileItem;

/**
 * Turns the paths a chat input picked into the files it sends, and back.
 */
public final class SendMessageHelper {

    private SendMessageHelper() {
    }

    /** One picture file (FILE_TYPE_1) per path, in order; null and empty paths are left out. */
    @NonNull
    public static List<FileItem> toFileModels(@Nullable List<String> paths) {
        List<FileItem> files = new ArrayList<>();
        if (paths == null) {
            return files;
        }
        for (String path : paths) {
            if (path != null && !path.isEmpty()) {
                files.add(new FileItem(path, FileItem.FILE_TYPE_1));
            }
        }
        return files;
    }

    /** The paths of the files, in order; files without a path are left out. */
    @NonNull
    public static List<String> toFilePaths(@Nullable List<FileItem> files) {
        List<String> paths = new ArrayList<>();
        if (files == null) {
            return paths;
        }
        for (FileItem file : files) {
            if (file != null && file.getFilePath() != null) {
                paths.add(file.getFilePath());
            }
        }
        return paths;
    }
}
