package us.zoom.zmsg.msgapp;

import android.content.Context;
import android.net.ConnectivityManager;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;

/**
 * File helpers of the messaging screens.
 */
public final class MsgAppFileUtil {

    private MsgAppFileUtil() {
    }

    /** Link-preview images are downloaded only over a network that is not metered (favicons always). */
    public static boolean shouldDownloadPreviewImages() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null && !cm.isActiveNetworkMetered();
    }

    /**
     * Makes a GIF on this device one of the user's stickers (the messenger uploads it); the user is
     * told when it is one already or could not be kept. True when kept.
     */
    public static boolean saveGifAsSticker(java.io.File file, MessengerInstance messengerInst) {
        us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr stickerMgr = messengerInst == null ? null
                : messengerInst.getPrivateStickerMgr();
        int result = stickerMgr == null || file == null || !file.isFile() ? 0
                : stickerMgr.uploadAndMakePrivateSticker(file.getAbsolutePath());
        if (result == 2) {
            ToastUtils.show(R.string.zm_msg_duplicate_emoji, 1);
        } else if (result != 1) {
            ToastUtils.show(R.string.zm_mm_msg_save_emoji_failed, 1);
        }
        return result == 1;
    }

    /**
     * Copies a picture on this device into the device's pictures (the gallery), when the
     * messaging context lets files be saved. True when copied.
     */
    public static boolean saveFileToGallery(java.io.File file, MessengerInstance messengerInst) {
        return saveFileToGallery(file, null, messengerInst);
    }

    /** Saves the picture as saveFileToGallery does, under displayName (the file's own name when empty). */
    public static boolean saveFileToGallery(java.io.File file, String displayName, MessengerInstance messengerInst) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null || file == null || !file.isFile() || messengerInst == null || !messengerInst.canSaveFile()) {
            return false;
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME,
                displayName == null || displayName.isEmpty() ? file.getName() : displayName);
        us.zoom.libtools.utils.ZmMimeTypeUtils.MimeTypeInfo type = us.zoom.libtools.utils.ZmMimeTypeUtils.getMimeTypeOfFile(file);
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, type != null ? type.mimeType : "image/gif");
        android.content.ContentResolver resolver = context.getContentResolver();
        android.net.Uri uri = resolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file);
             java.io.OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            resolver.delete(uri, null, null);
            return false;
        }
    }
}
