package us.zoom.business.utils;

/**
 * The engine's file type codes of shared files, as the chat screens read them.
 */
public final class FileTypeUtils {

    private FileTypeUtils() {
    }

    /** True for the picture types: 1 (photo), 4 (image) and 5 (GIF). */
    public static boolean isImageType(int fileType) {
        return fileType == 1 || fileType == 4 || fileType == 5;
    }

    /** True for the types a gallery holds: the picture types and 7 (video). */
    public static boolean isMediaFileType(int fileType) {
        return isImageType(fileType) || fileType == 7;
    }
}
