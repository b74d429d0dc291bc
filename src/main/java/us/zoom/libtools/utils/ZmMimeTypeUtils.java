package us.zoom.libtools.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import us.zoom.core.data.FileInfo;

/** MIME types of files and uris, and the clipboard. */
public final class ZmMimeTypeUtils {

    /**
     * A file's MIME type and extension; see {@link us.zoom.core.data.MimeTypeInfo}. fileType is its
     * kind by the MIME type: 1 text, 2 image, 5 audio or video (media a viewer plays), 0 anything
     * else.
     */
    public static class MimeTypeInfo extends us.zoom.core.data.MimeTypeInfo {
        public final int fileType;

        public MimeTypeInfo(@Nullable String mimeType, @Nullable String extension, @Nullable String fileName) {
            super(mimeType, extension, fileName);
            fileType = kindOf(mimeType);
        }

        private static int kindOf(@Nullable String mimeType) {
            if (mimeType == null) {
                return 0;
            }
            if (mimeType.startsWith("text/")) {
                return 1;
            }
            if (mimeType.startsWith("image/")) {
                return 2;
            }
            return mimeType.startsWith("audio/") || mimeType.startsWith("video/") ? 5 : 0;
        }
    }

    /**
     * Extras of the join-before-host intent that the meeting screen sends to the host app: the
     * meeting's topic, number, whether it repeats, and its start date and time as text.
     */
    public static final String z = "meetingTopic";
    public static final String w = "meetingNumber";
    public static final String A = "isRepeatMeeting";
    public static final String B = "meetingStartDate";
    public static final String C = "meetingStartTime";

    private ZmMimeTypeUtils() {
    }

    // ---- types by name

    /** The MIME type that the extension of name stands for; null when the system knows none. */
    @Nullable
    public static MimeTypeInfo getMimeTypeInfo(@Nullable String name) {
        String ext = FileUtils.getFileExtension(name);
        if (ext == null) {
            return null;
        }
        ext = ext.substring(1);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? null : new MimeTypeInfo(type, ext, FileUtils.getFileName(name));
    }

    @Nullable
    public static MimeTypeInfo getMimeTypeOfFile(@Nullable File file) {
        return file == null ? null : getMimeTypeInfo(file.getName());
    }

    /** The type of uri: the provider's when it names one, else the one of its extension. */
    @Nullable
    public static MimeTypeInfo getMimeTypeInfo(@Nullable Context context, @Nullable Uri uri) {
        String type = FileUtils.getMimeType(context, uri);
        if (type == null) {
            return null;
        }
        return new MimeTypeInfo(type, getExtensionFromMimeType(type), uri.getLastPathSegment());
    }

