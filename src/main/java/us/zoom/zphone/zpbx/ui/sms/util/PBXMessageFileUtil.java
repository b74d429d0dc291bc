/*
 * Copies a message's media file into the device gallery in the background and reports through
 * SaveCallback. saveToGallery resolves the file entry with findMessageFile, which queries the
 * session data API first and the search API second. Missing entries and non-media types are
 * rejected at once on the calling thread. Otherwise a path is chosen and the copy runs on the
 * shared scheduled executor, so onSaveResult may arrive on a worker thread. Below Android 10 the
 * file is copied into the gallery directory and the media scanner is notified; on 10 and later it
 * is written to a newly created media URI.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;
import android.net.Uri;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.ThreadPoolProvider;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.IoUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.MessageEntry;

public class PBXMessageFileUtil {
    private static final String TAG = "a";

    /**
     * onSaveQueued fires once the copy task is submitted; both methods receive the portId argument
     * as the file id.
     */
    public interface SaveCallback {
        void onSaveQueued(String sessionId, String fileId);

        void onSaveResult(String sessionId, String fileId, boolean success);
    }

    /**
     * With a null callback nothing is done, since there is no way to report a result.
     */
    public static void saveToGallery(final Context context, final String sessionId, final String portId, String msgID, boolean isThumbnail, final SaveCallback callback) {
        if (callback == null) {
            return;
        }
        boolean unsupported = false;
        if (context == null) {
            callback.onSaveResult(sessionId, portId, false);
            return;
        }
        final MessageEntry messageEntry = findMessageFile(sessionId, portId, msgID);
        // Rejected when no entry is found or its file type is not a media type.
        if (messageEntry == null || !FileTypeUtils.isMediaFileType(messageEntry.getFileType())) {
            unsupported = true;
        }
        if (unsupported) {
            callback.onSaveResult(sessionId, portId, false);
            return;
        }
        // Full saves always use the local path; thumbnail saves use the local path only if the
        // file is downloaded and exists on disk, otherwise the preview path, e.g. downloaded but
        // deleted locally gives the preview path.
        final String path = isThumbnail ? messageEntry.isFileDownloaded() ? BitmapUtils.isFileExist(messageEntry.getLocalPath()) ? messageEntry.getLocalPath() : messageEntry.getPreviewPath() : messageEntry.getPreviewPath() : messageEntry.getLocalPath();
        ThreadPoolProvider.getScheduledExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The existence check runs on the worker thread, so a missing file is reported
                // asynchronously as failure.
                if (!BitmapUtils.isFileExist(path)) {
                    notifyResult(false);
                    return;
                }
                File file = new File(path);
                // Android versions below 10 take the direct file-copy branch.
                if (!ZmOsUtils.isAtLeastQ()) {
                    File galleryDir = BitmapUtils.getGalleryDir();
                    if (galleryDir == null) {
                        notifyResult(false);
                        return;
                    }
                    String dirPath = galleryDir.getPath();
                    String str = dirPath + File.separator + file.getName();
                    File file2 = new File(str);
                    // A non-empty file with the same name counts as already saved and returns true
                    // without comparing contents.
                    if (file2.exists() && file2.length() > 0) {
                        notifyResult(true);
                        return;
                    }
                    try (FileInputStream fileInputStream = new FileInputStream(file);
                         FileChannel channel = fileInputStream.getChannel();
                         FileOutputStream fileOutputStream = new FileOutputStream(file2);
                         FileChannel channel2 = fileOutputStream.getChannel()) {
                        // A transfer of zero bytes, as from an empty source, falls through to a
                        // false result.
                        if (channel2.transferFrom(channel, 0L, channel.size()) > 0) {
                            ZmMimeTypeUtils.notifyMediaScanner(context, file2, BitmapUtils.getMimeType(str));
                            notifyResult(true);
                            return;
                        }
                    } catch (Exception e) {
                        // After logging and removing any partial copy, control falls through to
                        // notifyResult(false).
                        LogHelper.log(PBXMessageFileUtil.getTag(), "saveToGallery, copyFileToUri failure", new Object[0]);
                        file2.delete();
                    }
                } else {
                    Context appContext = ZmBaseApplication.getAppContext();
                    if (appContext == null) {
                        return;
                    }
                    // A null URI skips the copy and ends in a false result.
                    Uri uri = ZmMimeTypeUtils.createMediaUri(appContext, file);
                    if (uri != null) {
                        if (IoUtils.copyFileToUri(appContext, file, uri)) {
                            notifyResult(true);
                            return;
                        }
                        LogHelper.log(PBXMessageFileUtil.getTag(), "saveToGallery, copyFileToUri failure", new Object[0]);
                    }
                }
                notifyResult(false);
            }

            private void notifyResult(boolean success) {
                callback.onSaveResult(sessionId, portId, success);
            }
        });
        // Called on the calling thread after submission, while the copy may still be running.
        callback.onSaveQueued(sessionId, portId);
    }

    /**
     * Exposes the class log tag to the anonymous Runnable's log calls.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * Returns null if the session id or file id is empty or the data API is unavailable; otherwise
     * it looks up the session's file by id and falls back to a search using msgID.
     */
    public static MessageEntry findMessageFile(String sessionId, String portId, String msgID) {
        IPBXMessageSearchAPI searchAPI;
        IPBXMessageDataAPI dataAPI;
        if (StringUtils.isEmptyOrNull(sessionId) || StringUtils.isEmptyOrNull(portId) || (dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI()) == null) {
            return null;
        }
        IPBXMessageSession session = dataAPI.getSessionById(sessionId);
        // A missing session or file falls through to the search API.
        PhoneProtos.PBXFile pbxFile = session == null ? null : session.getFileById(portId);
        if (pbxFile != null) {
            return MessageEntry.fromProto(pbxFile);
        }
        searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        if (searchAPI == null) {
            return null;
        }
        return MessageEntry.fromProto(searchAPI.searchFile(sessionId, portId, msgID));
    }
}
