/*
 * Static helpers that turn picked content URIs into UnifyWebviewFileInfo entries and create the
 * URI that a camera capture writes to. toFileInfos gets each URI's display name and size through
 * two private cursor lookups and its type from the resolver. createCaptureUri picks a MediaStore
 * URI or a FileProvider URI depending on the OS level.
 */
package us.zoom.hybrid.filepicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.unite.base.UnifyWebviewFileInfo;

public class FilePickerUtils {
    private static final String TAG = "FilePickerUtils";

    public static List<UnifyWebviewFileInfo> toFileInfos(Context context, Uri[] uris, int limitCount) {
        List<UnifyWebviewFileInfo> unifyFileInfoList = new ArrayList<>();
        // A limit of 0 or less becomes 1, so a limit of 0 with three URIs yields one entry.
        if (limitCount <= 0) {
            limitCount = 1;
        }
        // A null context returns an empty list.
        if (context != null) {
            ContentResolver contentResolver = context.getContentResolver();
            for (Uri contentUri : uris) {
                String name = getDisplayName(contentResolver, contentUri);
                // A URI without a display name gives the path file_picker/ alone, and two files
                // with the same name get the same path.
                String filePath = "file_picker/" + name;
                long size = getFileSize(contentResolver, contentUri);
                String mime = contentResolver.getType(contentUri);
                unifyFileInfoList.add(new UnifyWebviewFileInfo(contentUri, filePath, name, size, mime));
                // The loop stops once the limit is reached, so with a limit of 2 and five URIs the
                // last three are never queried.
                if (unifyFileInfoList.size() == limitCount) {
                    break;
                }
            }
        }
        return unifyFileInfoList;
    }

    private static long getFileSize(ContentResolver cr, Uri uri){
        long size = 0;
        if (uri != null) {
            // Only content URIs are queried; any other scheme, or a missing SIZE column, leaves
            // the size at 0.
            if (!"content".equals(uri.getScheme())) {
                return size;
            }

            Cursor cursor = cr.query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()){
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (sizeIndex != -1) {
                        size = cursor.getLong(sizeIndex);
                    }
                }
            } finally {
                // Runs even when a read throws, so the cursor never stays open.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return size;
    }

    private static String getDisplayName(ContentResolver cr, Uri uri){
        String displayName = "";
        // A URI that is not a content URI, or one without a DISPLAY_NAME column, gives an empty
        // name.
        if (!"content".equals(uri.getScheme())) {
            return displayName;
        }

        Cursor cursor = cr.query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToFirst()){
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    displayName = cursor.getString(nameIndex);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return displayName;
    }

    public static Uri createCaptureUri(Context context) {
        if (context == null) {
            return null;
        }

        Uri cameraUri = null;
        // From Android Q onward a MediaStore URI is used; on earlier versions a camera file path
        // is wrapped by FileProvider under the app's authority.
        if (ZmOsUtils.isAtLeastQ()) {
            cameraUri = BitmapUtils.getMediaStoreUri();
        } else {
            String path = BitmapUtils.getCameraFilePath();
            File file = new File(path);
            cameraUri = FileProvider.getUriForFile(context,
                    FileUtils.getAuthority(context), file);
        }
        return cameraUri;
    }
}
