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
}