    @Nullable
    public static String getExtensionFromMimeType(@Nullable String mimeType) {
        return mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    private static boolean typeStartsWith(@Nullable String path, String prefix) {
        MimeTypeInfo info = getMimeTypeInfo(path);
        return info != null && info.mimeType != null && info.mimeType.startsWith(prefix);
    }

    /** Android's Formatter flag for counting in 1000s (SI units) rather than 1024s. */
    private static final int FLAG_SI_UNITS = 4;

    /**
     * The size for people: bytes, or KB, MB or GB with one decimal; with FLAG_SI_UNITS (4) in flags
     * a kilobyte is 1000 bytes, else 1024.
     */
    public static String formatFileSize(long size, int flags) {
        int base = (flags & FLAG_SI_UNITS) != 0 ? 1000 : 1024;
        if (size < base) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= base && unit < units.length - 1) {
            value /= base;
            unit++;
        }
        return String.format(java.util.Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    public static boolean isImageFile(@Nullable String path) {
        return typeStartsWith(path, "image/");
    }

    public static boolean isVideoFile(@Nullable String path) {
        return typeStartsWith(path, "video/");
    }

    public static boolean isAudioFile(@Nullable String path) {
        return typeStartsWith(path, "audio/");
    }

    /** Whether a file of this extension (with or without the dot) is a picture or a video the picker offers. */
    public static boolean isSupportedExtension(@Nullable String extension) {
        return isImageFile("f." + extension) || isVideoFile("f." + extension);
    }

    /** Media type codes of {@link #getMediaType}: an image, a video, anything else. */
    /** Whether an app on the device (a store app) opens this app's market:// page. */
    public static boolean canOpenAppMarket(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens the device's dialer with the number filled in (the user places the call there); false when none takes it. */
    public static boolean dialNumber(@Nullable Context context, @Nullable String number) {
        if (context == null || number == null || number.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    public static final int MEDIA_TYPE_OTHER = 0;
    public static final int MEDIA_TYPE_IMAGE = 3;
    public static final int MEDIA_TYPE_VIDEO = 5;

    /** The media type code of mimeType: image/* is {@link #MEDIA_TYPE_IMAGE}, video/* {@link #MEDIA_TYPE_VIDEO}. */
    public static int getMediaType(@Nullable String mimeType) {
        if (mimeType == null) {
            return MEDIA_TYPE_OTHER;
        }
        if (mimeType.startsWith("image/")) {
            return MEDIA_TYPE_IMAGE;
        }
        return mimeType.startsWith("video/") ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_OTHER;
    }

    /** The media type code ({@link #getMediaType}) of a file with this extension (with or without the dot). */
    public static int getTypeByExtension(@Nullable String extension) {
        MimeTypeInfo info = extension == null ? null : getMimeTypeInfo("f." + extension);
        return getMediaType(info == null ? null : info.mimeType);
    }

    /** Like {@link #isVideoFile(String)}, and for a content uri asks its provider for the type. */
    public static boolean isVideoFile(@Nullable String path, @Nullable Context context) {
        if (path != null && context != null && path.startsWith("content://")) {
            String type = context.getContentResolver().getType(Uri.parse(path));
            return type != null && type.startsWith("video/");
        }
        return isVideoFile(path);
    }

    // ---- content uris

    /** Name, size and type of the file behind uri, or null when the provider tells nothing. */
    @Nullable
    public static FileInfo getFileInfo(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (Cursor c = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
            if (c == null || !c.moveToFirst()) {
                return null;
            }
            String name = c.isNull(0) ? null : c.getString(0);
            long size = c.isNull(1) ? 0 : c.getLong(1);
            return new FileInfo(name, size, context.getContentResolver().getType(uri));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * What a picked file at path is read out as (its thumbnail's description): its name, as
     * {@link FileInfo#getDescription()} gives a content uri's; null without a path.
     */
    @Nullable
    public static String getFileDescription(@Nullable Context context, @Nullable String path) {
        return path == null ? null : new File(path).getName();
    }

    // ---- apps

    /** True when some app takes plain text to send (ACTION_SEND, text/plain). */
    public static boolean isTextShareSupported(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** True when some app writes e-mail (mailto:). */
    public static boolean isMailShareSupported(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** True when some app opens web pages. */
    public static boolean hasBrowserApp(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** The intent that views file in another app, through the app's file provider; null when it can't be shared. */
    @Nullable
    private static Intent newViewFileIntent(@NonNull Context context, @NonNull File file) {
        MimeTypeInfo info = getMimeTypeOfFile(file);
        Uri uri;
        try {
            uri = androidx.core.content.FileProvider.getUriForFile(context, FileUtils.getAuthority(context), file);
        } catch (IllegalArgumentException e) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, info == null ? "*/*" : info.mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** True when some app views file (by its MIME type). */
    public static boolean isOpenableFile(@Nullable Context context, @Nullable File file) {
        if (context == null || file == null) {
            return false;
        }
        Intent intent = newViewFileIntent(context, file);
        return intent != null && !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Opens file in another app that views it, from an activity; false when no app was started. */
    public static boolean openWithOtherApp(@Nullable Activity activity, @Nullable File file) {
        return openFileWithOtherApp(activity, file, false);
    }

    /**
     * Opens file in another app that views it; newTask starts it in a new task (needed when context is not an activity).
     * False when no app was started.
     */
    public static boolean openFileWithOtherApp(@Nullable Context context, @Nullable File file, boolean newTask) {
        if (context == null || file == null) {
            return false;
        }
        Intent intent = newViewFileIntent(context, file);
        if (intent == null) {
            return false;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            return false;
        }
    }

    // ---- clipboard

    /** Puts text on the clipboard; false when there is no clipboard or no text. */
    public static boolean copyText(@Nullable Context context, @Nullable CharSequence text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** Puts text (with htmlText as its styled form, and intent) on the clipboard under label. */
    public static boolean copyToClipboard(@Nullable Context context, @Nullable String label, @Nullable CharSequence text,
            @Nullable String htmlText, @Nullable Intent intent, boolean sensitive) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return false;
        }
        ClipData clip = htmlText != null ? ClipData.newHtmlText(label, text, htmlText) : ClipData.newPlainText(label, text);
        if (intent != null) {
            clip.addItem(new ClipData.Item(intent));
        }
        if (sensitive && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            android.os.PersistableBundle extras = new android.os.PersistableBundle();
            extras.putBoolean(android.content.ClipDescription.EXTRA_IS_SENSITIVE, true);
            clip.getDescription().setExtras(extras);
        }
        cm.setPrimaryClip(clip);
        return true;
    }

    /** Has the media scanner index the image file so that it shows in the gallery. */
    public static void addToGallery(@Nullable Context context, @Nullable java.io.File file) {
        if (context == null || file == null) {
            return;
        }
        MimeTypeInfo info = getMimeTypeInfo(file.getAbsolutePath());
        android.media.MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()},
                info == null ? null : new String[] {info.mimeType}, null);
    }
    /** Has the media scanner index file (of type mimeType) so that gallery apps see it. */
    public static void notifyMediaScanner(@Nullable Context context, @Nullable java.io.File file, @Nullable String mimeType) {
        if (context == null || file == null) {
            return;
        }
        android.media.MediaScannerConnection.scanFile(context, new String[] {file.getAbsolutePath()},
                mimeType == null ? null : new String[] {mimeType}, null);
    }

    /**
     * A new entry in the shared media collection for a copy of file (pictures, or videos by the file's type), named
     * as the file; null when the store refuses it.
     */
    @Nullable
    public static Uri createMediaUri(@NonNull Context context, @NonNull java.io.File file) {
        MimeTypeInfo info = getMimeTypeInfo(file.getAbsolutePath());
        String mime = info == null ? null : info.mimeType;
        boolean video = mime != null && mime.startsWith("video/");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        if (mime != null) {
            values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mime);
        }
        try {
            return context.getContentResolver().insert(video ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Adds an alert reminder minutes before the calendar event eventId. */
    public static void addReminder(@NonNull Context context, long eventId, int minutes) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.CalendarContract.Reminders.EVENT_ID, eventId);
        values.put(android.provider.CalendarContract.Reminders.MINUTES, minutes);
        values.put(android.provider.CalendarContract.Reminders.METHOD, android.provider.CalendarContract.Reminders.METHOD_ALERT);
        context.getContentResolver().insert(android.provider.CalendarContract.Reminders.CONTENT_URI, values);
    }
}
