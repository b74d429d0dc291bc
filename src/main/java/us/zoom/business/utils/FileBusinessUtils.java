package us.zoom.business.utils;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;

/**
 * Which chat files the chat service keeps in its own cloud, with previews it makes: pictures and
 * docs, as opposed to files of a third-party storage or kinds it only stores.
 */
public final class FileBusinessUtils {

    private FileBusinessUtils() {
    }

    /** The engine's file type is one the cloud makes previews of (the picture types). */
    public static boolean isCloudFileType(int fileType) {
        return FileTypeUtils.isImageType(fileType);
    }

    /** The file is kept by the chat service itself and has a cloud preview (a picture or a doc). */
    public static boolean isCloudFile(@Nullable MMZoomFile file) {
        return file != null && file.getFileStorageSource() == 0
                && (isCloudFileType(file.getFileType()) || file.isDocs());
    }
}
