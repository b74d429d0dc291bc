package us.zoom.uicommon.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.videomeetings.R;

/**
 * How the screens show a file they can open: the icon of its kind, by the name's extension.
 */
public final class ZmFileOpenUtils {
    private static final Set<String> IMAGES = new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "amr", "flac"));
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList("mp4", "mov", "avi", "mkv", "3gp", "webm"));

    private ZmFileOpenUtils() {
    }

    /** Opens the file at path in another app that views it; false when none was started. */
    public static boolean openFile(@Nullable String path) {
        return path != null && us.zoom.libtools.utils.ZmMimeTypeUtils.openFileWithOtherApp(
                us.zoom.core.helper.AppContextProvider.getAppContext(), new java.io.File(path), true);
    }

    /** Opens the device's picture picker; the picked picture comes back to the activity under requestCode. */
    public static void openPhotoPicker(@NonNull Activity activity, int requestCode) {
        activity.startActivityForResult(photoPickerIntent(), requestCode);
    }

    /** Opens a chooser of the apps that pick a picture, under the given title. */
    public static void openPhotoPickerWithTitle(@NonNull Activity activity, int titleRes, int requestCode) {
        activity.startActivityForResult(Intent.createChooser(photoPickerIntent(), activity.getString(titleRes)),
                requestCode);
    }

    /** The same chooser, for a page: the picked picture comes back to the fragment under requestCode. */
    public static void openImagePicker(@NonNull androidx.fragment.app.Fragment fragment, int titleRes, int requestCode) {
        fragment.startActivityForResult(Intent.createChooser(photoPickerIntent(), fragment.getString(titleRes)),
                requestCode);
    }

    @NonNull
    private static Intent photoPickerIntent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    /** The icon of the file's kind: PDF, picture, audio, video, else the icon of any file. */
    public static int getIconResId(@Nullable String fileName) {
        String ext = FileUtils.getFileExtension(fileName);
        if (ext == null) {
            return R.drawable.zm_ic_filetype_unknown;
        }
        ext = ext.substring(1);
        if (ext.equals("pdf")) {
            return R.drawable.zm_ic_file_card_pdf;
        }
        if (IMAGES.contains(ext)) {
            return R.drawable.zm_ic_file_card_image;
        }
        if (AUDIO.contains(ext)) {
            return R.drawable.zm_ic_filetype_audio;
        }
        if (VIDEO.contains(ext)) {
            return R.drawable.zm_ic_file_card_film;
        }
        return R.drawable.zm_ic_filetype_unknown;
    }

    /** The file type icon for a file name extension (".pdf" or "pdf"); the unknown type's icon for none. */
    public static int getIconByExtension(@Nullable String extension) {
        return getIconResId(extension == null ? null : "file." + extension);
    }

    /** The icon of a file of no known kind. */
    public static int getDefaultIconRes() {
        return R.drawable.zm_ic_filetype_unknown;
    }

    /** The icon of a document of the docs app. */
    public static int getDocsIconRes() {
        return R.drawable.zm_ic_filetype_docs;
    }
}
